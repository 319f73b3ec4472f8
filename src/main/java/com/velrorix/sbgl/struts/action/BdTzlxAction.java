/*
 * Serves one Struts action for flat code-and-name type records that have no parent hierarchy.
 * execute checks the login, stores the user, function id and paging values in instance fields, and
 * dispatches on "method" to list, add, save, edit, edit save or delete. Add and edit share the
 * "edit" page, and the "from" attribute tells the page which mode it is in. Successful saves and
 * deletes write a system log entry, then answer through ServletUtil.NoAlertCloseRefreshParent with
 * a null forward.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdTzlxManager;
import com.velrorix.sbgl.entity.Bdtzlx;
import com.velrorix.sbgl.struts.form.BdTzlxForm;
import com.velrorix.util.PageObject;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;
import com.velrorix.util.syslogManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class BdTzlxAction extends Action {

	/**
	 * These fields are written by execute for each request and read by view and by the log calls
	 * in the handlers.
	 */
	private Integer pagecurrent;
	private Integer pagesize;
	private String userid;
	private String username = "";
	private String selfuncid;

	/**
	 * Synchronized so that the shared fields keep this request's values while its handler runs.
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		HttpSession session = request.getSession();
		if (session.getAttribute("userid") == null)
			return mapping.findForward("unline");

		userid = session.getAttribute("userid").toString();
		username = session.getAttribute("username").toString();

		// Reset on every request so an earlier request's function id is never logged again.
		selfuncid = "";
		if (request.getParameter("selfuncid") != null)
			selfuncid = request.getParameter("selfuncid");

		request.setAttribute("selfuncid", selfuncid);

		String sOper;
		if (request.getParameter("method") != null)
			sOper = request.getParameter("method");
		else
			sOper = "list";

		// A missing or non-numeric pageSize becomes 50, and pageCurrent below falls back to 1 the
		// same way.
		if (request.getParameter("pageSize") != null) {
			try {
				pagesize = Integer.parseInt(request.getParameter("pageSize"));
			} catch (NumberFormatException ex) {
				pagesize = 50;
			}
		} else
			pagesize = 50;

		request.setAttribute("method", sOper);

		if (request.getParameter("pageCurrent") != null) {
			try {
				pagecurrent = Integer.parseInt(request
						.getParameter("pageCurrent"));
			} catch (NumberFormatException ex) {
				pagecurrent = 1;
			}
		} else
			pagecurrent = 1;
		request.setAttribute("pageCurrent", pagecurrent);

		// Add needs no lookups or prefilling; it just opens the shared edit page in add mode.
		if (sOper.equals("add")) {
			request.setAttribute("from", "add");

			return mapping.findForward("edit");
		} else if (sOper.equals("save")) {
			request.setAttribute("from", "add");
			return addsave(mapping, form, request, response);
		} else if (sOper.equals("edit")) {
			request.setAttribute("from", "edit");
			return edit(mapping, form, request, response);
		} else if (sOper.equals("editsave")) {
			request.setAttribute("from", "edit");
			return editsave(mapping, form, request, response);
		} else if (sOper.equals("dele")) {
			return dele(mapping, form, request, response);
		} else {
			// A missing method defaults to "list", and any unmatched value also lands here.
			return view(mapping, form, request, response);
		}

	}

	public ActionForward view(ActionMapping mapping, ActionForm form,

	HttpServletRequest request, HttpServletResponse response) {

		PageObject pageObject = new PageObject();

		// The list always uses 15 rows per page.
		int pageSize = 15;

		String keyword = request.getParameter("keyword");
		String key = request.getParameter("key");

		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrent);

		BdTzlxManager bdTzlxManager = (BdTzlxManager) SpringHelper
				.getBean("bdTzlxManager");

		// Results go under "abcList". The key and keyword are echoed back so the search form keeps
		// them.
		List lCorp = bdTzlxManager.getRecByKey(key, keyword, pageObject);

		request.setAttribute("pageObject", pageObject);
		request.setAttribute("abcList", lCorp);
		request.setAttribute("keyword", keyword);
		request.setAttribute("key", key);
		return mapping.findForward("list");

	}

	/**
	 * Checks for a duplicate code first, then a duplicate name, both on trimmed values. The first
	 * failure returns to the edit page with one message.
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,

	HttpServletRequest request, HttpServletResponse response) {

		BdTzlxForm corpForm = (BdTzlxForm) form;
		BdTzlxManager bdTzlxManager = (BdTzlxManager) SpringHelper
				.getBean("bdTzlxManager");

		String TzlxCode = corpForm.getTzlxCode().trim();
		String TzlxName = corpForm.getTzlxName().trim();

		ActionMessages errors = new ActionMessages();
		if (bdTzlxManager.recordExistByCode(TzlxCode)) {
			errors.add("corperror", new ActionMessage("public.recordexist",
					TzlxCode));
			saveErrors(request, errors);
			return mapping.findForward("edit");
		}
		if (bdTzlxManager.recordExistByName(TzlxName)) {
			errors.add("nameerror", new ActionMessage("public.recordexist",
					TzlxName));
			saveErrors(request, errors);
			return mapping.findForward("edit");
		}

		// A new record gets dr 0, fc 0 and the current time before it is saved.
		Bdtzlx corp = new Bdtzlx();
		corp.setTzlxCode(TzlxCode);
		corp.setTzlxName(TzlxName);
		corp.setDr((short) 0);
		corp.setFc((short) 0);
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		corp.setTs(ts);
		bdTzlxManager.update(corp);

		// The log entry is written only after update returns.
		syslogManager.log(this.userid, this.username, this.selfuncid,
				"添加投资类型档案：" + TzlxName, request.getRemoteAddr());
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	public ActionForward editsave(ActionMapping mapping, ActionForm form,

	HttpServletRequest request, HttpServletResponse response) {

		BdTzlxForm corpForm = (BdTzlxForm) form;
		BdTzlxManager bdTzlxManager = (BdTzlxManager) SpringHelper
				.getBean("bdTzlxManager");
		Bdtzlx Abcbean = null;
		if (corpForm.getTzlxid() != null) {
			Abcbean = bdTzlxManager.findById(corpForm.getTzlxid());
		}

		ActionMessages errors = new ActionMessages();
		// Both a missing id and an id with no record give the same "already deleted" message.
		if (corpForm.getTzlxid() == null || Abcbean == null) {
			errors.add("corperror", new ActionMessage("error.systemerror",
					"你要修改的信息不存在，信息已被删除！"));
			saveErrors(request, errors);
			return mapping.findForward("edit");
		}
		// Uniqueness is checked on the trimmed code together with this record's id, but the error
		// message shows the code as entered.
		if (bdTzlxManager.recordExistByCodeId(corpForm.getTzlxCode().trim(),
				corpForm.getTzlxid())) {
			errors.add("corperror", new ActionMessage("public.recordexist",
					corpForm.getTzlxCode()));
			saveErrors(request, errors);
			return mapping.findForward("edit");
		}
		// The code is stored trimmed, the name as entered, and fc exactly as the form sent it.
		Abcbean.setTzlxCode(corpForm.getTzlxCode().trim());
		Abcbean.setTzlxName(corpForm.getTzlxName());
		Abcbean.setFc(corpForm.getFc());
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		Abcbean.setTs(ts);
		bdTzlxManager.update(Abcbean);
		syslogManager.log(this.userid, this.username, this.selfuncid,
				"修改投资类型档案：" + corpForm.getTzlxName(), request.getRemoteAddr());
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// A missing or non-numeric id falls back to 0, which no record has.
		String sid;
		if (request.getParameter("id") != null)
			sid = request.getParameter("id");
		else
			sid = "0";

		Integer id;
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = 0;
		}

		BdTzlxManager bdTzlxManager = (BdTzlxManager) SpringHelper
				.getBean("bdTzlxManager");

		// The lookup supplies the name for the log and turns an unknown id into the failure alert.
		Bdtzlx func = bdTzlxManager.findById(id);
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}
		// remove takes a list, so the single id is wrapped in a one-element list.
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id));
		// Either exception shows its message through alertClose, and in that case no log entry is
		// written.
		try {
			bdTzlxManager.remove(li);
			syslogManager.log(this.userid, this.username, this.selfuncid,
					"删除投资类型档案：" + func.getTzlxName(), request
							.getRemoteAddr());
		} catch (DaoException e) {
			ServletUtil.alertClose(response, e.getMessage());
			return null;
		} catch (RefrenceException e) {
			ServletUtil.alertClose(response, e.getMessage());
			return null;
		}

		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;

	}

	public ActionForward edit(ActionMapping mapping, ActionForm form,

	HttpServletRequest request, HttpServletResponse response) {

		BdTzlxForm AbcForm = (BdTzlxForm) form;

		// A missing or non-numeric id falls back to 1.
		String sid;
		if (request.getParameter("id") != null)
			sid = request.getParameter("id");
		else
			sid = "1";

		Integer id;
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = 1;
		}

		BdTzlxManager bdTzlxManager = (BdTzlxManager) SpringHelper
				.getBean("bdTzlxManager");
		Bdtzlx corp = bdTzlxManager.findById(id);

		// If the record is not found, the form keeps its bound values and the edit page is shown
		// anyway.
		if (corp != null) {
			AbcForm.setTzlxCode(corp.getTzlxCode().trim());
			AbcForm.setTzlxName(corp.getTzlxName().trim());
			AbcForm.setTzlxid(corp.getTzlxid());
			AbcForm.setFc(corp.getFc());
		}

		request.setAttribute("from", "edit");
		return mapping.findForward("edit");
	}

}
