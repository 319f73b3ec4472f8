/*
 * Struts action that lists, adds, edits and deletes Bdgztype records, whose codes nest in
 * two-character steps so a parent's code is a prefix of its child's. execute rejects requests with
 * no session user, then parses the paging and "method" parameters into instance fields and
 * dispatches to exactly one handler. Each handler looks up the BdGztypeManager bean through
 * SpringHelper, and those that render a page read paging from the fields. The add and edit flows
 * forward to JSP views, while the save and delete flows write a close-and-refresh script to the
 * response and return null.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdGztypeManager;
import com.velrorix.sbgl.entity.Bdgztype;
import com.velrorix.sbgl.struts.form.BdGztypeForm;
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

public class BdGztypeAction extends Action {

	/**
	 * Page number from "pageCurrent", set on every request by execute and read by view; a missing
	 * or non-numeric value becomes 1.
	 */
	private Integer pagecurrent;

	/**
	 * Rows per page from "pageSize", defaulting to 50 when the parameter is missing or not an
	 * integer.
	 */
	private Integer pagesize;

	/**
	 * Session user copied on each request and written into every syslog entry made by the save and
	 * delete handlers.
	 */
	private String userid;
	private String username = "";

	/**
	 * Function id taken from the request, or empty when absent; it is echoed to the view and
	 * passed to syslogManager.log.
	 */
	private String selfuncid;

	public BdGztypeAction() {
	}

	/**
	 * The handlers read the user and paging from instance fields rather than parameters, so the
	 * lock stops a concurrent request from overwriting them between this method setting them and
	 * the handler using them.
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		HttpSession session = request.getSession();
		// A session without "userid" is sent to the "unline" forward before any parameter is read.
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		} else {
			userid = session.getAttribute("userid").toString();
			username = session.getAttribute("username").toString();
		}
		selfuncid = "";
		if (request.getParameter("selfuncid") != null) {
			selfuncid = request.getParameter("selfuncid");
		}
		request.setAttribute("selfuncid", selfuncid);

		String sOper;
		// Any method value other than the five named below, including a missing one, falls through
		// to the list view.
		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}
		request.setAttribute("method", sOper);
		if (request.getParameter("pageCurrent") != null) {
			try {
				pagecurrent = Integer
						.parseInt(request.getParameter("pageCurrent"));
			} catch (NumberFormatException ex) {
				pagecurrent = (Integer) 1;
			}
		} else {
			pagecurrent = new Integer(1);
		}
		if (request.getParameter("pageSize") != null) {
			try {
				pagesize = Integer.parseInt(request.getParameter("pageSize"));
			} catch (NumberFormatException ex) {
				pagesize = (Integer) 50;
			}
		} else {
			pagesize = new Integer(50);
		}
		request.setAttribute("pageCurrent", pagecurrent);

		// The add form is pre-filled with the parent code in both parent fields and in the code
		// field, so "parentCode=01" shows "01" for the user to extend to something like "0103";
		// endFlag 1 goes to the page.
		if (sOper.equals("add")) {
			request.setAttribute("from", "add");
			BdGztypeForm bForm = (BdGztypeForm) form;
			this.getEvent(mapping, form, request, response);
			request.setAttribute("endFlag", new Integer(1));
			String parentCode = "";
			if (request.getParameter("parentCode") != null) {
				parentCode = request.getParameter("parentCode");
			}
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);
			bForm.setGztypecode(parentCode);
			return (mapping.findForward("bdgztypeadd"));
		} else if (sOper.equals("save")) {
			request.setAttribute("from", "add");
			return (this.addsave(mapping, form, request, response));
		} else if (sOper.equals("edit")) {
			request.setAttribute("from", "edit");
			return (this.edit(mapping, form, request, response));
		} else if (sOper.equals("editsave")) {
			request.setAttribute("from", "edit");
			return (this.editsave(mapping, form, request, response));
		} else if (sOper.equals("dele")) {
			return (this.dele(mapping, form, request, response));
		} else {
			return (this.view(mapping, form, request, response));
		}
	}

	/**
	 * Loads every record into "parentList" for the add and edit pages; each path that forwards to
	 * those pages calls this first so the page has the list.
	 */
	private void getEvent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdGztypeManager pubMga = (BdGztypeManager) SpringHelper
				.getBean("bdGztypeManager");
		List lFunc = pubMga.getAll();
		request.setAttribute("parentList", lFunc);
	}

	/**
	 * key and keyword go to getRecByKey unchanged and may be null; page size and number are set on
	 * pageObject before the query, and the same object is then exposed to the list page.
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		PageObject pageObject = new PageObject();
		String keyword = request.getParameter("keyword");
		String key = request.getParameter("key");
		pageObject.setPageSize(pagesize.intValue());
		pageObject.setPageCurrent(pagecurrent.intValue());
		BdGztypeManager bdGztypeManager = (BdGztypeManager) SpringHelper
				.getBean("bdGztypeManager");
		List lCorp = bdGztypeManager.getRecByKey(key, keyword, pageObject);
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("gztypeList", lCorp);
		request.setAttribute("keyword", keyword);
		request.setAttribute("key", key);
		return (mapping.findForward("bdgztypelist"));
	}

	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdGztypeForm corpForm = (BdGztypeForm) form;
		BdGztypeManager bdGztypeManager = (BdGztypeManager) SpringHelper
				.getBean("bdGztypeManager");
		// Both values are trimmed before any check, so a code entered with surrounding spaces is
		// tested and stored without them.
		String Gztypecode = corpForm.getGztypecode().trim();
		String Gztypename = corpForm.getGztypename().trim();
		ActionMessages errors = new ActionMessages();
		// Checks run in order (duplicate code, duplicate name, missing parent), and the first
		// failure re-renders the add page with one error.
		if (bdGztypeManager.recordExistByCode(Gztypecode)) {
			errors.add("corperror", new ActionMessage("public.recordexist",
					Gztypecode));
			saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdgztypeadd");
		}
		if (bdGztypeManager.recordExistByName(Gztypename)) {
			errors.add("nameerror", new ActionMessage("public.recordexist",
					Gztypename));
			saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdgztypeadd");
		}
		// a code of four or more characters needs its parent code (two characters shorter) to exist
		if (Gztypecode.length() >= 4
				&& !bdGztypeManager.recordExistByCode(Gztypecode.substring(0,
						Gztypecode.length() - 2))) {
			errors
					.add("corperror", new ActionMessage("error.systemerror",
							"上级编码" + Gztypecode
									.substring(0, Gztypecode.length() - 2)
									+ "不存在"));
			saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdgztypeadd");
		}
		// A new record always gets gztypeend 1 and dr and fc 0, and its level comes from the
		// manager based on the entity just filled in.
		Bdgztype corp = new Bdgztype();
		corp.setGztypecode(Gztypecode);
		corp.setGztypename(Gztypename);
		corp.setGztypeend(new Integer(1));
		corp.setGztypelevel(bdGztypeManager.getCurrentLevel(corp));
		corp.setDr(new Short((short) 0));
		corp.setFc(new Short((short) 0));
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		corp.setTs(ts);

		// The new code is passed as the code argument here, while editsave passes the code the
		// record had before editing.
		bdGztypeManager.updateGztype(corp, Gztypecode);
		request.setAttribute("method", "save");
		syslogManager.log(userid, username, selfuncid, "添加故障类型档案："
				+ Gztypename, request.getRemoteAddr());
		// Returning null after writing the script tells Struts the response is already complete,
		// so no forward is followed.
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdGztypeForm corpForm = (BdGztypeForm) form;
		BdGztypeManager bdGztypeManager = (BdGztypeManager) SpringHelper
				.getBean("bdGztypeManager");
		Bdgztype Gztypebean = null;
		// A form without an id skips the lookup, and both that case and an id with no matching
		// record end in the "already deleted" error.
		if (corpForm.getGztypeid() != null) {
			Gztypebean = bdGztypeManager.findById(corpForm
					.getGztypeid());
		}
		ActionMessages errors = new ActionMessages();
		if (corpForm.getGztypeid() == null || Gztypebean == null) {
			errors.add("corperror", new ActionMessage("error.systemerror",
					"你要修改的信息不存在，信息已被删除！"));
			saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdgztypeedit");
		}
		// The duplicate test passes this record's id along with the trimmed code, which lets the
		// record keep its own code on edit.
		if (bdGztypeManager.recordExistByCodeId(corpForm.getGztypecode().trim(),
				corpForm.getGztypeid())) {
			errors.add("corperror", new ActionMessage("public.recordexist",
					corpForm.getGztypecode()));
			saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdgztypeedit");
		}
		String oldCode = Gztypebean.getGztypecode().trim();
		String Gztypecode = corpForm.getGztypecode().trim();
		// The parent prefix of the new code is tested with the same id-aware lookup used for the
		// duplicate check, e.g. "010203" checks "0102".
		if (Gztypecode.length() >= 4
				&& !bdGztypeManager.recordExistByCodeId(Gztypecode.substring(0,
						Gztypecode.length() - 2), corpForm.getGztypeid())) {
			errors
					.add("corperror", new ActionMessage("error.systemerror",
							"上级编码" + Gztypecode
									.substring(0, Gztypecode.length() - 2)
									+ "不存在"));
			saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdgztypeedit");
		}
		Gztypebean.setGztypecode(Gztypecode);
		Gztypebean.setGztypename(corpForm.getGztypename());
		Gztypebean.setGztypelevel(bdGztypeManager.getCurrentLevel(Gztypebean));
		// When gztypeend is 0, fc becomes 1 only if the form asks for 1 and getOprFc approves, and
		// otherwise it is 0; with any other gztypeend the form's fc is copied as is.
		if (Gztypebean.getGztypeend().intValue() == 0) {
			if (corpForm.getFc().shortValue() == 1
					&& bdGztypeManager.getOprFc(Gztypebean)) {
				Gztypebean.setFc(new Short((short) 1));
			} else {
				Gztypebean.setFc(new Short((short) 0));
			}
		} else {
			Gztypebean.setFc(corpForm.getFc());
		}
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		Gztypebean.setTs(ts);

		bdGztypeManager.updateGztype(Gztypebean, oldCode);
		syslogManager.log(userid, username, selfuncid, "修改故障类型档案："
				+ corpForm.getGztypename(), request.getRemoteAddr());
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		// A missing id leaves sid null, and Integer.parseInt(null) throws NumberFormatException,
		// so it joins non-numeric ids at id == null.
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else {
			sid = null;
		}
		Integer id;
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = null;
		}
		BdGztypeManager bdGztypeManager = (BdGztypeManager) SpringHelper
				.getBean("bdGztypeManager");

		Bdgztype func = id == null ? null : bdGztypeManager.findById(id);
		// An id that no longer matches a record reports failure and closes the window instead of
		// attempting removal.
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}
		// removeGztype takes a list of ids, so the single id is wrapped in a one-element list.
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id.intValue()));
		// The syslog entry is written only after removeGztype returns, and either exception shows
		// its message and closes the window without refreshing the parent.
		try {
			bdGztypeManager.removeGztype(li);
			syslogManager.log(userid, username, selfuncid, "删除故障类型档案："
					+ func.getGztypename(), request.getRemoteAddr());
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
		BdGztypeForm GztypeForm = (BdGztypeForm) form;
		String sid;
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else {
			// Unlike dele, a missing or non-numeric id here falls back to id 1 instead of failing.
			sid = "1";
		}
		Integer id;
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = (Integer) 1;
		}
		BdGztypeManager bdGztypeManager = (BdGztypeManager) SpringHelper
				.getBean("bdGztypeManager");

		Bdgztype corp = bdGztypeManager.findById(id);
		if (corp != null) {
			GztypeForm.setGztypecode(corp.getGztypecode().trim());
			GztypeForm.setGztypename(corp.getGztypename().trim());
			GztypeForm.setGztypeid(corp.getGztypeid());
			GztypeForm.setFc(corp.getFc());
			String parentCode = "";
			// The parent code is the stored code minus its last two characters, so "010203" gives
			// "0102", while a code of two characters or fewer gives "".
			if (corp.getGztypecode().trim().length() > 2) {
				parentCode = corp.getGztypecode().trim().substring(0,
						corp.getGztypecode().trim().length() - 2);
			}
			GztypeForm.setParentId(parentCode);
			GztypeForm.setParentCode(parentCode);
			request.setAttribute("endFlag", corp.getGztypeend());
			this.getEvent(mapping, form, request, response);
		}
		// When no record is found the form fields and parentList stay unset, but the edit page is
		// still shown.
		request.setAttribute("from", "edit");
		return (mapping.findForward("bdgztypeedit"));
	}
}
