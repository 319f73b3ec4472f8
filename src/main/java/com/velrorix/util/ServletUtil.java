package com.velrorix.util;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers a pop-up window's save with a script: it shows the message where there is one, closes the pop-up and
 * reloads the window or frame the method's name says. Also builds the equipment filter the query pages share.
 */
public class ServletUtil {

	private static final String OPENER_RIGHT = "window.opener.top.frames['right']";

	private static final String OPENER_BOT = "window.opener.top.frames['bot']";

	public static void alertClose(HttpServletResponse response, String message) {
		writeScript(response, message, null);
	}

	public static void alertCloseRefreshParent(HttpServletResponse response, String message) {
		writeScript(response, message, "window.opener");
	}

	public static void alertCloseRefreshParentRight(HttpServletResponse response, String message) {
		writeScript(response, message, OPENER_RIGHT);
	}

	public static void alertCloseRefreshParentBot(HttpServletResponse response, String message) {
		writeScript(response, message, OPENER_BOT);
	}

	public static void NoAlertCloseRefreshParent(HttpServletResponse response) {
		writeScript(response, null, "window.opener");
	}

	public static void NoAlertCloseRefreshBot(HttpServletResponse response) {
		writeScript(response, null, OPENER_BOT);
	}

	private static void writeScript(HttpServletResponse response, String message, String reloaded) {
		StringBuffer script = new StringBuffer("<script type=\"text/javascript\">\n");
		if (message != null && message.length() > 0) {
			script.append("alert('").append(jsText(message)).append("');\n");
		}
		if (reloaded != null) {
			script.append("try { ").append(reloaded).append(".location.reload(); } catch (e) {}\n");
		}
		script.append("window.close();\n</script>");
		response.setContentType("text/html;charset=GBK");
		try {
			PrintWriter out = response.getWriter();
			out.print(script.toString());
			out.flush();
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	private static String jsText(String text) {
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "").replace("\n", "\\n");
	}

	/**
	 * The equipment filter of a query page: company (corpid), department (deptid), equipment code (sbtzcode, its
	 * start) and name (sbtzname, any part), each on the equipment item reached through prefix (e.g. "f.sbsbtz").
	 * Empty fields add nothing; with none the filter is "1=1".
	 */
	public static String getQuerySbtzHQL(HttpServletRequest request, String prefix) {
		StringBuffer hql = new StringBuffer("1=1");
		String value = field(request, "corpid");
		if (value.length() > 0) {
			hql.append(" and ").append(prefix).append(".bdDept.bdCorp.corpid='").append(value).append("'");
		}
		value = field(request, "deptid");
		if (value.length() > 0) {
			hql.append(" and ").append(prefix).append(".bdDept.deptid='").append(value).append("'");
		}
		value = field(request, "sbtzcode");
		if (value.length() > 0) {
			hql.append(" and ").append(prefix).append(".tzcode like '").append(value).append("%'");
		}
		value = field(request, "sbtzname");
		if (value.length() > 0) {
			hql.append(" and ").append(prefix).append(".tzname like '%").append(value).append("%'");
		}
		return hql.toString();
	}

	/** A request field, trimmed, with its single quotes doubled so it stays inside a quoted literal. */
	private static String field(HttpServletRequest request, String name) {
		return dataConvert.getParaValueStr(request.getParameter(name)).trim().replace("'", "''");
	}
}
