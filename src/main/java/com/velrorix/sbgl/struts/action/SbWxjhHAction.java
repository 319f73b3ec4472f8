/*
 * Handles the maintenance-record screens for a device: a header holds dates, repair type,
 * inspection data and a flag, and item detail rows hang off it. execute checks the logged-in user,
 * reads the "method" parameter and hands the request to one handler. Each handler either forwards
 * to a named page, or writes XML or a script response itself and returns null. Detail rows are
 * staged in the session list "djBlist": add, edit and view_b seed it, addsaveb, saveeditb and
 * deleb change it, and saveH writes it out after the header and then empties it. The user id sits
 * in an instance field that execute sets and the helpers read, so handlers must be reached through
 * execute.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdCorpManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbWxdbBManager;
import com.velrorix.sbgl.business.SbWxjhBManager;
import com.velrorix.sbgl.business.SbWxjhHManager;
import com.velrorix.sbgl.entity.SbWxdbB;
import com.velrorix.sbgl.entity.SbWxjhB;
import com.velrorix.sbgl.entity.SbWxjhBj;
import com.velrorix.sbgl.entity.SbWxjhCl;
import com.velrorix.sbgl.entity.SbWxjhH;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.entity.TempJydbB;
import com.velrorix.sbgl.entity.TempJyrsB;
import com.velrorix.sbgl.struts.form.SbWxjhHForm;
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
import org.apache.struts.util.ResponseUtils;

public class SbWxjhHAction extends Action{
	/**
	 * Set by execute from the session on every call and read by getEvement, getRecordH, zhtjdept,
	 * zhtjcorp, tjfxxml and saveH. It lives on the shared action instance, and execute is
	 * synchronized, so calls through execute on this instance run one at a time while using it.
	 */
	String	userid = null;	 
	Integer ordercol = 0;	
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response) {
		HttpSession session = request.getSession();
		// A session without "userid" goes to the "unline" forward before any parameter is read, so
		// no handler runs without a user id.
		if (session.getAttribute("userid") == null)
			return mapping.findForward("unline");
		userid = session.getAttribute("userid").toString().trim();
		
		//指令
		String sOper = "" ;
		// An absent method parameter means "list". An unknown value also ends in view at the
		// bottom, so any request with a user produces some page.
		if (request.getParameter("method") != null){
			sOper = request.getParameter("method");
	    }else{
	    	sOper = "list";
	    }
		
		// corpid is read here only for zhtjdept. When the parameter is absent it stays empty, and
		// zhtjdept then uses the user's own company.
		String   corpid = "" ;	
		if (request.getParameter("corpid") != null){
			try{
				corpid = request.getParameter("corpid").trim();
		    }catch(NumberFormatException ex){
		    	corpid = "";
		    }
		}		
		// The chosen method is echoed to the page so that one JSP can serve several operations.
		request.setAttribute("method", sOper);
		if(sOper.equals("into")){//仪器检修登录
			return maininto(mapping,form,request,response);
		}
		if(sOper.equals("query")){//仪器检修查询
			return query(mapping,form,request,response);
		}
		if (sOper.equals("gettzxml")) {//获取设备列表XML
			return gettzxml(mapping,form,request,response) ;
		}
		
		if (sOper.equals("getclxml")) {//获取设备列表处理XML，供查询使用
			return getclxml(mapping,form,request,response) ;
		}
		
		if (sOper.equals("getbjxml")) {//获取备件列表XML，供查询使用
			return getbjxml(mapping,form,request,response) ;
		}
		if(sOper.equals("tjfx")){//仪器检修统计分析
			return tjfx(mapping,form,request,response);
		}
		if(sOper.equals("wxjldetail")){//仪器检修装置详细
			return wxjldetail(mapping,form,request,response);
		}
		if(sOper.equals("tjfxxml")){//仪器检修统计分析信息
			// tjfxxml does both statistics modes. The last argument decides whether the text is
			// written straight to the response ("XML") or handed to the outtable page ("HTML").
			return tjfxxml(mapping,form,request,response,"XML");
		}
		if(sOper.equals("tjfxhtml")){//仪器检修统计分析信息
			return tjfxxml(mapping,form,request,response,"HTML");
		}
		if(sOper.equals("list")){//检修填报单列表
			return view(mapping,form,request,response);
		}
		
		if(sOper.equals("listb")){//检修明细列表
			return view_b(mapping,form,request,response);
		}
	
		if(sOper.equals("add")){//增加填报单
			return add(mapping,form,request,response);
		}
		if(sOper.equals("addb")){//增加检修明细
			return addb(mapping,form,request,response);
		}
		if(sOper.equals("save")){//保存填报单
			return addsave(mapping,form,request,response);
		}
		if(sOper.equals("saveb")){//保存检修明细
			return addsaveb(mapping,form,request,response);
		}
		if(sOper.equals("saveeditb")){//保存检修明细修改
			return saveeditb(mapping,form,request,response);
		}
		if(sOper.equals("edit")){//修改填报单
			return edit(mapping,form,request,response);
		}
		if(sOper.equals("editb")){//修改检修明细
			return editb(mapping,form,request,response);
		}
		if(sOper.equals("isused")){//供检测设备是否重复使用
			return getIsused(mapping,form,request,response);
		}
		if(sOper.equals("editsave")){//保存修改
			return editsave(mapping,form,request,response);
		}
		if(sOper.equals("dele")){//删除填报单
			return dele(mapping,form,request,response);
		}
		if(sOper.equals("deleb")){//删除检修明细
			return deleb(mapping,form,request,response);
		}
		if(sOper.equals("zhtjcorp")){//综合统计分公司
			return zhtjcorp(mapping,form,request,response);
		}
		if(sOper.equals("zhtjdept")){//综合统计单位
			return zhtjdept(mapping,form,request,response,corpid);
		}
		if(sOper.equals("audit")){//审核
			return auditing(mapping,form,request,response);
		}
		if(sOper.equals("unaudit")){//弃审
			return unauditing(mapping,form,request,response);
		}
		
		// Reached only when no branch above matched, so unknown method names show the header list.
		return view(mapping,form,request,response);
	}
	/**
	 * 仪器检修计划装置详细
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward wxjldetail(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		//传入参数
		Integer sbtzid = 0;	
		// A missing or non-numeric sbtzid becomes 0, and it is passed to the managers as 0 and as
		// the string "0".
		if (request.getParameter("sbtzid") != null){
			try{
				sbtzid = Integer.parseInt(request.getParameter("sbtzid"));
		    }catch(NumberFormatException ex){
		    	sbtzid = 0;
		    }
		}	
		//获取定检检验明细
		SbWxdbBManager dbBMga = (SbWxdbBManager)SpringHelper.getBean("sbWxdbBManager");
	
		// Check items stored for the device are copied into TempJydbB beans so the page also gets
		// an alert flag that the stored rows do not carry.
		List blist = dbBMga.getRecBySbtzID(sbtzid.toString());
		List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
		// One Calendar for the current moment serves both tests: the after() comparison uses its
		// full time, and the month test uses only its year and month.
		Calendar calendar=Calendar.getInstance();
		int currYear=calendar.get(Calendar.YEAR);//得到现在年份
		int currMonth = calendar.get(Calendar.MONTH) + 1; //得到月份
		if ((blist != null) && (blist.size() > 0)) {
			Iterator it = blist.iterator();
			while (it.hasNext()) {
				SbWxdbB tempbean = (SbWxdbB) it.next();
				TempJydbB djBbean = new TempJydbB();
				djBbean.setXmbz(tempbean.getXmbz());
				djBbean.setXmdw(tempbean.getXmdw());
				djBbean.setXmname(tempbean.getXmname());
				djBbean.setTs(tempbean.getTs());
				djBbean.setXmnextdate(tempbean.getXmnextdate());
				djBbean.setXmprvdate(tempbean.getXmprvdate());
				djBbean.setXmvalue(tempbean.getXmvalue());
				djBbean.setXmwc(tempbean.getXmwc());
				djBbean.setXmzq(tempbean.getXmzq());
				djBbean.setXmjyff(tempbean.getXmjyff());
				djBbean.setXmjyfs(tempbean.getXmjyfs());
				// alertflag is 0 unless changed below. It becomes 1 when now is after the next
				// date, and 2 when the next date has not passed but falls in the current year and
				// month. A null next date, or one in a later month, keeps 0.
				djBbean.setAlertflag(0);
				//自动计算当前日期，看是否过期
				if(tempbean.getXmnextdate()!=null && calendar.getTime().after(tempbean.getXmnextdate())){//如果已经过期
					djBbean.setAlertflag(1);
					
				}else if(tempbean.getXmnextdate()!=null){
					Calendar nextdate=Calendar.getInstance(); 
					nextdate.setTime(tempbean.getXmnextdate());
	 
					int byear=nextdate.get(Calendar.YEAR);//得到到期年份
					int bmonth = nextdate.get(Calendar.MONTH) + 1; //得到到期月份
					// Year and month must both match, so a next date in the same month of another
					// year does not raise flag 2.
					if((currYear==byear)&&(currMonth==bmonth)){//本月要到期
						djBbean.setAlertflag(2);
					}
				}
				djBlist.add(djBbean);
			}
		}
		request.setAttribute("dbList", djBlist);
		
		//获取定检检验提报明细
		SbWxjhBManager rsBMga = (SbWxjhBManager)SpringHelper.getBean("sbWxjhBManager");
		// The device's stored repair details go to the page beside the check items as "rsList".
		List rslist = rsBMga.getSbWxDetail(sbtzid);
		request.setAttribute("rsList", rslist);
		
		return mapping.findForward("wxjldetail");
	}
	/**
	 * 仪器检修综合统计分析单位
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward zhtjdept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response,String corpid){
		
		//判断当前用户权审内分公司
		BdUserManager userMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		// The user is loaded even when corpid is given, because getTjhzListDept also receives the
		// user bean. It also supplies the default company below.
		BdUser userbean = userMga.findByID(userid);
		if(corpid.equals("")){//如果没传分公司，默认本分公司
			corpid=userbean.getBdDept().getBdCorp().getCorpid();
		}
		//传入参数
		String seletime="0";
		if (request.getParameter("seletime") != null){
			seletime= request.getParameter("seletime").trim();
	    }
		// "NULL" in any letter case and the empty string both mean no period, which is written as
		// "0".
		if (seletime.toUpperCase().equals("NULL") || seletime.toUpperCase().equals("") )
			seletime="0";
		Integer nyear = 0;
		Integer nmonth = 0;
		// A period is read as the first four characters for the year and the rest for the month.
		// For example, "123405" gives nyear 1234 and nmonth 5. With "0", both stay 0 and the
		// manager gets no period.
		if ((seletime != null) && (!seletime.equals("0"))) {
			nyear = Integer.parseInt(seletime.trim().substring(0,4));
			nmonth= Integer.parseInt(seletime.trim().substring(4,seletime.trim().length()));
		}
		//处理事务
		SbWxjhHManager WxjhMga = (SbWxjhHManager)SpringHelper.getBean("sbWxjhHManager");
        // returntype defaults to "DJ". It is passed unchanged to the manager and echoed back to
        // the page so links can keep it.
        String returntype="DJ";
		if (request.getParameter("returntype") != null){
			returntype= request.getParameter("returntype").trim();
	    }
		List tjList = WxjhMga.getTjhzListDept(corpid,nyear,nmonth,returntype,userbean);
		
		request.setAttribute("tjList", tjList);
		request.setAttribute("nyear", nyear);
		request.setAttribute("nmonth", nmonth);
		//获取当前分公司名称供页面显示
		BdCorpManager corpMga = (BdCorpManager)SpringHelper.getBean("bdCorpManager");
		// The company name is looked up by id only for the page heading. corpid is either the
		// request value or the user's own company.
		String corpname=corpMga.findByID(corpid).getCoName();
		request.setAttribute("corpname", corpname);
		request.setAttribute("corpid", corpid);
		request.setAttribute("returntype", returntype);
		request.setAttribute("seletime", seletime);
		
		return mapping.findForward("zhtjdept");
	}
	/**
	 * 仪器检修综合统计分析分公司级，直接获取全厂统计
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward zhtjcorp(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		//判断当前用户权审内分公司
		BdUserManager userMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		BdUser userbean = userMga.findByID(userid);
		// These are the companies the user may operate on for the given code and "1". With fewer
		// than two, the company-level table is skipped and the department table for the user's own
		// company is shown. zhtjdept reads seletime and returntype again itself.
		List corpList=userMga.getOprCorpList(userbean, Short.valueOf((short) 80), "1");
		if(corpList.size()<2){//如果只有一个分公司权限，跳转
			return zhtjdept(mapping,form,request,response,userbean.getBdDept().getBdCorp().getCorpid());
		}
		//处理事务
		SbWxjhHManager WxjhMga = (SbWxjhHManager)SpringHelper.getBean("sbWxjhHManager");
		//传入参数
		String seletime="0";
		if (request.getParameter("seletime") != null){
			seletime= request.getParameter("seletime").trim();
	    }
		if (seletime.toUpperCase().equals("NULL") || seletime.toUpperCase().equals("") )
			seletime="0";
        String returntype="DJ";
		if (request.getParameter("returntype") != null){
			returntype= request.getParameter("returntype").trim();
	    }
		Integer nyear = 0;
		Integer nmonth = 0;
		// Same period parsing as zhtjdept: four-digit year, then the remaining characters as
		// month, and "0" leaves both at 0.
		if ((seletime != null) && (!seletime.equals("0"))) {
			nyear = Integer.parseInt(seletime.trim().substring(0,4));
			nmonth= Integer.parseInt(seletime.trim().substring(4,seletime.trim().length()));
		}
		// No company id is passed here; the manager gets only the period, returntype and the user
		// bean.
		List tjList = WxjhMga.getTjhzListCorp(nyear,nmonth,returntype,userbean);
		request.setAttribute("tjList", tjList);
		request.setAttribute("nyear", nyear);
		request.setAttribute("nmonth", nmonth);
		request.setAttribute("returntype", returntype);
		request.setAttribute("seletime", seletime);
		return mapping.findForward("zhtjcorp");
	}
	/**
	 * Gets one statistics text from getTjfxXML for a company, department and period. In "XML" mode
	 * it writes that text as GBK text/xml and returns null, so no forward follows. In "HTML" mode
	 * it puts the text in "outHtml" with fixRows 2 and forwards to outtable.
	 */
	public ActionForward tjfxxml(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response,String sOutType){//XML时直接返回数据，HTML时返回页面
		//传入参数
		String corpid="";	
		if (request.getParameter("corpid") != null){
			try{
				corpid = request.getParameter("corpid").trim();
		    }catch(NumberFormatException ex){
		    	corpid = "";
		    }
		}
		
		String deptid="";	
		if (request.getParameter("deptid") != null){
			try{
				deptid = request.getParameter("deptid").trim();
		    }catch(NumberFormatException ex){
		    	deptid = "";
		    }
		}
		// tjfxflag is 0 when the parameter is absent but 1 when it is present and not a number.
		Integer tjfxflag = 0;	
		if (request.getParameter("tjfxflag") != null){
			try{
				tjfxflag = Integer.parseInt(request.getParameter("tjfxflag"));
		    }catch(NumberFormatException ex){
		    	tjfxflag = 1;
		    }
		}
		
		String strtime = "0";	
		if (request.getParameter("seletime") != null){
			try{
				strtime = request.getParameter("seletime").trim();
		    }catch(NumberFormatException ex){
		    	strtime = "0";
		    }
		}
		// "NULL" or an empty value becomes "0". The string then goes to getTjfxXML as given.
		if (strtime.toUpperCase().equals("NULL") || strtime.toUpperCase().equals("") )
			strtime="0";
		BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(userid);
		//操作业务
		SbWxjhHManager rsHMga = (SbWxjhHManager)SpringHelper.getBean("sbWxjhHManager");
		String outxml = rsHMga.getTjfxXML(corpid,deptid,strtime,tjfxflag,userbean,sOutType);
		// Only the XML branch writes to the response. The HTML branch returns its forward from
		// inside the else, so the final return null belongs to the XML path.
		if(sOutType.equals("XML")){
			response.setCharacterEncoding("GBK");
			response.setContentType("text/xml");
			try{
				response.getWriter().write(outxml);
			}catch(IOException e){
				// If the writer fails, null is returned with nothing written.
				return null;
			}
		}else{
			request.setAttribute("outHtml", outxml);
			request.setAttribute("fixRows", 2);
			return mapping.findForward("outtable");
		}
		
	    
		return null;
	}

	/**
	 * 判断该检测设备在对应的提报单中是否已经存在
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward getIsused(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){//不返回页面，直接返回数据
		// Answers directly with XML of the form <Workbook><flag>n</flag></Workbook>, where n is
		// what getSbtzExist returns. No page is forwarded.
		SbWxjhHManager hMga = (SbWxjhHManager)SpringHelper.getBean("sbWxjhHManager");

		// from defaults to "add" and pkWxjhH to "0". Together with sbtzid, they go to getSbtzExist
		// unchanged.
		String from = "add";
		if (request.getParameter("from") != null){
			from= request.getParameter("from").trim();
		}
		String sbtzid = "0";
		if (request.getParameter("sbtzid") != null){
			sbtzid= request.getParameter("sbtzid").trim();
		}
		String pkWxjhH = "0";//修改的时候，传入该项
		if (request.getParameter("pkWxjhH") != null){
			pkWxjhH= request.getParameter("pkWxjhH").trim();
		}
		// The flag's toString is trimmed and placed between the tags, so the caller reads the bare
		// number from the flag element.
		Integer flag = hMga.getSbtzidExist(from,sbtzid,pkWxjhH);
		String outxml = "<Workbook><flag>";
		
		outxml+=flag.toString().trim()+"</flag>";
		outxml+="</Workbook>";
	    response.setCharacterEncoding("GBK");
	    response.setContentType("text/xml");
	    try{
	      // A write failure is swallowed, and the caller then receives an empty response.
	      response.getWriter().write(outxml);
	      
	    }catch(IOException e){
	    }
		return null;
	}
	

	
	/**
	 * 进入综合管理部分
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward maininto(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		// getEvement with "1" fills deptList and corpList for the entry page. The into, query and
		// tjfx pages pass "1", while the add and edit forms pass "0".
		getEvement(mapping,form,request,response,"1");
		return mapping.findForward("into");
	}
	
	/**
	 * 进入查询界面
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward query(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		getEvement(mapping,form,request,response,"1");
		return mapping.findForward("query");
	}
	
	/**
	 * 进入统计分析
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward tjfx(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		getEvement(mapping,form,request,response,"1");
		return mapping.findForward("tjfx");
	}
	
	/**
	 * 进入增加填报单
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		// The add form needs the same company and department lists as edit, built here with "0".
		getEvement(mapping,form,request,response,"0");//获取公司和部门信息
		
		HttpSession session = request.getSession();
		// A fresh empty list replaces whatever the session held, so a new header starts with no
		// staged rows. addsaveb appends to this same session list later.
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		session.setAttribute("djBlist",djBlist);
		
		request.setAttribute("from", "add");
		return mapping.findForward("add");
	}
	
	
	
	/**
	 * 进入增加检修明细
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward addb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		// An absent or empty sbtzid becomes "0". The check items of that device are then listed in
		// dbxmList for the detail form.
		String sbtzid = "0";
		if (request.getParameter("sbtzid") != null){
			sbtzid= request.getParameter("sbtzid");
		}
		if(sbtzid.equals("")){
			sbtzid="0";
		}
		
		SbWxdbBManager dbMga = (SbWxdbBManager)SpringHelper.getBean("sbWxdbBManager");
		List dbxmList = dbMga.getRecBySbtzID(sbtzid);
		request.setAttribute("dbxmList", dbxmList);
		
		getEvement(mapping,form,request,response,"0");//获取公司和部门信息
		request.setAttribute("from", "add");
		
		return mapping.findForward("addb");
	}
	/**
	 * 获取所在公司和部门列表
	 * @param request
	 */
	public void getEvement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response,String fcbz){
		// Both lists depend on the userid field, so this must run after execute has set it.
		BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(userid);
		// deptList holds only departments of the user's own company, taken from the user's
		// department.
		List deptlist = bdUserManager.getOprDeptList(userbean,userbean.getBdDept().getBdCorp().getCorpid(),Short.valueOf((short) 80), fcbz);
		request.setAttribute("deptList", deptlist);//当前公司下的部门
		// corpList holds the companies the manager returns for the user. fcbz goes unchanged to
		// both lookups.
		List corplist=bdUserManager.getOprCorpList(userbean,Short.valueOf((short) 80), fcbz);
		request.setAttribute("corpList", corplist);//供选择该设备所属公司
	}
	/**
	 * Writes every repair item detail of the matching headers as one XML grid and returns null
	 * instead of forwarding.
	 */
	public ActionForward gettzxml(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){//不返回页面，直接返回数据
		//参数
		int pageSize = 50000; 
		String funcname = "";	
		if (request.getParameter("from") != null){
			try{
				funcname = request.getParameter("from").trim();
		    }catch(NumberFormatException ex){
		    	funcname = "";
		    }
		}
		//填报明细列表
		List djHlist = getRecordH(request,pageSize,0);
		Integer nrows = 0;//总的记录行数
		
		String outxml = "";
		String cellstr = "";
		
	    response.setCharacterEncoding("GBK");
	    response.setContentType("text/xml");
		//填报明细记录
		if(djHlist!=null&&djHlist.size()>0){		
			Iterator it_h = djHlist.iterator() ;
			// Each detail row becomes one <cell>. Header fields are filled only on the first
			// detail of each header (i == 0) and left empty on the rest. A header with three
			// details therefore yields one full row and two rows with only item columns, and a
			// header with no details yields no row.
			while(it_h.hasNext()){//对于头表
				SbWxjhH hbean = (SbWxjhH)it_h.next();
				Set list_b = hbean.getSbWxjhBs();
				if(list_b!=null&&list_b.size()>0){
					Iterator it_b = list_b.iterator() ;
					
					int i = 0;
					while(it_b.hasNext()){//对于明细
						SbWxjhB bbean =(SbWxjhB)it_b.next();
						
						
						// Text values go through Struts ResponseUtils.filter, which escapes
						// characters such as quotes, ampersands and angle brackets. This keeps a
						// value from ending the single-quoted attribute or the element.
						cellstr = "<cell rsnum='";
						if(hbean.getRsnum()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getRsnum().trim()) ;	
						
						cellstr+="'" + " rsdate='" ;
						if(i==0)
							cellstr+=dataConvert.getParaValueDTOS(hbean.getRsdate());
						cellstr+="'" + " rsenddate='" ;
						if(i==0)
							cellstr+=dataConvert.getParaValueDTOS(hbean.getRsEnddate());
						cellstr+="'" + " rswxlx='" ;
						// rsWxlx 1, 2 and 3 are written as 大修, 中修 and 小修. Any other value leaves
						// the attribute empty.
						if(i==0){
							if(hbean.getRsWxlx().equals(1))
								cellstr+="大修";
							if(hbean.getRsWxlx().equals(2))
								cellstr+="中修";
							if(hbean.getRsWxlx().equals(3))
								cellstr+="小修";
						}
						cellstr+="'" + " tzcode='" ;
						if(hbean.getSbsbtz().getTzcode()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getTzcode().trim()) ;	
						cellstr+="'" + " tznc='" ;
						if(hbean.getSbsbtz().getTznc()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getTznc().trim()) ;	
						cellstr+="'" + " tzname='" ;
						if(hbean.getSbsbtz().getTzname()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getTzname().trim()) ;
						cellstr+="'" + " tzggxh='" ;
						if(hbean.getSbsbtz().getTzggxh()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getTzggxh().trim()) ;	
						cellstr+="'" + " dename='" ;
						if(hbean.getSbsbtz().getBdDept().getDeName()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getBdDept().getDeName().trim()) ;	
						
						cellstr+="'" + " jcdw='" ;
						if(hbean.getJcdw()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getJcdw().trim()) ;	
						cellstr+="'" + " jcry='" ;
						if(hbean.getJcry()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getJcry().trim()) ;	
						cellstr+="'" + " jcfy='" ;
						if(i==0)
							cellstr+=hbean.getJcfy() ;	
						// jcjlflag is always written empty; the next concatenation closes it
						// straight away.
						cellstr+="'" + " jcjlflag='" ;
						cellstr+="'" + " jcjlnote='" ;
						if(hbean.getJcjlnote()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getJcjlnote().trim()) ;	
						
						cellstr+="'" + " jddj='" ;
						if(hbean.getJddj()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getJddj().trim()) ;	
						cellstr+="'" + " bz='" ;
						if(hbean.getBz()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getBz().trim()) ;		
						
						cellstr+="'" + " xmname='" ;
						if(bbean.getXmname()!=null)
							cellstr+=ResponseUtils.filter(bbean.getXmname().trim()) ;		
						cellstr+="'" + " xmdw='" ;
						if(bbean.getXmdw()!=null)
							cellstr+=ResponseUtils.filter(bbean.getXmdw().trim()) ;		
						cellstr+="'" + " xmvalue='" ;
						// The numeric item values are appended in their string form without
						// filtering, on every row.
						cellstr+=bbean.getXmvalue() ;		
						cellstr+="'" + " xmwc='" ;
						cellstr+=bbean.getXmwc() ;	
						cellstr+="'" + " xmclvalue='" ;
						cellstr+=bbean.getXmclvalue() ;		
						cellstr+="'" + " xmjyff='" ;
						if(bbean.getXmjyff()!=null)
							cellstr+=ResponseUtils.filter(bbean.getXmjyff().trim()) ;		
						cellstr+="'" + " xmjyfs='" ;
						// The same 1/2/3 to 大修/中修/小修 mapping applies to xmjyfs. A null value or
						// any other number leaves the attribute empty.
						if(bbean.getXmjyfs()!=null){
							if(bbean.getXmjyfs().equals(1))
								cellstr+="大修";
							if(bbean.getXmjyfs().equals(2))
								cellstr+="中修";
							if(bbean.getXmjyfs().equals(3))
								cellstr+="小修";
						}else{
							cellstr+="";
						}
						cellstr+="'" + " xmbz='" ;
						if(bbean.getXmbz()!=null)
							cellstr+=ResponseUtils.filter(bbean.getXmbz().trim()) ;	
				
						cellstr+="' " + "></cell>" ;
					
						i++;
						// nrows counts cells, meaning detail rows across all headers. For example,
						// two headers with three and zero details give recordrows 3.
						nrows++;
						outxml+= cellstr;
					}
				}
			}
		}
		// The count is placed before the table so the client can read the total before the rows.
		outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>" + outxml + "</Table></Workbook>" ;
	    try{
	      response.getWriter().write(outxml);
	    }catch(IOException e){
	    }
	    
		return null;
	}
	
	/**
	 * Builds the same grid as gettzxml but from each header's SbWxjhCl set. The first row of each
	 * header carries the header columns, followed on every row by the linked BjDoc fields bjcode
	 * through bjcz and clsl.
	 */
	public ActionForward getclxml(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){//不返回页面，直接返回数据
		//参数
		int pageSize = 50000; 
		String funcname = "";	
		if (request.getParameter("from") != null){
			try{
				funcname = request.getParameter("from").trim();
		    }catch(NumberFormatException ex){
		    	funcname = "";
		    }
		}
		//填报明细列表
		List djHlist = getRecordH(request,pageSize,0);
		Integer nrows = 0;//总的记录行数
		
		String outxml = "";
		String cellstr = "";
		
	    response.setCharacterEncoding("GBK");
	    response.setContentType("text/xml");
		//填报明细记录
		if(djHlist!=null&&djHlist.size()>0){		
			Iterator it_h = djHlist.iterator() ;
			while(it_h.hasNext()){//对于头表
				SbWxjhH hbean = (SbWxjhH)it_h.next();
				// Only headers that have SbWxjhCl rows contribute cells. The header filtering is
				// the same getRecordH call as the other exports.
				Set list_b = hbean.getSbWxjhCls();
				if(list_b!=null&&list_b.size()>0){
					Iterator it_b = list_b.iterator() ;
					
					int i = 0;
					while(it_b.hasNext()){//对于明细
						SbWxjhCl bbean =(SbWxjhCl)it_b.next();

						
						cellstr = "<cell rsnum='";
						if(hbean.getRsnum()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getRsnum().trim()) ;	
						
						cellstr+="'" + " rsdate='" ;
						if(i==0)
							cellstr+=dataConvert.getParaValueDTOS(hbean.getRsdate());
						cellstr+="'" + " rsenddate='" ;
						if(i==0)
							cellstr+=dataConvert.getParaValueDTOS(hbean.getRsEnddate());
						cellstr+="'" + " rswxlx='" ;
						if(i==0){
							if(hbean.getRsWxlx().equals(1))
								cellstr+="大修";
							if(hbean.getRsWxlx().equals(2))
								cellstr+="中修";
							if(hbean.getRsWxlx().equals(3))
								cellstr+="小修";
						}
						cellstr+="'" + " tzcode='" ;
						if(hbean.getSbsbtz().getTzcode()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getTzcode().trim()) ;	
						
						cellstr+="'" + " tznc='" ;
						if(hbean.getSbsbtz().getTznc()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getTznc().trim()) ;	
						cellstr+="'" + " tzname='" ;
						if(hbean.getSbsbtz().getTzname()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getTzname().trim()) ;
						cellstr+="'" + " tzggxh='" ;
						if(hbean.getSbsbtz().getTzggxh()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getTzggxh().trim()) ;	
						cellstr+="'" + " dename='" ;
						if(hbean.getSbsbtz().getBdDept().getDeName()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getBdDept().getDeName().trim()) ;	
						
						cellstr+="'" + " jcdw='" ;
						if(hbean.getJcdw()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getJcdw().trim()) ;	
						cellstr+="'" + " jcry='" ;
						if(hbean.getJcry()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getJcry().trim()) ;	
						cellstr+="'" + " jcfy='" ;
						if(i==0)
							cellstr+=hbean.getJcfy() ;	
						cellstr+="'" + " jcjlflag='" ;
						cellstr+="'" + " jcjlnote='" ;
						if(hbean.getJcjlnote()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getJcjlnote().trim()) ;	
						
						cellstr+="'" + " jddj='" ;
						if(hbean.getJddj()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getJddj().trim()) ;	
						cellstr+="'" + " bz='" ;
						if(hbean.getBz()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getBz().trim()) ;	
						
						cellstr+="'" + " bjcode='" ;
						// getBjDoc() is dereferenced on every row, so each SbWxjhCl here is
						// expected to have a linked BjDoc.
						if(bbean.getBjDoc().getBjcode()!=null)
							cellstr+=ResponseUtils.filter(bbean.getBjDoc().getBjcode().trim()) ;
						
						
						cellstr+="'" + " bjname='" ;
						if(bbean.getBjDoc().getBjname()!=null)
							cellstr+=ResponseUtils.filter(bbean.getBjDoc().getBjname().trim()) ;
						
						cellstr+="'" + " bjgg='" ;
						if(bbean.getBjDoc().getBjgg()!=null)
							cellstr+=ResponseUtils.filter(bbean.getBjDoc().getBjgg().trim()) ;
						
						cellstr+="'" + " bjxh='" ;
						if(bbean.getBjDoc().getBjxh()!=null)
							cellstr+=ResponseUtils.filter(bbean.getBjDoc().getBjxh().trim()) ;
						
						cellstr+="'" + " bjjldw='" ;
						if(bbean.getBjDoc().getBjjldw()!=null)
							cellstr+=ResponseUtils.filter(bbean.getBjDoc().getBjjldw().trim()) ;
						
						cellstr+="'" + " bjcz='" ;
						if(bbean.getBjDoc().getBjcz()!=null)
							cellstr+=ResponseUtils.filter(bbean.getBjDoc().getBjcz().trim()) ;
						
										
						// clsl is appended in its string form without filtering.
						cellstr+="'" + " clsl='" ;
						cellstr+=bbean.getClSl() ;			
				
						cellstr+="' " + "></cell>" ;
					
						i++;
						nrows++;
						outxml+= cellstr;
					}
				}
			}
		}
		outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>" + outxml + "</Table></Workbook>" ;
	    try{
	      response.getWriter().write(outxml);
	    }catch(IOException e){
	    }
	    
		return null;
	}
	
	/**
	 * Builds the same grid from each header's SbWxjhBj set, adding the bjold* and bjnew* columns
	 * and bjsl after the header columns.
	 */
	public ActionForward getbjxml(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){//不返回页面，直接返回数据
		//参数
		int pageSize = 50000; 
		String funcname = "";	
		if (request.getParameter("from") != null){
			try{
				funcname = request.getParameter("from").trim();
		    }catch(NumberFormatException ex){
		    	funcname = "";
		    }
		}
		//填报明细列表
		List djHlist = getRecordH(request,pageSize,0);
		Integer nrows = 0;//总的记录行数
		
		String outxml = "";
		String cellstr = "";
		
	    response.setCharacterEncoding("GBK");
	    response.setContentType("text/xml");
		//填报明细记录
		if(djHlist!=null&&djHlist.size()>0){		
			Iterator it_h = djHlist.iterator() ;
			while(it_h.hasNext()){//对于头表
				SbWxjhH hbean = (SbWxjhH)it_h.next();
				// Only headers with SbWxjhBj rows contribute cells, and nrows again counts these
				// rows, not headers.
				Set list_b = hbean.getSbWxjhBjs();
				if(list_b!=null&&list_b.size()>0){
					Iterator it_b = list_b.iterator() ;
					
					int i = 0;
					while(it_b.hasNext()){//对于明细
						SbWxjhBj bbean =(SbWxjhBj)it_b.next();
						
						
						cellstr = "<cell rsnum='";
						if(hbean.getRsnum()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getRsnum().trim()) ;	
						
						cellstr+="'" + " rsdate='" ;
						if(i==0)
							cellstr+=dataConvert.getParaValueDTOS(hbean.getRsdate());
						cellstr+="'" + " rsenddate='" ;
						if(i==0)
							cellstr+=dataConvert.getParaValueDTOS(hbean.getRsEnddate());
						cellstr+="'" + " rswxlx='" ;
						if(i==0){
							if(hbean.getRsWxlx().equals(1))
								cellstr+="大修";
							if(hbean.getRsWxlx().equals(2))
								cellstr+="中修";
							if(hbean.getRsWxlx().equals(3))
								cellstr+="小修";
						}
						cellstr+="'" + " tzcode='" ;
						if(hbean.getSbsbtz().getTzcode()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getTzcode().trim()) ;	
						cellstr+="'" + " tznc='" ;
						if(hbean.getSbsbtz().getTznc()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getTznc().trim()) ;	
						cellstr+="'" + " tzname='" ;
						if(hbean.getSbsbtz().getTzname()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getTzname().trim()) ;
						cellstr+="'" + " tzggxh='" ;
						if(hbean.getSbsbtz().getTzggxh()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getTzggxh().trim()) ;	
						cellstr+="'" + " dename='" ;
						if(hbean.getSbsbtz().getBdDept().getDeName()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getSbsbtz().getBdDept().getDeName().trim()) ;	
						
						cellstr+="'" + " jcdw='" ;
						if(hbean.getJcdw()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getJcdw().trim()) ;	
						cellstr+="'" + " jcry='" ;
						if(hbean.getJcry()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getJcry().trim()) ;	
						cellstr+="'" + " jcfy='" ;
						if(i==0)
							cellstr+=hbean.getJcfy() ;	
						cellstr+="'" + " jcjlflag='" ;
						cellstr+="'" + " jcjlnote='" ;
						if(hbean.getJcjlnote()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getJcjlnote().trim()) ;	
						
						cellstr+="'" + " jddj='" ;
						if(hbean.getJddj()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getJddj().trim()) ;	
						cellstr+="'" + " bz='" ;
						if(hbean.getBz()!=null&&i==0)
							cellstr+=ResponseUtils.filter(hbean.getBz().trim()) ;	
						
						// Each old and new text column is filtered and included only when
						// non-null, so a null leaves an empty attribute.
						cellstr+="'" + " bjoldname='" ;
						if(bbean.getBjOldname()!=null)
							cellstr+=ResponseUtils.filter(bbean.getBjOldname().trim()) ;
						cellstr+="'" + " bjoldxh='" ;
						if(bbean.getBjOldxh()!=null)
							cellstr+=ResponseUtils.filter(bbean.getBjOldxh().trim()) ;
						
						cellstr+="'" + " bjoldcj='" ;
						if(bbean.getBjOldcj()!=null)
							cellstr+=ResponseUtils.filter(bbean.getBjOldcj().trim()) ;
						
						cellstr+="'" + " bjnewname='" ;
						if(bbean.getBjNewname()!=null)
							cellstr+=ResponseUtils.filter(bbean.getBjNewname().trim()) ;
						
						cellstr+="'" + " bjnewxh='" ;
						if(bbean.getBjNewxh()!=null)
							cellstr+=ResponseUtils.filter(bbean.getBjNewxh().trim()) ;
						
						cellstr+="'" + " bjnewcj='" ;
						if(bbean.getBjNewcj()!=null)
							cellstr+=ResponseUtils.filter(bbean.getBjNewcj().trim()) ;
						
						// bjsl is appended in its string form without filtering.
						cellstr+="'" + " bjsl='" ;
						cellstr+=bbean.getBjSl() ;			
				
						cellstr+="' " + "></cell>" ;
					
						i++;
						nrows++;
						outxml+= cellstr;
					}
				}
			}
		}
		outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>" + outxml + "</Table></Workbook>" ;
	    try{
	      response.getWriter().write(outxml);
	    }catch(IOException e){
	    }
	    
		return null;
	}

	
	/**
	 * 查看填报记录（分页显示）
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		// The list page shows up to 500 headers per page. getRecordH also places pageObject in the
		// request for the pager.
		int pageSize = 500; 
		String funcname = "";	
		if (request.getParameter("from") != null){
			try{
				funcname = request.getParameter("from").trim();
		    }catch(NumberFormatException ex){
		    	funcname = "";
		    }
		}
		//填报记录列表
		List djHlist = getRecordH(request,pageSize,0);
		request.setAttribute("djHList", djHlist);
		request.setAttribute("from", funcname);
		
		
		return mapping.findForward("list") ;
	}
	
	/***
	 * 获取填报记录列表
	 * @param request
	 * @param pageSize
	 * @return
	 */
	private List getRecordH(HttpServletRequest request,int pageSize,int tjflag){
		// Builds an HQL condition from the request filters and asks getRecByKey for one page of
		// headers for the current user. view and the three XML exports all go through here, so a
		// filter change affects every one of them.
		PageObject pageObject = new PageObject() ;
		
		// pageCurrent defaults to 1 when absent or not a number. A numeric value is used as given.
		Integer pagecurrnt = 0 ;
		if (request.getParameter("pageCurrent") !=null){
	 		try{
	 			pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent")) ;
	 		}catch(NumberFormatException ex){
	 			pagecurrnt = 1 ;
	 		}
	 	}else
	 		pagecurrnt =1 ;
	 	
		String tzcode = "" ;
		if(request.getParameter("tzcode")!=null){
			tzcode = dataConvert.getParaValueStr(request.getParameter("tzcode").trim());
		}
		String rsnum = "" ;
		if(request.getParameter("rsnum")!=null){
			rsnum = dataConvert.getParaValueStr(request.getParameter("rsnum").trim());
		}
		
		// flag 0 means any state; a non-zero value restricts f.flag to it. rswxlx works the same
		// way for f.rsWxlx.
		Integer flag = 0;
		if(request.getParameter("flag")!=null){
			try{
				flag = Integer.parseInt(request.getParameter("flag"));
			}catch(NumberFormatException   ex){
				flag = 0;
			}
		}
		
		Integer rswxlx = 0;
		if(request.getParameter("rswxlx")!=null){
			try{
				rswxlx = Integer.parseInt(request.getParameter("rswxlx"));
			}catch(NumberFormatException   ex){
				rswxlx = 0;
			}
		}
		// seletime survives only if it is all digits. Anything else, including "NULL" and empty,
		// becomes "0", which means no year or month filter.
		String strtime = "0";	
		if (request.getParameter("seletime") != null){
			try{
				strtime = request.getParameter("seletime").trim();
		    }catch(NumberFormatException ex){
		    	strtime = "0";
		    }
		}
		//年月只允许数字，防止拼入查询语句
		if (strtime.toUpperCase().equals("NULL") || strtime.equals("") || !strtime.matches("\\d+"))
			strtime="0";
		
		pageObject.setPageSize(pageSize) ;
		pageObject.setPageCurrent(pagecurrnt) ;	
		
		BdUserManager bdUserMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserMga.findByID(userid);
		
		SbWxjhHManager djHMga = (SbWxjhHManager)SpringHelper.getBean("sbWxjhHManager");
		List djlist = null ;
		String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbsbtz");
		
		// With flag 0 the text starts from "1=1", so each appended " and ..." part stays valid.
		// For example, flag=9 and rswxlx=2 give "f.flag=9 and f.rsWxlx=2".
		String hql_flag = "1=1";
		if(!flag.equals(0))
			hql_flag = "f.flag="+flag.toString();
		if(!rswxlx.equals(0))
			hql_flag +=" and f.rsWxlx="+rswxlx.toString();
		// tzcode matches either the device code or the device name. Single quotes in the typed
		// text are doubled, so a'b is written as a''b inside the like literal.
		if(!tzcode.equals(""))
			hql_flag +=" and (f.sbsbtz.tzcode like '%"+tzcode.replace("'", "''")+"%' " +
					" or f.sbsbtz.tzname like '%"+tzcode.replace("'", "''")+"%')";
		if(!rsnum.equals(""))
			hql_flag +=" and f.rsnum like '%"+rsnum.replace("'", "''")+"%' ";
		
		// For example, "123405" gives year 1234 and month 05. A month part of "00" keeps only the
		// year test. Each step wraps the condition so far in parentheses before adding to it.
		if ((strtime != null) && (!strtime.equals("0"))) {
			String syear = strtime.trim().substring(0,4);
			String smonth= strtime.trim().substring(4,strtime.trim().length());
			hql_flag = "(" + hql_flag + ") and year(f.rsdate)=" + syear;
			if (!smonth.equals("00")) {
				hql_flag = "(" + hql_flag + ") and  month(f.rsdate)=" + smonth;
			}
		}
		// The filter text from ServletUtil is joined in parentheses. Headers whose device has
		// zttypeid 4 are always left out.
		getSbtzHQL=hql_flag+" and ("+getSbtzHQL+") and f.sbsbtz.bdzttype.zttypeid<>4";
		// pageObject goes in with its size and current page and is then put in the request, so the
		// pager shows the state after the query.
		djlist = djHMga.getRecByKey(getSbtzHQL, pageObject, userbean);
		request.setAttribute("pageObject", pageObject);
		return djlist;
	}
	
	
	/**
	 * 填报详细列表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward view_b(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		// The detail list always shows page 1 with up to 5000 rows.
		PageObject pageObject = new PageObject() ;
		int pageSize = 5000; 
		Integer pagecurrnt = 1 ;
		String funcname = "";	
		if (request.getParameter("from") != null){
			try{
				funcname = request.getParameter("from").trim();
		    }catch(NumberFormatException ex){
		    	funcname = "";
		    }
		}
		String djHid = "" ;	
		if (request.getParameter("djhid") != null){
			try{
				djHid = request.getParameter("djhid");
		    }catch(NumberFormatException ex){
		    	djHid = "";
		    }
		}
		pageObject.setPageSize(pageSize) ;
		pageObject.setPageCurrent(pagecurrnt) ;
		
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		// With djhid, the details are reloaded from the database and replace any staged session
		// rows. Without it, the staged session list is shown as it stands.
		if(!djHid.equals("")){
			SbWxjhBManager djBMga = (SbWxjhBManager)SpringHelper.getBean("sbWxjhBManager");
			List blist = djBMga.getRecByHID(djHid);
			if ((blist != null) && (blist.size() > 0)) {
				Iterator it = blist.iterator();
				while (it.hasNext()) {
					SbWxjhB tempbean = (SbWxjhB) it.next();
					TempJyrsB djBbean = new TempJyrsB();
					djBbean.setXmbz(tempbean.getXmbz());
					djBbean.setXmdw(tempbean.getXmdw());
					djBbean.setXmname(tempbean.getXmname());
					djBbean.setTs(tempbean.getTs());
					djBbean.setXmvalue(tempbean.getXmvalue());
					djBbean.setXmclvalue(tempbean.getXmclvalue());
					djBbean.setXmwc(tempbean.getXmwc());
					djBbean.setXmjyff(tempbean.getXmjyff());
					djBbean.setXmjyfs(tempbean.getXmjyfs());
					// pkJydbB keeps the check-item key and pkJyrsB the stored detail key. editb
					// copies them into the form, and saveH writes pkJydbB back.
					djBbean.setPkJydbB(tempbean.getPkWxdbB());
					djBbean.setPkJyrsB(tempbean.getPkWxjhB());
					djBbean.setXmprvdate(tempbean.getXmprvdate());
					djBlist.add(djBbean);
				}
			}
		}else{//没有单据号时从会话中提取数据
			HttpSession session = request.getSession();
			djBlist=(ArrayList)session.getAttribute("djBlist");
		}
		
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("djBlist", djBlist);
		HttpSession session = request.getSession();
		// The list is stored in the session in both branches, so a later save works on exactly
		// what was shown.
		session.setAttribute("djBlist",djBlist);
		
		request.setAttribute("from", funcname);
		
		return mapping.findForward("listb");
	}
	
	
	/**
	 * 保存修改填报主表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		//获取属性表单
		SbWxjhHForm bForm = (SbWxjhHForm) form;
		
		//获取管理
		SbWxjhHManager hMga = (SbWxjhHManager)SpringHelper.getBean("sbWxjhHManager");
		SbWxjhBManager bMga = (SbWxjhBManager)SpringHelper.getBean("sbWxjhBManager");
		
		SbWxjhH hBean = null;
		// A null pkWxjhH, or an id with no header, ends with an alert before anything is deleted.
		if(bForm.getPkWxjhH()!=null)
			hBean = hMga.findById(bForm.getPkWxjhH().trim()) ;
		// The stored details are deleted only after the header is found. saveH then inserts the
		// session rows again with new keys, so the stored details end up matching the staged list.
		if (hBean == null) {
			ServletUtil.alertClose(response, "保存时异常!");
			return null;
		}
		//清空
		bMga.deleteRecByHID(bForm.getPkWxjhH().trim());
		//更新头表
		saveH(mapping,form,request,response,hBean,"edit");
		
		return null;
	}
	
	/**
	 * 保存新增填报主表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		String djHID = "";
		// The new header key comes from IdFactory with the argument "Wxjh"; saveH uses the same
		// call for each detail key.
		djHID = IdFactory.getID("Wxjh");
		
		
		SbWxjhH hBean = new SbWxjhH();
		hBean.setPkWxjhH(djHID) ;
		saveH(mapping,form,request,response,hBean,"add");
		
		return null;
	}
	
	/**
	 * 保存填报单
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 */
	private void saveH(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response,SbWxjhH hBean,String flag){
		//获取属性表单
		SbWxjhHForm bForm = (SbWxjhHForm) form;
		SbWxdbBManager dbbMga = (SbWxdbBManager)SpringHelper.getBean("sbWxdbBManager");
		//获取管理
		SbWxjhHManager hMga = (SbWxjhHManager)SpringHelper.getBean("sbWxjhHManager");
		SbWxjhBManager bMga = (SbWxjhBManager)SpringHelper.getBean("sbWxjhBManager");
				
		//设置值
		BdUser userbean = new BdUser();
		// User and device are set as new beans holding only their keys, so the header refers to
		// existing rows by id. The current user becomes the header's user on every save, edits
		// included.
		userbean.setUserid(userid);
		Sbsbtz sbtzbean = new Sbsbtz();
		sbtzbean.setSbtzid(bForm.getSbtzid());
		hBean.setBdUser(userbean);
		hBean.setBz(bForm.getBz());
		hBean.setSbsbtz(sbtzbean);
		
		dataConvert.getParaValueDate(bForm.getRsdate());
		hBean.setRsdate(dataConvert.getParaValueDate(bForm.getRsdate()));
		hBean.setRsEnddate(dataConvert.getParaValueDate(bForm.getRsEnddate()));
		hBean.setRsWxlx(bForm.getRsWxlx());
		hBean.setRsnum(bForm .getRsnum());
		hBean.setCtvalue(bForm.getCtvalue());
		hBean.setTvalue(bForm.getTvalue());
		hBean.setJddj(bForm.getJddj());
		hBean.setJcdw(bForm.getJcdw());
		hBean.setJcry(bForm.getJcry());
		hBean.setJcjlflag(bForm .getJcjlflag());
		hBean.setJcjlnote(bForm.getJcjlnote());
		hBean.setJcfy(bForm.getJcfy());
		
		// One timestamp is shared by the header and all of its details in this save.
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		hBean.setTs(ts);
		// The flag is set to 1 on every save, so saving a header that auditing had set to 9
		// returns it to 1.
		hBean.setFlag(1);
		//保存头表
		hMga.update(hBean);
		
		//保存检修明细
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		HttpSession session = request.getSession();
		// Details come only from the session list. Each one becomes a new SbWxjhB with a fresh key
		// and is stored after the header it points to.
		djBlist=(ArrayList)session.getAttribute("djBlist");
		
		Integer nrow=1;
		if(djBlist!=null&&djBlist.size()>0){		
			Iterator it = djBlist.iterator() ;
			while(it.hasNext()){
				TempJyrsB tempbean = (TempJyrsB)it.next();
				SbWxjhB bBean = new SbWxjhB();
				// Every detail points at the same hBean instance that was just updated.
				bBean.setSbWxjhH(hBean);
				String djBID="";
				djBID=IdFactory.getID("Wxjh");
				bBean.setPkWxjhB(djBID);
				bBean.setXmbz(tempbean.getXmbz());
				bBean.setXmdw(tempbean.getXmdw());
				bBean.setXmname(tempbean.getXmname());
				bBean.setXmvalue(tempbean.getXmvalue());
				bBean.setXmclvalue(tempbean.getXmclvalue());
				bBean.setXmwc(tempbean.getXmwc());
				bBean.setPkWxdbB(tempbean.getPkJydbB());
				bBean.setXmjyff(tempbean.getXmjyff());
				bBean.setXmjyfs(tempbean.getXmjyfs());
				bBean.setTs(ts);
				bMga.update(bBean);
				
				nrow++;
			}
		}
		// The session list is replaced by an empty one so the next form starts with no rows.
		// ServletUtil then writes the "保存成功!" response.
		List<TempJyrsB> list2=new ArrayList<TempJyrsB>();
		session.setAttribute("djBlist",list2);
		ServletUtil.alertCloseRefreshParentRight(response, "保存成功!");
	}
	
	/**
	 * 增加检修明细到会话列表
	 * 
	 * @param request
	 * @param response
	 */
	public ActionForward addsaveb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		//从表单提取检修明细
		SbWxjhHForm bForm = (SbWxjhHForm) form;

		// Only the item fields and the check-item key are copied from the form; pkJyrsB stays
		// unset on a newly staged row.
		TempJyrsB bBean = new TempJyrsB();
		bBean.setXmbz(bForm.getXmbz());
		bBean.setXmdw(bForm.getXmdw());
		bBean.setXmname(bForm.getXmname());
		bBean.setXmvalue(bForm.getXmvalue());
		bBean.setXmwc(bForm.getXmwc());
		bBean.setXmclvalue(bForm.getXmclvalue());
		bBean.setXmjyff(bForm.getXmjyff());
		bBean.setXmjyfs(bForm.getXmjyfs());
		bBean.setPkJydbB(bForm.getPkWxdbB());
		HttpSession session = request.getSession();
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		// The session list must already exist, set by add, edit or view_b. The new row goes at the
		// end, so its 1-based row number is the new list size.
		djBlist=(ArrayList)session.getAttribute("djBlist");
		djBlist.add(bBean);
		session.setAttribute("djBlist",djBlist);
		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
	}
	
	/**
	 * 审核
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward auditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){

		
		// djhid names the header. When it is absent, an empty id is looked up, and the null check
		// below handles a miss.
		String sid = "" ;
		if(request.getParameter("djhid")!=null){
			sid = request.getParameter("djhid");
		}
		SbWxjhHManager hMga = (SbWxjhHManager)SpringHelper.getBean("sbWxjhHManager");
		SbWxjhH hbean = hMga.findById(sid);

		if(hbean == null){
			ServletUtil.alertClose(response, "审核时异常，未找到要审核的单据!");
			return null;
		}
		
		//置为已审状态
		hbean.setFlag(9);
		// Only the flag changes to 9; the details are untouched. unauditing sets the flag back to
		// 1, the same value saveH writes.
		hMga.update(hbean);
		ServletUtil.alertCloseRefreshParentRight(response, "审核成功!");
		return null;
	}
	
	/**
	 * 弃审
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward unauditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		String sid = "" ;
		if(request.getParameter("djhid")!=null){
			sid = request.getParameter("djhid");
		}
		SbWxjhHManager hMga = (SbWxjhHManager)SpringHelper.getBean("sbWxjhHManager");
		SbWxjhH hbean = hMga.findById(sid);

		if(hbean == null){
			ServletUtil.alertClose(response, "弃审时异常，未找到要弃审的单据!");
			return null;
		}
		//状态为还原
		hbean.setFlag(1);
		// Setting the flag to 1 leaves every other field and all details as they were.
		hMga.update(hbean);

		ServletUtil.alertCloseRefreshParentRight(response, "弃审成功!");
		return null;
	}
	
	/**
	 * 删除检修明细
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward deleb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		// rowid is 1-based, and an absent or non-numeric value means the first row.
		Integer rowid = 1;
		if (request.getParameter("rowid") != null){
			try{
				rowid = Integer.parseInt(request.getParameter("rowid"));
		    }catch(NumberFormatException ex){
		    	rowid = 1;
		    }
		}
		
		HttpSession session = request.getSession();
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		djBlist=(ArrayList)session.getAttribute("djBlist");
		// A row exists only if the list holds at least rowid entries. With two staged rows, rowid
		// 2 picks index 1 and rowid 3 gives the alert.
		TempJyrsB delebean = null ;
		if (djBlist != null && djBlist.size() >= rowid)  
			delebean = djBlist.get(rowid - 1);	
		if (delebean == null) {
			ServletUtil.alertClose(response, "删除时异常！");
			return null;
		}
		// remove(Object) drops the first list element equal to the chosen bean. The change stays
		// in the session until saveH writes the list.
		djBlist.remove(delebean);
		session.setAttribute("djBlist",djBlist);
		
		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
	}
	
	/**
	 * 删除填报记录信息
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		String sid = "" ;
		if(request.getParameter("djhid")!=null){
			sid = request.getParameter("djhid");
		}
		
		//获取头表管理
		SbWxjhHManager hMga = (SbWxjhHManager)SpringHelper.getBean("sbWxjhHManager");
		//获取明细管理
		SbWxjhBManager bMga = (SbWxjhBManager)SpringHelper.getBean("sbWxjhBManager");
		
		// remove takes a list of ids, so the single id is wrapped in a one-element list.
		List<String> li = new ArrayList<String>(1);
		li.add(new String(sid));
		try{
			// Details are deleted before the header. An exception from either step is shown with
			// its message instead of the success alert.
			bMga.deleteRecByHID(sid);
			hMga.remove(li);
		}catch(Exception e){
			ServletUtil.alertClose(response, "删除失败,原因："+e.getMessage());
			return null;
		}
		ServletUtil.alertCloseRefreshParentRight(response, "删除成功!");
		return null;
	}
	
	
	
	
	/**
	 * 根据DJHID显示数据
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		// Loads an existing header into the form and its stored details into the session list,
		// replacing any staged rows. Later detail edits and editsave then work on them.
		getEvement(mapping,form,request,response,"0");//获取公司和部门信息
		String sid = "" ;
		if(request.getParameter("djhid")!=null){
			sid = request.getParameter("djhid");
		}
		//获取头表管理
		SbWxjhHManager hMga = (SbWxjhHManager)SpringHelper.getBean("sbWxjhHManager");
	
		SbWxjhH hBean = hMga.findById(sid) ;
		
		// Checked before the session is touched, so a bad id leaves the staged rows as they were.
		if(hBean==null){
			ServletUtil.alertClose(response, "未找到要修改的单据！");
			return null;
		}
		//检修明细
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		if(!sid.equals("")){
			SbWxjhBManager djBMga = (SbWxjhBManager)SpringHelper.getBean("sbWxjhBManager");
			List blist = djBMga.getRecByHID(sid);
			if ((blist != null) && (blist.size() > 0)) {
				Iterator it = blist.iterator();
				while (it.hasNext()) {
					SbWxjhB tempbean = (SbWxjhB) it.next();
					TempJyrsB djBbean = new TempJyrsB();
					
					djBbean.setXmbz(tempbean.getXmbz());
					djBbean.setXmname(tempbean.getXmname());
					djBbean.setXmdw(tempbean.getXmdw());
					djBbean.setXmvalue(tempbean.getXmvalue());
					djBbean.setXmwc(tempbean.getXmwc());
					djBbean.setXmclvalue(tempbean.getXmclvalue());
					djBbean.setXmjyff(tempbean.getXmjyff());
					djBbean.setXmjyfs(tempbean.getXmjyfs());
					djBbean.setPkJydbB(tempbean.getPkWxdbB());
					djBbean.setPkJyrsB(tempbean.getPkWxjhB());
					djBbean.setXmprvdate(tempbean.getXmprvdate());
					djBlist.add(djBbean);
				}
			}
		}
		// The list goes both to the session, for editb, saveeditb, deleb and saveH, and to the
		// request, for this page.
		HttpSession session = request.getSession();
		session.setAttribute("djBlist",djBlist);
		request.setAttribute("djBlist", djBlist);
		
		//修改填报单主表
		SbWxjhHForm bForm = (SbWxjhHForm) form;
		
		// String fields are trimmed only when present; numbers and flags are copied as they are.
		// Dates go back to text through getParaValueDTOS.
		if(hBean.getBz()!=null)
			bForm.setBz(hBean.getBz().trim());
		if(hBean.getRsnum()!=null)
			bForm.setRsnum(hBean.getRsnum().trim());
		if(hBean.getTvalue()!=null)
			bForm.setTvalue(hBean.getTvalue().trim());
		if(hBean.getCtvalue()!=null)
			bForm.setCtvalue(hBean.getCtvalue().trim());
		if(hBean.getJddj()!=null)
			bForm.setJddj(hBean.getJddj().trim());
		if(hBean.getJcdw()!=null)
			bForm.setJcdw(hBean.getJcdw().trim());
		if(hBean.getJcry()!=null)
			bForm.setJcry(hBean.getJcry().trim());
		if(hBean.getJcjlnote()!=null)
			bForm.setJcjlnote(hBean.getJcjlnote().trim());
		
		bForm.setJcfy(hBean.getJcfy());
		bForm.setJcjlflag(hBean.getJcjlflag());
		bForm.setFlag(hBean.getFlag()) ;
		bForm.setPkWxjhH(hBean.getPkWxjhH());
		bForm.setRsdate(dataConvert.getParaValueDTOS(hBean.getRsdate()));
		bForm.setRsEnddate(dataConvert.getParaValueDTOS(hBean.getRsEnddate()));
		bForm.setRsWxlx(hBean.getRsWxlx());
		// The device fields are read through getSbsbtz() and its department, so the header must
		// have a linked device.
		bForm.setSbtzid(hBean.getSbsbtz().getSbtzid());
		if(hBean.getSbsbtz().getTzcode()!=null)
			bForm.setTzcode(hBean.getSbsbtz().getTzcode().trim());
		if(hBean.getSbsbtz().getTzname()!=null)
			bForm.setTzname(hBean.getSbsbtz().getTzname().trim());
		bForm.setTzggxh(hBean.getSbsbtz().getTzggxh());
		bForm.setTzazdd(hBean.getSbsbtz().getTzazdd());
		bForm.setDeptname(hBean.getSbsbtz().getBdDept().getDeName());
		bForm.setTznc(hBean.getSbsbtz().getTznc());
		request.setAttribute("from", "edit");
		return mapping.findForward("edit") ;
	}
	
	/**
	 * 修改检修明细
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward editb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		// Shows the same "addb" page as addb, filled from the staged row with the given rowid.
		// from is set to "edit" so the page submits to saveeditb.
		SbWxjhHForm bForm = (SbWxjhHForm) form;
		
		String sbtzid = "0";
		if (request.getParameter("sbtzid") != null){
			sbtzid= request.getParameter("sbtzid");
		}
		if(sbtzid.equals("")){
			sbtzid="0";
		}
		
		SbWxdbBManager dbMga = (SbWxdbBManager)SpringHelper.getBean("sbWxdbBManager");
		List dbxmList = dbMga.getRecBySbtzID(sbtzid);
		request.setAttribute("dbxmList", dbxmList);
		
		getEvement(mapping,form,request,response,"0");//获取公司和部门信息
		
		// Same 1-based rule as deleb: an absent or non-numeric rowid picks the first row.
		Integer rowid = 1;
		if (request.getParameter("rowid") != null){
			try{
				rowid = Integer.parseInt(request.getParameter("rowid"));
		    }catch(NumberFormatException ex){
		    	rowid = 1;
		    }
		}
		HttpSession session = request.getSession();
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		djBlist=(ArrayList)session.getAttribute("djBlist");
		TempJyrsB editbean = null ;
		//取出要修改的信息
		if (djBlist != null && djBlist.size() >= rowid)  
			editbean = djBlist.get(rowid - 1);	
		// A rowid larger than the staged list size ends with an alert instead of a form.
		if (editbean == null) {
			ServletUtil.alertClose(response, "未找到要修改的信息！");
			return null;
		}
		
		if(editbean.getXmbz()!=null)
			bForm.setXmbz(editbean.getXmbz().trim());
		if(editbean.getXmname()!=null)
			bForm.setXmname(editbean.getXmname().trim());
		// The row number is carried in the form so saveeditb changes the same list entry.
		bForm.setRowid(rowid);
		if(editbean.getXmdw()!=null)
			bForm.setXmdw(editbean.getXmdw().trim());
		bForm.setXmvalue(editbean.getXmvalue());
		bForm.setXmwc(editbean.getXmwc());
		bForm.setXmclvalue(editbean.getXmclvalue());
		bForm.setPkWxjhB(editbean.getPkJyrsB());
		if(editbean.getXmjyff()!=null)
			bForm.setXmjyff(editbean.getXmjyff().trim());
		bForm.setXmjyfs(editbean.getXmjyfs());
		bForm.setPkWxdbB(editbean.getPkJydbB());
		
		request.setAttribute("from", "edit");
		
		return mapping.findForward("addb") ;
	}
	
	/**
	 * 保存修改检修明细
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 */
	public ActionForward saveeditb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,  
			HttpServletResponse response){
		SbWxjhHForm bForm = (SbWxjhHForm) form;
		
		// rowid comes back from the form set by editb, not from a request parameter.
		Integer rowid = bForm.getRowid();
		
		HttpSession session = request.getSession();
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		djBlist=(ArrayList)session.getAttribute("djBlist");
		TempJyrsB editbean = null ;
		//根据传入的行号，获取记录
		if (djBlist != null && djBlist.size() >= rowid)  
			editbean = djBlist.get(rowid - 1);	
		// Handles a missing session list or a rowid past its end with an alert, leaving the list
		// unchanged.
		if (editbean == null) {
			ServletUtil.alertClose(response, "未找到要修改的备件！");
			return null;
		}
		// The staged bean is changed in place. Nothing reaches the database until saveH runs on
		// save or editsave.
		editbean.setXmbz(bForm.getXmbz());
		editbean.setXmname(bForm.getXmname());
		editbean.setXmdw(bForm.getXmdw());
		editbean.setXmvalue(bForm.getXmvalue());
		editbean.setXmwc(bForm.getXmwc());
		editbean.setXmclvalue(bForm.getXmclvalue());
		editbean.setPkJyrsB(bForm.getPkWxjhB());
		//从bForm中提取
		editbean.setXmjyff(bForm.getXmjyff());
		editbean.setXmjyfs(bForm.getXmjyfs());
		editbean.setPkJydbB(bForm.getPkWxdbB());
		
		// The same list object is put back in the session, so the change stays visible to later
		// requests in this session.
		session.setAttribute("djBlist", djBlist);
		
		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
	}
}
