/*
 * Serves the maintenance-record screens from a single Struts action, whose execute picks a handler
 * from the method parameter. Each handler either forwards to a named view or writes an XML or
 * script response itself and returns null. Header records (SbRhdbH) and their detail items
 * (SbRhdbB) are read and written through Spring beans looked up by name, using HQL filter text
 * built here from request parameters. Items being edited live in the session list djBlist of
 * TempJydbB: add and edit fill or reset it, addsaveb, saveeditb and deleb change it by 1-based row
 * number, listb shows it, and save and editsave persist it and then reset it to an empty list.
 * Handlers that look up the user rely on the session userid that execute checks before
 * dispatching.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdIdfactoryManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbRhdbBManager;
import com.velrorix.sbgl.business.SbRhdbHManager;
import com.velrorix.sbgl.entity.SbRhdbB;
import com.velrorix.sbgl.entity.SbRhdbH;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.entity.TempJydbB;
import com.velrorix.sbgl.struts.form.SbRhdbHForm;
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

/**
 * 定保保养action类
 * 
 */
public class SbRhdbHAction extends Action {
	Integer ordercol = 0; // 排序列依据

	/**
	 * Method execute
	 * 
	 * @param ActionMapping
	 *            mapping
	 * @param ActionForm
	 *            form
	 * @param HttpServletRequest
	 *            request
	 * @param HttpServletResponse
	 *            response
	 * @return ActionForward
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// 判断是否已登录
		HttpSession session = request.getSession();
		// Without a session userid no handler runs, and this check is what lets currentUserid call
		// toString on the attribute without a null test.
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}

		// A missing method parameter means list, and the chosen value is echoed as request
		// attribute method for the forwarded page.
		String sOper = null;
		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}
		request.setAttribute("method", sOper);

		// The match is exact and case-sensitive, and any value not matched below ends in view, the
		// same as list.
		if (sOper.equals("into")) { // 进入功能
			return maininto(mapping, form, request, response);
		} else if (sOper.equals("query")) { // 查询
			return query(mapping, form, request, response);
		} else if (sOper.equals("gettzxml")) { // 根据查询条件查找定保维修记录信息，加载到XML中
			return gettzxml(mapping, form, request, response);
		} else if (sOper.equals("wjmain")) {// 备件定保明细查询page
			return wjmain(mapping, form, request, response);
		}else if (sOper.equals("djmain")) {// 备件定保明细_定保page
			return djmain(mapping, form, request, response);
		}  else if (sOper.equals("wjxmmx")) {// 备件未定保 范围内明细查询
			return wjxmmx(mapping, form, request, response);
		} else if (sOper.equals("getwjxmmxXML")) {
			return getwjxmmxXML(mapping, form, request, response);
		} else if (sOper.equals("djxmmx")) {// 定保 范围内明细查询
			return djxmmx(mapping, form, request, response);
		} else if (sOper.equals("getdjxmmxXML")) {
			return getdjxmmxXML(mapping, form, request, response);
		} else if (sOper.equals("list")) { // 进入查询
			return view(mapping, form, request, response);
		} else if (sOper.equals("listb")) { // 查询项目
			return view_b(mapping, form, request, response);
		} else if (sOper.equals("getdbxmxml")) { // 根据项目主键查询定保项目信息，加载到XML中
			return getdbxmxml(mapping, form, request, response);
		} else if (sOper.equals("add")) {// 增加
			return add(mapping, form, request, response);
		} else if (sOper.equals("addb")) { // 增加保养项目
			return addb(mapping, form, request, response);
		} else if (sOper.equals("save")) {// 保存
			return addsave(mapping, form, request, response);
		}else if (sOper.equals("saveb")) { // 保存项目
			return addsaveb(mapping, form, request, response);
		} else if (sOper.equals("saveeditb")) { // 修改保存项目
			return saveeditb(mapping, form, request, response);
		} else if (sOper.equals("edit")) {// 修改
			return edit(mapping, form, request, response);
		} else if (sOper.equals("editb")) { // 修改项目
			return editb(mapping, form, request, response);
		} else if (sOper.equals("isused")) { // 查询定保保养以前是否有使用记录
			return getIsused(mapping, form, request, response);
		}else if (sOper.equals("editsave")) {// 修改保存
			return editsave(mapping, form, request, response);
		} else if (sOper.equals("dele")) {// 删除表头及其明细
			return dele(mapping, form, request, response);
		} else if (sOper.equals("deleb")) {// 删除明细中的项目
			return deleb(mapping, form, request, response);
		}else if (sOper.equals("audit")) { // 审核
			return this.auditing(mapping, form, request, response);
		} else if (sOper.equals("unaudit")) { // 弃审
			return this.unauditing(mapping, form, request, response);
		} else {
			return view(mapping, form, request, response);
		}
	}

	// 备件定保明细查询page
	public ActionForward wjmain(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Passes fcbz 1 to getEvement, as query and djmain also do, so the page gets department
		// and company lists before the forward.
		this.getEvement(mapping, form, request, response, "1");
		return mapping.findForward("wjmain");
	}
	// 备件定保明细_定保page
	public ActionForward djmain(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		this.getEvement(mapping, form, request, response, "1");
		return mapping.findForward("djmain");
	}
	/**
	 * 查询
	 */
	public ActionForward query(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		this.getEvement(mapping, form, request, response, "1");
		return mapping.findForward("query");

	}

