/*
 * Handles create, edit, delete and listing of detail rows that pair a quantity with a reference to
 * a Bjdoc record, each row tied to a header record by its pkWxrsH key. execute checks the session
 * login, then dispatches on the method parameter. The add and edit handlers prepare a page, while
 * the save, editsave and dele handlers write through the sbWxrsClManager bean and reply with a
 * popup that closes and reloads its parent. The list handler loads all rows for one header key.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.SbWxrsClManager;
import com.velrorix.sbgl.entity.Bjdoc;
import com.velrorix.sbgl.entity.SbWxrsCl;
import com.velrorix.sbgl.entity.SbWxrsH;
import com.velrorix.sbgl.struts.form.SbWxrsClForm;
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

public class  SbWxrsClAction extends Action {
    String userid;

    public SbWxrsClAction() {
        super();
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) {
        HttpSession session = request.getSession();
        // Without a userid in the session, the request goes to the "unline" forward before any
        // parameter is read; getSession creates a session when none exists, so only the attribute
        // decides.
        if (session.getAttribute("userid") == null) {
            return mapping.findForward("unline");
        }
        userid = session.getAttribute("userid").toString().trim();
        String sOper;
        // The method parameter picks the handler, defaulting to "list" when absent; a value
        // matching no branch below returns a null forward.
        if (request.getParameter("method") != null) {
            sOper = request.getParameter("method");
        } else {
            sOper = "list";
        }

        // The operate parameter is passed into the request for the next page, even when it is
        // null.
        request.setAttribute("operate",request.getParameter("operate"));
        if (sOper.equals("add")) {
            return add(mapping, form, request, response);
        }
        if (sOper.equals("save")) {
            return addsave(mapping, form, request, response);
        }
        if (sOper.equals("wxrsclmx")) {

            return Wxrsclmx(mapping, form, request, response);
        }

        //删除明细
        if (sOper.equals("dele")) {
            return dele(mapping, form, request, response);
        }

        if (sOper.equals("edit")) {
            return edit(mapping, form, request, response);
        }

        //修改明细
        if (sOper.equals("editsave")) {
            return editsave(mapping, form, request, response);
        }

        return null;
    }

    /**
     * 编辑明细
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward edit(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        String sid = "";
        if (request.getParameter("pkWxrsCl") != null) {
            sid = request.getParameter("pkWxrsCl");
        } else {
            sid = "1";
        }

        // A null from findById means the row no longer exists, so an alert popup closes instead of
        // showing the edit page.
        SbWxrsClManager bjmxMga = (SbWxrsClManager) SpringHelper.getBean("sbWxrsClManager");
        SbWxrsCl bn = bjmxMga.findById(sid);
        if (bn == null) {
            ServletUtil.alertClose(response, "您要修改的信息已不存在!");
            return null;
        }

        //将bean的内容赋予form
        SbWxrsClForm sform = (SbWxrsClForm) form;
        sform.setPkWxrsCl(bn.getPkWxrsCl());
        // getSbWxrsH() must return a header here, since its key is read without a null check.
        sform.setPkWxrsH(bn.getSbWxrsH().getPkWxrsH());
        sform.setClSl(bn.getClSl());
        // Bjdoc fields are copied only when the row references one; otherwise those form fields
        // keep whatever values the form already had.
        if (bn.getBjDoc()!=null)
        {
        sform.setBjdocid(bn.getBjDoc().getBjdocid());
        sform.setBjcode(bn.getBjDoc().getBjcode());
        sform.setBjname(bn.getBjDoc().getBjname());
        sform.setBjgg(bn.getBjDoc().getBjgg());
        sform.setBjxh(bn.getBjDoc().getBjxh());
        sform.setBjcz(bn.getBjDoc().getBjcz());
        sform.setBjjldw(bn.getBjDoc().getBjjldw());
        sform.setBjth(bn.getBjDoc().getBjth());
        }
        // The header key and from=edit are set for the edit page, telling it apart from the add
        // case that sets from=add.
        request.setAttribute("pkWxrsH", bn.getSbWxrsH().getPkWxrsH());
        request.setAttribute("from", "edit");
        return mapping.findForward("edit");
    }


    /**
     * 删除明细
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward dele(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String sid = "";
        if (request.getParameter("pkWxrsCl") != null)
            sid = request.getParameter("pkWxrsCl");
        else sid = "1";
        SbWxrsClManager bjmxManager = (SbWxrsClManager) SpringHelper.getBean("sbWxrsClManager");
        // remove takes a list of keys, so the single key goes into a one-element list.
        List<String> li = new ArrayList<String>(1);
        li.add(new String(sid));
        try {
            bjmxManager.remove(li);
        } catch (Exception e) {
            // A failure shows the exception message in a popup; success closes the popup and
            // reloads the parent page so its list no longer shows the row.
            ServletUtil.alertClose(response, "删除失败,原因为：" + e.getMessage());
            return null;
        }
        ServletUtil.alertCloseRefreshParent(response, "删除成功!");
        return null;
    }

    /**
     * 增加明细
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // The add page only gets from=add and the header key from the request; nothing is read
        // from the database.
        request.setAttribute("from", "add");
        request.setAttribute("pkWxrsH", request.getParameter("pkWxrsH"));
        return mapping.findForward("add");
    }

    /**
     * 保存增加的明细
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward addsave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        SbWxrsClManager SbWxrsClManager1 = (SbWxrsClManager) SpringHelper.getBean("sbWxrsClManager");
        SbWxrsClForm bForm = (SbWxrsClForm) form;
        SbWxrsCl sbWxrscl = new SbWxrsCl();
        Bjdoc  bjbean=new Bjdoc();
        SbWxrsH sbbean = new SbWxrsH();
        String spk = "";

        // The key comes from IdFactory with the "DBCL" argument, never from the form.
        spk = IdFactory.getID("DBCL");
        sbWxrscl.setPkWxrsCl(spk);
        sbbean.setPkWxrsH(bForm.getPkWxrsH());
        // Both references are new objects holding only keys from the form: the Bjdoc carries just
        // bjdocid and the header just pkWxrsH, so the row links to existing records by key without
        // loading them.
        bjbean.setBjdocid(bForm.getBjdocid());
        sbWxrscl.setBjDoc(bjbean);
        sbWxrscl.setSbWxrsH(sbbean);
        sbWxrscl.setClSl(bForm.getClSl());
        

        // The new row is written with update, the same call editsave uses.
        SbWxrsClManager1.update(sbWxrscl);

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
        SbWxrsClManager sbWxrsclMga = (SbWxrsClManager) SpringHelper.getBean("sbWxrsClManager");
        SbWxrsClForm bForm = (SbWxrsClForm) form;
        SbWxrsCl sbWxrscl = null;
        // A null key skips the lookup and ends at the same not-found alert as a missing row.
        if (bForm.getPkWxrsCl() != null) {
        	sbWxrscl = sbWxrsclMga.findById(bForm.getPkWxrsCl());
        }
        if (sbWxrscl == null) {
            ServletUtil.alertClose(response, "您要修改的信息已不存在!");
            return null;
        }
        // The loaded row's Bjdoc and header are swapped for key-only objects from the form, so
        // posting another bjdocid or pkWxrsH relinks the row, and the quantity is overwritten too.
        Bjdoc  bjbean=new Bjdoc();
        SbWxrsH sbbean = new SbWxrsH();
        sbbean.setPkWxrsH(bForm.getPkWxrsH());
        bjbean.setBjdocid(bForm.getBjdocid());
        sbWxrscl.setBjDoc(bjbean);
        sbWxrscl.setSbWxrsH(sbbean);
        sbWxrscl.setClSl(bForm.getClSl());
        

        sbWxrsclMga.update(sbWxrscl);

        ServletUtil.alertCloseRefreshParent(response, "修改成功!");

        return null;
    }


    /**
     * 列出维修记录的明细
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     */
    public ActionForward Wxrsclmx(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        String PkWxrsH = "";

        // Without pkWxrsH the empty string is passed to the manager as the header key.
        if (request.getParameter("pkWxrsH") != null) {
            PkWxrsH = request.getParameter("pkWxrsH");
        }
        SbWxrsClManager sbWxrsClManager = (SbWxrsClManager) SpringHelper.getBean("sbWxrsClManager");

        List lFunc = sbWxrsClManager.getRecordByPkWxrsH(PkWxrsH);

        // Rows go out as bjdocList and the key is echoed so the list page has it.
        request.setAttribute("bjdocList", lFunc);
        request.setAttribute("pkWxrsH", PkWxrsH);

        return mapping.findForward("wxrsclmx");

    }

    /**
     * Parses a base-10 int and returns 0 when parsing fails: "7" gives 7, while "7a", "" or null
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
