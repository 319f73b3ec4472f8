/*
 * Struts action that lists, adds, edits and deletes SbTzxmSgdw records belonging to a project
 * identified by tzxmhid. execute requires a logged-in session, copies operate, method and from
 * into request attributes and dispatches on method, defaulting to the list view. addsave and
 * editsave share saveH, which copies the form into the entity, persists it through
 * SbTzxmSgdwManager.update and writes the closing response itself, so both return null. edit fills
 * the form through setForm, which marks a missing record with the recordNotFound request attribute
 * so that edit stops without forwarding.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.SbTzxmSgdwManager;
import com.velrorix.sbgl.entity.SbSupplier;
import com.velrorix.sbgl.entity.SbTzxmSgdw;
import com.velrorix.sbgl.struts.form.SbTzxmSgdwForm;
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

public class SbTzxmSgdwAction extends Action {
	String userid = null;
	Integer ordercol = 0;

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		userid = session.getAttribute("userid").toString().trim();
		request.setAttribute("operate", request.getParameter("operate"));

		String sOper = "";
		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}
		// The resolved method, "list" when absent, is exposed to the page, and from is trimmed or
		// set to "".
		request.setAttribute("method", sOper);
		String funcname = "";
		if (request.getParameter("from") != null) {

			funcname = request.getParameter("from").trim();

		}

		request.setAttribute("from", funcname);
		// Any method value not matched here falls through to view as well.
		if (sOper.equals("list")) {
			return view(mapping, form, request, response);		
		} else if (sOper.equals("add")) {// add one record 普通内容的录入
			return add(mapping, form, request, response);
		} else if (sOper.equals("save")) {
			// save a new one record
			return addsave(mapping, form, request, response);
		} else if (sOper.equals("edit")) {
			return edit(mapping, form, request, response);
		} else if (sOper.equals("editsave")) {
			return editsave(mapping, form, request, response);
		} else if (sOper.equals("dele")) {
			return dele(mapping, form, request, response);
		} else {
			return view(mapping, form, request, response);
		}
	}
	

	/**
	 * Forwards a blank form, passing the project id through as the tzxmhid attribute ("" when
	 * absent) for the new record.
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		getEvement(mapping, form, request, response);
		request.setAttribute("from", "add");
		String tzxmhid = "";
		if (request.getParameter("tzxmhid") != null) {
			tzxmhid = request.getParameter("tzxmhid").trim();
		}
		request.setAttribute("tzxmhid", tzxmhid);
		return mapping.findForward("edit");
	}

	/**
	 * Has no body, so the calls from add and setForm do nothing.
	 */
	public void getEvement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

	}

	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		int pageSize = 500;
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
		
		// getRecordH fetches every record of the project and also sets the tzxmhid request
		// attribute.
		List djHlist = getRecordH(request, pageSize, 0);
		request.setAttribute("djHList", djHlist);		
		request.setAttribute("from", funcname);
		return mapping.findForward("list");
	}
	
	private List getRecordH(HttpServletRequest request, int pageSize,
			int tjflag) {
		String tzxmhid = "";
		if (request.getParameter("tzxmhid") != null) {
			// The project id is trimmed and passed through dataConvert.getParaValueStr, and stays
			// "" when the parameter is absent.
			tzxmhid = dataConvert.getParaValueStr(request.getParameter("tzxmhid").trim()); 
		}
		SbTzxmSgdwManager sgdwMga = (SbTzxmSgdwManager) SpringHelper
			.getBean("sbTzxmSgdwManager");
		List djlist = null;
		djlist = sgdwMga.getRecordAll(tzxmhid);
		request.setAttribute("tzxmhid", tzxmhid);		
		return djlist;
	}

	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbTzxmSgdwForm bForm = (SbTzxmSgdwForm) form;
		SbTzxmSgdwManager hMga = (SbTzxmSgdwManager) SpringHelper
				.getBean("sbTzxmSgdwManager");

		SbTzxmSgdw hBean = null;

		// The submitted id is trimmed before lookup; a missing id or an unknown record produces an
		// alert and no save.
		if (bForm.getSgdwid() != null) {
			hBean = hMga.findById(bForm.getSgdwid()
					.trim());
		}
		if (hBean == null) {
			ServletUtil.alertClose(response, "保存时异常!");
			return null;
		}

		saveH(mapping, form, request, response, hBean, "edit");
		return null;
	}

	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// 增加数据
		String djHID = "";
		// New ids come from IdFactory with the SGDW prefix and are set before saveH so that update
		// receives a keyed entity.
		djHID = IdFactory.getID("SGDW");
		SbTzxmSgdw hBean = new SbTzxmSgdw();
		hBean.setSgdwid(djHID);
		saveH(mapping, form, request, response, hBean, "add");
		return null;
	}

	private void saveH(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			SbTzxmSgdw hBean, String oprflag) {
		SbTzxmSgdwForm bForm = (SbTzxmSgdwForm) form;
		SbTzxmSgdwManager sgdwMga = (SbTzxmSgdwManager) SpringHelper
				.getBean("sbTzxmSgdwManager");
		// 增加或修改数据

		java.util.Date ts = new java.util.Date();
		ts.setTime(System.currentTimeMillis());
		// The "edit" and "add" flags passed by editsave and addsave both satisfy this test, so the
		// form fields are copied on both paths.
		if (oprflag.equals("edit") || oprflag.endsWith("add")) {
			// The supplier is a new object carrying only the id from the form; its other fields
			// stay unset.
			SbSupplier supp = new SbSupplier();
			supp.setSupplierid(bForm.getSupplierid());
			
			hBean.setSbsupplier(supp);
			hBean.setTzxmhid(bForm.getTzxmhid());
			hBean.setSgLr(bForm.getSgLr());
			hBean.setSgXmjl(bForm.getSgXmjl());
			hBean.setSgLxdh(bForm.getSgLxdh());
			
		}

		sgdwMga.update(hBean);
		ServletUtil.alertCloseRefreshParent(response, "保存成功!");

	}

	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// A missing sgdwid leaves an empty id, which is still passed to remove.
		String sid = "";
		if (request.getParameter("sgdwid") != null) {
			sid = request.getParameter("sgdwid");
		}
		SbTzxmSgdwManager hMga = (SbTzxmSgdwManager) SpringHelper
				.getBean("sbTzxmSgdwManager");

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

	public void setForm(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		getEvement(mapping, form, request, response);
		String sid = "";
		if (request.getParameter("sgdwid") != null) {
			sid = request.getParameter("sgdwid");
		}
		SbTzxmSgdwManager hMga = (SbTzxmSgdwManager) SpringHelper
				.getBean("sbTzxmSgdwManager");
		SbTzxmSgdw hBean = hMga.findById(sid);
		
		// The alert is written to the response, and recordNotFound tells edit to return null
		// instead of forwarding.
		if (hBean == null) {
			ServletUtil.alertClose(response, "未找到记录，操作失败！");
			request.setAttribute("recordNotFound", Boolean.TRUE);
			return;
		}

		SbTzxmSgdwForm bForm = (SbTzxmSgdwForm) form;
		bForm.setSgdwid(hBean.getSgdwid().trim());
		// Supplier id and name are both read from the record's attached supplier.
		bForm.setSupplierid(hBean.getSbsupplier().getSupplierid());
		bForm.setSuname(hBean.getSbsupplier().getSuname());
		bForm.setSgLr(hBean.getSgLr());
		bForm.setSgLxdh(hBean.getSgLxdh());
		bForm.setSgXmjl(hBean.getSgXmjl());
		request.setAttribute("tzxmhid", hBean.getTzxmhid());
	}

	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		this.setForm(mapping, form, request, response);
		// setForm sets recordNotFound when the record is missing and has already written the
		// response, so null ends the request.
		if (request.getAttribute("recordNotFound") != null) {
			return null;
		}
		request.setAttribute("from", "edit");
		return mapping.findForward("edit");
	}

}
