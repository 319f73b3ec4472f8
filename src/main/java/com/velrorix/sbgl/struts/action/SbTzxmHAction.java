/*
 * Serves a Struts page for investment projects: listing with paging and filters, an XML export,
 * add and edit forms, deletion, and the attachment and investment-status child records of a
 * project. execute checks the session user and dispatches on the method parameter to one handler
 * per operation. Handlers that render a page fill request attributes and return a forward;
 * handlers that save or delete write a script response through ServletUtil and return null.
 * Listing and export share getRecordH, which builds an HQL filter from request parameters. Edit
 * and delete of a project first check, through canOperate, that the user may operate on the
 * record's company.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdDept;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbTzxmFjManager;
import com.velrorix.sbgl.business.SbTzxmHManager;
import com.velrorix.sbgl.business.SbTzxmTzqkManager;
import com.velrorix.sbgl.entity.SbTzjhH;
import com.velrorix.sbgl.entity.SbTzxmFj;
import com.velrorix.sbgl.entity.SbTzxmH;
import com.velrorix.sbgl.entity.SbTzxmTzqk;
import com.velrorix.sbgl.struts.form.SbTzxmHForm;
import com.velrorix.util.IdFactory;
import com.velrorix.util.PageObject;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;

import java.io.IOException;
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
import org.apache.struts.util.ResponseUtils;

public class SbTzxmHAction extends Action {

	Integer ordercol=0;
	  
	  
	/**
	 * Any request whose session lacks a userid attribute is sent to the unline forward before
	 * anything else runs, so every handler below can assume getUserid will not hit a null
	 * attribute. A missing method parameter means list, and an unrecognised method value also
	 * falls through to view.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		
		 HttpSession session = request.getSession();
         if (session.getAttribute("userid")==null)
	         return mapping.findForward("unline");
         
         String corpid="";
         if (request.getParameter("corpid")!=null){
         	try{
         		corpid=request.getParameter("corpid").trim();
         	}catch (NumberFormatException ex) {
         	}
         }
         
		
		// The operate and method values are echoed back to the page so the JSP can tell which
		// action produced it.
		request.setAttribute("operate", request.getParameter("operate"));
		//获取是哪类功能
		String sOper;
		if (request.getParameter("method")!=null)
			sOper=request.getParameter("method");
		else
			sOper="list";
		request.setAttribute("method", sOper);
		if (sOper.equals("main")) {
			return maininto(mapping, form, request, response);
		} else if (sOper.equals("query")) {
			return query(mapping, form, request, response);
		} else if (sOper.equals("list")){
			return view(mapping, form, request, response);
		} else if (sOper.equals("add")){
			return add(mapping, form, request, response);
		} else if (sOper.equals("save")){
			return addsave(mapping, form, request, response);
		} else if (sOper.equals("edit")){
			return edit(mapping, form, request, response);
		} else if (sOper.equals("editsave")){
			return editsave(mapping, form, request, response);
		} else if (sOper.equals("fjlist")){
			return fjlist(mapping, form, request, response);
		} else if (sOper.equals("fjdele")){
			return fjdele(mapping, form, request, response);
		} else if (sOper.equals("fjadd")){
			return fjadd(mapping, form, request, response);
		} else if (sOper.equals("tzqklist")){
			return tzqklist(mapping, form, request, response);
		} else if (sOper.equals("tzqkdele")){
			return tzqkdele(mapping, form, request, response);
		} else if (sOper.equals("tzqkadd")){
			return tzqkadd(mapping, form, request, response);
		} else if (sOper.equals("gettzxml")){
			return gettzxml(mapping, form, request, response);
		} else if (sOper.equals("dele")){
			return dele(mapping, form, request, response);
		}  
	
		return view(mapping, form, request, response);
	}
	
	//取当前请求的用户ID
	private String getUserid(HttpServletRequest request) {
		return request.getSession().getAttribute("userid").toString().trim();
	}
	
	//当前用户能否操作该部门所属单位的记录
	private boolean canOperate(HttpServletRequest request, BdDept dept) {
		BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(getUserid(request));
		return !bdUserManager.getOprDeptList(userbean, dept.getBdCorp().getCorpid(), Short.valueOf((short) 80), "0").isEmpty();
	}
	
	//生成项目列表的xml
	public ActionForward gettzxml(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		// A page size of 50000 with the same filters as view makes the export fetch the whole
		// filtered set as a single page instead of the 500-row screen page.
		int pageSize=50000;
		List djHlist= getRecordH(request, pageSize,0);
		
		Integer nrows=0;
		
		String outxml="";
		String cellstr="";
		// The encoding must be set before getWriter is first called, or the writer would not pick
		// it up.
		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");

		if(djHlist!=null && djHlist.size()>0 ){
			Iterator it_h= djHlist.iterator();
			while(it_h.hasNext()){
				SbTzxmH hbean = (SbTzxmH) it_h.next();
				// Each project becomes one cell element whose attributes are single-quoted. Text
				// fields pass through ResponseUtils.filter so quotes and angle brackets in the
				// data cannot break the attribute. Null text fields are left as empty attributes,
				// and dates go through getParaValueDTOS.
				cellstr="<cell nyear='";
				cellstr+=	"'"+" "+"coname='"+ResponseUtils.filter(hbean.getBdDept().getBdCorp().getCoName().trim())+"'"+" "+"dename='"+ResponseUtils.filter(hbean.getBdDept().getDispname2().trim())+"'"+" "+"xmcode='";
				if (hbean.getXmCode()!=null)
					cellstr+=	ResponseUtils.filter(hbean.getXmCode().trim());
				cellstr+="'"+" "+"xmname='";
				if (hbean.getXmName()!=null)
					cellstr+=	ResponseUtils.filter(hbean.getXmName().trim());
				cellstr+="'"+" "+"xmjsdw='";
				if (hbean.getXmJsdw()!=null)
					cellstr+=	ResponseUtils.filter(hbean.getXmJsdw().trim());
				cellstr+="'"+" "+"xmjsdd='";
				if (hbean.getXmJsdd()!=null)
					cellstr+=	ResponseUtils.filter(hbean.getXmJsdd().trim());
				cellstr+="'"+" "+"xmksjssj='";
				cellstr+=	dataConvert.getParaValueDTOS(hbean.getXmKsjssj());
				cellstr+="'"+" "+"xmzzr='";
				if (hbean.getXmZzr()!=null)
					cellstr+=	ResponseUtils.filter(hbean.getXmZzr().trim());
				cellstr+="'"+" "+"xmnxsj='";
				cellstr+=	dataConvert.getParaValueDTOS(hbean.getXmNxsj());
				cellstr+="'"+" "+"xmnxwh='";
				if (hbean.getXmNxwh()!=null)
					cellstr+=	ResponseUtils.filter(hbean.getXmNxwh().trim());
				cellstr+="'"+" "+"xmsjdw='";
				if (hbean.getXmSjdw()!=null)
					cellstr+=	ResponseUtils.filter(hbean.getXmSjdw().trim());
				cellstr+="'"+" "+"xmztz='";
				cellstr+=	hbean.getXmZtz();
				cellstr+="'"+" "+"xmaqtz='";
				cellstr+=	hbean.getXmAqtz();
				cellstr+="'"+" "+"xmhbtz='";
				cellstr+=	hbean.getXmHbtz();
				cellstr+="'"+" "+"xmzyjktz='";
				cellstr+=	hbean.getXmZyjktz();
				cellstr+="'"+" "+"xmjgbz='";
				// Only the codes 1 and 9 get a label; any other completion flag leaves xmjgbz
				// empty.
				if (hbean.getXmJgbz()==1 )
					cellstr+=	"未竣工";
				if (hbean.getXmJgbz()==9 )
					cellstr+=	"已竣工";
				cellstr+="'"+" "+"xmjgyssj='";
				cellstr+=	dataConvert.getParaValueDTOS(hbean.getXmJgyssj());
				cellstr+="' "+"></cell>";
				nrows+=1;
				outxml+=cellstr;
			}
		}
		// recordrows carries the count of cells written. For example, three projects give
		// <recordrows>3</recordrows> followed by the three cells inside Table.
		outxml="<Workbook><recordrows>"+nrows+"</recordrows><Table>"+outxml+"</Table></Workbook>";
	
		try {
			response.getWriter().write(outxml);
		}catch( IOException e){};
		
		return null;
	}
	
	  //直接进入主界面
	public ActionForward maininto(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		
		getEvement( mapping, form, request, response,"1");
		
		return mapping.findForward("main");
	}
	
  //进入查询界面
	public ActionForward query(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		
		getEvement( mapping, form, request, response,"1");
		
		return mapping.findForward("query");
	}
	
	//进入添加界面
	public ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		getEvement( mapping, form, request, response,"0");
		request.setAttribute("from", "add");
		return mapping.findForward("edit");
	}
	
   //获取可操作的部门和公司列表
	public void getEvement(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,String fcbz) {
		
		BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(getUserid(request));
		List deptlist = bdUserManager.getOprDeptList(userbean,userbean.getBdDept().getBdCorp().getCorpid(), Short.valueOf((short) 80),fcbz);
		request.setAttribute("deptList", deptlist);		
		
	     List corplist = bdUserManager.getOprCorpList(userbean, Short.valueOf((short) 80),fcbz);
		request.setAttribute("corpList", corplist);		
		
	}

	//进入列表查询界面
	public ActionForward view(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		//设置页面大小
		int pageSize = 500;
		
		String funcname="";
		if (request.getParameter("from")!=null){
			try{
				funcname=request.getParameter("from").trim();
			}catch (NumberFormatException ex) {
			}
		}
		
		//获取项目列表
		List djHlist= getRecordH(request, pageSize,0);
		request.setAttribute("djHList", djHlist);
		request.setAttribute("from", funcname);
		return mapping.findForward("list");
	}
	
	//进入附件查询界面
	public ActionForward fjlist(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		
		
		String funcname="";
		if (request.getParameter("from")!=null){
			funcname=request.getParameter("from").trim();
		}
	

		String tzxmhid = "";
		if (request.getParameter("tzxmhid") != null) {
			tzxmhid = request.getParameter("tzxmhid").trim();
		}
		
		
		SbTzxmFjManager fjMga = (SbTzxmFjManager) SpringHelper.getBean("sbTzxmFjManager");
		List djHlist = fjMga.getRecordAll(tzxmhid);
		request.setAttribute("fjList", djHlist);
		
		request.setAttribute("mainid", tzxmhid);
		request.setAttribute("from", funcname);
		
		return mapping.findForward("fjlist");
	}
	
	//获取投资情况列表
	public ActionForward tzqklist(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		
		String funcname="";
		if (request.getParameter("from")!=null){
			funcname=request.getParameter("from").trim();
		}
		
		String tzxmhid="";
		if (request.getParameter("tzxmhid")!=null){
			tzxmhid=request.getParameter("tzxmhid").trim();
		}

		SbTzxmTzqkManager tzqkMga = (SbTzxmTzqkManager) SpringHelper.getBean("sbTzxmTzqkManager");
		List djHlist = tzqkMga.getRecordAll(tzxmhid);
		request.setAttribute("tzqkList", djHlist);
		request.setAttribute("tzxmhid", tzxmhid);
		request.setAttribute("from", funcname);
		
		return mapping.findForward("tzqklist");
	}
	
	//新增投资情况记录
	public ActionForward tzqkadd(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		
		String tzjhhid="";
		if (request.getParameter("tzjhhid")!=null){
			tzjhhid=request.getParameter("tzjhhid").trim();
		}
		
		String tzxmhid="";
		if (request.getParameter("tzxmhid")!=null){
			tzxmhid=request.getParameter("tzxmhid").trim();
		}
		
		
		SbTzxmTzqkManager tzqkMga = (SbTzxmTzqkManager) SpringHelper.getBean("sbTzxmTzqkManager");
		SbTzxmTzqk bean=new SbTzxmTzqk();
		
	      
		//增加默认的AUTOID
		String djHID="";
		djHID =IdFactory.getID("TZQK");
		bean.setTzqkid(djHID);
		bean.setTzxmhid(tzxmhid);
		
		// A new SbTzjhH that carries only the plan id is enough to set the reference; no plan
		// fields are loaded.
		SbTzjhH tzjhbean=new SbTzjhH();
		tzjhbean.setTzjhhid(tzjhhid);
		bean.setSbTzjhH(tzjhbean);
		
		// update is also the call used to store a brand-new record, here one with a freshly
		// generated TZQK id.
		tzqkMga.update(bean);
		
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}
	
	
	
	//新增附件记录
	public ActionForward fjadd(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		
		String fjfile = "";
		if (request.getParameter("fjfile") != null) {
			fjfile = request.getParameter("fjfile").trim();
		}
		
		String tzxmhid="";
		if (request.getParameter("tzxmhid")!=null){
			tzxmhid=request.getParameter("tzxmhid").trim();
		}
		
		SbTzxmFjManager fjMga = (SbTzxmFjManager) SpringHelper.getBean("sbTzxmFjManager");
		SbTzxmFj fjbean=new SbTzxmFj();
		
	     //展开字符串进行赋值
		Integer startR1=fjfile.indexOf("|");
	    String sName= fjfile.substring(0,startR1);

	    Integer startR2= fjfile.indexOf("|", startR1+1);
	     String sPath=fjfile.substring(startR1+1, startR2);
	
	     Integer startR3= fjfile.indexOf("|", startR2+1);
	     String sLujing=fjfile.substring(startR2+1, startR3);
	     
	     String sSize=fjfile.substring(startR3+1, fjfile.length());
	     
	     // A size that is not a whole number is stored as 0 instead of failing the save.
	     Integer nSize=0;
	     if (sSize!=null){
	    	 try{
	    		 nSize=Integer.parseInt(sSize) ;  //获取附件大小
	    	 }catch (NumberFormatException ex) {
	    	        nSize=0;
	        }
	     }
	      
		 
		//增加默认的AUTOID
		String djHID="";
		djHID =IdFactory.getID("SBFJ");
		fjbean.setFjid(djHID);
		fjbean.setFjname(dataConvert.getParaValueStr(sName));
		fjbean.setFjpath(sPath);
		fjbean.setFjsize(nSize);
		// Each new attachment gets row number 1 and the current time as its timestamp.
		fjbean.setNrow((short)1);
		fjbean.setMainid(tzxmhid);
		
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		fjbean.setTs(ts);
		
		fjMga.update(fjbean);
		
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}
	
	
	/**
	 * Builds the filter used by view and gettzxml and runs it through the manager with the user,
	 * so the manager can apply its own scoping. A missing or non-numeric pageCurrent falls back to
	 * page 1. A missing or non-numeric nyear or xmjgbz becomes 0, which means no filter on that
	 * field.
	 */
	private List getRecordH(HttpServletRequest request, int pageSize,int tjflag) {
		PageObject pageObject = new PageObject();
		Integer pagecurrnt;
		if (request.getParameter("pageCurrent")!= null) {
			try {
				pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent"));  //获取先跳转页面
			} catch (NumberFormatException ex) {
				pagecurrnt = 1;
			}
		} else
			pagecurrnt = 1;
		
		
		Integer nyear;
		
		if (request.getParameter("nyear")!= null) {
			try {
				nyear = Integer.parseInt(request.getParameter("nyear"));  //获取年度
			} catch (NumberFormatException ex) {
				nyear = 0;
			}
		} else{
			nyear = 0;
		}
		
		String sxmname="";
		if (request.getParameter("xmname")!=null){
			sxmname=dataConvert.getParaValueStr(request.getParameter("xmname").trim());
		}
		
		Integer xmjgbz;
		
		if (request.getParameter("xmjgbz")!= null) {
			try {
				xmjgbz = Integer.parseInt(request.getParameter("xmjgbz"));  //获取竣工标志
			} catch (NumberFormatException ex) {
				xmjgbz = 0;
			}
		} else{
			xmjgbz = 0;
		}
		
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);
		
		BdUserManager bdUserMga= (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean=bdUserMga.findByID(getUserid(request));
		
		SbTzxmHManager djHMga=(SbTzxmHManager) SpringHelper.getBean("sbTzxmHManager");
		List djlist=null;
		
		
		// Starting from 1=1 lets every condition be appended with " and ". For example, xmjgbz=9
		// and xmname=ab give "1=1 and f.xmJgbz=9 and f.xmName like '%ab%'".
		String hql_flag="1=1";
		if (!xmjgbz.equals(0)){
			hql_flag+=" and f.xmJgbz="+xmjgbz.toString();
		}
		if (!nyear.equals(0)){
			hql_flag+=" and year(f.xmKsjssj)="+nyear.toString();
		}
		if (!sxmname.equals("")){
			//转义单引号，防止注入
			hql_flag+=" and  f.xmName like '%"+sxmname.replace("'", "''")+"%'";
		}
		String corpid="";
		if (request.getParameter("corpid")!=null){
			try{
				corpid=request.getParameter("corpid").trim();
			}catch (NumberFormatException ex) {
			}
		}
		//只接受数字编号，防止注入
		if (!corpid.equals("") && corpid.matches("\\d+")){			
			hql_flag+=" and f.bdDept.bdCorp.corpid="+corpid.trim();
		}
		
		String deptid="";
		if (request.getParameter("deptid")!=null){
			try{
				deptid=request.getParameter("deptid").trim();
			}catch (NumberFormatException ex) {
			}
		}
		if (!deptid.equals("") && deptid.matches("\\d+")){			
			hql_flag+=" and f.bdDept.deptid="+deptid.trim();
		}
		
		
		djlist=djHMga.getRecByKey(hql_flag, pageObject, userbean);	
		
		request.setAttribute("pageObject", pageObject);
		return djlist;
	}
	
	
	/**
	 * Saves an edited project. The record is loaded by the form's id first, so the permission
	 * check uses the company of the stored department, not the department submitted in the form.
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		SbTzxmHForm bForm=(SbTzxmHForm) form;
		
		SbTzxmHManager hMga=(SbTzxmHManager) SpringHelper.getBean("sbTzxmHManager");
		SbTzxmH hBean=null;
		if (bForm.getTzxmhid()!=null){
			hBean=hMga.findById(bForm.getTzxmhid().trim());
		}
		if (hBean==null){
			ServletUtil.alertClose(response, "保存时异常!");
			return null;
		}
		if (!canOperate(request, hBean.getBdDept())){
			ServletUtil.alertClose(response,"无权操作此记录!");
			return null;
		}
		saveH(mapping, form, request, response, hBean,"edit");
		
		return null;
	}
	/**
	 * Saves a new project under a new TZXM id with the completion flag preset to 1, then fills the
	 * rest from the form through saveH.
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		
		//增加默认的AUTOID
		String djHID="";
		djHID =IdFactory.getID("TZXM");
		
		SbTzxmH hBean=new SbTzxmH();

		hBean.setTzxmhid(djHID);
		
		hBean.setXmJgbz((short)1); //默认为未竣工
		saveH(mapping, form, request, response, hBean,"add");
		return null;
	}
	
	/**
	 * Copies the form fields onto hBean and saves it. Both callers pass edit or add, so the copy
	 * block runs for each save from this class.
	 */
	private void saveH(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,SbTzxmH hBean,String oprflag) {
		SbTzxmHForm bForm=(SbTzxmHForm) form;
		
		SbTzxmHManager hMga=(SbTzxmHManager) SpringHelper.getBean("sbTzxmHManager");
		
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		
		
		if (oprflag.equals("edit") ||oprflag.endsWith("add") ){
		
			// The department is set as a new BdDept holding only the submitted id, so changing the
			// department in the form moves the record.
			BdDept bddept=new BdDept();
			bddept.setDeptid(bForm.getDeptid());
			
			hBean.setBdDept(bddept);
			hBean.setXmCode(bForm.getXmCode());
			hBean.setXmName(bForm.getXmName());
			hBean.setXmJsdw(bForm.getXmJsdw());
			hBean.setXmJsdd(bForm.getXmJsdd());
			hBean.setXmZzr(bForm.getXmZzr());
			
			hBean.setXmNxwh(bForm.getXmNxwh());
			// The date fields arrive as form strings and are converted with getParaValueDate
			// before they are stored.
			hBean.setXmNxsj(dataConvert.getParaValueDate(bForm.getXmNxsj()));
		
			hBean.setXmSjdw(bForm.getXmSjdw());
			hBean.setXmZtz(bForm.getXmZtz());
			hBean.setXmAqtz(bForm.getXmAqtz());
			hBean.setXmHbtz(bForm.getXmHbtz());
			hBean.setXmZyjktz(bForm.getXmZyjktz());
			
			hBean.setXmJszq(bForm.getXmJszq());
			hBean.setXmKsjssj(dataConvert.getParaValueDate(bForm.getXmKsjssj()));
			hBean.setXmYjtcsj(dataConvert.getParaValueDate(bForm.getXmYjtcsj()));
		}
		
	
		
		// update stores both new and existing projects; afterwards the popup closes and the
		// parent's right frame refreshes.
		hMga.update(hBean);
		ServletUtil.alertCloseRefreshParentRight(response, "保存成功!");
		
	}
	/**
	 * Deletes one project by the tzxmhid parameter. The permission check runs only when the record
	 * is found. Any exception from remove is reported in the alert, and no success message is
	 * written.
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		String sid="";
		if (request.getParameter("tzxmhid")!=null){
			sid=request.getParameter("tzxmhid");
		}
		
		SbTzxmHManager hMga=(SbTzxmHManager) SpringHelper.getBean("sbTzxmHManager");
		SbTzxmH hBean=hMga.findById(sid);
		if (hBean!=null && !canOperate(request, hBean.getBdDept())){
			ServletUtil.alertClose(response,"无权操作此记录!");
			return null;
		}
		List<String> li = new ArrayList<String>(1);
		li.add(new String(sid));
		
		try {
			hMga.remove(li);
		} catch (Exception e) {
			ServletUtil.alertClose(response, "删除失败,原因："+e.getMessage());
			return null;
		}
		ServletUtil.alertCloseRefreshParentRight(response, "删除成功!");
		return null;
	}
	
	//附件记录删除
	public ActionForward fjdele(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		String sid="";
		if (request.getParameter("fjid")!=null){
			sid=request.getParameter("fjid");
		}
		
		SbTzxmFjManager fjMga=(SbTzxmFjManager) SpringHelper.getBean("sbTzxmFjManager");
		List<String> li = new ArrayList<String>(1);
		li.add(new String(sid));
		
		try {
			fjMga.remove(li);
		} catch (Exception e) {
			ServletUtil.alertClose(response, "删除失败,原因："+e.getMessage());
			return null;
		}
		ServletUtil.alertCloseRefreshParent(response, "删除成功!");
		return null;
	}
	
	//投资情况记录删除
	public ActionForward tzqkdele(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		String sid="";
		if (request.getParameter("tzqkid")!=null){
			sid=request.getParameter("tzqkid");
		}
		
		SbTzxmTzqkManager tzqkMga=(SbTzxmTzqkManager) SpringHelper.getBean("sbTzxmTzqkManager");
		List<String> li = new ArrayList<String>(1);
		li.add(new String(sid));
		
		try {
			tzqkMga.remove(li);
		} catch (Exception e) {
			ServletUtil.alertClose(response, "删除失败,原因："+e.getMessage());
			return null;
		}
		ServletUtil.alertCloseRefreshParent(response, "删除成功!");
		return null;
	}
	
	/**
	 * Loads the project named by tzxmhid into the form for editing. If it is not found, an alert
	 * is written and the method returns before tzjhbean is set; edit relies on that to stop.
	 */
	public void setForm(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		
		getEvement( mapping, form, request, response,"0");
		
		String sid="";
		if (request.getParameter("tzxmhid")!=null){
			sid=request.getParameter("tzxmhid");
		}
		
		SbTzxmHManager hMga=(SbTzxmHManager) SpringHelper.getBean("sbTzxmHManager");
		SbTzxmH hBean=hMga.findById(sid);
		if (hBean==null){
			ServletUtil.alertClose(response, "未找到记录，操作失败！");
			return ;
		}
		
		SbTzxmHForm bForm=(SbTzxmHForm) form;
		// The id is trimmed before it goes back into the form.
		bForm.setTzxmhid(hBean.getTzxmhid().trim());
		
		bForm.setDeptid(hBean.getBdDept().getDeptid());
		bForm.setCorpid(hBean.getBdDept().getBdCorp().getCorpid());

		bForm.setXmCode(hBean.getXmCode());
		bForm.setXmName(hBean.getXmName());
		bForm.setXmJsdw(hBean.getXmJsdw());
		bForm.setXmJsdd(hBean.getXmJsdd());
		bForm.setXmZzr(hBean.getXmZzr());
		
		bForm.setXmNxwh(hBean.getXmNxwh());
		// Dates go back to strings through getParaValueDTOS, the reverse of the conversion used
		// when saving.
		bForm.setXmNxsj(dataConvert.getParaValueDTOS(hBean.getXmNxsj()));
	
		bForm.setXmSjdw(hBean.getXmSjdw());
		bForm.setXmZtz(hBean.getXmZtz());
		bForm.setXmAqtz(hBean.getXmAqtz());
		bForm.setXmHbtz(hBean.getXmHbtz());
		bForm.setXmZyjktz(hBean.getXmZyjktz());
		
		bForm.setXmJszq(hBean.getXmJszq());
		bForm.setXmKsjssj(dataConvert.getParaValueDTOS(hBean.getXmKsjssj()));
		
		bForm.setXmYjtcsj(dataConvert.getParaValueDTOS(hBean.getXmYjtcsj()));
		

		request.setAttribute("tzjhbean", hBean);
		
		//编辑时重新取回部门
		BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(getUserid(request));
		List deptlist = bdUserManager.getOprDeptList(userbean,hBean.getBdDept().getBdCorp().getCorpid(), Short.valueOf((short) 80),"0");
		request.setAttribute("deptList", deptlist);
		
	}
	
	/**
	 * A missing tzjhbean attribute means setForm has already written an error response, so null is
	 * returned and no forward takes place.
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		setForm(mapping, form, request, response);
		if (request.getAttribute("tzjhbean")==null)
			return null;
		
		request.setAttribute("from", "edit");
		
		return mapping.findForward("edit");
	}

}
