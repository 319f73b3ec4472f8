/*
 * Handles a tree of accident-cause category records: listing with paging and keyword search, an
 * add form and its save, an edit form and its save, and deletion, chosen by the "method" request
 * parameter. Each node's parent is the record whose code equals its own code minus the last two
 * characters. execute runs first on every request: it checks the session login, then stores the
 * paging values, user and function id in instance fields that the helper methods read afterwards.
 * Successful saves and deletes write their own close-and-refresh script to the response and return
 * null instead of forwarding.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdSgyytypeManager;
import com.velrorix.sbgl.entity.Bdsgyytype;
import com.velrorix.sbgl.struts.form.BdSgyytypeForm;
import com.velrorix.util.PageObject;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;
import com.velrorix.util.syslogManager;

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
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/***********************************************************************
 * 事故原因分类档案 action
 * 根据编码自动生成该节点层次
 ***********************************************************************/

public class BdSgyytypeAction extends Action {
	/**
	 * Paging values for the current request, set by execute and read by view. They live on the
	 * shared action instance, which is why execute is synchronized: otherwise another request
	 * could overwrite them before view reads them.
	 */
	private Integer pagecurrent, pagesize;
	/**
	 * Taken from the session in execute and written into each syslog entry by the save and delete
	 * paths.
	 */
	private String userid;
	private String username = "";
	/**
	 * Function id from the request, or empty; it is sent back to the page and passed to every
	 * syslog call.
	 */
	private String selfuncid;

	/**
	 * ******************************************************************
	 * execute:事故原因分类档案执行入口
	 * 
	 * @param request
	 *            Http请求
	 * @param response
	 *            Http响应
	 * @return 转向页面
	 ***********************************************************************/
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// getSession creates a session if none exists; a fresh one has no userid, so the request
		// goes to the login forward below.
		HttpSession session = request.getSession();

		//判断是否是已经登陆系统的用户，如果不是，则先登陆系统。
		if (session.getAttribute("userid") == null) {
			// Returns before any field is set, so no helper runs for a user who is not logged in.
			return mapping.findForward("unline");
		} else {
			//获得用户id
			userid = session.getAttribute("userid").toString();
			//获得用户名
			username = session.getAttribute("username").toString();
		}

		//设置功能号，方便syslog记录日志查询。
		selfuncid = "";
		// A missing selfuncid becomes an empty string, so the request attribute and log entries
		// never get null.
		if (request.getParameter("selfuncid") != null) {
			selfuncid = request.getParameter("selfuncid");
		}
		request.setAttribute("selfuncid", selfuncid);

		String sOper;
		//判断要做什么操作
		if (request.getParameter("method") != null) {
			// With no method parameter, the code runs the list view; any value not matched below
			// also ends in view.
			sOper = request.getParameter("method");
		} else
			sOper = "list";

		//设置操作到属性。
		request.setAttribute("method", sOper);

		//记录是当前页面。
		if (request.getParameter("pageCurrent") != null) {
			// A non-numeric pageCurrent such as "abc" falls back to page 1. Zero or negative
			// numbers are kept as given.
			try {
				pagecurrent = Integer.parseInt(request
						.getParameter("pageCurrent"));
			} catch (NumberFormatException ex) {
				pagecurrent = 1;
			}
		} else
			pagecurrent = 1;

		//每页行数。
		if (request.getParameter("pageSize") != null) {
			// A missing or non-numeric pageSize gives 50 rows; "20" gives 20.
			try {
				pagesize = Integer.parseInt(request.getParameter("pageSize"));
			} catch (NumberFormatException ex) {
				pagesize = 50;
			}
		} else
			pagesize = 50;

		//设置变量准备分页输出。
		request.setAttribute("pageCurrent", pagecurrent);

