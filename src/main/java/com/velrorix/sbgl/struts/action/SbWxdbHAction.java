/*
 * Handles the screens for equipment repair and maintenance records, each made of a header
 * (SbWxdbH) and its item rows (SbWxdbB), by dispatching on the "method" request parameter. Item
 * rows being edited are staged in the session list "djBlist" of TempJydbB objects. add and edit
 * seed that list, view_b reloads it, saveb, editb, saveeditb and deleb change it by 1-based rowid,
 * and save or editsave write the header first and then turn every staged row into a stored
 * SbWxdbB. List and query handlers build an HQL where-clause from request parameters and
 * ServletUtil.getQuerySbtzHQL and pass it with a PageObject to the managers. The XML handlers
 * write GBK text/xml straight to the response and return null so that no view is forwarded.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdIdfactoryManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbWxdbBManager;
import com.velrorix.sbgl.business.SbWxdbHManager;
import com.velrorix.sbgl.entity.SbWxdbB;
import com.velrorix.sbgl.entity.SbWxdbH;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.entity.TempJydbB;
import com.velrorix.sbgl.struts.form.SbWxdbHForm;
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
import org.apache.struts.util.ResponseUtils;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * 维修等项目的执行记录(保养)Action
 */
public class SbWxdbHAction extends Action {
  Integer ordercol = 0;
  /**
   * Routes each request to one handler by the "method" parameter. A missing parameter becomes
   * "list", and any value not listed also falls through to view, so an unknown method shows the
   * main list instead of failing. The chosen operation is echoed as the "method" request attribute
   * so the forwarded page can see it.
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    HttpSession session = request.getSession();
    // Almost every handler below reads the session "userid" with toString(), so this guard has to
    // run first to send users without a session to the "unline" forward.
    if (session.getAttribute("userid") == null) {
      return mapping.findForward("unline");
    }
    String sOper;
    if (request.getParameter("method") != null) {
      sOper = request.getParameter("method");
    } else {
      sOper = "list";
    }
    request.setAttribute("method", sOper);
    if (sOper.equals("into")) {
      return maininto(mapping, form, request, response);
    } else if (sOper.equals("query")) {
      return query(mapping, form, request, response);
    } else if (sOper.equals("gettzxml")) {
      return gettzxml(mapping, form, request, response);
    } else if (sOper.equals("wjmain")) {
      return wjmain(mapping, form, request, response);
    } else if (sOper.equals("djmain")) {
      return djmain(mapping, form, request, response);
    } else if (sOper.equals("wjxmmx")) {
      return wjxmmx(mapping, form, request, response);
    } else if (sOper.equals("getwjxmmxXML")) {
      return getwjxmmxXML(mapping, form, request, response);
    } else if (sOper.equals("djxmmx")) {
      return djxmmx(mapping, form, request, response);
    } else if (sOper.equals("getdjxmmxXML")) {
      return getdjxmmxXML(mapping, form, request, response);
    } else if (sOper.equals("list")) {
      return view(mapping, form, request, response);
    } else if (sOper.equals("listb")) {
      return view_b(mapping, form, request, response);
    } else if (sOper.equals("getdbxmxml")) {
      return getdbxmxml(mapping, form, request, response);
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
    } else if (sOper.equals("audit")) {
      return auditing(mapping, form, request, response);
    } else if (sOper.equals("unaudit")) {
      return unauditing(mapping, form, request, response);
    } else {
      return view(mapping, form, request, response);
    }
  }
//维修项目查询入口
  public ActionForward wjmain(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // The query entry pages pass fcbz "1" while add and edit pass "0"; getEvement forwards the
    // value unchanged to getOprDeptList and getOprCorpList, which decide what it selects.
    getEvement(mapping, form, request, response, "1");    
    return mapping.findForward("wjmain");   
  }
  //带检项目查询入口
  public ActionForward djmain(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    getEvement(mapping, form, request, response, "1");    
    return mapping.findForward("djmain");    
  }  
  //维修保养查询
  public ActionForward query(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    getEvement(mapping, form, request, response, "1");    
    return mapping.findForward("query");    
  }
  //输出维修保养记录XML
  public ActionForward gettzxml(ActionMapping mapping, ActionForm form,
   HttpServletRequest request, HttpServletResponse response) {
   // A page size of 50000 lets the export take almost every matching header in one page, compared
   // with 500 for the on-screen list.
   int pageSize = 50000;
   List djHlist = getRecordH(request, pageSize, 0);
   Integer nrows = 0;
   SbWxdbH hbean;
   SbWxdbB bbean;
   Set list_b;
   Iterator it_h;
   Iterator it_b;

   String outxml = "";
   response.setCharacterEncoding("GBK");
   response.setContentType("text/xml");

   // Produces one cell per item row, not per header, so a header with no item rows produces no
   // cell and is not counted in recordrows.
   if (djHlist != null && djHlist.size() > 0) {
    it_h = djHlist.iterator();

    while (it_h.hasNext()) {
     hbean = (SbWxdbH) it_h.next();
     list_b = hbean.getSbWxdbBs();
     if (list_b != null && list_b.size() > 0) {
      it_b = list_b.iterator();
      // i counts rows within the current header. The header fields (tzcode through dbdate) are
      // filled only when i is 0, so they form a grouped block: a header with 3 items gives 3
      // cells, and only the first carries the equipment code, name and date.
      int i = 0;
      while (it_b.hasNext()) {
       bbean = (SbWxdbB) it_b.next();
       String cellstr = "<cell tzcode='";
       if (hbean.getSbsbtz().getTzcode() != null && i == 0) {
        cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTzcode().trim());
       }
       cellstr = cellstr + "'" + " tznc='";
       if (hbean.getSbsbtz().getTznc() != null && i == 0) {
        cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTznc().trim());
       }
       cellstr = cellstr + "'" + " tzname='";
       if (hbean.getSbsbtz().getTzname() != null && i == 0) {
        cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTzname().trim());
       }
       cellstr = cellstr + "'" + " tzggxh='";
       if (hbean.getSbsbtz().getTzggxh() != null && i == 0) {
        cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTzggxh().trim());
       }
       cellstr = cellstr + "'" + " dename='";
       // getBdDept() is dereferenced with no null check, so the equipment of every listed header
       // is expected to have a department.
       if (hbean.getSbsbtz().getBdDept().getDeName() != null && i == 0) {
        cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getBdDept().getDeName().trim());
       }
       cellstr = cellstr + "'" + " bz='";
       if (hbean.getBz() != null && i == 0) {
        cellstr = cellstr + ResponseUtils.filter(hbean.getBz().trim());
       }
       cellstr = cellstr + "'" + " dbdate='";
       if (i == 0) {
        cellstr = cellstr + dataConvert.getParaValueDTOS(hbean.getDbdate());
       }
       cellstr = cellstr + "'" + " xmname='";
       if (bbean.getXmname() != null) {
        cellstr = cellstr + ResponseUtils.filter(bbean.getXmname().trim());
       }
       cellstr = cellstr + "'" + " xmdw='";
       if (bbean.getXmdw() != null) {
        cellstr = cellstr + ResponseUtils.filter(bbean.getXmdw().trim());
       }
       cellstr = cellstr + "'" + " xmvalue='";
       // Numeric fields are appended with string concatenation, so a null value shows up as the
       // text "null" in the attribute instead of an empty value.
       cellstr = cellstr + bbean.getXmvalue();
       cellstr = cellstr + "'" + " xmwc='";
       cellstr = cellstr + bbean.getXmwc();
       cellstr = cellstr + "'" + " xmzq='";
       cellstr = cellstr + bbean.getXmzq();
       cellstr = cellstr + "'" + " xmjyff='";
       if (bbean.getXmjyff() != null) {
        cellstr = cellstr + ResponseUtils.filter(bbean.getXmjyff().trim());
       }
       cellstr = cellstr + "'" + " xmjyfs='";
       if (bbean.getXmjyfs() != null) {
       // Maps the codes 1, 2 and 3 to the labels 大修, 中修 and 小修; any other non-null code leaves the
       // attribute empty.
       if (bbean.getXmjyfs().equals(1))
        cellstr = cellstr + "大修";
       if (bbean.getXmjyfs().equals(2))
        cellstr = cellstr + "中修";
       if (bbean.getXmjyfs().equals(3))
        cellstr = cellstr + "小修";
       }
       cellstr = cellstr + "'" + " xmbz='";
       if (bbean.getXmbz() != null) {
        cellstr = cellstr + ResponseUtils.filter(bbean.getXmbz().trim());
       }
       cellstr = cellstr + "'" + " xmprvdate='";
       if (bbean.getXmprvdate() != null) {
        cellstr = cellstr
          + (dataConvert.getParaValueDTOS(bbean.getXmprvdate()));
       }
       cellstr = cellstr + "'" + " xmnextdate='";
       if (bbean.getXmnextdate() != null) {
        cellstr = cellstr
          + (dataConvert.getParaValueDTOS(bbean.getXmnextdate()));
       }
       cellstr = cellstr + "' " + "></cell>";
       i++;
       nrows = nrows + 1;
       outxml = outxml + cellstr;
      }
     }
    }
   }
   // The wrapper is added only after the loop because recordrows must hold the final cell count.
   outxml = "<Workbook><recordrows>" + nrows
     + "</recordrows><Table>" + outxml + "</Table></Workbook>";

   try {
    // Write failures are ignored; returning null tells Struts that the response is already
    // complete.
    response.getWriter().write(outxml);
   } catch (IOException e) {
   }
   return null;
  }
//根据ID号返回XML
  public ActionForward getdbxmxml(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // Returns one item row by its primary key as XML. recordrows is 1 when the row exists and 0
    // otherwise, and in the second case the Table element is left empty.
    String pkWxdbB = dataConvert.getParaValueStr(request.getParameter("pkWxdbB")).trim();
    SbWxdbBManager dbBMga = (SbWxdbBManager) SpringHelper
        .getBean("sbWxdbBManager");
    SbWxdbB bean = dbBMga.findById(pkWxdbB);

    Integer nrows = 0;
    String outxml = "";
    if (bean!=null)nrows = 1;
    
    outxml = "<Workbook><recordrows>" + nrows
    + "</recordrows><Table>" + outxml;

      response.setCharacterEncoding("GBK");
      response.setContentType("text/xml");
      if (bean!=null){
        String cellstr = "";
        // xmname is filtered without trimming, while the other text fields in this cell are
        // trimmed.
        cellstr = "<cell xmname='"+(bean.getXmname() != null ? ResponseUtils.filter(bean.getXmname().toString()) : "")
            +"'  xmdw='";
        if (bean.getXmdw() != null) {
          cellstr = cellstr + ResponseUtils.filter(bean.getXmdw().trim());
        }
        cellstr = cellstr + "'" + " xmwc='";
        cellstr = cellstr + bean.getXmwc();
        cellstr = cellstr + "'" + " xmvalue='";
        cellstr = cellstr + bean.getXmvalue();
        cellstr = cellstr + "'" + " xmzq='";
        cellstr = cellstr + bean.getXmzq();
        cellstr = cellstr + "'" + " xmjyff='";
        if (bean.getXmjyff() != null) {
          cellstr = cellstr + ResponseUtils.filter(bean.getXmjyff().trim());
        }
        cellstr = cellstr + "'" + " xmjyfs='";
        // Unlike the list exports, xmjyfs is written here as its raw numeric code, not as a repair
        // label.
        cellstr = cellstr + bean.getXmjyfs();
        cellstr = cellstr + "'" + " xmbz='";
        if (bean.getXmbz() != null) {
          cellstr = cellstr + ResponseUtils.filter(bean.getXmbz().trim());
        }
        // Both dates go to getParaValueDTOS without the null checks used in gettzxml, so null
        // dates are handled however that helper handles them.
        cellstr = cellstr + "'" + " xmprvdate='"
        + dataConvert.getParaValueDTOS(bean.getXmprvdate()) + "'"
        + " xmnextdate='"
        + dataConvert.getParaValueDTOS(bean.getXmnextdate()) + "'";
        cellstr = cellstr + "></cell>";
        outxml = outxml + cellstr;
      }
    outxml = outxml + "</Table></Workbook>";

    try {
    response.getWriter().write(outxml);
    } catch (IOException e) {
    }
    return null;
  }
  //根据提供的设备编号返回是否存在记录和返回相关的显示XML
  public ActionForward getIsused(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // Asks the header manager whether the equipment already has a record. from defaults to "add"
    // and both ids default to "0", and the manager's integer result is returned unchanged inside
    // the flag element.
    SbWxdbHManager hMga = (SbWxdbHManager) SpringHelper
        .getBean("sbWxdbHManager");
      String from = "add";
      if (request.getParameter("from") != null)
        from = request.getParameter("from").trim();
      String sbtzid = "0";
      if (request.getParameter("sbtzid") != null)
        sbtzid = request.getParameter("sbtzid").trim();
      String pkWxdbH = "0";
      if (request.getParameter("pkWxdbH") != null)
        pkWxdbH = request.getParameter("pkWxdbH").trim();
      Integer flag = hMga.getSbtzidExist(from,sbtzid,pkWxdbH);
     String outxml = "<Workbook><flag>"+flag.toString().trim()+"</flag>";
     outxml = outxml+"</Workbook>";

      response.setCharacterEncoding("GBK");
      response.setContentType("text/xml");
    

    try {
    response.getWriter().write(outxml);
    } catch (IOException e) {
    }
    return null;
  }  
  //维修保养登记查询入口
  public ActionForward maininto(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // Like getEvement but fixed to "1" and without the company list. It needs the logged-in user
    // to have a department with a company.
    String userid = request.getSession().getAttribute("userid").toString().trim();
    BdUserManager bdUserManager = (BdUserManager) SpringHelper
        .getBean("bdUserManager");
    BdUser userbean = bdUserManager.findByID(userid);
    List deptlist = bdUserManager.getOprDeptList(userbean, userbean
        .getBdDept().getBdCorp().getCorpid(), Short.valueOf((short) 80), "1");
    request.setAttribute("deptList", deptlist);
    
    return mapping.findForward("into");
  }  
  //新建入口
  public ActionForward add(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // Starts a new record by replacing the session djBlist with a new empty list, so any rows
    // staged by an earlier form that was never saved are dropped. addsaveb depends on this list
    // existing.
    getEvement(mapping, form, request, response,"0");
    
    HttpSession session = request.getSession();
    List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
    session.setAttribute("djBlist", djBlist);
    request.setAttribute("from", "add");
    return mapping.findForward("add");
  }
  //新建时维修项目添加字表入口
  public ActionForward addb(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // Only prepares the row-entry page; the row itself is staged later by addsaveb when the page
    // posts "saveb".
    getEvement(mapping, form, request, response,"0");
    request.setAttribute("from", "add");
    return mapping.findForward("addb");
  } 

  //公共数据：得到科室集、公司集
  public void getEvement(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response ,String fcbz) {
      // Loads the current user and puts the departments, limited to the user's own company id, and
      // the companies into the request. Both lists use the fixed code 80 and the caller's fcbz.
      String userid = request.getSession().getAttribute("userid").toString().trim();
      BdUserManager bdUserManager = (BdUserManager) SpringHelper
      .getBean("bdUserManager");
      BdUser userbean = bdUserManager.findByID(userid);
      List deptlist = bdUserManager.getOprDeptList(userbean, userbean
      .getBdDept().getBdCorp().getCorpid(), Short.valueOf((short) 80), fcbz);
      request.setAttribute("deptList", deptlist);
      List corplist = bdUserManager.getOprCorpList(userbean, Short.valueOf((short) 80), fcbz);
      request.setAttribute("corpList", corplist);
  }
  //主列表查询显示
  public ActionForward view(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // The "from" parameter is passed back to the list page unchanged as a request attribute.
    int pageSize = 500;
    String funcname = "";
    if (request.getParameter("from") != null) {
      try {
        funcname = request.getParameter("from").trim();
      } catch (java.lang.NumberFormatException ex) {
        funcname = "";
      }
    }
    
    List djHlist = getRecordH(request,pageSize,0);

    request.setAttribute("djHList", djHlist);
    request.setAttribute("from", funcname);
    return mapping.findForward("list");
  }
  //得到表头的查询的数据
  private List getRecordH(HttpServletRequest request,
      int pageSize,int tjflag) {
    // Builds the header where-clause and runs it. For example, flag=9 and tzcode=ab give "f.flag=9
    // and (f.sbsbtz.tzcode like '%ab%' or f.sbsbtz.tzname like '%ab%') and (<ServletUtil clause>)
    // and f.sbsbtz.bdzttype.zttypeid<>4". The tjflag argument is not read by the shown body.
    String userid = request.getSession().getAttribute("userid").toString().trim();
    PageObject pageObject = new PageObject();
    Integer pagecurrnt = 1;
    if (request.getParameter("pageCurrent") != null) {
      try {
        // A non-numeric pageCurrent falls back to page 1 instead of failing the request.
        pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent"));
      } catch (java.lang.NumberFormatException ex) {
        pagecurrnt = 1;
      }
    }
    String tzcode = "";
    if (request.getParameter("tzcode") != null) {
      tzcode = dataConvert.getParaValueStr(request.getParameter("tzcode").trim());
    }
    // flag is parsed as an integer, so only digits and a sign can reach the query text through it.
    Integer flag = 0;
    if (request.getParameter("flag") != null) {
      try {
        flag = Integer.parseInt(request.getParameter("flag"));
      } catch (java.lang.NumberFormatException ex) {
        flag = 0;
      }
    }
    
    pageObject.setPageSize(pageSize);
    pageObject.setPageCurrent(pagecurrnt);

    BdUserManager bdUserMga = (BdUserManager) SpringHelper
        .getBean("bdUserManager");
    BdUser userbean = bdUserMga.findByID(userid);
    SbWxdbHManager djHMga = (SbWxdbHManager) SpringHelper
        .getBean("sbWxdbHManager");
    List djlist = null;

    String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbsbtz");
    // "1=1" stands in when flag is 0, so the clauses appended below can always start with "and".
    String hql_flag = "1=1";
    if (!flag.equals(0))
    {
    	hql_flag="f.flag="+flag.toString();
    }
    if (!tzcode.equals(""))
    {
    	// 单引号转义，防止HQL注入
    	String likeValue = tzcode.replace("'", "''");
    	hql_flag+=" and (f.sbsbtz.tzcode like '%"+likeValue+"%' "+
    			" or f.sbsbtz.tzname like '%"+likeValue+"%')";
    }
    // The ServletUtil clause is wrapped in parentheses so that any "or" inside it cannot escape
    // the surrounding "and" terms.
    getSbtzHQL = hql_flag+" and ("+getSbtzHQL+") and f.sbsbtz.bdzttype.zttypeid<>4";
    // getSbtzHQL 就是查询条件
    djlist = djHMga.getRecByKey(getSbtzHQL, pageObject, userbean);
    // Set after the manager call, so the page sees the PageObject as the manager left it.
    request.setAttribute("pageObject", pageObject);
    return djlist;
  }
  //维修项目查询显示
  public ActionForward wjxmmx(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    int pageSize = 500;
    List djlist = getWjRecord(mapping,form,request,response,pageSize);

    request.setAttribute("wjList", djlist);
    return mapping.findForward("wjlist");
  }
  //维修项目查询显示
  public ActionForward getwjxmmxXML(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
   // Exports item rows rather than headers. Every cell repeats the equipment fields of its row's
   // header, with no grouping as in gettzxml, and also carries sbtzid.
   int pageSize = 50000;
   List djHlist = getWjRecord(mapping,form,request,response,pageSize);
   Integer nrows = 0;
   SbWxdbB hbean;
   Iterator it_h;

   String outxml = "";
   response.setCharacterEncoding("GBK");
   response.setContentType("text/xml");

   if (djHlist != null && djHlist.size() > 0) {
    it_h = djHlist.iterator();

    while (it_h.hasNext()) {
     hbean = (SbWxdbB) it_h.next();
     String cellstr = "<cell tzcode='";
     // The header and its equipment are dereferenced with no null check, so each returned item row
     // is expected to have both.
     if (hbean.getSbWxdbH().getSbsbtz().getTzcode() != null) {
      cellstr = cellstr + ResponseUtils.filter(hbean.getSbWxdbH().getSbsbtz().getTzcode().trim());
     }
     cellstr = cellstr + "'" + " sbtzid='";
     if (hbean.getSbWxdbH().getSbsbtz().getSbtzid() != null) {
      cellstr = cellstr + hbean.getSbWxdbH().getSbsbtz().getSbtzid().toString();
     }
     cellstr = cellstr + "'" + " tzname='";
     if (hbean.getSbWxdbH().getSbsbtz().getTzname() != null) {
      cellstr = cellstr + ResponseUtils.filter(hbean.getSbWxdbH().getSbsbtz().getTzname().trim());
     }
     cellstr = cellstr + "'" + " tznc='";
     if (hbean.getSbWxdbH().getSbsbtz().getTznc() != null) {
      cellstr = cellstr + ResponseUtils.filter(hbean.getSbWxdbH().getSbsbtz().getTznc().trim());
     }
     cellstr = cellstr + "'" + " tzggxh='";
     if (hbean.getSbWxdbH().getSbsbtz().getTzggxh() != null) {
      cellstr = cellstr + ResponseUtils.filter(hbean.getSbWxdbH().getSbsbtz().getTzggxh().trim());
     }
     cellstr = cellstr + "'" + " dename='";
     if (hbean.getSbWxdbH().getSbsbtz().getBdDept().getDeName() != null) {
      cellstr = cellstr + ResponseUtils.filter(hbean.getSbWxdbH().getSbsbtz().getBdDept().getDeName()
        .trim());
     }
     cellstr = cellstr + "'" + " xmname='";
     if (hbean.getXmname() != null) {
      cellstr = cellstr + ResponseUtils.filter(hbean.getXmname().trim());
     }
     cellstr = cellstr + "'" + " xmprvdate='";

     cellstr = cellstr
       + (dataConvert.getParaValueDTOS(hbean.getXmprvdate()));
     cellstr = cellstr + "'" + " xmnextdate='";
     cellstr = cellstr
       + (dataConvert.getParaValueDTOS(hbean.getXmnextdate()));
     cellstr = cellstr + "'" + " xmjyfs='";
     // The same 1/2/3 label mapping as gettzxml; a null or other code leaves xmjyfs empty.
     if (hbean.getXmjyfs() != null)
     {
       if (hbean.getXmjyfs().equals(1))
         cellstr = cellstr + "大修";
       if (hbean.getXmjyfs().equals(2))
         cellstr = cellstr + "中修";
       if (hbean.getXmjyfs().equals(3))
         cellstr = cellstr + "小修";
     }
     else
       cellstr=cellstr;       
     
     cellstr = cellstr + "' " + "></cell>";
     nrows = nrows + 1;
     outxml = outxml + cellstr;
    }
   }

   outxml = "<Workbook><recordrows>" + nrows
     + "</recordrows><Table>" + outxml + "</Table></Workbook>";

   try {
    response.getWriter().write(outxml);
   } catch (IOException e) {
   }
   return null;
  }  
  
  /**
   * Builds the item-row where-clause for SbWxdbBManager.getWjRecord. For example, xmjyfs=2 gives
   * "<ServletUtil clause> and f.sbWxdbH.sbsbtz.bdzttype.zttypeid<>4 and f.xmjyfs=2", and a missing
   * or non-numeric xmjyfs (0) adds no xmjyfs filter.
   */
  public List getWjRecord(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response ,int pageSize) {
    String userid = request.getSession().getAttribute("userid").toString().trim();
    PageObject pageObject = new PageObject();
    Integer pagecurrnt = 1;
    if (request.getParameter("pageCurrent") != null) {
      try {
        pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent"));
      } catch (java.lang.NumberFormatException ex) {
        pagecurrnt = 1;
      }
    }
 
    pageObject.setPageSize(pageSize);
    pageObject.setPageCurrent(pagecurrnt);

    BdUserManager bdUserMga = (BdUserManager) SpringHelper
        .getBean("bdUserManager");
    BdUser userbean = bdUserMga.findByID(userid);
    SbWxdbBManager djBMga = (SbWxdbBManager) SpringHelper
        .getBean("sbWxdbBManager");
    List djlist = null;

    // The path prefix is f.sbWxdbH.sbsbtz because the query root f is an item row here, not a
    // header as in getRecordH.
    String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbWxdbH.sbsbtz");
    // The ServletUtil clause is not wrapped in parentheses here, so its operators combine directly
    // with the "and" terms that follow.
    getSbtzHQL = getSbtzHQL+" "+
    " and f.sbWxdbH.sbsbtz.bdzttype.zttypeid<>4";    
    Integer xmjyfs;
    if (request.getParameter("xmjyfs") != null) {
      try {
        xmjyfs = Integer.parseInt(request.getParameter("xmjyfs"));
      } catch (java.lang.NumberFormatException ex) {
        xmjyfs = 0;
      }
    } else {
      xmjyfs = 0;
    }
    if (!xmjyfs.equals(0))
    {
      getSbtzHQL +=" and f.xmjyfs="+xmjyfs.toString();
    }
    // getSbtzHQL 就是查询条件
    djlist = djBMga.getWjRecord(getSbtzHQL, pageObject, userbean);
    request.setAttribute("pageObject", pageObject);
    return djlist;
  }
  //带检项目查询显示
  public ActionForward getdjxmmxXML(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // The same cell layout and label mapping as getwjxmmxXML, but the rows come from getDjRecord.
    int pageSize = 50000;
    List djHlist = getDjRecord(mapping,form,request,response,pageSize);
    Integer nrows = 0;
    SbWxdbB hbean;
    Iterator it_h;

    String outxml = "";
    response.setCharacterEncoding("GBK");
    response.setContentType("text/xml");

    if (djHlist != null && djHlist.size() > 0) {
     it_h = djHlist.iterator();

     while (it_h.hasNext()) {
      hbean = (SbWxdbB) it_h.next();
      String cellstr = "<cell tzcode='";
      if (hbean.getSbWxdbH().getSbsbtz().getTzcode() != null) {
       cellstr = cellstr + ResponseUtils.filter(hbean.getSbWxdbH().getSbsbtz().getTzcode().trim());
      }
      cellstr = cellstr + "'" + " sbtzid='";
      if (hbean.getSbWxdbH().getSbsbtz().getSbtzid() != null) {
       cellstr = cellstr + hbean.getSbWxdbH().getSbsbtz().getSbtzid().toString();
      }
      cellstr = cellstr + "'" + " tzname='";
      if (hbean.getSbWxdbH().getSbsbtz().getTzname() != null) {
       cellstr = cellstr + ResponseUtils.filter(hbean.getSbWxdbH().getSbsbtz().getTzname().trim());
      }
      cellstr = cellstr + "'" + " tznc='";
      if (hbean.getSbWxdbH().getSbsbtz().getTznc() != null) {
       cellstr = cellstr + ResponseUtils.filter(hbean.getSbWxdbH().getSbsbtz().getTznc().trim());
      }
      cellstr = cellstr + "'" + " tzggxh='";
      if (hbean.getSbWxdbH().getSbsbtz().getTzggxh() != null) {
       cellstr = cellstr + ResponseUtils.filter(hbean.getSbWxdbH().getSbsbtz().getTzggxh().trim());
      }
      cellstr = cellstr + "'" + " dename='";
      if (hbean.getSbWxdbH().getSbsbtz().getBdDept().getDeName() != null) {
       cellstr = cellstr + ResponseUtils.filter(hbean.getSbWxdbH().getSbsbtz().getBdDept().getDeName()
         .trim());
      }
      cellstr = cellstr + "'" + " xmname='";
      if (hbean.getXmname() != null) {
       cellstr = cellstr + ResponseUtils.filter(hbean.getXmname().trim());
      }
      cellstr = cellstr + "'" + " xmprvdate='";

      cellstr = cellstr
        + (dataConvert.getParaValueDTOS(hbean.getXmprvdate()));
      cellstr = cellstr + "'" + " xmnextdate='";
      cellstr = cellstr
        + (dataConvert.getParaValueDTOS(hbean.getXmnextdate()));
      cellstr = cellstr + "'" + " xmjyfs='";
      if (hbean.getXmjyfs() != null)
      {
        if (hbean.getXmjyfs().equals(1))
          cellstr = cellstr + "大修";
        if (hbean.getXmjyfs().equals(2))
          cellstr = cellstr + "中修";
        if (hbean.getXmjyfs().equals(3))
          cellstr = cellstr + "小修";
      }
      else
        cellstr=cellstr;       
      
      cellstr = cellstr + "' " + "></cell>";
      nrows = nrows + 1;
      outxml = outxml + cellstr;
     }
    }

    outxml = "<Workbook><recordrows>" + nrows
      + "</recordrows><Table>" + outxml + "</Table></Workbook>";

    try {
     response.getWriter().write(outxml);
    } catch (IOException e) {
    }
    return null;
  }  
  
