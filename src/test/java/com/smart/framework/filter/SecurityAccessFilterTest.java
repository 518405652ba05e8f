/*
 * Integration tests for SecurityAccessFilter, run on the project's Spring context with mock
 * servlet objects. Setup replays web.xml start-up once, guarded by the static filter field. It
 * re-registers the root context, runs ApplicationContextListener so the menu and function role
 * maps reach the ServletContext, then initialises one filter that all tests share. Each call to
 * the filter helper builds a fresh request, optionally with a signed-in user and a Referer header.
 * The tests check redirects to the login page, pass-through to the chain, and the IP whitelist on
 * service paths, whose entries are saved through InterfaceIpService.
 */
package com.smart.framework.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smart.SpringContextTest;
import com.smart.entity.InterfaceIp;
import com.smart.entity.User;
import com.smart.framework.listener.ApplicationContextListener;
import com.smart.service.systemlog.InterfaceIpService;
import com.smart.service.user.UserService;

import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;

public class SecurityAccessFilterTest extends SpringContextTest {
	/**
	 * Static so the listeners and init run only once across test methods; the chain is still
	 * rebuilt before every test.
	 */
	private static SecurityAccessFilter filter;

	@Autowired
	private WebApplicationContext context;
	@Autowired
	private UserService userService;
	@Autowired
	private InterfaceIpService interfaceIpService;
	private ServletContext servletContext;
	/**
	 * MockFilterChain records the request it was called with, so a null getRequest means the
	 * filter stopped every request it saw.
	 */
	private MockFilterChain chain;
	/**
	 * Keeps the last request built, so tests can inspect its session afterwards.
	 */
	private MockHttpServletRequest request;

	/** 与 web.xml 的顺序相同：Spring 的监听器、ApplicationContextListener，然后初始化过滤器 */
	@Before
	public void start() throws Exception {
		servletContext = context.getServletContext();
		chain = new MockFilterChain();
		if (filter == null) {
			// Removes the existing root context attribute, because ContextLoaderListener refuses
			// to start while one is registered.
			servletContext.removeAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
			ServletContextEvent event = new ServletContextEvent(servletContext);
			new ContextLoaderListener(context).contextInitialized(event);
			new ApplicationContextListener().contextInitialized(event);
			filter = new SecurityAccessFilter();
			// Passed a null FilterConfig, so init must not depend on it.
			filter.init(null);
		}
	}

	private MockHttpServletResponse filter(String uri, User user, String referer, String ip) throws Exception {
		request = new MockHttpServletRequest(servletContext, "GET", uri);
		request.setRemoteAddr(ip);
		// A session is created only when a user is given.
		if (user != null) {
			request.getSession().setAttribute("SESSION_KEY_CURRENT_USER", user);
		}
		if (referer != null) {
			request.addHeader("Referer", referer);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		filter.doFilter(request, response, chain);
		return response;
	}

	private User admin() throws Exception {
		return userService.getUserByUserId(1);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void startPutsTheRoleMapsIntoTheServletContext() {
		Map<String, String> menus = (Map<String, String>) servletContext.getAttribute("APPLICATION_KEY_MENU_ROLE_MAP");
		assertTrue(menus.get("/common/home.action").contains("ADMIN"));
		assertNotNull(servletContext.getAttribute("APPLICATION_KEY_FUNCTION_ROLE_MAP"));
	}

	@Test
	public void sendsRequestsWithoutUserRefererOrRoleToLogin() throws Exception {
		// Four rejections: no user; a login-like page outside LOGIN_NOT_FILTER; admin without a
		// Referer; and a fresh User with none of the required roles.
		assertEquals("/login.jsp", filter("/common/home.action", null, "/login.jsp", "127.0.0.1").getRedirectedUrl());
		assertEquals("/login.jsp", filter("/jsp/admin/login.jsp", null, null, "127.0.0.1").getRedirectedUrl());
		assertEquals("/login.jsp", filter("/common/home.action", admin(), null, "127.0.0.1").getRedirectedUrl());
		assertEquals("/login.jsp", filter("/common/home.action", new User(), "/login.jsp", "127.0.0.1").getRedirectedUrl());
		// The last call put a user in the session, so a null here shows the filter invalidated
		// that session when it redirected.
		assertNull(request.getSession(false));
		// All four calls shared this chain and none of them reached it.
		assertNull(chain.getRequest());
	}

	@Test
	public void passesSignedInUsersAndLoginPages() throws Exception {
		assertNull(filter("/common/home.action", admin(), "/login.jsp", "127.0.0.1").getRedirectedUrl());
		assertNotNull(chain.getRequest());
		// The mixed-case path passes as well, so the match against the lower-case LOGIN_NOT_FILTER
		// paths ignores case.
		for (String page : new String[] { "/login.jsp", "/common/login.action", "/Common/Login.action" }) {
			chain = new MockFilterChain();
			assertNull(filter(page, null, null, "127.0.0.1").getRedirectedUrl());
			assertNotNull(chain.getRequest());
		}
	}

	@Test
	public void allowsServicesOnlyFromEffectiveWhitelistEntries() throws Exception {
		assertEquals("your ip:127.0.0.5 not banned!", filter("/services/x", null, null, "127.0.0.5").getContentAsString());
		assertEquals("your ip:127.0.0.5 not banned!", filter("/common/services.action", null, null, "127.0.0.5").getContentAsString());
		assertNull(chain.getRequest());
		// These service names pass from an unlisted address, so they are exempt from the
		// whitelist.
		for (String call : new String[] { "receive", "send", "comm", "test", "NFilter" }) {
			chain = new MockFilterChain();
			filter("/services/" + call, null, null, "127.0.0.6");
			assertNotNull(call, chain.getRequest());
		}

		InterfaceIp single = new InterfaceIp();
		single.setIp("127.0.0.5");
		single.setZt("0");
		Long singleId = interfaceIpService.saveIp(single);
		InterfaceIp range = new InterfaceIp();
		range.setIp("127.0.0.20-22");
		range.setZt("0");
		interfaceIpService.saveIp(range);
		chain = new MockFilterChain();
		// An admin and a Referer are supplied so the login check also passes. An allowed request
		// gets no text from the filter itself.
		assertEquals("", filter("/services/x", admin(), "/login.jsp", "127.0.0.5").getContentAsString());
		assertNotNull(chain.getRequest());
		chain = new MockFilterChain();
		filter("/services/x", admin(), "/login.jsp", "127.0.0.21");
		assertNotNull(chain.getRequest());
		chain = new MockFilterChain();
		assertEquals("your ip:127.0.0.23 not banned!", filter("/services/x", null, null, "127.0.0.23").getContentAsString());

		// Expects exactly the two entries added here, so the data set must start with no effective
		// entries.
		assertEquals(2, interfaceIpService.queryEffectiveIp().size());
		// After updateIpZt sets status "2", queryAllIp no longer lists the single address, leaving
		// only the range.
		interfaceIpService.updateIpZt(singleId, "2", "tester");
		assertEquals(1, interfaceIpService.queryAllIp().size());
		assertFalse(interfaceIpService.queryAllIp().get(0).getIp().equals("127.0.0.5"));
	}
}
