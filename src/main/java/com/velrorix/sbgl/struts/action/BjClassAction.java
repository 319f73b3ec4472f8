/*
 * Handles the pages for a hierarchical classification whose records are Bjclass beans: list, tree,
 * add form, save, edit form, edit-save and delete. execute checks the session for a logged-in
 * user, picks an operation from the "method" request parameter and passes control to one handler.
 * Each handler fetches the "bjClassManager" bean through SpringHelper and does its reads and
 * writes through it. Each level adds two characters to a code, so a parent's code is the child's
 * code minus its last two characters. Successful save, edit-save and delete write a syslog entry,
 * call ServletUtil on the response and return null instead of a forward.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BjClassManager;
import com.velrorix.sbgl.entity.Bjclass;
import com.velrorix.sbgl.struts.form.BjClassForm;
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

public class BjClassAction extends Action
{  
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
        HttpSession session = request.getSession();
		
        // Without a "userid" session attribute, the request goes to the "unline" forward before
        // any parameter is read.
        if(session.getAttribute("userid")==null)
    	{
        	return mapping.findForward("unline");
        }
        else
        {
    		userId(request);
    		userName(request);
        }
		
		String selfuncid=funcId(request);

        request.setAttribute("selfuncid",selfuncid);
		String sOper;
		// A missing "method" parameter means "list", and any value not matched below also reaches
		// view.
		if (request.getParameter("method")!=null)
			sOper=request.getParameter("method");
		else
			sOper="list";
		request.setAttribute("method",sOper);
		
		// A missing or non-numeric pageCurrent becomes 1 and is echoed to the page.
		Integer pagecurrent=intParam(request,"pageCurrent",1);
		
		request.setAttribute("pageCurrent",pagecurrent);
		
		//新增
		if (sOper.equals("add"))
		{
			// The "from" attribute tells the shared page which mode it is in, "add" or "edit".
			request.setAttribute("from","add");
			BjClassForm bForm=(BjClassForm)form;	
			getEvent(mapping,form,request,response);			
			// New classes start as leaves: addsave also stores classend 1.
			request.setAttribute("endFlag",1);
			String parentCode="";
			if (request.getParameter("parentCode")!=null)
			{
				parentCode=request.getParameter("parentCode");
			}
			
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);
			
			// The new code starts out equal to the parent code, e.g. parentCode 0102 puts 0102 in
			// the classcode field; with no parameter, all three fields are empty strings.
			bForm.setClasscode(parentCode);	
			
			return mapping.findForward("bjclassadd");

		}
		else if(sOper.equals("save"))
		{
			request.setAttribute("from","add");
			return addsave(mapping,form,request,response);
		}
		//修改
		else if(sOper.equals("edit"))
		{
			request.setAttribute("from","edit");
			return edit(mapping,form,request,response);
		}
		else if(sOper.equals("editsave"))
		{
			request.setAttribute("from","edit");
			return editsave(mapping,form,request,response);
		}
		else if (sOper.equals("dele"))
		{
			return dele(mapping,form,request,response);
		}
		else if (sOper.equals("bjclasstree"))
		{
			return gettree(mapping,form,request,response);
		}
		else
		{
			return view(mapping,form,request,response);
		}		
		
		
	}
	/**
	 * Returns def when the parameter is absent or not an integer, e.g. "abc" gives def and "7"
	 * gives 7.
	 */
	private static Integer intParam(HttpServletRequest request,String name,int def)
	{
		String value=request.getParameter(name);
		if (value==null)
			return def;
		try
		{
			return Integer.parseInt(value);
		}
		catch (NumberFormatException ex)
		{
			return def;
		}
	}
	/**
	 * The session attribute is turned into a string for the syslog entries written after each
	 * change.
	 */
	private static String userId(HttpServletRequest request)
	{
		return request.getSession().getAttribute("userid").toString();
	}
	private static String userName(HttpServletRequest request)
	{
		return request.getSession().getAttribute("username").toString();
	}
	/**
	 * An absent selfuncid becomes the empty string, so the page attribute and the log entries
	 * always get a non-null value.
	 */
	private static String funcId(HttpServletRequest request)
	{
		String value=request.getParameter("selfuncid");
		return value!=null?value:"";
	}
	/**
	 * Puts every class into "parentList" for the add and edit forms; it is called before each
	 * forward to those forms, error forwards included, so the page can redraw its choices.
	 */
	private void getEvent(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response)
	{
		BjClassManager pubMga=(BjClassManager)SpringHelper.getBean("bjClassManager");
		List lFunc=pubMga.getAll();
		request.setAttribute("parentList",lFunc);
	}
	/**
	 * Page size defaults to 50 and page number to 1; the same PageObject goes to getRecByKey and
	 * then to the page, and key and keyword are echoed back even when null.
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) 
	{
		PageObject pageObject = new PageObject();
		String keyword = request.getParameter("keyword");
		String key=request.getParameter("key");
		pageObject.setPageSize(intParam(request,"pageSize",50));
		pageObject.setPageCurrent(intParam(request,"pageCurrent",1));

		BjClassManager bjclassManager=(BjClassManager)SpringHelper.getBean("bjClassManager");
		List lCorp=bjclassManager.getRecByKey(key,keyword,pageObject);
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("classList",lCorp);
		request.setAttribute("keyword",keyword);
        request.setAttribute("key",key);		
        return mapping.findForward("bjclasslist");
	}
	public ActionForward gettree(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) 
	{
		BjClassManager bjClassManager=(BjClassManager)SpringHelper.getBean("bjClassManager");
		List treelist=bjClassManager.getTree();
		
	    request.setAttribute("treeList",treelist);
	    // range and from are passed from the request to the tree page unchanged.
	    request.setAttribute("range",request.getParameter("range"));
	    request.setAttribute("from",request.getParameter("from"));
	    return mapping.findForward("bjclasstree"); 

	}
	
	/**
	 * The checks run in a fixed order: duplicate code, then duplicate name, then missing parent.
	 * The first failure stores its message and returns to the add form with parentList reloaded,
	 * and nothing is saved.
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) 
	{
		BjClassForm corpForm=(BjClassForm)form;	
     	BjClassManager bjclassManager=(BjClassManager)SpringHelper.getBean("bjClassManager");
		String Classcode=corpForm.getClasscode().trim();
		String Classname=corpForm.getClassname().trim();
		ActionMessages errors = new ActionMessages();
		if (bjclassManager.recordExistByCode(Classcode)){
			errors.add("corperror",new ActionMessage("public.recordexist",Classcode));
			saveErrors(request,errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bjclassadd");
		}
		if (bjclassManager.recordExistByName(Classname))
		{
			errors.add("nameerror",new ActionMessage("public.recordexist",Classname));
			saveErrors(request,errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bjclassadd");
		}
		// the parent code is the code without its last two characters
		if (Classcode.length()>=4)
			if (!bjclassManager.recordExistByCode(Classcode.substring(0,Classcode.length()-2)))
			{
				// Only codes of four or more characters are checked, e.g. 010203 needs 0102 to
				// exist; codes of two or three characters skip this check.
				errors.add("corperror",new ActionMessage("error.systemerror","上级编码"+Classcode.substring(0,Classcode.length()-2)+"不存在"));
				saveErrors(request,errors);
				getEvent(mapping, form, request, response);
				return mapping.findForward("bjclassadd");
			}
		
		//save
		Bjclass corp=new Bjclass();
		corp.setClasscode(Classcode);
		corp.setClassname(Classname);
		corp.setClassend(1);
		// getCurrentLevel is given the bean after its code is set, so the code must be assigned
		// before this call.
		corp.setClasslevel(bjclassManager.getCurrentLevel(corp));
		corp.setDr((short)0);
		corp.setFc((short)0);
		
		
        Date ts = new Date();
        ts.setTime(System.currentTimeMillis());
        corp.setTs(ts);
        
        // For a new record both the bean and the second argument carry the new code; editsave
        // passes the old code here instead.
        bjclassManager.updateClass(corp,Classcode);
        
		syslogManager.log(userId(request),userName(request),funcId(request),"添加存货分类档案："+Classname,request.getRemoteAddr());
        
		// No forward is used after this call; returning null leaves the response as ServletUtil
		// wrote it.
		ServletUtil.NoAlertCloseRefreshParent(response);
		
		return null;
	}
	
	/**
	 * A missing id, or an id with no record, goes to the else branch and its "deleted" message. A
	 * found record runs the duplicate-code check and then the parent check before the bean is
	 * changed.
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) 
	
	{
		BjClassForm corpForm=(BjClassForm)form;
		BjClassManager bjclassManager=(BjClassManager)SpringHelper.getBean("bjClassManager");
		
		Bjclass Classbean=null;
		if(corpForm.getBjclassid()!=null)
		{
			Classbean=bjclassManager.findById(corpForm.getBjclassid());
		}
		ActionMessages errors = new ActionMessages();
		if (corpForm.getBjclassid()!=null&&Classbean!=null)
		{	
			// The duplicate-code check gets the trimmed code together with this record's id.
			if (bjclassManager.recordExistByCodeId(corpForm.getClasscode().trim(),corpForm.getBjclassid())){
				errors.add("corperror",new ActionMessage("public.recordexist",corpForm.getClasscode()));
				saveErrors(request,errors);
				getEvent(mapping, form, request, response);
				return mapping.findForward("bjclassedit");
  		
			}
			
			// The stored code is read before setClasscode replaces it, because updateClass below
			// needs the old code.
			String oldCode=Classbean.getClasscode().trim();
			String Classcode=corpForm.getClasscode().trim();
			if (Classcode.length()>=4)
				if (!bjclassManager.recordExistByCodeId(Classcode.substring(0,Classcode.length()-2),corpForm.getBjclassid()))
				{
					errors.add("corperror",new ActionMessage("error.systemerror","上级编码"+Classcode.substring(0,Classcode.length()-2)+"不存在"));
					saveErrors(request,errors);
					getEvent(mapping, form, request, response);
					return mapping.findForward("bjclassedit");
				}
			
			
				Classbean.setClasscode(Classcode);
				
				Classbean.setClassname(corpForm.getClassname());
				Classbean.setClasslevel(bjclassManager.getCurrentLevel(Classbean));
				
				// For a record with classend 0, fc becomes 1 only if the form asks for 1 and
				// getOprFc agrees, e.g. form fc 1 with getOprFc false stores 0. Any other classend
				// takes the form's fc as it is.
				if (Classbean.getClassend().intValue()==0)
				{
					if (corpForm.getFc()==1&&bjclassManager.getOprFc(Classbean))
						Classbean.setFc((short)1);
					else
						Classbean.setFc((short)0);
				}
				else
					Classbean.setFc(corpForm.getFc());
				
				Date ts = new Date();
		        ts.setTime(System.currentTimeMillis());
		        Classbean.setTs(ts);
						
		        // The timestamp is set on the bean just before this write.
		        bjclassManager.updateClass(Classbean,oldCode);
		        
				syslogManager.log(userId(request),userName(request),funcId(request),"修改存货分类档案："+corpForm.getClassname(),request.getRemoteAddr());
				ServletUtil.NoAlertCloseRefreshParent(response);
				
				return null;
		}
		else
		{
			errors.add("corperror",new ActionMessage("error.systemerror","你要修改的信息不存在，信息已被删除！"));
			saveErrors(request,errors);
			
			getEvent(mapping, form, request, response);
			return mapping.findForward("bjclassedit");
			
		}
	}
	
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) 
	{
		
		// A missing or non-numeric id is rejected here; in edit it falls back to 1.
		String sid;
		if (request.getParameter("id")!=null)
			sid=request.getParameter("id");
		else
			sid="";
		Integer id;
		try
    	{
    		// A missing id arrives here as the empty string and fails the parse like any
    		// non-numeric value, so the window closes without refreshing its parent.
    		id=Integer.parseInt(sid); 		
    	}
    	catch (NumberFormatException ex)
    	{
    		ServletUtil.alertClose(response,"信息已不存在，删除操作失败");
    		return null;
    	}
    	BjClassManager bjclassManager=(BjClassManager)SpringHelper.getBean("bjClassManager");
    	Bjclass func=bjclassManager.findById(id);
    	if (func==null)//已经删除
    	{
    		// A record that is already gone still refreshes the parent page, so the list drops the
    		// stale row.
    		ServletUtil.alertCloseRefreshParent(response,"信息已不存在，删除操作失败");
			return null;
    	}  
    	else
    	{
    		// removeClass takes a list of ids, here holding just this one.
    		List<Integer> li=new ArrayList<Integer>(1);
    		li.add(new Integer(id));
    		try
    		{
    			bjclassManager.removeClass(li);
    			// The log entry is written only when removeClass returns without throwing.
    			syslogManager.log(userId(request),userName(request),funcId(request),"删除存货分类档案："+func.getClassname(),request.getRemoteAddr());
    		}
    		catch(DaoException e)
    		{
    			// On either exception the manager's message is shown and the parent page is not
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
	}
	
	public ActionForward edit(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response)
	{

		BjClassForm ClassForm = (BjClassForm)form;

		String sid;
		if (request.getParameter("id")!=null)
			sid=request.getParameter("id");
		else
			sid="1";
		Integer id;
		try
    	{
    		id=Integer.parseInt(sid); 		
    	}
    	catch (NumberFormatException ex)
    	{
    		id=1;	
    	}
		BjClassManager bjclassManager=(BjClassManager)SpringHelper.getBean("bjClassManager");
    	Bjclass corp=bjclassManager.findById(id);
    	// If no record is found, the form keeps its current values, parentList is not loaded, and
    	// the edit page is still shown.
    	if (corp!=null)
    	{
    		
    		ClassForm.setClasscode(corp.getClasscode().trim());
    		ClassForm.setClassname(corp.getClassname().trim());
    		ClassForm.setBjclassid(corp.getBjclassid());
    		ClassForm.setFc(corp.getFc());
    		String parentCode="";
    		if (corp.getClasscode().trim().length()>2)
    			parentCode=corp.getClasscode().trim().substring(0,corp.getClasscode().trim().length()-2);
    		ClassForm.setParentId(parentCode);
    		ClassForm.setParentCode(parentCode);

    		// endFlag carries the record's classend to the page.
    		request.setAttribute("endFlag",corp.getClassend());
    		getEvent(mapping, form, request, response);
    	}
		request.setAttribute("from","edit");
    	return mapping.findForward("bjclassedit");
	}
}