  /**
   * The same clause building as getWjRecord, but flag is not put into the HQL; it is parsed (0
   * when missing or non-numeric) and handed to SbWxdbBManager.getDjRecord as a separate argument.
   */
  public List getDjRecord(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response ,int pageSize) {
    String userid = request.getSession().getAttribute("userid").toString().trim();
    PageObject pageObject = new PageObject();
    Integer pagecurrnt = 1;
    if (request.getParameter("pageCurrent") != null) {
      try {
        pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent"));
      } catch (java.lang.NumberFormatException ex) {
        pagecurrnt = 1;
      }
    }

    Integer flag = 0;
    if (request.getParameter("flag") != null) {
      try {
        flag = Integer.parseInt(request.getParameter("flag"));
      } catch (java.lang.NumberFormatException ex) {
        flag = 0;
      }
    }
    else
    {
    	flag=0;
    }
    pageObject.setPageSize(pageSize);
    pageObject.setPageCurrent(pagecurrnt);

    BdUserManager bdUserMga = (BdUserManager) SpringHelper
        .getBean("bdUserManager");
    BdUser userbean = bdUserMga.findByID(userid);
    SbWxdbBManager djBMga = (SbWxdbBManager) SpringHelper
        .getBean("sbWxdbBManager");
    List djlist = null;

    String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbWxdbH.sbsbtz");
    getSbtzHQL = getSbtzHQL+" "+
    " and f.sbWxdbH.sbsbtz.bdzttype.zttypeid<>4";
    Integer xmjyfs;
    if (request.getParameter("xmjyfs") != null) {
      try {
        xmjyfs = Integer.parseInt(request.getParameter("xmjyfs"));
      } catch (java.lang.NumberFormatException ex) {
        xmjyfs = 0;
      }
    } else {
      xmjyfs = 0;
    }
    if (!xmjyfs.equals(0))
    {
      getSbtzHQL +=" and f.xmjyfs="+xmjyfs.toString();
    }
    // getSbtzHQL 就是查询条件
    djlist = djBMga.getDjRecord(getSbtzHQL, pageObject, userbean ,flag);
    request.setAttribute("pageObject", pageObject);
    return djlist;
  }    
  //带检项目查询显示
  public ActionForward djxmmx(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // The on-screen counterpart of getdjxmmxXML, limited to 500 rows per page.
    int pageSize = 500;
    List djlist = getDjRecord(mapping,form,request,response,pageSize);

    request.setAttribute("djList", djlist);
    return mapping.findForward("djlist");
  }
  //字表列表查询显示
  public ActionForward view_b(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // Shows the item rows of one header. With djhid they are rebuilt from the database into new
    // TempJydbB objects. Without it, the staged session list is shown as it is. Either way the
    // list is then stored back as the session djBlist, so later row edits work on what was
    // displayed.
    PageObject pageObject = new PageObject();
    int pageSize = 5000;
    Integer pagecurrnt = 1;
    String funcname = "";
    if (request.getParameter("from") != null) {
      try {
        funcname = request.getParameter("from").trim();
      } catch (java.lang.NumberFormatException ex) {
        funcname = "";
      }
    }
    String djHid ="";
    if (request.getParameter("djhid") != null) {
      try {
        djHid = request.getParameter("djhid");
      } catch (java.lang.NumberFormatException ex) {
        djHid = "";
      }
    }    
    
    pageObject.setPageSize(pageSize);
    pageObject.setPageCurrent(pagecurrnt);

    Calendar calendar = Calendar.getInstance();
    int currYear = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so +1 gives 1 to 12; the due month below is converted the same
    // way before the two are compared.
    int currMonth = calendar.get(Calendar.MONTH)+1;
    

    // Rebuilt rows do not copy the item's primary key, so saving later always creates new item
    // rows.
    List djBlist = new ArrayList<TempJydbB>();

    if (!djHid.equals("")) {

      SbWxdbBManager djBMga = (SbWxdbBManager) SpringHelper
          .getBean("sbWxdbBManager");
      List blist = djBMga.getRecByHID(djHid);
      if (blist != null && blist.size()>0){
      Iterator it = blist.iterator();
      while (it.hasNext()) {
        SbWxdbB tempbean = (SbWxdbB) it.next();        
        TempJydbB djBbean = new TempJydbB();
        djBbean.setXmbz(tempbean.getXmbz());
        djBbean.setXmdw(tempbean.getXmdw());
        djBbean.setXmname(tempbean.getXmname());
        djBbean.setTs(tempbean.getTs());
        djBbean.setXmnextdate(tempbean.getXmnextdate());
        djBbean.setXmprvdate(tempbean.getXmprvdate());
        djBbean.setXmvalue(tempbean.getXmvalue());
        djBbean.setXmwc(tempbean.getXmwc());
        djBbean.setXmzq(tempbean.getXmzq());
        djBbean.setXmjyff(tempbean.getXmjyff());
        djBbean.setXmjyfs(tempbean.getXmjyfs());
        
        // alertflag is 1 when xmnextdate is already past, 2 when it is still ahead but in the
        // current year and month, and 0 otherwise or when there is no next date. For example, on
        // day 10 a due date of day 25 in the same month gives 2, a due date of day 5 gives 1, and
        // next month gives 0.
        djBbean.setAlertflag(0);
        if (tempbean.getXmnextdate() != null && calendar.getTime().after(tempbean.getXmnextdate())){
          djBbean.setAlertflag(1);
        }
        else if (tempbean.getXmnextdate() != null)
        {
          Calendar nextdate = Calendar.getInstance();
          nextdate.setTime(tempbean.getXmnextdate());
          int byear = nextdate.get(Calendar.YEAR);
          int bmonth = nextdate.get(Calendar.MONTH)+1;
          if (currYear==byear && currMonth==bmonth)
          {
            djBbean.setAlertflag(2);
          }
        }
        
        
        djBlist.add(djBbean);
       }
      }
    }
    else
    {
      HttpSession session = request.getSession();
      // Without djhid this list is whatever an earlier add, edit or view_b left in the session; if
      // none ran, it is null and null is stored back.
      djBlist = (ArrayList<TempJydbB>) session.getAttribute("djBlist");
    }
    request.setAttribute("pageObject", pageObject);
    request.setAttribute("djBlist", djBlist);

    HttpSession session = request.getSession();
    session.setAttribute("djBlist", djBlist);
    
    request.setAttribute("from", funcname);
    return mapping.findForward("listb");
  } 

