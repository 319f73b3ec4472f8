/*
 * Handles the daily inspection records of equipment: a header record per inspection plus detail
 * rows per measured item. execute checks that the session holds a user id, then dispatches on the
 * "method" parameter to page, save, audit, statistics and XML handlers; most handlers either
 * forward to a named Struts page or write the response themselves and return null. Detail rows are
 * staged in the session list "djBlist" between the add/edit pages and the save step: add and edit
 * create the list, addsaveb, saveeditb and deleb change it, and saveH writes it to the database
 * and then empties it. Saving also moves the previous and next inspection dates of the linked
 * schedule items.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdCorpManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbJcdbBManager;
import com.velrorix.sbgl.business.SbJcrsBManager;
import com.velrorix.sbgl.business.SbJcrsHManager;
import com.velrorix.sbgl.entity.SbJcdbB;
import com.velrorix.sbgl.entity.SbJcrsB;
import com.velrorix.sbgl.entity.SbJcrsH;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.entity.TempJydbB;
import com.velrorix.sbgl.entity.TempJyrsB;
import com.velrorix.sbgl.struts.form.SbJcrsHForm;
import com.velrorix.util.IdFactory;
import com.velrorix.util.PageObject;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 设备检测日常检测页面Action
 */

public class SbJcrsHAction extends Action {
    Integer ordercol = 0;

    /**
     * Every handler is reached through this method, so the user id check below covers all of them,
     * and currentUserid can assume the attribute is present. A missing "method" parameter means
     * "list", and any value that matches no branch also ends in view. The "method" value is put
     * back into the request so the page can tell which operation produced it.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) {
        // 获取用户信息
        HttpSession session = request.getSession();
        // Without a logged-in user, no handler runs; the "unline" forward is returned before any
        // parameter is read.
        if (null == session.getAttribute("userid")) {
            // 没有找到用户信息，所以返回出错页面，提示登录错
            return mapping.findForward("unline");
        }
        // sOper is never null after this step, so the equals calls in the dispatch chain below
        // cannot fail on a missing parameter.
        String sOper = null;
        if (request.getParameter("method") != null) {
            sOper = request.getParameter("method");
        } else {
            sOper = "list";
        }
        String corpid = "";

        // corpid is only passed on to zhtjdept; every other handler that needs a company reads its
        // own parameter or uses the user's company.
        if (request.getParameter("corpid") != null) {
            try {
                corpid = request.getParameter("corpid").trim();
            } catch (NumberFormatException ex) {
                corpid = "";
            }

        }
        request.setAttribute("method", sOper);
        // Each value maps to exactly one handler; "tjfxxml" and "tjfxhtml" share tjfxxml and
        // differ only in the output type argument, "XML" or "HTML".
        if (sOper.equals("into")) {
            return maininto(mapping, form, request, response);
        } else if (sOper.equals("query")) {
            return query(mapping, form, request, response);
        } else if (sOper.equals("gettzxml")) {
            return gettzxml(mapping, form, request, response);
        } else if (sOper.equals("tjfx")) {
            return tjfx(mapping, form, request, response);
        } else if (sOper.equals("tjfxxml")) {
            return tjfxxml(mapping, form, request, response,"XML");
        } else if (sOper.equals("tjfxhtml")) {
            return tjfxxml(mapping, form, request, response,"HTML");
        } else if (sOper.equals("list")) {
            return view(mapping, form, request, response);
        } else if (sOper.equals("listb")) {
            return view_b(mapping, form, request, response);
        } else if (sOper.equals("add")) {
            return add(mapping, form, request, response);
        } else if (sOper.equals("addb")) {
            return addb(mapping, form, request, response);
        } else if (sOper.equals("save")) {
            return addsave(mapping, form, request, response);
        } else if (sOper.equals("saveb")) {
            return addsaveb(mapping, form, request, response);
        } else if (sOper.equals("saveeditb")) {
            return saveeditb(mapping, form, request, response);
        } else if (sOper.equals("edit")) {
            return edit(mapping, form, request, response);
        } else if (sOper.equals("editb")) {
            return editb(mapping, form, request, response);
        } else if (sOper.equals("isused")) {
            return getIsused(mapping, form, request, response);
        } else if (sOper.equals("editsave")) {
            return editsave(mapping, form, request, response);
        } else if (sOper.equals("dele")) {
            return dele(mapping, form, request, response);
        } else if (sOper.equals("deleb")) {
            return deleb(mapping, form, request, response);
        } else if (sOper.equals("zhtjcorp")) {
            return zhtjcorp(mapping, form, request, response);
        } else if (sOper.equals("jcjldetail")) {
            return jcjldetail(mapping, form, request, response);
        } else if (sOper.equals("zhtjdept")) {
            return zhtjdept(mapping, form, request, response, corpid);
        } else if (sOper.equals("audit")) {
            return auditing(mapping, form, request, response);
        } else if (sOper.equals("unaudit")) {
            return unauditing(mapping, form, request, response);
        }

        // Reached for an unknown method value, so a mistyped operation shows the header list
        // rather than an error page.
        return view(mapping, form, request, response);
    }

    /**
     * 单台设备检测情况
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward jcjldetail(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) {
        // A missing or non-numeric sbtzid becomes 0, which is still passed on as "0" to both
        // lookups below.
        Integer sbtzid = 0;

        if (request.getParameter("sbtzid") != null) {
            try {
                sbtzid = Integer.parseInt(request.getParameter("sbtzid"));
            } catch (NumberFormatException ex) {
                sbtzid = 0;
            }

        }
        SbJcdbBManager dbBMga = (SbJcdbBManager) SpringHelper.
                                getBean("sbJcdbBManager");
        List blist = null;

        // Loads the schedule items of one piece of equipment; each is copied into a TempJydbB so
        // an alert flag can be attached for the page without touching the entity.
        blist = dbBMga.getRecBySbtzID(sbtzid.toString());
        List<TempJydbB> djBlist = new ArrayList<TempJydbB> ();
        // The current date is read once, so every item in the loop is compared against the same
        // moment and the same year and month.
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        int currMonth = calendar.get(Calendar.MONTH) + 1;

        // A null or empty result leaves djBlist empty, and the page still receives an empty list
        // rather than null.
        if (blist != null && blist.size() > 0) {
            Iterator it = blist.iterator();
            while (it.hasNext()) {
                SbJcdbB tempbean = (SbJcdbB) it.
                                   next();
                TempJydbB djBbean = new TempJydbB();
                djBbean.setXmbz(tempbean.getXmbz());
                djBbean.setXmdw(tempbean.getXmdw());
                djBbean.setXmname(tempbean.getXmname());
                djBbean.setTs(tempbean.getTs());
                djBbean.setXmnextdate(tempbean.getXmnextdate());
                djBbean.setXmprvdate(tempbean.getXmprvdate());
                djBbean.setXmvalue(tempbean.getXmvalue());
                djBbean.setXmvalmin(tempbean.getXmvalmin());
                djBbean.setXmvalmax(tempbean.getXmvalmax());
                djBbean.setXmwc(tempbean.getXmwc());
                djBbean.setXmzq(tempbean.getXmzq());
                djBbean.setXmjyff(tempbean.getXmjyff());
                djBbean.setXmjyfs(tempbean.getXmjyfs());
                // The flag starts at 0 and stays so when there is no next date or it falls in a
                // later month. Example with today 2024-03-10: next date 2024-03-05 is before now,
                // flag 1; next date 2024-03-20 is not before now but shares year and month, flag
                // 2; next date 2024-04-02 leaves 0. An earlier-month date can never reach the
                // second check because it is already past.
                djBbean.setAlertflag(0);
                //判断是否到期
                //1.超期：当前时间>检测日期
                //2.本月到期：当前时间的月份=检测日期的月份
                if (tempbean.getXmnextdate() != null && calendar.getTime().after(tempbean.getXmnextdate())) {
                    djBbean.setAlertflag(1);
                } else if (tempbean.getXmnextdate() != null) {
                    Calendar nextdate = Calendar.getInstance();
                    nextdate.setTime(tempbean.getXmnextdate());
                    int byear = nextdate.get(Calendar.YEAR);
                    int bmonth = nextdate.get(Calendar.MONTH) + 1;
                    if (currYear == byear && currMonth == bmonth) {
                        djBbean.setAlertflag(2);
                    }
                }
                djBlist.add(djBbean);
            }
        }
        // The page receives two lists: the schedule items with alert flags as "dbList" and the
        // inspection history from getSbjcDetail as "rsList".
        request.setAttribute("dbList", djBlist);
        SbJcrsBManager rsBMga = (SbJcrsBManager) SpringHelper.
                                getBean("sbJcrsBManager");
        List rslist = rsBMga.getSbjcDetail(sbtzid);
        request.setAttribute("rsList", rslist);
        return mapping.findForward("jcjldetail");
    }
    /**
     * 综合统计功能
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @param corpid String
     * @return ActionForward
     */
    public ActionForward zhtjdept(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response, String corpid) {
        // Builds the per-department summary for one company; when called from zhtjcorp, corpid is
        // already the user's own company.
        BdUserManager userMga = (BdUserManager) SpringHelper
                                .getBean("bdUserManager");
        BdUser userbean = userMga.findByID(currentUserid(request));
        // A blank corpid falls back to the company of the user's department, so the lookup of the
        // company name further down always has an id to work with.
        if (corpid.equals("")) {
            corpid = userbean.getBdDept().getBdCorp().getCorpid();
        }
        String seletime = "0";
        if (request.getParameter("seletime") != null) {
            seletime = request.getParameter("seletime").trim();
        }
        // "NULL" in any letter case or an empty value both count as no period selected, the same
        // as "0".
        if (seletime.toUpperCase().equals("NULL") || seletime.toUpperCase().equals("")) {
            seletime = "0";
        }
        Integer nyear = 0;
        Integer nmonth = 0;
        // seletime is read as four year digits followed by the month. Example: "202403" gives
        // nyear 2024 and nmonth 3; with no period both stay 0 and are passed on as zeros.
        if (seletime != null && !seletime.equals("0")) {
            nyear = Integer.parseInt(seletime.trim().substring(0, 4));
            nmonth = Integer.parseInt(seletime.trim().
                                      substring(4, seletime.trim().length()));
        }
        SbJcrsHManager JcrsMga = (SbJcrsHManager) SpringHelper
                                 .getBean("sbJcrsHManager");
        //结果类型，默认DJ
        String returntype="DJ";
        if (request.getParameter("returntype") != null) {
            returntype = request.getParameter("returntype").trim();
        }
        // returntype defaults to "DJ" when absent and is passed to the manager unchanged; the same
        // value goes back to the page so the selection persists.
        List tjList = JcrsMga.getTjhzListDept(corpid, nyear, nmonth,returntype,userbean);
        request.setAttribute("tjList", tjList);
        request.setAttribute("nyear", nyear);
        request.setAttribute("nmonth", nmonth);
        BdCorpManager corpMga = (BdCorpManager) SpringHelper.
                                getBean("bdCorpManager");
        // The company id is turned into its display name for the page header; corpid itself is
        // also returned for follow-up requests.
        String corpname = corpMga.findByID(corpid).getCoName();
        request.setAttribute("corpname", corpname);
        request.setAttribute("corpid", corpid);
        request.setAttribute("returntype", returntype);
        request.setAttribute("seletime", seletime);
        return mapping.findForward("zhtjdept");
    }

