/*
 * Handles the list, add, save, edit, edit-save and delete requests for Bdzcfl records. It uses a
 * Struts Action, choosing the operation from the "method" parameter. Codes form a hierarchy: a
 * record's parent code is its own code with the last two characters removed. Every save path
 * validates its input and, on any failure, re-renders the add or edit form with errors and the
 * full record list reloaded by getEvent. Successful writes are logged through syslogManager. They
 * then write a close-and-refresh-parent response directly and return null, so Struts performs no
 * forward.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdZcflManager;
import com.velrorix.sbgl.entity.Bdzcfl;
import com.velrorix.sbgl.struts.form.BdZcflForm;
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

public class BdZcflAction extends Action {
	private Integer pagecurrent;

	private Integer pagesize;

	private String userid;

	private String username="";

	private String selfuncid;

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		HttpSession session = request.getSession();
		// A session without "userid" goes to the "unline" forward before anything else runs.
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		String userid = session.getAttribute("userid").toString();
		
		
		// Calls toString on the session attribute, so a session holding "userid" but not
		// "username" throws NullPointerException here.
		String username=session.getAttribute("username").toString();

		String selfuncid = selectedFuncid(request);
		// Echoed back so the rendered page can pass selfuncid on with its next request.
		request.setAttribute("selfuncid", selfuncid);

		String sOper;
		// A missing method means "list", and any unrecognised value also reaches view through the
		// final else branch.
		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}

		request.setAttribute("method", sOper);

		// Falls back to 1 when the parameter is missing or not a number.
		Integer pagecurrent = intParameter(request, "pageCurrent", 1);

		request.setAttribute("pageCurrent", pagecurrent);

		// The add form gets endFlag 1 because new records are always created as leaves. The code
		// field is prefilled with parentCode, so the user only types the suffix.
		if (sOper.equals("add")) {
			request.setAttribute("from", "add");
			BdZcflForm bForm = (BdZcflForm) form;
			getEvent(mapping, form, request, response);
			

			request.setAttribute("endFlag", 1);
			String parentCode = "";
			if (request.getParameter("parentCode") != null) {
				parentCode = request.getParameter("parentCode");
			}
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);
			bForm.setZcflcode(parentCode);

			return mapping.findForward("bdzcfladd");
		} else if (sOper.equals("save")) { // 保存函数
			request.setAttribute("from", "add");
			return addsave(mapping, form, request, response);
		}

		else if (sOper.equals("edit")) { // 编辑函数
			request.setAttribute("from", "edit");
			return edit(mapping, form, request, response);
		} else if (sOper.equals("editsave")) { // 编辑保存
			request.setAttribute("from", "edit");
			return editsave(mapping, form, request, response);
		} else if (sOper.equals("dele")) {
			return dele(mapping, form, request, response);
		}

		else { // 直接访问
			return view(mapping, form, request, response);
		}

	}

	/**
	 * Throws NullPointerException when the attribute is absent, since toString is called on the
	 * looked-up value.
	 */
	private String sessionValue(HttpServletRequest request, String name) {
		return request.getSession().getAttribute(name).toString();
	}

	/**
	 * Returns "" rather than null, so the result can be stored as an attribute and logged without
	 * a null check.
	 */
	private String selectedFuncid(HttpServletRequest request) {
		String value = request.getParameter("selfuncid");
		return value != null ? value : "";
	}

	/**
	 * For example "12" gives 12, while a missing value or "x" gives defaultValue.
	 */
	private Integer intParameter(HttpServletRequest request, String name, int defaultValue) {
		String value = request.getParameter(name);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException ex) {
			return defaultValue;
		}
	}

	/**
	 * Loads every record into "parentList" for the form's parent selector; each path that shows
	 * the add or edit form calls this first.
	 */
	private void getEvent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdZcflManager pubMga = (BdZcflManager) SpringHelper.getBean("bdZcflManager");
		List lFunc =pubMga.getAll();
		request.setAttribute("parentList", lFunc);

	}

	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		PageObject pageObject = new PageObject();
		
		String keyword=request.getParameter("keyword");
		String key=request.getParameter("key");

		// Page size defaults to 50 and page number to 1. key and keyword are passed through
		// unchanged and may be null.
		pageObject.setPageSize(intParameter(request, "pageSize", 50));
		pageObject.setPageCurrent(intParameter(request, "pageCurrent", 1));
		BdZcflManager bdZcflManager=(BdZcflManager)SpringHelper.getBean("bdZcflManager");
		List lCorp=bdZcflManager.getRecByKey(key,keyword,pageObject);
		
		// The same pageObject passed to getRecByKey is exposed, so the page sees whatever paging
		// state the manager left on it.
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("zcflList", lCorp);
		request.setAttribute("keyword", keyword);
		request.setAttribute("key", key);
		
		return mapping.findForward("bdzcfllist");

	}

	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdZcflForm corpForm = (BdZcflForm) form;
		
		BdZcflManager bdZcflManager=(BdZcflManager)SpringHelper.getBean("bdZcflManager");
		
		String zcflcode = corpForm.getZcflcode().trim();
		String zcflname=corpForm.getZcflname().trim();
		
		ActionMessages errors = new ActionMessages();
		
		// Validation order is duplicate code, then duplicate name, then parent existence; the
		// first failure stops the save.
		if (bdZcflManager.recordExistByCode(zcflcode)) {
			errors.add("corperror", new ActionMessage(
					"public.recordexist", zcflcode));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdzcfladd");
			
		}
		//检测名称是否存在
		if (bdZcflManager.recordExistByName(zcflname)) {
			errors.add("nameerror", new ActionMessage(
					"public.recordexist", zcflname));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdzcfladd");
			
		}
		
		// Codes of four or more characters need an existing parent, e.g. "010203" requires "0102".
		// Two-character codes such as "01" are top-level and skip this check.
		if (zcflcode.length()>=4) {
			if (!bdZcflManager.recordExistByCode(zcflcode.substring(0,zcflcode.length()-2)))
			{
				errors.add("corperror", new ActionMessage(
						"error.systemerror","上级编码"+zcflcode.substring(0, zcflcode.length()-2)+"不存在"));
				saveErrors(request, errors);
				getEvent(mapping, form, request, response);
				return mapping.findForward("bdzcfladd");
			}
				
		}

		Bdzcfl corp = new Bdzcfl();
		
		corp.setZcflcode(zcflcode);
		
		corp.setZcflname(zcflname);
		corp.setZcflend(1); //只能添加末级结点

		// getCurrentLevel receives the bean, so the code must already be set on it at this point.
		corp.setZcfllevel(bdZcflManager.getCurrentLevel(corp));
		
		// dr and fc both start at 0 for a new record.
		corp.setDr((short) 0);
		corp.setFc((short)0);

		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());

		corp.setTs(ts);
		// For a new record the code passed as the second argument is the same as the record's own
		// code.
		bdZcflManager.updateZcfl(corp,zcflcode);
		request.setAttribute("method", "save");

		syslogManager.log(sessionValue(request, "userid"),sessionValue(request, "username"),selectedFuncid(request),"添加资产分类档案："+zcflname,request.getRemoteAddr());
		
		// Output is written straight to the response, hence the null return instead of a forward.
		ServletUtil.NoAlertCloseRefreshParent(response);

		return null;
	}

	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		BdZcflForm corpForm = (BdZcflForm) form;
		BdZcflManager bdZcflManager=(BdZcflManager)SpringHelper.getBean("bdZcflManager");
		Bdzcfl Zcflbean = null;
		ActionMessages errors = new ActionMessages();
		if (corpForm.getZcflid()!=null)
			Zcflbean=bdZcflManager.findById(corpForm.getZcflid());
		
		// Covers both a form without an id and an id whose record has since been deleted.
		if (corpForm.getZcflid() == null || Zcflbean==null) {
			errors.add("corperror", new ActionMessage(
					"error.systemerror", "你要修改的信息不存在，信息已被删除！"));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdzcfledit");
			
		}
		
		// Rejects the edited code when recordExistByCodeId reports it for this id, showing the
		// duplicate-code message.
		if (bdZcflManager.recordExistByCodeId(corpForm.getZcflcode().trim(), corpForm.getZcflid())) {
			errors.add("corperror", new ActionMessage(
					"public.recordexist", corpForm.getZcflcode()));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdzcfledit");
		}
		
		// Captured before the bean's code is overwritten, so updateZcfl can be told which code the
		// record had.
		String oldCode=Zcflbean.getZcflcode().trim();
		
		String Zcflcode=corpForm.getZcflcode().trim();
		
			// Same two-character parent rule as in addsave, but checked through
			// recordExistByCodeId with the edited record's id.
			if (Zcflcode.length()>=4) {
				if (!bdZcflManager.recordExistByCodeId(Zcflcode.substring(0,Zcflcode.length()-2),corpForm.getZcflid()))
				{
					errors.add("corperror", new ActionMessage(
							"error.systemerror","上级编码"+Zcflcode.substring(0, Zcflcode.length()-2)+"不存在"));
					saveErrors(request, errors);
					getEvent(mapping, form, request, response);
					return mapping.findForward("bdzcfledit");
				}
					
			}

		Zcflbean.setZcflcode(Zcflcode);
		
		Zcflbean.setZcflname(corpForm.getZcflname());

		// Level is recomputed because the code, and so the depth, may have changed.
		Zcflbean.setZcfllevel(bdZcflManager.getCurrentLevel(Zcflbean));

		// With zcflend 0, a form fc of 1 becomes 1 only if getOprFc approves. A leaf record
		// (zcflend not 0) takes the form's fc as given.
		if (Zcflbean.getZcflend().intValue()==0)//非终点处理方式；
		{
			//非终点节点只有在输入为1且允许时才置为1，否则置为0
			if (corpForm.getFc().shortValue()==1 && bdZcflManager.getOprFc(Zcflbean))
			{
				Zcflbean.setFc((short)1);
			}
			else
				Zcflbean.setFc((short)0);
		}
		else
		{
			Zcflbean.setFc(corpForm.getFc());
		}
		
		Date ts=new Date();
		ts.setTime(System.currentTimeMillis());
		
		Zcflbean.setTs(ts);
		
		
		// oldCode lets the manager locate records stored under the previous code when the code
		// changes.
		bdZcflManager.updateZcfl(Zcflbean,oldCode);
		
		syslogManager.log(sessionValue(request, "userid"), sessionValue(request, "username"),selectedFuncid(request),"修改资产分类档案："+corpForm.getZcflname(), request.getRemoteAddr());
		
		ServletUtil.NoAlertCloseRefreshParent(response);
		
		return null;

	}

	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// A missing or non-numeric id is treated as a record that no longer exists.
		String sid;
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		}else 
			sid=null;
		// Integer.parseInt(null) also throws NumberFormatException, so the missing-id case lands
		// in the catch below.
		Integer id;
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = null;
		}
		BdZcflManager bdZcflManager=(BdZcflManager)SpringHelper.getBean("bdZcflManager");
		Bdzcfl func=id == null ? null : bdZcflManager.findById(id);
		if (func==null)
		{
			ServletUtil.alertCloseRefreshParent(response,"信息已不存在，删除操作失败");
			return null;
		}
		
		// removeZcfl takes a list of ids, so the single id is wrapped in one.
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id));
		
		// The log entry is written only when removal succeeds. Either exception shows its message
		// and closes without refreshing the parent.
		try {
			bdZcflManager.removeZcfl(li);
			syslogManager.log(sessionValue(request, "userid"),sessionValue(request, "username"),selectedFuncid(request),"删除资产分类档案："+func.getZcflname(),request.getRemoteAddr());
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
		BdZcflForm zcflForm = (BdZcflForm) form;
		String sid;
		// A missing or non-numeric id falls back to 1 rather than reporting an error.
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		}else 
			sid="1";
		Integer id;
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = 1;
		}

		BdZcflManager bdZcflManager=(BdZcflManager)SpringHelper.getBean("bdZcflManager");
		Bdzcfl corp = bdZcflManager.findById(id);

		// When no record is found, the form is left untouched and parentList is not loaded, but
		// the edit page is still shown.
		if (corp != null) {

			zcflForm.setZcflcode(corp.getZcflcode().trim());
			zcflForm.setZcflname(corp.getZcflname().trim());
			zcflForm.setZcflid(corp.getZcflid());
			zcflForm.setFc(corp.getFc());
			
			String parentCode = "";
			// The parent is the code without its last two characters, e.g. "0102" gives "01".
			// Codes of two characters or fewer, like "01", get "".
			if (corp.getZcflcode().trim().length()>2)
				parentCode = corp.getZcflcode().trim().substring(0,
						corp.getZcflcode().trim().length() - 2);
			
			zcflForm.setParentId(parentCode);
			zcflForm.setParentCode(parentCode);

			// Passes the record's zcflend to the page, unlike add, which always uses 1.
			request.setAttribute("endFlag", corp.getZcflend());
			getEvent(mapping, form, request, response);
		}
		
		request.setAttribute("from", "edit");

		return mapping.findForward("bdzcfledit");

	}
}