  //添加头表信息
  public ActionForward addsave(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // Creates a new header with a new IdFactory id, flag 1, the current time as both ts and
    // dbdate, and the user and equipment given as beans that hold only their ids. It then stores
    // every staged row as an SbWxdbB linked to that header. Finally it empties the session list so
    // a repeated post cannot insert the rows again.
    String userid = request.getSession().getAttribute("userid").toString().trim();
    SbWxdbHForm bForm = (SbWxdbHForm) form;
    SbWxdbHManager hMga = (SbWxdbHManager) SpringHelper
        .getBean("sbWxdbHManager");
    SbWxdbBManager bMga = (SbWxdbBManager) SpringHelper
        .getBean("sbWxdbBManager");

    BdIdfactoryManager idMga = (BdIdfactoryManager) SpringHelper
        .getBean("bdIdfactoryManager");
    // 生成单据ID
    String djHID = "";

    // Header and item ids both come from IdFactory.getID with the same "WxDB" argument.
    djHID = IdFactory.getID("WxDB");
    
    // 填充表头信息
    SbWxdbH hBean = new SbWxdbH();
    BdUser userbean = new BdUser();
    userbean.setUserid(userid);
    Sbsbtz sbtzbean = new Sbsbtz();
    sbtzbean.setSbtzid(bForm.getSbtzid());

    hBean.setPkWxdbH(djHID);
    hBean.setBdUser(userbean);
    hBean.setBz(bForm.getBz());
    hBean.setSbsbtz(sbtzbean);
    // 1 is the value that unauditing restores; auditing sets 9.
    hBean.setFlag(1);
    Date ts = new java.util.Date();
    ts.setTime(java.lang.System.currentTimeMillis());
    hBean.setTs(ts);
    hBean.setDbdate(ts);

    // The header is saved before the loop because each item row below refers to hBean.
    hMga.update(hBean);

    List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
    HttpSession session = request.getSession();
    djBlist = (ArrayList<TempJydbB>) session.getAttribute("djBlist");    
    Integer nrow = 1; 
    //头表添加完成后就将暂存的字表记录添加进数据库   
    if(djBlist!=null && djBlist.size()>0){
      Iterator it = djBlist.iterator();
      while (it.hasNext()) {
        TempJydbB tempbean = (TempJydbB) it.next();
        SbWxdbB bBean = new SbWxdbB();
        bBean.setSbWxdbH(hBean);
        //  添加字表信息
        String djBID = "";
        djBID = IdFactory.getID("WxDB");      
        
        bBean.setPkWxdbB(djBID);
        bBean.setXmbz(tempbean.getXmbz());
        bBean.setXmdw(tempbean.getXmdw());
        bBean.setXmname(tempbean.getXmname());
        bBean.setXmvalue(tempbean.getXmvalue());
        bBean.setXmwc(tempbean.getXmwc());
        bBean.setXmnextdate(tempbean.getXmnextdate());
        bBean.setXmprvdate(tempbean.getXmprvdate());
        // xmstartdate is filled from the staged xmprvdate, since the staged row carries no
        // separate start date.
        bBean.setXmstartdate(tempbean.getXmprvdate());
        bBean.setXmzq(tempbean.getXmzq());
        bBean.setXmjyff(tempbean.getXmjyff());
        bBean.setXmjyfs(tempbean.getXmjyfs());
        // All item rows get the header's ts, so one save gives them identical timestamps.
        bBean.setTs(ts);
        bMga.update(bBean);
        nrow++;      
      }
    } 
    // A new empty list replaces the staged rows so that later add or edit screens start clean.
    List<TempJydbB> list2 = new ArrayList<TempJydbB>();
    session.setAttribute("djBlist", list2);  
    ServletUtil.alertCloseRefreshParentRight(response, "保存成功!");   
    return null;
  }
  
