/*
 * Handles Struts requests for SbWxjhCl records, each linking a parent SbWxjhH to a Bjdoc with a
 * quantity clSl. The "method" parameter picks one of six handlers: add page, add save, edit load,
 * edit save, delete, or listing by pkWxjhH. Every request needs "userid" in the session or is
 * forwarded to "unline". Handlers fetch sbWxjhClManager from SpringHelper on each call. Writes
 * reply with a ServletUtil alert script and return null, and page views forward with "from",
 * "pkWxjhH" or the list as request attributes.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.SbWxjhClManager;
import com.velrorix.sbgl.entity.Bjdoc;
import com.velrorix.sbgl.entity.SbWxjhCl;
import com.velrorix.sbgl.entity.SbWxjhH;
import com.velrorix.sbgl.struts.form.SbWxjhClForm;
import com.velrorix.util.IdFactory;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SbWxjhClAction extends Action {

	/**
	 * Set from the session on each authenticated call to execute; no handler here reads it.
	 */
	String userid;

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		HttpSession session = request.getSession();
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		// Reached only when the attribute is non-null, so toString() cannot fail here; trim drops
		// surrounding spaces.
		userid = session.getAttribute("userid").toString().trim();

        String sOper;

        // A request without "method" defaults to "list", which matches no branch, so the final
        // return null applies, as it does for any unknown or differently cased name.
        if (request.getParameter("method") != null) {
            sOper = request.getParameter("method");
        } else {
            sOper = "list";
        }

        request.setAttribute("operate", request.getParameter("operate"));

        if (sOper.equals("add")) {
            return this.add(mapping, form, request, response);
        }
        else if (sOper.equals("save")) {
            return this.addsave(mapping, form, request, response);
        }
        else if (sOper.equals("wxjhclmx")) {
            return this.Wxjhclmx(mapping, form, request, response);
        }
        else if (sOper.equals("dele")) {
            return this.dele(mapping, form, request, response);
        }
        else if (sOper.equals("edit")) {
            return this.edit(mapping, form, request, response);
        }
        else if (sOper.equals("editsave")) {
            return this.editsave(mapping, form, request, response);
        }

        return null;
    }

    public ActionForward edit(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        String sid;
        // With no pkWxjhCl parameter the record with id "1" is looked up instead.
        if (request.getParameter("pkWxjhCl") != null) {
          sid = request.getParameter("pkWxjhCl");
        } else {
          sid = "1";
        }
        SbWxjhClManager bjmxMga = (SbWxjhClManager) SpringHelper.getBean(
            "sbWxjhClManager");
        SbWxjhCl bn = bjmxMga.findById(sid);
        // A deleted or unknown record produces an alert and a null return instead of the edit
        // page.
        if (bn == null) {
            ServletUtil.alertClose(response, "您要修改的信息已不存在!");
            return null;
        }
        SbWxjhClForm sform=(SbWxjhClForm) form;
        sform.setPkWxjhCl(bn.getPkWxjhCl());
        sform.setPkWxjhH(bn.getSbWxjhH().getPkWxjhH());
        sform.setClSl(bn.getClSl());
        // The Bjdoc link may be absent; then the part fields bjdocid through bjth are not set from
        // the record and keep whatever the form bean already held.
        if(bn.getBjDoc()!= null){
        	sform.setBjdocid(bn.getBjDoc().getBjdocid());
        	sform.setBjcode(bn.getBjDoc().getBjcode());
        	sform.setBjname(bn.getBjDoc().getBjname());
        	sform.setBjgg(bn.getBjDoc().getBjgg());
        	sform.setBjxh(bn.getBjDoc().getBjxh());
        	sform.setBjcz(bn.getBjDoc().getBjcz());
        	sform.setBjjldw(bn.getBjDoc().getBjjldw());
        	sform.setBjth(bn.getBjDoc().getBjth());
        }
        // getSbWxjhH() is dereferenced without a check, so every stored record is expected to
        // carry its parent.
        request.setAttribute("pkWxjhH", bn.getSbWxjhH().getPkWxjhH());
        request.setAttribute("from", "edit");
        return mapping.findForward("edit");
    }

    /**
    * 删除
    * @param mapping ActionMapping
    * @param form ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @return ActionForward
    */
   public ActionForward dele(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
       String sid;
       if (request.getParameter("pkWxjhCl") != null) {
         sid = request.getParameter("pkWxjhCl");
       } else {
         sid = "1";
       }
     SbWxjhClManager bjmxManager = (SbWxjhClManager) SpringHelper.getBean(
             "sbWxjhClManager");
     // The manager removes by a list of keys; one-element list here.
     java.util.List<String> li = new java.util.ArrayList<String>(1);
     li.add(new String(sid));
     // A failing remove reports the exception message in an alert and skips the parent refresh
     // that follows a delete that completes.
     try{
       bjmxManager.remove(li);
     }catch(Exception e){
       ServletUtil.alertClose(response, "删除失败,原因为："+e.getMessage());
       return null;
     }
       ServletUtil.alertCloseRefreshParent(response, "删除成功!");
       return null;
   }
   /**
   * 转到添加编辑面页
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   */
    public ActionForward add(ActionMapping mapping, ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response) {
         request.setAttribute("from", "add");
         // The parent key is forwarded as received, null when the parameter is absent.
         request.setAttribute("pkWxjhH", request.getParameter("pkWxjhH"));
         return mapping.findForward("add");
    }

    /**
    * 添加保存
    * @param mapping ActionMapping
    * @param form ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @return ActionForward
    */
    public ActionForward addsave(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) {
        SbWxjhClManager SbWxjhClManager1 = (SbWxjhClManager) SpringHelper.
            getBean("sbWxjhClManager");
        SbWxjhClForm bForm = (SbWxjhClForm) form;
        SbWxjhCl sbWxjhcl= new SbWxjhCl();
        // Bjdoc and SbWxjhH are fresh objects holding only their keys, enough to set both foreign
        // keys without loading either entity.
        Bjdoc bjbean=new Bjdoc();
        SbWxjhH sbbean=new SbWxjhH();

        String spk="";
        // IdFactory supplies a new key with the prefix "DBCL" on every call, so each submit adds a
        // distinct record.
        spk=IdFactory.getID("DBCL");
        sbWxjhcl.setPkWxjhCl(spk);//主键
        sbbean.setPkWxjhH(bForm.getPkWxjhH());//外键
        bjbean.setBjdocid(bForm.getBjdocid());//外键
        sbWxjhcl.setBjDoc(bjbean);
        sbWxjhcl.setSbWxjhH(sbbean);

        sbWxjhcl.setClSl(bForm.getClSl());//数量
        // Stored through update, the same call editsave uses.
        SbWxjhClManager1.update(sbWxjhcl);

        ServletUtil.alertCloseRefreshParent(response, "添加成功!");
        return null;
    }

    /**
      * 修改保存
      * @param mapping ActionMapping
      * @param form ActionForm
      * @param request HttpServletRequest
      * @param response HttpServletResponse
      * @return ActionForward
      */

     public ActionForward editsave(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response) {

    	 SbWxjhClManager sbWxjhclMga = (SbWxjhClManager) SpringHelper.
                              getBean("sbWxjhClManager");
        SbWxjhClForm bForm = (SbWxjhClForm) form;

        SbWxjhCl sbWxjhcl = null;

        if (bForm.getPkWxjhCl() != null) {
           // The record is reloaded by its key; a missing record ends the request with an alert
           // before anything is written.
           sbWxjhcl = sbWxjhclMga.findById(bForm.getPkWxjhCl());
           if (sbWxjhcl == null) {
            ServletUtil.alertClose(response, "您要修改的信息已不存在!");
            return null;
          }
        }
        // Both links are rebuilt from the form, so an edit can point the record at another parent
        // or another Bjdoc; pkWxjhCl stays as loaded.
        Bjdoc bjbean=new Bjdoc();
        SbWxjhH sbbean=new SbWxjhH();

        sbbean.setPkWxjhH(bForm.getPkWxjhH());//外键
        bjbean.setBjdocid(bForm.getBjdocid());//外键
        sbWxjhcl.setBjDoc(bjbean);
        sbWxjhcl.setSbWxjhH(sbbean);

        // Of the data fields only clSl is written back; the Bjdoc details shown on the edit page
        // are display-only and are not saved.
        sbWxjhcl.setClSl(bForm.getClSl());//数量
        sbWxjhclMga.update(sbWxjhcl);

        ServletUtil.alertCloseRefreshParent(response, "修改成功!");
        return null;
     }

     /**
      * 转到明细查询页面
      * @param mapping ActionMapping
      * @param form ActionForm
      * @param request HttpServletRequest
      * @param response HttpServletResponse
      * @return ActionForward
      */
     public ActionForward Wxjhclmx(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response) {
    	 // An absent pkWxjhH becomes "" instead of null before the lookup.
    	 String PkWxjhH = "";
         if (request.getParameter("pkWxjhH") != null) {
             PkWxjhH = request.getParameter("pkWxjhH");
         }

         SbWxjhClManager sbWxjhClManager = (SbWxjhClManager) SpringHelper.getBean(
                 "sbWxjhClManager");
         List lFunc = sbWxjhClManager.getRecordByPkWxjhH(PkWxjhH);
         // The result is published under "bjdocList", the same attribute name the SbWxjhBj listing
         // uses.
         request.setAttribute("bjdocList", lFunc);
         request.setAttribute("pkWxjhH", PkWxjhH);
         return mapping.findForward("wxjhclmx");
     }

   /**
  * 数转换 字符转换到Integer
  * @param str String
  * @return Integer
  */
  public Integer strTOint(String str) {
      Integer id;
      try {
          // Returns 0 for null, non-numeric or out-of-range text, e.g. "7" gives 7 and "x" gives
          // 0.
          id = Integer.parseInt(str);
      } catch (NumberFormatException ex) {
          id = 0;
      }
      return id;
  }
}
