/*
 * Handles the SbTzxmCyqk records of one SbTzxmH header, keyed by tzxmhid, as a Struts action with
 * the same method-based routing as its sibling actions. List and add build request attributes and
 * forward to the "list" or "edit" page. Save, delete and failed-edit paths answer with a
 * ServletUtil script and return null. A save also rewrites the header's XmJgbz flag and XmJgyssj
 * date from the saved CyLx and CyRs; a delete leaves the header unchanged.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.SbTzxmCyqkManager;
import com.velrorix.sbgl.business.SbTzxmHManager;
import com.velrorix.sbgl.entity.SbTzxmCyqk;
import com.velrorix.sbgl.entity.SbTzxmH;
import com.velrorix.sbgl.struts.form.SbTzxmCyqkForm;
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

public class SbTzxmCyqkAction extends Action {
	/**
	 * Taken from the session on each execute call; it is an instance field, so it holds the value
	 * set by the latest request.
	 */
	String userid = null; 
	Integer ordercol = 0; 

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		 // With no session user, the request goes to "unline" before anything else runs.
		 if (session.getAttribute("userid")==null){
			 return mapping.findForward("unline"); 
		 } 
		userid = session.getAttribute("userid").toString().trim();
		 
		String sOper="";
		request.setAttribute("operate", request.getParameter("operate")); 
		// A missing or unknown "method" ends in view.
		if (request.getParameter("method")!=null)
		sOper=request.getParameter("method");
		else
		sOper="list"; 
		request.setAttribute("method", sOper); 
		// "from" is published here for every handler; view sets it again, and add and edit
		// overwrite it with their own value.
		String funcname = "";
		if (request.getParameter("from") != null)
			funcname = request.getParameter("from").trim();
		request.setAttribute("from", funcname);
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
	 * Opens the shared edit page in add mode; the header id goes out as a request attribute, not
	 * on the form, and "" is used when the parameter is missing.
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		getEvement(mapping, form, request, response); 
		request.setAttribute("from", "add"); 
		String tzxmhid="";
		if(request.getParameter("tzxmhid") != null)
			tzxmhid=request.getParameter("tzxmhid").trim();
		request.setAttribute("tzxmhid", tzxmhid);
			
		return mapping.findForward("edit");
	}

	public void getEvement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
	}
 
	
	/**
	 * Lists every record of the header: getRecordAll takes only the header id.
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		int pageSize=500;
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
		List djHlist = getRecordH(request,pageSize,0); 
		request.setAttribute("djHList", djHlist);
		request.setAttribute("from", funcname);
		return mapping.findForward("list"); 
	}

	/**
	 * Normalizes the tzxmhid parameter with getParaValueStr, then stores the result as an
	 * attribute so the list page knows its header.
	 */
	private List getRecordH(HttpServletRequest request, int pageSize, int tjflag) {
		String tzxmhid="";
		if(request.getParameter("tzxmhid") != null)
			tzxmhid=dataConvert.getParaValueStr(request.getParameter("tzxmhid").trim());
		
		SbTzxmCyqkManager cyqkMga = (SbTzxmCyqkManager) SpringHelper.getBean("sbTzxmCyqkManager"); 
		List djlist=null; 
		djlist = cyqkMga.getRecordAll(tzxmhid); 
		request.setAttribute("tzxmhid", tzxmhid);
		return djlist;
	}

	/**
	 * Writes an alert and saves nothing if the form has no cyqkid or no record matches it.
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbTzxmCyqkForm bForm = (SbTzxmCyqkForm) form; 
		SbTzxmCyqkManager hMga = (SbTzxmCyqkManager) SpringHelper.getBean("sbTzxmCyqkManager");
		SbTzxmCyqk hBean = null;
		if (bForm.getCyqkid() != null){
			hBean = hMga.findById(bForm.getCyqkid().trim());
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
	 * Creates a record with an id from IdFactory under the "CYQK" prefix; saveH persists it
	 * through update.
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String djHID = "";
		djHID = IdFactory.getID("CYQK");
	 
		SbTzxmCyqk hBean = new SbTzxmCyqk();
		hBean.setCyqkid(djHID); 
		saveH(mapping, form, request, response, hBean,"add");
		return null;
	}

	@SuppressWarnings("unused")
	private void saveH(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response, SbTzxmCyqk hBean, String oprflag) {
		SbTzxmCyqkForm bForm = (SbTzxmCyqkForm) form;  
		SbTzxmCyqkManager cyqkMga = (SbTzxmCyqkManager) SpringHelper.getBean("sbTzxmCyqkManager");
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		
		// Both callers pass "edit" or "add", so the fields are always copied.
		if (oprflag.equals("edit") || oprflag.endsWith("add")) {
			hBean.setTzxmhid(bForm.getTzxmhid());
			// CyRs comes in as a form string and is stored as a date; on type 9 the same converted
			// value becomes the header's XmJgyssj.
			hBean.setCyRs(dataConvert.getParaValueDate(bForm.getCyRs()));
			hBean.setCyRy(bForm.getCyRy()); 
			hBean.setCyJg(bForm.getCyJg());  
			hBean.setCyYlwt(bForm.getCyYlwt());
			hBean.setCyLr(bForm.getCyLr());
			hBean.setCyLx(bForm.getCyLx());
		}	
		cyqkMga.update(hBean);  
		
		SbTzxmHManager hMga = (SbTzxmHManager) SpringHelper.getBean("sbTzxmHManager");		 
		SbTzxmH tzxmh = hMga.findById(bForm.getTzxmhid().trim()); 
		if (tzxmh != null) {
			//类型为9时标志置9并记录日期，否则标志置1并清空日期
			if (bForm.getCyLx().equals(9)) { 
				tzxmh.setXmJgbz((short)9);
				tzxmh.setXmJgyssj(dataConvert.getParaValueDate(bForm.getCyRs()));
			} else {
				tzxmh.setXmJgbz((short)1);
				tzxmh.setXmJgyssj(null);
			}
			hMga.update(tzxmh);			 
		}
		
		ServletUtil.alertCloseRefreshParent(response, "保存成功!");		
	}
	 
	/**
	 * Removes one record by cyqkid ("" when the parameter is missing); on failure the exception
	 * message is shown in the alert.
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if (request.getParameter("cyqkid") != null) {
			sid = request.getParameter("cyqkid");
		} else {
			sid = "";
		}		
		SbTzxmCyqkManager hMga = (SbTzxmCyqkManager) SpringHelper.getBean("sbTzxmCyqkManager");
		List<String> li = new ArrayList<String>(1);
		li.add(new String(sid));
		 
		try {
			hMga.remove(li);
		} catch (Exception e) {
			ServletUtil.alertClose(response, "删除失败,原因：" + e.getMessage());
			return null;
		} 
		 
		ServletUtil.alertCloseRefreshParent(response, "删除成功!");
		return null; 
	}
	
	/**
	 * Fills the form from the stored record, trimming text and formatting CyRs with
	 * getParaValueDTOS. When no record is found it writes the alert and sets "cyqkNotFound" so
	 * edit can stop.
	 */
	public void setForm(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		getEvement(mapping, form, request, response);
		String sid = "";
		if (request.getParameter("cyqkid") != null)
			sid = request.getParameter("cyqkid");
		else
			sid = "";
		SbTzxmCyqkManager hMga = (SbTzxmCyqkManager) SpringHelper.getBean("sbTzxmCyqkManager");
		SbTzxmCyqk hBean = hMga.findById(sid);
		if (hBean == null) {
			ServletUtil.alertClose(response, "未找到记录，操作失败！");
			request.setAttribute("cyqkNotFound", Boolean.TRUE);
			return;
		}
		SbTzxmCyqkForm bForm = (SbTzxmCyqkForm) form;   
		bForm.setCyqkid(hBean.getCyqkid().trim());
		bForm.setCyRs(dataConvert.getParaValueDTOS(hBean.getCyRs()));
		bForm.setCyRy(hBean.getCyRy().trim());
		bForm.setCyJg(hBean.getCyJg().trim());
		bForm.setCyYlwt(hBean.getCyYlwt().trim());
		bForm.setCyLr(hBean.getCyLr().trim());
		bForm.setCyLx(hBean.getCyLx());
		
		// The header id is passed as an attribute because the form is not given it here.
		request.setAttribute("tzxmhid", hBean.getTzxmhid());
	}
	 
	
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) { 
		setForm(mapping, form, request, response); 
		// The alert has already been written to the response, so no forward is returned.
		if (request.getAttribute("cyqkNotFound") != null)
			return null;
		request.setAttribute("from","edit");
		return mapping.findForward("edit");
	}
}
