/*
 * Handles the web requests for maintaining Bjplandw records, each of which ties a Bjdoc and a
 * company to maximum and minimum sl and je values. execute checks that a user is logged in, stores
 * the shared request parameters in instance fields and on the request, then dispatches on the
 * "method" parameter to one handler, which looks up its managers from SpringHelper by bean name.
 * The list and main screens forward to views. Save, edit-save and delete instead write a script
 * reply through ServletUtil and return null. add and edit both fill the BjPlandwForm and share the
 * "edit" forward, and the page tells them apart by the "from" request attribute.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdCorp;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.BjClassManager;
import com.velrorix.sbgl.business.BjPlandwManager;
import com.velrorix.sbgl.entity.Bjdoc;
import com.velrorix.sbgl.entity.Bjplandw;
import com.velrorix.sbgl.struts.form.BjPlandwForm;
import com.velrorix.util.PageObject;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts keeps one Action instance for many requests, so execute is synchronized to stop one
 * request's userid, bjclassid and funcname being overwritten while another request's handler is
 * still running.
 */
public class BjPlandwAction extends Action {
	/**
	 * Written by execute from the session on every request, then read by into, add and edit to
	 * load the current BdUser.
	 */
	String userid = null;
	Integer bjclassid;
	String funcname;
	public synchronized ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
		HttpSession session = request.getSession();
		// Without a logged-in user this returns before userid is read, because the userid line
		// calls toString on this attribute.
		if(session.getAttribute("userid")==null) {
			return mapping.findForward("unline");
		}
		// A missing or non-numeric bjclassid becomes 0, so "abc" is stored as 0 rather than
		// failing the request.
		if(request.getParameter("bjclassid")!=null) {
			try{
				bjclassid = Integer.parseInt(request.getParameter("bjclassid"));
	        }
	        catch(NumberFormatException ex){
	        	bjclassid = 0;
	        }
		}
		else {
			bjclassid = 0;			
		}
		if(request.getParameter("from")!=null) {
			try{
				funcname = request.getParameter("from").trim();
	        }
	        catch(NumberFormatException ex){
	        	funcname = "";
	        }
		}
		else {
			funcname = "";			
		}
		// Echoed back so the forwarded page can read operate, from and, below, method without
		// re-parsing the request.
		request.setAttribute("operate", request.getParameter("operate"));
		request.setAttribute("from",funcname);
		
