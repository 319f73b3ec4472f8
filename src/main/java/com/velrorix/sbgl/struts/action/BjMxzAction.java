/*
 * Struts action that serves the query and analysis pages for spare-part documents. execute first
 * rejects requests with no session user. It then normalizes the class id and page number into
 * instance fields and request attributes, and dispatches on the "method" parameter. The into*
 * handlers call setEventment to load the class tree plus the user's department and corporation
 * lists, then forward to a main page. The get* handlers read filter parameters, ask BjDocManager
 * for a list and forward to a list view. Because userid, bjclassid and pagecurrent live on the
 * shared action instance, execute is synchronized so only one request on this instance sets and
 * reads them at a time.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.BjClassManager;
import com.velrorix.sbgl.business.BjDocManager;
import com.velrorix.sbgl.entity.Bjdoc;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BjMxzAction extends Action {
	/**
	 * Set by execute from the session before dispatch, and read later by setEventment, so any
	 * handler that loads user data depends on execute having run first.
	 */
	private String userid = null;
	private Integer bjclassid = null;//部件类型ID
	private Integer pagecurrent;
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
		// Stops unauthenticated requests before any parameter is read; it also guarantees the
		// later toString() on the "userid" attribute has a non-null value.
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		
		// A missing or non-numeric bjclassid becomes 0, e.g. "abc" -> 0; the value is published as
		// the "bjclassid" attribute for every page.
		if (request.getParameter("bjclassid") != null) {
			try {
				bjclassid = Integer.parseInt(request.getParameter("bjclassid"));
			} catch (NumberFormatException ex) {
				bjclassid = 0;
			}
		} else {
			bjclassid = 0;
		}

		// pageCurrent falls back to 1 when absent or unparsable, e.g. "x" -> 1; a numeric value
		// such as "-3" passes through unchanged.
		if (request.getParameter("pageCurrent") != null) {
			try {
				pagecurrent = Integer.parseInt(request
						.getParameter("pageCurrent"));
			} catch (NumberFormatException ex) {
				pagecurrent = 1;
			}
		} else {
			pagecurrent = 1;
		}
		request.setAttribute("pageCurrent", pagecurrent);
		
		// operate and from are echoed raw, so the page may receive null for either.
		request.setAttribute("operate", request.getParameter("operate"));
		
		request.setAttribute("from", request.getParameter("from"));
		
		request.setAttribute("bjclassid", bjclassid);
		
		// 当前登陆用户标识
		userid = session.getAttribute("userid").toString().trim();
		String sOper;
		// With no method the value "list" matches no branch below and falls to the final else, so
		// it behaves like intomxz, as does any unrecognized value.
		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}
		request.setAttribute("method", sOper);
		// Matching uses equals, so method names are case-sensitive: "GetZz" would fall through to
		// intoMxz.
		if (sOper.equals("getzz")) {
			return getZz(mapping, form, request, response);
		} else if (sOper.equals("intozz")) {
			return intoZz(mapping, form, request, response);
		} else if (sOper.equals("intodwfx")) {
			return intoDwfx(mapping, form, request, response);
		}else if (sOper.equals("intocjfx")) {
			return intoCjfx(mapping, form, request, response);
		}else if (sOper.equals("intosbfx")) {
			return intoSbfx(mapping, form, request, response);
		}else if (sOper.equals("getsbfx")) {
			return getSbfx(mapping, form, request, response);
		}else if (sOper.equals("getbjkcmx")) {
			return getAllKc(mapping, form, request, response);
		}else if (sOper.equals("getdwfx")) {
			return getDwfx(mapping, form, request, response);
		}else if (sOper.equals("getcjfx")) {
			return getCjfx(mapping, form, request, response);
		}else if (sOper.equals("getmxz")) {
			return getMxz(mapping, form, request, response);
		}else if (sOper.equals("intomxz")) {
			return intoMxz(mapping, form, request, response);
		} else {
			return intoMxz(mapping, form, request, response);
		}
		
	}
	/**
	 * 进入mxz主页面
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward intoMxz(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Every into* handler passes fcbz "1" to setEventment and differs only in the forward
		// name.
		this.setEventment(mapping, form, request, response, "1");
		return mapping.findForward("mxzmain");
	}
	
	/**
	 * 设置公共数据
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @param fcbz
	 */
	private void setEventment(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,String fcbz) {
		// 设置树结构
		BjClassManager bjClassManager = (BjClassManager) SpringHelper
				.getBean("bjClassManager");
		// The class tree is loaded the same way for every main page.
		List treelist = bjClassManager.getTree();
		request.setAttribute("treeList", treelist);
		
		BdUserManager bdUserManager = (BdUserManager) SpringHelper .getBean("bdUserManager");
		// The chain that follows needs the logged-in user to have a department that belongs to a
		// corporation.
		BdUser userbean = bdUserManager.findByID(userid);
		// Departments are requested for the user's own corporation id, with the Short 80 and fcbz
		// forwarded unchanged.
		List deptList = bdUserManager.getOprDeptList(userbean, userbean.getBdDept().getBdCorp().getCorpid(), new Short("80"),fcbz);
		request.setAttribute("deptList", deptList);
		// Corporations use the same Short and fcbz as the department list, so both lists stay
		// consistent for one page.
		List corpList = bdUserManager.getOprCorpList(userbean,new Short("80"),fcbz);
		request.setAttribute("corpList", corpList);
	}
	/**
	 * 进入zz主页面
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward intoZz(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		this.setEventment(mapping, form, request, response, "1");
		return mapping.findForward("zzmain");
	}
	
	/**
	 * 单位信息分析
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward intoDwfx(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		this.setEventment(mapping, form, request, response, "1");
		return mapping.findForward("dwfxmain");
	}
	
	/**
	 * 厂家信息分析
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward intoCjfx(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		this.setEventment(mapping, form, request, response, "1");
		return mapping.findForward("cjfxmain");
	}
	/**
	 * 进入sbfx主页面
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward intoSbfx(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		this.setEventment(mapping, form, request, response, "1");
		return mapping.findForward("sbfxmain");
	}
	/**
	 * 查询zz列表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward getZz(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
			BjDocManager docMga = (BjDocManager) SpringHelper
						.getBean("bjDocManager");
			String deptid=request.getParameter("deptid");
			// dataConvert.getParaValueInt converts the raw parameter; the result goes straight to
			// the manager.
			Integer bjdocid=dataConvert.getParaValueInt(request
						.getParameter("bjdocid"));

			// This local shadows the field: getZz re-reads bjclassid through dataConvert rather
			// than using execute's 0 default, while the "bjclassid" attribute still carries
			// execute's value.
			Integer bjclassid=dataConvert.getParaValueInt(request
							.getParameter("bjclassid"));
			// An absent starttime reaches the manager as the string "0"; a supplied value is only
			// trimmed, not validated as a date.
			String starttime="0";
			if (request.getParameter("starttime") != null) {
				try {
						starttime = request.getParameter("starttime").trim();
				} catch (NumberFormatException e) {
				}
			} 
			String endtime="0";
			if (request.getParameter("endtime") != null) {
				try {
					endtime = request.getParameter("endtime").trim();
				} catch (NumberFormatException e) {
				}
			}

			List zzlist=docMga.getZz(deptid, bjclassid, bjdocid, starttime, endtime);
			// deptid and both times are echoed so the list page can redisplay the filter it was
			// built from.
			request.setAttribute("deptid", deptid);

			request.setAttribute("starttime", starttime);
			request.setAttribute("endtime", endtime);
			request.setAttribute("zzList", zzlist);
			return mapping.findForward("zzlist");
	}
	
	/**
	 * 查询mxz列表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward getMxz(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		BjDocManager docMga = (BjDocManager) SpringHelper
					.getBean("bjDocManager");
		// Unlike getZz there is no class filter here, and the filters are not echoed back as
		// attributes.
		String deptid=request.getParameter("deptid");
		Integer bjdocid=dataConvert.getParaValueInt(request
					.getParameter("bjdocid"));

		// Same "0" default and trimming as in getZz.
		String starttime="0";
		if (request.getParameter("starttime") != null) {
			try {
					starttime = request.getParameter("starttime").trim();
			} catch (NumberFormatException e) {
			}
		} 
		String endtime="0";
		if (request.getParameter("endtime") != null) {
			try {
				endtime = request.getParameter("endtime").trim();
			} catch (NumberFormatException e) {
			}
		}

		List mxzlist=docMga.getMxz(deptid,bjdocid, starttime, endtime);
		request.setAttribute("mxzList", mxzlist);
		return mapping.findForward("mxzlist");
	}
	
	/**
	 * 厂家分析
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward getCjfx(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {		
		BjDocManager docMga = (BjDocManager) SpringHelper
					.getBean("bjDocManager");
		String deptid=request.getParameter("deptid");
		// alerttype is converted with dataConvert and passed along with the raw deptid.
		Integer alerttype=dataConvert.getParaValueInt(request
				.getParameter("alerttype"));
		
		List cjfxlist=docMga.getCjfx(deptid,alerttype);
		request.setAttribute("cjfxList", cjfxlist);
		return mapping.findForward("cjfxlist");
	}
	/**
	 * 单位分析
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward getDwfx(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		BjDocManager docMga = (BjDocManager) SpringHelper
					.getBean("bjDocManager");
		// Filters by corpid rather than deptid, yet stores the result under "cjfxList" like
		// getCjfx, so the dwfx list page reads that key.
		String corpid=request.getParameter("corpid");
		Integer alerttype=dataConvert.getParaValueInt(request
				.getParameter("alerttype"));
		
		List cjfxlist=docMga.getDwfx(corpid,alerttype);
		request.setAttribute("cjfxList", cjfxlist);
		return mapping.findForward("dwfxlist");
	}
	
	/**
	 * 查询sbfx列表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward getSbfx(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		BjDocManager docMga = (BjDocManager) SpringHelper
					.getBean("bjDocManager");
		String deptid=request.getParameter("deptid");
		// Only deptid filters this query, and the result is also stored as "cjfxList".
		List cjfxlist=docMga.getSbfx(deptid);
		request.setAttribute("cjfxList", cjfxlist);
		return mapping.findForward("sbfxlist");
	}
	
	
	/**
	 * 查询备件的所有kc记录及备件档案
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward getAllKc(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// 创建部件管理业务对象
		BjDocManager docMga = (BjDocManager) SpringHelper
					.getBean("bjDocManager");
		// The same converted bjdocid drives both the record list and the document lookup below.
		Integer bjdocid=dataConvert.getParaValueInt(request
				.getParameter("bjdocid"));
		List cjfxlist=docMga.getAllKc(bjdocid);
		request.setAttribute("allkcList", cjfxlist);
		
		BjDocManager bjDocManager = (BjDocManager) SpringHelper .getBean("bjDocManager");
		// The document bean is exposed beside the list so the page can show its header data.
		Bjdoc bn = bjDocManager.findById(bjdocid);
		request.setAttribute("bjdocbean", bn);
		
		
		return mapping.findForward("allkclist");
	}




}
