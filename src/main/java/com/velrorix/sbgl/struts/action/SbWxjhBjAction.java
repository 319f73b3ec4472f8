/*
 * Handles Struts requests for SbWxjhBj records tied to a parent SbWxjhH. It dispatches on the
 * "method" parameter to show the add page, save a new record, load a record into the form for
 * editing, save edits, delete, or list the records of one pkWxjhH. Each request first requires
 * "userid" in the session and forwards to "unline" without it. Every handler looks up the
 * sbWxjhBjManager bean from SpringHelper on each call. Saves and deletes answer with a ServletUtil
 * script and return null, while add, edit and the listing forward to a page.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.SbWxjhBjManager;
import com.velrorix.sbgl.entity.SbWxjhBj;
import com.velrorix.sbgl.entity.SbWxjhH;
import com.velrorix.sbgl.struts.form.SbWxjhBjForm;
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

public class SbWxjhBjAction extends Action {

	/**
	 * Assigned from the session at the start of each authenticated execute call; none of the
	 * handlers below reads it.
	 */
	String userid;

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// getSession() creates a session when none exists, so a first visit gets an empty session,
		// fails the userid check and goes to "unline".
		HttpSession session = request.getSession();
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		userid = session.getAttribute("userid").toString().trim();

        String sOper;

        // Without a "method" parameter the operation becomes "list", which no branch below
        // matches, so execute returns null; matching is exact and case-sensitive, so "Edit" ends
        // the same way.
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
        else if (sOper.equals("wxjhbjmx")) {
            return this.Wxjhbjmx(mapping, form, request, response);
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
        // A missing pkWxjhBj falls back to the id "1" rather than failing.
        if (request.getParameter("pkWxjhBj") != null) {
          sid = request.getParameter("pkWxjhBj");
        } else {
          sid = "1";
        }
        SbWxjhBjManager bjmxMga = (SbWxjhBjManager) SpringHelper.getBean(
            "sbWxjhBjManager");
        SbWxjhBj bn = bjmxMga.findById(sid);
        // A key with no record writes an alert and returns null, so the edit page is never
        // reached.
        if (bn == null) {
          ServletUtil.alertClose(response, "您要修改的信息已不存在!");
          return null;
        }
        // Fills the form bean from the stored record so the edit page opens with current values;
        // the record must have a linked SbWxjhH, because this block and the attribute below both
        // dereference it.
        SbWxjhBjForm sform=(SbWxjhBjForm) form;
        sform.setPkWxjhBj(bn.getPkWxjhBj());
        sform.setPkWxjhH(bn.getSbWxjhH().getPkWxjhH());
        sform.setBjSl(bn.getBjSl());
        sform.setBjOldname(bn.getBjOldname());
        sform.setBjOldxh(bn.getBjOldxh());
        sform.setBjOldcj(bn.getBjOldcj());
        sform.setBjNewname(bn.getBjNewname());
        sform.setBjNewxh(bn.getBjNewxh());
        sform.setBjNewcj(bn.getBjNewcj());
        request.setAttribute("pkWxjhH", bn.getSbWxjhH().getPkWxjhH());
        // "from" tells the forwarded page which mode it is in; add sets "add" for the same
        // purpose.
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
       if (request.getParameter("pkWxjhBj") != null) {
         sid = request.getParameter("pkWxjhBj");
       } else {
         sid = "1";
       }
     SbWxjhBjManager bjmxManager = (SbWxjhBjManager) SpringHelper.getBean(
             "sbWxjhBjManager");
     // remove takes a list of keys, so the single id is wrapped in a one-element list.
     java.util.List<String> li = new java.util.ArrayList<String>(1);
     li.add(new String(sid));
     // On any exception the alert quotes its message and the parent is not refreshed; only a
     // remove that completes refreshes the parent.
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
         // The parent key is passed through from the request unchanged, so a missing pkWxjhH
         // becomes a null attribute.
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
        SbWxjhBjManager bjManager = (SbWxjhBjManager) SpringHelper.
            getBean("sbWxjhBjManager");
        SbWxjhBjForm bForm = (SbWxjhBjForm) form;
        SbWxjhBj sbWxjhbj= new SbWxjhBj();
        // A new SbWxjhH that holds only its key links the record to its parent without loading the
        // parent.
        SbWxjhH sbbean=new SbWxjhH();

        String spk="";
        // Every save draws a fresh key from IdFactory with the prefix "DBBJ", so submitting the
        // same form twice stores two records.
        spk=IdFactory.getID("DBBJ");
        sbWxjhbj.setPkWxjhBj(spk);//主键
        sbbean.setPkWxjhH(bForm.getPkWxjhH());//外键
        sbWxjhbj.setSbWxjhH(sbbean);

        sbWxjhbj.setBjSl(bForm.getBjSl());//数量
        sbWxjhbj.setBjOldname(bForm.getBjOldname());//旧备件名称
        sbWxjhbj.setBjOldxh(bForm.getBjOldxh());//型号
        sbWxjhbj.setBjOldcj(bForm.getBjOldcj());//厂家
        sbWxjhbj.setBjNewname(bForm.getBjNewname());//新备件名称
        sbWxjhbj.setBjNewxh(bForm.getBjNewxh());//型号
        sbWxjhbj.setBjNewcj(bForm.getBjNewcj());//厂家
        bjManager.update(sbWxjhbj);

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

        SbWxjhBjManager bjMga = (SbWxjhBjManager) SpringHelper.
                              getBean("sbWxjhBjManager");
        SbWxjhBjForm bForm = (SbWxjhBjForm) form;

        SbWxjhBj sbWxjhbj = null;

        if (bForm.getPkWxjhBj() != null) {
           // The stored record is loaded by the submitted key; if it is gone, the request ends
           // with an alert before any field changes.
           sbWxjhbj = bjMga.findById(bForm.getPkWxjhBj());
           if (sbWxjhbj == null) {
            ServletUtil.alertClose(response, "您要修改的信息已不存在!");
            return null;
          }
        }

        // The parent link is replaced with a new SbWxjhH built from the submitted pkWxjhH, so
        // saving an edit can move the record under a different parent; pkWxjhBj itself is never
        // changed.
        SbWxjhH sbbean=new SbWxjhH();

        sbbean.setPkWxjhH(bForm.getPkWxjhH());//外键
        sbWxjhbj.setSbWxjhH(sbbean);

        sbWxjhbj.setBjSl(bForm.getBjSl());//数量
        sbWxjhbj.setBjOldname(bForm.getBjOldname());//旧备件名称
        sbWxjhbj.setBjOldxh(bForm.getBjOldxh());//型号
        sbWxjhbj.setBjOldcj(bForm.getBjOldcj());//厂家
        sbWxjhbj.setBjNewname(bForm.getBjNewname());//新备件名称
        sbWxjhbj.setBjNewxh(bForm.getBjNewxh());//型号
        sbWxjhbj.setBjNewcj(bForm.getBjNewcj());//厂家
        bjMga.update(sbWxjhbj);

        ServletUtil.alertCloseRefreshParent(response, "修改成功!");
        return null;
     }

     /**
      * 转到备件明细查询页面
      * @param mapping ActionMapping
      * @param form ActionForm
      * @param request HttpServletRequest
      * @param response HttpServletResponse
      * @return ActionForward
      */
     public ActionForward Wxjhbjmx(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response) {
    	 // Starts as the empty string, so getRecordByPkWxjhH receives "" rather than null when
    	 // pkWxjhH is absent.
    	 String PkWxjhH = "";
         if (request.getParameter("pkWxjhH") != null) {
             PkWxjhH = request.getParameter("pkWxjhH");
         }

         SbWxjhBjManager sbWxjhBjManager = (SbWxjhBjManager) SpringHelper.getBean(
                 "sbWxjhBjManager");
         List lFunc = sbWxjhBjManager.getRecordByPkWxjhH(PkWxjhH);
         // The records go out under "bjdocList", and the key is echoed back as "pkWxjhH" for the
         // listing page.
         request.setAttribute("bjdocList", lFunc);
         request.setAttribute("pkWxjhH", PkWxjhH);
         return mapping.findForward("wxjhbjmx");
     }



  /**
  * 数转换 字符转换到Integer
  * @param str String
  * @return Integer
  */
  public Integer strTOint(String str) {
      Integer id;
      try {
          // Any unparsable input yields 0: "12" gives 12, while "abc", null or "3000000000"
          // (beyond int range) all throw NumberFormatException and give 0.
          id = Integer.parseInt(str);
      } catch (NumberFormatException ex) {
          id = 0;
      }
      return id;
  }
}
