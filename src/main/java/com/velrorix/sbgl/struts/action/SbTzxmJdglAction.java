/*
 * Struts action that manages the progress-node records (SbTzxmJdgl) of one project, keyed by
 * tzxmhid: listing, adding, editing the plan, recording actual progress and deleting. execute
 * checks the session login, copies request values into instance fields, then dispatches on the
 * method parameter to one handler, and the handlers read tzxmhid, userid, username and selfuncid
 * from those fields rather than from the request. Node codes form a hierarchy in two-character
 * steps, so a code of four or more characters is saved only when its parent code (the code minus
 * its last two characters) exists. Saves and deletes go through SbTzxmJdglManager, write the
 * response through ServletUtil and return null, so Struts does no forward.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.SbTzxmJdglManager;
import com.velrorix.sbgl.entity.SbTzxmJdgl;
import com.velrorix.sbgl.struts.form.SbTzxmJdglForm;
import com.velrorix.util.IdFactory;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;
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

public class SbTzxmJdglAction extends Action {
	/**
	 * Project id of the current request, taken from the tzxmhid parameter and null when that
	 * parameter is absent; view, addsave and editsave scope their queries and new records by it.
	 */
	String tzxmhid = "";

	private String userid;

	private String username = "";

	private String selfuncid;

	/**
	 * Page size from the pageSize parameter, falling back to 50 when it is missing or not an
	 * integer, e.g. "abc" gives 50.
	 */
	private Integer pagesize;

	/**
	 * Synchronized because Struts shares one action instance across requests and the fields above
	 * hold per-request values; each request sets them here, and its handler reads them before the
	 * lock is released.
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {		
		HttpSession session = request.getSession();
		// 检查是否登录
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		userid = session.getAttribute("userid").toString();
		username = session.getAttribute("username").toString();
		selfuncid = "";
		if (request.getParameter("selfuncid") != null) {
			selfuncid = request.getParameter("selfuncid");

		}
		request.setAttribute("selfuncid", selfuncid);
		if (request.getParameter("pageSize") != null) {
			try {
				pagesize = Integer.parseInt(request.getParameter("pageSize"));
			} catch (NumberFormatException ex) {
				pagesize = 50;
			}
		} else {
			pagesize = 50;
		}
		tzxmhid = request.getParameter("tzxmhid");
		request.setAttribute("tzxmhid", tzxmhid);
				
		String sOper = "";
		// A missing method parameter becomes "list", and any value not matched below, "list"
		// included, falls through to view.
		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}
		// Prepares a blank edit form for a new node; the new code is prefilled with the parent
		// code, e.g. parentCode "01" gives jdCode "01", and a missing parentCode leaves all three
		// fields empty.
		if (sOper.equals("add")) {
			request.setAttribute("from", "add");
			request.setAttribute("jdend", 1);
			SbTzxmJdglForm bForm = (SbTzxmJdglForm) form;

			getEvent(mapping, form, request, response);
			request.setAttribute("endFlag", 1);

			String parentCode = "";
			if (request.getParameter("parentCode") != null)
				parentCode = request.getParameter("parentCode");
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);

			bForm.setJdCode(parentCode);

			return mapping.findForward("edit");
		} else if (sOper.equals("save")) {
			return addsave(mapping, form, request, response);
		} else if (sOper.equals("edit")) {
			return edit(mapping, form, request, response);
		} else if (sOper.equals("editsave")) {
			return editsave(mapping, form, request, response);
		}else if (sOper.equals("jdedit")) {
			return jdedit(mapping, form, request, response);
		} else if (sOper.equals("jdeditsave")) {
			return jdeditsave(mapping, form, request, response);
		} else if (sOper.equals("dele")) {
			return dele(mapping, form, request, response);
		} else {
			return view(mapping, form, request, response);
		}
	}

	/**
	 * Puts all records returned by the manager bean into the parentList request attribute; it is
	 * called on the paths that forward to the edit page.
	 */
	private void getEvent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		SbTzxmJdglManager pubMga = (SbTzxmJdglManager) SpringHelper
				.getBean("bdBusimodeManager");
		List lFunc = pubMga.getAll();
		request.setAttribute("parentList", lFunc);
	}

	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbTzxmJdglManager jdglManager = (SbTzxmJdglManager) SpringHelper
				.getBean("sbTzxmJdglManager");
		// Lists the nodes of the project held in tzxmhid, so a request without tzxmhid passes null
		// to the manager.
		List lFunc = jdglManager.getRecordAll(tzxmhid);
		request.setAttribute("jdglList", lFunc);
		request.setAttribute("tzxmhid", tzxmhid);
		return mapping.findForward("list");
	}

	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbTzxmJdglForm funcForm = (SbTzxmJdglForm) form;
		SbTzxmJdglManager jdglManager = (SbTzxmJdglManager) SpringHelper
				.getBean("sbTzxmJdglManager");
		String JdCode = funcForm.getJdCode().trim();
		String JdName = funcForm.getJdName().trim();
		ActionMessages errors = new ActionMessages();
		
		// A code already used in the same project sends the user back to the edit page with the
		// error and the same from and jdend attributes that add sets.
		if (jdglManager.recordExistByCode(JdCode, tzxmhid)) {
			errors.add("corperror", new ActionMessage("public.recordexist",
					JdCode));
			saveErrors(request, errors);
			request.setAttribute("from", "add");
			request.setAttribute("jdend", 1);
			getEvent(mapping, form, request, response);
			return mapping.findForward("edit");
		}

		// 上级编码（去掉末两位）必须已存在
		if (JdCode.length() < 4
				|| jdglManager.recordExistByCode(JdCode.substring(
						0,
						JdCode.length() - 2
						), tzxmhid)) {
			
		} else {
			// Reached only when the code has four or more characters and its parent is missing,
			// e.g. "010203" needs "0102" to exist, while codes of up to three characters skip the
			// check.
			errors.add("corperror", new ActionMessage("error.systemerror",
					"上级编码" + JdCode.substring(0, JdCode.length() - 2) + "不存在"));
			saveErrors(request, errors);
			request.setAttribute("from", "add");
			request.setAttribute("jdend", 1);
			getEvent(mapping, form, request, response);
			return mapping.findForward("edit");
		}
		// 增加数据
		String djHID = "";
		djHID = IdFactory.getID("TZJD");
		SbTzxmJdgl func = new SbTzxmJdgl();
		func.setTzxmhid(tzxmhid);
		func.setJdglid(djHID);
		func.setJdCode(JdCode);
		func.setJdName(JdName);
		// A new node starts with jdend 1 and jdWcbz 1, and its fc flag is cleared below.
		func.setJdend(1);
		func.setJdWcbz(1);
		func.setJdWcqk(""); // jdedit reads it (trim) before any completion note is saved
		// The level is computed only after the project and code are set, because the manager
		// receives the whole entity.
		func.setJdlevel(jdglManager.getCurrentLevel(func));
		func.setJdJhEnd(dataConvert.getParaValueDate(funcForm.getJdJhEnd()));
		func.setJdJhStart(dataConvert.getParaValueDate(funcForm.getJdJhStart()));
		func.setDr((short) 0);
		func.setFc((short) 0);

		java.util.Date ts = new java.util.Date();
		ts.setTime(System.currentTimeMillis());
		func.setTs(ts);
		// The new code is passed as the key argument, which editsave fills with the code held
		// before the edit.
		jdglManager.update(func, JdCode);
		syslogManager.log(userid, username, selfuncid, "添加项目进度档案：" + JdName,
				request.getRemoteAddr());
		request.setAttribute("method", "save");
		// Null is returned because ServletUtil has already written the response.
		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbTzxmJdglForm funcForm = (SbTzxmJdglForm) form;
		SbTzxmJdglManager jdglManager = (SbTzxmJdglManager) SpringHelper
				.getBean("sbTzxmJdglManager");
		SbTzxmJdgl func = null;
		ActionMessages errors = new ActionMessages();
		if (funcForm.getJdglid() != null) {
			func = jdglManager.findById(funcForm.getJdglid());
		}
		// A missing id, or an id whose record has since been deleted, returns to the edit page
		// with an error instead of saving.
		if (funcForm.getJdglid() == null || func == null) {
			errors.add("corperror", new ActionMessage("error.systemerror",
					"你要修改的信息不存在，信息已被删除！"));
			saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return  mapping.findForward("edit");
		} else {
			
			// The duplicate check passes the record's own id along with the code, so the record
			// itself is not taken for a duplicate.
			if (jdglManager.recordExistByCodeId(funcForm.getJdCode(),
					funcForm.getJdglid(), tzxmhid)) {
				errors.add("corperror", new ActionMessage(
						"public.recordexist", funcForm.getJdCode()));
				saveErrors(request, errors);
				request.setAttribute("from", "edit");
				request.setAttribute("jdend", func.getJdend());
				getEvent(mapping, form, request, response);
				return mapping.findForward("edit");
			}
			
			// The stored code is read before setJdCode overwrites it, and it is passed to update
			// at the end as the key.
			String oldCode = func.getJdCode().trim();
			String JdCode = funcForm.getJdCode().trim();
			if (JdCode.length() < 4
					|| jdglManager.recordExistByCodeId(
							JdCode.substring(
									0,
									JdCode.length() - 2
									), 
							funcForm.getJdglid(), tzxmhid)) {
				
			} else {
				// Runs when the new code has four or more characters and recordExistByCodeId finds
				// no parent, e.g. editing to "0305" without a "03".
				errors.add("corperror", new ActionMessage(
						"error.systemerror",
						"上级编码"
								+ JdCode.substring(0, JdCode.length()
										- 2) + "不存在"));
				saveErrors(request, errors);
				request.setAttribute("from", "edit");
				request.setAttribute("jdend", func.getJdend());

				getEvent(mapping, form, request, response);
				return mapping.findForward("edit");
			}			
			func.setJdCode(funcForm.getJdCode());
			func.setJdName(funcForm.getJdName());
			func.setJdJhEnd(dataConvert.getParaValueDate(funcForm.getJdJhEnd()));
			func.setJdJhStart(dataConvert.getParaValueDate(funcForm.getJdJhStart()));			
			func.setJdlevel(jdglManager.getCurrentLevel(func));
			// For a node that is not an end node (jdend 0), fc becomes 1 only when the form asks
			// for 1 and getOprFc approves; otherwise it becomes 0. End nodes take the form's value
			// directly.
			if (func.getJdend() == 0) {
				// 不是末级节点，财务关联标志需要判断
				if (funcForm.getFc() == 1 && jdglManager.getOprFc(func)) {
					func.setFc((short) 1); // 需要赋值
				} else {
					func.setFc((short) 0); // 没有末级节点或者不需要关联
				}
			} else {
				func.setFc(funcForm.getFc());
			}
			java.util.Date ts = new java.util.Date();
			ts.setTime(System.currentTimeMillis());
			func.setTs(ts);

			jdglManager.update(func, oldCode);
			syslogManager.log(userid, username, selfuncid, "修改项目进度档案："
					+ funcForm.getJdName(), request.getRemoteAddr());
			ServletUtil.NoAlertCloseRefreshParent(response);
			return null;
		}

	}

	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if (request.getParameter("jdglid") != null) {
			sid = request.getParameter("jdglid");
		}
		SbTzxmJdglManager jdglManager = (SbTzxmJdglManager) SpringHelper
				.getBean("sbTzxmJdglManager");
		SbTzxmJdgl func = jdglManager.findById(sid);
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
			return null;
		}
		// remove takes a list of ids, so the single id is wrapped in a one-element list; the log
		// entry is written only after remove returns without an exception.
		List<String> li = new ArrayList<String>(1);
		li.add(new String(sid));
		try {
			jdglManager.remove(li);
			syslogManager.log(userid, username, selfuncid, "删除项目进度档案："
					+ func.getJdName(), request.getRemoteAddr());
		} catch (DaoException e) {
			// Either failure shows the exception message and closes the window without refreshing
			// the parent.
			ServletUtil.alertClose(response, e.getMessage());
			return null;
		} catch (RefrenceException e) {
			ServletUtil.alertClose(response, e.getMessage());
			return null;
		}

		ServletUtil.NoAlertCloseRefreshParent(response);
		return null;
	}

	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if (request.getParameter("jdglid") != null) {
			sid = request.getParameter("jdglid");
		}

		SbTzxmJdglManager jdglManager = (SbTzxmJdglManager) SpringHelper
				.getBean("sbTzxmJdglManager");
		SbTzxmJdgl func = jdglManager.findById(sid);
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，修改操作失败");
			return null;
		}

		SbTzxmJdglForm bForm = (SbTzxmJdglForm) form;
		bForm.setJdglid(func.getJdglid());
		bForm.setJdCode(func.getJdCode().trim());
		bForm.setJdName(func.getJdName().trim());
		
		bForm.setJdJhStart(dataConvert.getParaValueDTOS(func.getJdJhStart()));
		bForm.setJdJhEnd(dataConvert.getParaValueDTOS(func.getJdJhEnd()));
		bForm.setFc(func.getFc());

		String parentCode = "";
		// The parent code is the trimmed code minus its last two characters, e.g. "010203" gives
		// "0102", while a code of up to two characters gives "".
		if ((func.getJdCode().trim()).length() > 2) {
			parentCode = (func.getJdCode().trim()).substring(0,
					(func.getJdCode().trim()).length() - 2);
		}
		bForm.setParentId(parentCode);
		bForm.setParentCode(parentCode);
		// endFlag and jdend both carry the record's own jdend, where add sets them to 1.
		request.setAttribute("endFlag", func.getJdend());
		getEvent(mapping, form, request, response);
		request.setAttribute("from", "edit");
		request.setAttribute("jdend",func.getJdend());		
		return mapping.findForward("edit");
	}	
	
	/**
	 * Loads the planned dates together with the actual progress fields (jdWcbz, actual dates,
	 * jdWcqk) into the form for the jdedit page.
	 */
	public ActionForward jdedit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if (request.getParameter("jdglid") != null) {
			sid = request.getParameter("jdglid");
		}
		SbTzxmJdglManager jdglManager = (SbTzxmJdglManager) SpringHelper
				.getBean("sbTzxmJdglManager");
		SbTzxmJdgl func = jdglManager.findById(sid);
		if (func == null) {
			ServletUtil.alertCloseRefreshParent(response, "信息已不存在，修改操作失败");
			return null;
		}
		SbTzxmJdglForm bForm = (SbTzxmJdglForm) form;
		bForm.setJdglid(func.getJdglid());
		bForm.setJdCode(func.getJdCode().trim());
		bForm.setJdName(func.getJdName().trim());
		bForm.setJdJhStart(dataConvert.getParaValueDTOS(func.getJdJhStart()));
		bForm.setJdJhEnd(dataConvert.getParaValueDTOS(func.getJdJhEnd()));
		bForm.setJdWcbz(func.getJdWcbz());
		bForm.setJdSjStart(dataConvert.getParaValueDTOS(func.getJdSjStart()));		
		bForm.setJdSjEnd(dataConvert.getParaValueDTOS(func.getJdSjEnd()));
		bForm.setJdWcqk(func.getJdWcqk().trim());
		request.setAttribute("from", "jdedit");
		request.setAttribute("jdend",func.getJdend());		
		return mapping.findForward("jdedit");
	}
	
	public ActionForward jdeditsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbTzxmJdglForm funcForm = (SbTzxmJdglForm) form;
		SbTzxmJdglManager jdglManager = (SbTzxmJdglManager) SpringHelper
				.getBean("sbTzxmJdglManager");
		SbTzxmJdgl func = null;
		ActionMessages errors = new ActionMessages();
		if (funcForm.getJdglid() != null) {
			func = jdglManager.findById(funcForm.getJdglid());
		}
		// This error path forwards to the edit page without calling getEvent, so parentList is not
		// set on it.
		if (funcForm.getJdglid() == null || func == null) {
			errors.add("corperror", new ActionMessage("error.systemerror",
					"你要修改的信息不存在，信息已被删除！"));
			saveErrors(request, errors);
			return mapping.findForward("edit");
		} else {
			
			// Only the actual progress fields are copied; the code is unchanged, so its current
			// trimmed value serves as the key for update, and the level and fc are left as stored.
			func.setJdWcqk(funcForm.getJdWcqk());			
			func.setJdWcbz(funcForm.getJdWcbz());
			func.setJdSjEnd(dataConvert.getParaValueDate(funcForm.getJdSjEnd()));
			func.setJdSjStart(dataConvert.getParaValueDate(funcForm.getJdSjStart()));
			jdglManager.update(func, func.getJdCode().trim());
			ServletUtil.alertCloseRefreshParent(response, "保存成功!");
			return null;
		}

	}
}
