/*
 * Serves one Struts action for hierarchical type records that carry a code, name, level, end flag
 * and fc value. execute checks that a user is logged in, stores the user, function id and paging
 * values in instance fields, then dispatches on the "method" parameter to the list, add form,
 * save, edit form, edit save or delete handler. Codes nest in two-character steps: a code of four
 * or more characters is accepted only if the code two characters shorter passes the
 * parent-existence check. Each successful save or delete writes a system log entry, answers
 * through ServletUtil.NoAlertCloseRefreshParent and returns null instead of a forward.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdShcdtypeManager;
import com.velrorix.sbgl.entity.Bdshcdtype;
import com.velrorix.sbgl.struts.form.BdShcdtypeForm;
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

public class BdShcdtypeAction extends Action {

	/**
	 * These fields are set by execute on each request and read later by view and the save and
	 * delete handlers. They belong to the action instance, so they hold whatever the most recent
	 * execute stored.
	 */
	private Integer pagecurrent;
	private Integer pagesize;
	private String userid;
	private String username = "";
	private String selfuncid;

	/**
	 * Synchronized so that one request's user, function and paging values stay in the shared
	 * fields until its handler has finished reading them.
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		HttpSession session = request.getSession();
		// Without a userid in the session the request goes to the "unline" forward and nothing
		// else runs.
		if (session.getAttribute("userid") == null)
			return mapping.findForward("unline");

		userid = session.getAttribute("userid").toString();
		username = session.getAttribute("username").toString();

		// Reset on every request so a function id left by an earlier request is not logged against
		// this one.
		selfuncid = "";
		if (request.getParameter("selfuncid") != null)
			selfuncid = request.getParameter("selfuncid");

		request.setAttribute("selfuncid", selfuncid);

		// A missing "method" parameter means "list", and any value not matched below also ends up
		// in view.
		String sOper;
		if (request.getParameter("method") != null)
			sOper = request.getParameter("method");
		else
			sOper = "list";

		request.setAttribute("method", sOper);

		// A missing or non-numeric pageCurrent becomes 1, and pageSize falls back to 50 the same
		// way. For example, pageCurrent=abc gives page 1.
		if (request.getParameter("pageCurrent") != null) {
			try {
				pagecurrent = Integer.parseInt(request
						.getParameter("pageCurrent"));
			} catch (NumberFormatException ex) {
				pagecurrent = 1;
			}
		} else
			pagecurrent = 1;

		if (request.getParameter("pageSize") != null) {
			try {
				pagesize = Integer.parseInt(request.getParameter("pageSize"));
			} catch (NumberFormatException ex) {
				pagesize = 50;
			}
		} else
			pagesize = 50;
		request.setAttribute("pageCurrent", pagecurrent);

		// The add form gets the parent list and endFlag 1, and its code field is prefilled with
		// the parent code. With parentCode "01", the user starts from "01" and extends it, for
		// example to "0101".
		if (sOper.equals("add")) {
			request.setAttribute("from", "add");
			BdShcdtypeForm bForm = (BdShcdtypeForm) form;
			getEvent(mapping, form, request, response);
			request.setAttribute("endFlag", 1);
			String parentCode = "";
			if (request.getParameter("parentCode") != null)
				parentCode = request.getParameter("parentCode");
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);
			bForm.setShcdtypecode(parentCode);
			return mapping.findForward("add");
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
			return view(mapping, form, request, response);
		}

	}

	/**
	 * Puts every record from getAll into "parentList". It is called before each forward to the add
	 * or edit page, including the error returns, so the parent choices are always present.
	 */
	private void getEvent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdShcdtypeManager pubMga = (BdShcdtypeManager) SpringHelper
				.getBean("bdShcdtypeManager");
		List lFunc = pubMga.getAll();
		request.setAttribute("parentList", lFunc);

	}

	/**
	 * The key and keyword are passed unchanged, so either may be null. They are echoed back so the
	 * search form keeps them, and the same PageObject goes on the request for the paging controls.
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,

	HttpServletRequest request, HttpServletResponse response) {

		PageObject pageObject = new PageObject();

		String keyword = request.getParameter("keyword");
		String key = request.getParameter("key");

		pageObject.setPageSize(pagesize);
		pageObject.setPageCurrent(pagecurrent);

		BdShcdtypeManager bdShcdtypeManager = (BdShcdtypeManager) SpringHelper
				.getBean("bdShcdtypeManager");

		List lCorp = bdShcdtypeManager.getRecByKey(key, keyword, pageObject);

		request.setAttribute("pageObject", pageObject);
		request.setAttribute("shcdtypeList", lCorp);
		request.setAttribute("keyword", keyword);
		request.setAttribute("key", key);
		return mapping.findForward("list");

	}

	/**
	 * Runs three checks in order: duplicate code, duplicate name, then the parent code. The first
	 * one that fails returns to the add page with a single message and the parent list reloaded.
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,

	HttpServletRequest request, HttpServletResponse response) {

		BdShcdtypeForm corpForm = (BdShcdtypeForm) form;
		BdShcdtypeManager bdShcdtypeManager = (BdShcdtypeManager) SpringHelper
				.getBean("bdShcdtypeManager");

		// The trimmed code and name are the values that get checked and stored.
		String shcdtypecode = corpForm.getShcdtypecode().trim();
		String shcdtypename = corpForm.getShcdtypename().trim();
		ActionMessages errors = new ActionMessages();
		if (bdShcdtypeManager.recordExistByCode(shcdtypecode)) {
			errors.add("corperror", new ActionMessage("public.recordexist",
					shcdtypecode));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("add");
		}
		if (bdShcdtypeManager.recordExistByName(shcdtypename)) {
			errors.add("nameerror", new ActionMessage("public.recordexist",
					shcdtypename));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("add");
		}
		// For "010203" the parent checked is "0102". Codes shorter than four characters, such as
		// "01", skip the parent check.
		if (shcdtypecode.length() >= 4
				&& !bdShcdtypeManager.recordExistByCode(shcdtypecode.substring(
						0, shcdtypecode.length() - 2))) {
			errors.add(
					"corperror",
					new ActionMessage("error.systemerror", "上级编码"
							+ shcdtypecode.substring(0,
									shcdtypecode.length() - 2) + "不存在"));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("add");
		}

		Bdshcdtype corp = new Bdshcdtype();
		corp.setShcdtypecode(shcdtypecode);
		corp.setShcdtypename(shcdtypename);

		// A new record starts with end flag 1, dr 0 and fc 0, and is stamped with the current
		// time.
		corp.setShcdtypeend(1);
		corp.setDr((short) 0);
		corp.setFc((short) 0);
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		corp.setTs(ts);
		// The level is computed only after the code is set, because getCurrentLevel receives the
		// whole entity.
		corp.setShcdtypelevel(bdShcdtypeManager.getCurrentLevel(corp));
		// For a new record, the record's own code is passed as the second argument.
		bdShcdtypeManager.update(corp, shcdtypecode);

		request.setAttribute("method", "save");
		syslogManager.log(this.userid, this.username, this.selfuncid,
				"添加损坏程度分类档案：" + shcdtypename, request.getRemoteAddr());
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	/**
	 * Fails with a message if the record is gone, then checks the code with this record's id, then
	 * checks the parent. Only after all three checks pass are the fields copied and saved.
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,

	HttpServletRequest request, HttpServletResponse response) {

		BdShcdtypeForm corpForm = (BdShcdtypeForm) form;
		BdShcdtypeManager bdShcdtypeManager = (BdShcdtypeManager) SpringHelper
				.getBean("bdShcdtypeManager");
		Bdshcdtype shcdtypebean = null;
		if (corpForm.getShcdtypeid() != null) {
			shcdtypebean = bdShcdtypeManager.findById(corpForm.getShcdtypeid());
		}

		ActionMessages errors = new ActionMessages();
		if (corpForm.getShcdtypeid() == null || shcdtypebean == null) {
			errors.add("corperror", new ActionMessage("error.systemerror",
					"你要修改的信息不存在，信息已被删除！"));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("edit");
		}
		// The form code is passed here as entered, without trimming, together with this record's
		// id. A true result rejects the edit.
		if (bdShcdtypeManager.recordExistByCodeId(
				corpForm.getShcdtypecode(), corpForm.getShcdtypeid())) {
			errors.add("corperror", new ActionMessage("public.recordexist",
					corpForm.getShcdtypecode()));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("edit");
		}
		// The old code is captured before the setter below replaces it, so update receives both
		// the stored code and the new one.
		String oldCode = shcdtypebean.getShcdtypecode()
				.trim();

		String shcdtypecode = corpForm.getShcdtypecode().trim();
		// The two-character-shorter prefix is checked with this record's id. A false result
		// rejects the edit with the parent-code message.
		if (shcdtypecode.length() >= 4
				&& !bdShcdtypeManager.recordExistByCodeId(shcdtypecode
						.substring(0, shcdtypecode.length() - 2),
						corpForm.getShcdtypeid())) {
			errors.add(
					"corperror",
					new ActionMessage("error.systemerror", "上级编码"
							+ shcdtypecode.substring(0,
									shcdtypecode.length() - 2) + "不存在"));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("edit");
		}
		shcdtypebean.setShcdtypecode(shcdtypecode);
		shcdtypebean.setShcdtypename(corpForm.getShcdtypename());
		shcdtypebean.setShcdtypelevel(bdShcdtypeManager
				.getCurrentLevel(shcdtypebean));
		// When the end flag is 0, fc becomes 1 only if the form asks for 1 and getOprFc allows it;
		// otherwise it is 0. For any other end flag, the form's fc is stored unchanged.
		if (shcdtypebean.getShcdtypeend() == 0) {
			if (corpForm.getFc() == 1
					&& bdShcdtypeManager.getOprFc(shcdtypebean))
				shcdtypebean.setFc((short) 1);
			else
				shcdtypebean.setFc((short) 0);
		} else {
			shcdtypebean.setFc(corpForm.getFc());
		}
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		shcdtypebean.setTs(ts);
		bdShcdtypeManager.update(shcdtypebean, oldCode);

		syslogManager.log(this.userid, this.username, this.selfuncid,
				"修改损坏程度分类档案：" + corpForm.getShcdtypename(), request
						.getRemoteAddr());

		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// A missing or non-numeric id is rejected.
		String sid;
		if (request.getParameter("id") != null)
			sid = request.getParameter("id");
		else
			sid = "";

		Integer id;
		try {
			// An empty id, for example, throws here and the user gets the failure alert without
			// any database call.
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}

		BdShcdtypeManager bdShcdtypeManager = (BdShcdtypeManager) SpringHelper
				.getBean("bdShcdtypeManager");

		// The record is looked up first so that a missing id gets the alert and the record's name
		// is available for the log.
		Bdshcdtype func = bdShcdtypeManager.findById(id);
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id));
		// The log entry is written only if remove returns normally. Either exception shows its
		// message through alertClose, without the parent refresh.
		try {
			bdShcdtypeManager.remove(li);
			syslogManager.log(this.userid, this.username, this.selfuncid,
					"删除损坏程度分类档案：" + func.getShcdtypename(), request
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

		BdShcdtypeForm shcdtypeForm = (BdShcdtypeForm) form;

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

		BdShcdtypeManager bdShcdtypeManager = (BdShcdtypeManager) SpringHelper
				.getBean("bdShcdtypeManager");
		Bdshcdtype corp = bdShcdtypeManager.findById(id);

		// If no record matches, the form is left as bound and the edit page is still shown.
		if (corp != null) {
			shcdtypeForm
					.setShcdtypecode(corp.getShcdtypecode().trim());
			shcdtypeForm.setShcdtypename(corp.getShcdtypename().trim());
			shcdtypeForm.setShcdtypeid(corp.getShcdtypeid());
			shcdtypeForm.setFc(corp.getFc());
			String parentCode = "";
			// The parent is the code minus its last two characters, so "0102" gives "01". Codes of
			// two characters or fewer give an empty parent.
			if (corp.getShcdtypecode().trim().length() > 2)
				parentCode = corp.getShcdtypecode().trim().substring(0,
						corp.getShcdtypecode().trim().length() - 2);
			shcdtypeForm.setParentId(parentCode);
			shcdtypeForm.setParentCode(parentCode);
			// Passes the record's own end flag to the page, unlike add, which always uses 1.
			request.setAttribute("endFlag", corp.getShcdtypeend());
			getEvent(mapping, form, request, response);
		}

		request.setAttribute("from", "edit");
		return mapping.findForward("edit");
	}

}
