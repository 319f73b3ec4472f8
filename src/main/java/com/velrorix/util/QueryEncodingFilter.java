package com.velrorix.util;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Lets Jetty decode a request's query string (the code's GBK-encoded links, GET forms of GBK pages) in GBK, as the
 * encoding filter makes it decode the body; Jetty reads the query in UTF-8 otherwise.
 */
public class QueryEncodingFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		request.setAttribute("org.eclipse.jetty.server.Request.queryEncoding", "GBK");
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
