/*
 * Counts logged-in users by watching the session attribute SESSION_KEY_CURRENT_USERNAME. Each
 * username set on any session goes into one static synchronized set shared across sessions and
 * leaves it when the attribute is removed. On add and replace, the set size at that moment is
 * copied into that session's onLineUsers attribute. The servlet-context attribute callbacks do
 * nothing.
 */
package com.smart.framework.listener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletContextAttributeEvent;
import javax.servlet.ServletContextAttributeListener;
import javax.servlet.annotation.WebListener;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;

/**   
 * sessionListener会话监听器  
 */  
@WebListener
public class UserSessionListener implements ServletContextAttributeListener,HttpSessionAttributeListener {

	/**
	 * A set, so a username logged in from several sessions counts once, and removal from any one
	 * of them drops it.
	 */
	private static Set<String> onLineUsers = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Returns the live set; callers iterating it must synchronize on it, as
	 * Collections.synchronizedSet requires.
	 */
	public static Set<String> getOnLineUsers() {
		return onLineUsers;
	}

	@Override
	public void attributeAdded(HttpSessionBindingEvent event) {
		if (event.getName().equals("SESSION_KEY_CURRENT_USERNAME")) {
			System.out.println("Build a  number of users plus one.");
			onLineUsers.add((String) event.getValue());
			// Stored only in the session that fired the event, so other sessions keep whatever
			// count they were given earlier.
			event.getSession().setAttribute("onLineUsers", onLineUsers.size());
		}
	}

	@Override
	public void attributeRemoved(HttpSessionBindingEvent event) {
		if (event.getName().equals("SESSION_KEY_CURRENT_USERNAME")) {
			System.out.println("Destruction a number of users minus one.");
			onLineUsers.remove(event.getValue());
		}
	}

	/**
	 * 用户替换
	 * 
	 * @param event
	 */
	@Override
	public void attributeReplaced(HttpSessionBindingEvent event) {
		if (event.getName().equals("SESSION_KEY_CURRENT_USERNAME")) {
			System.out.println("Replace a number of users increase zero.");
			// On replacement the servlet API's getValue returns the previous value, so the name
			// added here is the one being replaced.
			onLineUsers.add((String) event.getValue());
			event.getSession().setAttribute("onLineUsers", onLineUsers.size());
		}
	}

	@Override
	public void attributeAdded(ServletContextAttributeEvent arg0) {
		
	}

	@Override
	public void attributeRemoved(ServletContextAttributeEvent arg0) {
		
	}

	@Override
	public void attributeReplaced(ServletContextAttributeEvent arg0) {
		
	}
}
