package com.velrorix.sbgl;

import com.velrorix.util.SpringHelper;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

import servletunit.struts.MockStrutsTestCase;

/**
 * Base of the action tests: the program's own struts-config.xml and Spring context on the MariaDB of db/start.sh,
 * with the seed user logged in.
 */
public abstract class SbglTestCase extends MockStrutsTestCase {

	protected void setUp() throws Exception {
		super.setUp();
		setContextDirectory(new File("src/main/webapp"));
		getSession().setAttribute("userid", "admin");
		getSession().setAttribute("username", "admin");
		getSession().setAttribute("usercorpid", "01");
		getMockResponse().getWriter(); // the writer buffer perform() clears exists only once the writer was asked for
	}

	protected JdbcTemplate jdbc() {
		return new JdbcTemplate((DataSource) SpringHelper.getBean("dataSource"));
	}

	/**
	 * Runs the action at path with the given name/value parameters, as a new request: the mock request would keep the
	 * attributes (errors, lists) of the one before.
	 */
	protected void perform(String path, String[] parameters) {
		for (Iterator it = Collections.list(getRequest().getAttributeNames()).iterator(); it.hasNext();) {
			getRequest().removeAttribute((String) it.next());
		}
		clearRequestParameters();
		getMockResponse().getWriterBuffer().setLength(0);
		setRequestPathInfo(path);
		for (int i = 0; i < parameters.length; i += 2) {
			addRequestParameter(parameters[i], parameters[i + 1]);
		}
		actionPerform();
	}

	/** What the action wrote itself: a ServletUtil script or an XML answer. */
	protected String written() {
		return getMockResponse().getWriterBuffer().toString();
	}
}
