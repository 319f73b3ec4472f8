/*
 * Struts action that lists, adds, edits and deletes hierarchical ABC classification records, where
 * a record's parent code is its own code minus the last two characters. execute rejects requests
 * with no userid in the session and reads paging and function-id parameters into instance fields.
 * It then dispatches on the "method" parameter to one handler. The handlers read those fields, so
 * they depend on execute having set them for the current request. List and form pages are returned
 * as forwards; save, edit-save and delete write a script response through ServletUtil and return
 * null.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdAbcManager;
import com.velrorix.sbgl.entity.Bdabc;
import com.velrorix.sbgl.struts.form.BdAbcForm;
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

public class BdAbcAction extends Action {

    /**
     * Per-request values held on the shared Action instance: execute assigns them on every call,
     * view uses the paging pair, and the saving and deleting handlers pass userid, username and
     * selfuncid to syslogManager.log.
     */
    private Integer pagecurrent;
    private Integer pagesize;
    private String selfuncid;
    private String userid;
    private String username = "";

    /**
     * Method execute
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     */
    public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        String sOper;
        HttpSession session = request.getSession(); 
        // Without a userid in the session the request goes to the "unline" forward and nothing
        // else runs; username is read only once userid is known to be present.
        if (session.getAttribute("userid") == null) {
            return mapping.findForward("unline");
        } else {
            userid = session.getAttribute("userid").toString();
            username = session.getAttribute("username").toString();
        }

        // A missing method parameter means "list", and any value not matched below also falls
        // through to view.
        if (request.getParameter("method") != null) {
            sOper = request.getParameter("method");
        } else {
            sOper = "list";
        }

        request.setAttribute("method", sOper);

        // Paging defaults: an absent or non-numeric pageCurrent (for example "abc") becomes 1, and
        // pageSize likewise becomes 50; numeric values, including zero or negatives, are kept as
        // given.
        if (request.getParameter("pageCurrent") != null) {
            try{
                pagecurrent = Integer
                .parseInt(request.getParameter("pageCurrent"));
            } catch (NumberFormatException ex) {
                pagecurrent = 1;
            }
        } else {
            pagecurrent = 1;
        }
        if (request.getParameter("pageSize") != null) {
            try{
                pagesize = Integer.parseInt(request.getParameter("pageSize"));
            } catch (NumberFormatException ex) {
                pagesize = 50;
            }
        } else {
            pagesize = 50;
        }       
        /* 读取功能码 */
        selfuncid = "";
        if (request.getParameter("selfuncid") != null) {
            selfuncid = request.getParameter("selfuncid");
        }
        // selfuncid is echoed to the page and also recorded as the function id in each system log
        // entry.
        request.setAttribute("selfuncid", selfuncid);
        request.setAttribute("pageCurrent", pagecurrent);
        // The add form is pre-filled from the tree: with parentCode "01", parentId, parentCode and
        // abccode all start as "01", so the user extends it to a child such as "0103"; endFlag 1
        // marks the new record as a leaf.
        if (sOper.equals("add")) {
            request.setAttribute("from", "add");
            BdAbcForm bForm = (BdAbcForm) form;
            getEvent(mapping, form, request, response);
            request.setAttribute("endFlag", 1);
            //从树形菜单上获得上级code，并且将其作为该对象的parentId
            String parentCode = ""; 
            if (request.getParameter("parentCode") != null){
                parentCode = request.getParameter("parentCode");
            }            
            bForm.setParentId(parentCode);
            bForm.setParentCode(parentCode);
            bForm.setAbccode(parentCode);
            return mapping.findForward("bdabcadd");
        } else if (sOper.equals("save")) {
            // "from" tells the shared form pages which mode to show again if validation fails.
            request.setAttribute("from", "add");
            return addsave(mapping, form, request, response);
        } else if (sOper.equals("edit")) {
            request.setAttribute("from", "edit");
            return edit(mapping, form, request, response);
        } else if (sOper.equals("editsave")) {
            request.setAttribute("from", "edit");
            return editsave(mapping, form, request, response);
        } else if (sOper.equals("dele")) {
            return dele(mapping, form, request, response);
        } else {
            return view(mapping, form, request, response);
        }
    }

    /**
     * 获得所有的ABC分类信息,用来做下拉
     * 
     * @param mapping
     *            ActionMapping
     * @param form
     *            ActionForm
     * @param request
     *            HttpServletRequest
     * @param response
     *            HttpServletResponse
     */
    private void getEvent(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Loads every record for the parent drop-down; each path that renders the add or edit page
        // calls this first, including the error returns.
        BdAbcManager pubMga = (BdAbcManager) SpringHelper.getBean("bdAbcManager");
        List lFunc = pubMga.getAll();
        request.setAttribute("parentList", lFunc);
    }

    /**
     * 显示列表
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward view(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // 定义AbcManage对象，进行对象操作
        PageObject pageObject = new PageObject();
        String keyword = request.getParameter("keyword");
        String key = request.getParameter("key");

        // The PageObject carries the page size and current page into getRecByKey and is then
        // exposed to the list page; key and keyword may be null and are passed on unchanged.
        pageObject.setPageSize(pagesize);
        pageObject.setPageCurrent(pagecurrent);
        BdAbcManager bdAbcManager = (BdAbcManager) SpringHelper.getBean("bdAbcManager");
        List lCorp = bdAbcManager.getRecByKey(key, keyword, pageObject);

        request.setAttribute("pageObject", pageObject);
        request.setAttribute("abcList", lCorp);
        request.setAttribute("keyword", keyword);
        request.setAttribute("key", key);
        return mapping.findForward("bdabclist");
    }
    /**
     * 向界面上添加信息
     * 
     * @param mapping
     *            ActionMapping
     * @param form
     *            ActionForm
     * @param request
     *            HttpServletRequest
     * @param response
     *            HttpServletResponse
     * @return ActionForward
     */
    public ActionForward addsave(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        BdAbcForm corpForm = (BdAbcForm) form;
        BdAbcManager bdAbcManager = (BdAbcManager) SpringHelper.getBean("bdAbcManager");

        // 获取编码和名称
        String Abccode = corpForm.getAbccode().trim();
        String Abcname = corpForm.getAbcname().trim();
 
        ActionMessages errors = new ActionMessages();
 
        // 该编码记录已经存在
        if (bdAbcManager.recordExistByCode(Abccode)) {
            errors.add("corperror", new ActionMessage("public.recordexist", Abccode));
            saveErrors(request, errors);
            getEvent(mapping, form, request, response);
            return mapping.findForward("bdabcadd");
        }

        if (bdAbcManager.recordExistByName(Abcname)) {
            errors.add("nameerror", new ActionMessage("public.recordexist", Abcname));
            saveErrors(request, errors);
            getEvent(mapping, form, request, response);
            return mapping.findForward("bdabcadd");
        }

        // 如果该行的上级不存在，则提示
        if (Abccode.length() >= 4) {
            if (!bdAbcManager.recordExistByCode(Abccode.substring(0,
                    Abccode.length() - 2))) {
                errors.add("corperror", new ActionMessage("error.systemerror",
                        "上级编码" + Abccode.substring(0, Abccode.length() - 2) + "不存在"));
                saveErrors(request, errors);
                getEvent(mapping, form, request, response);
                return mapping.findForward("bdabcadd");
            }
        }

        //更新bdabc 表
        Bdabc corp = new Bdabc();
        // 更新bdabc的各项参数
        corp.setAbccode(Abccode);
        corp.setAbcname(Abcname);
        // A new record always starts as a leaf with dr and fc set to 0; the code is set before
        // getCurrentLevel is called because the level is computed from the record passed in.
        corp.setAbcend(1);
        corp.setAbclevel(bdAbcManager.getCurrentLevel(corp));
        corp.setDr((short) 0);
        corp.setFc((short) 0);
        Date ts = new Date();
        ts.setTime(System.currentTimeMillis());
        corp.setTs(ts);
        // For an insert the new code is passed as the second argument, whereas editsave passes the
        // code the record had before editing.
        bdAbcManager.updateAbc(corp, Abccode);
        request.setAttribute("method", "save");
        syslogManager.log(userid, username, selfuncid,  "添加ABC分类档案：" + Abcname, request.getRemoteAddr());

        //更新树形菜单
        ServletUtil.NoAlertCloseRefreshParent(response);
        return null;
    }
    
    public ActionForward editsave(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        BdAbcForm corpForm = (BdAbcForm) form;
        BdAbcManager bdAbcManager = (BdAbcManager) SpringHelper.getBean("bdAbcManager");
        Bdabc Abcbean = null;
        // findById is skipped when the form has no id, and a missing id or a record that no longer
        // exists both lead to the same error on the edit page.
        if(corpForm.getAbcid() != null) {
            Abcbean = bdAbcManager.findById(corpForm.getAbcid());
        }
        ActionMessages errors = new ActionMessages();
 
        if (corpForm.getAbcid() == null || Abcbean == null) {
            errors.add("corperror", new ActionMessage("error.systemerror", "你要修改的信息不存在，信息已被删除！"));
            saveErrors(request, errors);
            getEvent(mapping, form, request, response);
            return mapping.findForward("bdabcedit");
        }

        // 该编码记录已经存在
        if (bdAbcManager.recordExistByCodeId(corpForm.getAbccode().trim(), corpForm.getAbcid())) {
            errors.add("corperror", new ActionMessage("public.recordexist", corpForm.getAbccode()));
            saveErrors(request, errors);
            getEvent(mapping, form, request, response);
            return mapping.findForward("bdabcedit");
        }
        // 如果该行的上级不存在，则提示
         String oldCode = Abcbean.getAbccode().trim();
         String Abccode = corpForm.getAbccode().trim();
         if(Abccode.length() >= 4) {
             // Uses the same two-character parent rule as addsave, but checks through
             // recordExistByCodeId with this record's id.
             if(!bdAbcManager.recordExistByCodeId(Abccode.substring(0, Abccode.length() - 2), corpForm.getAbcid())) {
                errors.add("corperror", new ActionMessage("error.systemerror", "上级编码" + Abccode.substring(0, Abccode.length() - 2) + "不存在"));
                saveErrors(request, errors);
                getEvent(mapping, form, request, response);
                return mapping.findForward("bdabcedit");
            }
         }

        //要修改的信息存在
        Abcbean.setAbccode(Abccode);
        Abcbean.setAbcname(corpForm.getAbcname());
        // Level is recomputed after the new code is set, since moving a record to another parent
        // can change it.
        Abcbean.setAbclevel(bdAbcManager.getCurrentLevel(Abcbean));
        //把末级标志加上去
        //若原来是非末级，则看它是否有下级，如果有则只能为非末级，若没有，则用户可选择末级或非末级
        if (Abcbean.getAbcend().intValue() == 0) {
            //有下级
            if(corpForm.getFc().shortValue() == 1 && bdAbcManager.getOprFc(Abcbean)) {
                Abcbean.setFc((short)1);
            }
            else {
                Abcbean.setFc((short)0);
            }
        }
        else {
            //原来即是末级
            Abcbean.setFc(corpForm.getFc());
        }
        Date ts = new Date();
        ts.setTime(System.currentTimeMillis());
        Abcbean.setTs(ts);
        //需要传入oldCode,因为更新过程中需要使用到
        bdAbcManager.updateAbc(Abcbean, oldCode);
        //写系统日志
        syslogManager.log(userid, username, selfuncid, "修改ABC分类档案：" + corpForm.getAbcname(), request.getRemoteAddr());
        //更新树形菜单
        ServletUtil.NoAlertCloseRefreshParent(response);
        return null;
    }

    /**
     * 删除相应的信息
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward dele(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        String sid;

        // A missing or non-numeric id is rejected without deleting anything.
        if (request.getParameter("id") != null) {
            sid = request.getParameter("id");
        } else {
            sid = "";
        }
        // Parsing the empty string fails, so an absent id takes the same alert path as a malformed
        // one.
        Integer id;
        try {
            id = Integer.parseInt(sid);
        } catch (NumberFormatException ex) {
            ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
            return null;
        }
        BdAbcManager bdAbcManager = (BdAbcManager) SpringHelper.getBean("bdAbcManager");
        // 要删除的信息不存在
        Bdabc func = bdAbcManager.findById(id);
        // A record already gone is reported and the parent is still refreshed, so the tree drops
        // the stale node.
        if (func == null) {
            ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
            return null;
        }
        // 要删除的信息存在
        List<Integer> li = new ArrayList<Integer>(1);
        li.add(new Integer(id));
        try {
            bdAbcManager.removeAbc(li);
            //syslog
            syslogManager.log(userid, username, selfuncid,"删除ABC分类档案：" + func.getAbcname().trim(), request.getRemoteAddr());
        } catch (DaoException e) {
            // On either exception the message is shown and the popup closed without refreshing the
            // parent, so the tree keeps showing the record.
            ServletUtil.alertClose(response, e.getMessage());
            return null;
        } catch (RefrenceException e) {
            ServletUtil.alertClose(response, e.getMessage());
            return null;
        }
        //更新树形菜单
        ServletUtil.NoAlertCloseRefreshParent(response);
        return null;
    }

    /**
     * 修改ABC分类信息
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward edit(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        BdAbcForm AbcForm = (BdAbcForm) form;
        String sid;

        // Unlike dele, a missing or non-numeric id here falls back to id 1, so the edit page opens
        // on that record if it exists.
        if (request.getParameter("id") != null) {
            sid = request.getParameter("id");
        } else {
            sid = "1";
        }
        Integer id;
        
        try {
            id = Integer.parseInt(sid);
        } catch (NumberFormatException ex) {
            id = 1;
        }
        
        BdAbcManager bdAbcManager = (BdAbcManager) SpringHelper.getBean("bdAbcManager");
        // 查询出对应的Bdabc记录信息
        Bdabc corp = bdAbcManager.findById(id);
        String parentCode = "";
        // When no record is found, the form is not filled, parentList is not loaded and endFlag is
        // not set, yet the edit page is still forwarded.
        if (corp != null) {
            AbcForm.setAbccode(corp.getAbccode().trim());
            AbcForm.setAbcname(corp.getAbcname().trim());
            AbcForm.setAbcid(corp.getAbcid());
            
            //获取父节点
            if (corp.getAbccode().trim().length() > 2){
                parentCode = corp.getAbccode().trim().substring(0, corp.getAbccode().trim().length() - 2);
            }
            AbcForm.setParentId(parentCode);
            AbcForm.setParentCode(parentCode);
            
            //是否末级
            AbcForm.setFc(corp.getFc());
            // endFlag carries abcend to the page; editsave uses the stored abcend to decide
            // whether the submitted fc is accepted.
            request.setAttribute("endFlag", corp.getAbcend());
            getEvent(mapping, form, request, response);
        }
        request.setAttribute("from", "edit");
        return mapping.findForward("bdabcedit");
    }
}
