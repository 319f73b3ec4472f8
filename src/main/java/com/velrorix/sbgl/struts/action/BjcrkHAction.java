/*
 * Handles one kind of header record (SbBjcrkH) and its detail lines through a single Struts
 * action, choosing the handler from the "method" request parameter (missing or unknown values show
 * the list). Detail lines are staged in the session attribute "crkBList" as TempBjcrkB objects:
 * add, edit or view_b fill it first, then addsaveb, editb, saveeditb and deleb change it across
 * popup requests. addsave and editsave then write the header with BjcrkHManager and each staged
 * line with BjcrkBManager, and reset the list to empty. The djlx parameter, kept in a field for
 * the request, decides which of the three quantity fields a line's single bjsl value reads from or
 * writes to. auditing, unauditing and dele act directly on stored headers by id.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdDept;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.BjcrkBManager;
import com.velrorix.sbgl.business.BjcrkHManager;
import com.velrorix.sbgl.entity.Bjdoc;
import com.velrorix.sbgl.entity.SbBjcrkB;
import com.velrorix.sbgl.entity.SbBjcrkH;
import com.velrorix.sbgl.entity.TempBjcrkB;
import com.velrorix.sbgl.struts.form.BjcrkHForm;
import com.velrorix.util.PageObject;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BjcrkHAction extends Action {
	/**
	 * Set on each request by execute and read by the handlers; execute is synchronized, so these
	 * values stay in place while the handler it dispatches to runs.
	 */
	String userid=null; 
	Integer ordercol=0;
	Integer djlx=0;
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		// Checked before anything else because the handlers call toString on this attribute and
		// look the user up by it.
		if (session.getAttribute("userid")== null) {
			return mapping.findForward("unline");
		}
		// The raw text goes to the view as given; the parsed field falls back to 0 when the
		// parameter is missing or not a number, e.g. "abc" gives 0.
		request.setAttribute("djlx",request.getParameter("djlx"));
		if(request.getParameter("djlx")!=null){
			try{
				djlx=Integer.parseInt(request.getParameter("djlx"));
			}
			catch (NumberFormatException ex) {
				djlx=0;
			}
		}else {
			djlx=0;
		}
		userid=session.getAttribute("userid").toString().trim();
		String sOper;
		// With no method parameter the list view is shown; an unrecognised value also ends at view
		// through the last return.
		if( request.getParameter("method")!=null )
			sOper = request.getParameter("method");
		else
			sOper = "list";
		// Exposed to the view so the page can tell which operation produced it.
		request.setAttribute("method", sOper);
		if(sOper.equals("into"))
			return this.maininto(mapping, form, request, response);
		if (sOper.equals("list"))
			return this.view(mapping, form, request, response);
		if (sOper.equals("listb"))
			return this.view_b(mapping, form, request, response);
		if (sOper.equals("add"))
			return this.add(mapping, form, request, response);
		if (sOper.equals("addb"))
			return this.addb(mapping, form, request, response);
		if (sOper.equals("save"))
			return this.addsave(mapping, form, request, response);
		if (sOper.equals("saveb"))
			return this.addsaveb(mapping, form, request, response);
		if (sOper.equals("saveeditb"))
			return this.saveeditb(mapping, form, request, response);
		if (sOper.equals("edit"))
			return this.edit(mapping, form, request, response);
		if (sOper.equals("editb"))
			return this.editb(mapping, form, request, response);
		if (sOper.equals("editsave"))
			return this.editsave(mapping, form, request, response);
		if (sOper.equals("dele"))
			return this.dele(mapping, form, request, response);
		if (sOper.equals("deleb"))
			return this.deleb(mapping, form, request, response);
		if (sOper.equals("audit"))
			return this.auditing(mapping, form, request, response);
		if (sOper.equals("unaudit"))
			return this.unauditing(mapping, form, request, response);
		return this.view(mapping, form, request, response);
	}
	public ActionForward maininto(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdUserManager userMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		BdUser userbean = userMga.findByID(userid);
		// Department choices are limited to the user's own corp id, with the fixed short 80 and
		// the flag "1"; getEvement makes the same call with the caller's flag.
		List deptlist = userMga.getOprDeptList(userbean,userbean.getBdDept().getBdCorp().getCorpid(), Short.valueOf((short) 80), "1");
		request.setAttribute("deptList", deptlist);	
		return mapping.findForward("into");
	}
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		getEvement(mapping, form, request, response,"0");
		HttpSession session=request.getSession();
		// A new empty list replaces any lines staged in the session, so a new document starts with
		// no lines.
		List<TempBjcrkB> crkBlist=new ArrayList<TempBjcrkB>();
		session.setAttribute("crkBList", crkBlist);
		request.setAttribute("from", "add");
		return mapping.findForward("add");
	}
	public ActionForward addb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Only reloads the department list; the session list is left as it is so lines already
		// added stay staged.
		getEvement(mapping, form, request, response,"0");
		request.setAttribute("from", "add");
		return mapping.findForward("addb");
	}
	public void getEvement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,String fcbz){
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(userid);
		// Same lookup as maininto, but the last argument is the caller's flag; every caller in
		// this class passes "0".
		List deptlist = bdUserManager.getOprDeptList(userbean, userbean.getBdDept().getBdCorp().getCorpid(), Short.valueOf((short) 80), fcbz);
		request.setAttribute("deptList", deptlist);	
	}

	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Fixed page size of 500 headers; the page number comes from the request in
		// getRecordBjcrkH.
		int pageSize=500;
		String funcname="";
		
		if( request.getParameter("from")!=null ){		
			try {
				funcname=request.getParameter("from").trim();
			} catch (NumberFormatException ex) {
				funcname="";
			}
		}
		// The last argument is passed as 0 and is not read by getRecordBjcrkH.
		List bjcrklist = getRecordBjcrkH(request, pageSize, 0);
		request.setAttribute("bjcrkHList", bjcrklist);
		request.setAttribute("from", funcname);
		return mapping.findForward("list");
	}
	
	private List getRecordBjcrkH(HttpServletRequest request, int pageSize, int tjflag){
		PageObject pageObject = new PageObject();
		Integer pagecurrnt=1;
		if( request.getParameter("pageCurrent")!=null ){
			try {
				// A missing or non-numeric pageCurrent gives page 1, e.g. "x" gives 1.
				pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent"));
			} catch (NumberFormatException ex) {
				pagecurrnt = 1;
			}
		}
		
		String corpid="";
		if( request.getParameter("corpid")!=null ){
			try {
				corpid =  request.getParameter("corpid").trim();
			} catch (NumberFormatException ex) {
				corpid = "";
			}
		}
		
		String deptid="";
		if( request.getParameter("deptid")!=null ){
			try {
				deptid =  request.getParameter("deptid").trim();
			} catch (NumberFormatException ex) {
				deptid = "";
			}
		}
		Integer shflag;
		if (request.getParameter("shflag")!=null) {
			try {
				// shflag defaults to 0 when absent or non-numeric and is passed on unchanged as a
				// filter.
				shflag=Integer.parseInt(request.getParameter("shflag"));
			}
			catch (NumberFormatException ex) {
				shflag=0;
			}
		}
		else {
			shflag=0;
		}
		// seletime defaults to the string "0" when the request has no such parameter.
		String strtime="0";
		if( request.getParameter("seletime")!=null ){
			try {
				strtime=request.getParameter("seletime").trim();
			} catch (NumberFormatException ex) {
				strtime="0";
			}
		}
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(userid);
		String strsql="";
		BjcrkHManager crkHMga=(BjcrkHManager)SpringHelper.getBean("bjcrkHManager");
		List crklist=null;
		// Filters come from the request, the document type from the djlx field, and the extra SQL
		// string is always empty here; the user object is passed along with them.
		crklist=crkHMga.getRecordAll(corpid, deptid, strtime, shflag, djlx, strsql, pageObject, userbean);
		// pageObject, corpid and deptid are put back on the request so the view can show the
		// paging and keep the chosen filters.
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("corpid", corpid);
		request.setAttribute("deptid", deptid);
		return crklist;
	}
	
	public ActionForward view_b(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		PageObject pageObject = new PageObject();
		// Page size 5000 on page 1, so all lines of a document are meant to fit on one page.
		int pageSize=5000;
		Integer pagecurrnt=1;
		String funcname="";
		
		if( request.getParameter("from")!=null ){		
			try {
				funcname=request.getParameter("from").trim();
			} catch (NumberFormatException ex) {
				funcname="";
			}
		}
		
		Integer bjcrkhid;
		if( request.getParameter("bjcrkhid")!=null )
		{
			try {
				// A missing or non-numeric bjcrkhid becomes 0, which selects the session branch
				// below instead of the database.
				bjcrkhid = Integer.parseInt(request.getParameter("bjcrkhid"));
			} catch (NumberFormatException ex) {
				bjcrkhid = 0;
			}
		}
		else bjcrkhid = 0;
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);
		List<TempBjcrkB> ckrBlist=new ArrayList<TempBjcrkB>();
		//查看已保存的单据时，按单据id读取明细数据
		if (bjcrkhid.equals(0)==false) {
			BjcrkBManager crkBMga=(BjcrkBManager)SpringHelper.getBean("bjcrkBManager");
			List blist=crkBMga.getDjRecord(bjcrkhid);
			if (blist!=null&&blist.size()>0) {
				Iterator it = blist.iterator();
				while (it.hasNext()) {
					SbBjcrkB tempbean=(SbBjcrkB)it.next();					
					TempBjcrkB crkbean=new TempBjcrkB();
					// Code, name, spec, model and unit are copied from the linked Bjdoc so the
					// list needs no further lookups.
					crkbean.setBjcode(tempbean.getBjdoc().getBjcode());
					crkbean.setBjname(tempbean.getBjdoc().getBjname());
					crkbean.setBjgg(tempbean.getBjdoc().getBjgg());
					crkbean.setBjxh(tempbean.getBjdoc().getBjxh());
					crkbean.setBjjldw(tempbean.getBjdoc().getBjjldw());
					crkbean.setBjcrkbid(tempbean.getBjcrkbid());
					crkbean.setBjnote(tempbean.getBjnote());				
					crkbean.setBjdocid(tempbean.getBjdoc().getBjdocid());
					Double nsl=0.0;
					// Only one quantity field is shown: djlx 1 reads bjqcsl, 2 reads bjrksl, and
					// any other value, including 0 or 3, reads bjcksl.
					if (djlx.equals(1)) nsl=tempbean.getBjqcsl();
					else if (djlx.equals(2)) nsl=tempbean.getBjrksl();
					else nsl=tempbean.getBjcksl();
					crkbean.setBjsl(nsl);
					ckrBlist.add(crkbean);
				}
			}
		} 
		//当列表显示时，从session中读取数据
		else {
			HttpSession session=request.getSession(); 
			// Reads whatever add, edit or earlier line edits left in the session.
			ckrBlist=(ArrayList<TempBjcrkB>)session.getAttribute("crkBList");
		}
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("crkBList", ckrBlist);
		HttpSession session=request.getSession(); 
		// Writing the list back means lines loaded from a saved document become the staged list
		// that editb and deleb search next.
		session.setAttribute("crkBList", ckrBlist);
		request.setAttribute("from", funcname);
		return mapping.findForward("listb");


	}
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BjcrkHForm bForm = (BjcrkHForm) form;
		BjcrkHManager hMga=(BjcrkHManager)SpringHelper.getBean("bjcrkHManager");
		BjcrkBManager bMga=(BjcrkBManager)SpringHelper.getBean("bjcrkBManager");
		SbBjcrkH hBean=new SbBjcrkH();
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(userid);
		hBean.setBdUser(userbean);
		BdDept dept = new BdDept();
		dept.setDeptid(bForm.getDeptid());
		hBean.setBdDept(dept);
		// Header fields come from the submitted form; crktype takes the djlx field, so the same
		// action stores every type.
		hBean.setCrkdate(bForm.getCrkdate());
		hBean.setCrknote(bForm.getCrknote());
		hBean.setCrknum(bForm.getCrknum());
		hBean.setCrktype(djlx);
		// New headers start with flag 1; auditing sets 9 and unauditing sets it back to 1.
		hBean.setCrkshflag(1);
		Date ts=new Date();
		ts.setTime(System.currentTimeMillis());
		hBean.setTs(ts);
		// The id returned by update is set on the bean before any line is built, because each line
		// refers to this header.
		Integer id=hMga.update(hBean);
		hBean.setBjcrkhid(id);		
		List<TempBjcrkB> ckrBlist=new ArrayList<TempBjcrkB>();
		HttpSession session=request.getSession(); 
		ckrBlist=(ArrayList<TempBjcrkB>)session.getAttribute("crkBList");
		// Row numbers follow the order of the session list, starting at 1: three staged lines are
		// saved as rows 1, 2 and 3.
		Integer nrow=1;
		if (ckrBlist!=null && ckrBlist.size()>0) {
			Iterator it = ckrBlist.iterator();
			while (it.hasNext()){
				TempBjcrkB tempbean=(TempBjcrkB)it.next();
				
				SbBjcrkB bBean=new SbBjcrkB();
				bBean.setSbbjcrkh(hBean);
				// A Bjdoc carrying only its id is enough to link the line to the existing record.
				Bjdoc doc=new Bjdoc();
				doc.setBjdocid(tempbean.getBjdocid());
				bBean.setBjdoc(doc);
				bBean.setBjnote(tempbean.getBjnote());
				bBean.setTs(ts);
				bBean.setNrow(nrow);
				// All three quantities are zeroed first and then only the one matching djlx is
				// set; with djlx 2 and bjsl 5.0 the line stores bjrksl 5.0 and 0.0 in the other
				// two, and with djlx 0 all three stay 0.0.
				bBean.setBjcksl(0.0);
				bBean.setBjrksl(0.0);
				bBean.setBjqcsl(0.0);
				if (djlx.equals(1)) {
					bBean.setBjqcsl(tempbean.getBjsl());
				}
				if (djlx.equals(2)) {
					bBean.setBjrksl(tempbean.getBjsl());
				}
				if (djlx.equals(3))  {
					bBean.setBjcksl(tempbean.getBjsl());
				}
				bMga.update(bBean);
				nrow=nrow+1;
			}
		}
		List<TempBjcrkB> list2=new ArrayList<TempBjcrkB>();
		// The staged list is replaced with an empty one so the next document does not inherit
		// these lines.
		session.setAttribute("crkBList", list2);
		// The reply is a script that alerts, closes the popup and refreshes the parent; returning
		// null tells Struts not to forward.
		ServletUtil.alertCloseRefreshParent(response, "保存成功!");
		return null;	
	}
	
	public ActionForward addsaveb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BjcrkHForm bForm = (BjcrkHForm) form;
		// Builds a staged line from the form without touching the database; it is stored only when
		// the header is saved.
		TempBjcrkB bBean=new TempBjcrkB();		
		bBean.setBjdocid(bForm.getBjdocid());
		bBean.setBjcode(bForm.getBjcode());
		bBean.setBjname(bForm.getBjname());
		bBean.setBjgg(bForm.getBjgg());
		bBean.setBjxh(bForm.getBjxh());
		bBean.setBjjldw(bForm.getBjjldw());
		bBean.setBjsl(bForm.getBjsl());
		bBean.setBjnote(bForm.getBjnote());
		HttpSession session=request.getSession(); 
		List<TempBjcrkB> ckrBlist=new ArrayList<TempBjcrkB>();
		// Expects add, edit or view_b to have put the list in the session first.
		ckrBlist=(ArrayList<TempBjcrkB>)session.getAttribute("crkBList");
		// The line is appended without checking for an existing bjdocid, so the same item can be
		// staged twice; editb, saveeditb and deleb then act on the first match.
		ckrBlist.add(bBean);
		session.setAttribute("crkBList", ckrBlist);
		outScriptNoAlert(response);
		return null;
	}

	
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BjcrkHForm bForm = (BjcrkHForm) form;
		BjcrkHManager hMga=(BjcrkHManager)SpringHelper.getBean("bjcrkHManager");
		BjcrkBManager bMga=(BjcrkBManager)SpringHelper.getBean("bjcrkBManager");
		SbBjcrkH hbean=null;
		// A missing id on the form or no header with that id both end in the alert below.
		if (bForm.getBjcrkhid()!=null) hbean=hMga.findById(bForm.getBjcrkhid());
		if (hbean==null) {
			ServletUtil.alertClose(response, "保存时异常!");
			return null;
		}
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(userid);
		// The user, department, date, note, number and type are overwritten from the form and the
		// current user, and the flag goes back to 1.
		hbean.setBdUser(userbean);
		BdDept dept = new BdDept();
		dept.setDeptid(bForm.getDeptid());
		hbean.setBdDept(dept);
		hbean.setCrkdate(bForm.getCrkdate());
		hbean.setCrknote(bForm.getCrknote());
		hbean.setCrknum(bForm.getCrknum());
		hbean.setCrktype(djlx);
		hbean.setCrkshflag(1);
		Date ts=new Date();
		ts.setTime(System.currentTimeMillis());
		hbean.setTs(ts);
		hMga.update(hbean);
		// Every stored line of the header is deleted before the staged list is written again, so
		// lines removed from the session list are gone after saving and kept ones get new row
		// numbers from 1.
		bMga.deleDjRecord(bForm.getBjcrkhid());				
		List<TempBjcrkB> ckrBlist=new ArrayList<TempBjcrkB>();
		HttpSession session=request.getSession(); 
		ckrBlist=(ArrayList<TempBjcrkB>)session.getAttribute("crkBList");
		Integer nrow=1; 
		if (ckrBlist!=null && ckrBlist.size()>0) {
			Iterator it = ckrBlist.iterator();
			while (it.hasNext()){
				TempBjcrkB tempbean=(TempBjcrkB)it.next();
				SbBjcrkB bBean=new SbBjcrkB();
				bBean.setSbbjcrkh(hbean);
				Bjdoc doc=new Bjdoc();
				doc.setBjdocid(tempbean.getBjdocid());
				bBean.setBjdoc(doc);
				bBean.setBjnote(tempbean.getBjnote());
				bBean.setTs(ts);
				bBean.setNrow(nrow);
				bBean.setBjcksl(0.0);
				bBean.setBjrksl(0.0);
				bBean.setBjqcsl(0.0);
				// Same quantity rule as in addsave: only the field matching djlx gets bjsl.
				if (djlx.equals(1)) {
					bBean.setBjqcsl(tempbean.getBjsl());
				}
				if (djlx.equals(2)) {
					bBean.setBjrksl(tempbean.getBjsl());
				}
				if (djlx.equals(3))  {
					bBean.setBjcksl(tempbean.getBjsl());
				}
				bMga.update(bBean);
				nrow=nrow+1;
			}
		}
		List<TempBjcrkB> list2=new ArrayList<TempBjcrkB>();
		// Clears the staged lines after the rewrite, as addsave does.
		session.setAttribute("crkBList", list2);
		ServletUtil.alertCloseRefreshParent(response, "修改成功!");
		return null;	
	}
	
	public ActionForward auditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		if (request.getParameter("bjcrkhid")!=null) 
			sid=request.getParameter("bjcrkhid");
		 else 
			 sid="0";
		Integer id;
		try{
			// A missing or non-numeric id becomes 0, which is then looked up like any other id.
			id=Integer.parseInt(sid);
		}
		catch (NumberFormatException ex) {
			id=0;
		}
		BjcrkHManager hMga=(BjcrkHManager)SpringHelper.getBean("bjcrkHManager");
		SbBjcrkH hbean=hMga.findById(id);
		if (hbean==null) {
			ServletUtil.alertClose(response, "审核时异常，未找到要审核的单据!");
			return null;
		}
		// Records the auditing user and the current time and sets flag 9.
		hbean.setCrkshr(userid);
		hbean.setCrkshflag(9);
		Date ts=new Date();
		ts.setTime(System.currentTimeMillis());
		hbean.setCrkshdate(ts);
		hMga.update(hbean);
		ServletUtil.alertCloseRefreshParent(response, "审核成功!");
		return null;	
	}
	
	public ActionForward unauditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		if (request.getParameter("bjcrkhid")!=null) 
			sid=request.getParameter("bjcrkhid");
		 else 
			 sid="0";
		Integer id;
		try{
			id=Integer.parseInt(sid);
		}
		catch (NumberFormatException ex) {
			id=0;
		}
		BjcrkHManager hMga=(BjcrkHManager)SpringHelper.getBean("bjcrkHManager");
		SbBjcrkH hbean=hMga.findById(id);
		if (hbean==null) {
			ServletUtil.alertClose(response, "弃审时异常，未找到要弃审的单据!");
			return null;
		}
		// Undoing the audit still overwrites the user and time fields with the current user and
		// time, and puts the flag back to 1.
		hbean.setCrkshr(userid);
		hbean.setCrkshflag(1);
		Date ts=new Date();
		ts.setTime(System.currentTimeMillis());
		hbean.setCrkshdate(ts);
		hMga.update(hbean);
		ServletUtil.alertCloseRefreshParent(response, "弃审成功!");
		return null;	
	}
	
	public ActionForward deleb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		Integer docid;
		// Staged lines are matched by bjdocid, not by position.
		if (request.getParameter("bjdocid")!=null) 
			docid=Integer.parseInt(request.getParameter("bjdocid"));
		 else 
			 docid=0;
		HttpSession session=request.getSession();
		List<TempBjcrkB> ckrBlist=new ArrayList<TempBjcrkB>();
		ckrBlist=(ArrayList<TempBjcrkB>)session.getAttribute("crkBList");
		TempBjcrkB delebean=null;
		if(ckrBlist!=null&&ckrBlist.size()>0)
		{
			Iterator it = ckrBlist.iterator();
			while (it.hasNext()){
				TempBjcrkB tempbean=(TempBjcrkB)it.next();
				// Stops at the first match, so with duplicate bjdocid values only the first staged
				// line is removed.
				if (tempbean.getBjdocid().equals(docid)) {
					delebean=tempbean;
					break;
				}
			}
		}
		if (delebean==null) {
			ServletUtil.alertClose(response, "删除时异常！");
			return null;
		}
		// The matched entry is taken out of the list kept in the session.
		ckrBlist.remove(delebean);
		session.setAttribute("crkBList",ckrBlist);
		// Closes the popup and reloads the parent frame so the list redraws from the session.
		outScriptNoAlert(response);
		return null;	
	}

	
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		if (request.getParameter("bjcrkhid")!=null) 
			sid=request.getParameter("bjcrkhid");
		 else 
			 sid=null;
		Integer id;
		try{
			id=Integer.parseInt(sid);
		}
		catch (NumberFormatException ex) {
			ServletUtil.alertClose(response, "删除时异常，未找到要删除的单据!");
			return null;
		}
		BjcrkHManager hMga=(BjcrkHManager)SpringHelper.getBean("bjcrkHManager");
		BjcrkBManager bMga=(BjcrkBManager)SpringHelper.getBean("bjcrkBManager");
		// The stored lines of the header are deleted first, then the header itself.
		bMga.deleDjRecord(id);
		List<Integer> li=new ArrayList<Integer>(1);
		li.add(new Integer(id));
		try {
			// The manager takes a list of ids, so the single id is wrapped in a one-element list;
			// any exception text is shown in the alert.
			hMga.remove(li);
		} catch (Exception e) {
			ServletUtil.alertClose(response, "删除失败,原因："+e.getMessage());
			return null;
		}
		ServletUtil.alertCloseRefreshParent(response, "删除成功!");
		return null;	
	}
	public void outScriptNoAlert(HttpServletResponse response)
	{
		response.setContentType("text/html");
		// The encoding is set before getWriter is called, so the writer uses GBK.
		response.setCharacterEncoding("GBK");
		PrintWriter out=null;
		try
		{
			out=response.getWriter();
			out.println("<Script language='javascript'>");
			out.println("window.close();");
			// Reloads the opener's frame named main_r_bot so its line list picks up the session
			// change.
			out.println("window.opener.main_r_bot.location.reload();");
			out.println("</script>");
		}catch(IOException e)
		{
			e.printStackTrace();
		}
		out.flush();
	}
	
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		getEvement(mapping, form, request, response,"0");
		String sid;
		if (request.getParameter("bjcrkhid")!=null) 
			sid=request.getParameter("bjcrkhid");
		 else 
			 sid="1";
		Integer id;
		try{
			id=Integer.parseInt(sid);
		}
		catch (NumberFormatException ex) {
			id=1;
		}
		BjcrkHManager hMga=(BjcrkHManager)SpringHelper.getBean("bjcrkHManager");
		SbBjcrkH hBean=hMga.findById(id);
		if (hBean==null) {
			ServletUtil.alertClose(response, "未找到要修改的单据！");
			return null;
		}
		//修改时，需要得到备件列表			
		List<TempBjcrkB> ckrBlist=new ArrayList<TempBjcrkB>();
		if (id.equals(0)==false) {
			BjcrkBManager crkBMga=(BjcrkBManager)SpringHelper.getBean("bjcrkBManager");
			List blist=crkBMga.getDjRecord(id);
			if (blist!=null&&blist.size()>0) {
				Iterator it = blist.iterator();
				while (it.hasNext()) {
					SbBjcrkB tempbean=(SbBjcrkB)it.next();					
					TempBjcrkB crkbean=new TempBjcrkB();
					crkbean.setBjcode(tempbean.getBjdoc().getBjcode());
					crkbean.setBjname(tempbean.getBjdoc().getBjname());
					crkbean.setBjgg(tempbean.getBjdoc().getBjgg());
					crkbean.setBjxh(tempbean.getBjdoc().getBjxh());
					crkbean.setBjjldw(tempbean.getBjdoc().getBjjldw());
					crkbean.setBjcrkbid(tempbean.getBjcrkbid());
					crkbean.setBjnote(tempbean.getBjnote());					
					crkbean.setBjdocid(tempbean.getBjdoc().getBjdocid());
					// Here the quantity is chosen by the stored header's crktype, not the djlx
					// field; a crktype other than 1, 2 or 3 leaves bjsl unset.
					if (hBean.getCrktype().equals(1)) crkbean.setBjsl(tempbean.getBjqcsl());
					if (hBean.getCrktype().equals(2)) crkbean.setBjsl(tempbean.getBjrksl());
					if (hBean.getCrktype().equals(3)) crkbean.setBjsl(tempbean.getBjcksl());
					ckrBlist.add(crkbean);
				}
			}
		}
		HttpSession session=request.getSession(); 
		// The loaded lines replace the staged list so later editb, deleb and editsave work on this
		// document's lines.
		session.setAttribute("crkBList", ckrBlist);
		request.setAttribute("crkBList", ckrBlist);	
		BjcrkHForm bForm = (BjcrkHForm) form;
		bForm.setCrknum(hBean.getCrknum());
		bForm.setCrkdate(hBean.getCrkdate());
		bForm.setBjcrkhid(hBean.getBjcrkhid());
		bForm.setCrknote(hBean.getCrknote());
		// The form is filled from the header so the edit page shows its stored values.
		bForm.setDeptid(hBean.getBdDept().getDeptid());
		request.setAttribute("from", "edit");
		return mapping.findForward("edit");
	}
	
	public ActionForward editb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BjcrkHForm bForm = (BjcrkHForm) form;
		getEvement(mapping, form, request, response,"0");
		Integer docid;
		// The line to edit is located in the session list by bjdocid; the first match wins.
		if (request.getParameter("bjdocid")!=null) 
			docid=Integer.parseInt(request.getParameter("bjdocid"));
		 else 
			 docid=0;
		HttpSession session=request.getSession();
		List<TempBjcrkB> ckrBlist=new ArrayList<TempBjcrkB>();
		ckrBlist=(ArrayList<TempBjcrkB>)session.getAttribute("crkBList");
		TempBjcrkB editbean=null;
		if(ckrBlist!=null&&ckrBlist.size()>0)
		{
			Iterator it = ckrBlist.iterator();
			while (it.hasNext()){
				TempBjcrkB tempbean=(TempBjcrkB)it.next();
				if (tempbean.getBjdocid().equals(docid)) {
					editbean=tempbean;
					break;
				}
			}
		}
		if (editbean==null) {
			ServletUtil.alertClose(response, "未找到要修改的信息！");
			return null;
		}
		bForm.setBjcode(editbean.getBjcode());
		bForm.setBjname(editbean.getBjname());
		bForm.setBjgg(editbean.getBjgg());
		bForm.setBjxh(editbean.getBjxh());
		bForm.setBjjldw(editbean.getBjjldw());
		bForm.setBjsl(editbean.getBjsl());
		bForm.setBjdocid(editbean.getBjdocid());
		bForm.setBjnote(editbean.getBjnote());
		// The current bjdocid is also kept as oldbjdocid so saveeditb can still find this line if
		// the user picks a different item.
		bForm.setOldbjdocid(editbean.getBjdocid());
		request.setAttribute("from", "edit");
		// Reuses the line page that addb shows, with from set to "edit".
		return mapping.findForward("addb");
	}
	
	public ActionForward saveeditb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BjcrkHForm bForm = (BjcrkHForm) form;
		Integer oldbjdocid=0;
			oldbjdocid=bForm.getOldbjdocid();
		HttpSession session=request.getSession();
		List<TempBjcrkB> ckrBlist=new ArrayList<TempBjcrkB>();
		ckrBlist=(ArrayList<TempBjcrkB>)session.getAttribute("crkBList");
		TempBjcrkB editbean=null;
		if(ckrBlist!=null&&ckrBlist.size()>0) {
			Iterator it = ckrBlist.iterator();
			while (it.hasNext()) {
				TempBjcrkB tempbean=(TempBjcrkB)it.next();
				// The lookup key is the old bjdocid from the form, since the form's bjdocid may
				// already hold the new one.
				if (tempbean.getBjdocid().equals(oldbjdocid)) {
					editbean=tempbean;
					break;
				}
			}
		}
		if (editbean==null) {
			ServletUtil.alertClose(response, "未找到要修改的备件！");
			return null;
		}
		// The entry in the session list is changed in place, so the list keeps its order and the
		// line keeps its position.
		editbean.setBjcode(bForm.getBjcode());
		editbean.setBjname(bForm.getBjname());
		editbean.setBjgg(bForm.getBjgg());
		editbean.setBjxh(bForm.getBjxh());
		editbean.setBjjldw(bForm.getBjjldw());
		editbean.setBjsl(bForm.getBjsl());
		// The item id itself can change here, which changes the key later lookups use.
		editbean.setBjdocid(bForm.getBjdocid());
		editbean.setBjnote(bForm.getBjnote());

		// Stores the same list object again after its entry was changed.
		session.setAttribute("crkBList",ckrBlist);
				
		outScriptNoAlert(response);
		return null;							
	}
}
