/*
 * Struts action that lists, adds, edits and deletes SbFzsbtz records belonging to one Sbsbtz,
 * chosen by the sbtzid parameter. execute requires a userid in the session and parses sbtzid and
 * from into instance fields. It copies those and method into request attributes, then dispatches
 * on method; any other value, including the list default, goes to view. setBeanValue copies the
 * form's fields onto an entity for both save paths, and edit copies them back the other way. Write
 * and delete handlers answer with a ServletUtil alert script and return null.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.SbfzsbtzManager;
import com.velrorix.sbgl.entity.SbFzsbtz;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.struts.form.SbFzsbtzForm;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SbFzsbtzAction extends Action {
	String userid = null;
	/**
	 * sbtzid and funcname are set by execute for each request and read by the handlers it calls;
	 * execute being synchronized keeps one request's values in place until its handler returns.
	 */
	Integer sbtzid;
	String funcname;
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		// Without a userid session attribute the request goes to the unline forward and no field
		// is updated.
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		
		// A missing or non-numeric sbtzid becomes 0, e.g. sbtzid=x lists the records for Sbsbtz 0.
		if(request.getParameter("sbtzid")!=null){
			try{
				sbtzid=Integer.parseInt(request.getParameter("sbtzid"));
			}catch(NumberFormatException ex){
				sbtzid = 0;
			}
		}else{
			sbtzid = 0;
		}
		if(request.getParameter("from")!=null){
			// from is trimmed; an absent parameter gives the empty string.
			try{
				funcname = request.getParameter("from").trim();
			}catch(NumberFormatException ex){
				funcname = "";
			}
		}else{
			funcname = "";
		}
		request.setAttribute("operate", request.getParameter("operate"));
		request.setAttribute("from", funcname);
		request.setAttribute("sbtzid", sbtzid);
		
		userid = session.getAttribute("userid").toString().trim();
		String sOper;

		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}
		// method is echoed to the view; editsave replaces it with editsaveerror when the record is
		// not found.
		request.setAttribute("method", sOper);
		
		if (sOper.equals("add")) {
			return add(mapping, form, request, response);
		} else if (sOper.equals("save")) {
			return addsave(mapping, form, request, response);
		} else if (sOper.equals("edit")) {
			return edit(mapping, form, request, response);
		}else if (sOper.equals("editsave")) {
			return editsave(mapping, form, request, response);
		}else if (sOper.equals("dele")) {
			return dele(mapping, form, request, response);
		}
		// Any other method value, including the default list, shows the list view.
		return view(mapping, form, request, response);
	}
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// Replaces the from attribute that execute set from the request.
		request.setAttribute("from", "add");
		return mapping.findForward("fzsbtzadd");
	}
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbfzsbtzManager sbfzsbtzManager = (SbfzsbtzManager)SpringHelper.getBean("sbFzsbtzManager");
		// The list is filtered by the sbtzid that execute parsed for this request.
		List lCorp = sbfzsbtzManager.getRecordAll(sbtzid);
		request.setAttribute("sbfzsbtzList", lCorp);
		return mapping.findForward("fzsbtzlist");
	}
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbfzsbtzManager sbfzsbtzManager = (SbfzsbtzManager)SpringHelper.getBean("sbFzsbtzManager");
		SbFzsbtz fzsbtz = new SbFzsbtz();
		setBeanValue(form,fzsbtz);
		// The new record is tied to its Sbsbtz through an id-only object holding the sbtzid from
		// the request parameter, not from the form.
		Sbsbtz sbbean = new Sbsbtz();
		sbbean.setSbtzid(sbtzid);
		fzsbtz.setSbsbtz(sbbean);
		
		sbfzsbtzManager.updateSbfzsbtz(fzsbtz);
		ServletUtil.alertCloseRefreshParent(response, "保存成功!");
		return null;
	}
	/**
	 * Copies the form's descriptive and date fields onto sbtz; ids and the Sbsbtz link are left
	 * untouched, so callers set those themselves.
	 */
	public void setBeanValue(ActionForm form, SbFzsbtz sbtz) {
		SbFzsbtzForm sbtzForm = (SbFzsbtzForm) form;
		sbtz.setTzyz(sbtzForm.getTzyz());
		sbtz.setTzsl(sbtzForm.getTzsl());
		sbtz.setTzazrq(sbtzForm.getTzazrq());
		sbtz.setTzccrq(sbtzForm.getTzccrq());
		sbtz.setTzqyrq(sbtzForm.getTzqyrq());
		sbtz.setTzgzrq(sbtzForm.getTzgzrq());
		sbtz.setTzzccj(sbtzForm.getTzzccj());
		sbtz.setTzggxh(sbtzForm.getTzggxh());
		sbtz.setTzazdd(sbtzForm.getTzazdd());
		sbtz.setTzbz(sbtzForm.getTzbz());
		sbtz.setTzdw(sbtzForm.getTzdw());
		sbtz.setTzcz(sbtzForm.getTzcz());
		sbtz.setTzsbyt(sbtzForm.getTzsbyt());
		sbtz.setTzdz(sbtzForm.getTzdz());
		sbtz.setTzccbh(sbtzForm.getTzccbh());
		sbtz.setTzzckh(sbtzForm.getTzzckh());
		sbtz.setTznc(sbtzForm.getTznc());
		sbtz.setTzsbwh(sbtzForm.getTzsbwh());
		sbtz.setTzghdw(sbtzForm.getTzghdw());
		sbtz.setTzzscs(sbtzForm.getTzzscs());
		sbtz.setTzcode(sbtzForm.getTzcode());
		sbtz.setTzname(sbtzForm.getTzname());
		sbtz.setTzsbth(sbtzForm.getTzsbth());
	}
	
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbFzsbtzForm sbtzForm=(SbFzsbtzForm)form;
		SbfzsbtzManager sbtzManager = (SbfzsbtzManager)SpringHelper.getBean("sbFzsbtzManager");
		SbFzsbtz sbtz2 =null;
		
		// A missing fzsbtzid and an id with no stored record both take the failure path.
		if (sbtzForm.getFzsbtzid() != null) {
			sbtz2 = sbtzManager.findById(sbtzForm.getFzsbtzid());
		}
		if(sbtz2==null){
			request.setAttribute("method", "editsaveerror");
			ServletUtil.alertClose(response, "修改失败!");
			return null;
		}
		// Form values overwrite the loaded entity, which keeps its own id and Sbsbtz link.
		setBeanValue(form,sbtz2);
		sbtz2.setFzsbtzid(sbtz2.getFzsbtzid());
		sbtzManager.updateSbfzsbtz(sbtz2);
		ServletUtil.alertCloseRefreshParent(response, "修改成功!");
		return null;
	}
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		// A missing id leaves the empty string, which fails to parse and ends in the failure alert
		// without calling the manager.
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else
			sid = "";
		Integer id;
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			ServletUtil.alertClose(response, "删除失败!");
			return null;
		}
		SbfzsbtzManager  sbtzManager = (SbfzsbtzManager)SpringHelper.getBean("sbFzsbtzManager");
		// removeSbfzsbtz takes a list, so the single id is wrapped in a one-element list.
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id.intValue()));
		try {
			sbtzManager.removeSbfzsbtz(li);
		} catch (Exception e) {
			ServletUtil.alertClose(response, "删除失败,原因为："+e.getMessage());
			return null;
		}
		ServletUtil.alertCloseRefreshParent(response, "删除成功!");
		return null;
	}
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		// As in dele, a missing or bad id ends with an alert rather than a default record.
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else
			sid = "";
		Integer id;
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			ServletUtil.alertClose(response, "记录不存在!");
			return null;
		}
		SbfzsbtzManager  sbtzManager = (SbfzsbtzManager)SpringHelper.getBean("sbFzsbtzManager");
		SbFzsbtz bn =  sbtzManager.findById(id);
		if (bn == null) {
			ServletUtil.alertClose(response, "记录不存在!");
			return null;
		}
		SbFzsbtzForm sform = (SbFzsbtzForm)form;
		sform.setFzsbtzid(bn.getFzsbtzid());
		// String fields are trimmed, and nulls become empty strings before reaching the form;
		// tzyz, tzsl and the four date fields are copied as they are.
		sform.setSbtzid(bn.getSbsbtz().getSbtzid());
		sform.setTzcode(bn.getTzcode()==null?"":bn.getTzcode().trim());
		sform.setTzname(bn.getTzname()==null?"":bn.getTzname().trim());
		sform.setTzyz(bn.getTzyz());
		sform.setTzsl(bn.getTzsl());
		bn.getTzazrq();
		sform.setTzazrq(bn.getTzazrq());
		sform.setTzccrq(bn.getTzccrq());
		sform.setTzqyrq(bn.getTzqyrq());
		sform.setTzgzrq(bn.getTzgzrq());
		sform.setTzzccj(bn.getTzzccj()==null?"":bn.getTzzccj().trim());
		sform.setTzggxh(bn.getTzggxh()==null?"":bn.getTzggxh().trim());
		sform.setTzazdd(bn.getTzazdd()==null?"":bn.getTzazdd().trim());
		sform.setTzbz(bn.getTzbz()==null?"":bn.getTzbz().trim());
		sform.setTzdw(bn.getTzdw()==null?"":bn.getTzdw().trim());
		sform.setTzcz(bn.getTzcz()==null?"":bn.getTzcz().trim());
		sform.setTzsbyt(bn.getTzsbyt()==null?"":bn.getTzsbyt().trim());
		sform.setTzdz(bn.getTzdz()==null?"":bn.getTzdz().trim());
		sform.setTzccbh(bn.getTzccbh()==null?"":bn.getTzccbh().trim());
		sform.setTzzckh(bn.getTzzckh()==null?"":bn.getTzzckh().trim());
		sform.setTznc(bn.getTznc()==null?"":bn.getTznc().trim());
		sform.setTzsbwh(bn.getTzsbwh()==null?"":bn.getTzsbwh().trim());
		sform.setTzghdw(bn.getTzghdw()==null?"":bn.getTzghdw().trim());
		sform.setTzzscs(bn.getTzzscs()==null?"":bn.getTzzscs().trim());
		sform.setTzsbth(bn.getTzsbth()==null?"":bn.getTzsbth().trim());
		
		// fzsbtzid goes to the view as the parsed Integer, along with from=edit.
		request.setAttribute("fzsbtzid", id);
		request.setAttribute("from", "edit");
		return mapping.findForward("fzsbtzedit");
	}
}
