/*
 * Servlet listener that, when the web application starts, initializes the Spring helper and then
 * loads security access resources from the servlet context; shutdown does nothing.
 */
package com.smart.framework.listener;

import com.smart.framework.security.SecurityContext;
import com.smart.utils.SpringUtils;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

@WebListener
public class ApplicationContextListener implements ServletContextListener {

	@Override
	public void contextDestroyed(ServletContextEvent servletContextEvent) {		
	 
	}

	@Override
	public void contextInitialized(ServletContextEvent servletContextEvent) {
		// Runs first, so Spring setup finishes before security resources load.
		SpringUtils.init();
		
		System.out.println("loadSecurityAccessResource  .....");
		SecurityContext.loadSecurityAccessResource(servletContextEvent.getServletContext());
	}

}
