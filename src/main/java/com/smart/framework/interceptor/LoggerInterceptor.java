/*
 * Wraps Struts action calls and, for action methods carrying the ALog annotation, writes an
 * operation record after the action runs. The record joins the session user, time, client IP,
 * action class, method name, request parameters, the proxy's execute-result flag and the
 * annotation value with "^_^" separators. It is saved through the injected log service and also
 * written to log4j. The action's own result string is replaced by "success" in every case except
 * "invalid.token" from an annotated method.
 */
package com.smart.framework.interceptor;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.smart.entity.OperateLog;
import com.smart.entity.User;
import com.smart.framework.base.ALog;
import com.smart.framework.security.SecurityContext;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

public class LoggerInterceptor extends AbstractInterceptor {
    /**
     * Service that persists OperateLog entities, separate from the log4j logger below.
     */
    @Autowired
    private com.smart.service.log.Logger LOG;
	private static final long serialVersionUID = 1358600090729208361L;

	private static final Logger logger = Logger.getLogger(LoggerInterceptor.class);
	
	@Override
	public String intercept(ActionInvocation invocation) throws Exception 
	{		
		String method = invocation.getProxy().getMethod();
		// Resolves a public no-argument method by the proxy's method name; an action method taking
		// parameters would make getMethod throw NoSuchMethodException.
		Method methodObj = invocation.getAction().getClass().getMethod(method);
		String actionName = invocation.getAction().getClass().toString();

		String logValue="";
		ALog alog=null;
		if (null != methodObj && methodObj.isAnnotationPresent(ALog.class)) {
			alog = methodObj.getAnnotation(ALog.class);
			logValue=alog.value();
		}
		
		if(alog!=null)
		{
			logger.info("log interceptor start..");
			// The action runs before anything is recorded, so the log reflects its state
			// afterwards.
			String actionResultString = invocation.invoke();
			if("invalid.token".equalsIgnoreCase(actionResultString))
			{
				return actionResultString;
			}
			Map<String, Object> parameters = invocation.getInvocationContext().getParameters();
			// The proxy's flag for whether a result gets executed, not whether the action
			// succeeded.
			boolean result = invocation.getProxy().getExecuteResult();
			
			HttpServletRequest request = ServletActionContext.getRequest();
			ActionContext ctx = invocation.getInvocationContext();

			String ip = request.getRemoteAddr(); // 获取登录用户的ip
			Map<String, Object> session = ctx.getSession();
			User user = (User) session.get("SESSION_KEY_CURRENT_USER");

			StringBuffer paramBuf = new StringBuffer();
			Set<Entry<String, Object>> entrySet = parameters.entrySet();
			String[] strings = null;
			String[] values = null;
			int strLength = 0;
			// Only String[] values are recorded, each element trimmed and null taken as empty;
			// e.g. id = {"7", " 8 "} appends "id:7|id:8|".
			for (Iterator<Entry<String, Object>> it = entrySet.iterator(); it.hasNext();) 
			{
				Entry<?, ?> entry = it.next();
				Object key = entry.getKey();
				Object value = entry.getValue();
	
				if (value instanceof String[]) 
				{
					values = (String[]) value;
					strLength = values.length;
					strings = new String[strLength];	
					for (int i = 0; i < strLength; i++) 
					{
						strings[i] = values[i] != null ? values[i].trim() : "";
						paramBuf.append(key + ":" + strings[i] + "|");						
					}
				}
			}
			if (null != user) 
			{
				StringBuffer logBuf = new StringBuffer();
				logBuf.append(user.getUserId() + "^_^" + user.getName() + "^_^");
				logBuf.append(new Date() + "^_^");
				logBuf.append(ip + "^_^");
				logBuf.append("" + actionName + "^_^");
				logBuf.append("" + method + "^_^");
				logBuf.append("" + paramBuf.toString() + "^_^");
				logBuf.append("" + result + "^_^"+logValue);
				
				OperateLog entity = new OperateLog();
				entity.setContents(logBuf.toString());
				entity.setCzip(ip);
				entity.setOperatime(new Date());
				// The user id here comes from SecurityContext.getUser(), while the rest of the
				// record uses the session attribute user.
				entity.setUserid(SecurityContext.getUser().getUserId());
				// Falls back to "sys_user_unknow" when the session user has no id.
				entity.setForeignkey(user.getUserId() != null ? user.getUserId() + "" : "sys_user_unknow");
				LOG.saveLog(entity);
				
				logger.info(logBuf.toString());
				logger.info("log interceptor end..");
				return "success";
			}
			else
			{
				// With no session user nothing is saved, yet the call still returns "success".
				logger.info("log interceptor error..but userobj is null!");
				return "success";
			}
		}else
		{
			// Unannotated actions run with no logging, and their result string is discarded.
			invocation.invoke();
			return "success";
		}
	}
}
