/*
 * Guards every request passed through it: URIs under a few interface prefixes go straight on,
 * other URIs containing "services" are checked against effective IP entries from
 * InterfaceIpService, listed public pages go on, and every other request needs a session user, a
 * non-empty Referer header and, for URIs in the menu-role map, a matching authority. init must run
 * before doFilter, since it fills the static service that vertIp queries. Refused page requests
 * are redirected to login.jsp.
 */
package com.smart.framework.filter;

import com.smart.entity.InterfaceIp;
import com.smart.entity.User;
import com.smart.framework.base.Constants;
import com.smart.framework.security.SecurityContext;
import com.smart.service.systemlog.InterfaceIpService;
import com.smart.utils.SpringUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SecurityAccessFilter implements Filter {
	private static final Logger log = Logger.getLogger(SecurityAccessFilter.class);
	/**
	 * Static, so the single lookup in init serves every instance of this filter; it stays null
	 * until init runs.
	 */
	private static InterfaceIpService interfaceIpService;
	
	@Override
	public void destroy() {}
	
	
	/**
	 * 校验IP是否合法
	 * @param servletRequest
	 * @param servletResponse
	 * @return IP未授权时返回 true（并已输出提示），否则返回 false
	 */
	private boolean vertIp(ServletRequest servletRequest, ServletResponse servletResponse){
		HttpServletResponse response = (HttpServletResponse)servletResponse;
		String requestip = servletRequest.getRemoteAddr();
		List<InterfaceIp> ip = null;
		try{
			// Fetches the entries for the caller's remote address; an exception here is only
			// printed.
			ip = interfaceIpService.queryEffectiveIp(requestip);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Starts as true, meaning refused, and is set false only when an entry matching the caller
		// has status "0"; once false it is never set back.
		boolean allowed = true;
		//校验IP
		if(!ip.isEmpty()){
			for(InterfaceIp interfaceIp : ip){
				String ipStr = interfaceIp.getIp();
				//形如 a.b.c.x-y 的IP段
				if(ipStr.contains("-")){
					String startip = ipStr.split("-")[0].split("\\.")[3];
					// The part after the dash must be a bare number, since Integer.parseInt reads
					// it directly.
					String endip = ipStr.split("-")[1];
					for(int i=Integer.parseInt(startip);i<=Integer.parseInt(endip);i++){
						String dip = ipStr.substring(0, ipStr.lastIndexOf(".")) + "." + i;
						if(requestip.equals(dip)){
							//如果ip存在并且状态为零，则放行
							if("0".equals(interfaceIp.getZt())){
								allowed = false;
								// This break leaves only the inner range loop; the outer loop
								// keeps going, but allowed stays false.
								break;
							}
						}
					}
				}else{
					if(requestip.equals(ipStr.trim())){
						//如果ip存在并且状态为零，则放行
						if("0".equals(interfaceIp.getZt())){
							allowed = false;
							break;
						}
					}
				}
			}
		}
		//IP未授权时输出提示
		if(allowed){
			// Writes the refusal text and closes the writer, so the caller must not write any
			// further response.
			response.setContentType("text/html;charset=utf-8");
		    try {
				PrintWriter out = response.getWriter();
				out.print("your ip:"+ requestip+" not banned!");
				out.flush();
				out.close();
				return allowed;
			} catch (IOException e) {
				e.printStackTrace();
				return allowed;
			}
		}
		
		return allowed;
	}

	@Override
	public void doFilter(ServletRequest servletRequest,
			ServletResponse servletResponse, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) servletRequest;
		HttpServletResponse response = (HttpServletResponse) servletResponse;
		String uri = request.getRequestURI().toLowerCase();
		// Drops the context path and any ";" suffix, so with context "/app" the URI
		// "/app/services/send;jsessionid=1" gives "/services/send".
		String path = uri.substring(request.getContextPath().length()).split(";")[0];
		
		//接口调用
		if (path.startsWith("/services/receive")
								|| path.startsWith("/services/send")
								|| path.startsWith("/services/comm")
								|| path.startsWith("/services/test")
								|| path.startsWith("/services/nfilter")) {
			// Interface endpoints skip the IP, login and authority checks entirely.
			chain.doFilter(request, response);
			return;
		}
		//service请求
		if (uri != null && uri.indexOf("services") != -1 && vertIp(servletRequest, servletResponse)) {
			String requestip = servletRequest.getRemoteAddr();
			log.info(requestip + "，IP未授权-----");
			return;
		}
		//登录等非filter页面
		String[] NoFilter_Pages = Constants.LOGIN_NOT_FILTER;// 不用过滤的JSP
		for (int i = 0; i < NoFilter_Pages.length; i++) {
			if (path.equals(NoFilter_Pages[i])) {
				chain.doFilter(request, response);
				return;
			}
		}
		
		String fromURL = request.getHeader("Referer");
		String requestip = servletRequest.getRemoteAddr();
		// Checks run in order: no session user, then an empty Referer, then authorityURL; only the
		// first failure acts, and the last two also invalidate the session before redirecting.
		if (SecurityContext.getUser(request) == null) {
			log.info("IP:"+requestip);
			log.info("user object is nulL");
			log.info("REQ-URL:"+fromURL);
			response.sendRedirect(request.getContextPath()+"/login.jsp");
		} else if (StringUtils.isEmpty(fromURL)) {
			log.info(fromURL+"fromURL is null。。。");
			request.getSession().invalidate();
			response.sendRedirect(request.getContextPath()+"/login.jsp");
		} else if (!authorityURL(request, uri)) {
			log.info("验证用户无权限。。。");
			request.getSession().invalidate();
			response.sendRedirect(request.getContextPath()+"/login.jsp");
		} else {
			chain.doFilter(servletRequest, servletResponse);
		}
	}

	
	
	/**
	 * URIs missing from the menu-role map pass for any logged-in user; listed ones pass only when
	 * SecurityContext.hasAuthority accepts the mapped role string for the session user. The key is
	 * the lowercased full URI with the context path, because doFilter passes uri, not path.
	 */
	@SuppressWarnings("unchecked")
	private boolean authorityURL(HttpServletRequest request, String uri) {
		// The map is read from the servlet context on every call and must already be stored there
		// before the first request reaches this check.
		Map<String, String> menuRoleMap = (Map<String, String>) request.getSession().getServletContext()
									.getAttribute("APPLICATION_KEY_MENU_ROLE_MAP");
		if (menuRoleMap.containsKey(uri)) {
			String menuRoleStr = menuRoleMap.get(uri);
			User user = SecurityContext.getUser(request);
			boolean result = SecurityContext.hasAuthority(menuRoleStr,user);
			if (result) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	
	
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		// Only the first instance to initialise fetches the bean; later ones reuse the static
		// field.
		if(interfaceIpService==null){
			interfaceIpService = (InterfaceIpService) SpringUtils.getBean("interfaceIpService");
		}
		
	}

}