		userid = session.getAttribute("userid").toString().trim();
		String sOper = null;
		// With no method parameter the value is "list", which matches no branch and falls through
		// to view, as does any unrecognised value.
		if(request.getParameter("method")!=null){
			sOper = request.getParameter("method");
		}
		else{
			sOper="list";
		}
		request.setAttribute("method",sOper);
		if(sOper.equals("add")){
			return add(mapping, form, request, response);
		}
		else if(sOper.equals("save")){
			return addsave(mapping, form, request, response);
		}
		else if(sOper.equals("edit")){
			return edit(mapping, form, request, response);
		}
		else if(sOper.equals("editsave")){
			return editsave(mapping, form, request, response);
		}
		else if(sOper.equals("dele")){
			return dele(mapping, form, request, response);
		}
		else if(sOper.equals("into")){
			return into(mapping, form, request, response);
		}
		else{
			return view(mapping, form, request, response);
		}
	}

	/**
	 * Builds the main screen: the class tree plus the companies the user may operate on, requested
	 * with flag "1", whereas add and edit pass "0".
	 */
	public ActionForward into(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
	    //显示分类树
	    BjClassManager bjClassManager = (BjClassManager)SpringHelper.getBean("bjClassManager");
		List treelist = bjClassManager.getTree();
		request.setAttribute("treeList",treelist);
		
		BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = userMga.findByID(userid);
		//所有的公司列表
		List corpList = userMga.getOprCorpList(userbean,Short.valueOf((short)80),"1");
		request.setAttribute("corpList",corpList);
		 
		return mapping.findForward("main");
	}
	
	/**
	 * Pre-selects a company when a non-blank corpid parameter is given; a blank or missing one
	 * leaves the form's corpid as it was. Setting from to "add" replaces the value execute stored,
	 * so the shared edit page treats the record as new.
	 */
	public ActionForward add(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
		
		BjPlandwForm bForm = (BjPlandwForm)form;
		
		//设置初始化项
		BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = userMga.findByID(userid);
		List corpList = userMga.getOprCorpList(userbean,Short.valueOf((short)80),"0");
		request.setAttribute("corpList",corpList);
		String corpid = "";
		 if(request.getParameter("corpid")!=null){
			 	try{
					corpid = request.getParameter("corpid").trim();
				}
				catch(NumberFormatException ex){
					corpid = "";
				}
		}
		if(!corpid.equals("")){
			bForm.setCorpid(corpid);
		}
		request.setAttribute("from","add");
		return mapping.findForward("edit");
	}
	
	/**
	 * Lists one page of up to 50 records filtered by corpid, bjclassid and bjcode. A missing or
	 * non-numeric pageCurrent gives page 1. The same pageObject is passed to getRecord and then
	 * published, so the page renders its pager from whatever state the manager left on it.
	 */
	public ActionForward view(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
		int pageSize = 50;
        PageObject pageObject = new PageObject();
        Integer pagecurrnt;
        if(request.getParameter("pageCurrent")!=null){
       	 try{
       		pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent"));
   	        }
   	        catch(NumberFormatException ex){
   	        	pagecurrnt = 1;
   	        }
        }
        else{
       	 pagecurrnt = 1;
        }
    	pageObject.setPageSize(pageSize);
    	pageObject.setPageCurrent(pagecurrnt);
    	
    	String corpid = "";
		 if(request.getParameter("corpid")!=null){
			 	try{
					corpid = request.getParameter("corpid").trim();
				}
				catch(NumberFormatException ex){
					corpid = "";
				}
		}
		// This local hides the bjclassid field, so the listing filter comes only from this
		// request's parameter, defaulting to 0.
		Integer bjclassid = 0;
    	if(request.getParameter("bjclassid") != null){
			try{
				bjclassid = Integer.parseInt(request.getParameter("bjclassid"));
	        }
	        catch(NumberFormatException ex){
	        	bjclassid = 0;
	        }
		}
    	String bjcode = null;
    	if(request.getParameter("bjcode") != null){
			try{
				// When hz is present and not "0", bjcode goes through dataConvert.getParaValueStr;
				// otherwise the raw parameter is used, and an absent bjcode filters with "".
				if(request.getParameter("hz") != null && !request.getParameter("hz").equals("0")){
					bjcode = dataConvert.getParaValueStr(request.getParameter("bjcode"));
				}else
					bjcode = request.getParameter("bjcode");
			}
	        catch(NumberFormatException ex){
	        	bjcode = "";
	        }
		}
    	else{
    		bjcode = "";
    	}
    	
    	BjPlandwManager bjPlandwManager = (BjPlandwManager) SpringHelper.getBean("bjPlandwManager");
    	List plandwList = bjPlandwManager.getRecord(corpid,bjclassid,bjcode,pageObject);
    	request.setAttribute("plandwList",plandwList);
    	request.setAttribute("corpid",corpid);
    	request.setAttribute("bjclassid",bjclassid);
    	request.setAttribute("bjcode",bjcode);
    	request.setAttribute("pageObject", pageObject);
    	return mapping.findForward("list");
	}

	/**
	 * Creates a fresh Bjplandw from the form and passes it to update. The reply is a script sent
	 * through alertCloseRefreshParentBot, and null is returned so Struts performs no forward.
	 */
	public ActionForward addsave(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
		
		 BjPlandwManager planMga = (BjPlandwManager) SpringHelper.getBean("bjPlandwManager");
		 Bjplandw bean = new Bjplandw();
		 setBeanValue(form,bean);
		 planMga.update(bean);
	     ServletUtil.alertCloseRefreshParentBot(response, "保存成功!");
	     return null;
	}
	
	
	/**
	 * Shared by addsave and editsave. The Bjdoc and BdCorp are new objects carrying only their
	 * ids, so the record refers to the linked doc and company by key alone, and their other fields
	 * stay unset. The four limits are copied straight from the form.
	 */
	public void setBeanValue(ActionForm form, Bjplandw bd){
		BjPlandwForm bForm = (BjPlandwForm)form;
		
		Bjdoc bjdoc = new Bjdoc();
		bjdoc.setBjdocid(bForm.getBjdocid());
		bd.setBjdoc(bjdoc);
		
		BdCorp corp = new BdCorp();
		corp.setCorpid(bForm.getCorpid());
		bd.setBdCorp(corp);

		bd.setMaxsl(bForm.getMaxsl());
		bd.setMinsl(bForm.getMinsl());
		bd.setMaxje(bForm.getMaxje());
		bd.setMinje(bForm.getMinje());
	}
	
	public ActionForward editsave(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
		BjPlandwForm bForm = (BjPlandwForm)form;
		
		BjPlandwManager planMga = (BjPlandwManager) SpringHelper.getBean("bjPlandwManager");
		Bjplandw bean = null;
		// A null form id and an id with no stored record both end in the same "does not exist"
		// alert.
		if(bForm.getBjplandwid()!=null){
			bean =planMga.findById(bForm.getBjplandwid());
		}
		if (bean == null) {
    		ServletUtil.alertClose(response, "你要修改的信息不存在!");
            return null;
    	}
		
		setBeanValue(form,bean);
		// The id is set again after setBeanValue, which does not touch it, so the saved bean keeps
		// the form's bjplandwid.
		bean.setBjplandwid(bForm.getBjplandwid());
		planMga.update(bean);
		ServletUtil.alertCloseRefreshParent(response, "修改成功!");
		return null;
	}

	/**
	 * A missing id or an unparsable id ends with the "does not exist" alert. A valid id is wrapped
	 * in a one-element list for remove, and any exception from remove is reported with its message
	 * instead of the success reply.
	 */
	public ActionForward dele(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
		String sid = null;
    	if(request.getParameter("id") != null){
    		sid = request.getParameter("id");
    	}else {
    		ServletUtil.alertClose(response, "你要删除的信息不存在!");
    		return null;
    	}
    	Integer id= 1;
    	try{
			id = Integer.parseInt(sid);
        }
        catch(NumberFormatException ex){
        	ServletUtil.alertClose(response, "你要删除的信息不存在!");
        	return null;
        }
         BjPlandwManager planMga = (BjPlandwManager) SpringHelper.getBean("bjPlandwManager");
		 List<Integer> li=new ArrayList<Integer>(1);
		 li.add(new Integer(id.intValue()));
		 try {
		 planMga.remove(li);
		 }
		  catch (Exception e){
			 
			  ServletUtil.alertClose(response, "删除失败,原因为："+e.getMessage());
			    return null;
		  }

	     ServletUtil.alertCloseRefreshParent(response, "删除成功!");
	     return null;
	}

	public ActionForward edit(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
		// A missing id becomes "1", and a non-numeric one also falls back to 1, so in both cases
		// record 1 is loaded for editing.
		String sid = null;
    	if(request.getParameter("id") != null){
    		sid = request.getParameter("id");
    	}else
    		sid = "1";
    	Integer id= 1;
    	try{
			id = Integer.parseInt(sid);
        }
        catch(NumberFormatException ex){
        	id = 1;
        }
        BjPlandwManager planMga = (BjPlandwManager) SpringHelper.getBean("bjPlandwManager");
		Bjplandw bn = planMga.findById(id);
		if (bn == null) {
    		ServletUtil.alertClose(response, "你要修改的信息不存在!");
            return null;
    	}
    	BjPlandwForm bForm = (BjPlandwForm) form;
    	// The doc fields are copied only when the record has a linked Bjdoc; otherwise those form
    	// fields keep their current values.
    	if(bn.getBjdoc()!=null) {
    		bForm.setBjdocid(bn.getBjdoc().getBjdocid());
    		bForm.setBjcode(bn.getBjdoc().getBjcode());
    		bForm.setBjname(bn.getBjdoc().getBjname());
    		bForm.setBjgg(bn.getBjdoc().getBjgg());
    		bForm.setBjxh(bn.getBjdoc().getBjxh());
    		bForm.setBjjldw(bn.getBjdoc().getBjjldw());
    		bForm.setBjth(bn.getBjdoc().getBjth());
    		bForm.setBjcz(bn.getBjdoc().getBjcz());
    	}
    	
        
    	bForm.setCorpid(bn.getBdCorp().getCorpid());    	
    	bForm.setBjplandwid(bn.getBjplandwid());
    	bForm.setMaxsl(bn.getMaxsl());
		bForm.setMinsl(bn.getMinsl());
		bForm.setMaxje(bn.getMaxje());
		bForm.setMinje(bn.getMinje());
		
		BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = userMga.findByID(userid);
		List corpList = userMga.getOprCorpList(userbean,Short.valueOf((short)80),"0");
		request.setAttribute("corpList",corpList);
		
		// bjplandwid and from="edit" tell the shared edit page that it is changing an existing
		// record, in contrast to add.
		request.setAttribute("bjplandwid",id);
		request.setAttribute("from","edit");
    	return mapping.findForward("edit");
	}
}
