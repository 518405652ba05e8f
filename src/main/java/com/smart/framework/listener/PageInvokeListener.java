/*
 * Struts2 pre-result hook that, just before the result renders, reflectively calls the action's
 * public no-argument afterInvoke method.
 */
package com.smart.framework.listener;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.PreResultListener;

import java.lang.reflect.Method;

public class PageInvokeListener implements PreResultListener 
{
	@Override
	public void beforeResult(ActionInvocation invocation, String resultCode) 
	{
		try 
		{			
			//反射调用 action 的 afterInvoke 方法
			Method method = invocation.getAction().getClass().getMethod("afterInvoke");	
			method.invoke(invocation.getAction());
		} 
		catch (Exception e) 
		{
			// Actions without afterInvoke end up here; the trace is printed and rendering
			// continues.
			e.printStackTrace();
		}	
	}

}
