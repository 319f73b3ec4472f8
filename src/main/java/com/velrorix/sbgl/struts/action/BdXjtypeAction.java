/*
 * Struts action that lists, adds, edits and deletes records in a tree where each code's parent is
 * the same code minus its last two characters. Requests go through execute, which checks the
 * session login, reads the method, selfuncid and paging parameters into instance fields, and
 * dispatches to one handler. The handlers read those fields, so they rely on execute having run
 * first. When a handler finds invalid input, it calls getEvent to reload the parent list and
 * forwards back to the form. Successful saves and deletes write a log entry, emit a
 * close-and-refresh response and return null.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdXjtypeManager;
import com.velrorix.sbgl.entity.Bdxjtype;
import com.velrorix.sbgl.struts.form.BdXjtypeForm;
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

/**
 * One instance serves all requests, and per-request values are held in the fields below.
 */
public class BdXjtypeAction extends Action {
	/**
	 * pagecurrent and pagesize are read by view; userid, username and selfuncid are read by the
	 * save and delete handlers when they write log entries.
	 */
	private Integer pagecurrent;
	private Integer pagesize;
	private String userid;
	private String username = "";
	private String selfuncid;

	/**
	 * Synchronized so that one request at a time writes and reads the shared fields, keeping one
	 * user's paging or identity out of another request's handling.
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		// Without a userid in the session, the request is sent to the unline forward before any
		// field is touched.
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		userid = session.getAttribute("userid").toString();

		username = session.getAttribute("username").toString();

		// Reset to an empty string on every call, so a value from an earlier request never carries
		// over.
		selfuncid = "";
		if (request.getParameter("selfuncid") != null) {
			selfuncid = request.getParameter("selfuncid");
		}
		request.setAttribute("selfuncid", this.selfuncid);

		String sOper;
		// An absent method parameter falls through to the list view. Any unrecognised value
		// reaches view as well, through the final else.
		if (request.getParameter("method") != null)
			sOper = request.getParameter("method");
		else
			sOper = "list";
		request.setAttribute("method", sOper);

		// A missing or non-numeric pageCurrent becomes 1, so "abc" gives page 1. Any parsed
		// integer is used unchanged.
		if (request.getParameter("pageCurrent") != null) {
			try {
				pagecurrent = Integer
						.parseInt(request.getParameter("pageCurrent"));
			} catch (NumberFormatException ex) {
				pagecurrent = 1;
			}
		} else {
			pagecurrent = 1;
		}

		// A missing or unparsable pageSize becomes 50.
		if (request.getParameter("pageSize") != null) {
			try {
				pagesize = Integer.parseInt(request.getParameter("pageSize"));
			} catch (NumberFormatException ex) {
				pagesize = 50;
			}
		} else {
			pagesize = 50;
		}

		request.setAttribute("pageCurrent", pagecurrent);

		// Add only prepares the form. It loads the parent list and seeds the code with the chosen
		// parent, so for parentCode "01" the user extends "01" into a child code such as "0105".
		if (sOper.equals("add")) {
			request.setAttribute("from", "add");
			BdXjtypeForm bForm = (BdXjtypeForm) form;
			this.getEvent(mapping, form, request, response);
			request.setAttribute("endFlag", 1);
			String parentCode = "";
			if (request.getParameter("parentCode") != null) {
				parentCode = request.getParameter("parentCode");
			}
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);
			bForm.setXjtypecode(parentCode);
			return mapping.findForward("bdxjtypeadd");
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
		} else
			return view(mapping, form, request, response);
	}

	/**
	 * Puts every record from getAll into the request as parentList, which each form page
	 * re-rendered after an error needs.
	 */
	private void getEvent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdXjtypeManager pubMga = (BdXjtypeManager) SpringHelper
				.getBean("bdXjtypeManager");

