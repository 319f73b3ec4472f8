/*
 * Serves a Struts screen for header records (SbJcdbH), each tied to one Sbsbtz equipment entry,
 * and for their detail items (SbJcdbB); execute picks a handler from the "method" request
 * parameter. Detail lines are staged in the session attribute "djBlist" as a list of TempJydbB.
 * The add and edit handlers fill that list, addsaveb, editb, saveeditb and deleb change it by
 * 1-based row number, and addsave or editsave turn it into stored SbJcdbB rows and then reset it
 * to an empty list. The list handlers build HQL where-clauses from request parameters and pass
 * them, with a PageObject and the current user, to the managers. The XML handlers write a
 * Workbook/Table/cell document straight to the response in GBK and return null, so Struts does not
 * forward anywhere.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdIdfactoryManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbJcdbBManager;
import com.velrorix.sbgl.business.SbJcdbHManager;
import com.velrorix.sbgl.entity.SbJcdbB;
import com.velrorix.sbgl.entity.SbJcdbH;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.entity.TempJydbB;
import com.velrorix.sbgl.struts.form.SbJcdbHForm;
import com.velrorix.util.IdFactory;
import com.velrorix.util.PageObject;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/*
 * 设备量值传递Action类
 */
public class SbJcdbHAction extends Action {
	Integer ordercol = 0;
	/*
	 * 根据参数转到各操作的入口
	 * 
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		/*
		 * 获取session，session中无保存值则返回未登录页面
		 */
		HttpSession session = request.getSession();
		// Login guard. Later helpers such as getEvement, getRecordH and the save methods call
		// toString on the session "userid" without a null check, so they depend on this early
		// return having run first.
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		/*
		 * 获取method参数，当method为空时，默认method=list
		 */
		String sOper;
		// A missing "method" parameter falls back to "list", so a bare request shows the header
		// list.
		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}
		// The chosen operation is echoed into the request so the forwarded page can tell which
		// action produced it.
		request.setAttribute("method", sOper);
		/*
		 * 选择入口
		 */
		if (sOper.equals("into")) {
			return maininto(mapping, form, request, response);
		} else if(sOper.equals("query")){
			return query(mapping, form, request, response);
		} else if(sOper.equals("gettzxml")){
			return gettzxml(mapping, form, request, response);
		}else if(sOper.equals("wjmain")){
			return wjmain(mapping, form, request, response);
		}else if(sOper.equals("djmain")){
			return djmain(mapping, form, request, response);
		}else if(sOper.equals("wjxmmx")){
			return wjxmmx(mapping, form, request, response);
		}else if(sOper.equals("getwjxmmxXML")){
			return getwjxmmxXML(mapping, form, request, response);
			
		}else if(sOper.equals("djxmmx")){
			return djxmmx(mapping, form, request, response);
		}else if(sOper.equals("getdjxmmxXML")){
			return getdjxmmxXML(mapping, form, request, response);
			
		}else if (sOper.equals("list")) {
			return view(mapping, form, request, response);
		} else if (sOper.equals("listb")) {
			return view_b(mapping, form, request, response);
		} else if(sOper.equals("getdbxmxml")){
			 return getdbxmxml(mapping, form, request, response);
		} else if (sOper.equals("add")) {
			return add(mapping, form, request, response);
		} else if (sOper.equals("addb")) {
			return addb(mapping, form, request, response);
		} else if (sOper.equals("save")) {
			return addsave(mapping, form, request, response);
		} else if (sOper.equals("saveb")) {
			return addsaveb(mapping, form, request, response);
		} else if (sOper.equals("saveeditb")) {
			return saveeditb(mapping, form, request, response);
		}else if (sOper.equals("edit")) {
			return edit(mapping, form, request, response);
		} else if (sOper.equals("editb")) {
			return editb(mapping, form, request, response);
		} else if (sOper.equals("isused")) {
			return getIsused(mapping, form, request, response);
		} else if (sOper.equals("editsave")) {
			return editsave(mapping, form, request, response);
		} else if (sOper.equals("dele")) {
			return dele(mapping, form, request, response);
		} else if (sOper.equals("deleb")) {
			return deleb(mapping, form, request, response);
		} else if (sOper.equals("audit")) {
			return auditing(mapping, form, request, response);
		} else if (sOper.equals("unaudit")) {
			return unauditing(mapping, form, request, response);
		} else {
			return view(mapping, form, request, response);
		}
	}
   //执行管理页面显示
	public ActionForward wjmain(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Only fills the department and company filter lists (fcbz "1") before forwarding. No
		// records are loaded here.
		getEvement(mapping, form, request, response,"1");
	
		return mapping.findForward("wjmain");
	}
	//执行管理页面显示
	public ActionForward djmain(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Same preparation as wjmain, forwarded to the "djmain" page instead.
		getEvement(mapping, form, request, response,"1");
		
		return mapping.findForward("djmain");
	}
	//零级溯源页面
	public ActionForward query(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Fills the same filter lists as the other entry pages, then forwards to "query".
		getEvement(mapping, form, request, response,"1");
		
		return mapping.findForward("query");
	}
	//获取XML
	public ActionForward gettzxml(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// A page size of 50000 lets one page of getRecordH cover the whole export. Paging still
		// follows the pageCurrent parameter, because getRecordH reads it.
		int pageSize=50000;           //每页记录数
		List djHlist=getRecordH(request,pageSize,0);
		Integer nrows=0;              //用于展现的记录行数
		String outxml="";             //用于展现XML
		response.setCharacterEncoding("GBK"); // 解决乱码问题
		response.setContentType("text/xml");
		// A null or empty result still yields a well-formed workbook with recordrows 0 and an
		// empty Table.
		if(djHlist!=null&&djHlist.size()>0){
			 
			   Iterator it_h=djHlist.iterator();
			  
			    while(it_h.hasNext()){
			           SbJcdbH  hbean=(SbJcdbH)it_h.next();
			           
			         	// Each header expands into one cell per detail item in its set. A header
			         	// with no details adds no cell at all.
			         	Set list_b=hbean.getSbJcdbBs();
			           		if(list_b!=null&&list_b.size()>0){
			           		Iterator it_b=list_b.iterator();
			           			// i counts details within the current header only. Header and
			           			// equipment columns are filled only when i is 0. Example: a header
			           			// with three details gives three cells, and only the first carries
			           			// tzcode, tzname, dename, bz and dbdate, which reads as a grouped
			           			// block.
			           			int i=0;
			           			while(it_b.hasNext()){
			           			SbJcdbB bbean=(SbJcdbB)it_b.next();
			           		
			           			   String cellstr="<cell tzcode='";
				        			// Text values pass through escapeXml because every value sits
				        			// inside a single-quoted attribute.
				        			if(hbean.getSbsbtz().getTzcode()!=null&&i==0){
				        				  cellstr+=escapeXml(hbean.getSbsbtz().getTzcode().trim());
				        				  
				        			}
				        			cellstr+="'" +" tznc='";
				        			if(hbean.getSbsbtz().getTznc()!=null&&i==0){
				        				  cellstr+=escapeXml(hbean.getSbsbtz().getTznc().trim());
				        				  
				        			}
				        			cellstr+="'" +" tzname='";
				        			if(hbean.getSbsbtz().getTzname()!=null&&i==0){
				        				  cellstr+=escapeXml(hbean.getSbsbtz().getTzname().trim());
				        				  
				        			}
				        			cellstr+="'" +" tzggxh='";
				        			if(hbean.getSbsbtz().getTzggxh()!=null&&i==0){
				        				  cellstr+=escapeXml(hbean.getSbsbtz().getTzggxh().trim());
				        				  
				        			}
				        			
				                   cellstr+="'" +" dename='";
				        			if(hbean.getSbsbtz().getBdDept().getDeName()!=null&&i==0){
				        				  cellstr+=escapeXml(hbean.getSbsbtz().getBdDept().getDeName().trim());
				        				  
				        			}
				                   cellstr+="'" +" bz='";
				        			if(hbean.getBz()!=null&&i==0){
				        				  cellstr+=escapeXml(hbean.getBz().trim());
				        				  
				        			}
				                   cellstr+="'" +" dbdate='";
				           			if(i==0){
				           				   // The header date is written only on the first detail
				           				   // row and is formatted by dataConvert.getParaValueDTOS.
				           				   cellstr+=dataConvert.getParaValueDTOS(hbean.getDbdate());
				           				   
				           			}
				           	       cellstr+="'" +" xmname='";
				           			if(bbean.getXmname()!=null){
				           				   cellstr+=escapeXml(bbean.getXmname().trim());
				           				   
				           			}
				           			cellstr+="'" +" xmdw='";
				           			if(bbean.getXmdw()!=null){
				           				   cellstr+=escapeXml(bbean.getXmdw().trim());
				           				   
				           			}
				           			cellstr+="'" +" xmvalue='";
				           			// Numeric fields are appended by string concatenation without
				           			// escaping. Java writes a null operand here as the text null.
				           			cellstr+=bbean.getXmvalue();
				           			cellstr+="'" +" xmvalmin='";
				           			cellstr+=bbean.getXmvalmin();
				           			cellstr+="'" +" xmvalmax='";
				           			cellstr+=bbean.getXmvalmax();
				           			cellstr+="'" +" xmwc='";
				           			cellstr+=bbean.getXmwc();
				           			cellstr+="'" +" xmzq='";
				           			cellstr+=bbean.getXmzq();
				           			cellstr+="'" +" xmjyff='";
				           			if(bbean.getXmjyff()!=null){
				           				   cellstr+=escapeXml(bbean.getXmjyff().trim());
				           				   
				           			}
				           			cellstr+="'" +" xmjyfs='";
				           			// An xmjyfs of exactly 1 writes the first label; any other
				           			// value writes the second.
				           			if(bbean.getXmjyfs().equals(1)){
				           				   cellstr+="自行监测";
				           				 
				           			}else{
				           				  cellstr +="委外监测";
				           				  
				           			}
				           			cellstr+="'" +" xmbz='";
				           			if(bbean.getXmbz()!=null){
				           				   cellstr+=escapeXml(bbean.getXmbz().trim());
				           				 
				           			}
				           			cellstr+="'" +" xmprvdate='";
				           			if(bbean.getXmprvdate()!=null){
				           				   cellstr+=dataConvert.getParaValueDTOS(bbean.getXmprvdate());
				           				 
				           			}
				           			cellstr+="'" +" xmnextdate='";
				           			if(bbean.getXmnextdate()!=null){
				           				   cellstr+=dataConvert.getParaValueDTOS(bbean.getXmnextdate());
				           				  
				           			}
		        			// Closes the cell element that was opened at the start of this row.
		        			cellstr+="' "+
		       	                  "></cell>";
		           				   
		           			i=i+1;
		        			// nrows counts detail cells, not headers, so recordrows equals the
		        			// number of cell elements written.
		        			nrows=nrows+1;
		           			outxml+=cellstr;
			           			}
			           		}
			      }
				   
			   
		}
		// 输出xml格式字符
		outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>" + outxml
				+ "</Table></Workbook>";
		// Write failures are ignored. Returning null tells Struts the response is already
		// complete.
		try {
			response.getWriter().write(outxml);
		} catch (IOException e1) {
		}
		return null;
	}
	/**
	 * Returns one detail row, looked up by its primary key "pkJcdbB", as a workbook whose
	 * recordrows is 1 if found and 0 if not.
	 */
	public ActionForward getdbxmxml(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response){
		String pkJcdbB=dataConvert.getParaValueStr(request.getParameter("pkJcdbB")).trim();
		SbJcdbBManager dbBMga=(SbJcdbBManager)SpringHelper.getBean("sbJcdbBManager");
		SbJcdbB bean =dbBMga.findById(pkJcdbB);
		Integer nrows=0;              //用于展现的记录行数
		if(bean!=null){nrows=1;}
		String outxml="<Workbook><recordrows>" + nrows + "</recordrows><Table>";             //用于展现XML
		response.setCharacterEncoding("GBK"); // 解决乱码问题
		response.setContentType("text/xml");
		if(bean!=null){
		
			 String cellstr="";
			 cellstr="<cell xmname='";
				   // Unlike the other text fields here, xmname is written without a null check.
				   cellstr+=escapeXml(bean.getXmname().toString());
				 cellstr+="'" +"  xmdw='";
				if(bean.getXmdw()!=null){
					   cellstr+=escapeXml(bean.getXmdw().trim());
					   
				}
				cellstr+="'" +" xmwc='";
				cellstr+=bean.getXmwc();
				cellstr+="'" +" xmvalue='";
				cellstr+=bean.getXmvalue();
				cellstr+="'" +" xmvalmin='";
				cellstr+=bean.getXmvalmin();
				cellstr+="'" +" xmvalmax='";
				cellstr+=bean.getXmvalmax();
				cellstr+="'" +" xmzq='";
				cellstr+=bean.getXmzq();
				cellstr+="'" +" xmjyff='";
				if(bean.getXmjyff()!=null){
					   cellstr+=escapeXml(bean.getXmjyff().trim());
					   
				}
				cellstr+="'" +" xmjyfs='";
			// Here xmjyfs is written as its raw value, whereas gettzxml turns it into a text
			// label.
			cellstr+=bean.getXmjyfs();
				cellstr+="'" +" xmbz='";
				if(bean.getXmbz()!=null){
					   cellstr+=escapeXml(bean.getXmbz().trim());
					
				}
				// Both dates are formatted with dataConvert.getParaValueDTOS and close the
				// attribute list before the cell ends.
				cellstr+="'" +" xmprvdate='"+dataConvert.getParaValueDTOS(bean.getXmprvdate())
				+"'"+" xmnextdate='"+dataConvert.getParaValueDTOS(bean.getXmnextdate())+"'";
				cellstr+= "></cell>";
				outxml+=cellstr;
		
		}
		// 输出xml格式字符
		outxml+="</Table></Workbook>";
		try {
			response.getWriter().write(outxml);
		} catch (IOException e1) {
		}
		return null;
	}	
	/*
	 * 判断当前编号是否已经存在，如果存在，则返回信息，且不进行保存操作
	 */
	public ActionForward getIsused(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Sends back the Integer from SbJcdbHManager.getSbtzidExist inside a flag element. How the
		// flag value is computed, and what each value means, is decided by that manager.
		SbJcdbHManager hMga = (SbJcdbHManager)SpringHelper.getBean("sbJcdbHManager");
		     // Defaults: from is "add", and sbtzid and pkJcdbH are "0" when absent. Present values
		     // are trimmed before the lookup.
		     String from="add";
			if (request.getParameter("from") != null) {
				from=request.getParameter("from").trim();
			}
			String sbtzid="0";
			if(request.getParameter("sbtzid") !=null){
				sbtzid=request.getParameter("sbtzid").trim();
			}
			String pkJcdbH="0";
			if(request.getParameter("pkJcdbH") !=null){
				pkJcdbH=request.getParameter("pkJcdbH").trim();
			}
		Integer flag = hMga.getSbtzidExist(from,sbtzid,pkJcdbH);
		
		// The reply is a minimal XML document containing only the flag value.
		String outxml="<Workbook><flag>"+flag.toString().trim()+"</flag>";
		outxml+="</Workbook>";
		response.setCharacterEncoding("GBK"); //解决乱码问题
		response.setContentType("text/xml");
		try {
			response.getWriter().write(outxml);
			} catch (IOException e) {
		}
		return null;
	}
	/*
	 * 选择入口方法
	 */
	public ActionForward maininto(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Loads the current user and that user's operable departments for the user's own company,
		// with the arguments "80" and "1". Unlike getEvement, it does not set corpList.
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		String userid = request.getSession().getAttribute("userid").toString().trim();
		BdUser userbean=bdUserManager.findByID(userid);
		// The lookup walks from user to department to company to get the company id, so the user
		// needs a department with a company.
		List deptlist=bdUserManager.getOprDeptList(userbean,userbean.getBdDept().getBdCorp().getCorpid(),Short.valueOf("80"), "1");
		request.setAttribute("deptList", deptlist);
		
		
		
		
		return mapping.findForward("into");
	}
	/*
	 * 增加一条记录入口方法
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// getEvement with "0" prepares the filter lists for the entry form.
		getEvement(mapping, form, request, response,"0");
		
		
		
		HttpSession session = request.getSession();
		// Puts a fresh empty staging list in the session, dropping any lines left from an earlier
		// entry. addsaveb appends to whatever list is stored here, so add (or edit) must run
		// before lines can be staged.
		List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
		
		session.setAttribute("djBlist", djBlist);
		// from "add" tells the shared form page it is creating a record.
		request.setAttribute("from", "add");
		return mapping.findForward("add");
	}
	/*
	 * 增加一条记录入口方法
	 */
	public ActionForward addb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Opens the detail-line form with from "add". Nothing is read from or written to the
		// staging list here.
		getEvement(mapping, form, request, response,"0");
		request.setAttribute("from", "add");
		return mapping.findForward("addb");
	}
	/**
	 * Replaces the five XML special characters with entities so that a value cannot end the
	 * single-quoted attribute it is placed in. Example: A&B's becomes A&amp;B&apos;s. The value
	 * must not be null; every caller in this class checks for null or calls a method on the value
	 * first.
	 */
	private static String escapeXml(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	//获取设备部门等信息
	public void getEvement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,String fcbz){
		
		
		// Looks up the logged-in user and sets deptList and corpList for the page. fcbz is passed
		// unchanged to both lookups: the view entry pages pass "1", and add, addb, edit and editb
		// pass "0".
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		String userid = request.getSession().getAttribute("userid").toString().trim();
		BdUser userbean=bdUserManager.findByID(userid);
		/*
		 * 获取操作员操作部门列表
		 */
		List deptlist=bdUserManager.getOprDeptList(userbean,userbean.getBdDept().getBdCorp().getCorpid(),Short.valueOf("80"),fcbz);
		
		request.setAttribute("deptList", deptlist);
		
		List corplist=bdUserManager.getOprCorpList(userbean,Short.valueOf("80"),fcbz);
		request.setAttribute("corpList", corplist);
	}
	/*
	 * 列表显示方法
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// 500 records per page for the HTML list. The export in gettzxml uses the same query with
		// 50000.
		int pageSize=500;
		String funcname ="";                //功能标记
		
		
			// The "from" parameter is only passed back to the page as a marker of which function
			// opened the list.
			if (request.getParameter("from") != null) {
				try{
					funcname =request.getParameter("from").trim();
				}catch(NumberFormatException ex){
					//参数错误
					funcname="";
				}
			}
		
		//	获取查询条件
		List djHlist=getRecordH(request,pageSize,0);
		/*
		 * 将集合设置为request标识，标识为djHList
		 */
		request.setAttribute("djHList", djHlist);
		request.setAttribute("from", funcname);
		return mapping.findForward("list");
	}
	/**
	 * Builds the HQL filter for headers, aliased f, from request parameters, runs the paged query,
	 * and exposes the PageObject as a request attribute. A missing or non-numeric pageCurrent
	 * becomes page 1. A missing or non-numeric flag becomes 0, which means no flag filter.
	 */
	private List getRecordH(HttpServletRequest request,int pageSize,int tjflag){
		PageObject pageObject = new PageObject();    // 初始化PageObject
		Integer pagecurrnt =0;             // 定义当前页，第几页
		String tzcode="";
		if (request.getParameter("pageCurrent") != null) {  // 从request中获取当前页，如果不为空
			try{
				pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent")); //  赋值给pageCurrnt
			}catch(NumberFormatException ex){
				//参数错误
				pagecurrnt=1;
			}
		}
		else
		{
			pagecurrnt=1;
		}
		// tzcode is an optional search text, matched later against either the equipment code or
		// the equipment name.
		if(request.getParameter("tzcode")!=null){
			tzcode=dataConvert.getParaValueStr(request.getParameter("tzcode").trim());
		}
		Integer flag=0;
		if(request.getParameter("flag") != null){
			try{
				flag=Integer.parseInt(request.getParameter("flag"));
			}catch(NumberFormatException ex){
				//参数错误
				flag=0;
			}
		}
		
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);
		BdUserManager bdUserMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		String userid = request.getSession().getAttribute("userid").toString().trim();
		BdUser userbean=bdUserMga.findByID(userid);
		SbJcdbHManager djHMga = (SbJcdbHManager)SpringHelper.getBean("sbJcdbHManager");
		List djlist=null;
		// ServletUtil supplies the equipment condition taken from the request, with the path
		// f.sbsbtz as the prefix.
		String getSbtzHQL=ServletUtil.getQuerySbtzHQL(request,"f.sbsbtz");
		String hql_flag="1=1";
		// "1=1" is a neutral start so that later parts can always be joined with "and". A non-zero
		// flag such as 9 becomes "f.flag=9".
		if(!flag.equals(0)){hql_flag="f.flag="+flag.toString();}
		// 单引号转义后再拼入HQL字符串常量
		if(!tzcode.equals("")){hql_flag+=" and (f.sbsbtz.tzcode like '%"+tzcode.replace("'","''")+"%' "+
				" or f.sbsbtz.tzname like '%"+tzcode.replace("'","''")+"%')";}
		// The parts are joined into one clause. Example with flag 9 and tzcode A1: f.flag=9 and
		// (f.sbsbtz.tzcode like '%A1%' or f.sbsbtz.tzname like '%A1%') and (equipment condition)
		// and f.sbsbtz.bdzttype.zttypeid<>4.
		getSbtzHQL=hql_flag+" and ("+getSbtzHQL+") and f.sbsbtz.bdzttype.zttypeid<>4";
		
		// The current user goes to the manager together with the clause and the PageObject. The
		// PageObject is placed in the request after the call so the page reads its paging state
		// from there.
		djlist=djHMga.getRecByKey(getSbtzHQL,pageObject,userbean);
		request.setAttribute("pageObject", pageObject);
		return djlist;
	}
	//执行情况
		public ActionForward wjxmmx(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response) {
			// Detail-level list, 500 rows per page, put in the request as wjList.
			int pageSize=500;
			List djlist=getWjRecord( mapping,  form,
					 request,  response, pageSize);
		
			request.setAttribute("wjList", djlist);
			return mapping.findForward("wjlist");
		}
		/**
		 * Exports detail rows from getWjRecord, one cell per SbJcdbB. Every cell repeats its
		 * header's equipment fields and adds sbtzid, unlike gettzxml, which fills those fields
		 * only on the first row of each header.
		 */
		public ActionForward getwjxmmxXML(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response) {
			int pageSize=50000;           //每页记录数
			List djHlist=getWjRecord( mapping,  form, request, response, pageSize);
			Integer nrows=0;              //用于展现的记录行数
			String outxml="";             //用于展现XML
			response.setCharacterEncoding("GBK"); // 解决乱码问题
			response.setContentType("text/xml");
			if(djHlist!=null&&djHlist.size()>0){
				 
				   Iterator it_h=djHlist.iterator();
				  
				    while(it_h.hasNext()){
				    	SbJcdbB hbean=(SbJcdbB)it_h.next();
				           
				           			String cellstr="<cell tzcode='";
					        			// Each row reaches the equipment through its header, so
					        			// every detail is expected to have a header with an
					        			// equipment entry and a department.
					        			if(hbean.getSbJcdbH().getSbsbtz().getTzcode()!=null){
					        				  cellstr+=escapeXml(hbean.getSbJcdbH().getSbsbtz().getTzcode().trim());
					        				  
					        			}
					        			cellstr+="'" +" sbtzid='";
					        			if(hbean.getSbJcdbH().getSbsbtz().getSbtzid()!=null){
					        				  cellstr+=hbean.getSbJcdbH().getSbsbtz().getSbtzid().toString();
					        				  
					        			}
					                   cellstr+="'" +" tzname='";
					        			if(hbean.getSbJcdbH().getSbsbtz().getTzname()!=null){
					        				  cellstr+=escapeXml(hbean.getSbJcdbH().getSbsbtz().getTzname().trim());
					        				  
					        			}
					                   cellstr+="'" +" tznc='";
					                   if(hbean.getSbJcdbH().getSbsbtz().getTznc()!=null){
						        				  cellstr+=escapeXml(hbean.getSbJcdbH().getSbsbtz().getTznc().trim());
						        				  
						        			}
					                   cellstr+="'" +" tzggxh='";
					                   if(hbean.getSbJcdbH().getSbsbtz().getTzggxh()!=null){
						        				  cellstr+=escapeXml(hbean.getSbJcdbH().getSbsbtz().getTzggxh().trim());
						        				  
						        			}
					                   cellstr+="'" +" dename='";
					        			if(hbean.getSbJcdbH().getSbsbtz().getBdDept().getDeName()!=null){
					        				  cellstr+=escapeXml(hbean.getSbJcdbH().getSbsbtz().getBdDept().getDeName().trim());
					        				  
					        			}
					        		
					        			  cellstr +="'" +" xmname='";
					           			if(hbean.getXmname()!=null){
					           				   cellstr+=escapeXml(hbean.getXmname().trim());
					           				  
					           			}
					           			// Both dates are passed directly to
					           			// dataConvert.getParaValueDTOS, with no null check in this
					           			// method.
					           			cellstr +="'" +" xmprvdate='";
					          
					           		
					           				   cellstr+=dataConvert.getParaValueDTOS(hbean.getXmprvdate());
					           				   
					            			
					           			cellstr +="'" +" xmnextdate='";
					           		
			           				   cellstr+=dataConvert.getParaValueDTOS(hbean.getXmnextdate());
			           				  
			           			
					           			
					            		cellstr+="'" +" xmjyfs='";
				           			// An xmjyfs of 1 gives the first label; any other value gives
				           			// the second.
				           			if(hbean.getXmjyfs().equals(1)){cellstr+="自行检验";}else{cellstr+="委外检验";}
			        			
			        			
			        			
		        			cellstr+="' "+
		       	                  "></cell>";
		           				   
		           			
		        			// nrows counts one per detail row and becomes recordrows.
		        			nrows=nrows+1;
		           			outxml+=cellstr;
				           			}
				           		
				      }
					   
				   
			// 输出xml格式字符
			outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>" + outxml
					+ "</Table></Workbook>";
			try {
				response.getWriter().write(outxml);
			} catch (IOException e1) {
			}
			return null;
		}
	/**
	 * Same paging rules as getRecordH, but alias f is a detail row, so the equipment path becomes
	 * f.sbJcdbH.sbsbtz. The same zttypeid<>4 exclusion is added.
	 */
	public List getWjRecord(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,int pageSize){
		PageObject pageObject = new PageObject();    // 初始化PageObject
		Integer pagecurrnt =0;             // 定义当前页，第几页
		if (request.getParameter("pageCurrent") != null) {  // 从request中获取当前页，如果不为空
			try{
				pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent")); //  赋值给pageCurrnt
			}catch(NumberFormatException ex){
				//参数错误
				pagecurrnt=1;
			}
		}
		else
		{
			pagecurrnt=1;
		}
		
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);
		BdUserManager bdUserMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		String userid = request.getSession().getAttribute("userid").toString().trim();
		BdUser userbean=bdUserMga.findByID(userid);
		SbJcdbBManager djBMga = (SbJcdbBManager)SpringHelper.getBean("sbJcdbBManager");
		List djlist=null;
		String getSbtzHQL=ServletUtil.getQuerySbtzHQL(request,"f.sbJcdbH.sbsbtz");
		getSbtzHQL+="  and f.sbJcdbH.sbsbtz.bdzttype.zttypeid<>4"; 
		// A missing or non-numeric xmjyfs stays 0, which adds no filter. For example, xmjyfs=2
		// appends " and f.xmjyfs=2".
		Integer xmjyfs=0;
		if(	request.getParameter("xmjyfs")!=null){
			
			try{
				xmjyfs=Integer.parseInt(request.getParameter("xmjyfs"));
			}catch(NumberFormatException ex){ xmjyfs=0;}
			
		}
		
		if(!xmjyfs.equals(0)){
			getSbtzHQL+=" and f.xmjyfs="+xmjyfs.toString();
		}
		
		// The SbJcdbBManager getWjRecord query picks the rows; this method only supplies the
		// clause, the paging and the user.
		djlist=djBMga.getWjRecord(getSbtzHQL,pageObject,userbean);
		request.setAttribute("pageObject", pageObject);
		return djlist;
	}
	//到期执行情况
			public ActionForward getdjxmmxXML(ActionMapping mapping, ActionForm form,
					HttpServletRequest request, HttpServletResponse response) {
				int pageSize=50000;           //每页记录数
				List djHlist=getDjRecord( mapping,  form, request, response, pageSize);
				Integer nrows=0;              //用于展现的记录行数
				String outxml="";             //用于展现XML
				response.setCharacterEncoding("GBK"); // 解决乱码问题
				response.setContentType("text/xml");
				if(djHlist!=null&&djHlist.size()>0){
					 
					   Iterator it_h=djHlist.iterator();
					  
					    while(it_h.hasNext()){
					    	SbJcdbB hbean=(SbJcdbB)it_h.next();
					           
					           			String cellstr="<cell tzcode='";
						        			// As in getwjxmmxXML, each row reaches its equipment
						        			// through its header.
						        			if(hbean.getSbJcdbH().getSbsbtz().getTzcode()!=null){
						        				  cellstr+=escapeXml(hbean.getSbJcdbH().getSbsbtz().getTzcode().trim());
						        				  
						        			}
						        			cellstr+="'" +" sbtzid='";
						        			if(hbean.getSbJcdbH().getSbsbtz().getSbtzid()!=null){
						        				  cellstr+=hbean.getSbJcdbH().getSbsbtz().getSbtzid().toString();
						        				  
						        			}
						                   cellstr+="'" +" tzname='";
						        			if(hbean.getSbJcdbH().getSbsbtz().getTzname()!=null){
						        				  cellstr+=escapeXml(hbean.getSbJcdbH().getSbsbtz().getTzname().trim());
						        				  
						        			}
						                   cellstr+="'" +" tznc='";
						                   if(hbean.getSbJcdbH().getSbsbtz().getTznc()!=null){
							        				  cellstr+=escapeXml(hbean.getSbJcdbH().getSbsbtz().getTznc().trim());
							        				  
							        			}
						                   cellstr+="'" +" tzggxh='";
						                   if(hbean.getSbJcdbH().getSbsbtz().getTzggxh()!=null){
							        				  cellstr+=escapeXml(hbean.getSbJcdbH().getSbsbtz().getTzggxh().trim());
							        				  
							        			}
						                   cellstr+="'" +" dename='";
						        			if(hbean.getSbJcdbH().getSbsbtz().getBdDept().getDeName()!=null){
						        				  cellstr+=escapeXml(hbean.getSbJcdbH().getSbsbtz().getBdDept().getDeName().trim());
						        				  
						        			}
						        		
						        			  cellstr +="'" +" xmname='";
						           			if(hbean.getXmname()!=null){
						           				   cellstr+=escapeXml(hbean.getXmname().trim());
						           				  
						           			}
						           			cellstr +="'" +" xmprvdate='";
						          
						           		
						           				   cellstr+=dataConvert.getParaValueDTOS(hbean.getXmprvdate());
						           				   
						            			
						           			cellstr +="'" +" xmnextdate='";
						           		
				           				   cellstr+=dataConvert.getParaValueDTOS(hbean.getXmnextdate());
				           				  
				           			
						           			
						            		cellstr+="'" +" xmjyfs='";
					           			// The same two labels as getwjxmmxXML, chosen by whether
					           			// xmjyfs equals 1.
					           			if(hbean.getXmjyfs().equals(1)){cellstr+="自行检验";}else{cellstr+="委外检验";}
				        			
				        			
				        			
			        			cellstr+="' "+
			       	                  "></cell>";
			           				   
			           			
			        			nrows=nrows+1;
			           			outxml+=cellstr;
					           			}
					           		
					      }
						   
					   
				// 输出xml格式字符
				outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>" + outxml
						+ "</Table></Workbook>";
				try {
					response.getWriter().write(outxml);
				} catch (IOException e1) {
				}
				return null;
			}
		/**
		 * Builds the same detail clause as getWjRecord. flag (0 when missing or not numeric) is
		 * not put into the HQL; it is passed as a separate argument to SbJcdbBManager.getDjRecord.
		 */
		public List getDjRecord(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response,int pageSize){
			PageObject pageObject = new PageObject();    // 初始化PageObject
			Integer pagecurrnt =0;             // 定义当前页，第几页
			if (request.getParameter("pageCurrent") != null) {  // 从request中获取当前页，如果不为空
				try{
					pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent")); //  赋值给pageCurrnt
				}catch(NumberFormatException ex){
					//参数错误
					pagecurrnt=1;
				}
			}
			else
			{
				pagecurrnt=1;
			}
			Integer flag=0;
			if(request.getParameter("flag") != null){
				try{
					flag=Integer.parseInt(request.getParameter("flag"));
				}catch(NumberFormatException ex){
					//参数错误
					flag=0;
				}
			}
			else{flag=0;}
			pageObject.setPageSize(pageSize);
			pageObject.setPageCurrent(pagecurrnt);
			BdUserManager bdUserMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
			String userid = request.getSession().getAttribute("userid").toString().trim();
			BdUser userbean=bdUserMga.findByID(userid);
			SbJcdbBManager djBMga = (SbJcdbBManager)SpringHelper.getBean("sbJcdbBManager");
			List djlist=null;
			String getSbtzHQL=ServletUtil.getQuerySbtzHQL(request,"f.sbJcdbH.sbsbtz");
			getSbtzHQL+="  and f.sbJcdbH.sbsbtz.bdzttype.zttypeid<>4"; 
			Integer xmjyfs=0;
			if(	request.getParameter("xmjyfs")!=null){
				
				try{
					xmjyfs=Integer.parseInt(request.getParameter("xmjyfs"));
				}catch(NumberFormatException ex){ xmjyfs=0;}
				
			}
			
			if(!xmjyfs.equals(0)){
				getSbtzHQL+=" and f.xmjyfs="+xmjyfs.toString();
			}
			
			// The manager gets the clause, the paging, the user and the flag. After the call the
			// PageObject is exposed for the page.
			djlist=djBMga.getDjRecord(getSbtzHQL,pageObject,userbean,flag);
			request.setAttribute("pageObject", pageObject);
			return djlist;
		}
		/**
		 * HTML version of the getDjRecord result, put in the request as djList.
		 */
		public ActionForward djxmmx(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response) {
			int pageSize=500;
			List djlist=getDjRecord( mapping,  form,
					 request,  response, pageSize);
		
			request.setAttribute("djList", djlist);
			return mapping.findForward("djlist");
		}
	/*
	 * 列表显示方法
	 */
	public ActionForward view_b(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		PageObject pageObject = new PageObject();    // 初始化PageObject
			// Paging is fixed at page 1 with 5000 rows; the PageObject is only passed to the page
			// and is not used to query.
			int pageSize=5000;
			Integer pagecurrnt =1;                // 定义当前页，第几页
		String funcname ="";                //功能标记
	String djHid="";
			if (request.getParameter("from") != null) {
				try{
					funcname =request.getParameter("from").trim();
				}catch(NumberFormatException ex){
					//参数错误
					funcname="";
				}
			}
			if (request.getParameter("djhid") != null) {
				try{
					djHid =request.getParameter("djhid");
				}catch(NumberFormatException ex){
					//参数错误
					djHid="";
				}
			}
		
			pageObject.setPageSize(pageSize);
			pageObject.setPageCurrent(pagecurrnt);
			Calendar calendar = Calendar.getInstance();
			int  currYear=calendar.get(Calendar.YEAR);
			// Calendar.MONTH starts at 0, so adding 1 gives 1 to 12. The next-date month below
			// gets the same adjustment, so the two compare correctly.
			int currMonth=calendar.get(Calendar.MONTH)+1;
			 List<TempJydbB> djBlist=new ArrayList<TempJydbB>(); //用于保存查询及浏览的序列
			if(!djHid.equals("")){
					SbJcdbBManager djBMga = (SbJcdbBManager)SpringHelper.getBean("sbJcdbBManager");
						List blist=djBMga.getRecByHID(djHid);
						if(blist!=null&&blist.size()>0){
							  Iterator it=blist.iterator();
							  while(it.hasNext()){
								  SbJcdbB tempbean=(SbJcdbB)it.next();
								  TempJydbB djBbean=new TempJydbB();
								  djBbean.setXmbz(tempbean.getXmbz());
								  djBbean.setXmdw(tempbean.getXmdw());
								  djBbean.setXmname(tempbean.getXmname());
								  djBbean.setTs(tempbean.getTs());
								  djBbean.setXmnextdate(tempbean.getXmnextdate());
								  djBbean.setXmprvdate(tempbean.getXmprvdate());
								  djBbean.setXmvalue(tempbean.getXmvalue());
								  djBbean.setXmvalmin(tempbean.getXmvalmin());
								  djBbean.setXmvalmax(tempbean.getXmvalmax());
								  djBbean.setXmwc(tempbean.getXmwc());
								  djBbean.setXmzq(tempbean.getXmzq());
								  djBbean.setXmjyff(tempbean.getXmjyff());
								  djBbean.setXmjyfs(tempbean.getXmjyfs());
								  // alertflag rules: 0 by default and when there is no next date;
								  // 1 when the current time is after the next date; 2 when the
								  // next date is still ahead but in the current year and month.
								  // Example: on the 10th of a month, a next date on the 5th gives
								  // 1, on the 20th gives 2, and in the next month gives 0.
								  djBbean.setAlertflag(0);
								  if(tempbean.getXmnextdate()==null){
									  //无下次日期时不提示
								  }else if(calendar.getTime().after(tempbean.getXmnextdate())){
									  djBbean.setAlertflag(1);
								  }else{
									  Calendar nextdate=Calendar.getInstance();
									  nextdate.setTime(tempbean.getXmnextdate());
									  int byear=nextdate.get(Calendar.YEAR);
									  int bmonth=nextdate.get(Calendar.MONTH)+1; 
									  if(currYear==byear&&currMonth==bmonth){
										  djBbean.setAlertflag(2);
									  }
								  }
								  
								  djBlist.add(djBbean);
							  }
						}
			}else{
				HttpSession session = request.getSession();
				// Without djhid, the list staged by add, edit or the detail actions is reused as
				// it is.
				djBlist = (ArrayList) session.getAttribute("djBlist");
			}	
					
					
					
					
					
					
					
					/*
					 * 将集合设置为request标识，标识为djBList
					 */
					request.setAttribute("pageObject", pageObject);
					request.setAttribute("djBlist", djBlist);
				HttpSession session = request.getSession();   //设置djBlist为session的属性，标识为djBlist，通过此session属性方便后续操作中将对象以列表的形式展现
				// Storing the list back keeps the row numbers shown on the page in line with what
				// editb and deleb look up by rowid.
				session.setAttribute("djBlist", djBlist); 
				request.setAttribute("from", funcname);
		return mapping.findForward("listb");
	}
	/*
	 * 增加记录保存方法
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Creates a new header and its details from the form and the staged session list.
		SbJcdbHForm bForm= (SbJcdbHForm)form;
		SbJcdbHManager hMga = (SbJcdbHManager)SpringHelper.getBean("sbJcdbHManager");
		SbJcdbBManager bMga = (SbJcdbBManager)SpringHelper.getBean("sbJcdbBManager");
		BdIdfactoryManager idMga = (BdIdfactoryManager)SpringHelper
		.getBean("bdIdfactoryManager");
            
			//根据流水号代码设置ID
			String djHID="";
			
			// The header id comes from IdFactory with the key "JCDB". Each detail below draws its
			// own id from the same key.
			djHID=IdFactory.getID("JCDB");
		SbJcdbH hBean=new SbJcdbH();
		// The user and equipment are new objects that carry only their ids, as references for the
		// header.
		BdUser userbean=new BdUser();
		String userid = request.getSession().getAttribute("userid").toString().trim();
		userbean.setUserid(userid);     //设置USERID
		Sbsbtz sbtzbean=new Sbsbtz();
		sbtzbean.setSbtzid(bForm.getSbtzid());
		hBean.setPkJcdbH(djHID);
		hBean.setBdUser(userbean);
		hBean.setBz(bForm.getBz());
		hBean.setSbsbtz(sbtzbean);
		// New headers start with flag 1; auditing later sets 9.
		hBean.setFlag(1);
	
		// One timestamp serves as both ts and dbdate for the header and for every detail saved in
		// this call.
		Date ts =new Date();   
		ts.setTime(System.currentTimeMillis());  
		hBean.setTs(ts);
		hBean.setDbdate(ts);
		
		
		// The header is written before the loop; each detail then points at this same hBean
		// object.
		hMga.update(hBean);
		List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
		HttpSession session = request.getSession(); // 获取session
		djBlist = (ArrayList) session.getAttribute("djBlist");
		Integer nrow=1;              //记录行
		// With no staged lines, only the header is stored.
		if(djBlist!=null&&djBlist.size()>0){
			Iterator it =djBlist.iterator();
			while(it.hasNext()){
				TempJydbB tempbean=(TempJydbB)it.next();
				SbJcdbB bBean=new SbJcdbB();
				bBean.setSbJcdbH(hBean);
				
				String djBID="";
				
				djBID=IdFactory.getID("JCDB");
				bBean.setPkJcdbB(djBID);
				bBean.setXmbz(tempbean.getXmbz());
				  bBean.setXmdw(tempbean.getXmdw());
				  bBean.setXmname(tempbean.getXmname());
				  bBean.setXmvalue(tempbean.getXmvalue());
				  bBean.setXmvalmin(tempbean.getXmvalmin());
				  bBean.setXmvalmax(tempbean.getXmvalmax());
				  bBean.setXmwc(tempbean.getXmwc());
				  bBean.setXmnextdate(tempbean.getXmnextdate());
				  bBean.setXmprvdate(tempbean.getXmprvdate());
				  // The detail's start date is filled from the staged previous date.
				  bBean.setXmstartdate(tempbean.getXmprvdate());
				  bBean.setXmzq(tempbean.getXmzq());
				  bBean.setXmjyff(tempbean.getXmjyff());
				  bBean.setXmjyfs(tempbean.getXmjyfs());
				  bBean.setTs(ts);
				  bMga.update(bBean);
				 
				nrow=nrow+1;
			}
		}
		// After saving, the session list is swapped for an empty one, so the next entry starts
		// clean.
		List<TempJydbB> list2 = new ArrayList<TempJydbB>();
		session.setAttribute("djBlist", list2);   
        // The reply is a script written by ServletUtil (message, close, refresh), so null is
        // returned instead of a forward.
        ServletUtil.alertCloseRefreshParentRight(response,"保存成功!");
		
		
		
		
		return null;
	}
	/*
	 * 增加记录保存方法
	 */
	public ActionForward addsaveb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Turns the detail form into a TempJydbB and appends it to the session staging list.
		// Nothing reaches the database until addsave or editsave runs.
		SbJcdbHForm bForm= (SbJcdbHForm)form;
		
				TempJydbB bBean=new TempJydbB();
				
				bBean.setXmbz(bForm.getXmbz());
				bBean.setXmdw(bForm.getXmdw());
				bBean.setXmname(bForm.getXmname());
				bBean.setXmvalue(bForm.getXmvalue());
				bBean.setXmvalmin(bForm.getXmvalmin());
				bBean.setXmvalmax(bForm.getXmvalmax());
				bBean.setXmwc(bForm.getXmwc());
				// Date fields arrive as strings in the form and are converted with
				// dataConvert.getParaValueDate.
				bBean.setXmnextdate( dataConvert.getParaValueDate(bForm.getXmnextdate()));
				bBean.setXmprvdate( dataConvert.getParaValueDate(bForm.getXmprvdate()));
				
				bBean.setXmzq(bForm.getXmzq());
				bBean.setXmjyff(bForm.getXmjyff());
				bBean.setXmjyfs(bForm.getXmjyfs());
			
		HttpSession session = request.getSession();
		List<TempJydbB> djBlist=new ArrayList<TempJydbB>(); //用于保存查询及浏览的序列
		// The list comes from the session as placed there by add, edit or view_b. The new line
		// goes at the end, so its rowid is the new list size.
		djBlist = (ArrayList) session.getAttribute("djBlist");
		djBlist.add(bBean);
		session.setAttribute("djBlist", djBlist);
		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
	}
	
	
	/*
	 * 修改保存方法
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Rewrites an existing header and replaces all of its stored details with the staged list.
		SbJcdbHForm bForm= (SbJcdbHForm)form;
		SbJcdbHManager hMga = (SbJcdbHManager)SpringHelper.getBean("sbJcdbHManager");
		SbJcdbBManager bMga = (SbJcdbBManager)SpringHelper.getBean("sbJcdbBManager");
		BdIdfactoryManager idMga = (BdIdfactoryManager)SpringHelper
		.getBean("bdIdfactoryManager");  		
	
		
					
		SbJcdbH hbean=null;
		if(bForm.getPkJcdbH()!=null){
			hbean=hMga.findById(bForm.getPkJcdbH().trim());
		}
		// A missing pkJcdbH, or an id with no header, stops the method before anything is changed.
		if(hbean==null){
			ServletUtil.alertClose(response,"保存时异常!");
			return null;
		}
		    BdUser userbean=new BdUser();
	      
			String userid = request.getSession().getAttribute("userid").toString().trim();
			userbean.setUserid(userid);
			Sbsbtz sbtzbean=new Sbsbtz();
			sbtzbean.setSbtzid(bForm.getSbtzid());
		
		  
		
			
			hbean.setBdUser(userbean);
			hbean.setBz(bForm.getBz());
			hbean.setSbsbtz(sbtzbean);
			// Saving an edit sets flag back to 1, so a header that was audited (flag 9) becomes
			// unaudited again.
			hbean.setFlag(1);
			Date  ts =new   Date();   
			ts.setTime(System.currentTimeMillis());  
			hbean.setTs(ts);
			// dbdate is reset to the time of this save as well as ts.
			hbean.setDbdate(ts);
	
		
		hMga.update(hbean);
		// All stored details of this header are deleted and then recreated from the staged list
		// with fresh ids. A detail keeps its data only if it is still in the staged list, and its
		// id changes on every save.
		bMga.deleRecByHID(bForm.getPkJcdbH().trim());
		List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
		HttpSession session = request.getSession(); // 获取session
		djBlist = (ArrayList) session.getAttribute("djBlist");
		Integer nrow=1;              //记录行
		if(djBlist!=null&&djBlist.size()>0){
			Iterator it =djBlist.iterator();
			while(it.hasNext()){
				TempJydbB tempbean=(TempJydbB)it.next();
				SbJcdbB bBean=new SbJcdbB();
				bBean.setSbJcdbH(hbean);
				
				String djBID="";
				
				djBID=IdFactory.getID("JCDB");
				bBean.setPkJcdbB(djBID);
				bBean.setXmbz(tempbean.getXmbz());
			
				  bBean.setXmdw(tempbean.getXmdw());
				  bBean.setXmname(tempbean.getXmname());
				  bBean.setXmvalue(tempbean.getXmvalue());
				  bBean.setXmvalmin(tempbean.getXmvalmin());
				  bBean.setXmvalmax(tempbean.getXmvalmax());
				  bBean.setXmwc(tempbean.getXmwc());
				  bBean.setXmnextdate(tempbean.getXmnextdate());
				  bBean.setXmprvdate(tempbean.getXmprvdate());
				  bBean.setXmstartdate(tempbean.getXmprvdate());
				  bBean.setXmzq(tempbean.getXmzq());
				  bBean.setXmjyff(tempbean.getXmjyff());
				  bBean.setXmjyfs(tempbean.getXmjyfs());
				  bBean.setTs(ts);
				  bMga.update(bBean);
				 
				nrow=nrow+1;
			}
		}	 
		// The staging list is reset to empty, as in addsave.
		List<TempJydbB> list2 = new ArrayList<TempJydbB>();
		
		session.setAttribute("djBlist", list2);
        ServletUtil.alertCloseRefreshParentRight(response,"修改成功!");
		
		return null;
	}
	/*
	 * 审核方法
	 */
	public ActionForward auditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// With no djhid, sid stays empty and the manager lookup decides the outcome; a null result
		// shows an alert.
		String sid = "";
		   
	       if(request.getParameter("djhid") != null)
	       {
	    	   sid = request.getParameter("djhid");
	       }
		
	       SbJcdbHManager hMga =(SbJcdbHManager)SpringHelper.getBean("sbJcdbHManager");
		
		SbJcdbH hbean = hMga.findById(sid);
		if (hbean == null) {
			ServletUtil.alertClose(response, "审核时异常，未找到要审核的单据!");
			return null;
		}
       // Auditing sets the header's flag to 9; the flag filter in getRecordH can then select
       // audited headers.
       hbean.setFlag(9);
       hMga.update(hbean);
       ServletUtil.alertCloseRefreshParentRight(response,"审核成功!");
       return null;
	}
	/*
	 * 弃审方法
	 */
	public ActionForward unauditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The reverse of auditing: the same lookup by djhid, then flag back to 1.
		String sid = "";
		 
	       if(request.getParameter("djhid") != null)
	       {
	    	   sid = request.getParameter("djhid");
	       }
		
	       SbJcdbHManager hMga =(SbJcdbHManager)SpringHelper.getBean("sbJcdbHManager");
		SbJcdbH hbean = hMga.findById(sid);
		if (hbean == null) {
			ServletUtil.alertClose(response, "弃审时异常，未找到要弃审的单据!");
			return null;
		}
      
       hbean.setFlag(1);
       hMga.update(hbean);
    
       ServletUtil.alertCloseRefreshParentRight(response,"弃审成功!");
       return null;
	}
	/*
	 * 删除方法
	 */
	public ActionForward deleb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {       
		// rowid is the 1-based position in the staged list; a missing or non-numeric value selects
		// row 1.
		Integer rowid=1;
		   
	       if(request.getParameter("rowid") != null)
	       {
	    	   try{
	    		   rowid =Integer.parseInt(request.getParameter("rowid"));
	    	   }catch(NumberFormatException ex){
	    		   rowid = 1; //控制台参数rowid值如果获取不到，则默认为1
	    	   }
	       }
	
	       HttpSession session = request.getSession();
	   	List<TempJydbB> djBlist=new ArrayList<TempJydbB>(); //用于保存查询及浏览的序列
		djBlist = (ArrayList) session.getAttribute("djBlist");
		TempJydbB delebean=null;
		// The size check turns a row number past the end of the list into a "not found" alert.
		if(djBlist!=null&&djBlist.size()>=rowid){
			//根据行号定位要删除的实体对象
			delebean=djBlist.get(rowid-1);
		}
		
		
	if (delebean == null) {
			ServletUtil.alertClose(response, "删除时异常！");
			return null;
		}
	
//		如果不为空则删除
		
		djBlist.remove(delebean);
		session.setAttribute("djBlist", djBlist);//更新session属性
	
		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
	}
	/*
	 * 删除方法
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Deletes a header and all its stored details inside one explicit Spring transaction taken
		// from the "transactions" bean.
		String sid = "";
		    
		    if(request.getParameter("djhid") != null)
		    {
		    	sid = request.getParameter("djhid");
		    }
		SbJcdbHManager hMga = (SbJcdbHManager)SpringHelper.getBean("sbJcdbHManager");
		SbJcdbBManager bMga = (SbJcdbBManager)SpringHelper.getBean("sbJcdbBManager");
		PlatformTransactionManager txManager = (PlatformTransactionManager) SpringHelper.getBean("transactions");
		TransactionStatus status = txManager.getTransaction(new DefaultTransactionDefinition());
		// hMga.remove takes a list of ids, so the single id is wrapped in a one-element list.
		List <String>li=new ArrayList<String>(1 );
		li.add(new String(sid)); 
		try{
			// The details are deleted first, then the header. Any exception from either call rolls
			// back both and shows its message, and the commit runs only after both succeed.
			bMga.deleRecByHID(sid);
			hMga.remove(li);
		}catch(Exception e){
			txManager.rollback(status);
			ServletUtil.alertClose(response, "删除失败,原因："+e.getMessage());
			return null;
		}
		txManager.commit(status);
		ServletUtil.alertCloseRefreshParentRight(response,"删除成功!");
		return null;
	}
	/*
	 * 修改方法
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Loads a header for editing: fills the filter lists, rebuilds the staging list from its
		// stored details, and copies header and equipment fields into the form.
		getEvement(mapping, form, request, response,"0");
		String sid = "";
		   
	       if(request.getParameter("djhid") != null)
	       {
	    	   sid = request.getParameter("djhid");
	       }
	       SbJcdbHManager hMga = (SbJcdbHManager)SpringHelper
			.getBean("sbJcdbHManager");
		
		   SbJcdbH hBean= hMga.findById(sid);
		//查询过程中未选择修改的单据则提示选择要修改的数据
		if (hBean == null) {
			ServletUtil.alertClose(response, "未找到要修改的单据！");
			return null;
		}
		// The alert flags use the same rules as view_b: 1 if past the next date, 2 if due in the
		// current month, otherwise 0.
		Calendar calendar = Calendar.getInstance();
		int  currYear=calendar.get(Calendar.YEAR);
		int currMonth=calendar.get(Calendar.MONTH)+1;
		 List<TempJydbB> djBlist=new ArrayList<TempJydbB>(); //用于保存查询及浏览的序列
		if(!sid.equals("")){
				SbJcdbBManager djBMga = (SbJcdbBManager)SpringHelper.getBean("sbJcdbBManager");
					List blist=djBMga.getRecByHID(sid);
					if(blist!=null&&blist.size()>0){
						  Iterator it=blist.iterator();
						  while(it.hasNext()){
							  SbJcdbB tempbean=(SbJcdbB)it.next();
							  TempJydbB djBbean=new TempJydbB();
							  djBbean.setXmbz(tempbean.getXmbz());
							  djBbean.setXmname(tempbean.getXmname());
							  djBbean.setXmdw(tempbean.getXmdw());
							  djBbean.setXmvalue(tempbean.getXmvalue());
							  djBbean.setXmvalmin(tempbean.getXmvalmin());
							  djBbean.setXmvalmax(tempbean.getXmvalmax());
							  djBbean.setXmwc(tempbean.getXmwc());
							  djBbean.setXmzq(tempbean.getXmzq());
							  djBbean.setXmprvdate(tempbean.getXmprvdate());
							  djBbean.setXmnextdate(tempbean.getXmnextdate());
							  djBbean.setXmjyff(tempbean.getXmjyff());
							  djBbean.setXmjyfs(tempbean.getXmjyfs());
							  djBbean.setAlertflag(0);
							  if(tempbean.getXmnextdate()==null){
								  //无下次日期时不提示
							  }else if(calendar.getTime().after(tempbean.getXmnextdate())){
								  djBbean.setAlertflag(1);
							  }else{
								  Calendar nextdate=Calendar.getInstance();
								  nextdate.setTime(tempbean.getXmnextdate());
								  int byear=nextdate.get(Calendar.YEAR);
								  int bmonth=nextdate.get(Calendar.MONTH)+1; 
								  if(currYear==byear&&currMonth==bmonth){
									  djBbean.setAlertflag(2);
								  }
							  }
							  
							  djBlist.add(djBbean);
						  }
					}
		}					
		HttpSession session = request.getSession();   //设置djBlist为session的属性，标识为djBlist，通过此session属性方便后续操作中将对象以列表的形式展现
		// The staging list is put into both the session and the request, so editb, saveeditb,
		// deleb and editsave work on these loaded lines.
		session.setAttribute("djBlist", djBlist); 
		request.setAttribute("djBlist", djBlist); 
		SbJcdbHForm bForm= (SbJcdbHForm)form;
		if(hBean.getBz()!=null){bForm.setBz(hBean.getBz().trim());}
		 // The form keeps the header's flag and primary key; editsave later finds the header again
		 // through pkJcdbH.
		 bForm.setFlag(hBean.getFlag());
		   bForm.setPkJcdbH(hBean.getPkJcdbH());
		   
		  // Equipment details are copied through the header's Sbsbtz; only code and name are
		  // trimmed.
		  bForm.setSbtzid(hBean.getSbsbtz().getSbtzid());
		  if(hBean.getSbsbtz().getTzcode()!=null){bForm.setTzcode(hBean.getSbsbtz().getTzcode().trim());}
		  if(hBean.getSbsbtz().getTzname()!=null){bForm.setTzname(hBean.getSbsbtz().getTzname().trim());}
		  bForm.setTzggxh(hBean.getSbsbtz().getTzggxh());
		  bForm.setTzazdd(hBean.getSbsbtz().getTzazdd());
		  bForm.setDeptname(hBean.getSbsbtz().getBdDept().getDeName());
		  bForm.setTznc(hBean.getSbsbtz().getTznc());
		
			request.setAttribute("from", "edit");
		return mapping.findForward("edit");

		
	}
	/*
	 * 修改方法
	 */
	public ActionForward editb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Loads one staged line, chosen by rowid (1-based, default 1), into the form and reuses
		// the "addb" page with from "edit".
		SbJcdbHForm bForm= (SbJcdbHForm)form;
		getEvement(mapping, form, request, response,"0");
		Integer rowid=1;
		
		   
	       if(request.getParameter("rowid") != null)
	       {
	    	   try{
	    		   rowid =Integer.parseInt(request.getParameter("rowid"));
	    	   }catch(NumberFormatException ex){
	    		   rowid = 1; //控制台参数rowid值如果获取不到，则默认为1
	    	   }
	       }
	
	       HttpSession session = request.getSession();
	   	List<TempJydbB> djBlist=new ArrayList<TempJydbB>(); //用于保存查询及浏览的序列
		djBlist = (ArrayList) session.getAttribute("djBlist");
		TempJydbB editbean=null;
		if(djBlist!=null&&djBlist.size()>=rowid){
			//根据行号定位需修改的实体对象
			editbean=djBlist.get(rowid-1);
		}
		
		//查询过程中未选择修改的备件则提示选择要修改的数据
		if (editbean == null) {
			ServletUtil.alertClose(response, "未找到要修改的信息！");
			return null;
		}
		
	       	
	       	if(editbean.getXmbz()!=null){bForm.setXmbz(editbean.getXmbz().trim());}
	       	if(editbean.getXmname()!=null){bForm.setXmname(editbean.getXmname().trim());}
	 		// rowid goes into the form so that saveeditb writes the change back to the same
	 		// position.
	 		bForm.setRowid(rowid);
	 		if(editbean.getXmdw()!=null){bForm.setXmdw(editbean.getXmdw().trim());}
	 		bForm.setXmvalue(editbean.getXmvalue());
	 		bForm.setXmvalmin(editbean.getXmvalmin());
	 		bForm.setXmvalmax(editbean.getXmvalmax());
	 		bForm.setXmwc(editbean.getXmwc());
	 		// Dates are formatted back to strings for the form; saveeditb parses them again with
	 		// getParaValueDate.
	 		bForm.setXmnextdate( dataConvert.getParaValueDTOS(editbean.getXmnextdate()));
	 		bForm.setXmprvdate( dataConvert.getParaValueDTOS(editbean.getXmprvdate()));
	 		bForm.setXmzq(editbean.getXmzq());
	 		// The form's pkJcdbB is filled from the staged line's pkJydbB, and saveeditb copies it
	 		// back.
	 		bForm.setPkJcdbB(editbean.getPkJydbB());
	 		if(editbean.getXmjyff()!=null){bForm.setXmjyff(editbean.getXmjyff().trim());}
	 		bForm.setXmjyfs(editbean.getXmjyfs());
			request.setAttribute("from", "edit");
		return mapping.findForward("addb");
	}
	/**
	 * Takes rowid from the form, not from the request, and overwrites the staged line at that
	 * position with the form values. Nothing is stored in the database here.
	 */
	public ActionForward saveeditb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response){
		SbJcdbHForm bForm= (SbJcdbHForm)form;
		Integer rowid=bForm.getRowid();
		
	
		   
	   
	
	       HttpSession session = request.getSession();
	   	List<TempJydbB> djBlist=new ArrayList<TempJydbB>(); //用于保存查询及浏览的序列
		djBlist = (ArrayList) session.getAttribute("djBlist");
		TempJydbB editbean=null;
		if(djBlist!=null&&djBlist.size()>=rowid){
			//根据行号定位需修改的实体对象
			editbean=djBlist.get(rowid-1);
		}
		
		//查询过程中未选择修改的备件则提示选择要修改的数据
		if (editbean == null) {
			ServletUtil.alertClose(response, "未找到要修改的备件！");
			return null;
		}
		
	           		// The line is changed in place. The session list holds this same object, so
	           		// the change is already visible before the list is set again below.
	           		editbean.setXmbz(bForm.getXmbz());
	           		editbean.setXmname(bForm.getXmname());
	           		editbean.setXmdw(bForm.getXmdw());
	           		editbean.setXmvalue(bForm.getXmvalue());
	           		editbean.setXmvalmin(bForm.getXmvalmin());
	           		editbean.setXmvalmax(bForm.getXmvalmax());
	           		editbean.setXmwc(bForm.getXmwc());
	           		editbean.setXmnextdate( dataConvert.getParaValueDate(bForm.getXmnextdate()));
	           		editbean.setXmprvdate( dataConvert.getParaValueDate(bForm.getXmprvdate()));
	           		editbean.setXmzq(bForm.getXmzq());
	           		editbean.setPkJydbB(bForm.getPkJcdbB());
	           		editbean.setXmjyff(bForm.getXmjyff());
	           		editbean.setXmjyfs(bForm.getXmjyfs());
				
			session.setAttribute("djBlist", djBlist);//更新session属性
		
			ServletUtil.NoAlertCloseRefreshBot(response);
			return null;
		
	}
}