    /**
     * 综合统计功能
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward zhtjcorp(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) {
        // Builds the per-company summary over all companies the user may operate on.
        BdUserManager userMga = (BdUserManager) SpringHelper
                                .getBean("bdUserManager");
        BdUser userbean = userMga.findByID(currentUserid(request));
        // When the user may operate on fewer than two companies a company-level view has nothing
        // to compare, so the request is handed to zhtjdept for the user's own company instead.
        List corpList = userMga.getOprCorpList(userbean,(short)80,"1");
        if (corpList.size() < 2) {
            return zhtjdept(mapping, form, request, response,
                            userbean.getBdDept().getBdCorp().getCorpid());
        }
        SbJcrsHManager JcrsMga = (SbJcrsHManager) SpringHelper.
                                 getBean("sbJcrsHManager");
        String seletime = "0";
        if (request.getParameter("seletime") != null) {
            seletime = request.getParameter("seletime").trim();
        }
        if (seletime.toUpperCase().equals("NULL") || seletime.toUpperCase().equals("")) {
            seletime = "0";
        }
        //结果类型，默认DJ
        String returntype="DJ";
        if (request.getParameter("returntype") != null) {
            returntype = request.getParameter("returntype").trim();
        }
        Integer nyear = 0;
        Integer nmonth = 0;
        if (seletime != null && !seletime.equals("0")) {
            nyear = Integer.parseInt(seletime.trim().substring(0, 4));
            nmonth = Integer.parseInt(seletime.trim().
                                      substring(4, seletime.trim().length()));
        }

        // Period parsing matches zhtjdept: "202403" gives 2024 and 3, no period gives 0 and 0.
        List tjList = JcrsMga.getTjhzListCorp(nyear, nmonth,returntype,userbean);
        request.setAttribute("tjList", tjList);
        request.setAttribute("nyear", nyear);
        request.setAttribute("nmonth", nmonth);
        request.setAttribute("returntype", returntype);
        request.setAttribute("seletime", seletime);
        return mapping.findForward("zhtjcorp");
    }


    /**
     * 统计分析输出(XML或HTML)
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @param sOutType String
     * @return ActionForward
     */
    public ActionForward tjfxxml(ActionMapping mapping, ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response,String sOutType) {
        // Collects the filters for the statistics output; blank corpid and deptid are passed to
        // the manager as empty strings.
        String corpid="";
        if (request.getParameter("corpid") != null) {
            try {
                corpid = request.getParameter("corpid").trim();
            } catch (NumberFormatException ex) {
                corpid = "";
            }
        }
        String deptid = "";
        if (request.getParameter("deptid") != null) {
            try {
                deptid = request.getParameter("deptid").trim();
            } catch (NumberFormatException ex) {
                deptid = "";
            }
        }
        // tjfxflag is 0 when the parameter is absent but 1 when it is present and not numeric.
        Integer tjfxflag = 0;
        if (request.getParameter("tjfxflag") != null) {
            try {
                tjfxflag = Integer.parseInt(request.getParameter("tjfxflag"));
            } catch (NumberFormatException ex) {
                tjfxflag = 1;
            }
        }
        String strtime = "0";
        if (request.getParameter("seletime") != null) {
            try {
                strtime = request.getParameter("seletime").trim();
            } catch (NumberFormatException ex) {
                strtime = "0";
            }
        }

        // "NULL" and "" are both treated as no period, the same normalisation the summary handlers
        // use.
        if (strtime.toUpperCase().equals("NULL") || strtime.toUpperCase().equals("")) {
            strtime = "0";
        }

        BdUserManager bdUserManager = (BdUserManager) SpringHelper.
                                      getBean("bdUserManager");
        BdUser userbean = bdUserManager.findByID(currentUserid(request));

        SbJcrsHManager rsHMga = (SbJcrsHManager) SpringHelper.
                                getBean("sbJcrsHManager");
        // The manager builds the whole output text for the requested type, so this method only
        // decides where to send it.
        String  outxml = rsHMga.getTjfxXML(corpid, deptid, strtime, tjfxflag, userbean,sOutType);
        // The XML branch writes straight to the response in GBK; the encoding and content type are
        // set before getWriter so they apply to the written text.
        if (sOutType.equals("XML")) {
            response.setCharacterEncoding("GBK");
            response.setContentType("text/xml");
            try {
                response.getWriter().write(outxml);
            }
            catch (IOException e) {
            }
            // Returning null tells Struts the response is already complete, so no page is
            // forwarded to.
            return null;
        } else {
            //输出到HTML页面
            request.setAttribute("outHtml", outxml);
            // The HTML branch hands the built markup to the "outtable" page together with the
            // fixRows value of 2.
            request.setAttribute("fixRows", 2);
            return mapping.findForward("outtable");
        }
    }

