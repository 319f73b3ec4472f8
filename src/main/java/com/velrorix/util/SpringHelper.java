package com.velrorix.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Hands out the beans of the one application context the program loads from applicationContext.xml.
 */
public class SpringHelper {

	private static ApplicationContext context;

	public static synchronized ApplicationContext getContext() {
		if (context == null) {
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return context;
	}

	public static Object getBean(String name) {
		return getContext().getBean(name);
	}
}
