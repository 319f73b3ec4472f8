/*
 * Struts action that maintains accident-type records, called sgtype in the code, whose codes form
 * a hierarchy in two-character steps: a record's parent code is its own code with the last two
 * characters removed. execute checks the session and then sends the request to one handler, chosen
 * by the "method" parameter, to list, prepare the add form, save a new record, load an edit form,
 * save an edit, or delete. Each handler gets BdSgtypeManager from SpringHelper on every call. It
 * keeps no state between requests. The save and delete handlers write their own response through
 * ServletUtil and return null, so Struts forwards nowhere. The other handlers return a named
 * forward.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BdSgtypeManager;
import com.velrorix.sbgl.entity.Bdsgtype;
import com.velrorix.sbgl.struts.form.BdSgtypeForm;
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

public class BdSgtypeAction extends Action {
    private Integer pagecurrent, pagesize;

    private String userid, username = "", selfuncid;


    @Override
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response
    ){
        HttpSession session = request.getSession();
        // A request without a "userid" session attribute is sent to the "unline" forward before
        // any parameter is read.
        if (session.getAttribute("userid") == null) {
            return mapping.findForward("unline");
        }
        request.setAttribute("selfuncid", funcIdOf(request));
        String sOper;
        if (request.getParameter("method") != null) {
            sOper = request.getParameter("method");
        } else {
            // A missing "method" falls back to "list", and "list" or any unknown value reaches
            // view through the final else.
            sOper = "list";
        }
        request.setAttribute("method", sOper);
        request.setAttribute("pageCurrent", intParameter(request, "pageCurrent", 1));
        if (sOper.equals("add")) {
            request.setAttribute("from", "add");
            BdSgtypeForm bForm = (BdSgtypeForm) form;
            // The add page needs the full type list in "parentList", so getEvent must run before
            // forwarding.
            getEvent(mapping, form, request, response);
            request.setAttribute("endFlag", 1);
            String parentCode = "";
            if (request.getParameter("parentCode") != null)
                parentCode = request.getParameter("parentCode");
            // The incoming parentCode is copied into the parent fields and also into the new code,
            // so the form opens with the parent prefix already filled in. For example, parentCode
            // "01" gives a starting code of "01".
            bForm.setParentId(parentCode);
            bForm.setParentCode(parentCode);
            bForm.setSgtypecode(parentCode);
            return mapping.findForward("bdsgtypeadd");
        }
        else if (sOper.equals("save")) {
            request.setAttribute("from", "add");
            return addsave(mapping, form, request, response);
        }
        else if (sOper.equals("edit")) {
            request.setAttribute("from", "edit");
            return edit(mapping, form, request, response);
        }
        else if (sOper.equals("editsave")) {
            request.setAttribute("from", "edit");
            return editsave(mapping, form, request, response);
        }
        else if (sOper.equals("dele")) {
            return dele(mapping, form, request, response);
        }
        else
            return view(mapping, form, request, response);
    }
    /**
     * Returns the default when the parameter is absent or not an integer. For example, "7" gives 7
     * and "abc" or null give the default. Negative and zero values are passed through unchanged.
     */
    private static Integer intParameter(HttpServletRequest request, String name, int defaultValue) {
        String value = request.getParameter(name);
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException ex) {
                // fall through to the default
            }
        }
        return defaultValue;
    }
    /**
     * Returns "" for an absent session attribute so that the log calls never receive null.
     */
    private static String sessionValue(HttpServletRequest request, String name) {
        Object value = request.getSession().getAttribute(name);
        return value == null ? "" : value.toString();
    }
    private static String funcIdOf(HttpServletRequest request) {
        String value = request.getParameter("selfuncid");
        return value != null ? value : "";
    }
    /**
     * Stores every record from getAll as "parentList". It is called again on each error path,
     * because the add and edit pages need the list whenever they are shown again.
     */
    private void getEvent(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response){
        BdSgtypeManager pubMga = (BdSgtypeManager) SpringHelper.getBean("bdSgtypeManager");
        List lFunc = pubMga.getAll();
        request.setAttribute("parentList", lFunc);
    }
    public ActionForward view(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        PageObject pageObject = new PageObject();
        String keyword = request.getParameter("keyword");
        String key = request.getParameter("key");
        // The page size defaults to 50 and the current page to 1 when the parameters are absent or
        // malformed.
        pageObject.setPageSize(intParameter(request, "pageSize", 50));
        pageObject.setPageCurrent(intParameter(request, "pageCurrent", 1));
        BdSgtypeManager bdSgtypeManager = (BdSgtypeManager) SpringHelper.getBean("bdSgtypeManager");
        // key and keyword may be null and are passed on as they are. They are also set back on the
        // request so the list page can repeat the search.
        List lCorp = bdSgtypeManager.getRecByKey(key,keyword,pageObject);
        request.setAttribute("pageObject", pageObject);
        request.setAttribute("sgtypeList", lCorp);
        request.setAttribute("keyword", keyword);
        request.setAttribute("key", key);
        return mapping.findForward("bdsgtypelist");
    }
    public ActionForward addsave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        BdSgtypeForm corpForm = (BdSgtypeForm) form;
        BdSgtypeManager bdSgtypeManager = (BdSgtypeManager) SpringHelper.getBean("bdSgtypeManager");
        // Both fields are trimmed, so the existence checks and the stored record use the trimmed
        // values. A null form field would throw here.
        String Sgtypecode = corpForm.getSgtypecode().trim();
        String Sgtypename = corpForm.getSgtypename().trim();
        ActionMessages errors = new ActionMessages();
        // The checks run in this order: duplicate code, then duplicate name, then missing parent.
        // The first failure re-shows the add page with one message.
        if (bdSgtypeManager.recordExistByCode(Sgtypecode)) {
            errors.add("corperror", new ActionMessage("public.recordexist",Sgtypecode));
            saveErrors(request, errors);
            getEvent(mapping, form, request, response);
            return mapping.findForward("bdsgtypeadd");
        }
        if(bdSgtypeManager.recordExistByName(Sgtypename)) {
            errors.add("nameerror", new ActionMessage("public.recordexist",Sgtypename));
            saveErrors(request, errors);
            getEvent(mapping, form, request, response);
            return mapping.findForward("bdsgtypeadd");
        }
        // Codes of four or more characters need an existing parent. For example, "0102" requires
        // "01". Codes shorter than four characters skip this check.
        if(Sgtypecode.length() >= 4 && !bdSgtypeManager.recordExistByCode(Sgtypecode.substring(0,Sgtypecode.length()-2))){
          errors.add("corperror", new ActionMessage("error.systemerror", "上级编码" +
                  Sgtypecode.substring(0,Sgtypecode.length()-2)+"不存在" ));
          saveErrors(request, errors);
          getEvent(mapping, form, request, response);
          return mapping.findForward("bdsgtypeadd");
        }
        Bdsgtype corp = new Bdsgtype();
        corp.setSgtypecode(Sgtypecode);
        corp.setSgtypename(Sgtypename);
        // A new record is always saved with sgtypeend 1, dr 0 and fc 0. Its level comes from
        // getCurrentLevel, which is given the new code.
        corp.setSgtypeend(1);
        corp.setSgtypelevel(bdSgtypeManager.getCurrentLevel(corp));
        corp.setDr((short)0);
        corp.setFc((short)0);
        Date ts = new Date();
        ts.setTime(System.currentTimeMillis());
        corp.setTs(ts);
        // For a new record, the code passed as the second argument is the record's own code.
        bdSgtypeManager.updateSgtype(corp,Sgtypecode);
        request.setAttribute("method", "save");
        syslogManager.log(sessionValue(request, "userid"), sessionValue(request, "username"),
                          funcIdOf(request), "添加事故类型档案：" + Sgtypename,
                          request.getRemoteAddr());
        // After a successful save the response is written by ServletUtil, so the method returns
        // null.
        ServletUtil.NoAlertCloseRefreshParent(response);
        return null;
    }
    public ActionForward editsave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
        BdSgtypeForm corpForm = (BdSgtypeForm) form;
        BdSgtypeManager bdSgtypeManager = (BdSgtypeManager) SpringHelper.getBean("bdSgtypeManager");
        Bdsgtype Sgtypebean = null;
        // Without an id, Sgtypebean stays null and control falls to the "does not exist, already
        // deleted" error at the end of the method.
        if (corpForm.getSgtypeid() != null) {
            Sgtypebean = bdSgtypeManager.findById(corpForm.getSgtypeid());
        }
        ActionMessages errors = new ActionMessages();
        if(corpForm.getSgtypeid()!=null&&Sgtypebean!=null){
            // An edit is rejected when recordExistByCodeId returns true for the trimmed new code
            // and this record's id.
            if (bdSgtypeManager.recordExistByCodeId(corpForm.getSgtypecode().trim(), corpForm.getSgtypeid())) {
                errors.add("corperror", new ActionMessage("public.recordexist", corpForm.getSgtypecode()));
                saveErrors(request, errors);
                getEvent(mapping,form,request,response);
                return mapping.findForward("bdsgtypeedit");
            }
            // The stored code is captured before the bean is overwritten, because updateSgtype is
            // called with this old code.
            String oldCode = Sgtypebean.getSgtypecode().trim();
            String Sgtypecode = corpForm.getSgtypecode().trim();
            // The parent check uses recordExistByCodeId with the parent prefix and this record's
            // id, and rejects the edit when that call returns false. As in addsave, codes shorter
            // than four characters skip the check.
            if(Sgtypecode.length() >= 4 &&
               !bdSgtypeManager.recordExistByCodeId(Sgtypecode.substring(0, Sgtypecode.length() - 2),
                                                    corpForm.getSgtypeid())) {
                errors.add("corperror", new ActionMessage("error.systemerror",
                        "上级编码"+
                        Sgtypecode.substring(0, Sgtypecode.length() - 2) + "不存在"));
                saveErrors(request, errors);
                getEvent(mapping, form, request, response);
                return mapping.findForward("bdsgtypeedit");
            }
            Sgtypebean.setSgtypecode(Sgtypecode);
            // Unlike the code, the name is stored as submitted, without trimming.
            Sgtypebean.setSgtypename(corpForm.getSgtypename());
            Sgtypebean.setSgtypelevel(bdSgtypeManager.getCurrentLevel(Sgtypebean));
            // fc is chosen by sgtypeend. With sgtypeend 0, a requested fc of 1 is kept only when
            // getOprFc returns true, and every other case stores 0. With any other sgtypeend, the
            // form's fc is copied unchanged. A null fc on the form would throw when it is read
            // here.
            if(Sgtypebean.getSgtypeend().intValue()==0){//有下级节点
                if(corpForm.getFc().shortValue()==1){//如果选择封存
                    if(bdSgtypeManager.getOprFc(Sgtypebean))//如果没有引用节点记录
                        Sgtypebean.setFc((short) 1);
                    else
                        Sgtypebean.setFc((short) 0);
                }
                else
                    Sgtypebean.setFc((short) 0);
            }else{//无下级节点
                Sgtypebean.setFc(corpForm.getFc());
            }
            Date ts = new Date();
            ts.setTime(System.currentTimeMillis());
            Sgtypebean.setTs(ts);
            // The log entry is written only after updateSgtype returns.
            bdSgtypeManager.updateSgtype(Sgtypebean,oldCode);
            syslogManager.log(sessionValue(request, "userid"), sessionValue(request, "username"),
                              funcIdOf(request),
                              "修改事故类型档案：" + corpForm.getSgtypename(),
                              request.getRemoteAddr());
            ServletUtil.NoAlertCloseRefreshParent(response);
            return null;
        }
        errors.add("corperror",
                       new ActionMessage("error.systemerror", "你要修改的信息不存在，信息已被删除！"));
        saveErrors(request, errors);
        getEvent(mapping, form, request, response);
        return mapping.findForward("bdsgtypeedit");
    }
    public ActionForward dele(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
        String sid;
        // A missing or non-numeric id resolves to 0, which no record has; edit opens record 1 instead.
        if (request.getParameter("id") != null) {
            sid = request.getParameter("id");
        } else {
            sid = "0";
        }
        Integer id;
        try {
            id = Integer.parseInt(sid);
        } catch (NumberFormatException ex) {
            id = 0;
        }
        BdSgtypeManager bdSgtypeManager = (BdSgtypeManager) SpringHelper.getBean("bdSgtypeManager");
        // A record that cannot be found is reported through an alert, and removeSgtype is never
        // called.
        Bdsgtype func = bdSgtypeManager.findById(id);
        if(func == null){
            ServletUtil.alertCloseRefreshParent(response, "信息已不存在，删除操作失败");
            return null;
        }
        List<Integer> li = new ArrayList<Integer>(1);
        // removeSgtype takes a list, so the single id is wrapped in a list of one element.
        li.add(new Integer(id));
        try{
            bdSgtypeManager.removeSgtype(li);
            // The delete is logged only when removeSgtype throws neither DaoException nor
            // RefrenceException. Either exception's message is shown with alertClose instead of
            // the refreshing close.
            syslogManager.log(sessionValue(request, "userid"), sessionValue(request, "username"),
                              funcIdOf(request), "删除事故类型档案：" + func.getSgtypename(), request.getRemoteAddr());
        }catch (DaoException e){
            ServletUtil.alertClose(response,e.getMessage());
            return null;
        }catch (RefrenceException e){
            ServletUtil.alertClose(response,e.getMessage());
            return null;
        }
        ServletUtil.NoAlertCloseRefreshParent(response);
        return null;
    }
    public ActionForward edit(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        BdSgtypeForm SgtypeForm = (BdSgtypeForm) form;
        String sid;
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
        BdSgtypeManager bdSgtypeManager = (BdSgtypeManager) SpringHelper.getBean("bdSgtypeManager");
        // When no record matches, the edit page is still forwarded, but the form is not filled and
        // "parentList" and "endFlag" are not set.
        Bdsgtype corp = bdSgtypeManager.findById(id);
        if (corp != null) {
            SgtypeForm.setSgtypecode(corp.getSgtypecode().trim());
            SgtypeForm.setSgtypename(corp.getSgtypename().trim());
            SgtypeForm.setSgtypeid(corp.getSgtypeid());
            SgtypeForm.setFc(corp.getFc());
            String parentCode = "";
            // The parent code is the stored code minus its last two characters, used only when the
            // code is longer than two characters. For example, "0102" gives "01", and "01" gives
            // "".
            if (corp.getSgtypecode().trim().length() > 2)
                parentCode = corp.getSgtypecode().trim().substring(0,
                        corp.getSgtypecode().trim().length() - 2);
            SgtypeForm.setParentId(parentCode);
            SgtypeForm.setParentCode(parentCode);
            // endFlag carries the record's sgtypeend, which editsave later uses to decide how fc
            // is handled.
            request.setAttribute("endFlag", corp.getSgtypeend());
            getEvent(mapping,form,request,response);
        }
        request.setAttribute("from", "edit");
        return mapping.findForward("bdsgtypeedit");
    }
}
