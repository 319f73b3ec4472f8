/*
 * Struts action that lists, adds, edits and deletes records of a hierarchical code table of
 * equipment function categories, choosing a handler from the "method" request parameter. execute
 * checks the session user and parses paging parameters into instance fields, then calls one
 * handler, which reads those fields along with userid, username and selfuncid. Because execute is
 * synchronized and the handlers run inside it, the shared fields hold one request's values for the
 * whole handler call. Codes grow in two-character steps: a code of length 4 or more needs a parent
 * equal to the code minus its last two characters.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdZnManager;
import com.velrorix.sbgl.entity.Bdzn;
import com.velrorix.sbgl.struts.form.BdZnForm;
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

public class BdZnAction extends Action {
	
	/**
	 * Set on every execute call before any handler runs; defaults are 1 and 50.
	 */
	private Integer pagecurrent;
	private Integer pagesize;
	/**
	 * Copied from the session in execute and passed to syslogManager by the save and delete
	 * handlers.
	 */
	private String userid;
	private String username = "";
//  以下是日志记录方面的东西
	private String selfuncid;
	
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		// A session without userid counts as logged out and goes to the "unline" forward.
		if (session.getAttribute("userid") == null)
		{
			return mapping.findForward("unline");
		}

		// username is read with toString, so it must be in the session whenever userid is.
		this.userid = session.getAttribute("userid").toString();
		this.username = session.getAttribute("username").toString();		
