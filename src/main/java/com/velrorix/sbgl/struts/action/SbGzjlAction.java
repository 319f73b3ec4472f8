/*
 * Struts action for equipment fault records (SbGzjl, each linked to a device Sbsbtz). It picks a
 * handler from the "method" request parameter, then either forwards to a named view or writes the
 * response itself and returns null. The list, the XML export and the device detail page build
 * query strings for SbGzjlManager.getRecByKey. The company and department summaries and the
 * statistics output come from other manager calls, and getEvement fills the select lists the entry
 * pages need. Saving runs through one routine keyed by mode, and audit, unaudit and delete first
 * ask canOperate whether the current user can see the record.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdCorpManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdCorp;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.BdGztypeManager;
import com.velrorix.sbgl.business.BdGzyytypeManager;
import com.velrorix.sbgl.business.BdSghgtypeManager;
import com.velrorix.sbgl.business.BdShcdtypeManager;
import com.velrorix.sbgl.business.SbGzjlManager;
import com.velrorix.sbgl.entity.Bdgztype;
import com.velrorix.sbgl.entity.Bdgzyytype;
import com.velrorix.sbgl.entity.Bdsghgtype;
import com.velrorix.sbgl.entity.Bdshcdtype;
import com.velrorix.sbgl.entity.SbGzjl;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.entity.TempTjhz;
import com.velrorix.sbgl.struts.form.SbGzjlForm;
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

/**
 * Managers are fetched from Spring by bean name inside each method, so the action keeps no manager
 * references between requests.
 */
public class SbGzjlAction extends Action{

	/**
	 * Set from the session in execute on each request; the handlers read the user through
	 * currentUserId instead.
	 */
	String userid = null;
	Integer ordercol = 0;

	/**
	 * Returns the trimmed session user id, or null when the session holds none; the value is used
	 * as the BdUser key for lookups and as the user on saved records.
	 */
	private String currentUserId(HttpServletRequest request) {
		Object uid = request.getSession().getAttribute("userid");
		return uid == null ? null : uid.toString().trim();
	}

	/**
	 * Checks access by asking getRecByKey, with the user's rights applied, for records whose
	 * gzjlid equals sid. One row per page is enough because only whether any row comes back
	 * matters. Single quotes in sid are doubled so the id stays inside the quoted literal.
	 */
	private boolean canOperate(HttpServletRequest request, String sid) {
		BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserMga.findByID(currentUserId(request));
		SbGzjlManager djHMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		PageObject pageObject = new PageObject();
		pageObject.setPageSize(1);
		pageObject.setPageCurrent(1);
		List li = djHMga.getRecByKey(" f.gzjlid='"+sid.replace("'", "''")+"'", pageObject, userbean);
		return li != null && !li.isEmpty();
	}

	@SuppressWarnings("unchecked")
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		HttpSession session = request.getSession();
		// The session check comes first because the handlers look up the current user from this
		// attribute.
		if (session.getAttribute("userid") == null)
		{
			return mapping.findForward("unline");
		}
		// corpid is passed only to zhtjdept; when the parameter is absent it stays empty, and
		// zhtjdept replaces it with the user's own company.
		String corpid="";
		if(request.getParameter("corpid") !=null)
			try{
				corpid=request.getParameter("corpid").trim();
			}
			catch(NumberFormatException ex){
				corpid="";
			}

		userid = session.getAttribute("userid").toString().trim();
		// Echoes the raw "operate" parameter so the view can read it back.
		request.setAttribute("operate", request.getParameter("operate"));
		String sOper;
		// A missing "method" means "list", and an unrecognised value also ends in view, so the
		// record list is the fallback page.
		if (request.getParameter("method") != null)
			sOper=request.getParameter("method");
		else sOper = "list";
		request.setAttribute("method",sOper);
		if(sOper.equals("into"))
			return maininto(mapping,form,request,response);
		else if(sOper.equals("query"))
			return query(mapping, form, request, response);			
		else if(sOper.equals("gettzxml"))
			return gettzxml(mapping,form,request,response);
		else if(sOper.equals("tjfx"))
			return tjfx(mapping, form, request, response);
		else if(sOper.equals("tjfxxml"))
			return this.tjfxxml(mapping, form, request, response,"XML");
		else if(sOper.equals("tjfxhtml"))
			return this.tjfxxml(mapping, form, request, response,"HTML");
		else if(sOper.equals("list"))
			return view(mapping, form, request, response);		
		else if(sOper.equals("sbgzjldetail"))
			return sbgzjldetail(mapping, form, request, response);
		else if(sOper.equals("add"))
			return add(mapping, form, request, response);
		else if(sOper.equals("save"))
			return addsave(mapping, form, request, response);
		
