/*
 * Handles the device type records behind a Struts action: it lists and searches them, adds, edits
 * and deletes them, choosing the step from the "method" request parameter. execute first checks
 * the session for a logged-in user and turns the function id and page number into request
 * attributes, then calls view, addsave, edit, editsave or dele; the small helpers read those
 * attributes back. Each step gets BdDevicetypeManager from SpringHelper by bean name. Device codes
 * form a tree: the parent of a code is the code without its last two characters. On success,
 * saving, updating and deleting write an operation log entry, answer with a script from
 * ServletUtil and return null instead of a forward.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdDevicetypeManager;
import com.velrorix.sbgl.entity.Bddevicetype;
import com.velrorix.sbgl.struts.form.BdDevicetypeForm;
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

public class BdDevicetypeAction extends Action{
	
	private Integer pagecurrent;
    private Integer pagesize;
    
    private String userid;
    private String username="";     //加操作日志记录
    private String selfuncid;
   	
   	public ActionForward execute(ActionMapping mapping, ActionForm form,
               HttpServletRequest request, HttpServletResponse response) {

           HttpSession session = request.getSession();
           // A session without "userid" is treated as logged out, and the request goes to "unline"
           // before any parameter is read.
           if (session.getAttribute("userid") == null) {
               return mapping.findForward("unline");
           }

           // The function id is kept as a request attribute, as "" when absent, so requestFuncId
           // can pass it to every syslog entry.
           String selfuncid="";
           if(request.getParameter("selfuncid")!=null)
           	selfuncid=request.getParameter("selfuncid");
           request.setAttribute("selfuncid",selfuncid);
           
           String sOper;
           // A missing method defaults to "list", which matches no branch below and so ends in
           // view.
           if (request.getParameter("method") != null) {
               sOper = request.getParameter("method");
           } else {
               sOper = "list";
           }
           request.setAttribute("method", sOper);

           Integer pagecurrent;
           // A non-numeric pageCurrent such as "abc" falls back to 1, but a number such as "0" or
           // "-3" is kept as given.
           if (request.getParameter("pageCurrent") != null) {
               try {
                   pagecurrent = Integer.parseInt(request
                           .getParameter("pageCurrent"));
               } catch (NumberFormatException ex) {
                   pagecurrent = 1;
               }
           } else {
               pagecurrent = 1;
           }

           Integer pagesize;
           // A non-numeric or missing pageSize falls back to 50.
           if (request.getParameter("pageSize") != null) {
               try {
                   pagesize = Integer.parseInt(request.getParameter("pageSize"));
               } catch (NumberFormatException ex) {
                   pagesize = 50;
               }
           } else {
               pagesize = 50;
           }
           // Only the page number goes on to the request; view reads it through
           // requestPageCurrent.
           request.setAttribute("pageCurrent", pagecurrent);

           // For a new record the parentCode parameter is copied into parentId, parentCode and
           // devicecode, so the new code starts with its parent's prefix; endFlag 1 matches the
           // deviceend value addsave stores.
           if (sOper.equals("add")) {
        	  BdDevicetypeForm bForm =(BdDevicetypeForm)form;
              getEvent(mapping,form,request,response);
               request.setAttribute("endFlag",1);
               String parentCode="";
               if(request.getParameter("parentCode")!=null)
               {
            	   parentCode=request.getParameter("parentCode");
               }
               bForm.setParentId(parentCode);
               bForm.setParentCode(parentCode);
               bForm.setDevicecode(parentCode);
               return mapping.findForward("bddevicetypeadd");
           }

           if (sOper.equals("save")) {
               return addsave(mapping, form, request, response);
           }

           if (sOper.equals("edit")) {
               return edit(mapping, form, request, response);
           }

           if (sOper.equals("editsave")) {
               return editsave(mapping, form, request, response);
           }

           if (sOper.equals("dele")) {
               return dele(mapping, form, request, response);
           }

           // Every method value not matched above, including "list", shows the list page.
           return view(mapping, form, request, response);
       }
       
       	/**
       	 * Loads all device types into "parentList" for the add and edit pages, so it is called
       	 * before each forward to those pages, error paths included.
       	 */
       	private void getEvent(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)
       	{
              BdDevicetypeManager pubMga=(BdDevicetypeManager)SpringHelper.getBean("bdDevicetypeManager");
              List lFunc = pubMga.getAll();
              request.setAttribute("parentList",lFunc);
       	}
       	
       	/**
       	 * A missing session attribute becomes "", so syslog never gets a null user id or name.
       	 */
       	private String sessionValue(HttpServletRequest request, String name)
       	{
       		Object value = request.getSession().getAttribute(name);
       		return value == null ? "" : value.toString();
       	}
       	
       	private String requestFuncId(HttpServletRequest request)
       	{
       		Object value = request.getAttribute("selfuncid");
       		return value == null ? "" : value.toString();
       	}
       	
       	/**
       	 * Falls back to 1 when the attribute is absent or not an Integer.
       	 */
       	private Integer requestPageCurrent(HttpServletRequest request)
       	{
       		Object value = request.getAttribute("pageCurrent");
       		return value instanceof Integer ? (Integer)value : Integer.valueOf(1);
       	}
       
       	/**
       	 * Lists one page of 15 records, whatever pageSize was sent; key and keyword go to
       	 * getRecByKey unchanged, even when null, and are put back into the request with the same
       	 * PageObject so the list page can keep the search.
       	 */
       	public ActionForward view(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)
       	{
       		PageObject pageObject = new PageObject();
   	 		 int pageSize=15;
   	 		 
   	 		String keyword = request.getParameter("keyword");
   	 		String key=request.getParameter("key");
   	 		pageObject.setPageSize(Integer.valueOf(pageSize));
   	 		pageObject.setPageCurrent(requestPageCurrent(request));
   	 		BdDevicetypeManager bdDevicetypeManager = (BdDevicetypeManager)SpringHelper.getBean("bdDevicetypeManager");
   	 		List lCorp = bdDevicetypeManager.getRecByKey(key,keyword,pageObject);
   	 		
   	 		request.setAttribute("pageObject",pageObject);
   	 		request.setAttribute("devicetypeList",lCorp);
   	 		request.setAttribute("keyword",keyword);
   	 		request.setAttribute("key",key);
       		return mapping.findForward("bddevicetypelist");
       	}
       	
       	
       	public ActionForward addsave(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)
       	{
       		BdDevicetypeForm corpForm = (BdDevicetypeForm)form;
       		BdDevicetypeManager bdDevicetypeManager = (BdDevicetypeManager)SpringHelper.getBean("bdDevicetypeManager");
       		String devicecode = corpForm.getDevicecode().trim();
       		String devicename = corpForm.getDevicename().trim();
       		ActionMessages errors = new ActionMessages();
       		 
       		// The checks run in order (duplicate code, duplicate name, missing parent); the first
       		// failure reloads the parent list and returns to the add page with one message.
       		if(bdDevicetypeManager.recordExistByCode(devicecode))
     	    {
     	    	errors.add("corperror",new ActionMessage("public.recordexist",devicecode));
 					saveErrors(request,errors);
 					getEvent(mapping,form,request,response);	
 					return mapping.findForward("bddevicetypeadd");
     	    }
       		 
       		if(bdDevicetypeManager.recordExistByName(devicename))
     	    {
     	    	errors.add("nameerror",new ActionMessage("public.recordexist",devicename));
 					saveErrors(request,errors);
 					getEvent(mapping,form,request,response);	
 					return mapping.findForward("bddevicetypeadd");
     	    }
       		// The parent check covers only codes of four or more characters: "010203" needs "0102"
       		// to exist, while codes of up to three characters are saved without a parent check.
       		if(devicecode.length()>=4&&!bdDevicetypeManager.recordExistByCode(devicecode.substring(0,devicecode.length()-2)))
       		{
       			errors.add("corperror",new ActionMessage("error.systemerror","上级编码"+devicecode.substring(0,devicecode.length()-2)+"不存在"));
 					saveErrors(request,errors);
 					getEvent(mapping,form,request,response);	
 					return mapping.findForward("bddevicetypeadd");
       		}
       		Bddevicetype corp=new Bddevicetype();
       		corp.setDevicecode(devicecode);
       		corp.setDevicename(devicename);
       		// New records start with deviceend 1 and dr and fc 0; the level comes from
       		// getCurrentLevel only after the code is set on the record.
       		corp.setDeviceend(1);
       		corp.setDr((short)0);
       		corp.setFc((short)0);
       		Date ts=new Date();
       		ts.setTime(System.currentTimeMillis());
       		corp.setTs(ts);
       		corp.setDevicelevel(bdDevicetypeManager.getCurrentLevel(corp));
       		// The new code is passed as the second argument, where editsave passes the code the
       		// record had before the edit.
       		bdDevicetypeManager.updateDevicetype(corp,devicecode);
       		request.setAttribute("method","save");
   	   		 
   	   		 syslogManager.log(sessionValue(request,"userid"),sessionValue(request,"username"),requestFuncId(request),"添加设备分类档案："+devicename,request.getRemoteAddr());
   	   		 // The script response closes the window and refreshes its parent; returning null
   	   		 // tells Struts not to forward.
   	   		 ServletUtil.NoAlertCloseRefreshParent(response);
       		 
   	   		 return null;
       	}
       	
       	public ActionForward editsave(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)
       	{
       		BdDevicetypeForm corpForm = (BdDevicetypeForm)form;
       		BdDevicetypeManager bdDevicetypeManager = (BdDevicetypeManager)SpringHelper.getBean("bdDevicetypeManager");
       		Bddevicetype devicetypebean = null;
       		 ActionMessages errors = new ActionMessages();
       		 // A null id or an id with no record leads back to the edit page with an error.
       		 if(corpForm.getDevicetypeid()!=null)
       		 devicetypebean = bdDevicetypeManager.findById(corpForm.getDevicetypeid());
   			
   			if(corpForm.getDevicetypeid()==null||devicetypebean==null)
   			{
   				errors.add("corperror",new ActionMessage("error.systemerror","你要修改的信息不存在，信息已被删除！"));
			    saveErrors(request,errors);
			    getEvent(mapping,form,request,response);
			    return mapping.findForward("bddevicetypeedit");
   			}
   			// When recordExistByCodeId reports the code, the entered code and name are copied onto
   			// the loaded bean only so the edit page shows them again; the bean is not saved.
   			if(bdDevicetypeManager.recordExistByCodeId(corpForm.getDevicecode().trim(),corpForm.getDevicetypeid()))
   			{
   				devicetypebean.setDevicecode(corpForm.getDevicecode());
   				devicetypebean.setDevicename(corpForm.getDevicename());
   				request.setAttribute("corp",devicetypebean);
   				errors.add("corperror",new ActionMessage("public.recordexist",corpForm.getDevicecode()));
   				saveErrors(request,errors);
   				getEvent(mapping,form,request,response);
   				return mapping.findForward("bddevicetypeedit");
   			}
   			// The stored code is kept before the bean is overwritten, because updateDevicetype
   			// needs it as the second argument.
   			String oldCode=devicetypebean.getDevicecode().trim();
   			String decode=corpForm.getDevicecode().trim();
   			// The parent check for codes of four or more characters also goes through
   			// recordExistByCodeId with this record's id, and a false result rejects the edit; for
   			// example "0105" asks about "01".
   			if(decode.length()>=4&&!bdDevicetypeManager.recordExistByCodeId(decode.substring(0,decode.length()-2),corpForm.getDevicetypeid()))
       		{
       			devicetypebean.setDevicecode(corpForm.getDevicecode());
   				devicetypebean.setDevicename(corpForm.getDevicename());
   				request.setAttribute("corp",devicetypebean);
   				errors.add("corperror",new ActionMessage("error.systemerror","上级编码"+decode.substring(0,decode.length()-2)+"不存在"));
   				saveErrors(request,errors);
   				getEvent(mapping,form,request,response);
   				return mapping.findForward("bddevicetypeedit");
       		}
   			
   			devicetypebean.setDevicecode(decode);
   			devicetypebean.setDevicename(corpForm.getDevicename());
   			// The level is worked out again because the code, and with it its depth, may have
   			// changed.
   			devicetypebean.setDevicelevel(bdDevicetypeManager.getCurrentLevel(devicetypebean));
   			// For a record with deviceend 0, fc becomes 1 only when the form asks for 1 and
   			// getOprFc agrees, otherwise 0; for any other deviceend the form's fc is taken as it
   			// is.
   			if(devicetypebean.getDeviceend().intValue()==0)
   			{
   				if(corpForm.getFc().shortValue()==(short)1&&bdDevicetypeManager.getOprFc(devicetypebean))
   					devicetypebean.setFc((short)1);
   				else
   					devicetypebean.setFc((short)0);
   			}
   			else
   				devicetypebean.setFc(corpForm.getFc());
			
   			Date ts=new Date();
   			ts.setTime(System.currentTimeMillis());
			devicetypebean.setTs(ts);
			bdDevicetypeManager.updateDevicetype(devicetypebean,oldCode);
			syslogManager.log(sessionValue(request,"userid"),sessionValue(request,"username"),requestFuncId(request),"修改设备分类档案："+corpForm.getDevicename(),request.getRemoteAddr());
			ServletUtil.NoAlertCloseRefreshParent(response);	
   			
			return null;
       	}
       	
       	public ActionForward dele(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)
       	{
       		String sid="";
           	Integer id;
           	// A missing or non-numeric id is rejected.
           	if(request.getParameter("id")!=null)
           		sid=request.getParameter("id");
           	else
           		sid="";
           	try
           	{
           		id=Integer.parseInt(sid);
           	}
           	catch(NumberFormatException ex)
           	{
           		ServletUtil.alertCloseRefreshParent(response,"信息已不存在，删除操作失败");
           		return null;
           	}
           	
           	BdDevicetypeManager bdDevicetypeManager = (BdDevicetypeManager)SpringHelper.getBean("bdDevicetypeManager");
           	// The record is loaded first to confirm it still exists and to get its name for the
           	// log entry.
           	Bddevicetype func = bdDevicetypeManager.findById(id);
           	if(func==null)
           	{	
           		ServletUtil.alertCloseRefreshParent(response,"信息已不存在，删除操作失败");
           		return null;
           	}
           	
           	
           	// removeDevicetype takes a list, so the single id is wrapped in one.
           	List<Integer> li=new ArrayList<Integer>(1);
           	li.add(new Integer(id));
           	// The log entry follows the removal inside the try, so a failed removal writes no log.
           	try
           	{
           		bdDevicetypeManager.removeDevicetype(li);
           		syslogManager.log(sessionValue(request,"userid"),sessionValue(request,"username"),requestFuncId(request),"删除设备类型档案："+func.getDevicename().trim(),request.getRemoteAddr());
           	}
           	catch(DaoException e)
           	{
           		// Either exception's message is shown in an alert, and the parent window is not
           		// refreshed.
           		ServletUtil.alertClose(response,e.getMessage());
           		return null;
           	}
           	catch(RefrenceException e)
           	{
           		ServletUtil.alertClose(response,e.getMessage());
           		return null;
           	}
           	
           	ServletUtil.NoAlertCloseRefreshParent(response);
           	return null;
       	}
       	
       	/**
       	 * Unlike dele, a missing or non-numeric id falls back to 1 here.
       	 */
       	public ActionForward edit(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)
       	{
       	   String sid="";
          Integer id;
          if(request.getParameter("id")!=null)
         		sid=request.getParameter("id");
          else
         		sid="1";
           	
          try
          {
         		id=Integer.parseInt(sid);
          }
          catch(NumberFormatException ex)
          {
         		id=1;
          }
          BdDevicetypeManager bdDevicetypeManager = (BdDevicetypeManager)SpringHelper.getBean("bdDevicetypeManager");
          BdDevicetypeForm corpForm = (BdDevicetypeForm)form;
             
           	
          Bddevicetype corp =bdDevicetypeManager.findById(id);
          // When no record is found, the edit page gets an error and the parent list but no "corp"
          // attribute.
          if(corp==null)
          {
         		ActionMessages errors = new ActionMessages();
         		errors.add("corperror",new ActionMessage("error.systemerror","你要修改的信息不存在，信息已被删除！"));
         		saveErrors(request,errors);
         		getEvent(mapping,form,request,response);
         		return mapping.findForward("bddevicetypeedit");
          }
			 
          request.setAttribute("corp",corp);	
				
          String parentCode="";
          // The parent code is the trimmed code without its last two characters, as in "0102"
          // giving "01"; codes of one or two characters get "".
          if(corp.getDevicecode().trim().length()>2)
 					parentCode=corp.getDevicecode().trim().substring(0,corp.getDevicecode().trim().length()-2);
    			corpForm.setParentId(parentCode);
    			corpForm.setParentCode(parentCode);
    			corpForm.setFc(corp.getFc());
    			
    			// endFlag carries the record's own deviceend, where the add page always gets 1.
    			request.setAttribute("endFlag",corp.getDeviceend());
    	        getEvent(mapping,form,request,response);
    			
          return mapping.findForward("bddevicetypeedit");
       	}
}
