/*
 * Handles list, add-form, save, edit-form, edit-save and delete requests for the equipment type
 * records named in the log messages, choosing the handler from the "method" request parameter once
 * the session is known to hold a user id. Each handler looks up the manager bean from Spring on
 * every call and sets request attributes for the page it forwards to. Successful saves and deletes
 * write a syslog entry, then write a close-and-refresh script to the response and return null, so
 * Struts forwards nowhere. Codes form a tree: a code's parent is the same code without its last
 * two characters.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdTzsbtypeManager;
import com.velrorix.sbgl.entity.Bdtzsbtype;
import com.velrorix.sbgl.struts.form.BdTzsbTypeForm;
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

/**
 * Holds no fields, so each request works only with its own form, request attributes and session.
 */
public class BdTzsbTypeAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		// A session without "userid" goes to the "unline" forward before any parameter is read.
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		String userid = session.getAttribute("userid").toString();
		String username = session.getAttribute("username").toString();
		String sOper;
		String selfuncid = "";
		if (request.getParameter("selfuncid") != null) {
			selfuncid = request.getParameter("selfuncid");
		}
		// selfuncid is echoed into the request so the page can send it back, and the log calls
		// later read it again from the parameter.
		request.setAttribute("selfuncid", selfuncid);
		// A missing method means "list", and any value not matched below also ends in view.
		if (request.getParameter("method") != null){
			sOper = request.getParameter("method");
		}else{
			sOper = "list";			
		}
		request.setAttribute("method", sOper);
		Integer pagecurrent;
		Integer pagesize;
		if (request.getParameter("pageCurrent") != null) {
			try {
			    pagecurrent = Integer.parseInt(request.getParameter("pageCurrent"));
			}catch(NumberFormatException ex) {
				pagecurrent = 1;
			}
		}
		else {
			pagecurrent = 1;
		}
		if (request.getParameter("pageSize") != null) {
			try {
			    pagesize = Integer.parseInt(request.getParameter("pageSize"));
			}catch(NumberFormatException ex) {
				pagesize = 50;
			}
		}
		else {
			pagesize = 50;
		}
		// A non-numeric pageCurrent such as "abc" falls back to 1 here; view parses both paging
		// parameters again on its own.
		request.setAttribute("pageCurrent", pagecurrent);
		if (sOper.equals("add") == true) {
			request.setAttribute("from", "add");
		    // The add branch prefills parent id, parent code and the new code with the given
		    // parentCode, so parentCode "0102" opens the form with code "0102" for the user to
		    // extend.
		    BdTzsbTypeForm bForm = (BdTzsbTypeForm) form;
			getEvent(mapping, form, request, response);
			request.setAttribute("endFlag", 1);
			String parentCode = "";
			if (request.getParameter("parentCode") != null) {
				parentCode = request.getParameter("parentCode");
			}
			bForm.setParentId(parentCode);
			bForm.setParentCode(parentCode);
			bForm.setTzsbtypecode(parentCode);
			return mapping.findForward("bdtzsbtypeadd");
		}
		else if (sOper.equals("save") == true) {
			// "from" stays "add" so that a validation failure in addsave redisplays the page in
			// add mode.
			request.setAttribute("from", "add");
			return addsave(mapping, form, request, response);
		}
		else if (sOper.equals("edit") == true) {
			request.setAttribute("from", "edit");
			return edit(mapping, form, request, response);
		}
		else if (sOper.equals("editsave") == true) {
			request.setAttribute("from", "edit");
			return editsave(mapping, form, request, response);
		}
		else if (sOper.equals("dele") == true) {
			return dele(mapping, form, request, response);
		}
		else {
			return view(mapping, form, request, response);
		}
	}

	/**
	 * Returns "" when the session attribute is absent, so the log calls always get a string.
	 */
	private static String sessionValue(HttpServletRequest request, String name) {
		Object value = request.getSession().getAttribute(name);
		return value == null ? "" : value.toString();
	}

	private static String requestSelfuncid(HttpServletRequest request) {
		String value = request.getParameter("selfuncid");
		return value == null ? "" : value;
	}

	/**
	 * A missing or unparsable value gives the default: pageSize "x" with default 50 yields 50, and
	 * "20" yields 20.
	 */
	private static int intParam(HttpServletRequest request, String name, int defaultValue) {
		String value = request.getParameter(name);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException ex) {
			return defaultValue;
		}
	}

	/**
	 * Loads every record into "parentList" for the form's parent choice. Request attributes do not
	 * carry over between requests, so each path that redisplays the add or edit form calls this
	 * again.
	 */
	private void getEvent(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdTzsbtypeManager pubMga = (BdTzsbtypeManager)SpringHelper.getBean("bdTzsbtypeManager");
		List lFunc = pubMga.getAll();
		request.setAttribute("parentList", lFunc);
	}

	public ActionForward view(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,	HttpServletResponse response) {
		PageObject pageObject = new PageObject();
		// key and keyword are null when absent and go to getRecByKey unchanged, together with the
		// paging object.
		String keyword = request.getParameter("keyword");
		String key = request.getParameter("key");
		pageObject.setPageSize(intParam(request, "pageSize", 50));
		pageObject.setPageCurrent(intParam(request, "pageCurrent", 1));
        BdTzsbtypeManager bdTzsbtypeManager =(BdTzsbtypeManager)SpringHelper.getBean("bdTzsbtypeManager");
        List lCorp  = bdTzsbtypeManager.getRecByKey(key,keyword,pageObject);
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("tzsbtypeList", lCorp);
		request.setAttribute("keyword", keyword);
		request.setAttribute("key", key);
		return mapping.findForward("bdtzsbtypelist");
	}

	/**
	 * Runs three checks before saving: the code must be unused, the name must be unused, and the
	 * parent code must exist. Each failure returns to the add form with the error and a reloaded
	 * parentList. Code and name are trimmed before checking and storing.
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,	HttpServletResponse response) {
		BdTzsbTypeForm corpForm = (BdTzsbTypeForm) form;
        BdTzsbtypeManager bdTzsbtypeManager =(BdTzsbtypeManager)SpringHelper.getBean("bdTzsbtypeManager");
		String Tzsbtypecode = corpForm.getTzsbtypecode().trim();
		String Tzsbtypename = corpForm.getTzsbtypename().trim();		
		ActionMessages errors = new ActionMessages();
		if (bdTzsbtypeManager.recordExistByCode(Tzsbtypecode)) {
			errors.add("corperror", new ActionMessage("public.recordexist", Tzsbtypecode));
			this.saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdtzsbtypeadd");
		}
		if (bdTzsbtypeManager.recordExistByName(Tzsbtypename)) {
			errors.add("nameerror", new ActionMessage("public.recordexist", Tzsbtypename));
			this.saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdtzsbtypeadd");
		}
		// the parent code (code without its last two digits) must already exist
		if (Tzsbtypecode.length() >= 4
				&& !bdTzsbtypeManager.recordExistByCode(Tzsbtypecode
						.substring(0, Tzsbtypecode.length() - 2))) {
			// Codes shorter than four characters, such as "01", are top level and skip this check;
			// "010203" requires "0102" to exist.
			errors.add("corperror", new ActionMessage("error.systemerror", "上级编码" + Tzsbtypecode.substring(0, Tzsbtypecode.length() - 2) +"不存在"));
			this.saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdtzsbtypeadd");
		}
		Bdtzsbtype corp = new Bdtzsbtype();
		corp.setTzsbtypecode(Tzsbtypecode);
		corp.setTzsbtypename(Tzsbtypename);
		// New records get end value 1, the same endFlag value the add page receives.
		corp.setTzsbtypeend(1);
		// The level is computed from the record, so the code must be set first.
		corp.setTzsbtypelevel(bdTzsbtypeManager.getCurrentLevel(corp));
		corp.setDr((short)0);
		corp.setFc((short)0);
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		corp.setTs(ts);
		// The record's own code is passed as the old code, through the same update call editsave
		// uses.
		bdTzsbtypeManager.updateTzsbtype(corp, Tzsbtypecode);
		request.setAttribute("method", "save");
		syslogManager.log(sessionValue(request, "userid"), sessionValue(request, "username"), requestSelfuncid(request), "添加特种设备类型档案：" + Tzsbtypename, request.getRemoteAddr());
        // The response has already been written, so null stops any forward.
        ServletUtil.NoAlertCloseRefreshParent(response);
        return null;
	}

	/**
	 * Saves an edit only when the form carries an id and that record still exists; otherwise the
	 * edit form is shown with a "deleted" error.
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BdTzsbTypeForm corpForm = (BdTzsbTypeForm) form;
        BdTzsbtypeManager bdTzsbtypeManager =(BdTzsbtypeManager)SpringHelper.getBean("bdTzsbtypeManager");
		Bdtzsbtype Tzsbtypebean = null;
		ActionMessages errors = new ActionMessages();
		if (corpForm.getTzsbtypeid() != null) {
			Tzsbtypebean = bdTzsbtypeManager.findById(corpForm.getTzsbtypeid());
		}
		if (corpForm.getTzsbtypeid() != null && Tzsbtypebean != null) {
			// A true result rejects the code, with the record's id passed alongside it.
			if (bdTzsbtypeManager.recordExistByCodeId(corpForm.getTzsbtypecode().trim(),corpForm.getTzsbtypeid())) { 
				errors.add("corperror", new ActionMessage("public.recordexist", corpForm.getTzsbtypecode()));
				this.saveErrors(request, errors);
				getEvent(mapping, form, request, response);
				return mapping.findForward("bdtzsbtypeedit");
			}
            // The stored code is kept before the bean is overwritten, because updateTzsbtype at
            // the end needs the previous code.
            String oldCode = Tzsbtypebean.getTzsbtypecode().trim();
            String Tzsbtypecode = corpForm.getTzsbtypecode().trim();
            // The same two-character parent rule as in addsave, checked here through the id-aware
            // lookup.
            if (Tzsbtypecode.length() >= 4
                    && !bdTzsbtypeManager.recordExistByCodeId(Tzsbtypecode.substring(0, Tzsbtypecode.length() - 2),corpForm.getTzsbtypeid())) {
                errors.add("corperror", new ActionMessage("error.systemerror", "上级编码" + Tzsbtypecode.substring(0, Tzsbtypecode.length() - 2) +"不存在"));
                this.saveErrors(request, errors);
                getEvent(mapping, form, request, response);
                return mapping.findForward("bdtzsbtypeedit");
            }
            Tzsbtypebean.setTzsbtypecode(Tzsbtypecode);
            Tzsbtypebean.setTzsbtypename(corpForm.getTzsbtypename());
            // The level is recomputed after the new code is set, because the code may have moved
            // under a different parent.
            Tzsbtypebean.setTzsbtypelevel(bdTzsbtypeManager.getCurrentLevel(Tzsbtypebean));
            // When the stored end value is 0, fc becomes 1 only if the form asks for 1 and
            // getOprFc allows it, and is 0 otherwise; any other end value copies the form's fc
            // directly.
            if (Tzsbtypebean.getTzsbtypeend().intValue() == 0) {
                if (corpForm.getFc().shortValue() == 1
                        && bdTzsbtypeManager.getOprFc(Tzsbtypebean)) {
                    Tzsbtypebean.setFc((short)1);
                }
                else {
                    Tzsbtypebean.setFc((short) 0);
                }
            }
            else {
                Tzsbtypebean.setFc(corpForm.getFc());
            }
            Date ts = new Date();
            ts.setTime(System.currentTimeMillis());
            Tzsbtypebean.setTs(ts);
            bdTzsbtypeManager.updateTzsbtype(Tzsbtypebean, oldCode);
            // The log records the form's untrimmed name, while the code was trimmed.
            syslogManager.log(sessionValue(request, "userid"), sessionValue(request, "username"), requestSelfuncid(request), "修改特种设备类型档案：" + corpForm.getTzsbtypename(), request.getRemoteAddr());
            ServletUtil.NoAlertCloseRefreshParent(response);
            return null;
		}
		else { 
			errors.add("corperror", new ActionMessage("error.systemerror","你要修改的信息不存在，信息已被删除！"));
			this.saveErrors(request, errors);
			getEvent(mapping, form, request, response);
			return mapping.findForward("bdtzsbtypeedit");
		}
	}

	/**
	 * A missing id, a non-numeric id and an id with no record all show the same alert and refresh
	 * the parent.
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,	HttpServletResponse response) {
		Integer id ;
		String sid;
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		}
		else {
			// A missing id, like a non-numeric one below, deletes nothing.
			ServletUtil.alertCloseRefreshParent(response,"信息已不存在，删除操作失败") ;
			return null ;
		}
		try {
			id = Integer.parseInt(sid);
		}catch(NumberFormatException ex) {
			ServletUtil.alertCloseRefreshParent(response,"信息已不存在，删除操作失败") ;
			return null ;
		}
        BdTzsbtypeManager bdTzsbtypeManager =(BdTzsbtypeManager)SpringHelper.getBean("bdTzsbtypeManager");
        Bdtzsbtype func = bdTzsbtypeManager.findById(id);
        if (func == null) {
            ServletUtil.alertCloseRefreshParent(response,"信息已不存在，删除操作失败") ;
            return null ;
        }
        // The manager takes a list of ids, so the single id is wrapped in a one-element list.
        List<Integer> li = new ArrayList<Integer>(1);
        li.add(new Integer(id));
        try {
        	bdTzsbtypeManager.removeTzsbtype(li);
        	// The log entry is written only after removeTzsbtype returns without throwing.
        	syslogManager.log(sessionValue(request, "userid"), sessionValue(request, "username"), requestSelfuncid(request), "删除特种设备类型档案：" + func.getTzsbtypename(), request.getRemoteAddr());
        }catch(DaoException e) {
        	// Either failure shows its message and closes without refreshing the parent, and
        	// nothing is logged.
        	ServletUtil.alertClose(response,e.getMessage()) ;
        	return null ;
        }catch(RefrenceException e) {
        	ServletUtil.alertClose(response,e.getMessage()) ;
        	return null ;
        }
        ServletUtil.NoAlertCloseRefreshParent(response);
        return null;
	}


	/**
	 * Fills the form from the stored record and forwards to the edit page.
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,	HttpServletResponse response) {
		BdTzsbTypeForm TzsbTypeForm = (BdTzsbTypeForm) form;
		Integer id ;
		String sid;
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		}
		else {
			// A missing or non-numeric id falls back to id 1 rather than failing.
			sid = "1" ;
		}
		try {
			id = Integer.parseInt(sid);
		}catch(NumberFormatException ex) {
			id = 1 ;
		}
        BdTzsbtypeManager bdTzsbtypeManager =(BdTzsbtypeManager)SpringHelper.getBean("bdTzsbtypeManager");
		Bdtzsbtype corp = bdTzsbtypeManager.findById(id);
		// When no record matches, the edit page is still shown, with the form unchanged and no
		// parentList or endFlag.
		if(corp != null) {
			TzsbTypeForm.setTzsbtypecode((corp.getTzsbtypecode().trim()));
			TzsbTypeForm.setTzsbtypename(corp.getTzsbtypename().trim());
			TzsbTypeForm.setTzsbtypeid(corp.getTzsbtypeid());
		    TzsbTypeForm.setFc(corp.getFc());
		    String parentCode ="";
		    // The parent is the code minus its last two characters: "0102" gives "01", while "01"
		    // or shorter gives "".
		    if (corp.getTzsbtypecode().trim().length()>2) {
			 parentCode = corp.getTzsbtypecode().trim().substring(0,corp.getTzsbtypecode().trim().length()-2);           	
		    }
		    TzsbTypeForm.setParentId(parentCode);
			TzsbTypeForm.setParentCode(parentCode);
			// endFlag comes from the stored end value, which editsave's fc handling also depends
			// on.
			request.setAttribute("endFlag", corp.getTzsbtypeend());
			getEvent(mapping, form, request, response);
		}
		request.setAttribute("from", "edit");
		return mapping.findForward("bdtzsbtypeedit");
	}
}