	/**
	 * 根据查询条件查找定保维修记录信息，加载到XML中
	 */
	public ActionForward gettzxml(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Allows up to 50000 headers in one response, against 500 in view; pageCurrent is still
		// read inside getRecordH.
		int pageSize = 50000; // 每页最大记录数
		List djHlist = this.getRecordH(request, pageSize, 0);
		Integer nrows = 0;
		String outxml = "";
		// The encoding is set before getWriter is first called, because a servlet writer's
		// encoding is fixed once the writer has been obtained.
		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");
		// One cell is emitted per detail item rather than per header, so a header whose detail set
		// is null or empty produces no cell and adds nothing to nrows.
		if (djHlist != null && djHlist.size() > 0) {
			Iterator it_h = djHlist.iterator();
			while (it_h.hasNext()) {
				SbRhdbH hbean = (SbRhdbH) it_h.next();
				Set list_b = hbean.getSbRhdbBs();
				if (list_b != null && list_b.size() > 0) {
					Iterator it_b = list_b.iterator();
					// i counts the details within the current header, and header columns are
					// filled only when i is 0. For example, a header with three details gives
					// three cells: the first carries tzcode, tznc, tzname, tzggxh, dename, bz and
					// dbdate, and the other two leave those attributes empty.
					int i=0;
					while (it_b.hasNext()) {
						SbRhdbB bbean=(SbRhdbB)it_b.next();
						String cellstr = "<cell tzcode='";
						// Each text value is trimmed and passed through xmlAttr, so quotes,
						// ampersands and angle brackets cannot close the single-quoted attribute
						// early.
						if (hbean.getSbsbtz().getTzcode() != null && i==0) {
							cellstr += xmlAttr(hbean.getSbsbtz().getTzcode().trim());
						}
						cellstr += "'"
								+ " tznc='";
						if (hbean.getSbsbtz().getTznc() != null && i==0) {
							cellstr += xmlAttr(hbean.getSbsbtz().getTznc().trim());
						}
						cellstr += "'"
								+ " tzname='";
						if (hbean.getSbsbtz().getTzname() != null && i==0) {
							cellstr += xmlAttr(hbean.getSbsbtz().getTzname().trim());
						}
						cellstr += "'"
								+ " tzggxh='";
						if (hbean.getSbsbtz().getTzggxh() != null && i==0) {
							cellstr += xmlAttr(hbean.getSbsbtz().getTzggxh().trim());
						}
						cellstr += "'"
								+ " dename='";
						if (hbean.getSbsbtz().getBdDept().getDeName() != null && i==0) {
							cellstr += xmlAttr(hbean.getSbsbtz().getBdDept().getDeName().trim());
						}
						cellstr += "'"
								+ " bz='";
						if (hbean.getBz() != null  && i==0) {
							cellstr += xmlAttr(hbean.getBz().trim());
						}
						cellstr += "'"+ " dbdate='";
						if(i==0){
							cellstr += dataConvert.getParaValueDTOS(hbean.getDbdate());
						}
						// --------------------------------------------------------------插入做定保明细
						cellstr += "'"
							+ " xmname='";
						if (bbean.getXmname() != null  ) {
							cellstr += xmlAttr(bbean.getXmname().trim());
						}
						cellstr += "'"
							+ " xmdw='";
						if (bbean.getXmdw() != null  ) {
							cellstr += xmlAttr(bbean.getXmdw().trim());
						}
						cellstr += "'"
						+ " xmvalue='";
						// Numeric item fields are appended as they are, without trimming or
						// xmlAttr.
						cellstr += bbean.getXmvalue();
						cellstr += "'"
							+ " xmwc='";
						cellstr += bbean.getXmwc();
						cellstr += "'"
							+ " xmzq='";
						cellstr += bbean.getXmzq();
						cellstr += "'"
							+ " xmjyff='";
						if (bbean.getXmjyff() != null  ) {
							cellstr += xmlAttr(bbean.getXmjyff().trim());
						}
						cellstr += "'"
							+ " xmjyfs='";
						// Only an xmjyfs equal to Integer 1 selects the first literal, and any
						// other value, including 0, gets the second. Calling equals on the getter
						// assumes stored items always carry an xmjyfs.
						if(bbean.getXmjyfs().equals(1)){
							cellstr+="加油";
						}else{
							cellstr+="换油";
						}
						cellstr += "'"
							+ " xmprvdate='";
						if (bbean.getXmprvdate() != null  ) {
							cellstr += dataConvert.getParaValueDTOS(bbean.getXmprvdate());
						}
						cellstr += "'"
							+ " xmnextdate='";
						if (bbean.getXmnextdate() != null  ) {
							cellstr += dataConvert.getParaValueDTOS(bbean.getXmnextdate());
						}
						cellstr += "'"
							+ " xmbz='";
						if (bbean.getXmbz() != null  ) {
							cellstr += xmlAttr(bbean.getXmbz().trim());
						}
						cellstr += "' " + "></cell>";
						i++;
						// nrows counts the cells written, so it equals the number of detail items
						// exported, not the number of headers.
						nrows += 1;
						outxml = outxml + cellstr;
					}
				}
			}
		}

		// The document is assembled after the loop because recordrows must come before Table and
		// its count is only known once every cell is built.
		outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>"
				+ outxml + "</Table></Workbook>";
		try {
			// Returning null tells Struts the response is already written and no forward follows;
			// a write failure ends the same way with nothing sent back.
			response.getWriter().write(outxml);
		} catch (IOException e) {
			return null;
		}
		return null;
	}

	/**
	 * 根据项目主键查询定保项目信息
	 */
	public ActionForward getdbxmxml(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response) {
			// The key is normalised with getParaValueStr and trimmed before lookup, and findById
			// yields one item or null.
			String pkRhdbB=dataConvert.getParaValueStr(request.getParameter("pkRhdbB")).trim();
			SbRhdbBManager dbBMga=(SbRhdbBManager)SpringHelper.getBean("sbRhdbBManager");
			SbRhdbB bean=dbBMga.findById(pkRhdbB);
			Integer nrows = 0;
			if(bean!=null){
				// recordrows is 1 for a found item and 0 otherwise, in which case the Table
				// element stays empty.
				nrows=1;
			}
			String outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>";
			response.setCharacterEncoding("GBK");
			response.setContentType("text/xml");
			if (bean != null) {
				String cellstr = "";
				// xmname is used with toString and no null test, so found items are expected to
				// have a name. Unlike the list exports, xmjyfs is written below as its raw value
				// instead of a literal.
				cellstr = "<cell xmname='"+ xmlAttr(bean.getXmname().toString()) + "'  xmdw='";
				if (bean.getXmdw() != null ) {
					cellstr += xmlAttr(bean.getXmdw().trim());
				}
				cellstr +="'"+" xmwc='";
				cellstr += bean.getXmwc();
				cellstr +="'"+" xmvalue='";
				cellstr += bean.getXmvalue();
				cellstr +="'"+" xmzq='";
				cellstr += bean.getXmzq();
				cellstr +="'"+" xmjyff='";
				if (bean.getXmjyff() != null ) {
					cellstr += xmlAttr(bean.getXmjyff().trim());
				}
				cellstr +="'"+" xmjyfs='";
				cellstr += bean.getXmjyfs();
				cellstr +="'"+" xmbz='";
				if (bean.getXmbz() != null ) {
					cellstr += xmlAttr(bean.getXmbz().trim());
				}
				// Both dates go through dataConvert.getParaValueDTOS, the same conversion the list
				// exports use for dates.
				cellstr +="'"+" xmprvdate='"+dataConvert.getParaValueDTOS(bean.getXmprvdate())+"'" +" xmnextdate='"+dataConvert.getParaValueDTOS(bean.getXmnextdate())+"'";
				cellstr += "></cell>";
				outxml = outxml + cellstr;
			}
			outxml += "</Table></Workbook>";
			try {
				response.getWriter().write(outxml);
			} catch (IOException e) {
				return null;
			}
			return null;
		}