		List lFunc = pubMga.getAll();
		request.setAttribute("parentList", lFunc);
	}

	/**
	 * Passes the optional key and keyword filters to getRecByKey together with a PageObject
	 * carrying the current page and size, then exposes the filled PageObject to the list page.
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		PageObject pageObject = new PageObject();
		String keyword = request.getParameter("keyword");
		String key = request.getParameter("key");
		pageObject.setPageSize(pagesize);
		pageObject.setPageCurrent(pagecurrent);

		BdXjtypeManager bdXjtypeManager = (BdXjtypeManager) SpringHelper
				.getBean("bdXjtypeManager");
		List lCorp = bdXjtypeManager.getRecByKey(key, keyword, pageObject);

		request.setAttribute("pageObject", pageObject);
		request.setAttribute("xjtypeList", lCorp);
		request.setAttribute("keyword", keyword);
		request.setAttribute("key", key);

		return mapping.findForward("bdxjtypelist");
	}

	// 保存
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdXjtypeForm corpForm = (BdXjtypeForm) form;

		BdXjtypeManager bdXjtypeManager = (BdXjtypeManager) SpringHelper
				.getBean("bdXjtypeManager");
		String Xjtypecode = corpForm.getXjtypecode().trim();
		String Xjtypename = corpForm.getXjtypename().trim();

		ActionMessages errors = new ActionMessages();

		// Duplicate code and duplicate name are checked separately, and the first match stops the
		// save with its own error key.
		if (bdXjtypeManager.recordExistByCode(Xjtypecode)) {
			errors.add("corperror", new ActionMessage("public.recordexist",
					Xjtypecode));
			this.saveErrors(request, errors);

			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdxjtypeadd");
		}

		if (bdXjtypeManager.recordExistByName(Xjtypename)) {
			errors.add("nameerror", new ActionMessage("public.recordexist",
					Xjtypename));
			this.saveErrors(request, errors);

			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdxjtypeadd");
		}

		// the parent code is the code without its last two characters
		if (Xjtypecode.length() >= 4) {
			// Example: code "010203" needs "0102" to exist. A two- or three-character code such as
			// "01" skips this check and is treated as top level.
			if (!bdXjtypeManager.recordExistByCode(Xjtypecode.substring(0,
					Xjtypecode.length() - 2))) {
				errors.add("corperror", new ActionMessage("error.systemerror",
						"上级编码"
								+ Xjtypecode.substring(0,
										Xjtypecode.length() - 2) + "不存在"));
				this.saveErrors(request, errors);
				this.getEvent(mapping, form, request, response);
				return mapping.findForward("bdxjtypeadd");
			}
		}

		// A new record starts with end flag 1, fc 0 and dr 0, takes its level from getCurrentLevel
		// and is timestamped now.
		Bdxjtype corp = new Bdxjtype();
		corp.setXjtypecode(Xjtypecode);
		corp.setXjtypename(Xjtypename);
		corp.setXjtypeend(1);
		corp.setXjtypelevel(bdXjtypeManager.getCurrentLevel(corp));
		corp.setDr((short) 0);
		corp.setFc((short) 0);
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		corp.setTs(ts);

		// The new code is passed as the second argument, where editsave passes the record's
		// previous code.
		bdXjtypeManager.updateXjtype(corp, Xjtypecode);
		request.setAttribute("method", "save");
		syslogManager.log(userid, username, selfuncid, "添加巡检分类档案："
				+ Xjtypename, request.getRemoteAddr());
		// Null tells Struts not to forward, because the response has already been written.
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;

	}

	// 保存修改
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdXjtypeForm corpForm = (BdXjtypeForm) form;
		BdXjtypeManager bdXjtypeManager = (BdXjtypeManager) SpringHelper
				.getBean("bdXjtypeManager");
		Bdxjtype Xjtypebean = null;
		if (corpForm.getXjtypeid() != null) {
			Xjtypebean = bdXjtypeManager.findById(corpForm.getXjtypeid());
		}

		ActionMessages errors = new ActionMessages();
		// A missing id and an id whose record has gone are handled alike, by returning to the edit
		// form with an error.
		if (corpForm.getXjtypeid() == null || Xjtypebean == null) {
			errors.add("corperror", new ActionMessage("error.systemerror",
					"你要修改的信息不存在，信息已被删除！"));
			this.saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdxjtypeedit");
		}

		// The duplicate-code check passes the record's own id, so keeping the current code
		// unchanged does not count as a clash.
		if (bdXjtypeManager.recordExistByCodeId(corpForm.getXjtypecode().trim(),
				corpForm.getXjtypeid())) {

			errors.add("corperror", new ActionMessage("public.recordexist",
					corpForm.getXjtypecode()));
			this.saveErrors(request, errors);

			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdxjtypeedit");
		}

		// The stored code is captured before the bean is overwritten, so updateXjtype can receive
		// both the old and the new code.
		String oldCode = Xjtypebean.getXjtypecode().trim();
		String Xjtypecode = corpForm.getXjtypecode().trim();

		if (Xjtypecode.length() >= 4) {
			if (!bdXjtypeManager.recordExistByCodeId(Xjtypecode.substring(0,
					Xjtypecode.length() - 2), corpForm.getXjtypeid())) {
				errors.add("corperror", new ActionMessage("error.systemerror",
						"上级编码"
								+ Xjtypecode.substring(0,
										Xjtypecode.length() - 2) + "不存在"));
				this.saveErrors(request, errors);
				this.getEvent(mapping, form, request, response);
				return mapping.findForward("bdxjtypeedit");
			}
		}

		Xjtypebean.setXjtypecode(Xjtypecode);
		Xjtypebean.setXjtypename(corpForm.getXjtypename());
		Xjtypebean.setXjtypelevel(bdXjtypeManager.getCurrentLevel(Xjtypebean));
		// When the record's end flag is 0, fc becomes 1 only if the form asks for 1 and getOprFc
		// allows it, and 0 otherwise. For any other end flag, the form's fc is stored as
		// submitted.
		if (Xjtypebean.getXjtypeend() == 0) {
			if (corpForm.getFc() == 1 && bdXjtypeManager.getOprFc(Xjtypebean)) {
				Xjtypebean.setFc((short) 1);
			} else {
				Xjtypebean.setFc((short) 0);
			}
		} else {
			Xjtypebean.setFc(corpForm.getFc());
		}
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		Xjtypebean.setTs(ts);
		bdXjtypeManager.updateXjtype(Xjtypebean, oldCode);

		syslogManager.log(userid, username, selfuncid, "修改巡检分类档案："
				+ corpForm.getXjtypename(), request.getRemoteAddr());
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;

	}

	// 删除
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		Integer id;
		// A missing or non-numeric id falls back to 0, which no record has, so nothing is deleted.
		if (request.getParameter("id") != null)
			sid = request.getParameter("id");
		else
			sid = "0";

		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = 0;
		}
		BdXjtypeManager bdXjtypeManager = (BdXjtypeManager) SpringHelper
				.getBean("bdXjtypeManager");

		// A lookup that finds nothing ends with an alert and a parent refresh, and nothing is
		// removed.
		Bdxjtype func = bdXjtypeManager.findById(id);
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}
		// removeXjtype takes a list of ids, so the single id is wrapped in a one-element list.
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id));
		try {

			bdXjtypeManager.removeXjtype(li);
			syslogManager.log(userid, username, selfuncid, "删除巡检分类档案："
					+ func.getXjtypename(), request.getRemoteAddr());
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
		BdXjtypeForm XjtypeForm = (BdXjtypeForm) form;

		String sid;
		Integer id;
		// A missing or non-numeric id opens record 1.
		if (request.getParameter("id") != null)
			sid = request.getParameter("id");
		else
			sid = "1";
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = 1;
		}

		BdXjtypeManager bdXjtypeManager = (BdXjtypeManager) SpringHelper
				.getBean("bdXjtypeManager");

		// When the id matches no record, the form keeps its current values, and no parent list or
		// endFlag is set before the forward.
		Bdxjtype corp = bdXjtypeManager.findById(id);
		if (corp != null) {
			XjtypeForm.setXjtypecode(corp.getXjtypecode().trim());
			XjtypeForm.setXjtypename(corp.getXjtypename().trim());
			XjtypeForm.setXjtypeid(corp.getXjtypeid());
			XjtypeForm.setFc(corp.getFc());
			String parentCode = "";
			// Codes of two characters or fewer have an empty parent. For "0102" the parent is
			// "01".
			if (corp.getXjtypecode().trim().length() > 2) {
				parentCode = corp.getXjtypecode().trim().substring(0,
						corp.getXjtypecode().trim().length() - 2);
			}
			XjtypeForm.setParentId(parentCode);
			XjtypeForm.setParentCode(parentCode);
			// The record's end flag is handed to the edit page as endFlag, while add always sends
			// 1.
			request.setAttribute("endFlag", corp.getXjtypeend());
			this.getEvent(mapping, form, request, response);
		}
		request.setAttribute("from", "edit");
		return mapping.findForward("bdxjtypeedit");
	}

}