		//新增操作。
		if (sOper.equals("add")) {
			// The add form is prefilled, and no data is written here.
			request.setAttribute("from", "add");
			BdSgyytypeForm bForm = (BdSgyytypeForm) form;
			getEvent(mapping, form, request, response);
			// New records are always saved as leaf nodes, so the page is told the end flag is 1.
			request.setAttribute("endFlag", 1);//增加的时候只能为底层节点。
			String parentCode = "";
			if (request.getParameter("parentCode") != null)
				parentCode = request.getParameter("parentCode");
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);
			// The code field starts as the parent's code, so the user adds two more characters.
			// For example, parent 0102 gives a child such as 010201.
			bForm.setSgyytypecode(parentCode);// 默认找来的编码
			return mapping.findForward("bdsgyytypeadd");
		} else if (sOper.equals("save")) {
			request.setAttribute("from", "add");
			return addsave(mapping, form, request, response);
		} else if (sOper.equals("edit")) {
			request.setAttribute("from", "edit");
			return edit(mapping, form, request, response);
		} else if (sOper.equals("editsave")) {
			request.setAttribute("from", "edit");
			return editsave(mapping, form, request, response);
		} else if (sOper.equals("dele"))
			return dele(mapping, form, request, response);
		else
			return view(mapping, form, request, response);
	}
	/**
	 * Puts every record into the request as parentList. It is called before each forward to the
	 * add or edit page, error returns included, so the page always has the list again.
	 */
	private void getEvent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdSgyytypeManager pubMga = (BdSgyytypeManager) SpringHelper
				.getBean("bdSgyytypeManager");
		List lFunc = pubMga.getAll();

		request.setAttribute("parentList", lFunc);
	}

	/**
	 * ******************************************************************
	 * view:浏览事故原因分类档案
	 * 
	 * @param request
	 *            Http请求
	 * @param response
	 *            Http响应
	 * @return 转向页面
	 ***********************************************************************/
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Builds the paging request from the fields set in execute. The same object goes to the
		// query and then to the page as pageObject.
		PageObject pageObject = new PageObject();

		String keyword = request.getParameter("keyword");
		String key = request.getParameter("key");

		pageObject.setPageSize(pagesize); //每页的记录数
		pageObject.setPageCurrent(pagecurrent); //当前页
		BdSgyytypeManager bdSgyytypeManager = (BdSgyytypeManager) SpringHelper
				.getBean("bdSgyytypeManager"); //获得Spring注入的对象
		// key names the field to search and keyword the value; both are passed on as received,
		// null included, and echoed back to the page.
		List lCorp = bdSgyytypeManager.getRecByKey(key, keyword, pageObject); //获得记录

		request.setAttribute("pageObject", pageObject); //获得分页信息
		request.setAttribute("sgyytypeList", lCorp); //把记录放入结果中 
		request.setAttribute("keyword", keyword); //查询的关键字 
		request.setAttribute("key", key); //判断是基于哪个字段的key 
		//显示列表页面
		return mapping.findForward("bdsgyytypelist");
	}

	/**
	 * ******************************************************************
	 * addsave:增加事故原因分类档案保存入口
	 * 
	 * @param request
	 *            Http请求
	 * @param response
	 *            Http响应
	 * @return 转向页面
	 ***********************************************************************/
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Checks run in order: code unique, name unique, parent exists. The first failure saves
		// its message and returns to the add page, and later checks are skipped. The form must
		// supply non-null code and name, because both are trimmed.
		BdSgyytypeForm corpForm = (BdSgyytypeForm) form;

		BdSgyytypeManager bdSgyytypeManager = (BdSgyytypeManager) SpringHelper
				.getBean("bdSgyytypeManager");
		//获得录入的字段。

		String Sgyytypecode = corpForm.getSgyytypecode().trim();
		String Sgyytypename = corpForm.getSgyytypename().trim();
		//判断编码，名称是否存在。
		ActionMessages errors = new ActionMessages();
		if (bdSgyytypeManager.recordExistByCode(Sgyytypecode)) {
			errors.add("corperror", new ActionMessage("public.recordexist",
					Sgyytypecode));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdsgyytypeadd");
		}
		if (bdSgyytypeManager.recordExistByName(Sgyytypename)) {
			errors.add("nameerror", new ActionMessage("public.recordexist",
					Sgyytypename));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdsgyytypeadd");
		}
		// 判断上级节点是否存在
		if (Sgyytypecode.length()>=4&&!bdSgyytypeManager.recordExistByCode(Sgyytypecode.substring(0,
				Sgyytypecode.length() - 2))) {
			// Codes of four or more characters need an existing parent coded with the last two
			// characters removed. For example, 010203 needs 0102; a two-character code such as 01
			// is top level and skips the check.
			errors.add("corperror", new ActionMessage("error.systemerror",
					"上级编码" + Sgyytypecode.substring(0, Sgyytypecode.length() - 2)
				+ "不存在"));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdsgyytypeadd");
		}
		// The new record is a leaf (end flag 1) with dr and fc both 0. Its level comes from the
		// manager based on the code, and its timestamp is now.
		Bdsgyytype corp = new Bdsgyytype();
		corp.setSgyytypecode(Sgyytypecode);
		corp.setSgyytypename(Sgyytypename);
		corp.setSgyytypeend(1);
		corp.setSgyytypelevel(bdSgyytypeManager.getCurrentLevel(corp));
		corp.setDr((short) 0);
		corp.setFc((short)0);
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		corp.setTs(ts);
		bdSgyytypeManager.updateSgyytype(corp, Sgyytypecode);
		request.setAttribute("method", "save");
		syslogManager.log(userid, username, selfuncid, "添加事故原因分类档案："
				+ Sgyytypename, request.getRemoteAddr());
		// The response script closes the dialog and refreshes the parent page. Returning null
		// tells Struts not to forward.
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	/**
	 * ******************************************************************
	 * editsave:修改事故原因分类档案保存入口
	 * 
	 * @param request
	 *            Http请求
	 * @param response
	 *            Http响应
	 * @return 转向页面
	 ***********************************************************************/
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The edit form must carry the record id; without it, or if the record is gone, the edit
		// page comes back with an error.
		BdSgyytypeForm corpForm = (BdSgyytypeForm) form;

		Bdsgyytype Sgyytypebean = null;

		BdSgyytypeManager bdSgyytypeManager = (BdSgyytypeManager) SpringHelper
				.getBean("bdSgyytypeManager");
		if (corpForm.getSgyytypeid() != null)
			Sgyytypebean = bdSgyytypeManager.findById(corpForm.getSgyytypeid());

		ActionMessages errors = new ActionMessages();

		if (corpForm.getSgyytypeid() == null || Sgyytypebean == null) {
			errors.add("corperror", new ActionMessage("error.systemerror",
					"你要修改的信息不存在，可能已被其他用户删队！"));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdsgyytypeedit");
		}
		// The code may match only the record being edited. recordExistByCodeId is given the id so
		// that the record's own code is not counted as a duplicate.
		if (bdSgyytypeManager.recordExistByCodeId(corpForm.getSgyytypecode().trim(),
				corpForm.getSgyytypeid())) {
			errors.add("corperror", new ActionMessage("public.recordexist",
					corpForm.getSgyytypecode()));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdsgyytypeedit");
		}
		String oldCode = Sgyytypebean.getSgyytypecode().trim();
		//获得录入的字段。

		String Sgyytypecode = corpForm.getSgyytypecode().trim();
		// 判断上级节点是否存在
		if (Sgyytypecode.length()>=4&&!  bdSgyytypeManager.recordExistByCodeId(Sgyytypecode.substring(0,
				Sgyytypecode.length() - 2), corpForm.getSgyytypeid())) {
			// Same parent rule as in addsave: for a code of four or more characters, the code
			// minus its last two characters must exist. Here the check goes through
			// recordExistByCodeId with the current id.
			errors.add("corperror", new ActionMessage("error.systemerror",
					"上级编码"+ Sgyytypecode.substring(0, Sgyytypecode.length() - 2) +"不存在"));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdsgyytypeedit");
		}
		Sgyytypebean.setSgyytypecode(Sgyytypecode);
		Sgyytypebean.setSgyytypename(corpForm.getSgyytypename());

		Sgyytypebean.setSgyytypelevel(bdSgyytypeManager
				.getCurrentLevel(Sgyytypebean));
		// For a non-leaf (end flag 0), fc becomes 1 only when the form asks for 1 and getOprFc
		// agrees; otherwise it is 0. A leaf takes the form's fc directly, and the form's fc must
		// not be null.
		if(Sgyytypebean.getSgyytypeend().intValue()==0){
			if(corpForm.getFc().shortValue()==1&&bdSgyytypeManager.getOprFc(Sgyytypebean))
				Sgyytypebean.setFc((short)1);
			else Sgyytypebean.setFc((short)0);
		}
		else{
			Sgyytypebean.setFc(corpForm.getFc());
		}
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		// The timestamp is refreshed on every successful edit save.
		Sgyytypebean.setTs(ts);
		bdSgyytypeManager.updateSgyytype(Sgyytypebean, oldCode);

		syslogManager.log(userid, username, selfuncid, "修改事故原因分类档案："
				+ corpForm.getSgyytypename(), request.getRemoteAddr());
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	/**
	 * ******************************************************************
	 * dele:删除某个事故原因分类档案
	 * 
	 * @param request
	 *            Http请求
	 * @param response
	 *            Http响应
	 * @return 转向页面
	 ***********************************************************************/
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// A missing id becomes "", which fails to parse and reaches the same "no longer exists"
		// alert as a bad number.
		String sid;
		//判断是否有记录号。
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else
			sid = "";

		Integer id;
		try {
			//转换成整数 
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			// A missing or non-numeric id is rejected and nothing is deleted.
			ServletUtil
					.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}

		BdSgyytypeManager bdSgyytypeManager = (BdSgyytypeManager) SpringHelper
				.getBean("bdSgyytypeManager"); //获得注入的接口。
		// A record already removed by someone else gets the same alert, and nothing is deleted.
		Bdsgyytype func = bdSgyytypeManager.findById(id);
		if (func == null) {
			ServletUtil
					.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}

		// removeSgyytype takes a list of ids, so the single id is wrapped in a one-element list.
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id.intValue()));

		// The log entry is written only after removal succeeds. A DaoException or
		// RefrenceException shows its message and closes the window without refreshing the parent.
		try {
			bdSgyytypeManager.removeSgyytype(li);
			syslogManager.log(userid, username, selfuncid, "删除事故原因分类档案："
					+ func.getSgyytypename(), request.getRemoteAddr());
		} catch (DaoException e) {
			ServletUtil.alertClose(response,e.getMessage());
			return null;
		} catch (RefrenceException e) {
			ServletUtil.alertClose(response,e.getMessage());
			return null;
		}
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	/**
	 * ******************************************************************
	 * edit:修改事故原因分类档案入口
	 * 
	 * @param request
	 *            Http请求
	 * @param response
	 *            Http响应
	 * @return 转向页面
	 ***********************************************************************/
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// Loads one record into the form for editing. A missing or non-numeric id falls back to 1.
		BdSgyytypeForm SgyytypeForm = (BdSgyytypeForm) form;
		String sid;
		//判断是否输入了记录号。
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else
			sid = "1";

		Integer id;
		try {
			//把字符型转换成整数。
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = 1;
		}

		BdSgyytypeManager bdSgyytypeManager = (BdSgyytypeManager) SpringHelper
				.getBean("bdSgyytypeManager"); //获得注入对象

		//得到需要的信息
		Bdsgyytype corp = bdSgyytypeManager.findById(id);
		// If no record matches, the edit page is shown with the form as it arrived and without
		// endFlag or parentList.
		if (corp != null) {
			SgyytypeForm.setSgyytypecode(corp.getSgyytypecode().trim());
			SgyytypeForm.setSgyytypename(corp.getSgyytypename().trim());
			SgyytypeForm.setSgyytypeid(corp.getSgyytypeid());
			SgyytypeForm.setFc(corp.getFc());

			String parentCode = "";
			// The parent code is the stored code minus its last two characters when the code is
			// longer than two. For example, "0102" gives "01", and "01" gives "".
			if (corp.getSgyytypecode().trim().length() > 2)
				parentCode = corp.getSgyytypecode().trim().substring(0,corp.getSgyytypecode().trim().length() - 2);
			SgyytypeForm.setParentId(parentCode);
			SgyytypeForm.setParentCode(parentCode);
			// The record's own end flag tells the page whether it is a leaf; editsave uses the
			// same flag to decide how fc is set.
			request.setAttribute("endFlag", corp.getSgyytypeend());
			getEvent(mapping, form, request, response);

		}
		request.setAttribute("from", "edit");
		//显示页面
		return mapping.findForward("bdsgyytypeedit");
	}
}
