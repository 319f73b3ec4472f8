/*
 * Handles the screens for maintaining accident-consequence type records: listing with paging and
 * search, the add form and its save, the edit form and its save, and delete. execute requires a
 * logged-in session, reads the method parameter and sends the request to one of these handlers; an
 * unknown or missing method shows the list. Each handler fetches BdSghgtypeManager from Spring on
 * every call rather than holding it. Codes form a hierarchy in two-character steps, so a code's
 * parent is the code without its last two characters. The save and delete handlers answer by
 * closing the popup and refreshing the parent page, not by forwarding.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdSghgtypeManager;
import com.velrorix.sbgl.entity.Bdsghgtype;
import com.velrorix.sbgl.struts.form.BdSghgtypeForm;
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

public class BdSghgtypeAction extends Action {
	private Integer pagecurrent;

	private Integer pagesize; // 每页记录的最大个数

	private String userid;

	private String username = "";

	private String selfuncid;

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		// A session without userid goes to the unline forward before any parameter is read.
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		sessionValue(request, "userid");
		sessionValue(request, "username");
		request.setAttribute("selfuncid", selfuncidOf(request));
		String sOper = null;
		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}
		// The chosen method is put back on the request so the forwarded page knows which action it
		// is showing.
		request.setAttribute("method", sOper);
		// 取出页面设定参数
		request.setAttribute("pageCurrent", pageParam(request, "pageCurrent", 1));
		// For add, the form is pre-filled with the parentCode parameter as parent id, parent code
		// and starting code. The user then types the child's two extra characters onto it. endFlag
		// is fixed at 1 for new records.
		if (sOper.equals("add")) {
			request.setAttribute("from", "add");
			BdSghgtypeForm bForm = (BdSghgtypeForm) form;
			this.getEvent(mapping, form, request, response);
			request.setAttribute("endFlag", 1);
			String parentCode = "";
			if (request.getParameter("parentCode") != null)
				parentCode = request.getParameter("parentCode");
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);
			bForm.setSghgtypecode(parentCode);

			return mapping.findForward("add");
		} else if (sOper.equals("save")) {
			request.setAttribute("from", "add");
			return this.addsave(mapping, form, request, response);
		} else if (sOper.equals("edit")) {
			request.setAttribute("from", "edit");
			return this.edit(mapping, form, request, response);
		} else if (sOper.equals("editsave")) {
			request.setAttribute("from", "edit");
			return this.editsave(mapping, form, request, response);
		} else if (sOper.equals("dele")) {
			return this.dele(mapping, form, request, response);
		}
		return this.view(mapping, form, request, response);
	}

	/**
	 * Reads the attribute with toString, so the attribute must be present in the session.
	 */
	private String sessionValue(HttpServletRequest request, String name) {
		return request.getSession().getAttribute(name).toString();
	}

	/**
	 * Returns the selfuncid parameter, or an empty string when it is absent. The value is passed
	 * to the audit log.
	 */
	private String selfuncidOf(HttpServletRequest request) {
		if (request.getParameter("selfuncid") != null) {
			return request.getParameter("selfuncid");
		}
		return "";
	}

	/**
	 * Turns a missing or non-numeric parameter into the default. For example, "3" gives 3 and
	 * "abc" gives the default.
	 */
	private Integer pageParam(HttpServletRequest request, String name,
			int defaultValue) {
		if (request.getParameter(name) != null) {
			try {
				return new Integer(request.getParameter(name));
			} catch (NumberFormatException ex) {
				return defaultValue;
			}
		}
		return defaultValue;
	}

	/**
	 * Loads every type record into parentList so the add and edit pages can offer parents. It is
	 * re-run on each error path, because the forwarded page needs the list again.
	 */
	private void getEvent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdSghgtypeManager pubMga = (BdSghgtypeManager) SpringHelper
				.getBean("bdSghgtypeManager");
		List lFunc = pubMga.getAll();
		request.setAttribute("parentList", lFunc);
	}

	/**
	 * The page size defaults to 50 and the page number to 1. key and keyword go to the manager as
	 * given, possibly null. The same PageObject is then put on the request for the page's
	 * navigation.
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// 处理查询和取记录数
		PageObject pageObject = new PageObject();
		String keyword = request.getParameter("keyword");
		String key = request.getParameter("key");
		pageObject.setPageSize(pageParam(request, "pageSize", 50));
		pageObject.setPageCurrent(pageParam(request, "pageCurrent", 1));

		BdSghgtypeManager bdsghgtypeManager = (BdSghgtypeManager) SpringHelper
				.getBean("bdSghgtypeManager");
		List lCorp = bdsghgtypeManager.getRecByKey(key, keyword, pageObject);
	
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("sghgtypeList", lCorp);
		request.setAttribute("keyword", keyword);
		request.setAttribute("key", key);

		return mapping.findForward("list");
	}

	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdSghgtypeForm corpForm = (BdSghgtypeForm) form;
		BdSghgtypeManager bdsghgtypeManager = (BdSghgtypeManager) SpringHelper
				.getBean("bdSghgtypeManager");

		// Both fields are trimmed before the checks, so duplicates are found regardless of
		// surrounding spaces.
		String sghgtypecode = corpForm.getSghgtypecode().trim();
		String sghgtypename = corpForm.getSghgtypename().trim();
		//检查记录是否存在
		ActionMessages errors = new ActionMessages();

		// The checks run in order: duplicate code, then duplicate name, then missing parent. The
		// first one that fails re-shows the add page with that single message.
		if (bdsghgtypeManager.recordExistByCode(sghgtypecode)) {
			errors.add("corperror", new ActionMessage("public.recordexist",
					sghgtypecode));
			this.saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("add");
		} else if (bdsghgtypeManager.recordExistByName(sghgtypename)) {
			errors.add("nameerror", new ActionMessage("public.recordexist",
					sghgtypename));
			this.saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("add");
		} else if (sghgtypecode.length()>=4&&!bdsghgtypeManager.recordExistByCode(sghgtypecode.substring(0,
					sghgtypecode.length() - 2))) {
			errors.add("corperror", new ActionMessage("error.systemerror","上级编码"+sghgtypecode.substring(0,
					sghgtypecode.length() - 2)+"不存在"));
			this.saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("add");
		}

		Bdsghgtype corp = new Bdsghgtype();

		corp.setSghgtypecode(sghgtypecode);
		corp.setSghgtypename(sghgtypename);
		// A new record always starts with sghgtypeend at 1, with dr and fc at 0. The level comes
		// from the manager based on the new code.
		corp.setSghgtypeend(1);
		corp.setSghgtypelevel(bdsghgtypeManager.getCurrentLevel(corp));
		corp.setDr((short) 0);
		corp.setFc((short) 0);
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		corp.setTs(ts);
		// The new code is passed as the second argument, the same slot editsave fills with the
		// record's previous code.
		bdsghgtypeManager.update(corp, sghgtypecode);

		request.setAttribute("method", "save");

		syslogManager.log(sessionValue(request, "userid"),
				sessionValue(request, "username"), selfuncidOf(request),
				"添加事故后果类型档案：" + sghgtypename, request.getRemoteAddr());
		// On success no forward is used. The response closes the popup and refreshes the parent,
		// so null is returned.
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdSghgtypeForm corpForm = (BdSghgtypeForm) form;
		BdSghgtypeManager bdsghgtypeManager = (BdSghgtypeManager) SpringHelper
				.getBean("bdSghgtypeManager");
		Bdsghgtype sghgtypebean = null;
		if (corpForm.getSghgtypeid() != null) {
			sghgtypebean = bdsghgtypeManager.findById(corpForm.getSghgtypeid());
		}
		//检查记录是否存在
		ActionMessages errors = new ActionMessages();
		// A missing id, or an id that no longer matches a record, is reported as possibly deleted
		// by another user.
		if (corpForm.getSghgtypeid() == null || sghgtypebean == null) {
			errors.add("corperror", new ActionMessage("error.systemerror",
					"你要修改的信息不存在，可能已被其他用户删除！"));
			this.saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("edit");
		}
		// The duplicate-code check passes the record's own id along with the trimmed code.
		if (bdsghgtypeManager.recordExistByCodeId(corpForm.getSghgtypecode().trim(),
				corpForm.getSghgtypeid())) {
			errors.add("corperror", new ActionMessage("public.recordexist",
					corpForm.getSghgtypecode()));
			this.saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("edit");
		}
		// The code stored before the edit is kept, so update can be told which code the record
		// had.
		String oldCode = sghgtypebean.getSghgtypecode().trim();
		String sghgtypecode = corpForm.getSghgtypecode().trim();
		// The parent rule from addsave is applied again: a code of four or more characters needs
		// its two-shorter prefix, checked together with the record's id.
		if (sghgtypecode.length()>=4&&!bdsghgtypeManager.recordExistByCodeId(sghgtypecode.substring(0,
				sghgtypecode.length() - 2), corpForm.getSghgtypeid())) {
			errors.add("corperror", new ActionMessage("error.systemerror","上级编码"+sghgtypecode.substring(0,
					sghgtypecode.length() - 2)+"不存在"));
			this.saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("edit");
		}
		
		sghgtypebean.setSghgtypecode(sghgtypecode);
		sghgtypebean.setSghgtypename(corpForm.getSghgtypename());
		// The level is recomputed after the code is set, so a record moved under another parent
		// gets a new level.
		sghgtypebean.setSghgtypelevel(bdsghgtypeManager
				.getCurrentLevel(sghgtypebean));
		// When sghgtypeend is 0, fc becomes 1 only if the form asks for 1 and getOprFc allows it;
		// otherwise it is reset to 0. When sghgtypeend is not 0, the form's fc is copied as it is.
		if (sghgtypebean.getSghgtypeend().intValue() == 0) {
			if (corpForm.getFc().shortValue() == 1
					&& bdsghgtypeManager.getOprFc(sghgtypebean)) {
				sghgtypebean.setFc((short) 1);
			} else {
				sghgtypebean.setFc((short) 0);
			}
		} else {
			sghgtypebean.setFc(corpForm.getFc());
		}
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		sghgtypebean.setTs(ts);
		// The old code is passed so the manager can relate the record to the code it had before
		// the change.
		bdsghgtypeManager.update(sghgtypebean, oldCode);

		syslogManager.log(sessionValue(request, "userid"),
				sessionValue(request, "username"), selfuncidOf(request),
				"修改事故后果类型档案：" + corpForm.getSghgtypename(), request
						.getRemoteAddr());
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		Integer id;
		String sid;
		// A missing id leaves sid null. new Integer(null) then throws NumberFormatException, which
		// is reported like a bad id.
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else {
			sid = null;
		}
		try {
			id = new Integer(sid);
		} catch (NumberFormatException ex) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败"
					);
			return null;
		}
		BdSghgtypeManager bdsghgtypeManager = (BdSghgtypeManager) SpringHelper
				.getBean("bdSghgtypeManager");
		Bdsghgtype func = bdsghgtypeManager.findById(id);
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败"
					);
			return null;
		}

		// remove takes a list, so the single id is wrapped in one.
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id));
		try {
			bdsghgtypeManager.remove(li);
			// The audit entry is written only after remove returns without an exception.
			syslogManager.log(sessionValue(request, "userid"),
					sessionValue(request, "username"), selfuncidOf(request),
					"删除事故后果类型档案：" + func.getSghgtypename(), request
							.getRemoteAddr());
		} catch (DaoException e) {
			// Both exception types show their message and close the popup without refreshing the
			// parent.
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
		Integer id;
		String sid;
		BdSghgtypeForm sghgtypeForm = (BdSghgtypeForm) form;
		// A missing or non-numeric id falls back to record 1.
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else {
			sid = "1";
		}
		try {
			id = new Integer(sid);
		} catch (NumberFormatException ex) {
			id = 1;
		}
		BdSghgtypeManager bdsghgtypeManager = (BdSghgtypeManager) SpringHelper
				.getBean("bdSghgtypeManager");
		Bdsghgtype corp = bdsghgtypeManager.findById(id);
		// When no record is found, the form stays as it is and parentList is not set, but the edit
		// page is still shown.
		if (corp != null) {
			sghgtypeForm.setSghgtypecode(corp.getSghgtypecode().trim());
			sghgtypeForm.setSghgtypename(corp.getSghgtypename().trim());
			sghgtypeForm.setSghgtypeid(corp.getSghgtypeid());
			sghgtypeForm.setFc(corp.getFc());
			String parentCode = "";
			// Only codes longer than two characters get a parent. For example, "010203" gives
			// "0102", and "01" gives an empty parent.
			if (corp.getSghgtypecode().trim().length() > 2)
				parentCode = corp.getSghgtypecode().trim().substring(0,
						corp.getSghgtypecode().trim().length() - 2);
			sghgtypeForm.setParentId(parentCode);
			sghgtypeForm.setParentCode(parentCode);
			request.setAttribute("endFlag", corp.getSghgtypeend());
			this.getEvent(mapping, form, request, response);
		}
		request.setAttribute("from", "edit");
		return mapping.findForward("edit");
	}
}