  //添加栏表信息
  public ActionForward addsaveb(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // Converts the posted row fields (dates through dataConvert.getParaValueDate) into a TempJydbB
    // and appends it to the session list. The list must already exist from add, edit or view_b. A
    // new row's rowid equals the list size after the append.
    SbWxdbHForm bForm = (SbWxdbHForm) form;
    TempJydbB bBean = new TempJydbB();
    bBean.setXmbz(bForm.getXmbz());
    bBean.setXmdw(bForm.getXmdw());
    bBean.setXmname(bForm.getXmname());
    bBean.setXmvalue(bForm.getXmvalue());
    bBean.setXmwc(bForm.getXmwc());
    bBean.setXmnextdate(dataConvert.getParaValueDate(bForm.getXmnextdate()));
    bBean.setXmprvdate(dataConvert.getParaValueDate(bForm.getXmprvdate()));
    bBean.setXmzq(bForm.getXmzq());
    bBean.setXmjyff(bForm.getXmjyff());
    bBean.setXmjyfs(bForm.getXmjyfs());    
    HttpSession session = request.getSession();
    List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
    djBlist = (ArrayList<TempJydbB>) session.getAttribute("djBlist");
    
    djBlist.add(bBean);
    session.setAttribute("djBlist", djBlist);    
    // Answers with a script from ServletUtil instead of a forward, so the action returns null.
    ServletUtil.NoAlertCloseRefreshBot(response);
    return null;
  }  
  //修改表头信息
  public ActionForward editsave(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // Rewrites an existing header from the form: user, remark, equipment, flag back to 1 and ts
    // and dbdate set to now. It then deletes all of the header's item rows and inserts the staged
    // list again with fresh ids, so every item id changes on each edit save. A missing header only
    // shows an alert.
    String userid = request.getSession().getAttribute("userid").toString().trim();
    SbWxdbHForm bForm = (SbWxdbHForm) form;
    SbWxdbHManager hMga = (SbWxdbHManager) SpringHelper
        .getBean("sbWxdbHManager");
    SbWxdbBManager bMga = (SbWxdbBManager) SpringHelper
        .getBean("sbWxdbBManager");

    BdIdfactoryManager idMga = (BdIdfactoryManager) SpringHelper
        .getBean("bdIdfactoryManager");
    
    SbWxdbH hbean = null;
    if (bForm.getPkWxdbH() != null) {
      hbean = hMga.findById(bForm.getPkWxdbH().trim());
    }
    // 通过ID号寻找头表记录
    if (hbean == null)
    {
     ServletUtil.alertClose(response, "保存时异常!");
     return null;
    }
    
    // 填充表头信息
    BdUser userbean = new BdUser();
    userbean.setUserid(userid);
    Sbsbtz sbtzbean = new Sbsbtz();
    sbtzbean.setSbtzid(bForm.getSbtzid());

    hbean.setBdUser(userbean);
    hbean.setBz(bForm.getBz());
    hbean.setSbsbtz(sbtzbean);
    // Saving an edit puts flag back to 1 even if the header had been set to 9 by auditing.
    hbean.setFlag(1);
    Date ts = new java.util.Date();
    ts.setTime(java.lang.System.currentTimeMillis());
    hbean.setTs(ts);
    hbean.setDbdate(ts);

    hMga.update(hbean);
    //先将库中的字表记录删除，然后增加缓冲池中的
    bMga.deleRecByHID(bForm.getPkWxdbH().trim());
    
    
    List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
    HttpSession session = request.getSession();
    djBlist = (ArrayList<TempJydbB>) session.getAttribute("djBlist");    
    Integer nrow = 1; 
    //头表修改完成后就将暂存的字表记录添加进数据库   
    if(djBlist!=null && djBlist.size()>0){
      Iterator it = djBlist.iterator();
      while (it.hasNext()) {
        TempJydbB tempbean = (TempJydbB) it.next();
        SbWxdbB bBean = new SbWxdbB();
        bBean.setSbWxdbH(hbean);
        //  添加字表信息
        String djBID = "";
        djBID = IdFactory.getID("WxDB");      
        
        bBean.setPkWxdbB(djBID);
        bBean.setXmbz(tempbean.getXmbz());
        bBean.setXmdw(tempbean.getXmdw());
        bBean.setXmname(tempbean.getXmname());
        bBean.setXmvalue(tempbean.getXmvalue());
        bBean.setXmwc(tempbean.getXmwc());
        bBean.setXmnextdate(tempbean.getXmnextdate());
        bBean.setXmprvdate(tempbean.getXmprvdate());
        bBean.setXmstartdate(tempbean.getXmprvdate());
        bBean.setXmzq(tempbean.getXmzq());
        bBean.setXmjyff(tempbean.getXmjyff());
        bBean.setXmjyfs(tempbean.getXmjyfs());
        bBean.setTs(ts);
        bMga.update(bBean);
        nrow++;      
      }
    } 
    List<TempJydbB> list2 = new ArrayList<TempJydbB>();
    session.setAttribute("djBlist", list2);  
    ServletUtil.alertCloseRefreshParentRight(response, "修改成功!"); 
    return null;
  }  
  //审核记录
  public ActionForward auditing(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // Marks a header as audited by setting flag 9. A missing djhid becomes "", which findById must
    // fail to match for the not-found alert to appear.
    String sid = "";
    if (request.getParameter("djhid") != null) {
      sid = request.getParameter("djhid");
    }
    SbWxdbHManager hMga = (SbWxdbHManager) SpringHelper
        .getBean("sbWxdbHManager");
    
    SbWxdbH hbean = hMga.findById(sid);
    if (hbean == null) {
      ServletUtil.alertClose(response, "审核时异常，未找到要审核的单据!");
      return null;
    }
    hbean.setFlag(9);
    
    hMga.update(hbean);    
    
    ServletUtil.alertCloseRefreshParentRight(response, "审核成功!");
    return null;
  }
  //弃审
  public ActionForward unauditing(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    String sid = "";
    if (request.getParameter("djhid") != null) {
      sid = request.getParameter("djhid");
    }
    SbWxdbHManager hMga = (SbWxdbHManager) SpringHelper
        .getBean("sbWxdbHManager");
    
    SbWxdbH hbean = hMga.findById(sid);
    if (hbean == null) {
      ServletUtil.alertClose(response, "弃审时异常，未找到要弃审的单据!");
      return null;
    }
    // Withdrawing an audit sets flag back to 1, the value that save and editsave also write.
    hbean.setFlag(1);
    
    hMga.update(hbean);    
    
    ServletUtil.alertCloseRefreshParentRight(response, "弃审成功!");
    return null;
  }  
  //删除缓冲池中的一条字表记录
  public ActionForward deleb(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    
    // rowid is the 1-based position in the staged list, defaulting to 1. For example, with 2
    // staged rows, rowid=2 removes index 1 and rowid=3 shows the error alert. Removing shifts
    // later rows down, so rowids on the page are valid only until the list is shown again.
    Integer rowid = 1;
    if (request.getParameter("rowid") != null) {
      try {
        rowid = Integer.parseInt(request.getParameter("rowid"));
      } catch (java.lang.NumberFormatException ex) {
        rowid = 1;
      }
    }
    
    HttpSession session = request.getSession();
    List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
    djBlist = (ArrayList<TempJydbB>) session.getAttribute("djBlist");    
    TempJydbB delebean = null;
    if (djBlist!=null && djBlist.size()>=rowid)
    {
    	delebean = djBlist.get(rowid-1);
    }
    if (delebean == null) {
    	ServletUtil.alertClose(response, "删除时异常！");
    	return null;
    }
    // Removes by the object taken at rowid-1 instead of by index.
    djBlist.remove(delebean);
    session.setAttribute("djBlist", djBlist);    
    ServletUtil.NoAlertCloseRefreshBot(response);
    return null;
  }  
  //删除单据及其字表记录
  public ActionForward dele(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    
    String sid = "";
    if (request.getParameter("djhid") != null) {
      sid = request.getParameter("djhid");
    }
    
    SbWxdbHManager hMga = (SbWxdbHManager) SpringHelper
        .getBean("sbWxdbHManager");
    SbWxdbBManager bMga = (SbWxdbBManager) SpringHelper
        .getBean("sbWxdbBManager");
   
    //同一事务中先删除子项，再删除主项
    PlatformTransactionManager txManager = (PlatformTransactionManager) SpringHelper.getBean("transactions");
    TransactionStatus status = txManager.getTransaction(new DefaultTransactionDefinition());
    // remove takes a list of ids, so the single header id is wrapped in a one-element list.
    List<String> li = new ArrayList<String>(1);
    li.add(new String(sid));
    try{
    	bMga.deleRecByHID(sid);
    	hMga.remove(li);
    }
    catch(Exception e)
    {
    	txManager.rollback(status);
    	ServletUtil.alertClose(response, "删除失败,原因："+e.getMessage());
    	return null;
    }
    txManager.commit(status);
    ServletUtil.alertCloseRefreshParentRight(response, "删除成功!");
    return null;    
  }    
  
