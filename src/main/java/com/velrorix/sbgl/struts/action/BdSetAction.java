/*
 * Serves the Bdsettype record screens for one corp: the list, the add and edit forms, saving, and
 * deletion. execute checks the session, keeps the user, function id and corpid from the request in
 * instance fields, and dispatches on the method parameter, defaulting to the list view. The list
 * and every duplicate check are scoped by that corpid, and a new record is tied to it through a
 * BdCorp that holds only the id. Data access goes through BdSetManager from Spring, and successful
 * saves and deletes write a syslog entry and reply with a ServletUtil script rather than a
 * forward.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.entity.BdCorp;
import com.velrorix.sbgl.business.BdSetManager;
import com.velrorix.sbgl.entity.Bdsettype;
import com.velrorix.sbgl.struts.form.BdSetForm;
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
 * Fields hold request values between execute and the handlers. execute is synchronized, so they
 * stay fixed while one request's handler runs.
 */
public class BdSetAction extends Action {
	
	String corpid = "";
	private Integer pagesize;
	private String userid;
	private String username = "";
	private String selfuncid;

	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		

		 HttpSession session = request.getSession();
		 // With no userid in the session, the request goes to the unline forward.
		 if (session.getAttribute("userid")==null){
			 return mapping.findForward("unline");
		 }
	
		this.userid = session.getAttribute("userid").toString();
		this.username = session.getAttribute("username").toString();
		this.selfuncid = "";
		if (request.getParameter("selfuncid") != null) this.selfuncid = request.getParameter("selfuncid");
		request.setAttribute("selfuncid", this.selfuncid);
		
		this.corpid = "";
		// corpid defaults to an empty string and is echoed to the page; view, addsave and editsave
		// all pass it to the manager.
		if (request.getParameter("corpid") != null) this.corpid = request.getParameter("corpid");
		request.setAttribute("corpid", this.corpid);
		
		String sOper;
		if (request.getParameter("method") != null)
			sOper = request.getParameter("method");
		else
			sOper = "list";
		
		// A missing or non-numeric pageSize gives 50.
		if (request.getParameter("pageSize") != null){
			 try {
				 pagesize = Integer.parseInt(request.getParameter("pageSize"));
		         } catch ( java.lang.NumberFormatException ex ) {
		        	 pagesize = 50;
		         }
		    } else 
		    	pagesize = 50;
		