    /**
     * 获得检测编号是否与数据库中重复了,或者该检测编号是否已经同该台设备对应
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward getIsused(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response) {
        // Answers an asynchronous check with a small XML document; from defaults to "add" and both
        // ids default to "0" when absent.
        SbJcrsHManager hMga = (SbJcrsHManager) SpringHelper.
                              getBean("sbJcrsHManager");

        String from = "add";
        if (request.getParameter("from") != null) {
            from = request.getParameter("from").trim();
        }
        String sbtzid = "0";
        if (request.getParameter("sbtzid") != null) {
            sbtzid = request.getParameter("sbtzid").trim();
        }
        String pkJcrsH = "0";
        if (request.getParameter("pkJcrsH") != null) {
            pkJcrsH = request.getParameter("pkJcrsH").trim();
        }
        // The manager decides the flag from the mode and the two ids, so the same call serves both
        // the add and the edit pages.
        Integer flag = hMga.getSbtzidExist(from, sbtzid, pkJcrsH);
        String outxml = "";
        // Example output for flag 1: <Workbook><flag>1</flag></Workbook>.
        outxml = "<Workbook><flag>" + flag.toString().trim() + "</flag>";
        outxml += "</Workbook>";

        response.setCharacterEncoding("GBK");
        response.setContentType("text/xml");

        try {
            response.getWriter().write(outxml);
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * 输入设备检测日常检测台帐
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward maininto(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) {
        // Fills the department and company lists with "1" as the last argument of getEvement;
        // query and tjfx below do the same before their own pages.
        getEvement(mapping, form, request, response, "1");
        return mapping.findForward("into");
    }
    /**
     * 查询设备日常检测台帐
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward query(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) {
        getEvement(mapping, form, request, response, "1");
        return mapping.findForward("query");
    }

    /**
     * 设备日常检测统计分析
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward tjfx(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {
        getEvement(mapping, form, request, response, "1");
        return mapping.findForward("tjfx");
    }

    /**
     * 添加主表数据
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */

    public ActionForward add(ActionMapping mapping, ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response) {
        // The add page is prepared with "0" as the getEvement argument, as are addb, edit and
        // editb.
        getEvement(mapping, form, request, response, "0");
        HttpSession session = request.getSession();

        // A fresh empty list replaces any staged rows in the session, so detail rows left over
        // from an earlier edit are not saved with the new record.
        List<TempJyrsB> djBlist = new ArrayList<TempJyrsB> ();
        session.setAttribute("djBlist", djBlist);
        request.setAttribute("from", "add");
        return mapping.findForward("add");
    }

    /**
     * 添加子表数据
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */

