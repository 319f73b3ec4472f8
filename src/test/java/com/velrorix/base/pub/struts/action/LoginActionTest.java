/*
 * Drives /login, and one action reached without a login, through the mock Struts servlet with the
 * web app's own configuration and the seeded database, checking the forward taken and what the
 * session keeps.
 */
package com.velrorix.base.pub.struts.action;

import com.velrorix.util.SpringHelper;

import java.io.File;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

import servletunit.struts.MockStrutsTestCase;

/**
 * Log in through the program's own struts-config.xml, Spring context and the seeded database.
 */
public class LoginActionTest extends MockStrutsTestCase {

	protected void setUp() throws Exception {
		super.setUp();
		// The path is relative, so struts-config.xml is found only when the tests run from the
		// project root.
		setContextDirectory(new File("src/main/webapp"));
	}

	public void testSeedUserLogsInToTheHomePage() {
		setRequestPathInfo("/login");
		addRequestParameter("userid", "admin");
		addRequestParameter("password", "admin");
		actionPerform();
		verifyForward("main");
		verifyForwardPath("/index.jsp");
		assertEquals("admin", getSession().getAttribute("userid"));
		assertEquals("01", getSession().getAttribute("usercorpid"));
		assertNotNull(getSession().getAttribute("username"));
	}

	public void testWrongPasswordAndUnknownUserAreRefused() {
		setRequestPathInfo("/login");
		addRequestParameter("userid", "admin");
		addRequestParameter("password", "wrong");
		actionPerform();
		verifyForward("login");
		verifyActionErrors(new String[] { "login.failed" });
		assertNull(getSession().getAttribute("userid"));

		// Drops the first attempt's parameters so the second request sends only nobody/admin.
		clearRequestParameters();
		addRequestParameter("userid", "nobody");
		addRequestParameter("password", "admin");
		actionPerform();
		verifyForward("login");
		assertNull(getSession().getAttribute("userid"));
	}

	public void testAPasswordStoredInPlainTextIsRefused() {
		JdbcTemplate jdbc = new JdbcTemplate((DataSource) SpringHelper.getBean("dataSource"));
		// The stored us_password is exactly the password typed below, yet the test expects the
		// login to be refused.
		jdbc.update("insert into bd_user (userid, us_name, us_password, deptid) values ('9plain', 'p', 'secret', '0101')");
		try {
			setRequestPathInfo("/login");
			addRequestParameter("userid", "9plain");
			addRequestParameter("password", "secret");
			actionPerform();
			verifyForward("login");
			assertNull(getSession().getAttribute("userid"));
		} finally {
			// Runs in finally so the 9plain row leaves the shared database even when an assertion
			// fails.
			jdbc.update("delete from bd_user where userid='9plain'");
		}
	}

	/**
	 * This class puts no user in the session, so /bdAbc is reached without a login and must
	 * forward to unline.
	 */
	public void testActionWithoutSessionGoesToUnline() {
		setRequestPathInfo("/bdAbc");
		actionPerform();
		verifyForward("unline");
		verifyForwardPath("/unline.jsp");
	}
}