		else if(sOper.equals("edit"))
			return edit(mapping, form, request, response);	
		else if(sOper.equals("seedj"))
			return seedj(mapping, form, request, response);
		else if(sOper.equals("gzcl"))
			return gzcl(mapping, form, request, response);
		else if(sOper.equals("editsave"))
			return editsave(mapping, form, request, response);
		else if(sOper.equals("gzclsave"))
			return gzclsave(mapping, form, request, response);
		else if(sOper.equals("dele"))
			return dele(mapping, form, request, response);
		else if(sOper.equals("zhtjcorp"))
			return zhtjcorp(mapping, form, request, response);
		else if(sOper.equals("zhtjdept"))
			return zhtjdept(mapping, form, request, response,corpid);
		else if(sOper.equals("audit"))
			return auditing(mapping, form, request, response);
		else if(sOper.equals("unaudit"))
			return unauditing(mapping, form, request, response);
		else return view(mapping, form, request, response);
	}

	/**
	 * Department summary for one company: resolves the company, loads per-department totals from
	 * getTjhzDept for the chosen period and status flag, and puts the company name and the echoed
	 * filters on the request for the "zhtjdept" view.
	 */
	@SuppressWarnings("unchecked")
	public ActionForward zhtjdept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,String corpid) {
		BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = userMga.findByID(currentUserId(request));
		// An empty corpid falls back to the company of the user's own department.
		if(corpid.equals("")) corpid = userbean.getBdDept().getBdCorp().getCorpid();
		userMga.getOprDeptList(userbean,corpid,(short)80,"1");
		SbGzjlManager gzjlMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		// flag is 0 when the parameter is absent and also when it cannot be parsed.
		Integer flag = 0;
		if(request.getParameter("flag")!=null)
		{
			try{
				flag = Integer.parseInt(request.getParameter("flag"));
			}  catch (NumberFormatException ex){
				flag = 0;
			}
		}
		// seletime "0" means no period. Otherwise the first four characters are the year and the
		// rest the month, so a month part "07" gives nmonth 7 and "00" gives 0. The value is not
		// checked before parsing, so it must be digits, at least four of them.
		String seletime = "0";
		if(request.getParameter("seletime")!=null)
		{
			seletime=request.getParameter("seletime").trim();
		}
		Integer nyear = 0;
		Integer nmonth = 0;
		if(seletime!=null&&!seletime.equals("0"))
		{
		 nyear=Integer.parseInt(seletime.trim().substring(0,4));
		 nmonth=Integer.parseInt(seletime.trim().substring(4,seletime.trim().length()));
		}
		List tjList = gzjlMga.getTjhzDept(corpid, seletime, flag,userbean);
		request.setAttribute("tjList", tjList);
		request.setAttribute("nyear", nyear);
		request.setAttribute("nmonth", nmonth);
		BdCorpManager corpMga = (BdCorpManager) SpringHelper.getBean("bdCorpManager");
		// The company name is looked up by id for the page header, so corpid must name an existing
		// company.
		String corpname = corpMga.findByID(corpid).getCoName();
		request.setAttribute("corpname", corpname);
		request.setAttribute("corpid", corpid);
		request.setAttribute("flag", flag);
		request.setAttribute("seletime", seletime);
		return mapping.findForward("zhtjdept");
	}
	
	/**
	 * Company summary: one row per company the user may operate on, each with that company's
	 * fault-record count for the period and flag. With fewer than two companies it shows the
	 * department summary of the user's own company instead.
	 */
	@SuppressWarnings("unchecked")
	public ActionForward zhtjcorp(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = userMga.findByID(currentUserId(request));
		List corpList = userMga.getOprCorpList(userbean,(short)80,"1");
		// For example, a user limited to one company gets the department breakdown straight away
		// rather than a one-row table.
		if(corpList.size()<2){
			return zhtjdept(mapping,form,request,response,userbean.getBdDept().getBdCorp().getCorpid());
		}
		// The rights clause is built once for alias "f" and reused for every company's count.
		String userRightSbtzSQL=userMga.getDCRightSQL(userbean, "S", "f", (short)80);
		SbGzjlManager gzjlMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		Integer flag = 0;
		if(request.getParameter("flag")!=null)
		{
			try{
				flag = Integer.parseInt(request.getParameter("flag"));
			}  catch (NumberFormatException ex){
				flag = 0;
			}
		}
		String seletime = "0";
		if(request.getParameter("seletime")!=null)
		{
			seletime=request.getParameter("seletime").trim();
		}
		Integer nyear = 0;
		Integer nmonth = 0;
		// Same period parsing as in zhtjdept.
		if(seletime!=null&&!seletime.equals("0"))
		{
		 nyear=Integer.parseInt(seletime.trim().substring(0,4));
		 nmonth=Integer.parseInt(seletime.trim().substring(4,seletime.trim().length()));
		}
		List<TempTjhz> tjList = new ArrayList<TempTjhz>();
		if(corpList!=null){
			Iterator it= corpList.iterator();
			while(it.hasNext()){
				BdCorp corpbean = (BdCorp)it.next();
				TempTjhz tempbean = new TempTjhz();
				tempbean.setCorpid(corpbean.getCorpid());
				tempbean.setCode(corpbean.getCoCode());
				tempbean.setName(corpbean.getCoName());
				// Counts per company with an empty department argument. The total goes into
				// monthhj of a TempTjhz row that also carries the company id, code and name.
				Integer tj_s = gzjlMga.getGzjlCount(corpbean.getCorpid(), "", seletime, flag, userRightSbtzSQL);
				tempbean.setMonthhj(tj_s);
				tjList.add(tempbean);
			}
		}
		request.setAttribute("tjList", tjList);
		request.setAttribute("nyear", nyear);
		request.setAttribute("nmonth", nmonth);
		request.setAttribute("flag", flag);
		request.setAttribute("seletime", seletime);
		return mapping.findForward("zhtjcorp");
	}
	
	/**
	 * Exports the filtered record list as XML. Each record becomes one cell element whose
	 * attributes hold its fields, the cells are wrapped in a Workbook with the row count, and the
	 * text is written straight to the response.
	 */
	@SuppressWarnings("unchecked")
	public ActionForward gettzxml(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response){
		// A page size of 50000 makes the export take up to 50000 matching rows from the first
		// page, using the same filter as the list page.
		int pageSize = 50000;
		String funcname;
		if(request.getParameter("from")!=null)
		{
			try{
				funcname = request.getParameter("from").trim();
			}
			catch(NumberFormatException ex){
				funcname="";
			}
		}
		else funcname="";
		List djHlist = getRecordH(request,pageSize,0);
		Iterator it_h;
		SbGzjl hbean;
		String cellstr;
		Integer nrows = 0;
		String outxml = "";
		// Encoding and content type are set before getWriter is called, which lets the writer use
		// GBK.
		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");
		if(djHlist!=null&&djHlist.size()>0)
		{
			it_h = djHlist.iterator();
			while(it_h.hasNext())
			{
				hbean=(SbGzjl)it_h.next();
				// Attribute values are single-quoted. String fields are trimmed and passed through
				// ResponseUtils.filter, which escapes markup characters, and a null string field
				// leaves the attribute empty.
				cellstr = "<cell gzjlnum='";
				if(hbean.getGzjlnum()!=null) cellstr = cellstr +ResponseUtils.filter(hbean.getGzjlnum().trim());
				cellstr = cellstr +"'"+" gzjlfsrq='";
				cellstr = cellstr +dataConvert.getParaValueDTOS(hbean.getGzjlfsrq());
				cellstr = cellstr +"'"+" gzjlpcrq='";
				cellstr = cellstr +dataConvert.getParaValueDTOS(hbean.getGzjlpcrq());
				cellstr = cellstr +"'"+" tzcode='";
				if(hbean.getSbsbtz().getTzcode()!=null) cellstr = cellstr +ResponseUtils.filter(hbean.getSbsbtz().getTzcode().trim());
				cellstr = cellstr +"'"+" tznc='";
				if(hbean.getSbsbtz().getTznc()!=null) cellstr = cellstr +ResponseUtils.filter(hbean.getSbsbtz().getTznc().trim());
				cellstr = cellstr +"'"+" tzname='";				
				if(hbean.getSbsbtz().getTzname()!=null) cellstr = cellstr +ResponseUtils.filter(hbean.getSbsbtz().getTzname().trim());
				cellstr = cellstr +"'"+" tzggxh='";	
				if(hbean.getSbsbtz().getTzggxh()!=null) cellstr = cellstr +ResponseUtils.filter(hbean.getSbsbtz().getTzggxh().trim());
				cellstr = cellstr +"'"+" dename='";	
				if(hbean.getSbsbtz().getBdDept().getDeName()!=null) cellstr = cellstr +ResponseUtils.filter(hbean.getSbsbtz().getBdDept().getDeName().trim());
				cellstr = cellstr +"'"+" gzjlgzbw='";	
				if(hbean.getGzjlgzbw()!=null) cellstr = cellstr +ResponseUtils.filter(hbean.getGzjlgzbw().trim());
				cellstr = cellstr +"'"+" gztypename='";
				// The four type names are read without a null check, so every exported record
				// needs all four type associations set.
				cellstr = cellstr +ResponseUtils.filter(hbean.getBdgztype().getGztypename().trim());
				cellstr = cellstr +"'"+" gzyytypename='";
				cellstr = cellstr +ResponseUtils.filter(hbean.getBdgzyytype().getGzyytypename().trim());
				cellstr = cellstr +"'"+" shcdtypename='";
				cellstr = cellstr +ResponseUtils.filter(hbean.getBdshcdtype().getShcdtypename().trim());
				cellstr = cellstr +"'"+" sghgtypename='";
				cellstr = cellstr +ResponseUtils.filter(hbean.getBdsghgtype().getSghgtypename().trim());
				cellstr = cellstr +"'"+" gzjltjts='";
				// Numeric fields are appended as they are; if a value is null, string
				// concatenation writes the text "null".
				cellstr = cellstr +hbean.getGzjltjts();
				cellstr = cellstr +"'"+" gzjltjss='";
				cellstr = cellstr +hbean.getGzjltjss();
				cellstr = cellstr +"'"+" gzjlwxgs='";
				cellstr = cellstr +hbean.getGzjlwxgs();
				cellstr = cellstr +"'"+" gzjlwxfy='";
				cellstr = cellstr +hbean.getGzjlwxfy();
				cellstr = cellstr +"'"+" gzjlgzss='";
				cellstr = cellstr +hbean.getGzjlgzss();
				cellstr = cellstr +"'"+" gzjlgzzr='";
				if(hbean.getGzjlgzzr()!=null) cellstr = cellstr+ResponseUtils.filter(hbean.getGzjlgzzr().trim());
				cellstr = cellstr +"'"+" gzjljg='";
				if(hbean.getGzjljg()!=null) cellstr = cellstr+ResponseUtils.filter(hbean.getGzjljg().trim());
				cellstr = cellstr +"'"+" gzjlyyfx='";
				if(hbean.getGzjlyyfx()!=null) cellstr = cellstr+ResponseUtils.filter(hbean.getGzjlyyfx().trim());
				cellstr = cellstr +"'"+" gzjlyfcs='";
				if(hbean.getGzjlyfcs()!=null) cellstr = cellstr+ResponseUtils.filter(hbean.getGzjlyfcs().trim());
				cellstr = cellstr +"'"+" flag='";
				// flag 1 gets the first label; any other value, such as the 9 set by auditing,
				// gets the second.
				if(hbean.getFlag().equals(1)) cellstr = cellstr+"未排除";
				else cellstr = cellstr+"已排除";
				cellstr = cellstr +"' ";
				cellstr +="></cell>";
				nrows = nrows + 1;
				outxml = outxml+cellstr;
			}
		}
		// recordrows is the number of cell elements, so three records give
		// <recordrows>3</recordrows>.
		outxml = "<Workbook><recordrows>"+nrows+"</recordrows><Table>" + outxml + "</Table></Workbook>";
		try {
			response.getWriter().write(outxml);
			// Returning null tells Struts the response is already written, so no view is rendered.
			// A write failure also returns null, with nothing sent.
			return null;
		} catch (IOException e) {
			return null;
		}
	}
	
	/**
	 * Statistics output built by getTjfxXML from company, department, period, statistic kind and
	 * user. sOutType "XML" writes the text to the response; any other value puts it in "outHtml"
	 * for the "outtable" view.
	 */
	@SuppressWarnings("unchecked")
	public ActionForward tjfxxml(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,String sOutType) {
		 
		String corpid = ""; 
		if(request.getParameter("corpid")!=null)
		{
			try{
				corpid = request.getParameter("corpid").trim();
			}
			catch(NumberFormatException ex)
			{
				corpid = "";
			}
		}
		String deptid = ""; 
		if(request.getParameter("deptid")!=null)
		{
			try{
				deptid = request.getParameter("deptid").trim();
			}
			catch(NumberFormatException ex)
			{
				deptid = "";
			}
		}
		// tjfxflag is 0 when absent but 1 when present and unparsable, unlike the other numeric
		// parameters here, which fall back to 0.
		Integer tjfxflag = 0;
		if(request.getParameter("tjfxflag")!=null)
		{
			try{
				tjfxflag = Integer.parseInt(request.getParameter("tjfxflag")) ;
			}
			catch(NumberFormatException ex){
				tjfxflag=1;
			}
		}
		String strtime = "0";
		if(request.getParameter("seletime")!=null)
		{
			try{
				strtime=request.getParameter("seletime").trim();
			}
			catch(NumberFormatException ex){
				strtime="0";
			}
		}
		BdUserManager bdUserManager = (BdUserManager) SpringHelper
				.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(currentUserId(request));
		SbGzjlManager rsHMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		String outxml=rsHMga.getTjfxXML(corpid, deptid, strtime, tjfxflag,userbean,sOutType);
		if(sOutType.equals("XML"))
		{
			response.setCharacterEncoding("GBK");
			response.setContentType("text/xml");
			try {
				response.getWriter().write(outxml);
				return null;
			} catch (IOException e) {
				return null;
			}
		}
		else
		{
			request.setAttribute("outHtml", outxml);
			// fixRows 1 is passed to the outtable view together with the HTML.
			request.setAttribute("fixRows", 1);
			return mapping.findForward("outtable");
		}
	}
	
	/**
	 * maininto, query and tjfx fill the select lists with fcbz "1" and differ only in the forward
	 * name.
	 */
	public ActionForward maininto(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response) {
		this.getEvement(mapping, form, request, response,"1");
		return mapping.findForward("into");
	}
	
	public ActionForward query(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response) {
		this.getEvement(mapping, form, request, response,"1");
		return mapping.findForward("query");
	}
	
	public ActionForward tjfx(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response) {
		this.getEvement(mapping, form, request, response,"1");
		return mapping.findForward("tjfx");
	}
	
	/**
	 * The add page loads the lists with fcbz "0" instead and sets from to "add" for the view.
	 */
	public ActionForward add(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response) {
		this.getEvement(mapping, form, request, response,"0");
		request.setAttribute("from", "add");
		return mapping.findForward("add");
	}
	

	/**
	 * Puts the select lists for the entry pages on the request. These are the departments of the
	 * user's own company and the companies the user may operate on, both filtered by rights level
	 * 80 and fcbz, plus the full lists of the four type tables.
	 */
	@SuppressWarnings("unchecked")
	public void getEvement(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response,String fcbz) {
		BdUserManager bdUserManager = (BdUserManager) SpringHelper
				.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(currentUserId(request));
		// The department list uses the company of the user's own department.
		List deptlist = bdUserManager.getOprDeptList(userbean,
				userbean.getBdDept().getBdCorp().getCorpid(), (short) 80,fcbz);
		request.setAttribute("deptList", deptlist);

		List corplist = bdUserManager.getOprCorpList(userbean, (short) 80,fcbz);
		request.setAttribute("corpList", corplist);
		
		BdGztypeManager gztypeMga = (BdGztypeManager) SpringHelper.getBean("bdGztypeManager");
		List gztypelist = gztypeMga.getAll();
		request.setAttribute("gztypeList", gztypelist);
		BdGzyytypeManager gzyytypeMga = (BdGzyytypeManager) SpringHelper.getBean("bdGzyytypeManager");
		List gzyytypelist = gzyytypeMga.getAll();
		request.setAttribute("gzyytypeList", gzyytypelist);
		BdShcdtypeManager shcdtypeMga = (BdShcdtypeManager) SpringHelper.getBean("bdShcdtypeManager");
		List shcdtypelist = shcdtypeMga.getAll();
		request.setAttribute("shcdtypeList", shcdtypelist);
		BdSghgtypeManager sghgtypeMga = (BdSghgtypeManager) SpringHelper.getBean("bdSghgtypeManager");
		List sghgtypelist = sghgtypeMga.getAll();
		request.setAttribute("sghgtypeList", sghgtypelist);		
	}
	
	/**
	 * List page: up to 500 records of the requested page, filtered by getRecordH, with the "from"
	 * parameter echoed for the view.
	 */
	@SuppressWarnings("unchecked")
	public ActionForward view(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response){
		int pageSize = 500;
		String funcname;
		if(request.getParameter("from")!=null)
		{
			try{
				funcname = request.getParameter("from").trim();
			}
			catch(NumberFormatException ex){
				funcname="";
			}
		}
		else funcname="";
		List djHlist = getRecordH(request,pageSize,0);
		request.setAttribute("djHList", djHlist);
		request.setAttribute("from", funcname);
		
		return mapping.findForward("list");
	}
	
	/**
	 * 功能：查看某一设备的故障记录
	 */
	@SuppressWarnings("unchecked")
	public ActionForward sbgzjldetail(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response){
		// Shows the records of one device, first page only, with up to 500 rows; getRecByKey
		// applies the user's rights.
		int pageSize = 500;		
		PageObject pageObject = new PageObject();	
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(1);
		
		BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserMga.findByID(currentUserId(request));
		SbGzjlManager djHMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		
		// sbtzid is parsed as an integer, so only a number reaches the query string; missing or
		// unparsable input becomes 0.
		Integer sbtzid = 0;
		if(request.getParameter("sbtzid")!=null)
		{
			try{
				sbtzid = Integer.parseInt(request.getParameter("sbtzid"));
			}
			catch(NumberFormatException ex){
				sbtzid = 0;
			}
		}else sbtzid = 0;
		String getSbtzHQL=" f.sbsbtz.sbtzid="+sbtzid.toString();
		List djlist = djHMga.getRecByKey(getSbtzHQL,pageObject,userbean);
		
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("djHList", djlist);
		return mapping.findForward("sbgzjldetail");
	}
	/**
	 * Builds the where clause for alias f from request parameters, runs getRecByKey for the
	 * requested page with the current user's rights, and stores the PageObject on the request for
	 * paging.
	 */
	@SuppressWarnings("unchecked")
	private List getRecordH(HttpServletRequest request,int pageSize,int tjflag){
		PageObject pageObject = new PageObject();	
		Integer pagecurrnt;
		// A missing or unparsable pageCurrent means page 1.
		if(request.getParameter("pageCurrent")!=null)
		{
			try{
				pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent"));
			}
			catch(NumberFormatException ex){
				pagecurrnt = 1;
			}
		}
		else pagecurrnt = 1;
		String tzcode="";
		if(request.getParameter("tzcode")!=null)
			tzcode = dataConvert.getParaValueStr(request.getParameter("tzcode").trim());
		String rsnum="";
		if(request.getParameter("gzjlnum")!=null)
			rsnum = dataConvert.getParaValueStr(request.getParameter("gzjlnum").trim());
		Integer flag =0;
		if(request.getParameter("flag")!=null)
		{
			try{
				flag = Integer.parseInt(request.getParameter("flag"));
			}  catch (NumberFormatException ex){
				flag = 0;
			}
		}
		Integer gztypeid =0;
		if(request.getParameter("gztypeid")!=null)
		{
			try{
				gztypeid = Integer.parseInt(request.getParameter("gztypeid"));
			}  catch (NumberFormatException ex){
				gztypeid = 0;
			}
		}
		String strtime = "0";
		if(request.getParameter("seletime")!=null)
		{
			try{
				strtime=request.getParameter("seletime").trim();
			}
			catch(NumberFormatException ex){
				strtime="0";
			}
		}
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);
		
		BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserMga.findByID(currentUserId(request));
		SbGzjlManager djHMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		List djlist = null;
		String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbsbtz");
		// Starts from "1=1" so later conditions can always be appended with " and". flag 0 and
		// gztypeid 0 add no condition.
		String hql_flag = "1=1";
		if(!flag.equals(0))
			hql_flag = "f.flag="+flag.toString();
		// The tzcode text is matched as a substring of either the device code or the device name.
		if(!gztypeid.equals(0))
			hql_flag = hql_flag + " and f.bdgztype.gztypeid="+gztypeid.toString();
		// 查询条件中的单引号需转义
		if(!tzcode.equals(""))
			hql_flag = hql_flag + " and (f.sbsbtz.tzcode like '%"+tzcode.replace("'", "''")+"%' "+" or f.sbsbtz.tzname like '%"+tzcode.replace("'", "''")+"%')";
		if(!rsnum.equals(""))
			hql_flag = hql_flag + " and f.gzjlnum like '%"+rsnum.replace("'", "''")+"%' ";
		// 年月只接受数字，防止拼入查询语句
		if(strtime!=null&&!strtime.equals("0")&&strtime.trim().matches("\\d{4,}"))
		{
			// The period applies only when seletime is at least four digits. The year always
			// filters, and a month part other than "00" adds a month filter: "123407" filters on
			// year 1234 and month 07, while "123400" filters on the year alone. Each step wraps
			// the clause built so far in parentheses.
			String syear = strtime.trim().substring(0,4);
			String smonth = strtime.trim().substring(4,strtime.trim().length());
			hql_flag = "("+hql_flag+") and year(f.gzjlfsrq)="+syear;
			if(!smonth.equals("00"))
				hql_flag = "("+hql_flag+") and  month(f.gzjlfsrq)="+smonth;
		}
		// Device criteria from ServletUtil for path f.sbsbtz are ANDed in, and devices whose
		// status type id is 4 are left out of every list and export that uses this method.
		getSbtzHQL = hql_flag + " and ("+getSbtzHQL+") and f.sbsbtz.bdzttype.zttypeid<>4";
			
		djlist = djHMga.getRecByKey(getSbtzHQL,pageObject,userbean);
		// This is the same PageObject that was passed to getRecByKey, put on the request after the
		// query.
		request.setAttribute("pageObject", pageObject);
		return djlist;
	}
	
	/**
	 * Saves the handling fields of an existing record. If the form's gzjlid is null or matches no
	 * record, an alert is written and nothing is saved. The method returns null because saveH
	 * writes the response.
	 */
	public ActionForward gzclsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbGzjlForm bForm = (SbGzjlForm) form;
		SbGzjlManager hMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		SbGzjl hBean = null;
		if (bForm.getGzjlid() != null)
			hBean = hMga.findById(bForm.getGzjlid().trim());
		if (hBean == null) {
			ServletUtil.alertClose(response, "保存时异常!");
			return null;
		}

		this.saveH(mapping, form, request, response, hBean, "gzcl");
		return null;
	}
	
	/**
	 * Same lookup as gzclsave, but saves the registration fields through mode "edit".
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbGzjlForm bForm = (SbGzjlForm) form;
		SbGzjlManager hMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		SbGzjl hBean = null;
		if (bForm.getGzjlid() != null)
			hBean = hMga.findById(bForm.getGzjlid().trim());
		if (hBean == null) {
			ServletUtil.alertClose(response, "保存时异常!");
			return null;
		}
		this.saveH(mapping, form, request, response, hBean, "edit");
		return null;
	}
	
	/**
	 * For a new record, a fresh id from IdFactory with prefix "GZJL" is set before saveH fills and
	 * stores it.
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response){
		String djHID = "";
		djHID = IdFactory.getID("GZJL");
		SbGzjl hBean = new SbGzjl();
		hBean.setGzjlid(djHID);

		saveH(mapping, form, request, response, hBean,"add");
		return null;
	}
	
	/**
	 * Copies form values onto hBean according to the mode, stores it with update, then writes a
	 * success alert that closes the window and refreshes the parent.
	 */
	private void saveH(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response, SbGzjl hBean,String oprflag)
	{
		SbGzjlForm bForm = (SbGzjlForm) form;
		SbGzjlManager hMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		// In modes "edit" and "add" the registration fields are copied and the current user
		// becomes the record's user.
		if(oprflag.equals("edit")||oprflag.endsWith("add"))
		{
			BdUser userbean = new BdUser();
			userbean.setUserid(currentUserId(request));
			hBean.setBdUser(userbean);
			// Related rows are set as new objects that carry only their ids, so the form supplies
			// keys, not the related data.
			Sbsbtz sbtzbean = new Sbsbtz();
			sbtzbean.setSbtzid(bForm.getSbtzid());
			hBean.setSbsbtz(sbtzbean);
			hBean.setGzjlfsrq(dataConvert.getParaValueDate(bForm.getGzjlfsrq()));
			hBean.setGzjlgzbw(bForm.getGzjlgzbw());
			hBean.setGzjlnum(bForm.getGzjlnum());
			Bdgztype gztype = new Bdgztype();
			gztype.setGztypeid(bForm.getGztypeid());
			hBean.setBdgztype(gztype);
			Bdgzyytype gzyytype = new Bdgzyytype();
			gzyytype.setGzyytypeid(bForm.getGzyytypeid());
			hBean.setBdgzyytype(gzyytype);		
			Bdshcdtype shcdtype = new Bdshcdtype();
			shcdtype.setShcdtypeid(bForm.getShcdtypeid());
			hBean.setBdshcdtype(shcdtype);
			Bdsghgtype sghgtype = new Bdsghgtype();
			sghgtype.setSghgtypeid(bForm.getSghgtypeid());
			hBean.setBdsghgtype(sghgtype);
			if (bForm.getGzjljg()!=null) hBean.setGzjljg(bForm.getGzjljg().trim());
		}
		// Every mode stamps ts with the current time and sets flag to 1, so saving an audited
		// record (flag 9) returns it to 1.
		Date ts = new  Date();
		ts.setTime(System.currentTimeMillis());
		hBean.setTs(ts);
		hBean.setFlag(1);
		
		// In mode "gzcl" only the handling fields, such as gzjlpcrq, gzjltjss and gzjlwxfy, are
		// copied; the registration fields keep their loaded values. gzjljg is copied in both
		// branches.
		if(oprflag.equals("gzcl"))
		{
			hBean.setGzjlgzss(bForm.getGzjlgzss());
			if (bForm.getGzjlgzzr()!=null) hBean.setGzjlgzzr(bForm.getGzjlgzzr().trim());
			if (bForm.getGzjljg()!=null) hBean.setGzjljg(bForm.getGzjljg().trim());
			hBean.setGzjlpcrq(dataConvert.getParaValueDate(bForm.getGzjlpcrq()));
			hBean.setGzjltjss(bForm.getGzjltjss());
			hBean.setGzjltjts(bForm.getGzjltjts());
			hBean.setGzjlwxfy(bForm.getGzjlwxfy());
			hBean.setGzjlwxgs(bForm.getGzjlwxgs());
			if (bForm.getGzjlyfcs()!=null)hBean.setGzjlyfcs(bForm.getGzjlyfcs().trim());
			if (bForm.getGzjlyyfx()!=null)hBean.setGzjlyyfx(bForm.getGzjlyyfx().trim());
		}
		hMga.update(hBean);
		ServletUtil.alertCloseRefreshParentRight(response,"保存成功!");
	}
	
	/**
	 * Audit: sets flag 9 on an existing record the user can see. The record lookup runs before the
	 * rights check, so a missing id gets its own message.
	 */
	public ActionForward auditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if(request.getParameter("gzjlid")!=null)
		{
			sid = request.getParameter("gzjlid");
		}
		SbGzjlManager hMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		SbGzjl hbean = hMga.findById(sid);
		if (hbean == null) {
			ServletUtil.alertClose(response,"未找到记录，操作失败!");
			return null;
		}
		if (!canOperate(request, sid)) {
			ServletUtil.alertClose(response,"无权操作此记录!");
			return null;
		}
		hbean.setFlag(9);
		hMga.update(hbean);
		ServletUtil.alertCloseRefreshParentRight(response,"操作成功!");
		return null;
	}
	
	/**
	 * Unaudit: the same two checks as auditing, then sets flag back to 1.
	 */
	public ActionForward unauditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid="";
		if(request.getParameter("gzjlid")!=null)
		{
			sid = request.getParameter("gzjlid");
		}
		SbGzjlManager hMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		SbGzjl hbean = hMga.findById(sid);
		if (hbean == null) {
			ServletUtil.alertClose(response,"未找到记录，操作失败!");
			return null;
		}
		if (!canOperate(request, sid)) {
			ServletUtil.alertClose(response,"无权操作此记录!");
			return null;
		}
		hbean.setFlag(1);
		hMga.update(hbean);
		ServletUtil.alertCloseRefreshParentRight(response,"操作成功!");
		return null;
	}
	
	/**
	 * Deletes by id, passing remove a one-element list. The rights check runs only when the record
	 * is found, and a failure in remove is reported with the exception's message.
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid="";
		if(request.getParameter("gzjlid")!=null)
		{
			sid = request.getParameter("gzjlid");
		}
		SbGzjlManager hMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		List<String> li = new ArrayList<String>(1);
		li.add(new String(sid));
		if (hMga.findById(sid) != null && !canOperate(request, sid)) {
			ServletUtil.alertClose(response,"无权操作此记录!");
			return null;
		}
		try{
			hMga.remove(li);
		}
		catch(Exception e){
			ServletUtil.alertClose(response,"删除失败,原因："+e.getMessage());
			return null;
		}
		ServletUtil.alertCloseRefreshParentRight(response,"删除成功!");
		return null;
	}
	
	/**
	 * Loads the record named by gzjlid into the form after filling the select lists with fcbz "0".
	 * When the record is missing it writes an alert and sets "gzjlMissing", which edit and gzcl
	 * check so they stop before forwarding.
	 */
	public void setForm(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		this.getEvement(mapping, form, request, response,"0");
		String sid="";
		if(request.getParameter("gzjlid")!=null)
		{
			sid = request.getParameter("gzjlid");
		}
		
		SbGzjlManager hMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		SbGzjl hBean = hMga.findById(sid);
		if (hBean == null) {
			ServletUtil.alertClose(response,"未找到记录，操作失败！");
			request.setAttribute("gzjlMissing", Boolean.TRUE);
			return;
		}
		SbGzjlForm bForm = (SbGzjlForm) form;
		bForm.setGzjlid(hBean.getGzjlid().trim());
		bForm.setGzjlfsrq(dataConvert.getParaValueDTOS(hBean.getGzjlfsrq()));
		if (hBean.getGzjlnum()!=null) bForm.setGzjlnum(hBean.getGzjlnum().trim());
		if (hBean.getGzjlgzbw()!=null) bForm.setGzjlgzbw(hBean.getGzjlgzbw().trim());
		// Type links and device fields are read without null checks, so the record needs all four
		// type links and a device with a department.
		bForm.setGztypeid(hBean.getBdgztype().getGztypeid());
		bForm.setGzyytypeid(hBean.getBdgzyytype().getGzyytypeid());
		bForm.setShcdtypeid(hBean.getBdshcdtype().getShcdtypeid());
		bForm.setSghgtypeid(hBean.getBdsghgtype().getSghgtypeid());
		bForm.setSbtzid(hBean.getSbsbtz().getSbtzid());
		if (hBean.getSbsbtz().getTzcode()!=null) bForm.setTzcode(hBean.getSbsbtz().getTzcode().trim());
		if (hBean.getSbsbtz().getTzname()!=null) bForm.setTzname(hBean.getSbsbtz().getTzname().trim());
		bForm.setTzggxh(hBean.getSbsbtz().getTzggxh());
		bForm.setTzazdd(hBean.getSbsbtz().getTzazdd());
		bForm.setDeptname(hBean.getSbsbtz().getBdDept().getDeName());
		bForm.setTznc(hBean.getSbsbtz().getTznc());
		if (hBean.getGzjljg()!=null)bForm.setGzjljg(hBean.getGzjljg().trim());

		bForm.setGzjlgzss(hBean.getGzjlgzss());
		if (hBean.getGzjlgzzr()!=null)bForm.setGzjlgzzr(hBean.getGzjlgzzr().trim());
		if (hBean.getGzjljg()!=null)bForm.setGzjljg(hBean.getGzjljg().trim());
		bForm.setGzjlpcrq(dataConvert.getParaValueDTOS(hBean.getGzjlpcrq()));
		bForm.setGzjltjss(hBean.getGzjltjss());
		bForm.setGzjltjts(hBean.getGzjltjts());
		bForm.setGzjlwxfy(hBean.getGzjlwxfy());
		bForm.setGzjlwxgs(hBean.getGzjlwxgs());
		if (hBean.getGzjlyfcs()!=null) bForm.setGzjlyfcs(hBean.getGzjlyfcs().trim());
		if (hBean.getGzjlyyfx()!=null) bForm.setGzjlyyfx(hBean.getGzjlyyfx().trim());
	}
	
	/**
	 * edit and gzcl share the "edit" view and differ only in the "from" attribute.
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		setForm(mapping, form, request, response);
		// The alert is already written, so returning null keeps Struts from rendering a view over
		// it.
		if (request.getAttribute("gzjlMissing") != null) return null;
		request.setAttribute("from", "edit");
		return mapping.findForward("edit");
	}
	
	public ActionForward gzcl(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		setForm(mapping, form, request, response);
		if (request.getAttribute("gzjlMissing") != null) return null;
		request.setAttribute("from", "gzcl");
		return mapping.findForward("edit");
	}
	
	/**
	 * Read-only view: puts the whole record under "dj" for the "see" view, or writes an alert when
	 * gzjlid matches no record.
	 */
	public ActionForward seedj(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if(request.getParameter("gzjlid")!=null)
		{
			sid = request.getParameter("gzjlid");
		}
		SbGzjlManager hMga = (SbGzjlManager) SpringHelper.getBean("sbGzjlManager");
		SbGzjl hBean = hMga.findById(sid);
		if (hBean == null) {
			ServletUtil.alertClose(response,"未找到记录！");
			return null;
		}
		request.setAttribute("dj", hBean);
		return mapping.findForward("see");
	}
}