//		以下是日志记录方面的东西
		selfuncid = "";
		// selfuncid is echoed back as a request attribute and is written into every log entry.
		if (request.getParameter("selfuncid") != null)
		{
			selfuncid = request.getParameter("selfuncid");
		}
		request.setAttribute("selfuncid", selfuncid);
	    
		String sOper;
		// A missing method falls through to the final else branch, so it shows the list.
		if (request.getParameter("method") != null)
			sOper = request.getParameter("method");
		else
			sOper = "list";

		request.setAttribute("method", sOper);
		
		// A non-numeric pageCurrent such as "abc" becomes 1, and a bad pageSize becomes 50; values
		// such as 0 or -5 parse and are passed on unchanged.
		if (request.getParameter("pageCurrent") != null)
		{
			try{
				pagecurrent = Integer.parseInt(request.getParameter("pageCurrent").toString());
			}catch(NumberFormatException ex){
				pagecurrent = 1;
			}
		}else{
			pagecurrent = 1;
		}
		
		if (request.getParameter("pageSize") != null)
		{
			try{
				pagesize = Integer.parseInt(request.getParameter("pageSize").toString());
			}catch(NumberFormatException ex){
				pagesize = 50;
			}
		}else{
			pagesize = 50;
		}
		request.setAttribute("pageCurrent", pagecurrent);
		// The new code is prefilled with parentCode, e.g. parentCode=01 sets zncode, parentId and
		// parentCode to 01; with no parameter all three are empty.
		if (sOper.equals("add")) {
			request.setAttribute("from", "add");
			BdZnForm bForm = (BdZnForm)form;
			this.getEvent(mapping, form, request, response);
			request.setAttribute("endFlag", 1);
			
			String parentCode = "";
			if (request.getParameter("parentCode") != null) {
				parentCode = request.getParameter("parentCode").toString();
			}
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);
			bForm.setZncode(parentCode);
			
			return mapping.findForward("bdznadd");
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
			// Any unrecognised method value, including "list", ends here.
			return view(mapping, form, request, response);
		}
	}
	
	/**
	 * Loads every record into parentList, which each form page needs, including when a save fails
	 * and the form is shown again.
	 */
	private void getEvent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdZnManager pubMga;
		pubMga = (BdZnManager) SpringHelper.getBean("bdZnManager");
		List lFunc = pubMga.getAll();
		request.setAttribute("parentList", lFunc);
	}

	/**
	 * key and keyword stay null when absent and are passed as they are to getRecByKey, which also
	 * receives pageObject; the list page then reads pageObject from the request.
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		PageObject pageObject = new PageObject();
		String keyword = request.getParameter("keyword");
		String key = request.getParameter("key");
		pageObject.setPageSize(pagesize);
		pageObject.setPageCurrent(pagecurrent);
		BdZnManager bdZnManager = (BdZnManager) SpringHelper.getBean("bdZnManager");
		List lCorp = bdZnManager.getRecByKey(key, keyword, pageObject);
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("znList", lCorp);
		request.setAttribute("keyword", keyword);
		request.setAttribute("key", key);
		return mapping.findForward("bdznlist");
	}

	/**
	 * Checks run in order: duplicate code, duplicate name, missing parent. The first failure adds
	 * its error, reloads parentList and returns to bdznadd.
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdZnForm corpForm = (BdZnForm) form;
		BdZnManager bdZnManager = (BdZnManager) SpringHelper.getBean("bdZnManager");

		String zncode = corpForm.getZncode().trim();
		String znname = corpForm.getZnname().trim();

		ActionMessages errors = new ActionMessages();
	 // 验证当前保存的职能分类编码和名称是否重复	
		if (bdZnManager.recordExistByCode(zncode)) {
			errors.add("corperror", new ActionMessage(
					"public.recordexist", zncode));
			saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdznadd");
		}
		
		if (bdZnManager.recordExistByName(znname)) {
			errors.add("nameerror", new ActionMessage(
					"public.recordexist", znname));
			saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdznadd");
		}
		
		// For zncode 010203 the parent 0102 must exist; codes shorter than 4 characters, such as
		// 01 or 010, skip this check.
		if (zncode.length()>=4 && !bdZnManager.recordExistByCode(zncode.substring(0,zncode.length()-2)))
		{
			errors.add("corperror", new ActionMessage("error.systemerror", 
					"上级编码" + zncode.substring(0,zncode.length()-2)+"不存在"));
			saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdznadd");
		}
		
		Bdzn corp = new Bdzn();
		
		corp.setZncode(zncode);
		corp.setZnname(znname);
		// New records start with znend 1 and fc 0, and the manager derives znlevel from the
		// record.
		corp.setZnend(1);
		corp.setZnlevel(bdZnManager.getCurrentLevel(corp));
		corp.setDr((short) 0);
		corp.setFc((short) 0);
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		corp.setTs(ts);
		
		// On add the old-code argument is the same as the new code.
		bdZnManager.updateZn(corp, zncode);
		request.setAttribute("method", "save");
//		日志方面的东西
   	 	syslogManager.log(userid, username, selfuncid, "添加设备职能分类档案：" + znname, request.getRemoteAddr());
		// ServletUtil writes the response, so null is returned and Struts performs no forward.
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;

	}

	/**
	 * The record must still exist under the form's znid; otherwise the edit page is shown with an
	 * error.
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdZnForm corpForm = (BdZnForm) form;
		BdZnManager bdZnManager = (BdZnManager) SpringHelper.getBean("bdZnManager");		
		Bdzn znbean = null;
		if (corpForm.getZnid() != null){
			znbean = bdZnManager.findById(corpForm.getZnid());
		}
		
		ActionMessages errors = new ActionMessages();
		if (corpForm.getZnid() != null && znbean != null) {
			// The duplicate check takes both the trimmed code and znid.
			if (bdZnManager.recordExistByCodeId(corpForm.getZncode().trim(), corpForm.getZnid())) { 
				errors.add("corperror", new ActionMessage(
						"public.recordexist", corpForm.getZncode()));
				saveErrors(request, errors);
				this.getEvent(mapping, form, request, response);
				return mapping.findForward("bdznedit");
			} else {
				//修改前的编码	
				String oldCode = znbean.getZncode().trim();
				//修改后的编码
				String zncode = corpForm.getZncode().trim();
				// Editing the code to 0102 requires 01 to exist, checked by recordExistByCodeId
				// with the record's own id.
				if (zncode.length()>=4 && !bdZnManager.recordExistByCodeId(zncode.substring(0,zncode.length()-2),corpForm.getZnid()))
				{
					errors.add("corperror", new ActionMessage("error.systemerror", 
							"上级编码" + zncode.substring(0,zncode.length()-2)+"不存在"));
					saveErrors(request, errors);
					this.getEvent(mapping, form, request, response);
					return mapping.findForward("bdznedit");
				}
				// oldCode was captured before these setters overwrite the code, so updateZn
				// receives both the previous code and the new one.
				znbean.setZncode(corpForm.getZncode().trim());
				znbean.setZnname(corpForm.getZnname().trim());
				znbean.setZnlevel(bdZnManager.getCurrentLevel(znbean));
				//下级包含上级的处理
				if (znbean.getZnend()==0){
					if (corpForm.getFc()==1 && bdZnManager.getOprFc(znbean)){
						znbean.setFc((short)1);
					} else {
						znbean.setFc((short)0);
					}
				} else {
					znbean.setFc(corpForm.getFc());
				}
				Date ts = new Date();
				ts.setTime(System.currentTimeMillis());
				znbean.setTs(ts);
				
				bdZnManager.updateZn(znbean, oldCode);
//				日志方面的东西
		   	 	syslogManager.log(userid, username, selfuncid, "修改设备职能分类档案：" + corpForm.getZnname().trim(), request.getRemoteAddr());
		        ServletUtil.NoAlertCloseRefreshParent(response);
		        return null;
			}
		} else {
			errors.add("corperror", new ActionMessage("error.systemerror", 			
					"你要修改的信息不存在，信息已被删除！"));
			saveErrors(request, errors);
			this.getEvent(mapping, form, request, response);
			return mapping.findForward("bdznedit");			
		}
	}

	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		Integer id;
		// A missing or non-numeric id is rejected, and nothing is deleted.
		if (request.getParameter("id") != null){
			sid = request.getParameter("id").toString();
		} else {
			ServletUtil.alertClose(response, "信息已不存在，删除操作失败");
			return null;
		}
		
		try{
			id = Integer.parseInt(sid);
		}catch(NumberFormatException ex){
			ServletUtil.alertClose(response, "信息已不存在，删除操作失败");
			return null;
		}
		
		BdZnManager bdZnManager = (BdZnManager) SpringHelper.getBean("bdZnManager");
		// A record already gone reports failure and refreshes the parent page.
		Bdzn func = bdZnManager.findById(id);
		if (func == null)
		{
			ServletUtil.alertCloseRefreshParent(response,
					"信息已不存在，删除操作失败");
			return null;
		}
		
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id));
		// The log entry is written only after removeZn returns, so a DaoException or
		// RefrenceException shows its message and logs nothing.
		try {
			bdZnManager.removeZn(li);
//			日志方面的东西
	   	 	syslogManager.log(userid, username, selfuncid, "删除设备职能分类档案：" + func.getZnname().trim(), request.getRemoteAddr());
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

	/**
	 * A missing or non-numeric id falls back to 1.
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdZnForm znForm = (BdZnForm) form;
		String sid;
		Integer id;
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id").toString();
		} else {
			sid = "1";
		}
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = 1;
		}
		BdZnManager bdZnManager = (BdZnManager) SpringHelper.getBean("bdZnManager");
		Bdzn corp = bdZnManager.findById(id);
		if (corp != null) {
			znForm.setZncode(corp.getZncode().trim());
			znForm.setZnname(corp.getZnname().trim());
			znForm.setZnid(corp.getZnid());
			znForm.setFc(corp.getFc());

			String parentCode = "";
			// The parent code drops the last two characters, e.g. 0102 gives 01, while a code of 2
			// characters or fewer gives an empty parent.
			if (corp.getZncode().trim().length() > 2) {
				parentCode = corp.getZncode().trim().substring(0,
						corp.getZncode().trim().length() - 2);
			}
			znForm.setParentId(parentCode);
			znForm.setParentCode(parentCode);

			// If no record is found the form is left untouched, endFlag and parentList are not
			// set, and the edit page is still returned.
			request.setAttribute("endFlag", corp.getZnend());
			this.getEvent(mapping, form, request, response);
		}
		request.setAttribute("from", "edit");
		return mapping.findForward("bdznedit");
	}
	
}
