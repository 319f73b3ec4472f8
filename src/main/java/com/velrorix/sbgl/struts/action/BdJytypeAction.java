/*
 * Serves the Jytype record screens of a Struts 1 web app: a paged, searchable list, the add and
 * edit forms, saving new and changed records, and deletion. execute checks the session, stores the
 * user, function id and paging values in instance fields, then dispatches on the method parameter
 * to one handler. Each handler gets BdJytypeManager from Spring for data access. Every return to
 * the add or edit page first calls getEvent, which puts the full record list into the request for
 * the parent selector. A code's parent is the code without its last two characters, and successful
 * saves and deletes write a syslog entry and answer with a ServletUtil script instead of a
 * forward.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdJytypeManager;
import com.velrorix.sbgl.entity.Bdjytype;
import com.velrorix.sbgl.struts.form.BdJytypeForm;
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
 * The fields below carry per-request values from execute to the handlers. execute is synchronized,
 * so one request's values stay in place while its handler runs.
 */
public class BdJytypeAction extends Action {
	private Integer pagecurrent;
	private Integer pagesize;
	private String userid;
	private String username = "";
	private String selfuncid;
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		HttpSession session = request.getSession();
		 
		 // Without a userid in the session the request goes to the unline forward before any
		 // parameter is read.
		 if (session.getAttribute("userid")==null){
			 return mapping.findForward("unline");
		 }
		
		this.userid = session.getAttribute("userid").toString();
		this.username = session.getAttribute("username").toString();
		
		this.selfuncid = "";
		// selfuncid defaults to an empty string, is echoed to the page and is passed to every
		// syslog call.
		if (request.getParameter("selfuncid") != null) this.selfuncid = request.getParameter("selfuncid");
		request.setAttribute("selfuncid", this.selfuncid);
		
		String sOper;
		// A missing method parameter means list, which reaches view like any value not matched
		// below.
		if (request.getParameter("method") != null)
			sOper = request.getParameter("method");
		else
			sOper = "list";
		request.setAttribute("method", sOper);
		
