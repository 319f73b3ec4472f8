package com.velrorix.util;

import java.util.Date;

import javax.servlet.ServletException;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

/**
 * Lets Struts fill the forms' java.util.Date properties from request fields written yyyy-MM-dd or
 * yyyy-MM-dd HH:mm:ss (an empty field gives null). Registered at start as a plug-in of struts-config.xml.
 */
public class DateConverter implements Converter, PlugIn {

	public Object convert(Class type, Object value) {
		if (value == null || value instanceof Date) {
			return value;
		}
		return dataConvert.getParaValueDate(value.toString());
	}

	public void init(ActionServlet servlet, ModuleConfig config) throws ServletException {
		ConvertUtils.register(this, Date.class);
	}

	public void destroy() {
		ConvertUtils.deregister(Date.class);
	}
}
