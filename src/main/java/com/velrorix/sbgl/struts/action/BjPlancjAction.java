/*
 * Struts action that lists and maintains Bjplancj records, each linking a Bjdoc and a department
 * to maxsl, minsl, maxje and minje values. execute rejects requests with no session user, stores
 * bjclassid, the trimmed "from" value and userid on the shared instance, and dispatches on
 * "method". into loads the tree and department list for the main page, and view runs a paged query
 * for the list page. add and edit fill BjPlancjForm and forward to the shared "edit" page. save
 * and editsave copy the form into an entity through setBeanValue and call update, while dele
 * removes by id. These three write an alert script through ServletUtil and return null, so Struts
 * performs no forward.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdDept;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.BjClassManager;
import com.velrorix.sbgl.business.BjPlancjManager;
import com.velrorix.sbgl.entity.Bjdoc;
import com.velrorix.sbgl.entity.Bjplancj;
import com.velrorix.sbgl.struts.form.BjPlancjForm;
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

public class BjPlancjAction extends Action {
	/**
	 * Written by execute and read by into, add and edit to load the current user; execute is
	 * synchronized because the field is shared across requests.
	 */
	String userid = null;
	/**
	 * Set by execute, but view declares its own local of the same name and reads the parameter
	 * again.
	 */
	Integer bjclassid;
	/**
	 * Trimmed "from" parameter, or "" when absent; published as the "from" attribute, which add
	 * and edit overwrite.
	 */
	String funcname;
	/**
	 * 方法描述，当该Action转向控制时，该方法执行
	 * 
	 * @param mapping
	 *            ActionMapping 类型变量
	 * @param form
	 *            ActionForm 类型变量
	 * @param request
	 *            HttpServletRequest 类型变量
	 * @param response
	 *            HttpServletResponse 类型变量
	 * @return 控制转发地址
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		HttpSession session = request.getSession();
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		
		// A non-numeric bjclassid becomes 0, e.g. "x" -> 0.
		if (request.getParameter("bjclassid") != null) {
			try {
				bjclassid = Integer.parseInt(request.getParameter("bjclassid"));
			} catch (NumberFormatException ex) {
				bjclassid = 0;
			}
		} else {
			bjclassid = 0;
		}
		
		if (request.getParameter("from") != null) {
			try {
				funcname = request.getParameter("from").trim();
			} catch (NumberFormatException ex) {
				funcname = "";
			}
		} else {
			funcname = "";
		}
		
		request.setAttribute("operate", request.getParameter("operate"));
		
		request.setAttribute("from", funcname);

		// 当前登陆用户标识
		userid = session.getAttribute("userid").toString().trim();
		String sOper;
		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			// The default "list" matches no branch and reaches view, as does any unknown method.
			sOper = "list";
		}
		request.setAttribute("method", sOper);
		if (sOper.equals("add")) {
			return add(mapping, form, request, response);
		} else if (sOper.equals("save")) {
			return addsave(mapping, form, request, response);
		} else if (sOper.equals("edit")) {
			return edit(mapping, form, request, response);
		} else if (sOper.equals("editsave")) {
			return editsave(mapping, form, request, response);
		} else if (sOper.equals("dele")) {
			return dele(mapping, form, request, response);
		} else if (sOper.equals("into")) {
			return into(mapping, form, request, response);
		} else {
			return view(mapping, form, request, response);
		}
		
	}
	/**
	 * 列表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward into(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		
		// 设置树结构
		BjClassManager bjClassManager = (BjClassManager) SpringHelper
				.getBean("bjClassManager");
		List treelist = bjClassManager.getTree();
		request.setAttribute("treeList", treelist);
		
		BdUserManager bdUserManager = (BdUserManager) SpringHelper .getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(userid);
		// into passes "1" as the last argument, whereas add and edit pass "0", so the main page
		// and the edit form can get different department lists.
		List deptList = bdUserManager.getOprDeptList(userbean, userbean.getBdDept().getBdCorp().getCorpid(), new Short("80"),"1");
		request.setAttribute("deptList", deptList);
		
		return mapping.findForward("main");
	}
	
	/**
	 * 到增加
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The form is cast directly, so the mapping must bind a BjPlancjForm to this action.
		BjPlancjForm bForm = (BjPlancjForm) form;
		BdUserManager bdUserManager = (BdUserManager) SpringHelper .getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(userid);
		List deptList = bdUserManager.getOprDeptList(userbean, userbean.getBdDept().getBdCorp().getCorpid(), new Short("80"),"0");
		request.setAttribute("deptList", deptList);
		String deptid = "";
		if (request.getParameter("deptid") != null) {
			try {
				deptid = request.getParameter("deptid").trim();
			} catch (NumberFormatException ex) {
				deptid = "";
			}
		}
		// deptid is copied onto the form only when non-blank, so an empty parameter leaves the
		// form's existing department untouched.
		if(!deptid.equals("")){
			bForm.setDeptid(deptid);
		}
		// "add" tells the shared edit page which save path to take; edit sets "edit" instead.
		request.setAttribute("from", "add");		
		return mapping.findForward("edit");
	}
	
	/**
	 * 列表记录
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// 本页对象
		PageObject pageObject = new PageObject();
		// Page size is fixed at 50; the same PageObject is passed to getRecord and then exposed as
		// "pageObject".
		int pageSize = 50;
		Integer pagecurrnt;
		if (request.getParameter("pageCurrent") != null) {
			try {
				pagecurrnt = Integer.parseInt(request
						.getParameter("pageCurrent"));
			} catch (NumberFormatException ex) {
				pagecurrnt = 1;
			}
		} else {
			pagecurrnt = 1;
		}
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);
		String deptid;
		if (request.getParameter("deptid") != null) {
			try {
				deptid = request.getParameter("deptid").trim();
			} catch (NumberFormatException ex) {
				deptid="";
			}
		}else{
			deptid="";
		}
		
		Integer bjclassid;
		if (request.getParameter("bjclassid") != null) {
			try {
				bjclassid = Integer.parseInt(request
						.getParameter("bjclassid"));
			} catch (NumberFormatException ex) {
				bjclassid = 0;
			}
		} else {
			bjclassid = 0;
		}
		
		String bjcode=null;
		if (request.getParameter("bjcode") != null) {
			try {
				// bjcode goes through dataConvert.getParaValueStr only when hz is present and not
				// "0"; otherwise the raw value is used, and an absent bjcode becomes "".
				if (request.getParameter("hz")!=null&& !request.getParameter("hz").equals("0")) {
					bjcode = dataConvert.getParaValueStr(request
							.getParameter("bjcode"));
				} else {
					bjcode = request.getParameter("bjcode");
				}
			} catch (NumberFormatException ex) {
				bjcode = "";
			}
		}else{
			bjcode="";
		}

		BjPlancjManager bjPlancjManager = (BjPlancjManager) SpringHelper .getBean("bjPlancjManager");
		// With no filters the manager receives deptid "", bjclassid 0 and bjcode "".
		List plancjList = bjPlancjManager.getRecord(deptid, bjclassid, bjcode, pageObject);
		request.setAttribute("plancjList", plancjList);
		request.setAttribute("deptid", deptid);
		request.setAttribute("bjclassid", bjclassid);
		request.setAttribute("bjcode", bjcode);
		request.setAttribute("pageObject", pageObject);
		return mapping.findForward("list");
	}
	
	/**
	 * 添加保存
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BjPlancjManager planMga = (BjPlancjManager) SpringHelper
				.getBean("bjPlancjManager");
		// A new Bjplancj with no id set is filled from the form and passed to update.
		Bjplancj bean = new Bjplancj();
		setBeanValue(form, bean);
		planMga.update(bean);
		// The response is an alert script, and returning null tells Struts not to forward.
		ServletUtil.alertCloseRefreshParentBot(response, "保存成功!");
		return null;
	}
	
	/**
	 * @param form
	 * @param bd
	 */
	public void setBeanValue(ActionForm form, Bjplancj bd) {
		BjPlancjForm bForm = (BjPlancjForm) form;
		// Only the ids are set on new Bjdoc and BdDept objects; no lookup is made, so these carry
		// no other fields.
		Bjdoc bjdoc= new Bjdoc();
		bjdoc.setBjdocid(bForm.getBjdocid());
		bd.setBjdoc(bjdoc);
		
		BdDept dept=new BdDept();
		dept.setDeptid(bForm.getDeptid());
		bd.setBdDept(dept);
		// Copies the four limit values but never the record id, so editsave must set bjplancjid
		// itself.
		bd.setMaxsl(bForm.getMaxsl());
		bd.setMinsl(bForm.getMinsl());
		
		bd.setMaxje(bForm.getMaxje());
		bd.setMinje(bForm.getMinje());
		
	}
	
	
	
	/**
	 * 保存
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BjPlancjForm bForm = (BjPlancjForm) form;
		
		// 创建业务对象
		BjPlancjManager planMga = (BjPlancjManager) SpringHelper.getBean("bjPlancjManager");
		Bjplancj bean = null;
		// A null form id or an unknown id both end in the same "does not exist" alert before any
		// field is changed.
		if (bForm.getBjplancjid() != null) {
			bean = planMga.findById(bForm.getBjplancjid());
		}
		if (bean == null) {
			ServletUtil.alertClose(response,"你要修改的信息不存在!");
			return null;
		}
		setBeanValue(form, bean);
		// The id is set again after copying so the update targets the loaded record.
		bean.setBjplancjid(bForm.getBjplancjid());
		planMga.update(bean);
		ServletUtil.alertCloseRefreshParent(response,"修改成功!");
		return null;
	}
	/**
	 * 删除
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		// A missing id leaves sid null, and Integer.parseInt(null) throws NumberFormatException,
		// so absent and non-numeric ids both get the "does not exist" alert.
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else {
			sid = null;
		}
		Integer id;
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			ServletUtil.alertClose(response,"你要删除的信息不存在!");
			return null;
		}

		BjPlancjManager planMga = (BjPlancjManager) SpringHelper
				.getBean("bjPlancjManager");
		// remove takes a list, so the single id is wrapped; any exception's message is shown to
		// the user instead of the success alert.
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id));
		try{
			planMga.remove(li);
		}catch(Exception e){
			ServletUtil.alertClose(response,"删除失败,原因为："+e.getMessage());
			return null;
		}
		ServletUtil.alertCloseRefreshParent(response, "删除成功!");
		return null;
	}
	
	/**
	 * 修改部分，到编辑
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else {
			// When id is absent or non-numeric, edit falls back to 1, e.g. id=abc loads record 1.
			sid = "1";
		}
		Integer id;
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = 1;
		}

		// 创建业务对象
		BjPlancjManager planMga = (BjPlancjManager) SpringHelper
				.getBean("bjPlancjManager");
		Bjplancj bn = planMga.findById(id);
		if (bn == null) {
			ServletUtil.alertClose(response,"你要修改的信息不存在!");
			return null;
		}

		BjPlancjForm bForm = (BjPlancjForm) form;
		
		// Document fields are copied only when a Bjdoc is linked, but getBdDept() below is read
		// unguarded, so every record opened here must have a department.
		if (bn.getBjdoc()!=null){
			bForm.setBjdocid(bn.getBjdoc().getBjdocid());
			bForm.setBjcode(bn.getBjdoc().getBjcode());
			bForm.setBjname(bn.getBjdoc().getBjname());
			bForm.setBjgg(bn.getBjdoc().getBjgg());
			bForm.setBjxh(bn.getBjdoc().getBjxh());
			bForm.setBjjldw(bn.getBjdoc().getBjjldw());
			bForm.setBjth(bn.getBjdoc().getBjth());
			bForm.setBjcz(bn.getBjdoc().getBjcz());
		}
		bForm.setDeptid(bn.getBdDept().getDeptid());
		bForm.setBjplancjid(bn.getBjplancjid());
		
		bForm.setMaxsl(bn.getMaxsl());
		bForm.setMinsl(bn.getMinsl());
		
		bForm.setMaxje(bn.getMaxje());
		bForm.setMinje(bn.getMinje());
		
		BdUserManager bdUserManager = (BdUserManager) SpringHelper .getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(userid);
		List deptList = bdUserManager.getOprDeptList(userbean, userbean.getBdDept().getBdCorp().getCorpid(), new Short("80"),"0");
		request.setAttribute("deptList", deptList);

		// The id is exposed so the edit page can post it back for editsave.
		request.setAttribute("bjplancjid", id);
		request.setAttribute("from", "edit");
		return mapping.findForward("edit");
	}
}
