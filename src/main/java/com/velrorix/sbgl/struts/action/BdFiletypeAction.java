/*
 * Serves list, add, edit, save and delete requests for a flat list of file type records, choosing
 * the handler from the method parameter the same way BdDjflAction does. execute checks the session
 * and stores the operator, selfuncid and paging values in instance fields that view and the
 * logging calls read. The save handlers reject duplicates through BdFiletypeManager and return to
 * the form with errors. On success they write through updateFiletype, log the change and answer
 * with a close-and-refresh response. Neither parent codes nor levels are checked.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdFiletypeManager;
import com.velrorix.sbgl.entity.Bdfiletype;
import com.velrorix.sbgl.struts.form.BdFiletypeForm;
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

public class BdFiletypeAction extends Action {
	/**
	 * execute sets these fields on every request before dispatching, and because it is
	 * synchronized only one request at a time uses them on this instance.
	 */
	private Integer pagecurrent;
	private String userid;
	private String username = "";
	private String selfuncid;
	private Integer pagesize;
	
	/**
	 * A session without userid goes to the unline forward, and a missing or unknown method lists
	 * the records.
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		if (session.getAttribute("userid") == null)
			return mapping.findForward("unline");
		userid = session.getAttribute("userid").toString();//操作员ID
		username = session.getAttribute("username").toString();//操作员姓名
		
		// pageSize falls back to 50 and pageCurrent to 1 when either is missing or non-numeric.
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
		
		request.setAttribute("pageCurrent", pagecurrent);
		// The add page is shown without loading any list, unlike the add path in BdDjflAction.
		if(sOper.equals("add")){
			request.setAttribute("from","add");
			return mapping.findForward("bdfiletypeadd");	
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
	 * key and keyword may be null and are passed to getRecByKey as given; pageObject is exposed to
	 * the list page after the query has used it.
	 */
	public ActionForward view(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response){
		PageObject pageObject=new PageObject();
		String keyword=request.getParameter("keyword");  
		String key=request.getParameter("key");		
		pageObject.setPageSize(pagesize);
		pageObject.setPageCurrent(pagecurrent);
		BdFiletypeManager bdFiletypeManager=(BdFiletypeManager)SpringHelper.getBean("bdFiletypeManager");
		List lCorp=bdFiletypeManager.getRecByKey(key, keyword,pageObject);
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("filetypeList", lCorp);
		request.setAttribute("keyword",keyword);
		request.setAttribute("key",key);
		return mapping.findForward("bdfiletypelist");
	}
	
	public ActionForward addsave(ActionMapping mapping,ActionForm form,HttpServletRequest request,
			HttpServletResponse response) {
		BdFiletypeForm corpForm=(BdFiletypeForm)form;
		BdFiletypeManager bdFiletypeManager=(BdFiletypeManager)SpringHelper.getBean("bdFiletypeManager");
		String Filetypecode = corpForm.getFiletypecode().trim();
		String Filetypename = corpForm.getFiletypename().trim();
		// The code is checked before the name, and only the first duplicate found is reported. A
		// new record stores the trimmed values with fc 0 and dr 0.
		ActionMessages errors = new ActionMessages();
		if(bdFiletypeManager.recordExistByCode(Filetypecode)){
			errors.add("corperror", new ActionMessage("public.recordexist", Filetypecode));
			saveErrors(request, errors);
			return mapping.findForward("bdfiletypeadd");
		}
		if(bdFiletypeManager.recordExistByName(Filetypename)){
			errors.add("nameerror", new ActionMessage("public.recordexist", Filetypename));
			saveErrors(request, errors);
			return mapping.findForward("bdfiletypeadd");
		}
		Bdfiletype corp = new Bdfiletype();
		corp.setFiletypecode(Filetypecode);
		corp.setFiletypename(Filetypename);
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		corp.setTs(ts);
		corp.setDr((short) 0);
		corp.setFc((short) 0);
		bdFiletypeManager.updateFiletype(corp);
		request.setAttribute("method","save");
		syslogManager.log(userid, username, selfuncid, "添加文档分类档案：" + Filetypename, request.getRemoteAddr());
		// Returning null tells Struts that the response has already been written.
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}
	
	public ActionForward editsave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		BdFiletypeForm corpForm = (BdFiletypeForm) form;  
		BdFiletypeManager bdFiletypeManager=(BdFiletypeManager)SpringHelper.getBean("bdFiletypeManager");
		Bdfiletype Filetypebean=null;
		ActionMessages errors = new ActionMessages();
		// A null id and an id without a record get the same message on the edit page.
		if (corpForm.getFiletypeid() != null){
			Filetypebean = bdFiletypeManager.findById(corpForm.getFiletypeid());//从数据库中获得要修改的记录
		}
		if(corpForm.getFiletypeid() == null || Filetypebean == null){
			errors.add("corperror", new ActionMessage("error.systemerror", "你要修改的信息不存在，可能已被其他用户删除！"));
			saveErrors(request, errors);
			return mapping.findForward("bdfiletypeedit");
		}
		// recordExistByCodeId receives the trimmed code together with the edited id, and a true
		// result rejects the change.
		if(bdFiletypeManager.recordExistByCodeId(corpForm.getFiletypecode().trim(), corpForm.getFiletypeid())){
			errors.add("corperror", new ActionMessage("public.recordexist", corpForm.getFiletypecode()));
			saveErrors(request, errors);
			return mapping.findForward("bdfiletypeedit");
		}
		// The code is stored trimmed, as on add; fc is copied as it is and has no end-node rule as in
		// BdDjflAction.
		Filetypebean.setFiletypecode(corpForm.getFiletypecode().trim());//赋值
		Filetypebean.setFiletypename(corpForm.getFiletypename());
		Filetypebean.setFc(corpForm.getFc());
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		Filetypebean.setTs(ts);
		bdFiletypeManager.updateFiletype(Filetypebean);
		syslogManager.log(userid, username, selfuncid, "修改文档分类档案：" + Filetypebean.getFiletypename(), request.getRemoteAddr());
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	/**
	 * A missing or non-numeric id ends the request with a message and deletes nothing.
	 */
	public ActionForward dele(ActionMapping mapping , ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		if(request.getParameter("id")!=null){
			sid=request.getParameter("id");
		}else{
			// The empty string makes Integer.parseInt throw NumberFormatException, so one catch
			// handles both a missing id and a non-numeric one.
			sid="";
		}
		Integer id;
		try{
			 id=Integer.parseInt(sid);
		}
		catch(NumberFormatException ex){
			 ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			 return null;
		}
		BdFiletypeManager bdFiletypeManager=(BdFiletypeManager)SpringHelper.getBean("bdFiletypeManager");  
		// If removal throws either exception, its message is shown and the dialog closes without
		// refreshing; only a normal removal is logged and refreshes the parent.
		Bdfiletype func =bdFiletypeManager.findById(id);
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}  
		List<Integer>li=new ArrayList<>(1);
		li.add(new Integer(id));
		try {
			 bdFiletypeManager.removeFiletype(li);
			 syslogManager.log(userid, username, selfuncid, "删除文档分类档案：" + func.getFiletypename(), request.getRemoteAddr());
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
		BdFiletypeForm FiletypeForm=(BdFiletypeForm)form; 
		String sid;
		// A missing or non-numeric id loads record 1, and an id with no record opens the edit page
		// with the form unchanged.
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
		BdFiletypeManager bdFiletypeManager=(BdFiletypeManager)SpringHelper.getBean("bdFiletypeManager");
		Bdfiletype corp=bdFiletypeManager.findById(id); 
		if (corp != null) {
			// The stored code and name are trimmed into the form, and fc and the id are copied so
			// that editsave can find the record again.
			FiletypeForm.setFiletypecode(corp.getFiletypecode().trim());  
			FiletypeForm.setFiletypename(corp.getFiletypename().trim());
			FiletypeForm.setFiletypeid(corp.getFiletypeid());
			FiletypeForm.setFc(corp.getFc());
		}			
		request.setAttribute("from","edit");
		return mapping.findForward("bdfiletypeedit");	
	}
}