		// add goes straight to the form with no preparation, and any method other than the five
		// named here shows the list.
		if (sOper.equals("add")) 
			return mapping.findForward("bdsetadd");
		else if (sOper.equals("save")) 
			return addsave(mapping, form, request, response);
		else if (sOper.equals("edit"))
			return edit(mapping, form, request, response);
		else if (sOper.equals("editsave"))
			return editsave(mapping, form, request, response);
		else if (sOper.equals("dele")) 
			return dele(mapping, form, request, response);
		else
			return view(mapping, form, request, response); 
	}
	
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdSetManager bdSetManager = (BdSetManager) SpringHelper.getBean("bdSetManager");
		// Only records of the current corpid are listed.
		List lFunc = bdSetManager.getRecByKey(this.corpid);
		request.setAttribute("setList",lFunc);
		request.setAttribute("corpid", this.corpid);
        return mapping.findForward("bdsetlist"); 
	}
	
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdSetForm funcForm = (BdSetForm) form;
		BdSetManager bdSetManager = (BdSetManager) SpringHelper.getBean("bdSetManager");
		String pksettype = funcForm.getPksettype().trim(), settypename = funcForm.getSettypename().trim();
		ActionMessages errors=new ActionMessages();
		// The code is checked before the name, both only within corpid. Either duplicate returns
		// to the add page with its message and writes nothing.
		if (bdSetManager.recordExistByCode(pksettype,this.corpid)) {	            
        	errors.add("corperror", new ActionMessage("public.recordexist",pksettype));
        	saveErrors(request, errors);
        	return mapping.findForward("bdsetadd");
        }
        
        if (bdSetManager.recordExistByName(settypename,this.corpid)){
        	errors.add("nameerror", new ActionMessage("public.recordexist",settypename));
        	saveErrors(request, errors);
        	return mapping.findForward("bdsetadd");
        }

		Bdsettype func = new Bdsettype();
		// Only the corp id is set on the BdCorp, which links the new record to the current corp.
		BdCorp corp=new BdCorp();
		corp.setCorpid(this.corpid);
		func.setBdCorp(corp);
		func.setPksettype(pksettype);
		func.setSettypename(settypename);
		
		// New records here always start with setend 1, setlevel 1, dr and fc 0, and the current
		// time as ts.
		func.setSetend(1);
		
		func.setSetlevel(1);
		func.setDr(Integer.valueOf(0).shortValue());
		func.setFc(Integer.valueOf(0).shortValue());
		Date ts = new Date();
        ts.setTime(System.currentTimeMillis());
        func.setTs(ts);
        
		bdSetManager.updateSet(func);
		syslogManager.log(this.userid, this.username, this.selfuncid, ("添加装置分类档案："+settypename), request.getRemoteAddr());
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}
	
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		BdSetForm funcForm = (BdSetForm) form;
		BdSetManager bdSetManager = (BdSetManager) SpringHelper.getBean("bdSetManager");
		Bdsettype func = null;
		if (funcForm.getSettypeid() != null) {
			func = bdSetManager.findById(funcForm.getSettypeid());
			// An unknown settypeid sets method to editsaveerror and then reaches the not-found
			// branch below.
			if (func == null) {
				request.setAttribute("method", "editsaveerror");
		        
			}
		}
		 ActionMessages errors=new ActionMessages();
		if (funcForm.getSettypeid() != null && func != null) {
			// On a duplicate code within the corp, the submitted code and name are copied onto the
			// loaded bean so the edit page, which reads bdsettype, shows the user's input.
			// updateSet is not called on this path.
			if (bdSetManager.recordExistByCodeId(funcForm.getPksettype(),funcForm.getSettypeid(),this.corpid)){
				func.setPksettype(funcForm.getPksettype());
				func.setSettypename(funcForm.getSettypename());
				request.setAttribute("bdsettype",func);
	            errors.add("corperror", new ActionMessage("public.recordexist",funcForm.getPksettype()));
	            saveErrors(request, errors);
				return mapping.findForward("bdsetedit");
			}
	                
			func.setPksettype(funcForm.getPksettype());
			func.setSettypename(funcForm.getSettypename());
			// fc is stored as the form sends it.
			func.setFc(funcForm.getFc());
			Date ts = new Date();
	        ts.setTime(System.currentTimeMillis());
	        func.setTs(ts);
	        
			bdSetManager.updateSet(func);
			syslogManager.log(this.userid, this.username, this.selfuncid, ("修改装置分类档案："+funcForm.getSettypename()), request.getRemoteAddr());
			ServletUtil.NoAlertCloseRefreshParent(response);
			return null;
			
		} else{
	        errors.add("corperror", new ActionMessage("error.systemerror", "你要修改的信息不存在，信息已被删除！"));
	        saveErrors(request, errors);  

	        return mapping.findForward("bdsetedit");
		}
		
	}
	
	/**
	 * A missing, non-numeric or unknown id alerts and refreshes the parent. DaoException or
	 * RefrenceException shows its message and closes without a refresh, and the log entry follows
	 * only a successful removeSet.
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		if (request.getParameter("id")!=null) 
			sid = request.getParameter("id");
		 else sid="";
		 Integer id;
		 try {
			 id = Integer.parseInt(sid);
		 } catch(java.lang.NumberFormatException ex) {
			 ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			 return null;
		 }
		BdSetManager bdSetManager = (BdSetManager) SpringHelper.getBean("bdSetManager");
		Bdsettype func = bdSetManager.findById(id);
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}

		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id));
		try {
			bdSetManager.removeSet(li);
			syslogManager.log(this.userid, this.username, this.selfuncid, ("删除装置分类档案："+func.getSettypename()), request.getRemoteAddr());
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
	 * A missing or non-numeric id falls back to 1. The found record, or null, goes to the page as
	 * bdsettype, and its fc fills the form only when a record is found.
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdSetForm corpForm = (BdSetForm) form;
		
		 String sid;
		if (request.getParameter("id")!=null) 
			sid = request.getParameter("id");
		 else sid="1";
		 Integer id;

		 try {
			 id = Integer.parseInt(sid);
		 } catch(java.lang.NumberFormatException ex) {
			 id = 1;
		 }
		BdSetManager bdSetManager = (BdSetManager) SpringHelper.getBean("bdSetManager");
		Bdsettype func = bdSetManager.findById(id);
		request.setAttribute("bdsettype", func);
		if (func != null)
			corpForm.setFc(func.getFc());
		// settypeid is the parsed id even when no record was found.
		request.setAttribute("settypeid", id);
		
		return mapping.findForward("bdsetedit");
	}

}
