/*
 * Loads the whole Spring context, calls each one-argument findById of every BaseHibernateDAO bean
 * by reflection, then runs a paging query for each entity the session factory maps. Errors are
 * collected, not thrown, so one run reports every failing mapping at once.
 */
package com.velrorix.sbgl.DAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.util.SpringHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Every mapping meets its table: each DAO's findById runs, and each mapped entity lists.
 */
public class MappingTest {

	@Test
	public void everyDaoLookupAndEntityListRunsAgainstTheSchema() throws Exception {
		ApplicationContext context = SpringHelper.getContext();
		List failures = new ArrayList();
		String[] names = context.getBeanDefinitionNames();
		int daos = 0;
		for (int i = 0; i < names.length; i++) {
			Object bean = context.getBean(names[i]);
			if (!(bean instanceof BaseHibernateDAO)) {
				continue;
			}
			Method[] methods = bean.getClass().getMethods();
			for (int m = 0; m < methods.length; m++) {
				Class[] types = methods[m].getParameterTypes();
				if (methods[m].getName().equals("findById") && types.length == 1) {
					daos++;
					try {
						// The id -1 goes in as an Integer for an Integer parameter and as a String
						// otherwise; only whether the lookup runs matters, not what it finds.
						methods[m].invoke(bean, new Object[] { types[0] == Integer.class ? (Object) Integer.valueOf(-1) : "-1" });
					} catch (Exception e) {
						// getCause unwraps the InvocationTargetException that invoke puts around
						// findById's own error.
						failures.add(names[i] + ".findById: " + e.getCause());
					}
				}
			}
		}
		SessionFactory factory = (SessionFactory) context.getBean("sessionFactory");
		BaseHibernateDAO dao = (BaseHibernateDAO) context.getBean("bdUserDAO");
		int entities = 0;
		for (Iterator it = factory.getAllClassMetadata().keySet().iterator(); it.hasNext();) {
			String entity = (String) it.next();
			entities++;
			try {
				dao.getPageObjHQL("from " + entity, new com.velrorix.util.PageObject());
			} catch (Exception e) {
				failures.add("from " + entity + ": " + e);
			}
		}
		// The lower bounds stop the test passing when few beans load and the failure list is empty
		// only for that reason.
		assertTrue("DAOs with findById: " + daos, daos > 60);
		assertTrue("mapped entities: " + entities, entities > 70);
		// Comparing with the empty text puts the whole failure list in the assertion message.
		assertEquals("", failures.isEmpty() ? "" : failures.toString());
	}
}