  //编辑主表信息入口
  public ActionForward edit(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // Opens an existing header for editing. It rebuilds the staged session list from the stored
    // item rows, with the same alertflag rules as view_b, which replaces anything staged before.
    // It then copies the header and equipment fields into the form for the page.
    getEvement(mapping, form, request, response,"0");
    
    String sid = "";
    if (request.getParameter("djhid") != null) {
      sid = request.getParameter("djhid");
    }
    SbWxdbHManager hMga = (SbWxdbHManager) SpringHelper
        .getBean("sbWxdbHManager");
    SbWxdbH hBean = hMga.findById(sid);
    if (hBean == null) {
      ServletUtil.alertClose(response, "未找到要修改的单据！");
      return null;
    }
    
    
    Calendar calendar = Calendar.getInstance();
    int currYear = calendar.get(Calendar.YEAR);
    int currMonth = calendar.get(Calendar.MONTH)+1;
    

    List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
    if (!sid.equals("")) {

      SbWxdbBManager djBMga = (SbWxdbBManager) SpringHelper
          .getBean("sbWxdbBManager");
      
      List blist = djBMga.getRecByHID(sid);
      if (blist!=null && blist.size()>0){
        Iterator it = blist.iterator();
        while (it.hasNext()) {
          SbWxdbB tempbean = (SbWxdbB) it.next();
          TempJydbB djBbean = new TempJydbB();
          djBbean.setXmbz(tempbean.getXmbz());
          djBbean.setXmname(tempbean.getXmname());
          djBbean.setXmdw(tempbean.getXmdw());
          djBbean.setXmvalue(tempbean.getXmvalue());
          djBbean.setXmwc(tempbean.getXmwc());
          djBbean.setXmzq(tempbean.getXmzq());
          djBbean.setXmprvdate(tempbean.getXmprvdate());
          djBbean.setXmnextdate(tempbean.getXmnextdate());
          djBbean.setXmjyff(tempbean.getXmjyff());
          djBbean.setXmjyfs(tempbean.getXmjyfs());
          
          djBbean.setAlertflag(0);
          if (tempbean.getXmnextdate() != null && calendar.getTime().after(tempbean.getXmnextdate())){
            djBbean.setAlertflag(1);
          }
          else if (tempbean.getXmnextdate() != null)
          {
            Calendar nextdate = Calendar.getInstance();
            nextdate.setTime(tempbean.getXmnextdate());
            int byear = nextdate.get(Calendar.YEAR);
            int bmonth = nextdate.get(Calendar.MONTH)+1;
            if (currYear==byear && currMonth==bmonth)
            {
              djBbean.setAlertflag(2);
            }
          }          
          djBlist.add(djBbean);
        }
      }
    }
    
    HttpSession session = request.getSession();
    session.setAttribute("djBlist", djBlist);    
    request.setAttribute("djBlist", djBlist);    
    
    SbWxdbHForm bForm = (SbWxdbHForm) form;
    
    if (hBean.getBz()!=null) bForm.setBz(hBean.getBz().trim());
    bForm.setFlag(hBean.getFlag());
    bForm.setPkWxdbH(hBean.getPkWxdbH());
    // getSbsbtz() and, below, getBdDept() are dereferenced without checks, so an edited header is
    // expected to have equipment with a department.
    bForm.setSbtzid(hBean.getSbsbtz().getSbtzid());
    
    if (hBean.getSbsbtz().getTzcode()!=null) bForm.setTzcode(hBean.getSbsbtz().getTzcode().trim());
    if (hBean.getSbsbtz().getTzname()!=null) bForm.setTzname(hBean.getSbsbtz().getTzname().trim());
    bForm.setTzggxh(hBean.getSbsbtz().getTzggxh());
    bForm.setTzazdd(hBean.getSbsbtz().getTzazdd());    
    bForm.setDeptname(hBean.getSbsbtz().getBdDept().getDeName());
    bForm.setTznc(hBean.getSbsbtz().getTznc());
    
    request.setAttribute("from", "edit");
    return mapping.findForward("edit");
  }
  