    public ActionForward addb(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {
        // A missing or empty sbtzid becomes "0" before it is used to look up schedule items.
        String sbtzid = "0";
        if (request.getParameter("sbtzid") != null) {
            sbtzid = request.getParameter("sbtzid");
        }
        if (sbtzid.equals("")) {
            sbtzid = "0";
        }
        SbJcdbBManager dbMga = (SbJcdbBManager) SpringHelper.
                               getBean("sbJcdbBManager");
        // The schedule items of the chosen equipment are offered on the detail page; a row picked
        // from them carries its schedule key into saveH.
        List dbxmList = dbMga.getRecBySbtzID(sbtzid);
        request.setAttribute("dbxmList", dbxmList);

        getEvement(mapping, form, request, response, "0");
        request.setAttribute("from", "add");
        return mapping.findForward("addb");
    }

    /**
     * 获取可操作的部门列表和公司列表
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @param fcbz String
     */
    public void getEvement(ActionMapping mapping, ActionForm form,
                           HttpServletRequest request,
                           HttpServletResponse response, String fcbz) {
        // Puts the departments and companies the current user may operate on into the request;
        // fcbz is passed through unchanged to both manager calls.
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.
                                      getBean("bdUserManager");
        BdUser userbean = bdUserManager.findByID(currentUserid(request));
        List deptlist = null;
        // Departments are listed only for the company of the user's own department.
        deptlist = bdUserManager.getOprDeptList(userbean,userbean.getBdDept().getBdCorp().getCorpid(),(short)80, fcbz);
        request.setAttribute("deptList", deptlist);
        List corplist = bdUserManager.getOprCorpList(userbean,(short)80,fcbz);
        request.setAttribute("corpList", corplist);

    }

    /**
     * 输出日常检测记录XML
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward gettzxml(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) {
        // 每页记录数
        int pageSize = 50000;
        String funcname = "";
        if (request.getParameter("from") != null) {
            try {
                funcname = request.getParameter("from").trim();
            } catch (NumberFormatException ex) {
                funcname = "";
            }
        }
        // Uses the same filters and paging parameters as the list page, with a page size of 50000
        // so one page normally covers the whole result.
        List djHlist = getRecordH(request, pageSize, 0);
        Integer nrows = 0;
        String outxml = "";
        // Encoding and content type are set before the writer is obtained, so the text written at
        // the end is sent as GBK XML.
        response.setCharacterEncoding("GBK");
        response.setContentType("text/xml");
        // One cell element is produced per detail row; a header with no detail rows produces no
        // cell and is not counted in nrows.
        if (djHlist != null && djHlist.size() > 0) {
            Iterator it_h = djHlist.iterator();
            while (it_h.hasNext()) {
                SbJcrsH hbean = (SbJcrsH) it_h.next();
                Set list_b = hbean.getSbJcrsBs();
                if (list_b != null && list_b.size() > 0) {
                    Iterator it_b = list_b.iterator();
                    // i counts rows within the current header and restarts at 0 for each header.
                    int i = 0;
                    while (it_b.hasNext()) {
                        SbJcrsB bbean = (SbJcrsB) it_b.next();
                        String cellstr = "<cell rsnum=\'";
                        // Header fields are filled only on the first detail row of each header,
                        // and later rows get empty attributes, so a grid shows each header once
                        // above its group of rows.
                        if (hbean.getRsnum() != null && i == 0) {
                        	cellstr += xmlAttr(hbean.getRsnum().trim());
                        }
                        cellstr += "\'" + " rsdate=\'";
                        if (i == 0) {
                        	cellstr += dataConvert.getParaValueDTOS(
                                hbean.getRsdate());
                        }
                        cellstr += "\'" + " tzcode=\'";
                        if (hbean.getSbsbtz().getTzcode() != null && i == 0) {
                        	cellstr += xmlAttr(hbean.getSbsbtz().getTzcode().trim());
                        }
                        cellstr += "\'" + " tznc=\'";
                        if (hbean.getSbsbtz().getTznc() != null && i == 0) {
                        	cellstr += xmlAttr(hbean.getSbsbtz().getTznc().trim());
                        }
                        cellstr += "\'" + " tzname=\'";
                        if (hbean.getSbsbtz().getTzname() != null && i == 0) {
                        	cellstr += xmlAttr(hbean.getSbsbtz().getTzname().trim());
                        }
                        cellstr += "\'" + " tzggxh=\'";
                        if (hbean.getSbsbtz().getTzggxh() != null && i == 0) {
                        	cellstr += xmlAttr(hbean.getSbsbtz().getTzggxh().trim());
                        }
                        cellstr += "\'" + " dename=\'";
                        if (hbean.getSbsbtz().getBdDept().getDeName() != null && i == 0) {
                        	cellstr += xmlAttr(hbean.getSbsbtz().getBdDept().getDeName().
                                trim());
                        }
                        cellstr += "\'" + " jcdw=\'";
                        if (hbean.getJcdw() != null && i == 0) {
                        	cellstr += xmlAttr(hbean.getJcdw().trim());
                        }
                        cellstr += "\'" + " jcry=\'";
                        if (hbean.getJcry() != null && i == 0) {
                        	cellstr += xmlAttr(hbean.getJcry().trim());
                        }

                        cellstr += "\'" + " jcfy=\'";
                        if (i == 0) {
                        	// The fee is appended as it stands, without passing through xmlAttr,
                        	// and only on the first row.
                        	cellstr += hbean.getJcfy();
                        }
                        cellstr += "\'" + " jcjlflag=\'";
                        if (i == 0) {
                            // jcjlflag equal to 1 selects the first label and any other value the
                            // second; this is read only on the first row of a header.
                            if (hbean.getJcjlflag().equals(1)) {
                            	cellstr += "合格";
                            } else {
                            	cellstr += "不合格";
                            }
                        }
                        cellstr += "\'" + " jcjlnote=\'";
                        if (hbean.getJcjlnote() != null && i == 0) {
                        	cellstr += xmlAttr(hbean.getJcjlnote().trim());
                        }
                        cellstr += "\'" + " jddj=\'";
                        if (hbean.getJddj() != null && i == 0) {
                        	cellstr += xmlAttr(hbean.getJddj().trim());
                        }
                        cellstr += "\'" + " bz=\'";
                        if (hbean.getBz() != null && i == 0) {
                        	cellstr += xmlAttr(hbean.getBz().trim());
                        }

                        cellstr += "\'" + " xmname=\'";
                        // Detail fields are written on every row, independent of i.
                        if (bbean.getXmname() != null) {

                        	cellstr += xmlAttr(bbean.getXmname().trim());
                        }
                        cellstr += "\'" + " xmdw=\'";
                        if (bbean.getXmdw() != null) {
                        	cellstr += xmlAttr(bbean.getXmdw().trim());
                        }
                        cellstr += "\'" + " xmvalue=\'";
                        cellstr += bbean.getXmvalue();
                        cellstr += "\'" + " xmvalmin=\'";
                        cellstr += bbean.getXmvalmin();
                        cellstr += "\'" + " xmvalmax=\'";
                        cellstr += bbean.getXmvalmax();
                        cellstr += "\'" + " xmwc=\'";
                        cellstr += bbean.getXmwc();
                        cellstr += "\'" + " xmclvalue=\'";
                        cellstr += bbean.getXmclvalue();
                        cellstr += "\'" + " xmclvalmin=\'";
                        cellstr += bbean.getXmclvalmin();
                        cellstr += "\'" + " xmclvalmax=\'";
                        cellstr += bbean.getXmclvalmax();
                        cellstr += "\'" + " xmjyff=\'";
                        if (bbean.getXmjyff() != null) {
                        	cellstr += xmlAttr(bbean.getXmjyff().trim());
                        }
                        cellstr += "\'" + " xmjyfs=\'";
                        if (bbean.getXmjyfs() != null) {
                            // xmjyfs 1 selects the first label, any other non-null value the
                            // second, and null leaves the attribute empty.
                            if (bbean.getXmjyfs().equals(1)) {
                            	cellstr += "自行监测";
                            } else {
                            	cellstr += "委外监测";
                            }
                        } else {
                        	cellstr += "";
                        }
                        cellstr += "\'" + " xmbz=\'";
                        if (bbean.getXmbz() != null) {
                        	cellstr += xmlAttr(bbean.getXmbz().trim());
                        }
                        //结束标志
                        cellstr += "\' " + "></cell>";
                        // nrows counts every cell written across all headers and becomes the
                        // recordrows value below.
                        i++;
                        nrows ++;
                        outxml += cellstr;
                    }
                }
            }
        }
        // Example for two headers with 2 and 1 rows: <Workbook><recordrows>3</recordrows><Table>…3
        // cells…</Table></Workbook>.
        outxml = "<Workbook><recordrows>" + nrows +
                 "</recordrows><Table>" + outxml + "</Table></Workbook>";
        try {
            response.getWriter().write(outxml);
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * XML 属性值转义
     * @param s String
     * @return String
     */
    private static String xmlAttr(String s) {
        // Null becomes an empty string, so callers can append the result without their own null
        // check.
        if (s == null) {
            return "";
        }
        // The ampersand is replaced first; doing it later would turn the entities produced by the
        // other replacements into &amp;lt; and the like. Example: a<b'c becomes a&lt;b&apos;c. The
        // apostrophe must be escaped because gettzxml delimits attribute values with single
        // quotes.
        return s.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("'", "&apos;")
                .replace("\"", "&quot;");
    }

    /**
     * 取当前请求会话中的用户ID
     * @param request HttpServletRequest
     * @return String
     */
    private String currentUserid(HttpServletRequest request) {
        // Assumes execute has already checked that the session attribute exists; called any other
        // way, a missing attribute would fail here.
        return request.getSession().getAttribute("userid").toString().trim();
    }

    /**
     * 列表主表
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward view(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {
        // 每页记录数
        int pageSize = 500;
        // Lists headers 500 per page; the "from" value is only passed back to the page.
        String funcname = "";
        if (request.getParameter("from") != null) {
            try {
                funcname = request.getParameter("from").trim();
            } catch (NumberFormatException ex) {
                funcname = "";
            }
        }
        // The same query builder serves gettzxml, so both show the same filtered set of headers.
        List djHlist = getRecordH(request, pageSize, 0);
        request.setAttribute("djHList", djHlist);
        request.setAttribute("from", funcname);
        return mapping.findForward("list");
    }

    /**
     * 查询主表单
     * @param request HttpServletRequest
     * @param pageSize int
     * @param tjflag int
     * @return List
     */
    private List getRecordH(HttpServletRequest request, int pageSize,int tjflag) {
        // Reads the page number and filters from the request, builds an HQL condition, and returns
        // one page of headers; the PageObject is also put into the request for the paging
        // controls.
        PageObject pageObject = new PageObject();
        // 取得当前页码
        Integer pagecurrnt;
        // A missing or non-numeric pageCurrent means page 1.
        if (request.getParameter("pageCurrent") != null) {
            try {
                pagecurrnt = Integer.parseInt(request.
                                              getParameter("pageCurrent"));

            } catch (NumberFormatException ex) {
                pagecurrnt = 1;
            }
        } else {
            pagecurrnt = 1;
        }
        String tzcode = "";
        if (request.getParameter("tzcode") != null) {
            // tzcode is matched against both the equipment code and the equipment name further
            // down.
            tzcode = dataConvert.getParaValueStr(request.getParameter("tzcode").trim()
                                           );
        }
        String rsnum = "";
        if (request.getParameter("rsnum") != null) {
            rsnum = dataConvert.getParaValueStr(request.getParameter("rsnum").trim()
                                           );
        }

        // A missing or non-numeric flag becomes 0, which applies no filter on f.flag.
        Integer flag;
        if (request.getParameter("flag") != null) {
            try {
                flag = Integer.parseInt(request.getParameter("flag"));

            } catch (NumberFormatException ex) {
                flag = 0;

            }
        } else {
            flag = 0;
        }
        String strtime = "0";
        if (request.getParameter("seletime") != null) {
            try {
                strtime = request.getParameter("seletime").trim();
            } catch (NumberFormatException ex) {
                strtime = "0";
            }

        }
        // "NULL" in any letter case or an empty value both mean no period, like "0".
        if (strtime.toUpperCase().equals("NULL") || (strtime.equals(""))) {
            strtime = "0";
        }
        pageObject.setPageSize(pageSize);
        pageObject.setPageCurrent(pagecurrnt);
        BdUserManager bdUserMga = (BdUserManager) SpringHelper.
                                  getBean("bdUserManager");
        BdUser userbean = bdUserMga.findByID(currentUserid(request));
        SbJcrsHManager djHMga = (SbJcrsHManager) SpringHelper.
                                getBean("sbJcrsHManager");
        String syear;
        String smonth;
        List djlist = null;
        // ServletUtil builds the equipment part of the condition relative to "f.sbsbtz"; it is
        // wrapped in brackets when combined below, so its own "or" terms cannot bind to the other
        // conditions.
        String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbsbtz");
        String hql_flag = "1=1";
        if (!flag.equals(0)) {
            hql_flag = "f.flag=" + flag.toString();
        }
        // 单引号转义，防止HQL注入
        if (!tzcode.equals("")) {
            // Each filter is appended with "and", so all given filters must match together;
            // starting from "1=1" lets every filter use the same "and" form.
            hql_flag += " and (f.sbsbtz.tzcode like '%" + tzcode.replace("'", "''") +
                     "%' " +" or f.sbsbtz.tzname like '%" + tzcode.replace("'", "''") +
                     "%')";
        }
        if (!rsnum.equals("")) {
            hql_flag += " and f.rsnum like '%" + rsnum.replace("'", "''") +
                "%' ";
        }
        if (strtime != null && !strtime.equals("0")) {
            // 年月须为数字
            syear = String.valueOf(Integer.parseInt(strtime.trim().substring(0, 4)));
            // Example "202403": syear "2024", smonth "03"; the condition becomes ((1=1) and
            // year(f.rsdate)=2024) and  month(f.rsdate)=3. With "202400" the month test is skipped
            // and the whole year is listed.
            smonth = strtime.trim().substring(4, strtime.trim().length());
            // Brackets are put around what has been built so far before each new term, keeping its
            // grouping unchanged.
            hql_flag = "(" + hql_flag + ") and year(f.rsdate)=" + syear;
            if (!smonth.equals("00")) {
                hql_flag = "(" + hql_flag + ") and  month(f.rsdate)=" +
                           Integer.parseInt(smonth);
            }
        }
        //排除状态类型为4的设备台帐
        getSbtzHQL = hql_flag + " and (" + getSbtzHQL + ")"+" and f.sbsbtz.bdzttype.zttypeid<>4";

        // The final condition joins the filters, the equipment condition, and the exclusion of
        // equipment whose status type id is 4; the manager also receives the user.
        djlist = djHMga.getRecByKey(getSbtzHQL, pageObject,userbean );
        request.setAttribute("pageObject", pageObject);
        return djlist;
    }

    /**
     * 列表子表
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward view_b(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
        // Shows the detail rows of one header, 5000 per page and always page 1.
        PageObject pageObject = new PageObject();
        // 每页记录数
        int pageSize = 5000;
        // 当前页数
        Integer pagecurrnt = 1;
        String funcname = "";
        if (request.getParameter("from") != null) {
            try {
                funcname = request.getParameter("from").trim();
            } catch (NumberFormatException ex) {
                funcname = "";
            }
        }
        String djHid = "";
        if (request.getParameter("djhid") != null) {
            try {
                djHid = request.getParameter("djhid");
            } catch (NumberFormatException ex) {
                djHid = "";
            }
        }
        pageObject.setPageSize(pageSize);
        pageObject.setPageCurrent(pagecurrnt);
        List<TempJyrsB> djBlist = new ArrayList<TempJyrsB> ();
        // With a header id the rows come from the database; without one they come from the rows
        // already staged in the session.
        if (!djHid.equals("")) {
            SbJcrsBManager djBMga = (SbJcrsBManager) SpringHelper.
                                    getBean("sbJcrsBManager");
            List blist = null;
            // Each stored row is copied into a TempJyrsB, keeping both its own key and the
            // schedule item key, so the session holds plain copies instead of entities.
            blist = djBMga.getRecByHID(djHid);

            if (blist != null && blist.size() > 0) {
                Iterator it = blist.iterator();
                while (it.hasNext()) {
                    SbJcrsB tempbean = (SbJcrsB) it.
                                       next();
                    TempJyrsB djBbean = new TempJyrsB();
                    djBbean.setXmbz(tempbean.getXmbz());
                    djBbean.setXmdw(tempbean.getXmdw());
                    djBbean.setXmname(tempbean.getXmname());
                    djBbean.setTs(tempbean.getTs());
                    djBbean.setXmvalue(tempbean.getXmvalue());
                    djBbean.setXmvalmin(tempbean.getXmvalmin());
                    djBbean.setXmvalmax(tempbean.getXmvalmax());
                    djBbean.setXmclvalmin(tempbean.getXmclvalmin());
                    djBbean.setXmclvalmax(tempbean.getXmclvalmax());
                    djBbean.setXmclvalue(tempbean.getXmclvalue());
                    djBbean.setXmwc(tempbean.getXmwc());
                    djBbean.setXmjyff(tempbean.getXmjyff());
                    djBbean.setXmjyfs(tempbean.getXmjyfs());
                    djBbean.setPkJydbB(tempbean.getPkJcdbB());
                    djBbean.setPkJyrsB(tempbean.getPkJcrsB());
                    djBbean.setXmprvdate(tempbean.getXmprvdate());
                    djBlist.add(djBbean);
                }
            }
        } else {
            HttpSession session = request.getSession();
            // Without a header id the staged list is shown as it is; it is whatever add or edit
            // last put into the session.
            djBlist = (ArrayList) session.getAttribute("djBlist");
        }
        request.setAttribute("pageObject", pageObject);
        request.setAttribute("djBlist", djBlist);
        HttpSession session = request.getSession();
        // Writing the list back means that after viewing a stored header, later changes through
        // addsaveb, saveeditb or deleb act on these copied rows.
        session.setAttribute("djBlist", djBlist);
        request.setAttribute("from", funcname);
        return mapping.findForward("listb");
    }


    /**
     * 日常检测修改保存
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward editsave(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
        // Saves changes to an existing header: it must be found by the form's pkJcrsH, otherwise
        // an alert is written and nothing is changed.
        SbJcrsHForm bForm = (SbJcrsHForm) form;
        SbJcrsHManager hMga = (SbJcrsHManager) SpringHelper.
                              getBean("sbJcrsHManager");
        SbJcrsBManager bMga = (SbJcrsBManager) SpringHelper.
                              getBean("sbJcrsBManager");
        SbJcrsH hBean = null;
        if (bForm.getPkJcrsH() != null) {
            hBean = hMga.findById(bForm.getPkJcrsH().trim());
        }
        if (hBean == null) {
            ServletUtil.alertClose(response, "保存时异常!");
            return null;
        }
        // All stored detail rows of this header are deleted first because saveH creates every
        // staged row again with a new key; without the delete the old rows would remain next to
        // the new ones.
        bMga.deleteRecByHID(bForm.getPkJcrsH().trim());
        saveH(mapping, form, request, response, hBean, "edit");
        return null;
    }

    /**
     * 日常检测添加保存
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward addsave(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
        // A new header gets its key from IdFactory with "JCRS" before saveH fills and stores it.
        String djHID = "";
        djHID = IdFactory.getID("JCRS");
        SbJcrsH hBean = new SbJcrsH();
        hBean.setPkJcrsH(djHID);
        saveH(mapping, form, request, response, hBean, "add");
        return null;
    }

    /**
     * 日常检测保存主表
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @param hBean SbJcrsH
     * @param flag String
     */
    private void saveH(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response, SbJcrsH hBean, String flag) {
        // Shared by addsave and editsave: copies the form into the header, stores it, then stores
        // one detail row per staged row in the session and clears the staged list.
        SbJcrsHForm bForm = (SbJcrsHForm) form;
        SbJcdbBManager dbbMga = (SbJcdbBManager) SpringHelper.
                                    getBean("sbJcdbBManager");
        SbJcrsHManager hMga = (SbJcrsHManager) SpringHelper.
                              getBean("sbJcrsHManager");
        SbJcrsBManager bMga = (SbJcrsBManager) SpringHelper.
                              getBean("sbJcrsBManager");

        // The user and equipment objects carry only their ids and serve as references for the
        // header.
        BdUser userbean = new BdUser();
        userbean.setUserid(currentUserid(request));

        Sbsbtz sbtzbean = new Sbsbtz();
        sbtzbean.setSbtzid(bForm.getSbtzid());

        hBean.setBdUser(userbean);
        hBean.setBz(bForm.getBz());
        hBean.setSbsbtz(sbtzbean);
        // rsdate is kept to compare against and extend the schedule dates of the linked items
        // below.
        Date rsdate = dataConvert.getParaValueDate(bForm.getRsdate());
        hBean.setRsdate(dataConvert.getParaValueDate(bForm.getRsdate()));
        hBean.setRsnum(bForm.getRsnum());
        hBean.setCtvalue(bForm.getCtvalue());
        hBean.setTvalue(bForm.getTvalue());
        hBean.setJddj(bForm.getJddj());
        hBean.setJcdw(bForm.getJcdw());
        hBean.setJcry(bForm.getJcry());
        hBean.setJcjlflag(bForm.getJcjlflag());
        hBean.setJcjlnote(bForm.getJcjlnote());
        hBean.setJcfy(bForm.getJcfy());
        // One timestamp is shared by the header and all of its detail rows.
        Date ts = new Date();
        ts.setTime(System.currentTimeMillis());
        hBean.setTs(ts);
        //保存后的单据置为未审核状态
        hBean.setFlag(1);
        // The header is stored before the rows, since each row refers to it through setSbJcrsH.
        hMga.update(hBean);
        List<TempJyrsB> djBlist = new ArrayList<TempJyrsB> ();
        HttpSession session = request.getSession();
        // The staged list replaces the empty list created above; if the session holds no list, no
        // rows are saved.
        djBlist = (ArrayList) session.getAttribute("djBlist");
        Integer nrow = 1;
        if (djBlist != null && djBlist.size() > 0) {
            Iterator it = djBlist.iterator();
            while (it.hasNext()) {
                TempJyrsB tempbean = (TempJyrsB) it.
                                     next();
                SbJcrsB bBean = new SbJcrsB();
                bBean.setSbJcrsH(hBean);
                //计算下次检测日期
                Date xmprvdate = null;
                String pkJcdbB = "";
                // A row without a schedule item key is saved without touching any schedule.
                if (tempbean.getPkJydbB() != null) {
                    pkJcdbB = tempbean.getPkJydbB().trim();
                }
                if (!pkJcdbB.equals("")) {
                    SbJcdbB Jcdbbean = dbbMga.findById(pkJcdbB);
                    if (Jcdbbean != null) {
                        xmprvdate = Jcdbbean.getXmprvdate();
                        // The schedule moves only forward: a record dated on or before the item's
                        // last date leaves it unchanged, while a missing last date always accepts
                        // the new one.
                        if (rsdate != null && (xmprvdate == null || rsdate.after(xmprvdate))) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(rsdate);
                            //增加检测周期天数
                            calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)+Jcdbbean.getXmzq().intValue());
                            // Example: rsdate 2024-01-25 and xmzq 10 set the day of month to 35,
                            // which the lenient Calendar rolls over to 2024-02-04; the item's last
                            // date becomes 2024-01-25 and its next date 2024-02-04.
                            Jcdbbean.setXmprvdate(rsdate);
                            Jcdbbean.setXmnextdate(calendar.getTime());
                            dbbMga.update(Jcdbbean);
                        }
                    }
                }
                String djBID = "";
                // Every detail row gets a new key, including rows copied from a stored header
                // during edit.
                djBID = IdFactory.getID("JCRS");
                bBean.setPkJcrsB(djBID);
                bBean.setXmbz(tempbean.getXmbz());
                bBean.setXmdw(tempbean.getXmdw());
                bBean.setXmname(tempbean.getXmname());
                bBean.setXmvalue(tempbean.getXmvalue());
                bBean.setXmvalmin(tempbean.getXmvalmin());
                bBean.setXmvalmax(tempbean.getXmvalmax());
                bBean.setXmclvalmin(tempbean.getXmclvalmin());
                bBean.setXmclvalmax(tempbean.getXmclvalmax());
                bBean.setXmclvalue(tempbean.getXmclvalue());
                bBean.setXmwc(tempbean.getXmwc());
                // The schedule item key is kept on the stored row, so a later edit can restore it
                // into the staged list.
                bBean.setPkJcdbB(tempbean.getPkJydbB());
                bBean.setXmjyff(tempbean.getXmjyff());
                bBean.setXmjyfs(tempbean.getXmjyfs());
                bBean.setTs(ts);
                bMga.update(bBean);
                nrow++;
            }
        }
        // After saving, the session list is replaced by an empty one so the same rows cannot be
        // saved twice.
        List<TempJyrsB> list2 = new ArrayList<TempJyrsB> ();
        session.setAttribute("djBlist", list2);
        ServletUtil.alertCloseRefreshParentRight(response, "保存成功!");

    }
    /**
     * 子表保存(暂存到会话)
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward addsaveb(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
        // Adds one detail row from the form to the staged list; nothing reaches the database until
        // saveH runs.
        SbJcrsHForm bForm = (SbJcrsHForm) form;
        TempJyrsB bBean = new TempJyrsB();

        bBean.setXmbz(bForm.getXmbz());
        bBean.setXmdw(bForm.getXmdw());
        bBean.setXmname(bForm.getXmname());
        bBean.setXmvalue(bForm.getXmvalue());
        bBean.setXmvalmin(bForm.getXmvalmin());
        bBean.setXmvalmax(bForm.getXmvalmax());
        bBean.setXmclvalmin(bForm.getXmclvalmin());
        bBean.setXmclvalmax(bForm.getXmclvalmax());
        bBean.setXmwc(bForm.getXmwc());
        bBean.setXmclvalue(bForm.getXmclvalue());
        bBean.setXmjyff(bForm.getXmjyff());
        bBean.setXmjyfs(bForm.getXmjyfs());
        bBean.setPkJydbB(bForm.getPkJcdbB());
        HttpSession session = request.getSession();
        List<TempJyrsB> djBlist = new ArrayList<TempJyrsB> ();
        // Relies on add or edit having put a list into the session before this call.
        djBlist = (ArrayList) session.getAttribute("djBlist");
        // New rows go to the end, so their position is the row number used by editb, saveeditb and
        // deleb.
        djBlist.add(bBean);
        session.setAttribute("djBlist", djBlist);
        // The response is produced by ServletUtil without a message once the session is updated.
        ServletUtil.NoAlertCloseRefreshBot(response);
        return null;
    }
    /**
     * 审核
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward auditing(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) {
        // A missing djhid is looked up as ""; a header that cannot be found ends with an alert and
        // no change.
        String sid = (request.getParameter("djhid") != null) ?
                     request.getParameter("djhid") :
                     "";
        SbJcrsHManager hMga = (SbJcrsHManager) SpringHelper.
                              getBean("sbJcrsHManager");
        SbJcrsH hbean = hMga.findById(sid);
        if (hbean == null) {
            ServletUtil.alertClose(response, "审核时异常，未找到要审核的单据!");
            return null;
        }
        // Audit sets flag 9; unauditing sets it back to 1, the value saveH gives every saved
        // header.
        hbean.setFlag(9);
        hMga.update(hbean);
        ServletUtil.alertCloseRefreshParentRight(response, "审核成功!");
        return null;
    }

    /**
     * 弃审
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward unauditing(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) {
        // Same lookup and not-found handling as auditing.
        String sid = (request.getParameter("djhid") != null) ?
                     request.getParameter("djhid") : "";
        SbJcrsHManager hMga = (SbJcrsHManager) SpringHelper.
                              getBean("sbJcrsHManager");
        SbJcrsH hbean = hMga.findById(sid);
        if (hbean == null) {
            ServletUtil.alertClose(response, "弃审时异常，未找到要弃审的单据!");
            return null;
        }
        // Restores flag 1, the state saveH marks as not yet audited.
        hbean.setFlag(1);
        hMga.update(hbean);
        ServletUtil.alertCloseRefreshParentRight(response, "弃审成功!");
        return null;
    }

    /**
     * 删除子表
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward deleb(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) {
        // rowid is 1-based, and a missing or non-numeric value means the first row.
        Integer rowid;
        if (request.getParameter("rowid") != null) {
            try {
                rowid = Integer.parseInt(request.getParameter("rowid"));
            } catch (NumberFormatException ex) {
                rowid = 1;
            }
        } else {
            rowid = 1;
        }
        HttpSession session = request.getSession();
        List<TempJyrsB> djBlist = new ArrayList<TempJyrsB> ();
        djBlist = (ArrayList) session.getAttribute("djBlist");
        TempJyrsB delebean = null;
        // A row number larger than the list, or a missing list, leaves delebean null and ends in
        // the alert below. Example: rowid 3 with two staged rows.
        if (djBlist != null && djBlist.size() >= rowid) {
            delebean = djBlist.get(rowid - 1);
        }
        //根据行号找不到该记录
        if (delebean == null) {
            ServletUtil.alertClose(response, "删除时异常！");
            return null;
        }
        // Later rows move up by one, so the row numbers shown on the page change after each
        // delete.
        djBlist.remove(delebean);
        session.setAttribute("djBlist", djBlist);
        ServletUtil.NoAlertCloseRefreshBot(response);
        return null;
    }

    /**
     * 删除整张单据
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward dele(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {
        // Deletes one header together with all its detail rows.
        String sid = (request.getParameter("djhid") != null) ?
                     request.getParameter("djhid") : "";
        SbJcrsHManager hMga = (SbJcrsHManager) SpringHelper.
                              getBean("sbJcrsHManager");
        SbJcrsBManager bMga = (SbJcrsBManager) SpringHelper.
                              getBean("sbJcrsBManager");
        List<String> li = new ArrayList<String> (1);
        li.add(new String(sid));
        try {
            // Detail rows are deleted before the header so no row is left pointing at a removed
            // header; if either step throws, its message is shown and the success alert is
            // skipped.
            bMga.deleteRecByHID(sid);
            hMga.remove(li);
        } catch (Exception e) {
            ServletUtil.alertClose(response, "删除失败,原因：" + e.getMessage());
            return null;
        }
        ServletUtil.alertCloseRefreshParentRight(response, "删除成功!");
        return null;
    }

    /**
     * 修改主表单信息
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward edit(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {
        // Loads a stored header into the form and stages its detail rows in the session for
        // editing.
        getEvement(mapping, form, request, response, "0");
        String sid = (request.getParameter("djhid") != null) ?
                     request.getParameter("djhid") : "";
        SbJcrsHManager hMga = (SbJcrsHManager) SpringHelper.
                              getBean("sbJcrsHManager");
        // An unknown header id stops with an alert before anything is put into the session.
        SbJcrsH hBean = hMga.findById(sid);
        if (hBean == null) {
            ServletUtil.alertClose(response, "未找到要修改的单据！");
            return null;
        }
        // Stored rows are copied into TempJyrsB with their own key and schedule item key, so the
        // staged list has the same shape as rows added through addsaveb.
        List<TempJyrsB> djBlist = new ArrayList<TempJyrsB> ();
        if (!sid.equals("")) {
            SbJcrsBManager djBMga = (SbJcrsBManager) SpringHelper.
                                    getBean("sbJcrsBManager");
            List blist = null;
            blist = djBMga.getRecByHID(sid);
            if (blist != null && blist.size() > 0) {
                Iterator it = blist.iterator();
                while (it.hasNext()) {
                    SbJcrsB tempbean = (SbJcrsB) it.
                                       next();
                    TempJyrsB djBbean = new TempJyrsB();
                    djBbean.setXmbz(tempbean.getXmbz());
                    djBbean.setXmname(tempbean.getXmname());
                    djBbean.setXmdw(tempbean.getXmdw());
                    djBbean.setXmvalue(tempbean.getXmvalue());
                    djBbean.setXmvalmin(tempbean.getXmvalmin());
                    djBbean.setXmvalmax(tempbean.getXmvalmax());
                    djBbean.setXmclvalmin(tempbean.getXmclvalmin());
                    djBbean.setXmclvalmax(tempbean.getXmclvalmax());
                    djBbean.setXmwc(tempbean.getXmwc());
                    djBbean.setXmclvalue(tempbean.getXmclvalue());
                    djBbean.setXmjyff(tempbean.getXmjyff());
                    djBbean.setXmjyfs(tempbean.getXmjyfs());
                    djBbean.setPkJydbB(tempbean.getPkJcdbB());
                    djBbean.setPkJyrsB(tempbean.getPkJcrsB());
                    djBbean.setXmprvdate(tempbean.getXmprvdate());
                    djBlist.add(djBbean);
                }
            }
        }
        // The new list replaces any earlier staged rows, so editsave later saves exactly these
        // rows plus any changes made to them.
        HttpSession session = request.getSession();
        session.setAttribute("djBlist", djBlist);
        request.setAttribute("djBlist", djBlist);
        // Text fields are trimmed and copied only when not null, so a null field keeps whatever
        // value the form held before.
        SbJcrsHForm bForm = (SbJcrsHForm) form;
        if (hBean.getBz() != null) {
            bForm.setBz(hBean.getBz().trim());
        }
        if (hBean.getRsnum() != null) {
            bForm.setRsnum(hBean.getRsnum().trim());
        }
        if (hBean.getTvalue() != null) {
            bForm.setTvalue(hBean.getTvalue().trim());
        }
        if (hBean.getCtvalue() != null) {
            bForm.setCtvalue(hBean.getCtvalue().trim());
        }
        if (hBean.getJddj() != null) {
            bForm.setJddj(hBean.getJddj().trim());
        }
        if (hBean.getJcdw() != null) {
            bForm.setJcdw(hBean.getJcdw().trim());
        }
        if (hBean.getJcry() != null) {
            bForm.setJcry(hBean.getJcry().trim());
        }
        if (hBean.getJcjlnote() != null) {
            bForm.setJcjlnote(hBean.getJcjlnote().trim());
        }
        bForm.setJcfy(hBean.getJcfy());
        bForm.setJcjlflag(hBean.getJcjlflag());
        bForm.setFlag(hBean.getFlag());
        bForm.setPkJcrsH(hBean.getPkJcrsH());
        // The record date goes to the form as text through dataConvert; the equipment fields come
        // from the linked equipment record.
        bForm.setRsdate(dataConvert.getParaValueDTOS(hBean.getRsdate()));
        bForm.setSbtzid(hBean.getSbsbtz().getSbtzid());
        if (hBean.getSbsbtz().getTzcode() != null) {
            bForm.setTzcode(hBean.getSbsbtz().getTzcode().trim());
        }
        if (hBean.getSbsbtz().getTzname() != null) {
            bForm.setTzname(hBean.getSbsbtz().getTzname().trim());

        }
        bForm.setTzggxh(hBean.getSbsbtz().getTzggxh());
        bForm.setTzazdd(hBean.getSbsbtz().getTzazdd());
        bForm.setDeptname(hBean.getSbsbtz().getBdDept().getDeName());
        bForm.setTznc(hBean.getSbsbtz().getTznc());
        // from "edit" tells the shared page it is editing rather than adding.
        request.setAttribute("from", "edit");
        return mapping.findForward("edit");
    }

    /**
     * 编辑子表
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward editb(ActionMapping mapping, ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response) {
        // Loads one staged row into the form and reuses the "addb" page for editing it.
        SbJcrsHForm bForm = (SbJcrsHForm) form;
        String sbtzid = "0";
        if (request.getParameter("sbtzid") != null) {
            sbtzid = request.getParameter("sbtzid");
        }
        if (sbtzid.equals("")) {
            sbtzid = "0";
        }
        SbJcdbBManager dbMga = (SbJcdbBManager) SpringHelper.
                               getBean("sbJcdbBManager");
        // The schedule items of the equipment are loaded as on the add page, so a different item
        // can be chosen while editing.
        List dbxmList = dbMga.getRecBySbtzID(sbtzid);
        request.setAttribute("dbxmList", dbxmList);
        getEvement(mapping, form, request, response, "0");
        // rowid is 1-based; missing or non-numeric values select the first row.
        Integer rowid;
        if (request.getParameter("rowid") != null) {
            try {
                rowid = Integer.parseInt(request.getParameter("rowid"));
            } catch (NumberFormatException ex) {
                rowid = 1;
            }
        } else {
            rowid = 1;
        }
        HttpSession session = request.getSession();
        List<TempJyrsB> djBlist = new ArrayList<TempJyrsB> ();
        djBlist = (ArrayList) session.getAttribute("djBlist");
        TempJyrsB editbean = null;
        // Only a row within the staged list can be edited; otherwise an alert is written and the
        // page is not shown.
        if (djBlist != null && djBlist.size() >= rowid) {
            editbean = djBlist.get(rowid - 1);
        }
        //根据行号找不到该记录
        if (editbean == null) {
            ServletUtil.alertClose(response, "未找到要修改的信息！");
            return null;
        }
        if (editbean.getXmbz() != null) {
            bForm.setXmbz(editbean.getXmbz().trim());
        }
        if (editbean.getXmname() != null) {
            bForm.setXmname(editbean.getXmname().trim());

        }
        // The row number is kept in the form so saveeditb can find the same staged row.
        bForm.setRowid(rowid);
        if (editbean.getXmdw() != null) {
            bForm.setXmdw(editbean.getXmdw().trim());
        }
        bForm.setXmvalue(editbean.getXmvalue());
        bForm.setXmvalmin(editbean.getXmvalmin());
        bForm.setXmvalmax(editbean.getXmvalmax());
        bForm.setXmclvalmin(editbean.getXmclvalmin());
        bForm.setXmclvalmax(editbean.getXmclvalmax());
        bForm.setXmwc(editbean.getXmwc());
        bForm.setXmclvalue(editbean.getXmclvalue());
        bForm.setPkJcrsB(editbean.getPkJyrsB());

        if (editbean.getXmjyff() != null) {
            bForm.setXmjyff(editbean.getXmjyff().trim());
        }
        bForm.setXmjyfs(editbean.getXmjyfs());
        bForm.setPkJcdbB(editbean.getPkJydbB());
        request.setAttribute("from", "edit");
        // from "edit" makes the shared detail page submit to saveeditb rather than saveb.
        return mapping.findForward("addb");
    }

    /**
     * 修改子表单信息
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward saveeditb(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) {
        // The row number comes from the form filled by editb; the matching staged row is
        // overwritten with the form values.
        SbJcrsHForm bForm = (SbJcrsHForm) form;
        Integer rowid = bForm.getRowid();
        HttpSession session = request.getSession();
        List<TempJyrsB> djBlist = new ArrayList<TempJyrsB> ();
        djBlist = (ArrayList) session.getAttribute("djBlist");
        TempJyrsB editbean = null;
        // The same 1-based range check as deleb and editb guards the lookup.
        if (djBlist != null && djBlist.size() >= rowid) {
            editbean = djBlist.get(rowid - 1);
        }
        //根据行号找不到该记录
        if (editbean == null) {
            ServletUtil.alertClose(response, "未找到要修改的备件！");
            return null;
        }
        // The staged row is changed in place, so the list in the session already holds the new
        // values; nothing is written to the database until saveH.
        editbean.setXmbz(bForm.getXmbz());
        editbean.setXmname(bForm.getXmname());
        editbean.setXmdw(bForm.getXmdw());
        editbean.setXmvalue(bForm.getXmvalue());
        editbean.setXmvalmin(bForm.getXmvalmin());
        editbean.setXmvalmax(bForm.getXmvalmax());
        editbean.setXmclvalmin(bForm.getXmclvalmin());
        editbean.setXmclvalmax(bForm.getXmclvalmax());
        editbean.setXmwc(bForm.getXmwc());
        editbean.setXmclvalue(bForm.getXmclvalue());
        editbean.setPkJyrsB(bForm.getPkJcrsB());
        editbean.setXmjyff(bForm.getXmjyff());
        editbean.setXmjyfs(bForm.getXmjyfs());
        editbean.setPkJydbB(bForm.getPkJcdbB());
        // The list is set again on the session after the in-place change, then ServletUtil writes
        // the response without a message.
        session.setAttribute("djBlist", djBlist);
        ServletUtil.NoAlertCloseRefreshBot(response);
           return null;
       }

    }
