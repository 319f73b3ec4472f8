/*
 * Handles one plan's execution records, linked to their plan header by tzjhhid, as a Struts
 * action. execute checks that a session user exists, then routes the request to a handler chosen
 * by the "method" parameter. view and add end in the "list" or "edit" forward; the save, delete
 * and failed-edit paths write a script reply through ServletUtil and return null. Every save, and
 * every delete that succeeds, reloads the header and sets its XmLjwc from getLjwc, so the header
 * value follows its current child rows.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.SbTzjhHManager;
import com.velrorix.sbgl.business.SbTzjhZxManager;
import com.velrorix.sbgl.entity.SbTzjhH;
import com.velrorix.sbgl.entity.SbTzjhZx;
import com.velrorix.sbgl.struts.form.SbTzjhZxForm;
import com.velrorix.util.IdFactory;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;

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

public class SbTzjhZxAction extends Action {
	/**
	 * Taken from the session on each execute call and trimmed; it is an instance field, so it
	 * holds whatever the latest request set.
	 */
	String userid = null; 
	Integer ordercol = 0; 

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		 // With no "userid" in the session, the request goes to the "unline" forward before any
		 // parameter is read or any record touched.
		 if (session.getAttribute("userid")==null){
			 return mapping.findForward("unline"); 
		 } 
		userid = session.getAttribute("userid").toString().trim();
		 
		String sOper="";
		request.setAttribute("operate", request.getParameter("operate")); 
		// A missing "method" means "list"; any value not matched below also falls through to view.
		if (request.getParameter("method")!=null)
		sOper=request.getParameter("method");
		else
		sOper="list"; 
		request.setAttribute("operate", request.getParameter("operate"));
		// The header id is echoed back so the page can keep linking to the same plan.
		request.setAttribute("tzjhhid", request.getParameter("tzjhhid"));
		request.setAttribute("method", sOper); 
		 
		if(sOper.equals("list")){
			return view(mapping, form, request, response);
		}else if (sOper.equals("add")){
			return add(mapping, form, request, response);
		}else if (sOper.equals("save")){
			return addsave(mapping, form, request, response);
		}else if (sOper.equals("edit")){
			return edit(mapping, form, request, response);
		}else if (sOper.equals("editsave")){
			return editsave(mapping, form, request, response);
		}else if (sOper.equals("dele")){
			return dele(mapping, form, request, response);
		}else{
			return view(mapping, form, request, response);	
		}
	}

	/**
	 * Reuses the "edit" page for a new record: from=add tells it apart from an edit, and the form
	 * carries only the header id.
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {		 
		request.setAttribute("from", "add"); 
		SbTzjhZxForm bForm = (SbTzjhZxForm) form;   
		bForm.setTzjhhid(request.getParameter("tzjhhid"));
		return mapping.findForward("edit");
	}

	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String funcname;
		if (request.getParameter("from") != null) {
			try {
				funcname = request.getParameter("from").trim();
			} catch (NumberFormatException ex) {
				funcname = "";
			}
		} else {
			funcname = "";
		}
		// Loads the header's execution rows and exposes them as "djHList" for the list page.
		List djHlist = getRecordH(request);
		request.setAttribute("djHList", djHlist);
		request.setAttribute("from", funcname);
		return mapping.findForward("list"); 
	}

	private List getRecordH(HttpServletRequest request) {
		String tzjhhid="";
		
		// With no tzjhhid, getList is called with "".
		if (request.getParameter("tzjhhid") != null)
			tzjhhid=request.getParameter("tzjhhid");
		
		SbTzjhZxManager djHMga = (SbTzjhZxManager) SpringHelper.getBean("sbTzjhZxManager");
		return djHMga.getList(tzjhhid);
	}

	/**
	 * Writes an alert and saves nothing if the form has no tzjhzxid or no record matches it;
	 * otherwise the loaded entity gets the form values through saveH.
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		 
		SbTzjhZxForm bForm = (SbTzjhZxForm) form; // 强制转化
		SbTzjhZxManager hMga = (SbTzjhZxManager) SpringHelper
				.getBean("sbTzjhZxManager");
		SbTzjhZx hBean = null;
		if (bForm.getTzjhzxid() != null){
			hBean = hMga.findById(bForm.getTzjhzxid().trim());
		}		
		if (hBean == null){
				ServletUtil.alertClose(response, "保存时异常!");
				return null;
		}else{  
			saveH(mapping, form, request, response, hBean,"edit");
			return null;
		}	
	}
	
	/**
	 * Builds a new entity with an id from IdFactory under the "JHZX" prefix; the same update call
	 * that edits a record also persists this new one.
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String djHID = "";
		djHID = IdFactory.getID("JHZX");
	 
		SbTzjhZx hBean = new SbTzjhZx();
		hBean.setTzjhzxid(djHID); 
		saveH(mapping, form, request, response, hBean,"add");
		return null;
	} 
	
	@SuppressWarnings("unused")
	private void saveH(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response, SbTzjhZx hBean, String oprflag) {
		SbTzjhZxForm bForm = (SbTzjhZxForm) form;  
		SbTzjhZxManager hMga = (SbTzjhZxManager) SpringHelper
				.getBean("sbTzjhZxManager"); 
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		hBean.setTzjhhid(bForm.getTzjhhid());
		hBean.setZxBz(bForm.getZxBz()); 
		hBean.setZxName(bForm.getZxName());
		hBean.setZxRsje(bForm.getZxRsje());
		// The form keeps the date as a string; getParaValueDate turns it into the entity's date
		// value.
		hBean.setZxDate(dataConvert.getParaValueDate(bForm.getZxDate()));   
		hBean.setTs(ts);
		hMga.update(hBean);  
		SbTzjhHManager jhhMga = (SbTzjhHManager) SpringHelper
				.getBean("sbTzjhHManager");
		SbTzjhH jhbean=jhhMga.findById(bForm.getTzjhhid());
		// If the header id matches no header, the child row stays saved and no value is
		// recalculated.
		if(jhbean!=null){
			 Double ljwc= jhhMga.getLjwc(bForm.getTzjhhid());			
			 jhbean.setXmLjwc(ljwc);			
			 jhhMga.update(jhbean);		 
		}
		// Sends a script that shows the message, closes the window and refreshes its parent.
		ServletUtil.alertCloseRefreshParent(response, "保存成功!");		
	} 
	/**
	 * Deletes one execution row by tzjhzxid and then recalculates its header.
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if (request.getParameter("tzjhzxid") != null) {
			sid = request.getParameter("tzjhzxid");
		} else {
			sid = "";
		}
		SbTzjhZxManager hMga = (SbTzjhZxManager) SpringHelper.getBean("sbTzjhZxManager");
		List<String> li = new ArrayList<String>(1);
		li.add(new String(sid));
		 // The header id is read before removal, because the row cannot be looked up after it is
		 // gone; if no row matches, tzjhhid stays "".
		 SbTzjhZx zxbean=hMga.findById(sid);
		 String tzjhhid="";
		 if (zxbean!=null)
		    tzjhhid=zxbean.getTzjhhid().trim();
		try {
			hMga.remove(li);
		} catch (Exception e) {
			// On failure the exception message is shown and the header is left as it was.
			ServletUtil.alertClose(response, "删除失败,原因：" + e.getMessage());
			return null;
		} 
		
		SbTzjhHManager jhhMga = (SbTzjhHManager) SpringHelper.getBean("sbTzjhHManager");  
		 // Runs after removal, so getLjwc no longer counts the deleted row.
		 SbTzjhH jhbean=jhhMga.findById(tzjhhid);
			if(jhbean!=null){
				 Double ljwc= jhhMga.getLjwc(tzjhhid);
				 jhbean.setXmLjwc(ljwc);
				 jhhMga.update(jhbean);
			}
		ServletUtil.alertCloseRefreshParent(response, "删除成功!");
		return null; 
	}
	
	/**
	 * Fills the form from the stored record, trimming text and turning the date into a string with
	 * getParaValueDTOS. The "tzjhbean" attribute is set only on success; edit relies on it.
	 */
	public void setForm(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if (request.getParameter("tzjhzxid") != null)
			sid = request.getParameter("tzjhzxid");
		else
			sid = "";
		SbTzjhZxManager hMga = (SbTzjhZxManager) SpringHelper.getBean("sbTzjhZxManager");
		SbTzjhZx hBean = hMga.findById(sid);
		if (hBean == null) {
			ServletUtil.alertClose(response, "未找到记录，操作失败！");
			return;
		}
		SbTzjhZxForm bForm = (SbTzjhZxForm) form;   
		bForm.setTzjhzxid(hBean.getTzjhzxid().trim());
		bForm.setTzjhhid(hBean.getTzjhhid().trim());
		bForm.setZxBz(hBean.getZxBz() == null ? "" : hBean.getZxBz().trim());  
		bForm.setZxName(hBean.getZxName() == null ? "" : hBean.getZxName().trim());
		bForm.setZxRsje(hBean.getZxRsje());
		bForm.setZxDate(dataConvert.getParaValueDTOS(hBean.getZxDate()));	
		 
		request.setAttribute("tzjhbean", hBean);		 
	} 
	
	 
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		setForm(mapping, form, request, response); 
		// No attribute means setForm already wrote the not-found alert, so no forward is returned.
		if (request.getAttribute("tzjhbean") == null) {
			return null;
		}
		request.setAttribute("from","edit");
		return mapping.findForward("edit");
	}
	 
}
