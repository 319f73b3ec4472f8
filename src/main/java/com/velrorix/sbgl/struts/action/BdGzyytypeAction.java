/*
 * Struts action that lists, adds, edits and deletes Bdgzyytype records, whose codes form a
 * hierarchy where a record's parent code is its own code minus the last two characters. execute
 * reads the session user, the selfuncid, the paging values and the "method" parameter. It stores
 * these in instance fields and then hands off to one handler. The save, edit-save and delete
 * handlers write through BdGzyytypeManager and record a syslogManager entry. They then write a
 * close-and-refresh script straight to the response and return null, so Struts does not forward.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdGzyytypeManager;
import com.velrorix.sbgl.entity.Bdgzyytype;
import com.velrorix.sbgl.struts.form.BdGzyytypeForm;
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

public class BdGzyytypeAction extends Action {
	
	/**
	 * Per-request values that execute sets and that the handlers and log calls read; they live on
	 * the shared Action instance, and execute is synchronized so that only one request at a time
	 * sets and reads them.
	 */
	private Integer pagecurrent;
	private Integer pagesize;
	private String userid;
	private String username = "";
	private String selfuncid;
	
	/**
	 * Synchronized across all requests this action serves, because the fields above are
	 * overwritten on every call.
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	HttpServletResponse response) {
		HttpSession session = request.getSession();
		// A session without userid is sent to the "unline" forward; a session with userid must
		// also hold username, since toString is called on it directly.
		if(session.getAttribute("userid") == null) return mapping.findForward("unline");
		userid = session.getAttribute("userid").toString();
		username = session.getAttribute("username").toString();
		selfuncid = "";
		if(request.getParameter("selfuncid") != null){
			selfuncid = request.getParameter("selfuncid");
		}
		request.setAttribute("selfuncid",selfuncid);
		String sOper;
		// A missing method means "list", and any value not matched below also ends in view.
		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}
		request.setAttribute("method", sOper);

		// A non-numeric pageCurrent such as "abc" falls back to 1, and a bad pageSize falls back
		// to 50; numbers are used as parsed, with no range check.
		if(request.getParameter("pageCurrent") != null){
			try{
				pagecurrent = Integer.parseInt(request.getParameter("pageCurrent"));
			}catch(NumberFormatException e){
				pagecurrent = 1;
			}
		}else{
			pagecurrent = 1;
		}
		if(request.getParameter("pageSize") != null){
			try{
				pagesize = Integer.parseInt(request.getParameter("pageSize"));
			}catch(NumberFormatException e){
				pagesize = 50;
			}
		}else{
			pagesize = 50;
		}
		request.setAttribute("pageCurrent",pagecurrent);

		// Prepares an empty add form: the code field is prefilled with the parent code, so the
		// user extends it, and endFlag 1 marks the new record as a leaf.
		if (sOper.equals("add")) {
			request.setAttribute("from","add");
			BdGzyytypeForm bForm = (BdGzyytypeForm) form;
			getEvent(mapping, form, request, response);
			request.setAttribute("endFlag",1);
			String parentCode = "";
			if(request.getParameter("parentCode") != null){
				parentCode = request.getParameter("parentCode");
			}
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);
			bForm.setGzyytypecode(parentCode);
			return mapping.findForward("bdgzyytypeadd");
		} else if (sOper.equals("save")) {
			request.setAttribute("from","add");
			return addsave(mapping, form, request, response);
		} else if (sOper.equals("edit")) {
			request.setAttribute("from","edit");
			return edit(mapping, form, request, response);
		} else if (sOper.equals("editsave")) {
			request.setAttribute("from","edit");
			return editsave(mapping, form, request, response);
		} else if (sOper.equals("dele")) {
			return dele(mapping, form, request, response);
		} else {
			return view(mapping, form, request, response);
		}
	}

	/**
	 * 上级类型数据源
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 */
	private void getEvent(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response) {
		// Loads every record as "parentList" for the parent selector; every path that shows the
		// add or edit page calls this, because the page needs the list.
		BdGzyytypeManager pubMga = (BdGzyytypeManager)SpringHelper.getBean("bdGzyytypeManager");
		List lFunc = pubMga.getAll();
		request.setAttribute("parentList",lFunc);
	}
	
	/**
	 * 信息显示
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	HttpServletResponse response) {
		PageObject pageObject = new PageObject();
		String keyword = request.getParameter("keyword");
		String key = request.getParameter("key");
		pageObject.setPageSize(pagesize);
		pageObject.setPageCurrent(pagecurrent);
		BdGzyytypeManager bdGzyytypeManager = (BdGzyytypeManager)SpringHelper.getBean("bdGzyytypeManager");
		// key and keyword may be null when absent; pageObject carries the page size and current
		// page in, and is then put on the request for the list page.
		List lCorp = bdGzyytypeManager.getRecByKey(key,keyword,pageObject);
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("gzyytypeList", lCorp);
		request.setAttribute("keyword", keyword);
		request.setAttribute("key", key);
		return mapping.findForward("bdgzyytypelist");
	}
	
	/**
	 * 添加信息保存
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	HttpServletResponse response) {
		BdGzyytypeForm corpForm = (BdGzyytypeForm) form;
		BdGzyytypeManager bdGzyytypeManager = (BdGzyytypeManager)SpringHelper.getBean("bdGzyytypeManager");
		// Code and name are trimmed before the duplicate checks and before storing.
		String Gzyytypecode = corpForm.getGzyytypecode().trim();
		String Gzyytypename = corpForm.getGzyytypename().trim();
		ActionMessages errors = new ActionMessages();
		// The code is checked before the name, so when both duplicate, only the code error is
		// shown; each failure returns to the add page with parentList reloaded.
		if (bdGzyytypeManager.recordExistByCode(Gzyytypecode)) {
			errors.add("corperror", new ActionMessage("public.recordexist",Gzyytypecode));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdgzyytypeadd");
		}
		if (bdGzyytypeManager.recordExistByName(Gzyytypename)) {
			errors.add("nameerror", new ActionMessage("public.recordexist",Gzyytypename));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdgzyytypeadd");
		}
		
		//看上级是否存在
		if(Gzyytypecode.length() >= 4){
			if(!bdGzyytypeManager.recordExistByCode(Gzyytypecode.substring(0,Gzyytypecode.length() - 2))){
				errors.add("corperror",new ActionMessage("error.systemerror","上级编码" + Gzyytypecode.substring(0,Gzyytypecode.length() - 2) + "不存在"));
				saveErrors(request, errors);
				getEvent(mapping, form, request, response);
				return mapping.findForward("bdgzyytypeadd");
			}
		}
		
		Bdgzyytype corp = new Bdgzyytype();
		corp.setGzyytypecode(Gzyytypecode);
		corp.setGzyytypename(Gzyytypename);
		// New records start as leaves (end 1) with dr and fc 0, and the manager derives the level
		// from the record.
		corp.setGzyytypeend(1);
		corp.setGzyytypelevel(bdGzyytypeManager.getCurrentLevel(corp));
		corp.setDr((short) 0);
		corp.setFc((short) 0);
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		corp.setTs(ts);
		// The new code is passed as the "old" code, since a new record has no earlier code;
		// editsave passes the pre-edit code to the same method.
		bdGzyytypeManager.updateGzyytype(corp, Gzyytypecode);
		request.setAttribute("method","save");
		syslogManager.log(userid,username,selfuncid,"添加故障原因类型档案：" + Gzyytypename,request.getRemoteAddr());
		// The response is written here, so null is returned and Struts forwards nowhere.
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}
	
	/**
	 * 修改信息保存
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	HttpServletResponse response) {
		BdGzyytypeForm corpForm = (BdGzyytypeForm) form;
		BdGzyytypeManager bdGzyytypeManager = (BdGzyytypeManager)SpringHelper.getBean("bdGzyytypeManager");
		Bdgzyytype Gzyytypebean = null;
		// Looks up the record only when the form has an id; a missing id or an unknown id both
		// return to the edit page with an error.
		if(corpForm.getGzyytypeid() != null){
			Gzyytypebean = bdGzyytypeManager.findById(corpForm.getGzyytypeid());
		}
		ActionMessages errors = new ActionMessages();
		if(corpForm.getGzyytypeid() == null  || Gzyytypebean == null){
			errors.add("corperror", new ActionMessage("error.systemerror", "你要修改的信息不存在，信息已被删除！"));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdgzyytypeedit");
		}
		// The duplicate-code check passes the record's own id along with the trimmed code.
		if (bdGzyytypeManager.recordExistByCodeId(corpForm.getGzyytypecode().trim(),corpForm.getGzyytypeid())) {
			errors.add("corperror", new ActionMessage("public.recordexist",corpForm.getGzyytypecode().trim()));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdgzyytypeedit");
		}
		// The stored code is captured before the bean is overwritten, so updateGzyytype gets both
		// the old code and the new one.
		String oldCode = Gzyytypebean.getGzyytypecode().trim();
		String Gzyytypecode = corpForm.getGzyytypecode().trim();
		//看上级是否存在
		if(Gzyytypecode.length() >= 4){
			if(!bdGzyytypeManager.recordExistByCodeId(Gzyytypecode.substring(0,Gzyytypecode.length() - 2),corpForm.getGzyytypeid())){
				errors.add("corperror",new ActionMessage("error.systemerror","上级编码" + Gzyytypecode.substring(0,Gzyytypecode.length() - 2) + "不存在"));
				saveErrors(request, errors);
				getEvent(mapping, form, request, response);
				return mapping.findForward("bdgzyytypeedit");
			}
		}
		Gzyytypebean.setGzyytypecode(Gzyytypecode);
		// The name is stored as submitted here, without the trim that addsave applies.
		Gzyytypebean.setGzyytypename(corpForm.getGzyytypename());
		Gzyytypebean.setGzyytypelevel(bdGzyytypeManager.getCurrentLevel(Gzyytypebean));
		//如果当前是末级，可以设置禁用，如果是非末级判断它的所有末级的禁用状态
		if(Gzyytypebean.getGzyytypeend().intValue() == 0){
			if(corpForm.getFc() == 1 && bdGzyytypeManager.getOprFc(Gzyytypebean)){
				Gzyytypebean.setFc((short)1);
			}else{
				Gzyytypebean.setFc((short)0);
			}
		}else{
			Gzyytypebean.setFc(corpForm.getFc());
		}
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		Gzyytypebean.setTs(ts);
		bdGzyytypeManager.updateGzyytype(Gzyytypebean, oldCode);
		// The log entry is written only after updateGzyytype returns.
		syslogManager.log(userid,username,selfuncid,"修改故障原因类型档案：" + corpForm.getGzyytypename(),request.getRemoteAddr());
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}
	
	/**
	 * 删除信息
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	HttpServletResponse response) {
		String sid;
		Integer id;
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else {
			// A missing or non-numeric id deletes nothing.
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}
		// A non-numeric id such as "x" gets the same "no longer exists" alert as a missing id or a
		// missing record.
		try{
			 id = Integer.parseInt(sid);
		}catch ( NumberFormatException ex ){
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}
		BdGzyytypeManager bdGzyytypeManager = (BdGzyytypeManager) SpringHelper.getBean("bdGzyytypeManager");
		Bdgzyytype func = bdGzyytypeManager.findById(id);
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}
		// removeGzyytype takes a list; a one-element list deletes just this record.
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id));
		try {
			bdGzyytypeManager.removeGzyytype(li);
			// The log entry is written only after removal succeeds.
			syslogManager.log(userid, username, selfuncid,"删除故障原因类型档案：" + func.getGzyytypename(),request.getRemoteAddr());
		} catch(DaoException e) {
			ServletUtil.alertClose(response, e.getMessage());
			return null;
		} catch(RefrenceException e) {
			ServletUtil.alertClose(response, e.getMessage());
			return null;
		}
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}
	
	/**
	 * 修改信息显示
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	HttpServletResponse response) {
		BdGzyytypeForm GzyytypeForm = (BdGzyytypeForm) form;
		String sid;
		Integer id;
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else {
			// A missing or non-numeric id falls back to id 1 rather than failing.
			sid = "1";
		}
		try{
			 id = Integer.parseInt(sid);
		}catch ( NumberFormatException ex ){
			id = 1;
		}
		BdGzyytypeManager bdGzyytypeManager = (BdGzyytypeManager) SpringHelper.getBean("bdGzyytypeManager");
		Bdgzyytype corp = bdGzyytypeManager.findById(id);
		// When no record matches, the form is left untouched and parentList is not loaded, but the
		// edit page is still shown.
		if (corp != null) {
			GzyytypeForm.setGzyytypecode(corp.getGzyytypecode().trim());
			GzyytypeForm.setGzyytypename(corp.getGzyytypename().trim());
			GzyytypeForm.setGzyytypeid(corp.getGzyytypeid());
			GzyytypeForm.setFc(corp.getFc());
			String parentCode = "";
			// The parent code drops the last two characters, e.g. "0102" gives "01"; codes of two
			// characters or fewer get an empty parent.
			if(corp.getGzyytypecode().trim().length() > 2){
				parentCode = corp.getGzyytypecode().trim().substring(0,corp.getGzyytypecode().trim().length() - 2);
			}
			GzyytypeForm.setParentId(parentCode);
			GzyytypeForm.setParentCode(parentCode);
			// endFlag lets the edit page tell leaves from non-leaves, which matters for the fc
			// rule in editsave.
			request.setAttribute("endFlag",corp.getGzyytypeend());
			getEvent(mapping, form, request, response);
		}
		request.setAttribute("from","edit");
		return mapping.findForward("bdgzyytypeedit");
	}
	
}
