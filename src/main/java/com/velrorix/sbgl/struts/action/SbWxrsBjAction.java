/*
 * Handles create, edit, delete and listing of detail rows that record a quantity plus old and new
 * name, model and maker fields, each tied to a header record by its pkWxrsH key. execute checks
 * the session login, then dispatches on the method parameter. The add and edit handlers fill the
 * request and form for a page, while the save, editsave and dele handlers write through the
 * sbWxrsBjManager bean and answer with a popup that closes and reloads its parent. The list
 * handler loads all rows for one header key.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.SbWxrsBjManager;
import com.velrorix.sbgl.entity.SbWxrsBj;
import com.velrorix.sbgl.entity.SbWxrsH;
import com.velrorix.sbgl.struts.form.SbWxrsBjForm;
import com.velrorix.util.IdFactory;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class  SbWxrsBjAction extends Action {
    String userid;

    public SbWxrsBjAction() {
        super();
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) {
        // Without a userid in the session, the request goes to the "unline" forward before any
        // parameter is read; getSession creates a session when none exists, so only the attribute
        // decides.
        HttpSession session = request.getSession();
        if (session.getAttribute("userid") == null) {
            return mapping.findForward("unline");
        }
        userid = session.getAttribute("userid").toString().trim();
        // The method parameter picks the handler, defaulting to "list" when absent; a value
        // matching no branch below returns a null forward.
        String sOper;
        if (request.getParameter("method") != null) {
            sOper = request.getParameter("method");
        } else {
            sOper = "list";
        }
        // The operate parameter is copied into the request for whichever page is forwarded to,
        // even when it is null.
        request.setAttribute("operate",request.getParameter("operate"));
        if (sOper.equals("add")) {
            return add(mapping, form, request, response);
        }
        if (sOper.equals("save")) {
            return addsave(mapping, form, request, response);
        }
        if (sOper.equals("wxrsbjmx")) {

            return Wxrsbjmx(mapping, form, request, response);
        }

        //删除部件明细
        if (sOper.equals("dele")) {
            return dele(mapping, form, request, response);
        }

        if (sOper.equals("edit")) {
            return edit(mapping, form, request, response);
        }

        //修改部件明细
        if (sOper.equals("editsave")) {
            return editsave(mapping, form, request, response);
        }

        return null;
    }

    /**
     * 编辑部件明细
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward edit(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        String sid = "";
        if (request.getParameter("pkWxrsBj") != null) {
            sid = request.getParameter("pkWxrsBj");
        } else {
            sid = "1";
        }

        // The manager is looked up from Spring by bean name on each call; a null from findById
        // means the row is gone, so an alert popup closes instead of showing a form.
        SbWxrsBjManager bjmxMga = (SbWxrsBjManager) SpringHelper.getBean("sbWxrsBjManager");
        SbWxrsBj bn = bjmxMga.findById(sid);
        if (bn == null) {
            ServletUtil.alertClose(response, "您要修改的信息已不存在!");
            return null;
        }

        //将bean的内容赋予form
        SbWxrsBjForm sform = (SbWxrsBjForm) form;
        // The form is filled from the stored row so the page shows current values; getSbWxrsH()
        // must return a header here, as its key is read without a null check.
        sform.setPkWxrsBj(bn.getPkWxrsBj());
        sform.setPkWxrsH(bn.getSbWxrsH().getPkWxrsH());
        sform.setBjSl(bn.getBjSl());
        sform.setBjOldname(bn.getBjOldname());
        sform.setBjOldxh(bn.getBjOldxh());
        sform.setBjOldcj(bn.getBjOldcj());
        sform.setBjNewname(bn.getBjNewname());
        sform.setBjNewxh(bn.getBjNewxh());
        sform.setBjNewcj(bn.getBjNewcj());
        // The header key and from=edit are set for the edit page, telling it apart from the add
        // case that sets from=add.
        request.setAttribute("pkWxrsH", bn.getSbWxrsH().getPkWxrsH());
        request.setAttribute("from", "edit");
        return mapping.findForward("edit");
    }


    /**
     * 删除部件明细
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward dele(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String sid = "";
        if (request.getParameter("pkWxrsBj") != null)
            sid = request.getParameter("pkWxrsBj");
        else sid = "1";
        SbWxrsBjManager bjmxManager = (SbWxrsBjManager) SpringHelper.getBean("sbWxrsBjManager");
        // remove takes a list of keys, so the single key goes into a one-element list.
        List<String> li = new ArrayList<String>(1);
        li.add(new String(sid));
        try {
            bjmxManager.remove(li);
        } catch (Exception e) {
            // Any failure shows the exception message in a popup; on success the popup closes and
            // reloads the parent page so its list no longer shows the row.
            ServletUtil.alertClose(response, "删除失败,原因为：" + e.getMessage());
            return null;
        }
        ServletUtil.alertCloseRefreshParent(response, "删除成功!");
        return null;
    }

    /**
     * 增加部件明细
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Nothing is loaded: the add page only gets from=add and the header key from the request
        // that the new row will belong to.
        request.setAttribute("from", "add");
        request.setAttribute("pkWxrsH", request.getParameter("pkWxrsH"));
        return mapping.findForward("add");
    }

    /**
     * 保存增加的部件明细
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward addsave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        SbWxrsBjManager bjManager = (SbWxrsBjManager) SpringHelper.getBean("sbWxrsBjManager");
        SbWxrsBjForm bForm = (SbWxrsBjForm) form;
        SbWxrsBj sbWxrsbj = new SbWxrsBj();
        SbWxrsH sbbean = new SbWxrsH();
        String spk = "";

        // The key comes from IdFactory with the "DBBJ" argument, never from the form.
        spk = IdFactory.getID("DBBJ");
        sbWxrsbj.setPkWxrsBj(spk);
        // The header is referenced through a new SbWxrsH holding only the key posted in the form,
        // not a loaded record.
        sbbean.setPkWxrsH(bForm.getPkWxrsH());
        sbWxrsbj.setSbWxrsH(sbbean);
        sbWxrsbj.setBjSl(bForm.getBjSl());
        sbWxrsbj.setBjOldname(bForm.getBjOldname());
        sbWxrsbj.setBjOldxh(bForm.getBjOldxh());
        sbWxrsbj.setBjOldcj(bForm.getBjOldcj());
        sbWxrsbj.setBjNewname(bForm.getBjNewname());
        sbWxrsbj.setBjNewxh(bForm.getBjNewxh());
        sbWxrsbj.setBjNewcj(bForm.getBjNewcj());


        // The new row is written with update, the same call editsave uses for existing rows.
        bjManager.update(sbWxrsbj);

        ServletUtil.alertCloseRefreshParent(response, "添加成功!");
        return null;
    }

    /**
     * 保存修改
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward editsave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        SbWxrsBjManager bjMga = (SbWxrsBjManager) SpringHelper.getBean("sbWxrsBjManager");
        SbWxrsBjForm bForm = (SbWxrsBjForm) form;
        SbWxrsBj sbWxrsbj = null;
        // A null key skips the lookup and ends at the same not-found alert as a missing row.
        if (bForm.getPkWxrsBj() != null) {
            sbWxrsbj = bjMga.findById(bForm.getPkWxrsBj());
        }
        if (sbWxrsbj == null) {
            ServletUtil.alertClose(response, "您要修改的信息已不存在!");
            return null;
        }
        // The header is replaced by a key-only SbWxrsH from the posted pkWxrsH, so the saved row
        // follows whatever header key the form sends, and every field below is overwritten with
        // the form value.
        SbWxrsH sbbean = new SbWxrsH();
        sbbean.setPkWxrsH(bForm.getPkWxrsH());
        
        sbWxrsbj.setSbWxrsH(sbbean);
        sbWxrsbj.setBjSl(bForm.getBjSl());
        sbWxrsbj.setBjOldname(bForm.getBjOldname());
        sbWxrsbj.setBjOldxh(bForm.getBjOldxh());
        sbWxrsbj.setBjOldcj(bForm.getBjOldcj());
        sbWxrsbj.setBjNewname(bForm.getBjNewname());
        sbWxrsbj.setBjNewxh(bForm.getBjNewxh());
        sbWxrsbj.setBjNewcj(bForm.getBjNewcj());
        
        bjMga.update(sbWxrsbj);

        ServletUtil.alertCloseRefreshParent(response, "修改成功!");

        return null;
    }


    /**
     * 列出部件明细
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward Wxrsbjmx(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        String PkWxrsH = "";

        // Without pkWxrsH the empty string is passed to the manager as the header key.
        if (request.getParameter("pkWxrsH") != null) {
            PkWxrsH = request.getParameter("pkWxrsH");
        }
        SbWxrsBjManager sbWxrsBjManager = (SbWxrsBjManager) SpringHelper.getBean("sbWxrsBjManager");

        List lFunc = sbWxrsBjManager.getRecordByPkWxrsH(PkWxrsH);

        // Rows go out as bjdocList and the key is echoed so the list page has it.
        request.setAttribute("bjdocList", lFunc);
        request.setAttribute("pkWxrsH", PkWxrsH);

        return mapping.findForward("wxrsbjmx");

    }

    /**
     * Parses a base-10 int and returns 0 when parsing fails: "42" gives 42, while "4x", "" or null
     * each give 0, since Integer.parseInt throws NumberFormatException for all three.
     */
    public Integer strTOint(String value) {
        Integer id;
        try {
            id = Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            id = 0;
        }
        return id;
    }
}