  //编辑字表信息入口
  public ActionForward editb(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {
    // Loads staged row rowid (1-based, default 1) into the form. rowid is stored in the form so
    // the following saveeditb changes the same position, and the shared addb page is reused with
    // from set to "edit".
    SbWxdbHForm bForm = (SbWxdbHForm) form;    
    getEvement(mapping, form, request, response,"0");
    Integer rowid = 1;
    if (request.getParameter("rowid") != null) {
      try {
        rowid = Integer.parseInt(request.getParameter("rowid"));
      } catch (java.lang.NumberFormatException ex) {
        rowid = 1;
      }
    }
    HttpSession session = request.getSession();
    List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
    djBlist = (ArrayList<TempJydbB>) session.getAttribute("djBlist");    
    TempJydbB editbean = null;
    if (djBlist!=null && djBlist.size()>=rowid)
    {
      editbean = djBlist.get(rowid-1);
    }
    if (editbean == null) {
      ServletUtil.alertClose(response, "未找到要修改的信息！");
      return null;
    }

    if(editbean.getXmbz()!=null) bForm.setXmbz(editbean.getXmbz().trim());
    if(editbean.getXmname()!=null) bForm.setXmname(editbean.getXmname().trim());
    bForm.setRowid(rowid);
    if(editbean.getXmdw()!=null) bForm.setXmdw(editbean.getXmdw().trim());
    bForm.setXmvalue(editbean.getXmvalue());
    bForm.setXmwc(editbean.getXmwc());
    bForm.setXmnextdate(dataConvert.getParaValueDTOS(editbean.getXmnextdate()));
    bForm.setXmprvdate(dataConvert.getParaValueDTOS(editbean.getXmprvdate()));
    bForm.setXmzq(editbean.getXmzq());
    // The staged row's pkJydbB travels in the form's pkWxdbB field and is written back by
    // saveeditb.
    bForm.setPkWxdbB(editbean.getPkJydbB());
    if(editbean.getXmjyff()!=null) bForm.setXmjyff(editbean.getXmjyff().trim());
    bForm.setXmjyfs(editbean.getXmjyfs());
    
    request.setAttribute("from", "edit");
    return mapping.findForward("addb");
  }  
  //保存字表信息
  public ActionForward saveeditb(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {    
    SbWxdbHForm bForm = (SbWxdbHForm) form;  
    
    // rowid comes from the form, as set by editb, not from a request parameter. The row at rowid-1
    // is changed in place in the session list; nothing reaches the database until save or editsave
    // runs.
    Integer rowid = bForm.getRowid();
    HttpSession session = request.getSession();
    List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
    djBlist = (ArrayList<TempJydbB>) session.getAttribute("djBlist");    
    TempJydbB editbean = null;
    if (djBlist!=null && djBlist.size()>=rowid)
    {
      editbean = djBlist.get(rowid-1);
    }
    if (editbean == null) {
      ServletUtil.alertClose(response, "未找到要修改的备件！");
      return null;
    }

    editbean.setXmbz(bForm.getXmbz());
    editbean.setXmname(bForm.getXmname());
    editbean.setXmdw(bForm.getXmdw());
    editbean.setXmvalue(bForm.getXmvalue());
    editbean.setXmwc(bForm.getXmwc());
    editbean.setXmnextdate(dataConvert.getParaValueDate(bForm.getXmnextdate()));
    editbean.setXmprvdate(dataConvert.getParaValueDate(bForm.getXmprvdate()));
    editbean.setXmzq(bForm.getXmzq());
    editbean.setPkJydbB(bForm.getPkWxdbB());
    editbean.setXmjyff(bForm.getXmjyff());
    editbean.setXmjyfs(bForm.getXmjyfs());    
    
    // Storing the same list again keeps the session attribute pointing at the changed rows.
    session.setAttribute("djBlist", djBlist);    
    ServletUtil.NoAlertCloseRefreshBot(response);
    return null;
  }    

}
