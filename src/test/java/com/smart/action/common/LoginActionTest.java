/*
 * Drives the login and home actions through the Struts dispatcher on the Spring context. It checks
 * messages, forwards, redirects, session attributes, operate-log entries and the online-user list
 * kept by UserSessionListener. Each test sets parameters on the shared mock request, runs an
 * action with run, and calls finishExecution before reusing the request. The last test calls the
 * listener from eight threads to check that its shared online-user collection keeps every
 * concurrent addition.
 */
package com.smart.action.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smart.entity.OperateLog;
import com.smart.entity.User;
import com.smart.framework.base.Page;
import com.smart.framework.listener.UserSessionListener;
import com.smart.service.log.Logger;
import com.smart.service.user.UserService;
import com.smart.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;

import org.apache.struts2.StrutsSpringJUnit4TestCase;
import org.apache.struts2.dispatcher.Dispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * 经 struts.xml 与 Struts 的 Dispatcher 执行登录与首页 action
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class LoginActionTest extends StrutsSpringJUnit4TestCase<LoginAction> {
	@Autowired
	private UserService userService;
	@Autowired
	private Logger log;

	private void run(String uri) throws Exception {
		// The URI is set first because getActionMapping resolves the action from it. The
		// Dispatcher then runs the action and its result on the shared mock request and response.
		request.setRequestURI(uri);
		Dispatcher.getInstance().serviceAction(request, response, getActionMapping(request));
	}

	private String signIn(String loginName, String password) throws Exception {
		request.setParameter("loginName", loginName);
		request.setParameter("password", password);
		run("/common/login.action");
		// Reads the action's message from the value stack after execution. Null means no error
		// message was set.
		return (String) findValueAfterExecute("message");
	}

	@Test
	public void answersEachFailedSignInOnTheLoginPage() throws Exception {
		// This user is marked deleted "Y" but has a correct MD5 password, so only the
		// account-state check can reject it.
		User disabled = new User();
		disabled.setLoginName("disabled");
		disabled.setPassword(SecurityUtils.getMD5("secret"));
		disabled.setDeleted("Y");
		userService.saveUser(disabled);
		// Each row holds a login name, a password and the expected message. The rows cover an
		// empty name, an empty password, an unknown user, a wrong password and the disabled user
		// saved above.
		String[][] attempts = { { "", "admin123", "用户名或密码不能为空！" }, { "admin", "", "用户名或密码不能为空！" },
				{ "nobody", "admin123", "不存在此用户或者该账号已禁用！" }, { "admin", "wrong", "登录密码不正确！" },
				{ "disabled", "secret", "账号状态异常，请联系管理员！" } };
		for (String[] attempt : attempts) {
			assertEquals(attempt[2], signIn(attempt[0], attempt[1]));
			assertEquals("/login.jsp", response.getForwardedUrl());
			assertNull(request.getSession().getAttribute("SESSION_KEY_CURRENT_USER"));
			// Ends this execution so the next attempt can run on the same request.
			finishExecution();
		}
	}

	@Test
	public void signsInLogsTheSignInAndOpensTheHomePage() throws Exception {
		// Baseline count taken before signing in, so the later checks expect exactly one more
		// entry.
		int logs = log.findLogByKeyService("1").size();
		// A padded, upper-case name must still sign in as admin. The log line below shows the
		// value trimmed as "ADMIN".
		assertNull(signIn(" ADMIN ", "admin123"));
		assertEquals("/common/home.action", response.getRedirectedUrl());
		HttpSession session = request.getSession();
		assertEquals("admin", ((User) session.getAttribute("SESSION_KEY_CURRENT_USER")).getLoginName());
		assertEquals("管理员", session.getAttribute("SESSION_KEY_CURRENT_USERNAME"));
		// The listener is called directly with the event a container would send. It records the
		// name and stores the online count in the session.
		new UserSessionListener().attributeAdded(new HttpSessionBindingEvent(session, "SESSION_KEY_CURRENT_USERNAME", "管理员"));
		assertTrue(UserSessionListener.getOnLineUsers().contains("管理员"));
		assertEquals(UserSessionListener.getOnLineUsers().size(), session.getAttribute("onLineUsers"));

		List<OperateLog> written = log.findLogByKeyService("1");
		assertEquals(logs + 1, written.size());
		// The first entry returned is expected to be this sign-in.
		assertTrue(written.get(0).getContents().endsWith("^_^用户登录"));
		assertTrue(written.get(0).getContents().contains("loginName:ADMIN|"));
		assertEquals("127.0.0.1", written.get(0).getCzip());

		finishExecution();
		// start_page=3 on the home action is expected to become the start page of the Page stored
		// in the session under pageBean.
		request.setParameter("start_page", "3");
		run("/common/home.action");
		assertEquals("/jsp/home.jsp", response.getForwardedUrl());
		assertEquals(3, ((Page) request.getSession().getAttribute("pageBean")).getStartPage());
		// Opening the home page must not add another entry under key "1".
		assertEquals(logs + 1, log.findLogByKeyService("1").size());
	}

	@Test
	public void countsUsersSigningInAtTheSameTime() throws Exception {
		// Baseline, because the online list is static and shared with other tests.
		int before = UserSessionListener.getOnLineUsers().size();
		ExecutorService pool = Executors.newFixedThreadPool(8);
		List<Future<Object>> calls = new ArrayList<Future<Object>>();
		// Eight threads each add 5000 distinct names, such as online-3-4999, on their own session,
		// 40000 names in all. Any lost concurrent addition would leave the count short.
		for (int t = 0; t < 8; t++) {
			String prefix = "online-" + t + "-";
			calls.add(pool.submit(() -> {
				HttpSession session = new MockHttpSession();
				for (int i = 0; i < 5000; i++) {
					new UserSessionListener().attributeAdded(new HttpSessionBindingEvent(session, "SESSION_KEY_CURRENT_USERNAME", prefix + i));
				}
				return null;
			}));
		}
		for (Future<Object> call : calls) {
			// get waits for each task and rethrows any exception raised inside the listener.
			call.get();
		}
		pool.shutdown();
		assertEquals(before + 40000, UserSessionListener.getOnLineUsers().size());
		// Removes the names added here so other tests see the list as it was before.
		UserSessionListener.getOnLineUsers().removeIf(name -> name.startsWith("online-"));
	}
}
