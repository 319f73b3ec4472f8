/*
 * Serves a Struts action that lists device ledger records for one error type and sums up the
 * counts for each error type. execute returns early when the session has no userid, echoes the
 * operate and method parameters back as request attributes, and sends the request to view or
 * errorhz. Both handlers load the current user from the session userid and call SbsbtzManager with
 * fixed filter defaults plus a SQL fragment that keeps only rows whose f.tzshr is neither empty
 * nor null.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdTreeList;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbsbtzManager;
import com.velrorix.util.PageObject;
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

public class SbSbtzErrorAction extends Action{

	String userid=null;
    /**
     * The session check comes before any parameter is read, so the handlers can rely on
     * currentUserid finding a value.
     */
    public ActionForward execute( ActionMapping  mapping ,ActionForm form ,HttpServletRequest request , HttpServletResponse response){
        HttpSession session = request.getSession();
        if (session.getAttribute("userid")==null){
            return mapping.findForward("unline");
		}
		// Copied unchanged so the page can read it, and stored as null when the parameter is
		// absent.
		request.setAttribute("operate", request.getParameter("operate"));

        String sOper;
        // A missing method defaults to errorlist, and the resolved value is kept as an attribute
        // so the page knows which view it is rendering.
        if ( request.getParameter("method") != null)
            sOper = request.getParameter("method");
        else
            sOper = "errorlist";
        request.setAttribute("method", sOper);
        if (sOper.equals("errorlist")){
            return view( mapping, form, request, response);
        }else if(sOper.equals("errorhz")){
            return errorhz( mapping, form, request, response);
        }
		// Any other value, for example method=foo, renders the same list as errorlist.
		return view( mapping, form, request, response);
    }

    /**
     * 按错误类型分页查询设备台账
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return jsp
     */
    public ActionForward view(ActionMapping  mapping ,ActionForm form ,HttpServletRequest request , HttpServletResponse response){

        PageObject pageObject = new PageObject();
        int pageSize = 50;
        Integer pagecurrnt;

        // A missing or non-numeric pageCurrent falls back to page 1, so pageCurrent=abc gives 1
        // and pageCurrent=3 gives 3. Zero and negative numbers are not caught here and pass
        // through unchanged.
        if (request.getParameter("pageCurrent") !=null){
            try{
                pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent"));
            }catch(NumberFormatException ex){
                pagecurrnt = 1;
            }
        }else{
            pagecurrnt = 1;
        }

        Integer errorid;
        // errorid picks the error category that getErrorRecord filters by, using the same ids 1 to
        // 6 that errorhz builds. A missing or bad value becomes 0.
        if (request.getParameter("errorid") != null){
            try{
                errorid = Integer.parseInt(request.getParameter("errorid"));
            }catch(NumberFormatException ex){
                errorid = 0;
            }
        }else{
            errorid = 0;
        }

        String deptid = "";
        Integer settypeid = 0;
        String corpid = "";
        Integer devicetypeid = 0;
        Integer zcflid = 0;
        Integer djflid = 0;
        Integer znid = 0;
        Integer abcid = 0;
        Integer tzsbtypeid = 0;
        String sql = " (f.tzshr!='' and f.tzshr is not null) ";
        pageObject.setPageSize(pageSize);
        // The page object goes to the manager and is published only after the call, so the page
        // reads whatever paging state the manager leaves on it.
        pageObject.setPageCurrent(pagecurrnt);

        BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
        BdUser userbean = bdUserManager.findByID(currentUserid(request));
        // Only this handler narrows by corporation, taking it from the user's department. errorhz
        // leaves corpid at its initial value.
        corpid = userbean.getBdDept().getBdCorp().getCorpid();
        SbsbtzManager sbtzManager = (SbsbtzManager)SpringHelper.getBean("sbSbtzManager");
        List lCorp = sbtzManager.getErrorRecord(corpid,deptid,settypeid,devicetypeid,zcflid,djflid,znid,abcid,tzsbtypeid,sql,pageObject,userbean,errorid);

        request.setAttribute("pageObject", pageObject);
        request.setAttribute("sbtzList", lCorp);
        return mapping.findForward("errorlist");
    }

    /**
     * 错误统计汇总
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return jsp
     */
    public ActionForward errorhz(ActionMapping  mapping ,ActionForm form ,HttpServletRequest request , HttpServletResponse response){

        PageObject pageObject = new PageObject();
        // The summary reads no pageCurrent parameter and always passes page 1 with a size of 1000.
        int pageSize = 1000;
        Integer pagecurrnt = 1;

        String sql = " (f.tzshr!='' and f.tzshr is not null) ";
        String deptid = "";
        Integer settypeid = 0;
        String corpid = "";
        Integer devicetypeid = 0;
        Integer zcflid = 0;
        Integer djflid = 0;
        Integer znid = 0;
        Integer abcid = 0;
        Integer tzsbtypeid = 0;

        pageObject.setPageSize(pageSize);
        pageObject.setPageCurrent(pagecurrnt);

        BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
        BdUser userbean = bdUserManager.findByID(currentUserid(request));

        SbsbtzManager sbtzManager = (SbsbtzManager)SpringHelper.getBean("sbSbtzManager");

        // Each block stores one error id and its count in a BdTreeList, with nodeid holding the id
        // and nodelevel holding the count, so the six rows come out in id order 1 to 6.
        Integer errorid = 1;
        Integer errorcount = sbtzManager.getErrorCount(corpid,deptid,settypeid,devicetypeid,zcflid,djflid,znid,abcid,tzsbtypeid,sql,pageObject,userbean,errorid);
        List<BdTreeList> outlist = new ArrayList<BdTreeList>();
        BdTreeList tempbean = new BdTreeList();
        tempbean.setNodename("设备类型未录入或未细分到末级的设备台数");
        tempbean.setNodelevel(errorcount);
        tempbean.setNodeid(errorid);
        outlist.add(tempbean);

        errorid = 2;
        // A new bean is needed for each row. Reusing one object would add the same instance six
        // times, and every row would then show the last values.
        tempbean = null;
        tempbean = new BdTreeList();
        errorcount = sbtzManager.getErrorCount(corpid,deptid,settypeid,devicetypeid,zcflid,djflid,znid,abcid,tzsbtypeid,sql,pageObject,userbean,errorid);
        tempbean.setNodename("资产分类未录入或未细分到末级的设备台数");
        tempbean.setNodelevel(errorcount);
        tempbean.setNodeid(errorid);
        outlist.add(tempbean);

        errorid = 3;
        tempbean = null;
        tempbean = new BdTreeList();
        errorcount = sbtzManager.getErrorCount(corpid,deptid,settypeid,devicetypeid,zcflid,djflid,znid,abcid,tzsbtypeid,sql,pageObject,userbean,errorid);
        tempbean.setNodename("使用部门未录入或未细分到末级的设备台数");
        tempbean.setNodelevel(errorcount);
        tempbean.setNodeid(errorid);
        outlist.add(tempbean);

        errorid = 4;
        tempbean = null;
        tempbean = new BdTreeList();
        errorcount = sbtzManager.getErrorCount(corpid,deptid,settypeid,devicetypeid,zcflid,djflid,znid,abcid,tzsbtypeid,sql,pageObject,userbean,errorid);
        tempbean.setNodename("ABC分类未录入或未细分到末级的设备台数");
        tempbean.setNodelevel(errorcount);
        tempbean.setNodeid(errorid);
        outlist.add(tempbean);

        errorid = 5;
        tempbean = null;
        tempbean = new BdTreeList();
        errorcount = sbtzManager.getErrorCount(corpid,deptid,settypeid,devicetypeid,zcflid,djflid,znid,abcid,tzsbtypeid,sql,pageObject,userbean,errorid);
        tempbean.setNodename("动静分类未录入或未细分到末级的设备台数");
        tempbean.setNodelevel(errorcount);
        tempbean.setNodeid(errorid);
        outlist.add(tempbean);

        // This is the last category, so any new error id must be added here as another block with
        // its own fresh bean.
        errorid = 6;
        tempbean = null;
        tempbean = new BdTreeList();
        errorcount = sbtzManager.getErrorCount(corpid,deptid,settypeid,devicetypeid,zcflid,djflid,znid,abcid,tzsbtypeid,sql,pageObject,userbean,errorid);
        tempbean.setNodename("职能分类未录入或未细分到末级的设备台数");
        tempbean.setNodelevel(errorcount);
        tempbean.setNodeid(errorid);
        outlist.add(tempbean);

        // The page receives only this list, with no page object, because the summary is not paged.
        request.setAttribute("errorHzList", outlist);

        return mapping.findForward("errorhz");

    }

    /**
     * The caller must already have checked that userid is in the session, since toString on a
     * missing attribute throws. The value is trimmed before the lookup, so stray spaces do not
     * cause a failed match.
     */
    private String currentUserid(HttpServletRequest request){
        return request.getSession().getAttribute("userid").toString().trim();
    }

}