	/**
	 * 查询定保保养以前是否有使用记录
	 */
	public ActionForward getIsused(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		
		// Each parameter falls back to a default when absent: from becomes add, and sbtzid and
		// pkRhdbH become 0, so a check from the add page passes no existing record key.
		SbRhdbHManager hMga=(SbRhdbHManager) SpringHelper.getBean("sbRhdbHManager");
		// 取参数(来源)
		String from="add";
		if (request.getParameter("from") != null) {
			from=request.getParameter("from").trim();
		} else {
			from="add";
		}
		// 取参数(设备台账id)
		String sbtzid="0";
		if (request.getParameter("sbtzid") != null) {
			sbtzid=request.getParameter("sbtzid").trim();
		} else {
			sbtzid="0";
		}
		// 取参数(设备定保保养主键)
		String pkRhdbH="0";
		if (request.getParameter("pkRhdbH") != null) {
			pkRhdbH=request.getParameter("pkRhdbH").trim();
		} else {
			pkRhdbH="0";
		}
		// The integer from getSbtzExist is passed back unchanged inside Workbook/flag, and its
		// meaning lies in that manager.
		Integer flag=hMga.getSbtzidExist(from,sbtzid,pkRhdbH);
		String outxml = "<Workbook><flag>"+flag.toString().trim()+"</flag>";
		outxml +="</Workbook>";
		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");
		try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
			return null;
		}
		return null;
		
	}

	/**
	 * 进入功能
	 */
	public ActionForward maininto(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdUserManager bdUserManager;
		// Builds the department list the same way getEvement does with fcbz 1, but without the
		// company list, and forwards to into.
		bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager"); // 查询部门
		BdUser userbean = bdUserManager.findByID(currentUserid(request));
		List deptlist = bdUserManager.getOprDeptList(userbean, userbean
				.getBdDept().getBdCorp().getCorpid(), (short) 80, "1");
		request.setAttribute("deptList", deptlist);
		return mapping.findForward("into");

	}

	/**
	 * 增加
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The entry pages add, addb, edit and editb pass fcbz 0, while the query pages pass 1, so
		// the two groups get lists built with different flags.
		this.getEvement(mapping, form, request, response, "0");
		//清空session
		HttpSession session = request.getSession();
		// A fresh empty list starts a new item set; without this reset, items left from an earlier
		// unsaved form would be saved with this record.
		List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
		session.setAttribute("djBlist", djBlist);	
		request.setAttribute("from", "add");
		return mapping.findForward("add");
	}
	/**
	 * 定保保养增加保养项目
	 */
	public ActionForward addb(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		this.getEvement(mapping, form, request, response, "0");
		// from add marks a new item, while editb forwards to the same addb view with from edit.
		request.setAttribute("from", "add");
		return mapping.findForward("addb");
	}

	/**
	 * 取参数公用函数，设置可操作的部门和公司列表
	 * 
	 * @param ActionMapping
	 *            mapping
	 * @param ActionForm
	 *            form
	 * @param HttpServletRequest
	 *            request
	 * @param HttpServletResponse
	 *            response
	 * @param String
	 *            fcbz
	 */
	public void getEvement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response, String fcbz) {
		// Both lists end up in request attributes deptList and corpList, and fcbz is passed
		// unchanged to both manager calls.
		BdUserManager bdUserManager = null;
		bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(currentUserid(request));
		// The department query uses the corpid of the user's own department, so the user must
		// belong to a department that has a company.
		List deptlist = bdUserManager.getOprDeptList(userbean, userbean
				.getBdDept().getBdCorp().getCorpid(), (short) 80, fcbz);
		request.setAttribute("deptList", deptlist);
		List corplist = bdUserManager.getOprCorpList(userbean, (short) 80, fcbz);
		request.setAttribute("corpList", corplist);
	}

	/**
	 * 查询
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// view shows at most 500 headers per page, with the page number taken from pageCurrent
		// inside getRecordH.
		int pageSize = 500; // 每页最大记录数
		String funcname;
		// from is copied to the request unchanged, and an absent parameter becomes the empty
		// string.
		if (request.getParameter("from") != null) {
			try {
				funcname = request.getParameter("from").trim();
			} catch (NumberFormatException ex) {
				funcname = "";
			}
		} else {
			funcname = "";
		}

		// 取主档
		List djHlist = this.getRecordH(request, pageSize, 0);
		request.setAttribute("djHList", djHlist);
		request.setAttribute("from", funcname);
		return mapping.findForward("list");
	}
	/**
	 * 查询主档记录集
	 */
	private List getRecordH(HttpServletRequest request, int pageSize,int tjflag) {
		// Builds the filter and paging for header queries, stores the PageObject as request
		// attribute pageObject and returns the manager's list; the caller chooses the page size.
		PageObject pageObject = new PageObject();
		Integer pagecurrnt;
		// A missing or non-numeric pageCurrent falls back to page 1.
		if (request.getParameter("pageCurrent") != null) {
			String tempStr = request.getParameter("pageCurrent");
			try {
				pagecurrnt = Integer.parseInt(tempStr);
			} catch (NumberFormatException ex) {
				pagecurrnt = 1;
			}
		} else {
			pagecurrnt = 1;
		}
		String tzcode="";
		if (request.getParameter("tzcode") != null) {
			tzcode = dataConvert.getParaValueStr(request.getParameter("tzcode").trim());
		}
		Integer flag;
		if (request.getParameter("flag") != null) {
			String tempStr = request.getParameter("flag");
			try {				
				flag = Integer.parseInt(tempStr);
			} catch (NumberFormatException ex) {
				flag = 0;
			}
		} else {
			flag = 0;
		}
		
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);

		BdUserManager bdUserMga;
		bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserMga.findByID(currentUserid(request));

		List djlist = null;
		SbRhdbHManager djHMga = (SbRhdbHManager) SpringHelper.getBean("sbRhdbHManager");
		//默认查询条件
		String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbsbtz");
		
		// The common equipment condition comes from ServletUtil for the path f.sbsbtz, the
		// equipment reached from a header, and 1=1 lets the later parts always be joined with and.
		String hql_flag = "1=1";
		// A flag of 0, whether absent or unparsable, adds no status filter; any other number adds
		// f.flag equal to it.
		if(!flag.equals(0)){
			hql_flag = "f.flag="+flag.toString();
		}
		if(!tzcode.equals("")){
			// 转义单引号，防止HQL注入
			tzcode = tzcode.replace("'", "''");
			// For example, flag 9 and tzcode ab give f.flag=9 and (f.sbsbtz.tzcode like '%ab%'  or
			// f.sbsbtz.tzname like '%ab%'), which matches the text anywhere in either the code or
			// the name.
			hql_flag+=" and (f.sbsbtz.tzcode like '%"+tzcode+"%' "+" or f.sbsbtz.tzname like '%"+tzcode+"%')";
		}
		// The ServletUtil part is put in parentheses so that an or inside it cannot escape the and
		// chain, and equipment whose zttypeid is 4 is always excluded.
		getSbtzHQL = hql_flag+" and ("+getSbtzHQL+") and f.sbsbtz.bdzttype.zttypeid<>4";
		
		// The manager receives the finished HQL, the PageObject and the user, and the same
		// PageObject is then published to the page.
		djlist = djHMga.getRecByKey(getSbtzHQL, pageObject, userbean);
		request.setAttribute("pageObject", pageObject);
		return djlist;
	}
	

	/**
	 * 备件定保未定保 范围内保养明细的查询
	 */
	public ActionForward wjxmmx(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Lists detail items for the wjlist view, 500 per page, with the same selection that
		// getwjxmmxXML exports.
		int pageSize = 500; // 每页最大记录数
		List djlist =this.getWjRecord(mapping, form, request, response, pageSize);
		
		request.setAttribute("wjList", djlist);
		return mapping.findForward("wjlist");
	}
	
	

	/**
	 * 根据查询条件查找定保明细保养明细的信息，加载到XML中
	 */
	public ActionForward getwjxmmxXML(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Same selection as wjxmmx, but up to 50000 items, written as one cell each.
		int pageSize = 50000; // 每页最大记录数
		List djHlist =this.getWjRecord(mapping, form, request, response, pageSize);
		Integer nrows = 0;
		String outxml = "";
		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");
		if (djHlist != null && djHlist.size() > 0) {
			Iterator it_h = djHlist.iterator();
			while (it_h.hasNext()) {
				// Each row here is a detail item, so equipment fields are reached through its
				// header, and every cell carries them, unlike gettzxml, which fills them only on a
				// header's first item.
				SbRhdbB hbean = (SbRhdbB) it_h.next();
				
				String cellstr = "<cell tzcode='";
				if (hbean.getSbRhdbH().getSbsbtz().getTzcode() != null ) {
					cellstr += xmlAttr(hbean.getSbRhdbH().getSbsbtz().getTzcode().trim());
				}
				cellstr += "'"
						+ " sbtzid='";
				// sbtzid is appended through toString without xmlAttr.
				if (hbean.getSbRhdbH().getSbsbtz().getSbtzid() != null) {
					cellstr += hbean.getSbRhdbH().getSbsbtz().getSbtzid().toString();
				}
				cellstr += "'"
					+ " tzname='";
				if (hbean.getSbRhdbH().getSbsbtz().getTzname() != null) {
					cellstr += xmlAttr(hbean.getSbRhdbH().getSbsbtz().getTzname().trim());
				}
				cellstr += "'"+" tznc='";
				if (hbean.getSbRhdbH().getSbsbtz().getTznc() != null) {
					cellstr += xmlAttr(hbean.getSbRhdbH().getSbsbtz().getTznc().trim());
				}
				cellstr += "'"
					+ " tzggxh='";
				if (hbean.getSbRhdbH().getSbsbtz().getTzggxh() != null) {
					cellstr += xmlAttr(hbean.getSbRhdbH()	.getSbsbtz().getTzggxh().trim());
				}
				cellstr += "'"+ " dename='";
				if ( hbean.getSbRhdbH().getSbsbtz().getBdDept().getDeName() != null) {
					cellstr += xmlAttr(hbean.getSbRhdbH().getSbsbtz().getBdDept().getDeName().trim());
				}
				cellstr += "'" + " xmname='";
				if ( hbean.getXmname() != null) {
					cellstr += xmlAttr(hbean.getXmname().trim());
				}
				cellstr += "'" + " xmprvdate='";
				cellstr +=dataConvert.getParaValueDTOS(hbean.getXmprvdate());
				cellstr += "'" + " xmnextdate='";
				cellstr +=dataConvert.getParaValueDTOS(hbean.getXmnextdate());
				
				cellstr += "'" + " xmjyfs='";
				if (hbean.getXmjyfs().equals(1)){
					cellstr +="加油";
				}else{
					cellstr +="换油";
				}
				cellstr += "' " + "></cell>";
				nrows += 1;
				outxml = outxml + cellstr;
			}
		}

		outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>"
				+ outxml + "</Table></Workbook>";
		try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
			return null;
		}
		return null;
	}

	/**
	 * Shared by wjxmmx and getwjxmmxXML. The query is rooted at detail items, so ServletUtil gets
	 * the longer path f.sbRhdbH.sbsbtz, and zttypeid 4 is excluded on that path.
	 */
	public List getWjRecord(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,int pageSize){
		PageObject pageObject = new PageObject();
		Integer pagecurrnt;
		if (request.getParameter("pageCurrent") != null) {
			String tempStr = request.getParameter("pageCurrent");
			try {
				pagecurrnt = Integer.parseInt(tempStr);
			} catch (NumberFormatException ex) {
				pagecurrnt = 1;
			}
		} else {
			pagecurrnt = 1;
		}
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);
		BdUserManager bdUserMga;
		bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserMga.findByID(currentUserid(request));

		List djlist = null;
		SbRhdbBManager djBMga = (SbRhdbBManager) SpringHelper.getBean("sbRhdbBManager");
		String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbRhdbH.sbsbtz");
		getSbtzHQL+="  and f.sbRhdbH.sbsbtz.bdzttype.zttypeid<>4";
		// 加油方式设置
		
		Integer xmjyfs;
		// An xmjyfs of 0, whether absent or unparsable, adds no filter; another value, for example
		// 2, appends and f.xmjyfs=2.
		if (request.getParameter("xmjyfs") != null) {
			String tempStr = request.getParameter("xmjyfs");
			
			try {
				xmjyfs = Integer.parseInt(tempStr);
			} catch (NumberFormatException ex) {
				xmjyfs = 0;
			}
		} else {
			xmjyfs = 0;
		}
		if(!xmjyfs.equals(0)){
			getSbtzHQL+=" and f.xmjyfs="+xmjyfs.toString();
		}
		// The finished HQL goes to the detail manager's getWjRecord together with the PageObject
		// and user, and the PageObject is then published as pageObject.
		djlist = djBMga.getWjRecord(getSbtzHQL, pageObject, userbean);
		
		request.setAttribute("pageObject", pageObject);
		return djlist;
		
		
	}

	/**
	 * 定保明细保养项目查询
	 */
	public ActionForward getdjxmmxXML(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		// Same cell layout as getwjxmmxXML, but over the rows from getDjRecord, which also takes
		// the flag parameter.
		int pageSize = 50000; // 每页最大记录数
		List djHlist =this.getDjRecord(mapping, form, request, response, pageSize);
		Integer nrows = 0;
		String outxml = "";
		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");
		if (djHlist != null && djHlist.size() > 0) {
			Iterator it_h = djHlist.iterator();
			while (it_h.hasNext()) {
				SbRhdbB hbean = (SbRhdbB) it_h.next();
				
				String cellstr = "<cell tzcode='";
				if (hbean.getSbRhdbH().getSbsbtz().getTzcode() != null ) {
					cellstr += xmlAttr(hbean.getSbRhdbH().getSbsbtz().getTzcode().trim());
				}
				cellstr += "'"
						+ " sbtzid='";
				if (hbean.getSbRhdbH().getSbsbtz().getSbtzid() != null) {
					cellstr += hbean.getSbRhdbH().getSbsbtz().getSbtzid().toString();
				}
				cellstr += "'"
					+ " tzname='";
				if (hbean.getSbRhdbH().getSbsbtz().getTzname() != null) {
					cellstr += xmlAttr(hbean.getSbRhdbH().getSbsbtz().getTzname().trim());
				}
				cellstr += "'"+" tznc='";
				if (hbean.getSbRhdbH().getSbsbtz().getTznc() != null) {
					cellstr += xmlAttr(hbean.getSbRhdbH().getSbsbtz().getTznc().trim());
				}
				cellstr += "'"
					+ " tzggxh='";
				if (hbean.getSbRhdbH().getSbsbtz().getTzggxh() != null) {
					cellstr += xmlAttr(hbean.getSbRhdbH().getSbsbtz().getTzggxh().trim());
				}
				cellstr += "'"+ " dename='";
				if ( hbean.getSbRhdbH().getSbsbtz().getBdDept().getDeName() != null) {
					cellstr += xmlAttr(hbean.getSbRhdbH().getSbsbtz().getBdDept().getDeName().trim());
				}
				cellstr += "'" + " xmname='";
				if ( hbean.getXmname() != null) {
					cellstr += xmlAttr(hbean.getXmname().trim());
				}
				cellstr += "'" + " xmprvdate='";
				cellstr +=dataConvert.getParaValueDTOS(hbean.getXmprvdate());
				cellstr += "'" + " xmnextdate='";
				cellstr +=dataConvert.getParaValueDTOS(hbean.getXmnextdate());
				
				cellstr += "'" + " xmjyfs='";
				if (hbean.getXmjyfs().equals(1)){
					cellstr +="加油";
				}else{
					cellstr +="换油";
				}
				cellstr += "' " + "></cell>";
				nrows += 1;
				outxml = outxml + cellstr;
			}
		}

		outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>"
				+ outxml + "</Table></Workbook>";
		try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
			return null;
		}
		return null;
	}
	/**
	 * Builds the same detail filter as getWjRecord, including the xmjyfs condition. It also parses
	 * flag, which is 0 when absent or unparsable, and passes it to the manager as a separate
	 * argument instead of adding it to the HQL.
	 */
	public List getDjRecord(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,int pageSize){
		PageObject pageObject = new PageObject();
		Integer pagecurrnt;
		if (request.getParameter("pageCurrent") != null) {
			String tempStr = request.getParameter("pageCurrent");
			try {
				pagecurrnt = Integer.parseInt(tempStr);
			} catch (NumberFormatException ex) {
				pagecurrnt = 1;
			}
		} else {
			pagecurrnt = 1;
		}
		Integer flag=0;
		if (request.getParameter("flag") != null) {
			String tempStr = request.getParameter("flag");
			try {				
				flag = Integer.parseInt(tempStr);
			} catch (NumberFormatException ex) {
				flag = 0;
			}
		} else {
			flag = 0;
		}
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);
		BdUserManager bdUserMga;
		bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserMga.findByID(currentUserid(request));

		List djlist = null;
		SbRhdbBManager djBMga = (SbRhdbBManager) SpringHelper.getBean("sbRhdbBManager");
		String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbRhdbH.sbsbtz");
		getSbtzHQL+="  and f.sbRhdbH.sbsbtz.bdzttype.zttypeid<>4";
		// 加油方式设置
		
		Integer xmjyfs;
		if (request.getParameter("xmjyfs") != null) {
			String tempStr = request.getParameter("xmjyfs");
			
			try {
				xmjyfs = Integer.parseInt(tempStr);
			} catch (NumberFormatException ex) {
				xmjyfs = 0;
			}
		} else {
			xmjyfs = 0;
		}
		if(!xmjyfs.equals(0)){
			getSbtzHQL+=" and f.xmjyfs="+xmjyfs.toString();
		}
		djlist = djBMga.getDjRecord(getSbtzHQL, pageObject, userbean,flag);
		
		request.setAttribute("pageObject", pageObject);
		return djlist;
		
		
	}

	/**
	 * 定保保养备件定保项目明细
	 */
	public ActionForward djxmmx(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		// Detail list for the djlist view, 500 per page, through getDjRecord.
		int pageSize = 500; // 每页最大记录数
		List djlist =this.getDjRecord(mapping, form, request, response, pageSize);
		request.setAttribute("djList", djlist);
		return mapping.findForward("djlist");
	}
	
	
	
	/**
	 * 查询项目
	 */
	public ActionForward view_b(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// With djhid, the item list of one record is rebuilt from the database; without it,
		// whatever djBlist holds in the session is shown. Either way the result is written back to
		// the session.
		PageObject pageObject = new PageObject();
		// Page 1 with size 5000 is set so the page has a pageObject; the items themselves are not
		// fetched through it.
		int pageSize = 5000; // 每页最大记录数
		Integer pagecurrnt = 1;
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
		String djHid;
		if (request.getParameter("djhid") != null) {
			try {
				djHid = request.getParameter("djhid");
			} catch (NumberFormatException ex) {
				djHid =  "";
			}
		} else {
			djHid ="";
		}

		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);
		// The current year and month are read once and compared with each item's next date below.
		Calendar calendar = Calendar.getInstance();
		int currYear = calendar.get(Calendar.YEAR);
		int currMonth = calendar.get(Calendar.MONTH) + 1;
		List<TempJydbB> djBlist=new ArrayList<TempJydbB>();
		
		if(!djHid.equals("")){	
			SbRhdbBManager djBMga = (SbRhdbBManager) SpringHelper.getBean("sbRhdbBManager");
			List blist=djBMga.getRecByHID(djHid);
			if(blist!=null&&blist.size()>0){
				Iterator it=blist.iterator();
				while(it.hasNext()){
					SbRhdbB tempbean=(SbRhdbB) it.next();
					// The stored item's fields are copied into a TempJydbB, but its own key
					// pkRhdbB is not carried over.
					TempJydbB djBbean=new TempJydbB();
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
					
					// alertflag is 1 when the next date is before now, 2 when it falls in the
					// current calendar month and year but has not passed, and 0 otherwise or when
					// there is no next date. For example, a date later this month gives 2, and one
					// in a past month gives 1.
					djBbean.setAlertflag(0);
					if(tempbean.getXmnextdate()!=null && calendar.getTime().after(tempbean.getXmnextdate())){
						djBbean.setAlertflag(1);
					}else if(tempbean.getXmnextdate()!=null){
						Calendar nextdate = Calendar.getInstance();
						nextdate.setTime(tempbean.getXmnextdate());
						int byear = nextdate.get(Calendar.YEAR);
						// Calendar.MONTH is zero-based, hence the +1 to line up with currMonth,
						// which was shifted the same way.
						int bmonth = nextdate.get(Calendar.MONTH) + 1;
						if ((currYear == byear) && (currMonth == bmonth)) {
							djBbean.setAlertflag(2);;
						}	
					}
					djBlist.add(djBbean);
				}
			}
		}else{
			HttpSession session = request.getSession();
			// Without djhid the list comes straight from the session, so items added with addsaveb
			// since add or edit are shown.
			djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist"); 
		}
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("djBlist", djBlist);
		HttpSession session = request.getSession();
		// Because the list is written back, a request with djhid replaces any unsaved session
		// items with the stored ones.
		session.setAttribute("djBlist", djBlist);
		request.setAttribute("from", funcname);
		return mapping.findForward("listb");
	}

	

	/**
	 * 保存
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Creates a new header and one detail per session item, which depends on add having put
		// djBlist in the session and addsaveb having filled it.
		SbRhdbHForm bForm = (SbRhdbHForm) form;
		SbRhdbHManager hMga=(SbRhdbHManager) SpringHelper.getBean("sbRhdbHManager");
		SbRhdbBManager bMga=(SbRhdbBManager) SpringHelper.getBean("sbRhdbBManager");
		BdIdfactoryManager idMga = null;	
		idMga=(BdIdfactoryManager) SpringHelper.getBean("bdIdfactoryManager");
		String djHID = "";
		// IdFactory.getID with the same prefix supplies the header key here and each detail key
		// below.
		djHID = IdFactory.getID("RhDB");
		//保存主档
		SbRhdbH hBean=new SbRhdbH();
		// Only the ids are set on the new BdUser and Sbsbtz objects given to the header.
		BdUser userbean=new BdUser();
		userbean.setUserid(currentUserid(request));
		Sbsbtz sbtzbean=new Sbsbtz();
		sbtzbean.setSbtzid(bForm.getSbtzid());
		hBean.setPkRhdbH(djHID);
		hBean.setBdUser(userbean);
		hBean.setBz(bForm.getBz());
		hBean.setSbsbtz(sbtzbean);
		// New and edited headers get flag 1; auditing sets 9 and unauditing sets 1 again.
		hBean.setFlag(1);
		// One timestamp serves as the header's ts and dbdate and as the ts of every detail saved
		// in this request.
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		hBean.setTs(ts);
		hBean.setDbdate(ts);
		// The header is written before its details, each of which points to it through setSbRhdbH.
		hMga.update(hBean);
		//取session中的保养项目
		List<TempJydbB> djBlist=new ArrayList<TempJydbB>();
		HttpSession session = request.getSession();
		djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist"); 
		Integer nrow=1;
		if(djBlist!=null&&djBlist.size()>0){
			Iterator it=djBlist.iterator();
			while(it.hasNext()){
				TempJydbB tempbean=(TempJydbB) it.next();
				SbRhdbB bBean=new SbRhdbB();
				bBean.setSbRhdbH(hBean);
				String djBID = "";
				djBID = IdFactory.getID("RhDB");
				bBean.setPkRhdbB(djBID);
				bBean.setXmbz(tempbean.getXmbz());
				bBean.setXmdw(tempbean.getXmdw());
				bBean.setXmname(tempbean.getXmname());
				bBean.setXmvalue(tempbean.getXmvalue());
				bBean.setXmwc(tempbean.getXmwc());
				bBean.setXmnextdate(tempbean.getXmnextdate());
				bBean.setXmprvdate(tempbean.getXmprvdate());
				// TempJydbB has no start date, so each new detail takes its xmprvdate as
				// xmstartdate.
				bBean.setXmstartdate(tempbean.getXmprvdate());
				bBean.setXmzq(tempbean.getXmzq());
				bBean.setXmjyff(tempbean.getXmjyff());
				bBean.setXmjyfs(tempbean.getXmjyfs());
				bBean.setTs(ts);
				//保存项目
				bMga.update(bBean);
				nrow+=1;
			}
		}
		
		List<TempJydbB> djBlist2=new ArrayList<TempJydbB>();
		// The session list is replaced by an empty one, so the items just saved are not carried
		// into the next form.
		session.setAttribute("djBlist", djBlist2);	
		// ServletUtil writes the response, which is why null is returned instead of a forward.
		ServletUtil.alertCloseRefreshParentRight(response,"保存成功!");
		return null;
	}
	/**
	 * 保存项目页面保存
	 */
	public ActionForward addsaveb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Turns the item form into a TempJydbB, converting both date strings with
		// getParaValueDate, and appends it to the session list; add or edit must have placed that
		// list in the session first.
		SbRhdbHForm bForm = (SbRhdbHForm) form;
		TempJydbB bBean = new TempJydbB();
		bBean.setXmbz(bForm.getXmbz());
		bBean.setXmdw(bForm.getXmdw());
		bBean.setXmname(bForm.getXmname());
		bBean.setXmvalue(bForm.getXmvalue());
		bBean.setXmwc(bForm.getXmwc());
		bBean.setXmnextdate(dataConvert.getParaValueDate(bForm.getXmnextdate()));
		bBean.setXmprvdate(dataConvert.getParaValueDate(bForm.getXmprvdate()));
		bBean.setXmzq(bForm.getXmzq());
		bBean.setXmjyff(bForm.getXmjyff());
		bBean.setXmjyfs(bForm.getXmjyfs());
		HttpSession session = request.getSession();
		List<TempJydbB> djBlist=new ArrayList<TempJydbB>();
		djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist"); 
		djBlist.add(bBean);
		session.setAttribute("djBlist", djBlist);	
		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
		
	}

	/**
	 * 修改保存
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The header is loaded by pkRhdbH and updated in place, then all of its stored details are
		// deleted and every session item is inserted again under a new key.
		SbRhdbHForm bForm = (SbRhdbHForm) form;
		SbRhdbHManager hMga=(SbRhdbHManager) SpringHelper.getBean("sbRhdbHManager");
		SbRhdbBManager bMga=(SbRhdbBManager) SpringHelper.getBean("sbRhdbBManager");
		BdIdfactoryManager idMga = null;	
		idMga=(BdIdfactoryManager) SpringHelper.getBean("bdIdfactoryManager");
		
		SbRhdbH hbean = null;
		if (bForm.getPkRhdbH() != null) {
			
			hbean = hMga.findById(bForm.getPkRhdbH().trim());
		}
		// A missing pkRhdbH or an unknown key stops here with an alert, before anything is
		// changed.
		if (hbean == null) {
			ServletUtil.alertClose(response, "保存时异常!");
			return null;
		}
		//保存主档
		BdUser userbean=new BdUser();
		userbean.setUserid(currentUserid(request));
		Sbsbtz sbtzbean=new Sbsbtz();
		sbtzbean.setSbtzid(bForm.getSbtzid());
		hbean.setBdUser(userbean);
		hbean.setBz(bForm.getBz());
		hbean.setSbsbtz(sbtzbean);
		hbean.setFlag(1);
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		hbean.setTs(ts);
		hbean.setDbdate(ts);
		// After the header update, deleRecByHID removes the old details, so an empty session list
		// leaves the record with no details.
		hMga.update(hbean);
		//删除原有明细
		bMga.deleRecByHID(bForm.getPkRhdbH().trim());
		//取session中的保养项目
		List<TempJydbB> djBlist=new ArrayList<TempJydbB>();
		HttpSession session = request.getSession();
		djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist"); 
		Integer nrow=1;
		if(djBlist!=null&&djBlist.size()>0){
			Iterator it=djBlist.iterator();
			while(it.hasNext()){
				TempJydbB tempbean=(TempJydbB) it.next();
				SbRhdbB bBean=new SbRhdbB();
				bBean.setSbRhdbH(hbean);
				String djBID = "";
				// Every detail gets a fresh key, so detail keys change on each edit save, and the
				// key that saveeditb stores in TempJydbB is not used here.
				djBID = IdFactory.getID("RhDB");
				bBean.setPkRhdbB(djBID);
				bBean.setXmbz(tempbean.getXmbz());
				bBean.setXmdw(tempbean.getXmdw());
				bBean.setXmname(tempbean.getXmname());
				bBean.setXmvalue(tempbean.getXmvalue());
				bBean.setXmwc(tempbean.getXmwc());
				bBean.setXmnextdate(tempbean.getXmnextdate());
				bBean.setXmprvdate(tempbean.getXmprvdate());
				bBean.setXmstartdate(tempbean.getXmprvdate());
				bBean.setXmzq(tempbean.getXmzq());
				bBean.setXmjyff(tempbean.getXmjyff());
				bBean.setXmjyfs(tempbean.getXmjyfs());
				bBean.setTs(ts);
				//保存项目
				bMga.update(bBean);
				nrow+=1;
			}
		}
		
		List<TempJydbB> djBlist2=new ArrayList<TempJydbB>();
		session.setAttribute("djBlist", djBlist2);	
		ServletUtil.alertCloseRefreshParentRight(response,"修改成功!");
		return null;
	}

	/**
	 * 审核
	 */
	public ActionForward auditing(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response) {
		// djhid names the header, and when it is absent the empty string is looked up.
		String sid;
		if (request.getParameter("djhid") != null) {
			sid = request.getParameter("djhid");
		} else {
			sid = "";
		}
		
		SbRhdbHManager hMga = (SbRhdbHManager) SpringHelper.getBean("sbRhdbHManager");
		SbRhdbH hbean = hMga.findById(sid);
		if (hbean == null) {
			ServletUtil.alertClose(response, "审核时异常，未找到要审核的单据!");
			return null;
		}
		// Only the flag changes, to 9 here and to 1 in unauditing, and the current value is not
		// checked first.
		hbean.setFlag(9);
		hMga.update(hbean);
		ServletUtil.alertCloseRefreshParentRight(response,"审核成功!");
		return null;
	}

	/**
	 * 弃审
	 */
	public ActionForward unauditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid;
		if (request.getParameter("djhid") != null) {
			sid = request.getParameter("djhid");
		} else {
			sid = "";
		}
		SbRhdbHManager hMga = (SbRhdbHManager) SpringHelper.getBean("sbRhdbHManager");
		SbRhdbH hbean = hMga.findById(sid);
		if (hbean == null) {
			ServletUtil.alertClose(response, "弃审时异常，未找到要弃审的单据!");
			return null;
		}
		hbean.setFlag(1);
		hMga.update(hbean);
		ServletUtil.alertCloseRefreshParentRight(response,"弃审成功!");
		return null;
	}

	/**
	 * 删除备件明细中的项目
	 */
	public ActionForward deleb(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		// rowid is 1-based: an absent or unparsable value selects the first item, and rowid 3
		// selects index 2.
		Integer rowid;
		if (request.getParameter("rowid") != null) {
			String tempStr = request.getParameter("rowid");
			try {
				rowid = Integer.parseInt(tempStr);
			} catch (NumberFormatException ex) {
				rowid = 1;
			}
		} else {
			rowid = 1;
		}
		HttpSession session = request.getSession();
		List<TempJydbB> djBlist=new ArrayList<TempJydbB>();
		djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist"); 
		TempJydbB delebean=null;
		// A missing list, or a rowid larger than the list, leaves delebean null and ends in the
		// alert.
		if (djBlist != null && djBlist.size() >= rowid) {
			delebean = djBlist.get(rowid - 1);
		}
		if (delebean == null) {
			ServletUtil.alertClose(response, "删除时异常！");
			return null;
		}
		// Later items move down one place, so row numbers shown before the delete only match again
		// after the item list is reloaded.
		djBlist.remove(delebean);
		session.setAttribute("djBlist", djBlist);
		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
	}
	
	/**
	 * 删除表头及其明细
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		String sid;
		if (request.getParameter("djhid") != null) {
			sid = request.getParameter("djhid");
		} else {
			sid = "";
		}
		SbRhdbHManager hMga = (SbRhdbHManager) SpringHelper.getBean("sbRhdbHManager");
		SbRhdbBManager bMga = (SbRhdbBManager) SpringHelper.getBean("sbRhdbBManager");
		// The two deletes run in a programmatic transaction from the transactions bean, so details
		// and header are removed together or not at all.
		PlatformTransactionManager txManager = (PlatformTransactionManager) SpringHelper.getBean("transactions");
		TransactionStatus status = txManager.getTransaction(new DefaultTransactionDefinition());
		List<String> li=new ArrayList<String>(1);
		li.add(new String(sid));
		try{
			// Details are deleted before the header they reference.
			bMga.deleRecByHID(sid);
			hMga.remove(li);
		}catch(Exception e){
			// Any exception rolls back both deletes and shows the exception message in the alert.
			txManager.rollback(status);
			ServletUtil.alertClose(response, "删除失败,原因："+e.getMessage());
			return null;
		}
		txManager.commit(status);
		ServletUtil.alertCloseRefreshParentRight(response,"删除成功!");
		return null;
	}
	
	/**
	 * 修改
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Loads a header for the edit view. Its items are copied into djBlist with the same
		// alertflag rule as view_b, replacing whatever the session held, and the form is filled
		// from the header and its equipment.
		this.getEvement(mapping, form, request, response, "0");
		String sid;
		if (request.getParameter("djhid") != null) {
			sid = request.getParameter("djhid");
		} else {
			sid = "";
		}
		SbRhdbHManager hMga = (SbRhdbHManager) SpringHelper.getBean("sbRhdbHManager");
		SbRhdbH hBean = hMga.findById(sid);
		if (hBean == null) {
			ServletUtil.alertClose(response, "未找到要修改的单据！");
			return null;
		}
		// 取明细
		Calendar calendar = Calendar.getInstance();
		int currYear = calendar.get(Calendar.YEAR);
		int currMonth = calendar.get(Calendar.MONTH) + 1;
		List<TempJydbB> djBlist=new ArrayList<TempJydbB>();
		
		if(!sid.equals("")){	
			SbRhdbBManager djBMga = (SbRhdbBManager) SpringHelper.getBean("sbRhdbBManager");
			List blist=djBMga.getRecByHID(sid);
			if(blist!=null&&blist.size()>0){
				Iterator it=blist.iterator();
				while(it.hasNext()){
					SbRhdbB tempbean=(SbRhdbB) it.next();
					TempJydbB djBbean=new TempJydbB();
					djBbean.setXmbz(tempbean.getXmbz());
					djBbean.setXmname(tempbean.getXmname());
					djBbean.setXmdw(tempbean.getXmdw());
					djBbean.setXmvalue(tempbean.getXmvalue());
					djBbean.setXmwc(tempbean.getXmwc());
					djBbean.setXmzq(tempbean.getXmzq());
					djBbean.setXmprvdate(tempbean.getXmprvdate());
					djBbean.setXmnextdate(tempbean.getXmnextdate());
					djBbean.setXmjyff(tempbean.getXmjyff());
					djBbean.setXmjyfs(tempbean.getXmjyfs());
					djBbean.setAlertflag(0);
					if(tempbean.getXmnextdate()!=null && calendar.getTime().after(tempbean.getXmnextdate())){
						djBbean.setAlertflag(1);
					}else if(tempbean.getXmnextdate()!=null){
						Calendar nextdate = Calendar.getInstance();
						nextdate.setTime(tempbean.getXmnextdate());
						int byear = nextdate.get(Calendar.YEAR);
						int bmonth = nextdate.get(Calendar.MONTH) + 1;
						if ((currYear == byear) && (currMonth == bmonth)) {
							djBbean.setAlertflag(2);;
						}	
					}
					
					djBlist.add(djBbean);
				}
			}
		}
		
		HttpSession session = request.getSession();
		// The list goes into the session, for later item edits and editsave, and into the request,
		// for this page.
		session.setAttribute("djBlist", djBlist);
		request.setAttribute("djBlist", djBlist);	
		//重新设定传入属性
		SbRhdbHForm bForm = (SbRhdbHForm) form;
		if (hBean.getBz() != null ) {
			bForm.setBz(hBean.getBz().trim());
		}
		bForm.setFlag(hBean.getFlag());
		bForm.setPkRhdbH(hBean.getPkRhdbH());
		// Equipment fields are copied to the form for display; tzcode and tzname are trimmed, the
		// others are not.
		bForm.setSbtzid(hBean.getSbsbtz().getSbtzid());
		if (hBean.getSbsbtz().getTzcode() != null ) {
			bForm.setTzcode(hBean.getSbsbtz().getTzcode().trim());
		}
		if (hBean.getSbsbtz().getTzname() != null ) {
			bForm.setTzname(hBean.getSbsbtz().getTzname().trim());
		}
		bForm.setTzggxh(hBean.getSbsbtz().getTzggxh());
		bForm.setTzazdd(hBean.getSbsbtz().getTzazdd());
		bForm.setDeptname(hBean.getSbsbtz().getBdDept().getDeName());
		bForm.setTznc(hBean.getSbsbtz().getTznc());

		request.setAttribute("from", "edit");
		return mapping.findForward("edit");
	}
	

	/**
	 * 修改项目
	 */
	public ActionForward editb(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		// Fills the item form from the session item at 1-based rowid, then forwards to the addb
		// view with from edit, reusing the add-item page.
		SbRhdbHForm bForm = (SbRhdbHForm) form;
		this.getEvement(mapping, form, request, response, "0");
		Integer rowid;
		if (request.getParameter("rowid") != null) {
			String tempStr = request.getParameter("rowid");
			try {
				rowid = Integer.parseInt(tempStr);
			} catch (NumberFormatException ex) {
				rowid = 1;
			}
		} else {
			rowid = 1;
		}
		HttpSession session = request.getSession();
		List<TempJydbB> djBlist=new ArrayList<TempJydbB>();
		djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist"); 
		TempJydbB editbean=null;
		if(djBlist!=null && djBlist.size()>=rowid){
			editbean=djBlist.get(rowid-1);
		}
		if(editbean==null) {
			ServletUtil.alertClose(response,"未找到要修改的信息！");
			return null;
		}
		if(editbean.getXmbz()!=null){
			bForm.setXmbz(editbean.getXmbz().trim());
		}
		if(editbean.getXmname()!=null){
			bForm.setXmname(editbean.getXmname().trim());
		}
		// rowid is kept in the form so that saveeditb can find the same item again.
		bForm.setRowid(rowid);
		
		if(editbean.getXmdw()!=null){
			bForm.setXmdw(editbean.getXmdw().trim());
		}
		bForm.setXmvalue(editbean.getXmvalue());
		bForm.setXmwc(editbean.getXmwc());	
		// Dates are turned back into strings for the form, the reverse of the getParaValueDate
		// calls in saveeditb.
		bForm.setXmnextdate(dataConvert.getParaValueDTOS(editbean.getXmnextdate()));
		bForm.setXmprvdate(dataConvert.getParaValueDTOS(editbean.getXmprvdate()));
		bForm.setXmzq(editbean.getXmzq());
		bForm.setPkRhdbB(editbean.getPkJydbB());
		if(editbean.getXmjyff()!=null){
			bForm.setXmjyff(editbean.getXmjyff().trim());
		}
		bForm.setXmjyfs(editbean.getXmjyfs());
		
		request.setAttribute("from", "edit");
		return mapping.findForward("addb");
	}
	/**
	 * 保存修改后项目
	 */
	public ActionForward saveeditb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbRhdbHForm bForm = (SbRhdbHForm) form;
		// rowid comes from the form filled by editb, not from a request parameter, and is 1-based
		// as in deleb.
		Integer rowid=bForm.getRowid();
		
		HttpSession session = request.getSession();
		List<TempJydbB> djBlist=new ArrayList<TempJydbB>();
		djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist"); 
		TempJydbB editbean=null;
		if(djBlist!=null && djBlist.size()>=rowid){
			editbean=djBlist.get(rowid-1);
		}
		if(editbean==null) {
			ServletUtil.alertClose(response,"未找到要修改的备件！");
			return null;
		}
		// The item is changed in place inside the session's list, so the setAttribute below stores
		// the same list object again.
		editbean.setXmbz(bForm.getXmbz());
		editbean.setXmname(bForm.getXmname());
		editbean.setXmdw(bForm.getXmdw());
		editbean.setXmvalue(bForm.getXmvalue());
		editbean.setXmwc(bForm.getXmwc());	
		editbean.setXmnextdate(dataConvert.getParaValueDate(bForm.getXmnextdate()));	
		editbean.setXmprvdate(dataConvert.getParaValueDate(bForm.getXmprvdate()));	
		editbean.setXmzq(bForm.getXmzq());
		editbean.setPkJydbB(bForm.getPkRhdbB());
		editbean.setXmjyff(bForm.getXmjyff());
		editbean.setXmjyfs(bForm.getXmjyfs());
		session.setAttribute("djBlist", djBlist);
		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
	}

	/**
	 * 取当前请求的登录用户id
	 */
	private String currentUserid(HttpServletRequest request) {
		// Relies on execute having confirmed that userid exists; the value is converted with
		// toString and trimmed.
		return request.getSession().getAttribute("userid").toString().trim();
	}

	/**
	 * 转换为XML属性值
	 */
	private static String xmlAttr(String s) {
		// null becomes the empty string, so optional fields can be passed without a check.
		if (s == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Escapes the five XML special characters, so a value can sit inside either quote
			// style; for example, a'b & c becomes a&apos;b &amp; c.
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '\'': sb.append("&apos;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