		// A missing or non-numeric paging value falls back to page 1 and 50 rows, so
		// pageCurrent=abc gives 1.
		if (request.getParameter("pageCurrent") != null){
			 try {
				 pagecurrent = Integer.parseInt(request.getParameter("pageCurrent"));
		         } catch ( java.lang.NumberFormatException ex ) {
		        	 pagecurrent = 1;
		         }
		    } else 
		    	pagecurrent = 1;
		 if (request.getParameter("pageSize") != null){
			 try {
				 pagesize = Integer.parseInt(request.getParameter("pageSize"));
		         } catch ( java.lang.NumberFormatException ex ) {
		        	 pagesize = 50;
		         }
		    } else 
		    	pagesize = 50;
		 request.setAttribute("pageCurrent", pagecurrent); 
		// For add, the chosen parent code is copied into parentId, parentCode and the code field,
		// so a child under 01 starts as 01 and the user appends its own two characters; endFlag 1
		// goes to the page.
		if (sOper.equals("add")){
			request.setAttribute("from", "add");
			BdJytypeForm bForm = (BdJytypeForm) form;
			getEvent(mapping, form, request, response);
			request.setAttribute("endFlag",Integer.valueOf(1));
			String	parentCode="";
			if (request.getParameter("parentCode") != null)
				 parentCode = request.getParameter("parentCode");
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);
			bForm.setJytypecode(parentCode);
			return mapping.findForward("bdjytypeadd");
		} else if (sOper.equals("save")){
			request.setAttribute("from", "add");
			return addsave(mapping, form, request, response);
		} else if (sOper.equals("edit")){
			request.setAttribute("from", "edit");
			return edit(mapping, form, request, response);
		} else if (sOper.equals("editsave")) {
			request.setAttribute("from", "edit");
			return editsave(mapping, form, request, response);
		} else if (sOper.equals("dele")) 
			return dele(mapping, form, request, response);
		else  
			return view(mapping, form, request, response); 
	}
	
	/**
	 * Loads every record through getAll into parentList, which the add and edit pages read for the
	 * parent selector, so each path that shows those pages calls this first.
	 */
	private void getEvent(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		
		 BdJytypeManager pubMga = (BdJytypeManager)SpringHelper.getBean("bdJytypeManager");
		 
		//获取全部检验类型，供选择上级
		  List lFunc = pubMga.getAll();
	      
	      request.setAttribute("parentList", lFunc);

	}
	
	/**
	 * Lists records matching key and keyword one page at a time, using the pageSize and
	 * pageCurrent that execute parsed. key and keyword go back to the page so the search form
	 * keeps them.
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		PageObject pageObject = new PageObject();
		
		String keyword = request.getParameter("keyword"), key = request.getParameter("key");
		pageObject.setPageSize(pagesize);
		pageObject.setPageCurrent(pagecurrent);		
		
		BdJytypeManager bdJytypeManager = (BdJytypeManager) SpringHelper.getBean("bdJytypeManager");
		
		
		
		List lCorp = bdJytypeManager.getRecByKey(key,keyword,pageObject);
		
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("jytypeList",lCorp);
		request.setAttribute("keyword", keyword);
	    request.setAttribute("key", key);
		return mapping.findForward("bdjytypelist");
	}
	
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		 
		 BdJytypeForm corpForm = (BdJytypeForm) form;
		 BdJytypeManager bdJytypeManager = (BdJytypeManager) SpringHelper.getBean("bdJytypeManager");
		 String Jytypecode = corpForm.getJytypecode().trim();
		 String Jytypename = corpForm.getJytypename().trim();
		 ActionMessages errors=new ActionMessages();
		 
		 // Checks run in the order code, name, parent. The first failure stores its message,
		 // reloads parentList and returns to the add page, so nothing is written.
		 if (bdJytypeManager.recordExistByCode(Jytypecode)) {	            
	        	errors.add("corperror", new ActionMessage("public.recordexist",Jytypecode));
	        	saveErrors(request, errors);
	        	
	        	getEvent(mapping, form, request, response);
	        	return mapping.findForward("bdjytypeadd");
	        }
	        
	        if (bdJytypeManager.recordExistByName(Jytypename)){
	        	errors.add("nameerror", new ActionMessage("public.recordexist",Jytypename));
	        	saveErrors(request, errors);
	        	
	        	getEvent(mapping, form, request, response);
	        	return mapping.findForward("bdjytypeadd");
	        }
	        
	        //编码每级两位，非顶级编码须存在去掉末两位的上级编码
	        if (Jytypecode.length() >= 4 && !bdJytypeManager.recordExistByCode(Jytypecode.substring(0, Jytypecode.length() - 2))) {
				// For example, code 010203 needs 0102 to exist, while codes of two or three
				// characters skip this check.
				errors.add("corperror", new ActionMessage("error.systemerror", "上级编码" + Jytypecode.substring(0, Jytypecode.length() - 2) + "不存在"));
				saveErrors(request, errors);

				getEvent(mapping, form, request, response);
				return mapping.findForward("bdjytypeadd");
			}
			
			Bdjytype corp = new Bdjytype();
			corp.setJytypecode(Jytypecode);
			corp.setJytypename(Jytypename);
			
			// A new record starts with jytypeend 1, and its level is computed by the manager from
			// the bean after code and name are set.
			corp.setJytypeend(1);
			
			corp.setJytypelevel(bdJytypeManager.getCurrentLevel(corp));
		        
				corp.setDr(Integer.valueOf(0).shortValue());
				corp.setFc(Integer.valueOf(0).shortValue());
				Date ts = new Date();
		        ts.setTime(System.currentTimeMillis());
		        corp.setTs(ts);
	            // The new code itself is passed as the second argument, where editsave passes the
	            // code the record had before editing.
	            bdJytypeManager.updateJytype(corp, Jytypecode);
			
	        request.setAttribute("method", "save");
			syslogManager.log(userid, username, selfuncid,"添加检验类型档案："+Jytypename, request.getRemoteAddr());
			// Returning null tells Struts not to forward, because ServletUtil has already written
			// the response.
			ServletUtil.NoAlertCloseRefreshParent(response);
			return null;
			
	}
	
	/**
	 * Saves an edited record found by jytypeid. A missing id, or a record that no longer exists,
	 * sends the edit page back with an error.
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		BdJytypeForm corpForm = (BdJytypeForm) form;
		 BdJytypeManager bdJytypeManager = (BdJytypeManager) SpringHelper.getBean("bdJytypeManager");
		
		 Bdjytype Jytypebean = null;
		
		 if (corpForm.getJytypeid() != null){
			 Jytypebean = bdJytypeManager.findById(corpForm.getJytypeid());
		 }
		 
		 ActionMessages errors=new ActionMessages();
		 
		 
		 
		if (corpForm.getJytypeid() != null && Jytypebean != null) {
			 
			 // The trimmed code and the record's own id go to recordExistByCodeId, and a hit
			 // returns to the edit page before anything changes.
			 if (bdJytypeManager.recordExistByCodeId(corpForm.getJytypecode().trim(),corpForm.getJytypeid())) {	            
		        	errors.add("corperror", new ActionMessage("public.recordexist",corpForm.getJytypecode()));
		        	saveErrors(request, errors);
		        	
		        	getEvent(mapping, form, request, response);
		        	return mapping.findForward("bdjytypeedit");
		        }
			 
			 // oldCode is read before the bean's code is overwritten below, and it is passed to
			 // updateJytype with the changed bean.
			 String oldCode=Jytypebean.getJytypecode().trim();
			 String Jytypecode = corpForm.getJytypecode().trim();
			 // The parent rule from addsave applies again, checked here through
			 // recordExistByCodeId with the record's id; code 0105, for example, needs 01.
			 if (Jytypecode.length() >= 4 && !bdJytypeManager.recordExistByCodeId(Jytypecode.substring(0, Jytypecode.length() - 2),corpForm.getJytypeid())) {
					errors.add("corperror", new ActionMessage("error.systemerror", "上级编码" + Jytypecode.substring(0, Jytypecode.length() - 2) + "不存在"));
					saveErrors(request, errors);

					getEvent(mapping, form, request, response);
					return mapping.findForward("bdjytypeedit");
				}
			 
			 Jytypebean.setJytypecode(Jytypecode);
			 Jytypebean.setJytypename(corpForm.getJytypename());
			 
			 
			 Jytypebean.setJytypelevel(bdJytypeManager.getCurrentLevel(Jytypebean));
	        
	                
	        // fc depends on jytypeend. When jytypeend is 0, a requested fc of 1 is kept only if
	        // getOprFc returns true for the bean, and any other case stores 0. For every other
	        // jytypeend the form's fc is stored as sent.
	        if (Jytypebean.getJytypeend()==0){
	        	if(corpForm.getFc()==1){
					if(bdJytypeManager.getOprFc(Jytypebean)){
						Jytypebean.setFc(Integer.valueOf(1).shortValue());
					}else{
						Jytypebean.setFc(Integer.valueOf(0).shortValue());
					}
				}else{
					Jytypebean.setFc(Integer.valueOf(0).shortValue());
				}
				
	        }else{
	        	Jytypebean.setFc(corpForm.getFc());
	        }
				
			Date ts = new Date();
	        ts.setTime(System.currentTimeMillis());
	        Jytypebean.setTs(ts);

	        bdJytypeManager.updateJytype(Jytypebean, oldCode);
	                    
	        syslogManager.log(userid, username, selfuncid,"修改检验类型档案："+corpForm.getJytypename(), request.getRemoteAddr());
	        ServletUtil.NoAlertCloseRefreshParent(response);
	        return null;
		}else{
		        
	        errors.add("corperror", new ActionMessage("error.systemerror", "你要修改的信息不存在，信息已被删除！"));
	        saveErrors(request, errors);  
	        
	        getEvent(mapping, form, request, response);
	        return mapping.findForward("bdjytypeedit");
		}
		
	}
	
	/**
	 * Deletes one record by the id parameter. A missing or non-numeric id and an id with no record
	 * give the same alert and refresh of the parent window.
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
		
		BdJytypeManager bdJytypeManager = (BdJytypeManager) SpringHelper.getBean("bdJytypeManager");
		Bdjytype func = bdJytypeManager.findById(id);
		
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}
		
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id));
		// The syslog entry is written only after removeJytype returns. Either exception shows its
		// message and closes without refreshing the parent.
		try {
			bdJytypeManager.removeJytype(li);
			syslogManager.log(this.userid, this.username, this.selfuncid, ("删除检验类型档案："+func.getJytypename()), request.getRemoteAddr());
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
		BdJytypeForm JytypeForm = (BdJytypeForm) form;
		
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
		BdJytypeManager bdJytypeManager = (BdJytypeManager) SpringHelper.getBean("bdJytypeManager");
		Bdjytype corp = bdJytypeManager.findById(id);
		if (corp!=null ) {
				JytypeForm.setJytypecode(corp.getJytypecode().trim());
				JytypeForm.setJytypename(corp.getJytypename().trim());
				JytypeForm.setJytypeid(corp.getJytypeid());
				JytypeForm.setFc(corp.getFc());
				String parentCode="";
				// The parent code is the stored code minus its last two characters, so 0102 gives
				// 01, and codes of two characters or fewer get an empty parent.
				if(corp.getJytypecode().trim().length()>2){
					parentCode =corp.getJytypecode().trim().substring(0, corp.getJytypecode().trim().length()-2);
				}
				JytypeForm.setParentId(parentCode);
				JytypeForm.setParentCode(parentCode);
		       // When no record is found, the form stays unfilled and neither endFlag nor
		       // parentList is set, but the edit page is still shown.
		       request.setAttribute("endFlag", corp.getJytypeend());
		       getEvent(mapping, form, request, response);
		}
		request.setAttribute("from", "edit");
		return mapping.findForward("bdjytypeedit");
		
	}

}
