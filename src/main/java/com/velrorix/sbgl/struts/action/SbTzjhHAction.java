/*
 * Serves one Struts path for investment-plan records (SbTzjhH). execute checks the session, copies
 * the user's id and company id into instance fields, and dispatches on the method parameter to one
 * handler. List, picker, monthly and XML handlers share getRecordH, which turns request parameters
 * into an HQL condition and fetches one page through SbTzjhHManager. The XML handlers write
 * straight to the response and return null, while page openers call getEvement to load department,
 * company and type lists before forwarding. Edit, review, close, unaudit and delete load a record
 * by id, check canOperate against its company, update through the manager and answer with a
 * ServletUtil alert script.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdCorpManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdCorp;
import com.velrorix.base.pub.entity.BdDept;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.BdTzlxManager;
import com.velrorix.sbgl.business.SbTzjhHManager;
import com.velrorix.sbgl.entity.Bdtzlx;
import com.velrorix.sbgl.entity.SbTzjhH;
import com.velrorix.sbgl.entity.TempTjhz;
import com.velrorix.sbgl.struts.form.SbTzjhHForm;
import com.velrorix.util.IdFactory;
import com.velrorix.util.PageObject;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;

/**
 * 投资计划上报审核情况
 */
public class SbTzjhHAction
extends Action {
  /**
   * Set from the session at the start of each execute; every handler, getRecordH and canOperate
   * read userid and usercorpid to look up the current BdUser and default company.
   */
  String userid = null;
  String usercorpid = "";
  Integer ordercol = 0;

  /**
   * Being synchronized, only one execute runs at a time on this Action instance, so the userid and
   * usercorpid fields it sets stay those of the current request while its handler and helpers run.
   * Without a userid in the session it forwards to "unline" before reading anything else.
   */
  public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
                               javax.servlet.http.HttpServletRequest request,
                               javax.servlet.http.HttpServletResponse response) {
    HttpSession session = request.getSession();
    if (session.getAttribute("userid") == null) {
      return mapping.findForward("unline");
    }
    // Only zhtjdept receives this corpid; the other handlers read the corpid parameter themselves.
    String corpid = "";
    if (request.getParameter("corpid") != null) {
      try {
        corpid = request.getParameter("corpid").trim();
      }
      catch (NumberFormatException ne) {
        corpid = "";
      }
    }

    userid = session.getAttribute("userid").toString().trim();
    // Assumes usercorpid is in the session whenever userid is; a missing value makes toString
    // throw.
    usercorpid = session.getAttribute("usercorpid").toString().trim();

    String sOper;
    // The operate parameter is echoed unchanged, possibly null, for the forwarded page.
    request.setAttribute("operate", request.getParameter("operate"));

    // With no method parameter the request is handled as "list".
    if (request.getParameter("method") != null) {
      sOper = request.getParameter("method");
    }
    else {
      sOper = "list";
    }
    // The resolved method name is stored so the forwarded page can see which branch ran.
    request.setAttribute("method", sOper);
    //投资计划初始页面
    if (sOper.equals("into")) {
      return maininto(mapping, form, request, response);
    }
    //单台设备投资计划查询
    if (sOper.equals("query")) {
      return query(mapping, form, request, response);
    }
    //投资计划录入审批
    if (sOper.equals("jhsp")) {
      return jhsp(mapping, form, request, response);
    }
    //投资计划执行情况
    if (sOper.equals("zxqk")) {
      return zxqk(mapping, form, request, response);
    }
    //投资项目月报
    if (sOper.equals("jhyb")) {
      return jhyb(mapping, form, request, response);
    }
    //生成项目XML文件
    if(sOper.equals("gettzxml")){
      return gettzxml(mapping, form, request, response);
    }
    //生成月报项目XML文件
    if(sOper.equals("gettzxmlyb")){
      return gettzxmlyb(mapping, form, request, response);
    }
    //投资计划统计分析
    if (sOper.equals("tjfx")) {
      return tjfx(mapping, form, request, response);
    }
    //统计分析数据封装
    if(sOper.equals("tjfxxml")){
      return tjfxxml(mapping, form, request, response);
    }
    if (sOper.equals("list")) {
      return view(mapping, form, request, response);
    }
    //台帐
    if (sOper.equals("sbtzjhHdetail")) {
      return sbtzjhHdetail(mapping, form, request, response);
    }
    if (sOper.equals("add")) {
      return add(mapping, form, request, response);
    }
    if (sOper.equals("save")) {
      return addsave(mapping, form, request, response);
    }
    if (sOper.equals("edit")) {
      return edit(mapping, form, request, response);
    }
    if (sOper.equals("seedj")) {
      return seedj(mapping, form, request, response);
    }
    if (sOper.equals("sele")) {
      return sele(mapping, form, request, response);
    }
    //生成项目选择XML文件
    if(sOper.equals("getselexml")){
      return getselexml(mapping, form, request, response);
    }
    if (sOper.equals("editsave")) {
      return editsave(mapping, form, request, response);
    }
    if (sOper.equals("jhsptb")) {
      return jhsptb(mapping, form, request, response);
    }
    if (sOper.equals("jhsptbsave")) {
      return jhsptbsave(mapping, form, request, response);
    }
    if (sOper.equals("dele")) {
      return dele(mapping, form, request, response);
    }
    if (sOper.equals("zhtjcorp")) {
      return zhtjcorp(mapping, form, request, response);
    }
    if (sOper.equals("zhtjdept")) {
      return zhtjdept(mapping, form, request, response, corpid);
    }
    if (sOper.equals("unaudit")) {
      return unauditing(mapping, form, request, response);
    }
    if (sOper.equals("zxwb")) {
      return zxwb(mapping, form, request, response);
    }
    if (sOper.equals("listyb")) {
      return viewyb(mapping, form, request, response);
    }

    // Any method value not matched above lands here and shows the same list as "list".
    return view(mapping, form, request, response);
  }

  //部门内汇总
  public ActionForward zhtjdept(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response, String corpid) {
    //设置权限---以下两行一起用
    BdUserManager userMga = (BdUserManager) SpringHelper.getBean(
        "bdUserManager");
    BdUser userbean = userMga.findByID(userid);

    // An empty corpid, the default from execute, means the user's own company; zhtjcorp also calls
    // this with usercorpid directly.
    if (corpid.equals("")) {
      corpid = usercorpid;
    }
    SbTzjhHManager tzjhHMga =
        (SbTzjhHManager) SpringHelper.getBean("sbTzjhHManager");
    Integer flag = 0;
    // A non-numeric flag falls back to 0.
    if (request.getParameter("flag") != null) {
      try {
        flag = Integer.parseInt(request.getParameter("flag"));
      }
      catch (NumberFormatException ne) {
        flag = 0;
      }
    }

    String seletime = "0";
    if (request.getParameter("seletime") != null) {
      seletime = request.getParameter("seletime").trim();
    }
    Integer nyear = 0;
    Integer nmonth = 0;
    // seletime is "0" for no period, otherwise year digits then month digits: "202403" gives nyear
    // 2024 and nmonth 3, since substring(4) is "03". These parses are not guarded, so a value
    // shorter than four characters or with non-digits throws here.
    if (seletime != null && !seletime.equals("0")) {
      nyear = Integer.parseInt(seletime.trim().substring(0, 4));
      nmonth = Integer.parseInt(seletime.trim().substring(4,
          seletime.trim().length()));
    }
    // Summary rows come from the manager for the chosen company, period and flag; nyear and nmonth
    // only go to the page.
    List tjList = tzjhHMga.getTjhzDept(corpid, seletime, flag, userbean);

    request.setAttribute("tjList", tjList);
    request.setAttribute("nyear", nyear);
    request.setAttribute("nmonth", nmonth);

    BdCorpManager corpMga = (BdCorpManager) SpringHelper.getBean(
        "bdCorpManager");
    // corpid must name an existing company, because the name is read directly from the lookup
    // result.
    String corpname = corpMga.findByID(corpid).getCoName();

    request.setAttribute("corpname", corpname);
    // corpid, flag and seletime are echoed so the page can rebuild links for the same selection.
    request.setAttribute("corpid", corpid);
    request.setAttribute("flag", flag);
    request.setAttribute("seletime", seletime);

    return mapping.findForward("zhtjdept");
  }

  //公司内汇总
  public ActionForward zhtjcorp(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
    //设置权限---以下两行一起用
    BdUserManager userMga = (BdUserManager) SpringHelper.getBean(
        "bdUserManager");
    BdUser userbean = userMga.findByID(userid);
    // Companies the user may operate on, requested with the same 80 and "1" arguments as
    // getEvement's company list.
    List corpList = userMga.getOprCorpList(userbean, Short.valueOf((short) 80), "1");

    // With fewer than two companies there is no cross-company comparison, so the department
    // summary of the user's own company is shown instead; it reads flag and seletime from the
    // request itself.
    if (corpList.size() < 2) {
      return zhtjdept(mapping, form, request, response, usercorpid);
    }

    // A rights fragment for the user, passed unchanged to every per-company count in the loop
    // below.
    String userRightSbtzSQL = userMga.getDCRightSQL(userbean, "S", "f",
        (short) 80);

    SbTzjhHManager tzjhHMga =
        (SbTzjhHManager) SpringHelper.getBean("sbTzjhHManager");
    Integer flag = 0;
    if (request.getParameter("flag") != null) {
      try {
        flag = Integer.parseInt(request.getParameter("flag"));
      }
      catch (NumberFormatException ne) {
        flag = 0;
      }
    }

    String seletime = "0";
    if (request.getParameter("seletime") != null) {
      seletime = request.getParameter("seletime").trim();
    }

    Integer nyear = 0;
    Integer nmonth = 0;
    // Same seletime decoding as zhtjdept: "202311" gives 2023 and 11.
    if (seletime != null && !seletime.equals("0")) {
      nyear = Integer.parseInt(seletime.trim().substring(0, 4));
      nmonth = Integer.parseInt(seletime.trim().substring(4,
          seletime.trim().length()));
    }

    // One TempTjhz per company, in the order getOprCorpList returned them, holding id, code, name
    // and the record count in monthhj.
    List<TempTjhz> tjList = new ArrayList<TempTjhz> ();
    if (corpList != null) {
      Iterator it = corpList.iterator();
      while (it.hasNext()) {
        BdCorp corpbean = (BdCorp) it.next();
        TempTjhz tempbean = new TempTjhz();
        tempbean.setCorpid(corpbean.getCorpid());
        tempbean.setCode(corpbean.getCoCode());
        tempbean.setName(corpbean.getCoName());

        // The second argument is an empty string and the same seletime, flag and rights fragment
        // go to each company, so one count query runs per company.
        Integer tj_s = tzjhHMga.getTzjhCount(corpbean.getCorpid(), "",
                                             seletime, flag, userRightSbtzSQL);

        tempbean.setMonthhj(tj_s);
        tjList.add(tempbean);
      }
    }

    request.setAttribute("tjList", tjList);
    request.setAttribute("nyear", nyear);
    request.setAttribute("nmonth", nmonth);
    request.setAttribute("flag", flag);
    request.setAttribute("seletime", seletime);

    return mapping.findForward("zhtjcorp");

  }

  /**
   * gettzxml 生成项目XML文件
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   */
  public ActionForward gettzxml(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {
    // 50000 rows per page, so the export covers up to that many records from the page named by
    // pageCurrent, which defaults to 1 in getRecordH.
    int pageSize = 50000;
    List djHlist = getRecordH(request, pageSize, 0);

    Integer nrows = 0;
    String outxml = "";
    // Encoding and content type are set before getWriter is called, since the writer's encoding is
    // fixed once it is obtained.
    response.setCharacterEncoding("GBK");
    response.setContentType("text/xml");
    //write it out
    if (djHlist != null && djHlist.size() > 0) {
      Iterator it_h = djHlist.iterator();
      while (it_h.hasNext()) {
        SbTzjhH hbean = (SbTzjhH) it_h.next();
        String cellstr = "<cell nyear='";
        cellstr += hbean.getNyear();
        cellstr += "'" + " coname='";
        // ResponseUtils.filter escapes markup characters, including the single quote, so text can
        // sit inside the single-quoted attributes; numeric fields are appended as is, and a null
        // one prints as "null".
        cellstr += ResponseUtils.filter(hbean.getBdDept().getBdCorp().getCoName().trim());
        cellstr += "'" + " dename='";
        cellstr += ResponseUtils.filter(hbean.getBdDept().getDeName().trim());
        cellstr += "'" + " tzlxname='";
        cellstr += ResponseUtils.filter(hbean.getBdtzlx().getTzlxName().trim());
        cellstr += "'" + " xmname='";
        // Name and remark may be null and then leave the attribute empty; company, department and
        // type must be present because their names are read directly.
        if (hbean.getXmName() != null) {
          cellstr += ResponseUtils.filter(hbean.getXmName().trim());
        }
        cellstr += "'" + " xmbz='";
        if (hbean.getXmBz() != null) {
          cellstr += ResponseUtils.filter(hbean.getXmBz().trim());
        }
        cellstr += "'" + " xmtzys='";
        cellstr += hbean.getXmTzys();
        cellstr += "'" + " xmpzys='";
        cellstr += hbean.getXmPzys();
        cellstr += "'" + " xmljwc='";
        cellstr += hbean.getXmLjwc();
        cellstr += "'" + " xmpzbz='";
        // Approval codes 1, 4 and 9 become their text labels; any other code leaves xmpzbz empty.
        if (hbean.getXmPzbz() == 1) {
          cellstr += "待批";
        }
        else if (hbean.getXmPzbz() == 4) {
          cellstr += "未批准";
        }
        else if (hbean.getXmPzbz() == 9) {
          cellstr += "批准";
        }
        cellstr += "' ";
        cellstr += "></cell>";

        // nrows counts written cells and becomes the recordrows element of the wrapper.
        nrows = nrows + 1;
        outxml += cellstr;
      }
    }
    // Example: two records give <Workbook><recordrows>2</recordrows><Table><cell ...></cell><cell
    // ...></cell></Table></Workbook>; an empty or null list gives recordrows 0 and an empty Table.
    outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>" +
        outxml + "</Table></Workbook>";

    try {
      response.getWriter().write(outxml);
    }
    catch (IOException ie) {}

    // Returning null tells Struts the response is already complete, so no forward is followed.
    return null;

  }

  /**
   * getselexml 生成项目选择XML文件
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   */
  public ActionForward getselexml(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) {
    int pageSize = 50000;
    // Same query and wrapper as gettzxml, but each cell carries only year, record id, project name
    // and approved amount for selection.
    List djHlist = getRecordH(request, pageSize, 0);

    Integer nrows = 0;
    String outxml = "";
    response.setCharacterEncoding("GBK");
    response.setContentType("text/xml");
    //write it out
    if (djHlist != null && djHlist.size() > 0) {
      Iterator it_h = djHlist.iterator();
      while (it_h.hasNext()) {
        SbTzjhH hbean = (SbTzjhH) it_h.next();
        String cellstr = "<cell nyear='";
        cellstr += hbean.getNyear();
        cellstr += "'" + " tzjhhid='";
        // The id is trimmed but not passed through filter, unlike the name.
        if (hbean.getTzjhhid() != null) {
          cellstr += hbean.getTzjhhid().trim();
        }
        cellstr += "'" + " xmname='";
        if (hbean.getXmName() != null) {
          cellstr += ResponseUtils.filter(hbean.getXmName().trim());
        }
        cellstr += "'" + " xmpzys='";
        cellstr += hbean.getXmPzys();
        cellstr += "' ";
        cellstr += "></cell>";

        nrows = nrows + 1;
        outxml += cellstr;
      }
    }
    outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>" +
        outxml + "</Table></Workbook>";
    try {
      response.getWriter().write(outxml);
    }
    catch (IOException ie) {}

    return null;
  }

  /**
   * gettzxmlyb 生成项目月报XML文件
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   */
  public ActionForward gettzxmlyb(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) {

    int pageSize = 50000;
    List djHlist = getRecordH(request, pageSize, 0);

    // nyear and nmonth default to 0 when missing or non-numeric; getRecordH has already read nyear
    // separately as a filter.
    Integer nyear = 0;
    if (request.getParameter("nyear") != null) {
      try {
        nyear = Integer.parseInt(request.getParameter("nyear"));
      }
      catch (NumberFormatException ne) {
        nyear = 0;
      }
    }
    Integer nmonth = 0;
    if (request.getParameter("nmonth") != null) {
      try {
        nmonth = Integer.parseInt(request.getParameter("nmonth"));
      }
      catch (NumberFormatException ne) {
        nmonth = 0;
      }
    }
    SbTzjhHManager djHMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");

    if (djHlist != null && djHlist.size() > 0) {
      Iterator it = djHlist.iterator();
      while (it.hasNext()) {
        SbTzjhH hbean = (SbTzjhH) it.next();
        // Each record must have an id; one getBywc call runs per record, and its result is kept on
        // the bean for the writing pass below.
        String id_h = hbean.getTzjhhid().trim();
        Double tempbywc = djHMga.getBywc(id_h, nyear,
                                         nmonth);
        hbean.setTempBywc(tempbywc);
      }
    }

    Integer nrows = 0;
    String outxml = "";
    response.setCharacterEncoding("GBK");
    response.setContentType("text/xml");
    //write it out
    if (djHlist != null && djHlist.size() > 0) {
      Iterator it_h = djHlist.iterator();
      while (it_h.hasNext()) {
        SbTzjhH hbean = (SbTzjhH) it_h.next();
        // Double.equals compares exactly, so only records whose value is exactly 0.0 are skipped,
        // and recordrows then counts written cells rather than fetched records.
        if (!hbean.getTempBywc().equals(0d)) {
          String cellstr = "<cell nyear='";
          cellstr += hbean.getNyear();
          cellstr += "'" + " coname='";
          cellstr += ResponseUtils.filter(hbean.getBdDept().getBdCorp().getCoName().trim());
          cellstr += "'" + " dename='";
          cellstr += ResponseUtils.filter(hbean.getBdDept().getDeName().trim());
          cellstr += "'" + " tzlxname='";
          cellstr += ResponseUtils.filter(hbean.getBdtzlx().getTzlxName().trim());
          cellstr += "'" + " xmname='";
          if (hbean.getXmName() != null) {
            cellstr += ResponseUtils.filter(hbean.getXmName().trim());
          }
          cellstr += "'" + " xmbz='";
          if (hbean.getXmBz() != null) {
            cellstr += ResponseUtils.filter(hbean.getXmBz().trim());
          }
          cellstr += "'" + " xmtzys='";
          cellstr += hbean.getXmTzys();
          cellstr += "'" + " xmpzys='";
          cellstr += hbean.getXmPzys();
          // tempbywc sits between the approved amount and xmljwc; it is the only attribute this
          // export adds over gettzxml.
          cellstr += "'" + " tempbywc='";
          cellstr += hbean.getTempBywc();
          cellstr += "'" + " xmljwc='";
          cellstr += hbean.getXmLjwc();
          cellstr += "'" + " xmpzbz='";
          if (hbean.getXmPzbz() == 1) {
            cellstr += "待批";
          }
          else if (hbean.getXmPzbz() == 4) {
            cellstr += "未批准";
          }
          else if (hbean.getXmPzbz() == 9) {
            cellstr += "批准";
          }
          cellstr += "' ";
          cellstr += "></cell>";

          nrows = nrows + 1;
          outxml += cellstr;
        }
      }
    }
    outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>" +
        outxml + "</Table></Workbook>";

    try {
      response.getWriter().write(outxml);
    }
    catch (IOException ie) {}

    return null;

  }

  /**
   * tjfxxml 投资计划统计分析数据封装
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   */
  public ActionForward tjfxxml(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) {
    String corpid = "";
    if (request.getParameter("corpid") != null) {
      try {
        corpid = request.getParameter("corpid").trim();
      }
      catch (NumberFormatException ne) {
        corpid = "";
      }
    }
    String deptid = "";
    if (request.getParameter("deptid") != null) {
      try {
        deptid = request.getParameter("deptid").trim();
      }
      catch (NumberFormatException ne) {
        deptid = "";
      }
    }
    // tjfs defaults to 1 when absent or non-numeric, while the other numeric parameters here
    // default to 0.
    Integer tjfs = 1;
    if (request.getParameter("tjfs") != null) {
      try {
        tjfs = Integer.parseInt(request.getParameter("tjfs"));
      }
      catch (NumberFormatException ne) {
        tjfs = 1;
      }
    }

    Integer nyear = 0;
    if (request.getParameter("nyear") != null) {
      try {
        nyear = Integer.parseInt(request.getParameter("nyear"));
      }
      catch (NumberFormatException ne) {
        nyear = 0;
      }
    }
    Integer tzlxid = 0;
    if (request.getParameter("tzlxid") != null) {
      try {
        tzlxid = Integer.parseInt(request.getParameter("tzlxid"));
      }
      catch (NumberFormatException ne) {
        tzlxid = 0;
      }
    }

    BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean(
        "bdUserManager");
    BdUser userbean = bdUserManager.findByID(userid);
    SbTzjhHManager jhHMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");
    // The manager builds the whole XML string from these values and the user; corpid and deptid
    // are passed as trimmed text.
    String outxml = jhHMga.getTjfxXML(corpid, deptid, nyear, tzlxid, tjfs,
                                      userbean);

    response.setCharacterEncoding("GBK");
    response.setContentType("text/xml");
    try {
      response.getWriter().write(outxml);
    }
    catch (IOException ie) {}

    return null;
  }

  /**
   * maininto 投资计划初始页面
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   */
  public ActionForward maininto(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {

    // Loads the department, company and type lists, then forwards; no plan records are read here.
    getEvement(mapping, form, request, response, "1");
    return mapping.findForward("into");
  }

  /**
   * jhsp 投资计划录入审批
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   */
  public ActionForward jhsp(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response) {
    getEvement(mapping, form, request, response, "1");
    return mapping.findForward("jhsp");
  }

  /**
   * zxqk 投资计划执行情况
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   */
  public ActionForward zxqk(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response) {
    getEvement(mapping, form, request, response, "1");
    return mapping.findForward("zxqk");
  }

  /**
   * jhyb 投资项目月报
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   */
  public ActionForward jhyb(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response) {
    getEvement(mapping, form, request, response, "1");
    return mapping.findForward("jhyb");
  }

  /**
   * query 单台设备投资计划查询
   *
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
   * tjfx 投资计划统计分析
   *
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
   * add
   *
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   */
  public ActionForward add(ActionMapping mapping, ActionForm form,
                           HttpServletRequest request,
                           HttpServletResponse response) {
    // Lists are loaded with "0" rather than the "1" used by page openers, and from=add is set for
    // the page, as edit and jhsptb set their own values.
    getEvement(mapping, form, request, response, "0");
    request.setAttribute("from", "add");
    return mapping.findForward("add");
  }

  /**
   * Puts three lookup lists in request scope: operable departments of the user's company, operable
   * companies, and every investment type. fcbz goes to both user-manager calls; page openers pass
   * "1", add and setForm pass "0".
   */
  public void getEvement(ActionMapping mapping, ActionForm form,
                         HttpServletRequest request,
                         HttpServletResponse response, String fcbz) {
    BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean(
        "bdUserManager");
    BdUser userbean = bdUserManager.findByID(userid);

    List deptlist = bdUserManager.getOprDeptList(userbean, usercorpid,
                                                 (short) 80, fcbz);
    request.setAttribute("deptList", deptlist);
    List corplist = bdUserManager.getOprCorpList(userbean, Short.valueOf((short) 80), fcbz);
    request.setAttribute("corpList", corplist);

    BdTzlxManager tzlxMga = (BdTzlxManager) SpringHelper.getBean(
        "bdTzlxManager");
    List tzlxlist = tzlxMga.getAll();
    request.setAttribute("tzlxList", tzlxlist);
  }

  public ActionForward view(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response) {
    // 500 rows per page; the from parameter is echoed back, with an empty string when absent.
    int pageSize = 500;
    String funcname = "";
    if (request.getParameter("from") != null) {
      try {
        funcname = request.getParameter("from").trim();
      }
      catch (NumberFormatException ne) {
        funcname = "";
      }
    }
    List djHlist = getRecordH(request, pageSize, 0);

    request.setAttribute("djHList", djHlist);
    request.setAttribute("from", funcname);

    return mapping.findForward("list");
  }

  public ActionForward sele(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response) {
    // Up to 5000 rows, plus the lookup lists from getEvement for the selection page.
    int pageSize = 5000;
    getEvement(mapping, form, request, response, "1");
    List djHlist = getRecordH(request, pageSize, 0);
    request.setAttribute("djHList", djHlist);
    return mapping.findForward("sele");
  }

  public ActionForward viewyb(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {
    // Up to 10000 rows, each enriched with tempBywc for the requested month.
    int pageSize = 10000;
    String funcname = "";
    if (request.getParameter("from") != null) {
      try {
        funcname = request.getParameter("from").trim();
      }
      catch (NumberFormatException ne) {
        funcname = "";
      }
    }
    List djHlist = getRecordH(request, pageSize, 0);

    Integer nyear = 0;
    if (request.getParameter("nyear") != null) {
      try {
        nyear = Integer.parseInt(request.getParameter("nyear"));
      }
      catch (NumberFormatException ne) {
        nyear = 0;
      }
    }
    Integer nmonth = 0;
    if (request.getParameter("nmonth") != null) {
      try {
        nmonth = Integer.parseInt(request.getParameter("nmonth"));
      }
      catch (NumberFormatException ne) {
        nmonth = 0;
      }
    }
    SbTzjhHManager djHMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");

    // Unlike gettzxmlyb, every fetched record is kept, including those whose tempBywc is 0; each
    // record costs one getBywc call and must have an id.
    if (djHlist != null && djHlist.size() > 0) {
      Iterator it = djHlist.iterator();
      while (it.hasNext()) {
        SbTzjhH hbean = (SbTzjhH) it.next();
        String id_h = hbean.getTzjhhid().trim();
        Double tempbywc = djHMga.getBywc(id_h, nyear,
                                         nmonth);
        hbean.setTempBywc(tempbywc);
      }
    }

    request.setAttribute("djHList", djHlist);
    request.setAttribute("from", funcname);

    return mapping.findForward("listyb");
  }

  public ActionForward sbtzjhHdetail(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) {
    // Always page 1 of up to 500 rows; pageCurrent is not read here.
    int pageSize = 500;
    PageObject pageObject = new PageObject();
    pageObject.setPageSize(pageSize);
    pageObject.setPageCurrent(1);
    BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean(
        "bdUserManager");
    BdUser userbean = bdUserMga.findByID(userid);
    SbTzjhHManager djHMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");
    Integer sbtzid = 0;
    if (request.getParameter("sbtzid") != null) {
      try {
        sbtzid = Integer.parseInt(request.getParameter("sbtzid"));
      }
      catch (NumberFormatException ne) {
        sbtzid = 0;
      }
    }
    // sbtzid went through Integer parsing, so the fragment holds only digits; a missing or
    // non-numeric value gives sbtzid=0.
    String getSbtzHQL = " f.sbsbtz.sbtzid=" + sbtzid.toString();

    List djlist = djHMga.getRecByKey(getSbtzHQL, pageObject, userbean);
    request.setAttribute("pageObject", pageObject);

    request.setAttribute("djHList", djlist);
    return mapping.findForward("sbtzjhHdetail");
  }

  /**
   * Shared by the list, picker, monthly and export handlers: reads page number and filters from
   * the request, builds an HQL condition on alias f, queries one page through getRecByKey and
   * leaves the PageObject in request scope.
   */
  private List getRecordH(HttpServletRequest request, int pageSize,
                          int tjflag) {
    List djlist;

    PageObject pageObject = new PageObject();
    // pageCurrent defaults to 1 when absent or non-numeric.
    Integer pagecurrnt = 1;
    if (request.getParameter("pageCurrent") != null) {
      try {
        pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent"));
      }
      catch (NumberFormatException ne) {
        pagecurrnt = 1;
      }
    }
    Integer nyear = 0;
    if (request.getParameter("nyear") != null) {
      try {
        nyear = Integer.parseInt(request.getParameter("nyear"));
      }
      catch (NumberFormatException ne) {
        nyear = 0;
      }
    }
    String sxmname = "";
    if (request.getParameter("xmname") != null) {
      sxmname = dataConvert.getParaValueStr(request.getParameter("xmname").
                                            trim());
    }

    Integer flag = 0;
    if (request.getParameter("flag") != null) {
      try {
        flag = Integer.parseInt(request.getParameter("flag"));
      }
      catch (NumberFormatException ne) {
        flag = 0;
      }
    }
    Integer xmendbz = 0;
    if (request.getParameter("xmendbz") != null) {
      try {
        xmendbz = Integer.parseInt(request.getParameter("xmendbz"));
      }
      catch (NumberFormatException ne) {
        xmendbz = 0;
      }
    }

    Integer tzlxid = 0;
    if (request.getParameter("tzlxid") != null) {
      try {
        tzlxid = Integer.parseInt(request.getParameter("tzlxid"));
      }
      catch (NumberFormatException ne) {
        tzlxid = 0;
      }
    }

    pageObject.setPageSize(pageSize);
    pageObject.setPageCurrent(pagecurrnt);
    BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean(
        "bdUserManager");
    BdUser userbean = bdUserMga.findByID(userid);
    SbTzjhHManager djHMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");
    djlist = null;

    // Starting from "1=1" lets every later filter be appended with " and " whether or not a status
    // filter came first.
    String hql_flag = "1=1";
    // flag 0 adds no status filter, 99 matches every status except 4, and any other value matches
    // exactly: flag 9 gives f.xmPzbz=9.
    if (!flag.equals(0)) {
      if (flag.equals(99)) {
        hql_flag = "f.xmPzbz<>4";
      }
      else {
        hql_flag = "f.xmPzbz=" + flag.toString();
      }
    }

    // Zero means no filter for xmendbz, nyear and tzlxid; each was parsed to Integer, so only
    // digits reach the condition.
    if (!xmendbz.equals(0)) {
      hql_flag += " and f.xmEndbz=" + xmendbz.toString();
    }

    if (!nyear.equals(0)) {
      hql_flag += " and f.nyear=" + nyear.toString();
    }

    if (!tzlxid.equals(0)) {
      hql_flag += " and f.bdtzlx.tzlxid=" + tzlxid.toString();
    }

    if (!sxmname.equals("")) {
      // Single quotes are doubled so the value stays inside one HQL string literal: a'b becomes
      // a''b inside '%a''b%'.
      hql_flag += " and  f.xmName like '%" + sxmname.replace("'", "''") + "%'";
    }
    String corpid = "";
    if (request.getParameter("corpid") != null) {
      try {
        corpid = request.getParameter("corpid").trim();
      }
      catch (NumberFormatException ne) {
        corpid = "";
      }
    }
    // ids go into the query unquoted, so only plain digits are accepted
    if (!corpid.equals("") && corpid.matches("\\d+")) {
      hql_flag += " and f.bdDept.bdCorp.corpid=" + corpid.trim();
    }

    String deptid = "";
    if (request.getParameter("deptid") != null) {
      try {
        deptid = request.getParameter("deptid").trim();
      }
      catch (NumberFormatException ne) {
        deptid = "";
      }
    }
    if (!deptid.equals("") && deptid.matches("\\d+")) {
      hql_flag += " and f.bdDept.deptid=" + deptid.trim();
    }

    // Example: flag=99, nyear=2024 and corpid=12 give "f.xmPzbz<>4 and f.nyear=2024 and
    // f.bdDept.bdCorp.corpid=12"; the user bean goes along with the condition.
    djlist = djHMga.getRecByKey(hql_flag, pageObject, userbean);
    // pageObject is stored after the query so the page can show paging next to the list.
    request.setAttribute("pageObject", pageObject);

    return djlist;
  }

  public ActionForward jhsptbsave(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) {
    SbTzjhHForm bForm = (SbTzjhHForm) form;
    SbTzjhHManager hMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");
    SbTzjhH hBean = null;

    // The record id comes from the posted form; a missing id or unknown record closes the window
    // with an error before anything changes.
    if (bForm.getTzjhhid() != null) {
      hBean = (hMga.findById(bForm.getTzjhhid().trim()));
    }

    if (hBean == null) {
      ServletUtil.alertClose(response, "保存时异常!");
      return null;
    }
    // Rights are checked against the stored record's company, not against posted values.
    if (!canOperate(hBean)) {
      ServletUtil.alertClose(response, "无权操作此记录!");
      return null;
    }
    // In jhsptb mode saveH writes only approval status and approved amount.
    saveH(mapping, form, request, response, hBean, "jhsptb");
    return null;
  }

  public ActionForward editsave(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) {

    SbTzjhHForm bForm = (SbTzjhHForm) form;
    SbTzjhHManager hMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");
    SbTzjhH hBean = null;

    if (bForm.getTzjhhid() != null) {
      hBean = hMga.findById(bForm.getTzjhhid().trim());
    }

    if (hBean == null) {
      ServletUtil.alertClose(response, "保存时异常!");
      return null;
    }
    // As in jhsptbsave, rights follow the stored record's company.
    if (!canOperate(hBean)) {
      ServletUtil.alertClose(response, "无权操作此记录!");
      return null;
    }
    // In edit mode saveH overwrites the editable fields and resets approval to pending.
    saveH(mapping, form, request, response, hBean, "edit");
    return null;
  }

  public ActionForward addsave(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) {
    String djHID = "";

    // A fresh id from IdFactory with prefix TZJH; xmLjwc starts at 0 and is set nowhere else in
    // this class.
    djHID = IdFactory.getID("TZJH");
    SbTzjhH hBean = new SbTzjhH();
    hBean.setTzjhhid(djHID);
    hBean.setXmLjwc(0d);
    // The new bean goes through the same saveH path, which stores it with hMga.update as for
    // existing records.
    saveH(mapping, form, request, response, hBean, "add");
    return null;
  }

  private void saveH(ActionMapping mapping, ActionForm form,
                     HttpServletRequest request,
                     HttpServletResponse response, SbTzjhH hBean,
                     String oprflag) {

    // Applies form values according to oprflag, stamps ts, stores the bean with update, then
    // writes a script that closes the window and refreshes the parent.
    SbTzjhHForm bForm = (SbTzjhHForm) form;
    SbTzjhHManager hMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");
    Date ts = new Date();
    // The same instant is used for both xmTbsj and ts below.
    ts.setTime(System.currentTimeMillis());
    // For "add" and "edit" the form's department, name, remark, budget, project id, year and type
    // are copied, and status, xmEndbz and approved amount reset to 1, 1 and 0, so any edit sends
    // an approved record back to pending.
    if (oprflag.equals("edit") || oprflag.endsWith("add")) {

      // Department and type are new objects carrying only their ids, linking the record to them by
      // key.
      BdDept bddept = new BdDept();
      bddept.setDeptid(bForm.getDeptid());
      hBean.setBdDept(bddept);
      hBean.setXmName(bForm.getXmName());
      hBean.setXmBz(bForm.getXmBz());
      hBean.setXmTzys(bForm.getXmTzys());
      hBean.setXmTbsj(ts);
      hBean.setXmPzbz( (short) 1);
      hBean.setXmEndbz( (short) 1);

      hBean.setXmPzys(0d);
      hBean.setTzxmid(bForm.getTzxmid());
      hBean.setNyear(bForm.getNyear());

      Bdtzlx bdtzlx = new Bdtzlx();
      bdtzlx.setTzlxid(bForm.getTzlxid());
      hBean.setBdtzlx(bdtzlx);

      HttpSession session = request.getSession();
      // The filler name comes from the session; the cast yields null if the attribute is absent.
      String username = (String) session.getAttribute("username"); // 用户名

      hBean.setXmTbr(username);

    }

    if (oprflag.equals("jhsptb")) {
      // Status 4 forces the approved amount to 0 whatever was posted; other statuses take the
      // posted amount.
      if (bForm.getXmPzbz() == 4) {
        hBean.setXmPzys(0d);
      }
      else {
        hBean.setXmPzys(bForm.getXmPzys());
      }
      hBean.setXmPzbz(bForm.getXmPzbz());
    }

    // ts is refreshed in every mode, including jhsptb.
    hBean.setTs(ts);
    hMga.update(hBean);

    ServletUtil.alertCloseRefreshParentRight(response, "保存成功!");
  }

  public ActionForward zxwb(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response) {
    String sid = "";
    if (request.getParameter("tzjhhid") != null) {
      sid = request.getParameter("tzjhhid");
    }
    // endbz "1", also the default, sets xmEndbz 1; any other value sets 9.
    String sendbz = "1";
    if (request.getParameter("endbz") != null) {
      sendbz = request.getParameter("endbz");
    }

    SbTzjhHManager hMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");
    SbTzjhH hbean = hMga.findById(sid);
    if (hbean == null) {
      ServletUtil.alertClose(response, "未找到记录，操作失败!");
      return null;
    }
    if (!canOperate(hbean)) {
      ServletUtil.alertClose(response, "无权操作此记录!");
      return null;
    }
    if (sendbz.equals("1")) {
      hbean.setXmEndbz( (short) 1);
    }
    else {
      hbean.setXmEndbz( (short) 9);
    }
    hMga.update(hbean);
    ServletUtil.alertCloseRefreshParentRight(response, "操作成功!");
    return null;
  }

  public ActionForward unauditing(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) {
    String sid = "";
    if (request.getParameter("tzjhhid") != null) {
      sid = request.getParameter("tzjhhid");
    }

    SbTzjhHManager hMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");
    SbTzjhH hbean = hMga.findById(sid);
    if (hbean == null) {
      ServletUtil.alertClose(response, "未找到记录，操作失败!");
      return null;
    }
    if (!canOperate(hbean)) {
      ServletUtil.alertClose(response, "无权操作此记录!");
      return null;
    }

    // Reverses a review: status back to 1 and approved amount to 0, the same values saveH writes
    // on edit.
    hbean.setXmPzbz( (short) 1);
    hbean.setXmPzys(0d);
    hMga.update(hbean);
    ServletUtil.alertCloseRefreshParentRight(response, "操作成功!");
    return null;
  }

  //当前用户能否操作该计划所属单位的记录
  private boolean canOperate(SbTzjhH hbean) {
    // True when the user has at least one operable department in the record's company, using the
    // same 80 and "0" arguments as setForm; the record's department and company must be present.
    BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean(
        "bdUserManager");
    BdUser userbean = bdUserManager.findByID(userid);
    return !bdUserManager.getOprDeptList(userbean,
                                         hbean.getBdDept().getBdCorp().
                                         getCorpid(), (short) 80, "0").isEmpty();
  }

  public ActionForward dele(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response) {
    String sid = "";
    if (request.getParameter("tzjhhid") != null) {
      sid = request.getParameter("tzjhhid");
    }

    SbTzjhHManager hMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");
    SbTzjhH hbean = hMga.findById(sid);
    // When findById returns null the rights check is skipped and the id still goes to remove.
    if (hbean != null && !canOperate(hbean)) {
      ServletUtil.alertClose(response, "无权操作此记录!");
      return null;
    }
    // remove takes a list of ids; here it holds one, and any exception is shown with its message
    // instead of the success alert.
    List < String > li = new ArrayList < String > (1);
    li.add(new String(sid));
    try {
      hMga.remove(li);
    }
    catch (Exception e) {
      ServletUtil.alertClose(response, "删除失败,原因：" + e.getMessage());
      return null;
    }
    ServletUtil.alertCloseRefreshParentRight(response, "删除成功!");
    return null;
  }

  public void setForm(ActionMapping mapping, ActionForm form,
                      HttpServletRequest request,
                      HttpServletResponse response) {

    // Fills the form from the stored record for edit and jhsptb. On an unknown id it writes an
    // alert and returns without setting tzjhbean, which both callers test.
    getEvement(mapping, form, request, response, "0");
    String sid = "";
    if (request.getParameter("tzjhhid") != null) {
      sid = request.getParameter("tzjhhid");
    }

    SbTzjhHManager hMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");

    SbTzjhH hBean = hMga.findById(sid);

    if (hBean == null) {
      ServletUtil.alertClose(response, "未找到记录，操作失败！");
      return;
    }

    SbTzjhHForm bForm = (SbTzjhHForm) form;
    bForm.setTzjhhid(hBean.getTzjhhid().trim());
    bForm.setDeptid(hBean.getBdDept().getDeptid());
    // corpid on the form is the user's company, while the department list below is for the
    // record's company.
    bForm.setCorpid(usercorpid);
    // Null text fields become empty strings so the form shows blanks.
    bForm.setXmName(hBean.getXmName() == null ? "" : hBean.getXmName().trim());
    bForm.setXmBz(hBean.getXmBz() == null ? "" : hBean.getXmBz().trim());
    bForm.setXmTzys(hBean.getXmTzys());
    bForm.setXmTbsj(hBean.getXmTbsj());
    bForm.setXmPzys(hBean.getXmPzys());
    bForm.setXmPzbz(hBean.getXmPzbz());
    bForm.setTzxmid(hBean.getTzxmid() == null ? "" : hBean.getTzxmid().trim());
    bForm.setNyear(hBean.getNyear());
    bForm.setTzlxid(hBean.getBdtzlx().getTzlxid());
    //不可编辑项
    request.setAttribute("tzjhbean", hBean);

    BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean(
        "bdUserManager");
    BdUser userbean = bdUserManager.findByID(userid);

    // Replaces the deptList set by getEvement with departments of the record's company.
    List deptlist = bdUserManager.getOprDeptList(userbean,
                                                 hBean.getBdDept().getBdCorp().
                                                 getCorpid(), (short) 80, "0");
    request.setAttribute("deptList", deptlist);

  }

  public ActionForward edit(ActionMapping mapping, ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response) {
    setForm(mapping, form, request, response);
    // tzjhbean is missing only when setForm already wrote an alert, so null is returned to leave
    // that response as it is.
    if (request.getAttribute("tzjhbean") == null) {
      return null;
    }
    request.setAttribute("from", "edit");
    return mapping.findForward("edit");
  }

  public ActionForward jhsptb(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {

    setForm(mapping, form, request, response);
    if (request.getAttribute("tzjhbean") == null) {
      return null;
    }
    request.setAttribute("from", "jhsptb");
    // jhsptb shares the edit page and is told apart by from=jhsptb.
    return mapping.findForward("edit");
  }

  public ActionForward seedj(ActionMapping mapping, ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response) {
    String sid = "";
    if (request.getParameter("tzjhhid") != null) {
      sid = request.getParameter("tzjhhid");
    }

    SbTzjhHManager hMga = (SbTzjhHManager) SpringHelper.getBean(
        "sbTzjhHManager");
    SbTzjhH hBean = hMga.findById(sid);

    if (hBean == null) {
      ServletUtil.alertClose(response, "未找到记录！");
      return null;
    }
    // The record is put in scope as dj for the "see" page; an unknown id writes an alert instead.
    request.setAttribute("dj", hBean);
    return mapping.findForward("see");
  }
}
