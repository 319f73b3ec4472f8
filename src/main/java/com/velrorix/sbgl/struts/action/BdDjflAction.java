/*
 * Serves list, add, edit, save and delete requests for a tree of classification records whose
 * codes grow by two characters per level, and picks the handler from the method parameter. execute
 * checks the session and copies the operator ID, name, selfuncid and paging values into instance
 * fields, which the handlers then read for paging and logging. The save handlers validate through
 * BdDjflManager. On failure they return to the form with errors and the parentList that getEvent
 * loads. On success they write the record, log it and write a close-and-refresh response instead
 * of forwarding.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdDjflManager;
import com.velrorix.sbgl.entity.Bddjfl;
import com.velrorix.sbgl.struts.form.BdDjflForm;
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

public class BdDjflAction extends Action {
	/**
	 * execute sets these fields on every request before it calls a handler; because execute is
	 * synchronized, only one request at a time sets and reads them on this instance.
	 */
	private Integer pagecurrent;
	private Integer pagesize;
	private String userid;
	private String username = "";
	private String selfuncid;
	
	/**
	 * A session without userid goes to the unline forward. A missing method means list, and any
	 * value other than the five handled ones also falls through to view.
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		if (session.getAttribute("userid") == null)
			return mapping.findForward("unline");
		userid = session.getAttribute("userid").toString();//操作员ID
		username = session.getAttribute("username").toString();//操作员姓名
		
		selfuncid = "";
		if(request.getParameter("selfuncid") != null)
			selfuncid = request.getParameter("selfuncid");
		request.setAttribute("selfuncid", selfuncid);
		
		String sOper ;  
		if(request.getParameter("method")!=null){
			sOper= request.getParameter("method"); 
		}else{
			sOper="list";
		}
		request.setAttribute("method", sOper);
		// A missing or non-numeric pageCurrent gives page 1, and pageSize gives 50 the same way,
		// so pageSize=abc lists 50 rows.
		if(request.getParameter("pageCurrent")!=null){	
			try{
			    pagecurrent=Integer.parseInt(request.getParameter("pageCurrent"));
			}
			catch(NumberFormatException ex){
			    pagecurrent=1;
			}
		}else{
			pagecurrent=1;
		}
		if(request.getParameter("pageSize")!=null){	
			try{
			    pagesize=Integer.parseInt(request.getParameter("pageSize"));
			}
			catch(NumberFormatException ex){
			    pagesize=50;
			}
		}else{
			pagesize=50;
		}
		request.setAttribute("pageCurrent", pagecurrent);
		
		// Prepares a new record under parentCode: the code field starts as the parent's code, so
		// parentCode 01 starts the code as 01 for the user to extend, for example to 0101. endFlag
		// 1 matches the djflend of 1 that addsave stores.
		if(sOper.equals("add")){
			request.setAttribute("from","add");
			BdDjflForm bForm=(BdDjflForm)form; 
			getEvent(mapping, form, request, response);
			request.setAttribute("endFlag", 1);
			String parentCode = "";
			if(request.getParameter("parentCode") != null)
				parentCode = request.getParameter("parentCode");
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);			
			bForm.setDjflcode(parentCode);
			
			return mapping.findForward("bddjfladd");	
		}
		if(sOper.equals("save")){	
			request.setAttribute("from","add");
			return addsave(mapping,form,request,response);
		}
		if(sOper.equals("edit")){	
			request.setAttribute("from","edit");
			return edit(mapping,form,request,response);
		}
		if(sOper.equals("editsave")){	
			request.setAttribute("from","edit");
			return editsave(mapping,form,request,response);
		}
		if(sOper.equals("dele")){	
			return dele(mapping,form,request,response);
		}
		return view(mapping,form,request,response);
	}
	
	/**
	 * Loads every record into parentList for the add and edit pages; each failure path in the save
	 * handlers calls this before returning to its form.
	 */
	private void getEvent(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response){
		BdDjflManager pubMga=(BdDjflManager)SpringHelper.getBean("bdDjflManager");	
		List lFunc=pubMga.getAll();
		request.setAttribute("parentList",lFunc);
	}
	
	/**
	 * key and keyword pass to getRecByKey as given and may be null; the same pageObject that
	 * carries size and page number is exposed to the list page after the query.
	 */
	public ActionForward view(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response){
		PageObject pageObject=new PageObject();
		String keyword=request.getParameter("keyword");  
		String key=request.getParameter("key");
		
		pageObject.setPageSize(pagesize);
		pageObject.setPageCurrent(pagecurrent);
		BdDjflManager bdDjflManager=(BdDjflManager)SpringHelper.getBean("bdDjflManager");
		List lCorp=bdDjflManager.getRecByKey(key, keyword,pageObject);
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("djflList", lCorp);
		request.setAttribute("keyword",keyword);
		request.setAttribute("key",key);
		return mapping.findForward("bddjfllist");
	} 
	
	public ActionForward addsave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		BdDjflForm corpForm = (BdDjflForm) form;
		BdDjflManager bdDjflManager=(BdDjflManager)SpringHelper.getBean("bdDjflManager");
		String Djflcode = corpForm.getDjflcode().trim();
		String Djflname = corpForm.getDjflname().trim();
		
		// Checks run in the order code, name, parent; the first failure returns to the add page
		// with a single message and a reloaded parentList.
		ActionMessages errors = new ActionMessages();
		if(bdDjflManager.recordExistByCode(Djflcode)){
			errors.add("corperror", new ActionMessage("public.recordexist", Djflcode));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);//加载相应信息
			return mapping.findForward("bddjfladd");
		}
		if(bdDjflManager.recordExistByName(Djflname)){
			errors.add("nameerror", new ActionMessage("public.recordexist", Djflname));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);//加载相应信息
			return mapping.findForward("bddjfladd");
		}
		// A code of four or more characters needs a parent whose code is the same minus its last
		// two characters, so 010203 requires 0102. Codes shorter than four skip this check.
		if(Djflcode.length() >= 4 && !bdDjflManager.recordExistByCode(Djflcode.substring(0,  Djflcode.length() - 2))){
			errors.add("corperror", new ActionMessage("error.systemerror", "上级编码" + Djflcode.substring(0,  Djflcode.length() - 2) + "不存在"));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);//加载相应信息
			return mapping.findForward("bddjfladd");
		}
		Bddjfl corp = new Bddjfl();
		
		//设置结构层次
		corp.setDjflcode(Djflcode);
		corp.setDjflname(Djflname);
		// A new record is stored as an end node with fc 0 and dr 0. The manager derives its level
		// from the record, so the code has to be set first.
		corp.setDjflend(1);//默认为末级
		corp.setDjfllevel(bdDjflManager.getCurrentLevel(corp));//第几级
		corp.setDr((short) 0);
		corp.setFc((short) 0);//默认不库存
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		corp.setTs(ts);
		// Here the second argument is the new code itself, while editsave passes the code read
		// before the change.
		bdDjflManager.updateDjfl(corp, Djflcode);
		request.setAttribute("method","save");
		
		syslogManager.log(userid, username, selfuncid, "添加动静分类档案：" + Djflname, request.getRemoteAddr());
		// The response already holds the close-and-refresh output, so returning null keeps Struts
		// from forwarding.
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}
	
	public ActionForward editsave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		BdDjflForm corpForm = (BdDjflForm) form;  
		BdDjflManager bdDjflManager=(BdDjflManager)SpringHelper.getBean("bdDjflManager");
		Bddjfl Djflbean=null;
		ActionMessages errors = new ActionMessages();
		// A null id and an id with no record both reach the edit page with the same not-found
		// message.
		if (corpForm.getDjflid() != null){
			Djflbean = bdDjflManager.findById(corpForm.getDjflid());//从数据库中获得要修改的记录
		}
		if(corpForm.getDjflid() == null || Djflbean == null){
			errors.add("corperror", new ActionMessage("error.systemerror", "你要修改的信息不存在，信息已被删除！"));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);//加载相应信息
			return mapping.findForward("bddjfledit");
		}
		if(bdDjflManager.recordExistByCodeId(corpForm.getDjflcode().trim(), corpForm.getDjflid())){
			errors.add("corperror", new ActionMessage("public.recordexist", corpForm.getDjflcode()));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);//加载相应信息
			return mapping.findForward("bddjfledit");
		}
		// oldCode is read before setDjflcode overwrites it, and it is then passed to updateDjfl.
		String oldCode = Djflbean.getDjflcode().trim();
		String Djflcode = corpForm.getDjflcode().trim();
		// Applies the parent rule from addsave through recordExistByCodeId with the edited
		// record's id; changing a code to 0305 is rejected when that call returns false for 03.
		if(Djflcode.length() >= 4 && !bdDjflManager.recordExistByCodeId(Djflcode.substring(0,  Djflcode.length() - 2), corpForm.getDjflid())){
			errors.add("corperror", new ActionMessage("error.systemerror", "上级编码" + Djflcode.substring(0,  Djflcode.length() - 2) + "不存在"));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);//加载相应信息
			return mapping.findForward("bddjfledit");
		}
		
		//设置结构层次
		Djflbean.setDjflcode(Djflcode);
		Djflbean.setDjflname(corpForm.getDjflname());
		Djflbean.setDjfllevel(bdDjflManager.getCurrentLevel(Djflbean));//第几级
		// A record with djflend 0 gets fc 1 only when the form asks for 1 and getOprFc returns
		// true for it; otherwise it gets 0. Any other djflend takes the form's fc unchanged.
		if(Djflbean.getDjflend() == 0){//不为末极
			if(corpForm.getFc() == 1 && bdDjflManager.getOprFc(Djflbean))//验证
				Djflbean.setFc((short) 1);
			else
				Djflbean.setFc((short) 0);
		}else{
			Djflbean.setFc(corpForm.getFc());//是否库存
		}
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		Djflbean.setTs(ts);
		bdDjflManager.updateDjfl(Djflbean, oldCode);
		syslogManager.log(userid, username, selfuncid, "修改动静分类档案：" + corpForm.getDjflname(), request.getRemoteAddr());
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	public ActionForward dele(ActionMapping mapping , ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// A missing or non-numeric id closes the dialog without deleting anything.
		String sid;
		if(request.getParameter("id")!=null){
			sid=request.getParameter("id");
		}else{
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}
		Integer id;
		try{
			 id=Integer.parseInt(sid);
		}
		catch(NumberFormatException ex){
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}
		BdDjflManager bdDjflManager=(BdDjflManager)SpringHelper.getBean("bdDjflManager");  
		// A record that is already gone is reported like a bad id. If removal throws either
		// exception, its message is shown and the dialog closes without refreshing the parent; the
		// log entry is written only when removal returns normally.
		Bddjfl func =bdDjflManager.findById(id);
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}  
		List<Integer>li=new ArrayList<>(1);
		li.add(new Integer(id));
		try {
			 bdDjflManager.removeDjfl(li);
			 syslogManager.log(userid, username, selfuncid, "删除动静分类档案：" + func.getDjflname(), request.getRemoteAddr());
		}
		catch (DaoException e) {
	    	ServletUtil.alertClose(response,e.getMessage()); 
			return null;
		} 
		catch (RefrenceException e) {
			ServletUtil.alertClose(response,e.getMessage()); 
			return null;
		}
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;	
	}

	
	public ActionForward edit(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response){
		BdDjflForm DjflForm=(BdDjflForm)form; 
		String sid;
		// A missing or non-numeric id loads record 1. If the id has no record, the edit page opens
		// with the form as it arrived.
		if(request.getParameter("id")!=null){
			sid=request.getParameter("id");
		}else{
			sid="1";
		}
		Integer id;
		try{
			 id=Integer.parseInt(sid);
		}
		catch(NumberFormatException ex){
			 id=1;   
		}
		BdDjflManager bdDjflManager=(BdDjflManager)SpringHelper.getBean("bdDjflManager");
		Bddjfl corp=bdDjflManager.findById(id); 
		if (corp != null) {
			DjflForm.setDjflcode(corp.getDjflcode().trim());  
			DjflForm.setDjflname(corp.getDjflname().trim());
			String parentCode = "";
			// The parent code is the stored code minus its last two characters, so 0102 gives 01;
			// a code of two characters or fewer gets an empty parent.
			if(corp.getDjflcode().trim().length() > 2){
				parentCode = corp.getDjflcode().trim().substring(0, corp.getDjflcode().trim().length() - 2);
			}
			DjflForm.setParentId(parentCode);
			DjflForm.setParentCode(parentCode);
			request.setAttribute("endFlag", corp.getDjflend());
			getEvent(mapping, form, request, response);//加载相应信息
			DjflForm.setFc(corp.getFc());
			DjflForm.setDjflid(corp.getDjflid());
		}			
		request.setAttribute("from","edit");
		return mapping.findForward("bddjfledit");	
	}
}
