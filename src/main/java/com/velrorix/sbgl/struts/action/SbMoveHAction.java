/*
 * Serves equipment move vouchers, each a header with detail rows and attachments. It provides
 * query and statistics pages, XML or HTML exports, a session draft of detail rows, saving,
 * deleting, and auditing into the equipment ledger. execute copies the session user, the user's
 * corp and the djlx type code into instance fields, then dispatches on the method parameter to a
 * handler that reads them. The draft is the session attribute moveBList: add, edit or view_moveb
 * seed it, the popup handlers change it, and addsave or editsave persist and then empty it. A
 * type-2 voucher is audited first by the sender (shflag), then by the receiver under type 22
 * (qrflag).
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdCorpManager;
import com.velrorix.base.pub.business.BdDeptManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdDept;
import com.velrorix.base.pub.entity.BdTreeList;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbmoveBManager;
import com.velrorix.sbgl.business.SbmoveFjManager;
import com.velrorix.sbgl.business.SbmoveHManager;
import com.velrorix.sbgl.business.SbsbtzManager;
import com.velrorix.sbgl.entity.Bdzttype;
import com.velrorix.sbgl.entity.SbSbmoveB;
import com.velrorix.sbgl.entity.SbSbmoveFj;
import com.velrorix.sbgl.entity.SbSbmoveH;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.entity.TempMoveB;
import com.velrorix.sbgl.struts.form.SbMoveHForm;
import com.velrorix.util.PageObject;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;

import java.io.IOException;
import java.io.PrintWriter;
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

/**
 * 部门调入调出　设备调动
 */

public class SbMoveHAction extends Action {

    /**
     * Id of the logged-in user, copied from the session at the start of every execute call.
     * Handlers pass it to BdUserManager.findByID to load the user whose permissions shape the
     * lists and statistics.
     */
    private String userid = "";

    /**
     * The logged-in user's corp id from the session. getEvement falls back to it when no corp is
     * given, and editmoveb starts from it when a draft row has no destination department.
     */
    private String usercorpid = "";

    Integer ordercol = 0;

    /**
     * Voucher type from the djlx parameter, 0 when missing or not numeric. buildmovexml labels
     * codes 1 to 9, and 22 is used on the receiving side of a type-2 transfer, where queries,
     * editing and auditing take their own branches. It is reassigned by each execute call and read
     * by the handler that call reaches; execute is synchronized, so a handler sees the value set
     * for its own request.
     */
    Integer mhdjlx = 0; //移动，调出，调入

    /**
     * The method execute() is called by the struts framework and has been overridden from Action.
     */
    public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        //检查用户的session是否报异常
        HttpSession session = request.getSession();
        // No userid in the session means there is no logged-in user, so the unline forward is
        // returned before anything else. The session must also hold usercorpid, which is read
        // below.
        if (session.getAttribute("userid") == null) {
            // session报异常刷新主页面
            return (mapping.findForward("unline"));
        }

        request.setAttribute("djlx", request.getParameter("djlx"));
        // The raw djlx text is echoed to the page above; here it becomes the numeric type. Any
        // unparsable value such as "abc" falls back to 0, which matches neither 2 nor 22 in the
        // handlers' tests.
        if (request.getParameter("djlx") != null) {
            try {
                mhdjlx = Integer.parseInt(request.getParameter("djlx"));
            } catch (NumberFormatException ex) {
                mhdjlx = 0;
            }
        } else {
            mhdjlx = 0;
        }

        String corpid = "";
        if (request.getParameter("corpid") != null) {
            try {
                corpid = (request.getParameter("corpid")).trim();
            } catch (NumberFormatException ex) {
                corpid = "";
            }
        }
        // These fields are instance state shared by every request to this action. They are reset
        // here on every call, before dispatch, so each handler sees the current user.
        userid = session.getAttribute("userid").toString().trim();
        usercorpid = session.getAttribute("usercorpid").toString().trim();

//根据请求界面进行相应处理
        String sOper = "list";
        // Without a method parameter the request is treated as list and goes to view. The chosen
        // name is echoed to the page as the method attribute.
        if (request.getParameter("method") != null)
            sOper = request.getParameter("method");
        request.setAttribute("method", sOper);
        if (sOper.equals("maininto")) {
            return maininto(mapping, form, request, response);
        } else if (sOper.equals("movecx")) {
            return movecx(mapping, form, request, response);
        } else if (sOper.equals("dbdccx")) {
            return dbdccx(mapping, form, request, response);
        } else if (sOper.equals("dbdrcx")) {
            return dbdrcx(mapping, form, request, response);
        } else if (sOper.equals("sbmovedetail")) {
            return sbmovedetail(mapping, form, request, response);
        } else if (sOper.equals("print_tjb_mxb")) {
            return printtjbmxb(mapping, form, request, response);
        } else if (sOper.equals("print_tjb_hzb")) {
            return printtjbhzb(mapping, form, request, response);
        } else if (sOper.equals("tjb_mxbxml")) {
            return tjb_mxbxml(mapping, form, request, response, "XML");
        } else if (sOper.equals("tjb_mxbhtml")) {
            return tjb_mxbxml(mapping, form, request, response, "HTML");
        } else if (sOper.equals("tjb_hzbxml")) {
            return tjb_hzbxml(mapping, form, request, response, "XML");
        } else if (sOper.equals("tjb_hzbhtml")) {
            return tjb_hzbxml(mapping, form, request, response, "HTML");
        } else if (sOper.equals("list")) {
            return view(mapping, form, request, response);
        } else if (sOper.equals("dbdclist")) {
            return dbdclist(mapping, form, request, response);
        } else if (sOper.equals("dbdcinto")) {
            return dbdcinto(mapping, form, request, response);
        } else if (sOper.equals("dbdrlist")) {
            return dbdrlist(mapping, form, request, response);
        } else if (sOper.equals("dbdrinto")) {
            return dbdrinto(mapping, form, request, response);
        } else if (sOper.equals("getmoveblist")) {
            return view_moveb(mapping, form, request, response);
        } else if (sOper.equals("movemxbxml")) {
            return movemxbxml(mapping, form, request, response);
        } else if (sOper.equals("movedjxml")) {
            return movedjxml(mapping, form, request, response);
        }
        // The second chain holds the remaining handlers: the draft operations, saving, editing,
        // deleting, the statistics pages and auditing.
        if (sOper.equals("add")) {
            return add(mapping, form, request, response);
        } else if (sOper.equals("addmoveb")) {
            return addmoveb(mapping, form, request, response);
        } else if (sOper.equals("save")) {
            return addsave(mapping, form, request, response);
        } else if (sOper.equals("savemoveb")) {
            return addsavemoveb(mapping, form, request, response);
        } else if (sOper.equals("saveeditmoveb")) {
            return saveeditmoveb(mapping, form, request, response);
        } else if (sOper.equals("edit")) {
            return edit(mapping, form, request, response);
        } else if (sOper.equals("editmoveb")) {
            return editmoveb(mapping, form, request, response);
        } else if (sOper.equals("editsave")) {
            return editsave(mapping, form, request, response);
        } else if (sOper.equals("dele")) {
            return dele(mapping, form, request, response);
        } else if (sOper.equals("delemoveb")) {
            return delemoveb(mapping, form, request, response);
        } else if (sOper.equals("zhtjcorp")) {
            return zhtjcorp(mapping, form, request, response);
        } else if (sOper.equals("zhtjdept")) {
            return zhtjdept(mapping, form, request, response, corpid);
        } else if (sOper.equals("audit")) {
            return auditing(mapping, form, request, response);
        } else if (sOper.equals("unaudit")) {
            return unauditing(mapping, form, request, response);
        }
        // A method name that matches no branch returns null, which Struts takes as a response
        // already handled, so nothing is forwarded or written.
        return null;
    }

//按部门统计
    public ActionForward zhtjdept(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response, String corpid) {
//检查用户的单位权限
        BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
        // Statistics per department of one corp for the current month. An empty corpid, when the
        // request had none, is replaced by the corp of the user's own department.
        BdUser userbean = userMga.findByID(userid);
        if (corpid.equals("")) {
            corpid = userbean.getBdDept().getBdCorp().getCorpid();
        }
        userMga.getOprDeptList(userbean, corpid,
                (short) 80, "1");

        SbmoveHManager moveMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");
        Calendar cal = Calendar.getInstance();
        Integer nmonth = cal.get(Calendar.MONTH) + 1; //默认统计时间
        Integer nyear = cal.get(Calendar.YEAR);
        // The period key is the year followed by the month without zero padding. March gives the
        // year plus "3" and November the year plus "11", so the manager receives a five- or
        // six-character key.
        String strtime = nyear.toString() + nmonth.toString();
        // The current type code and the user bean are passed along with corp and period. The corp
        // name is looked up afterwards for the page.
        List tjList = moveMga.getTjhzDept(corpid, strtime, mhdjlx, userbean);
        request.setAttribute("tjList", tjList);
        request.setAttribute("nyear", nyear);
        request.setAttribute("nmonth", nmonth);

//查询单位名称
        BdCorpManager corpMga = (BdCorpManager) SpringHelper.getBean("bdCorpManager");
        String corpname = corpMga.findByID(corpid).getCoName();
        request.setAttribute("corpname", corpname);

        request.setAttribute("corpid", corpid);

        //按部门统计结果界面
        return (mapping.findForward("zhtjdept"));
    }

//按单位统计，只一个单位时跳转到按部门统计
    public ActionForward zhtjcorp(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
//检查用户的单位权限
        BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
        // Statistics across corps for the current month. With fewer than two corps in the user's
        // operable list, meaning zero or one, the call goes straight to zhtjdept with the corp of
        // the user's own department.
        BdUser userbean = userMga.findByID(userid);
        List corpList = userMga.getOprCorpList(userbean, (short) 80, "1");
        if (corpList.size() < 2) {
            return (zhtjdept(mapping, form, request, response, userbean.getBdDept().getBdCorp().getCorpid()));
        }
        SbmoveHManager moveMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");
        Calendar cal = Calendar.getInstance();
        Integer nmonth = cal.get(Calendar.MONTH) + 1; //默认统计时间
        Integer nyear = cal.get(Calendar.YEAR);
        // Same period key as in zhtjdept: the year and the unpadded month concatenated.
        String strtime = nyear.toString() + nmonth.toString();
        List tjList = moveMga.getTjhzCorp(strtime, mhdjlx, userbean);
        request.setAttribute("tjList", tjList);
        request.setAttribute("nyear", nyear);
        request.setAttribute("nmonth", nmonth);

        //按单位统计结果界面
        return (mapping.findForward("zhtjcorp"));
    }

//左边树形结构,选定时间及单位的界面
    public ActionForward maininto(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
//检查用户的单位权限
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        // Loads the departments the user may operate in their own corp, for the tree on the left
        // of the selection page.
        BdUser userbean = bdUserManager.findByID(userid);
        List deptlist = bdUserManager.getOprDeptList(userbean,
                userbean.getBdDept().getBdCorp().getCorpid(), (short) 80, "1");
        request.setAttribute("deptList", deptlist);
        //部门树
        return (mapping.findForward("maininto"));
    }

//店内调动查询
    public ActionForward movecx(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
//检查用户的单位权限
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        // Query page for moves. It gets the department list of the user's own corp plus the list
        // of corps the user may operate, both from BdUserManager with the same arguments used
        // across this class.
        BdUser userbean = bdUserManager.findByID(userid);
        List deptlist = bdUserManager.getOprDeptList(userbean,
                userbean.getBdDept().getBdCorp().getCorpid(), (short) 80, "1");
        request.setAttribute("deptList", deptlist);

        //单位列表
        List corplist = bdUserManager.getOprCorpList(userbean,
                (short) 80, "1");
        request.setAttribute("corpList", corplist);

        return (mapping.findForward("movecx"));
    }

//调单查询
    public ActionForward dbdccx(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
//检查用户的单位权限
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        // Same preparation as movecx, for the transfer-out query page.
        BdUser userbean = bdUserManager.findByID(userid);
        List deptlist = bdUserManager.getOprDeptList(userbean,
                userbean.getBdDept().getBdCorp().getCorpid(), (short) 80, "1");
        request.setAttribute("deptList", deptlist);

        //单位列表
        List corplist = bdUserManager.getOprCorpList(userbean,
                (short) 80, "1");
        request.setAttribute("corpList", corplist);

        return (mapping.findForward("dbdccx"));
    }

//调入查询
    public ActionForward dbdrcx(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
//检查用户的单位权限
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        // Same preparation as movecx, for the transfer-in query page.
        BdUser userbean = bdUserManager.findByID(userid);
        List deptlist = bdUserManager.getOprDeptList(userbean,
                userbean.getBdDept().getBdCorp().getCorpid(), (short) 80, "1");
        request.setAttribute("deptList", deptlist);
//单位列表
        List corplist = bdUserManager.getOprCorpList(userbean,
                (short) 80, "1");
        request.setAttribute("corpList", corplist);

        return (mapping.findForward("dbdrcx"));
    }

//查询设备历史调动记录
    public ActionForward sbmovedetail(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        // History of one equipment ledger entry. A missing or non-numeric sbtzid becomes 0 and is
        // passed to getSbmoveDetail as is.
        Integer sbtzid;
        if (request.getParameter("sbtzid") != null) {
            try {
                sbtzid = Integer.parseInt(request.getParameter("sbtzid"));
            } catch (NumberFormatException ex) {
                sbtzid = 0;
            }
        } else {
            sbtzid = 0;
        }

        SbmoveBManager moveMga = (SbmoveBManager) SpringHelper.getBean("sbMoveBManager");
        List blist = moveMga.getSbmoveDetail(sbtzid);
        request.setAttribute("bList", blist);

        return (mapping.findForward("sbmovedetail"));
    }

//统计表详细信息输出明细
    public ActionForward printtjbmxb(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
//检查用户的单位权限
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        // Prepares the detail report page. It loads both permission lists as in movecx, then
        // echoes corpid, deptid, flag, seletime and the current type code back as request
        // attributes.
        BdUser userbean = bdUserManager.findByID(userid);
        List deptlist = bdUserManager.getOprDeptList(userbean,
                userbean.getBdDept().getBdCorp().getCorpid(), (short) 80, "1");
        request.setAttribute("deptList", deptlist);

        List corplist = bdUserManager.getOprCorpList(userbean,
                (short) 80, "1");
        request.setAttribute("corpList", corplist);

        String corpid = "";
        if (request.getParameter("corpid") != null) {
            try {
                corpid = (request.getParameter("corpid")).trim();
            } catch (NumberFormatException ex) {
                corpid = "";
            }
        }
        String deptid = "";
        if (request.getParameter("deptid") != null) {
            try {
                deptid = (request.getParameter("deptid")).trim();
            } catch (NumberFormatException ex) {
                deptid = "";
            }
        }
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

        String seletime = "0";
        if (request.getParameter("flag") != null) {
            seletime = request.getParameter("seletime");
        }

        request.setAttribute("corpid", corpid);
        request.setAttribute("deptid", deptid);
        request.setAttribute("djlx", mhdjlx);
        request.setAttribute("flag", flag);
        request.setAttribute("seletime", seletime);

        return (mapping.findForward("print_tjb_mxb"));
    }

//统计表汇总信息输出
    public ActionForward printtjbhzb(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
//检查用户的单位权限
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        // Prepares the summary report page with the same two permission lists and no other
        // parameters.
        BdUser userbean = bdUserManager.findByID(userid);
        List deptlist = bdUserManager.getOprDeptList(userbean,
                userbean.getBdDept().getBdCorp().getCorpid(), (short) 80, "1");
        request.setAttribute("deptList", deptlist);

        List corplist = bdUserManager.getOprCorpList(userbean,
                (short) 80, "1");
        request.setAttribute("corpList", corplist);

        return (mapping.findForward("print_tjb_hzb"));
    }

//调出查询
    public ActionForward dbdcinto(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
//检查用户的单位权限
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        // Department list only, for the transfer-out entry page.
        BdUser userbean = bdUserManager.findByID(userid);
        List deptlist = bdUserManager.getOprDeptList(userbean,
                userbean.getBdDept().getBdCorp().getCorpid(), (short) 80, "1");
        request.setAttribute("deptList", deptlist);

        return (mapping.findForward("dbdcinto"));
    }

//调入查询
    public ActionForward dbdrinto(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
//检查用户的单位权限
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        // Department list only, for the transfer-in entry page.
        BdUser userbean = bdUserManager.findByID(userid);
        List deptlist = bdUserManager.getOprDeptList(userbean,
                userbean.getBdDept().getBdCorp().getCorpid(), (short) 80, "1");
        request.setAttribute("deptList", deptlist);

        return (mapping.findForward("dbdrinto"));
    }

//准备添加动作
    public ActionForward add(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        // Starts a new voucher. getEvement with an empty corp fills the lists for the user's own
        // corp. The draft is then reset to an empty list, so rows left from an earlier voucher in
        // the same session are not saved with this one.
        getEvement(mapping, form, request, response, "", "0");

//根据单据表填充调动明细表
        HttpSession session = request.getSession();
        List<TempMoveB> moveBlist = new ArrayList<TempMoveB>();
        session.setAttribute("moveBList", moveBlist);

        // Type 2 opens the transfer-out form; every other type, including 0, opens the general
        // move form.
        if (mhdjlx.equals(2)) {
            return (mapping.findForward("dbdchadd"));
        } else {
            return (mapping.findForward("movehadd"));
        }

    }

    //准备添加调动明细记录
    public ActionForward addmoveb(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        // Opens the popup for one new detail row, with lists for the user's corp. from=add is set
        // here, while editmoveb sets from=edit for the same movebadd page.
        getEvement(mapping, form, request, response, "", "0");

        request.setAttribute("from", "add");

        return (mapping.findForward("movebadd"));
    }

    /*************  导出excel表格组织数据 *************/
    private String buildmovexml(HttpServletResponse response, List list_h) {
        // Builds export workbook text for a list of headers, writing one cell element per detail
        // row across all headers. Attribute text is trimmed and passed through
        // ResponseUtils.filter to escape markup characters. It also sets the response to GBK
        // text/xml. The returned text opens Workbook and closes Table but leaves Workbook open, so
        // the caller must append the closing tag, optionally after other sections.
        Integer nrows = 0;
        response.setCharacterEncoding("GBK");
        response.setContentType("text/xml");
        String outxml = "";
        dataConvert convertMga = new dataConvert();

        if (list_h != null && list_h.size() > 0) {
            Iterator it_h = list_h.iterator();
            while (it_h.hasNext()) {
                SbSbmoveH movebean_h = (SbSbmoveH) it_h.next();
                Set list_b = movebean_h.getSbsbmovebs();
                if (list_b != null && list_b.size() > 0) {
                    Iterator it_b = list_b.iterator();
                    while (it_b.hasNext()) {
                        SbSbmoveB movebean_b = (SbSbmoveB) it_b.next();

                        String cellstr = "";
                        cellstr = "<cell mhnum='";
                        // A null string becomes an empty attribute; a non-null value is trimmed
                        // before escaping.
                        if (movebean_h.getMhnum() != null) {
                            cellstr = cellstr + ResponseUtils.filter(movebean_h.getMhnum().trim());
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " mhdate='"
                                + convertMga.getParaValueDTOS(movebean_h.getMhdate()) + "'";
                        cellstr = cellstr + "  mholdcorpname='";
                        if (movebean_h.getMholdcorpname() != null) {
                            cellstr = cellstr + ResponseUtils.filter(movebean_h.getMholdcorpname().trim());
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + "  mhnewcorpname='";
                        if (movebean_h.getMhnewcorpname() != null) {
                            cellstr = cellstr + ResponseUtils.filter(movebean_h.getMhnewcorpname().trim());
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " tzcode='";
                        if (movebean_b.getSbsbtz() != null && movebean_b.getSbsbtz().getTzcode() != null) {
                            cellstr = cellstr + ResponseUtils.filter(movebean_b.getSbsbtz().getTzcode().trim());
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " tzname='";
                        if (movebean_b.getSbsbtz() != null && movebean_b.getSbsbtz().getTzname() != null) {
                            cellstr = cellstr + ResponseUtils.filter(movebean_b.getSbsbtz().getTzname().trim());
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " tzggxh='";
                        if (movebean_b.getSbsbtz() != null && movebean_b.getSbsbtz().getTzggxh() != null) {
                            cellstr = cellstr + ResponseUtils.filter(movebean_b.getSbsbtz().getTzggxh().trim());
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " tznc='";
                        if (movebean_b.getSbsbtz() != null && movebean_b.getSbsbtz().getTznc() != null) {
                            cellstr = cellstr + ResponseUtils.filter(movebean_b.getSbsbtz().getTznc().trim());
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " tzyz='";
                        if (movebean_b.getSbsbtz() != null) {
                            // tzyz, mhljzj and mhjz are concatenated without filtering; a null
                            // object would print as the text null.
                            cellstr = cellstr + movebean_b.getSbsbtz().getTzyz();
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " mhljzj='";
                        cellstr = cellstr + movebean_b.getMhljzj();
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " mhjz='";
                        cellstr = cellstr + movebean_b.getMhjz();
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " mholddeptname='";
                        if (movebean_b.getMholddeptname() != null) {
                            cellstr = cellstr + ResponseUtils.filter(movebean_b.getMholddeptname().trim());
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " mhnewdeptname='";
                        if (movebean_b.getMhnewdeptname() != null) {
                            cellstr = cellstr + ResponseUtils.filter(movebean_b.getMhnewdeptname().trim());
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " mhbz='";
                        if (movebean_b.getMhbz() != null) {
                            cellstr = cellstr + ResponseUtils.filter(movebean_b.getMhbz().trim());
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " mhdjlx='";
                        // The header's type code picks the label. Codes outside 1 to 9, such as 0
                        // or 22, match no case and leave mhdjlx empty.
                        switch (movebean_h.getMhdjlx()) {
                            case 1:
                                cellstr = cellstr + "移动";
                                break;
                            case 2:
                                cellstr = cellstr + "调出";
                                break;
                            case 3:
                                cellstr = cellstr + "封存";
                                break;
                            case 4:
                                cellstr = cellstr + "启封";
                                break;
                            case 5:
                                cellstr = cellstr + "停用";
                                break;
                            case 6:
                                cellstr = cellstr + "停用启用";
                                break;
                            case 7:
                                cellstr = cellstr + "闲置";
                                break;
                            case 8:
                                cellstr = cellstr + "闲置启用";
                                break;
                            case 9:
                                cellstr = cellstr + "报废";
                                break;
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " mholdazdd='";
                        if (movebean_b.getMholdazdd() != null) {
                            cellstr = cellstr + ResponseUtils.filter(movebean_b.getMholdazdd().trim());
                        }
                        cellstr = cellstr + "'";
                        cellstr = cellstr + " mhnewazdd='";
                        if (movebean_b.getMhnewazdd() != null) {
                            cellstr = cellstr + ResponseUtils.filter(movebean_b.getMhnewazdd().trim());
                        }
                        cellstr = cellstr + "' ";

                        cellstr = cellstr + "></cell>";

                        // The row count rises only when a cell is written, so headers without
                        // details add nothing. The count is used in the header prepended below.
                        outxml = outxml + cellstr;
                        nrows++;
                    }
                }
            }
        }
        // The head is built only after the loop because recordrows needs the final count. With no
        // rows, the result is a Workbook with recordrows 0 and an empty Table.
        outxml = outxml + "</Table>";

        String outxml_head = "<Workbook>" + "<recordrows>"
                + nrows + "</recordrows>" + "<Table>";

        outxml = outxml_head + outxml;

        return outxml;
    }

    /*************调入设备信息 *************/
    private String buildmovexml_dr(HttpServletResponse response, List list_h) {
        // Builds the transfer-in section for an export. Only detail rows whose destination
        // department is one the current user may operate are written, each labelled as
        // transfer-in. Unlike buildmovexml it sets no response headers, and it returns
        // drrecordrows and drTable elements meant to sit inside a Workbook opened elsewhere.
        Integer nrows = 0;
        String outxml = "";

        //用户单位的树权限
        //判断调出部门有效性,登录用户权限
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        String sqldept = "";
        BdUser userbean = bdUserManager.findByID(userid);
        List righttree = bdUserManager.getOprDeptList(userbean,
                userbean.getBdDept().getBdCorp().getCorpid(), (short) 80, "1");
        // Collects every node of type 1 from the user's permission tree into a comma-separated
        // list of quoted ids; with nodes 12 and 30 the result is '12','30'. The first id is added
        // without a comma because the string is still empty.
        if (righttree != null && righttree.size() > 0) {
            Iterator it = righttree.iterator();
            while (it.hasNext()) {
                BdTreeList treelist = (BdTreeList) it.next();
                if (treelist.getNodetype().equals(1)) {
                    if (sqldept.length() > 1) {
                        sqldept = sqldept + "," + "'" + treelist.getNodeid().toString() + "'";
                    } else {
                        sqldept = "'" + treelist.getNodeid().toString() + "'";
                    }
                }
            }
        }

        dataConvert convertMga = new dataConvert();

        if (list_h != null && list_h.size() > 0) {
            Iterator it_h = list_h.iterator();
            while (it_h.hasNext()) {
                SbSbmoveH movebean_h = (SbSbmoveH) it_h.next();
                Set list_b = movebean_h.getSbsbmovebs();
                if (list_b != null && list_b.size() > 0) {
                    Iterator it_b = list_b.iterator();
                    while (it_b.hasNext()) {
                        SbSbmoveB movebean_b = (SbSbmoveB) it_b.next();
                        // The destination id is wrapped in quotes so the substring test below
                        // matches whole ids only: '1' is not found in '12','30', while '12' is. A
                        // row with no destination department gets 'error' in place of an id.
                        String currentDept = "'error'";
                        if (movebean_b.getMhnewdeptid() != null) {
                            currentDept = "'" + movebean_b.getMhnewdeptid().toString().trim() + "'";
                        }
                        sqldept.indexOf(currentDept);

                        //判断是当前用户调入部门权限
                        if (sqldept.indexOf(currentDept) != -1) {
                            String cellstr = "";
                            cellstr = "<cell mhnum='";
                            if (movebean_h.getMhnum() != null) {
                                cellstr = cellstr + ResponseUtils.filter(movebean_h.getMhnum().trim());
                            }
                            cellstr = cellstr + "'";
                            cellstr = cellstr + " mhdate='"
                                    + convertMga.getParaValueDTOS(movebean_h.getMhdate()) + "'";
                            cellstr = cellstr + "  mholdcorpname='";
                            if (movebean_h.getMholdcorpname() != null) {
                                cellstr = cellstr + ResponseUtils.filter(movebean_h.getMholdcorpname().trim());
                            }
                            cellstr = cellstr + "'";
                            cellstr = cellstr + "  mhnewcorpname='";
                            if (movebean_h.getMhnewcorpname() != null) {
                                cellstr = cellstr + ResponseUtils.filter(movebean_h.getMhnewcorpname().trim());
                            }
                            cellstr = cellstr + "'";
                            cellstr = cellstr + " tzcode='";
                            if (movebean_b.getSbsbtz() != null && movebean_b.getSbsbtz().getTzcode() != null) {
                                cellstr = cellstr + ResponseUtils.filter(movebean_b.getSbsbtz().getTzcode().trim());
                            }
                            cellstr = cellstr + "'";
                            cellstr = cellstr + " tzname='";
                            if (movebean_b.getSbsbtz() != null && movebean_b.getSbsbtz().getTzname() != null) {
                                cellstr = cellstr + ResponseUtils.filter(movebean_b.getSbsbtz().getTzname().trim());
                            }
                            cellstr = cellstr + "'";
                            cellstr = cellstr + " tzggxh='";
                            if (movebean_b.getSbsbtz() != null && movebean_b.getSbsbtz().getTzggxh() != null) {
                                cellstr = cellstr + ResponseUtils.filter(movebean_b.getSbsbtz().getTzggxh().trim());
                            }
                            cellstr = cellstr + "'";
                            cellstr = cellstr + " tznc='";
                            if (movebean_b.getSbsbtz() != null && movebean_b.getSbsbtz().getTznc() != null) {
                                cellstr = cellstr + ResponseUtils.filter(movebean_b.getSbsbtz().getTznc().trim());
                            }
                            cellstr = cellstr + "'";
                            cellstr = cellstr + " tzyz='";
                            if (movebean_b.getSbsbtz() != null) {
                                cellstr = cellstr + movebean_b.getSbsbtz().getTzyz();
                            }
                            cellstr = cellstr + "'";
                            cellstr = cellstr + " mhljzj='";
                            cellstr = cellstr + movebean_b.getMhljzj();
                            cellstr = cellstr + "'";
                            cellstr = cellstr + " mhjz='";
                            cellstr = cellstr + movebean_b.getMhjz();
                            cellstr = cellstr + "'";
                            cellstr = cellstr + " mholddeptname='";
                            if (movebean_b.getMholddeptname() != null) {
                                cellstr = cellstr + ResponseUtils.filter(movebean_b.getMholddeptname().trim());
                            }
                            cellstr = cellstr + "'";
                            cellstr = cellstr + " mhnewdeptname='";
                            if (movebean_b.getMhnewdeptname() != null) {
                                cellstr = cellstr + ResponseUtils.filter(movebean_b.getMhnewdeptname().trim());
                            }
                            cellstr = cellstr + "'";
                            cellstr = cellstr + " mhbz='";
                            if (movebean_b.getMhbz() != null) {
                                cellstr = cellstr + ResponseUtils.filter(movebean_b.getMhbz().trim());
                            }
                            cellstr = cellstr + "'";
                            // The label is fixed here, rather than taken from the header's type as
                            // in buildmovexml.
                            cellstr = cellstr + " mhdjlx='调入'";
                            cellstr = cellstr + " mholdazdd='";
                            if (movebean_b.getMholdazdd() != null) {
                                cellstr = cellstr + ResponseUtils.filter(movebean_b.getMholdazdd().trim());
                            }
                            cellstr = cellstr + "'";
                            cellstr = cellstr + " mhnewazdd='";
                            if (movebean_b.getMhnewazdd() != null) {
                                cellstr = cellstr + ResponseUtils.filter(movebean_b.getMhnewazdd().trim());
                            }
                            cellstr = cellstr + "' ";

                            cellstr = cellstr + "></cell>";

                            outxml = outxml + cellstr;
                            nrows++;
                        }
                    }
                }
            }
        }

        // Output is drrecordrows with the count, then drTable wrapping the cells. With a null list
        // both are still written, with count 0.
        String outxml_head = "<drrecordrows>"
                + nrows + "</drrecordrows>";
        outxml = outxml_head + "<drTable>"
                + outxml + "</drTable>";

        return outxml;
    }

    //生成统计表缩放表排列
    public ActionForward tjb_mxbxmlold(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Builds one workbook with the rows of the current type followed by the transfer-in
        // section. Each part takes the first page of up to 5000 headers.
        int pageSize = 5000;

        List list_h = getRecordMoveH(request, pageSize, 0);
        String outxml = buildmovexml(response, list_h);

        //汇总没有调入信息
        Integer oldmhdjlx = 0;
        // getRecordMoveH reads the type from the field, so the field is switched to 22 for the
        // second query and restored afterwards. Types other than 0 and 22 leave list_dr null,
        // which yields an empty transfer-in section.
        oldmhdjlx = mhdjlx;
        List list_dr = null;
        if (mhdjlx.equals(0) || mhdjlx.equals(22)) {
            mhdjlx = 22;
            list_dr = getRecordMoveH(request, pageSize, 1);
        }
        String outxml_dr = "";
        outxml_dr = buildmovexml_dr(response, list_dr);
        mhdjlx = oldmhdjlx;

        // Closes the workbook that buildmovexml left open, after the transfer-in section. A failed
        // write is ignored and no forward is returned.
        outxml = outxml + outxml_dr + "</Workbook>";

        try {
            response.getWriter().write(outxml);
        } catch (java.io.IOException e) {

        }

        return null;
    }

    /**
     * Detail report served in either form. With sOutType XML the manager's text is written as GBK
     * text/xml; anything else is put in outHtml and forwarded to the outtable page. The filters
     * are corpid, deptid, shflag (0 when missing or not numeric) and seletime ("0" when missing),
     * together with the current type and user.
     */
    public ActionForward tjb_mxbxml(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response, String sOutType) {
        String corpid = "";
        if (request.getParameter("corpid") != null) {
            try {
                corpid = (request.getParameter("corpid")).trim();
            } catch (NumberFormatException ex) {
                corpid = "";
            }
        }
        String deptid = "";
        if (request.getParameter("deptid") != null) {
            try {
                deptid = (request.getParameter("deptid")).trim();
            } catch (NumberFormatException ex) {
                deptid = "";
            }
        }
        Integer shflag;
        if (request.getParameter("shflag") != null) {
            try {
                shflag = Integer.parseInt(request.getParameter("shflag"));
            } catch (NumberFormatException ex) {
                shflag = 0;
            }
        } else {
            shflag = 0;
        }

        String strtime = "0";
        if (request.getParameter("seletime") != null) {
            try {
                strtime = (request.getParameter("seletime")).trim();
            } catch (NumberFormatException ex) {
                strtime = "0";
            }
        }
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        BdUser userbean = bdUserManager.findByID(userid);

        String strsql = "";
        SbmoveHManager moveHMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");
        // The whole output text, in the requested form, comes from getTjmxXml.
        String outxml = moveHMga.getTjmxXml(corpid, deptid, strtime, shflag, mhdjlx,
                userbean, sOutType);
        if (sOutType.equals("XML")) {
            response.setCharacterEncoding("GBK");
            response.setContentType("text/xml");
            try {
                response.getWriter().write(outxml);
            } catch (java.io.IOException e) {
            }

            return null;
        } else {
            request.setAttribute("outHtml", outxml);
            request.setAttribute("fixRows", 1);
            return (mapping.findForward("outtable"));
        }

    }

//输出汇总表excel
    public ActionForward tjb_hzbxml(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response, String sOutType) {

        // Summary report with the same parameters and output choice as tjb_mxbxml.
        String corpid = "";
        if (request.getParameter("corpid") != null) {
            try {
                corpid = (request.getParameter("corpid")).trim();
            } catch (NumberFormatException ex) {
                corpid = "";
            }
        }
        String deptid = "";
        if (request.getParameter("deptid") != null) {
            try {
                deptid = (request.getParameter("deptid")).trim();
            } catch (NumberFormatException ex) {
                deptid = "";
            }
        }
        Integer shflag;
        if (request.getParameter("shflag") != null) {
            try {
                shflag = Integer.parseInt(request.getParameter("shflag"));
            } catch (NumberFormatException ex) {
                shflag = 0;
            }
        } else {
            shflag = 0;
        }

        String strtime = "0";
        if (request.getParameter("seletime") != null) {
            try {
                strtime = (request.getParameter("seletime")).trim();
            } catch (NumberFormatException ex) {
                strtime = "0";
            }
        }
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        BdUser userbean = bdUserManager.findByID(userid);

        String strsql = "";
        SbmoveHManager moveHMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");
        // The type argument is the constant 1, not mhdjlx, so the djlx of the request does not
        // change the summary.
        String outxml = moveHMga.getTjhzXml(corpid, deptid, strtime, shflag, 1,
                userbean, sOutType);
        // In XML mode the headers are set and execution falls through to the write below. HTML
        // mode returns the forward before anything is written.
        if (sOutType.equals("XML")) {
            response.setCharacterEncoding("GBK");
            response.setContentType("text/xml");
        } else {
            request.setAttribute("outHtml", outxml);
            request.setAttribute("fixRows", 1);
            return (mapping.findForward("outtable"));
        }
        try {
            response.getWriter().write(outxml);
        } catch (java.io.IOException e) {
        }

        return null;
    }

    //导出excel表格设置参数为导出
    public ActionForward movemxbxml(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Exports the current list to the workbook format, taking up to 5000 headers from page
        // pageCurrent. For type 22 the flag makes getRecordMoveH call getDrlist with type 2, and
        // buildmovexml labels each row by its header's own type code.
        int pageSize = 5000;
        int flag = 0;
        if (mhdjlx.equals(22)) {
            flag = 1;
        }
        List list_h = getRecordMoveH(request, pageSize, flag);
        String outxml = buildmovexml(response, list_h);

        // buildmovexml leaves the Workbook element open; it is closed here with nothing in
        // between.
        outxml = outxml + "</Workbook>";

        try {
            response.getWriter().write(outxml);
        } catch (java.io.IOException e) {

        }

        return null;
    }

    //导出单据xml供形式导出处理
    public ActionForward movedjxml(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        // Exports one voucher as a workbook. A missing or non-numeric mhid falls back to id 1, and
        // an id with no voucher returns null without writing anything.
        String sid;
        if (request.getParameter("mhid") != null) {
            sid = request.getParameter("mhid");
        } else {
            sid = "1";
        }

        Integer id;

        try {
            id = Integer.parseInt(sid);
        } catch (NumberFormatException ex) {
            id = 1;
        }
        SbmoveHManager moveHMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");

        SbSbmoveH movebean_h = moveHMga.findById(id);
        if (movebean_h == null) {
            return null;
        }

        // The content type is set only after the lookup succeeds, so the not-found case leaves the
        // response as it was.
        response.setCharacterEncoding("GBK");
        response.setContentType("text/xml");

        String outxml = "";
        dataConvert convertMga = new dataConvert();
        Integer nrows = 0;

        // Cells carry the fields of buildmovexml plus tzgzrq formatted by dataConvert, but no corp
        // names and no type label; the voucher data appears once in the head below.
        Set list_b = movebean_h.getSbsbmovebs();
        if (list_b != null && list_b.size() > 0) {
            Iterator it_b = list_b.iterator();

            while (it_b.hasNext()) {

                SbSbmoveB movebean_b = (SbSbmoveB) it_b.next();

                String cellstr = "";
                cellstr = "<cell mhnum='";
                if (movebean_h.getMhnum() != null) {
                    cellstr = cellstr + ResponseUtils.filter(movebean_h.getMhnum().trim());
                }
                cellstr = cellstr + "'";
                cellstr = cellstr + " mhdate='"
                        + convertMga.getParaValueDTOS(movebean_h.getMhdate()) + "'";
                cellstr = cellstr + " tzcode='";
                if (movebean_b.getSbsbtz() != null && movebean_b.getSbsbtz().getTzcode() != null) {
                    cellstr = cellstr + ResponseUtils.filter(movebean_b.getSbsbtz().getTzcode().trim());
                }
                cellstr = cellstr + "'";
                cellstr = cellstr + " tzname='";
                if (movebean_b.getSbsbtz() != null && movebean_b.getSbsbtz().getTzname() != null) {
                    cellstr = cellstr + ResponseUtils.filter(movebean_b.getSbsbtz().getTzname().trim());
                }
                cellstr = cellstr + "'";
                cellstr = cellstr + " tzggxh='";
                if (movebean_b.getSbsbtz() != null && movebean_b.getSbsbtz().getTzggxh() != null) {
                    cellstr = cellstr + ResponseUtils.filter(movebean_b.getSbsbtz().getTzggxh().trim());
                }
                cellstr = cellstr + "'";
                cellstr = cellstr + " tznc='";
                if (movebean_b.getSbsbtz() != null && movebean_b.getSbsbtz().getTznc() != null) {
                    cellstr = cellstr + ResponseUtils.filter(movebean_b.getSbsbtz().getTznc().trim());
                }
                cellstr = cellstr + "'";
                cellstr = cellstr + " tzyz='";
                if (movebean_b.getSbsbtz() != null) {
                    cellstr = cellstr + movebean_b.getSbsbtz().getTzyz();
                }
                cellstr = cellstr + "'";
                cellstr = cellstr + " tzgzrq='";

                cellstr = cellstr + convertMga.getParaValueDTOS(movebean_b.getSbsbtz().getTzgzrq());
                cellstr = cellstr + "'";

                cellstr = cellstr + " mhljzj='";
                cellstr = cellstr + movebean_b.getMhljzj();
                cellstr = cellstr + "'";
                cellstr = cellstr + " mhjz='";
                cellstr = cellstr + movebean_b.getMhjz();
                cellstr = cellstr + "'";
                cellstr = cellstr + " mholddeptname='";
                if (movebean_b.getMholddeptname() != null) {
                    cellstr = cellstr + ResponseUtils.filter(movebean_b.getMholddeptname().trim());
                }
                cellstr = cellstr + "'";
                cellstr = cellstr + " mhnewdeptname='";
                if (movebean_b.getMhnewdeptname() != null) {
                    cellstr = cellstr + ResponseUtils.filter(movebean_b.getMhnewdeptname().trim());
                }
                cellstr = cellstr + "'";
                cellstr = cellstr + " mhbz='";
                if (movebean_b.getMhbz() != null) {
                    cellstr = cellstr + ResponseUtils.filter(movebean_b.getMhbz().trim());
                }
                cellstr = cellstr + "'";
                cellstr = cellstr + " mholdazdd='";
                if (movebean_b.getMholdazdd() != null) {
                    cellstr = cellstr + ResponseUtils.filter(movebean_b.getMholdazdd().trim());
                }
                cellstr = cellstr + "'";
                cellstr = cellstr + " mhnewazdd='";
                if (movebean_b.getMhnewazdd() != null) {
                    cellstr = cellstr + ResponseUtils.filter(movebean_b.getMhnewazdd().trim());
                }
                cellstr = cellstr + "' ";

                cellstr = cellstr + "></cell>";

                outxml = outxml + cellstr;
                nrows++;
            }
        }
        outxml = outxml + "</Table></Workbook>";

        // The head is built after the loop so recordrows holds the final count, then extended with
        // the voucher number, date and mhbdyy. String.valueOf turns a null value into the text
        // null before escaping.
        String outxml_head = "<Workbook>" + "<recordrows>"
                + nrows + "</recordrows>";
//添加单据控制信息
        outxml_head = outxml_head + "<mhnum>" + ResponseUtils.filter(String.valueOf(movebean_h.getMhnum())) + "</mhnum>";
        outxml_head = outxml_head + "<mhdate>"
                + convertMga.getParaValueDTOS(movebean_h.getMhdate()) + "</mhdate>";
        outxml_head = outxml_head + "<mhbdyy>" + ResponseUtils.filter(String.valueOf(movebean_h.getMhbdyy())) + "</mhbdyy>";

        outxml_head = outxml_head + "<Table>";

        outxml = outxml_head + outxml;

        try {
            response.getWriter().write(outxml);
        } catch (java.io.IOException e) {

        }

        return null;
    }

    /**
     * Fills the lists the voucher forms need: every corp, the departments the user may operate in
     * corpid, and the used departments of corpid. An empty corpid means the user's own corp from
     * usercorpid. fcbz is passed through to getOprDeptList, and each caller in this class passes
     * "0".
     */
    public void getEvement(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            String corpid, String fcbz) {
//检查用户的单位权限
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        BdUser userbean = bdUserManager.findByID(userid);
        BdCorpManager bdCorpManager = (BdCorpManager) SpringHelper.getBean("bdCorpManager");
        List lcorp = bdCorpManager.getAll();
        if (corpid.equals("")) {
            corpid = usercorpid;
        }
        List deptlist = bdUserManager.getOprDeptList(userbean,
                corpid, (short) 80, fcbz);
        BdDeptManager bdDeptManager = (BdDeptManager) SpringHelper.getBean("bdDeptManager");
        // corpdeptList comes from the corp alone with flag "1", without the user, whereas deptList
        // depends on the user's rights.
        List corpdeptlist = bdDeptManager.getUsedListByCorp(corpid, "1");
        request.setAttribute("corpList", lcorp);
        request.setAttribute("deptList", deptlist);
        request.setAttribute("corpdeptList", corpdeptlist);
    }

    //查询调动单据
    public ActionForward view(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Lists vouchers of the current type, 500 per page. The from parameter is echoed back to
        // the page unchanged.
        int pageSize = 500;

        String funcname;
        if (request.getParameter("from") != null) {
            try {
                funcname = (request.getParameter("from")).trim();
            } catch (NumberFormatException ex) {
                funcname = "";
            }
        } else {
            funcname = "";
        }
        List movehlist = getRecordMoveH(request, pageSize, 0);
        request.setAttribute("moveHList", movehlist);
        request.setAttribute("from", funcname);
        return (mapping.findForward("movehlist"));
    }

    //设备调出记录查询
    public ActionForward dbdclist(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Transfer-out list. tjflag 1 changes the query only when the type is 22, so with type 2
        // this behaves like view apart from the forward.
        int pageSize = 500;

        String funcname;
        if (request.getParameter("from") != null) {
            try {
                funcname = (request.getParameter("from")).trim();
            } catch (NumberFormatException ex) {
                funcname = "";
            }
        } else {
            funcname = "";
        }

        List movehlist = getRecordMoveH(request, pageSize, 1);
        request.setAttribute("moveHList", movehlist);
        request.setAttribute("from", funcname);
        return (mapping.findForward("dbdchlist"));
    }

    //设备调入记录查询
    public ActionForward dbdrlist(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Transfer-in list. With djlx 22 the flag routes getRecordMoveH to getDrlist.
        int pageSize = 500;

        String funcname;
        if (request.getParameter("from") != null) {
            try {
                funcname = (request.getParameter("from")).trim();
            } catch (NumberFormatException ex) {
                funcname = "";
            }
        } else {
            funcname = "";
        }

        List movehlist = getRecordMoveH(request, pageSize, 1);
        request.setAttribute("moveHList", movehlist);
        request.setAttribute("from", funcname);
        return (mapping.findForward("dbdrhlist"));
    }

    /**
     * Shared query for list pages and exports. It reads pageCurrent (default 1), corpid, deptid,
     * shflag (default 0) and seletime (default "0") from the request, sets up a PageObject with
     * the caller's page size, and picks the manager query from the current type and tjflag.
     */
    private List getRecordMoveH(HttpServletRequest request,
            int pageSize, int tjflag) {
        PageObject pageObject = new PageObject();

        Integer pagecurrnt;
        if (request.getParameter("pageCurrent") != null) {
            try {
                pagecurrnt = Integer.parseInt(request.getParameter("pageCurrent"));
            } catch (NumberFormatException ex) {
                pagecurrnt = 1;
            }
        } else {
            pagecurrnt = 1;
        }

        String corpid = "";
        if (request.getParameter("corpid") != null) {
            try {
                corpid = (request.getParameter("corpid")).trim();
            } catch (NumberFormatException ex) {
                corpid = "";
            }
        }
        String deptid = "";
        if (request.getParameter("deptid") != null) {
            try {
                deptid = (request.getParameter("deptid")).trim();
            } catch (NumberFormatException ex) {
                deptid = "";
            }
        }
        Integer shflag;
        if (request.getParameter("shflag") != null) {
            try {
                shflag = Integer.parseInt(request.getParameter("shflag"));
            } catch (NumberFormatException ex) {
                shflag = 0;
            }
        } else {
            shflag = 0;
        }

        String strtime = "0";
        if (request.getParameter("seletime") != null) {
            try {
                strtime = (request.getParameter("seletime")).trim();
            } catch (NumberFormatException ex) {
                strtime = "0";
            }
        }
        pageObject.setPageSize(pageSize);
        pageObject.setPageCurrent(pagecurrnt);

        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        BdUser userbean = bdUserManager.findByID(userid);

        String strsql = "";
        SbmoveHManager moveHMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");
        List movehlist = null;
        // With djlx 22 and tjflag 1, getDrlist is called with the fixed type 2 and no department
        // filter. With djlx 22 and tjflag 0, or any other type, getRecordAll is called with mhdjlx
        // and deptid.
        if (mhdjlx.equals(22) && tjflag == 1) {
            movehlist = moveHMga.getDrlist(corpid, strtime, shflag, 2,
                    strsql, pageObject, userbean);
        } else {
            movehlist = moveHMga.getRecordAll(corpid, deptid, strtime, shflag, mhdjlx,
                    strsql, pageObject, userbean);
        }

        // The PageObject, corpid and deptid go back to the page, so it receives the same filters
        // and paging state.
        request.setAttribute("pageObject", pageObject);
        request.setAttribute("corpid", corpid);
        request.setAttribute("deptid", deptid);

        return movehlist;
    }

    //查询某一单据下的设备
    public ActionForward view_moveb(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Shows the detail rows of one voucher, or of the session draft when mhid is 0 or missing.
        // All rows come on one page of up to 5000.
        PageObject pageObject = new PageObject();
        int pageSize = 5000;
        Integer pagecurrnt = 1;

        String funcname;
        if (request.getParameter("from") != null) {
            try {
                funcname = (request.getParameter("from")).trim();
            } catch (NumberFormatException ex) {
                funcname = "";
            }
        } else {
            funcname = "";
        }

        Integer mhid;
        if (request.getParameter("mhid") != null) {
            try {
                mhid = Integer.parseInt(request.getParameter("mhid"));
            } catch (NumberFormatException ex) {
                mhid = 0;
            }
        } else {
            mhid = 0;
        }

        pageObject.setPageSize(pageSize);
        pageObject.setPageCurrent(pagecurrnt);

        List<TempMoveB> moveBlist = new ArrayList<TempMoveB>();

        // For a stored voucher, its attachments go to fjset (null when no header exists). Its
        // details are copied into TempMoveB beans with the same conversion edit performs, so
        // stored and draft rows reach the page in one shape.
        if (!mhid.equals(0)) {
            SbmoveHManager moveHMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");
            SbSbmoveH hbean = moveHMga.findById(mhid);

            Set fjset = null;
            if (hbean != null) {
                fjset = hbean.getSbsbmovefjs();
            }

            request.setAttribute("fjset", fjset);

            SbmoveBManager moveBMga = (SbmoveBManager) SpringHelper.getBean("sbMoveBManager");
            List blist = moveBMga.getRecordAll(mhid);
            //转换到 临时bean

            if (blist != null && blist.size() > 0) {
                Iterator it = blist.iterator();
                while (it.hasNext()) {
                    SbSbmoveB tempbean = (SbSbmoveB) it.next();
                    TempMoveB movebean = new TempMoveB();

                    movebean.setSbtzid(tempbean.getSbsbtz().getSbtzid());
                    movebean.setTzcode(tempbean.getSbsbtz().getTzcode());
                    movebean.setTzname(tempbean.getSbsbtz().getTzname());
                    movebean.setTzggxh(tempbean.getSbsbtz().getTzggxh());
                    movebean.setTzyz(tempbean.getSbsbtz().getTzyz());

                    movebean.setMbid(tempbean.getMbid());
                    movebean.setMhbz(tempbean.getMhbz());
                    movebean.setMhjz(tempbean.getMhjz());
                    movebean.setMhljzj(tempbean.getMhljzj());
                    movebean.setMhnewazdd(tempbean.getMhnewazdd());
                    movebean.setMholdazdd(tempbean.getMholdazdd());
                    movebean.setMhnewdeptid(tempbean.getMhnewdeptid());
                    movebean.setMhnewdeptname(tempbean.getMhnewdeptname());
                    movebean.setMholddeptid(tempbean.getMholddeptid());
                    movebean.setMholddeptname(tempbean.getMholddeptname());
                    movebean.setMholdzttypeid(tempbean.getMholdzttypeid());

                    moveBlist.add(movebean);
                }
            }
            //单据中的调动明细

            request.setAttribute("oprtype", 0);
        } else {
            // With no id the draft is shown as is; if no handler has stored one, null is passed
            // on. oprtype 1 marks the draft view and 0 the stored view.
            HttpSession session = request.getSession();
            moveBlist = (ArrayList<TempMoveB>) session.getAttribute("moveBList");

            request.setAttribute("oprtype", 1);
        }

        request.setAttribute("pageObject", pageObject);
        request.setAttribute("moveBList", moveBlist);

        // The list is written back to the session in both cases. Viewing a stored voucher
        // therefore replaces any draft in progress with that voucher's rows.
        HttpSession session = request.getSession();
        session.setAttribute("moveBList", moveBlist);

        request.setAttribute("from", funcname);

        return (mapping.findForward("moveblist"));

    }

    //保存单据
    public ActionForward addsave(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Saves a new voucher in order: the header first, then one detail per draft row, then one
        // attachment per entry in fjfiles, and finally the draft is emptied.
        SbMoveHForm moveForm = (SbMoveHForm) form;
        SbmoveHManager moveHMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");
        SbmoveBManager moveBMga = (SbmoveBManager) SpringHelper.getBean("sbMoveBManager");
        SbmoveFjManager moveFjMga = (SbmoveFjManager) SpringHelper.getBean("sbMoveFjManager");

        SbSbmoveH moveBean = new SbSbmoveH();

        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        BdUser userbean = bdUserManager.findByID(userid);
        // The creating user, their department and that department's corp become the header's owner
        // and source corp. Only the destination corp, date, number and mhbdyy come from the form.
        moveBean.setBdUser(userbean);
        moveBean.setBdDept(userbean.getBdDept());
        moveBean.setMholdcorpid(userbean.getBdDept().getBdCorp().getCorpid());
        moveBean.setMholdcorpname(userbean.getBdDept().getBdCorp().getCoName());
        moveBean.setMhnewcorpid(moveForm.getMhnewcorpid());
        moveBean.setMhnewcorpname(moveForm.getMhnewcorpname());
        moveBean.setMhdate(moveForm.getMhdate());
        moveBean.setMhnum(moveForm.getMhnum());
        moveBean.setMhbdyy(moveForm.getMhbdyy());
        // The stored type is the djlx of this request, narrowed to a short.
        moveBean.setMhdjlx(mhdjlx.shortValue());
        // Both audit flags start at 1. Auditing sets one of them to 9, and unauditing returns it
        // to 1.
        moveBean.setMhshflag((short) 1);
        moveBean.setMhqrflag((short) 1);
        Date tzlrsj = new java.util.Date();
        tzlrsj.setTime(System.currentTimeMillis());
        moveBean.setTs(tzlrsj);

        // The header must be stored before the details, because its new id is set on the bean that
        // each detail references.
        Integer id = moveHMga.updateSbmoveH(moveBean);

        moveBean.setMhid(id);

        //处理明细表记录
        List<TempMoveB> moveBlist = new ArrayList<TempMoveB>();

        HttpSession session = request.getSession();
        // This is the draft placed in the session by add and filled by addsavemoveb. A null or
        // empty draft stores a header without details.
        moveBlist = (ArrayList<TempMoveB>) session.getAttribute("moveBList");

        BdDeptManager deptMga = (BdDeptManager) SpringHelper.getBean("bdDeptManager");

        if (moveBlist != null && moveBlist.size() > 0) {
            Iterator it = moveBlist.iterator();
            while (it.hasNext()) {
                TempMoveB tempbean = (TempMoveB) it.next();
                SbSbmoveB moveBean_b = new SbSbmoveB();
                moveBean_b.setSbsbmoveh(moveBean);
                // The ledger entry is referenced by id only, through a new Sbsbtz carrying just
                // sbtzid.
                Sbsbtz sbtz = new Sbsbtz();
                sbtz.setSbtzid(tempbean.getSbtzid());
                moveBean_b.setSbsbtz(sbtz);
                moveBean_b.setMholddeptid(tempbean.getMholddeptid());
                // Department names are looked up again by id and stored as dispname2 trimmed,
                // replacing the names held in the draft. An unknown id gives an empty name.
                BdDept deptbean = deptMga.findByID(tempbean.getMholddeptid());
                String sname_old = (deptbean == null ? "" : deptbean.getDispname2().trim());
                moveBean_b.setMholddeptname(sname_old);
                moveBean_b.setMhnewdeptid(tempbean.getMhnewdeptid());
                BdDept deptbean2 = deptMga.findByID(tempbean.getMhnewdeptid());
                String sname_new = (deptbean2 == null ? "" : deptbean2.getDispname2().trim());
                moveBean_b.setMhnewdeptname(sname_new);
                moveBean_b.setMholdazdd(tempbean.getMholdazdd());
                moveBean_b.setMhnewazdd(tempbean.getMhnewazdd());
                moveBean_b.setMhljzj(tempbean.getMhljzj());
                moveBean_b.setMhjz(tempbean.getMhjz());
                moveBean_b.setMhbz(tempbean.getMhbz());
                moveBean_b.setMholdzttypeid(tempbean.getMholdzttypeid()); //原设备状态
                
                Date ts = new Date();
                ts.setTime(System.currentTimeMillis());
                moveBean_b.setTs(ts);
                moveBMga.updateSbmoveB(moveBean_b);
            }
        }

        // fjfiles holds entries that each end in ";" and contain four "|"-separated fields: name,
        // path, a third field that is skipped, and size. For
        // "a.doc|/f/a.doc|x|120;b.pdf|/f/b.pdf|y|big;" the loop stores a.doc with size 120 as row
        // 1. It stores b.pdf with size 0, because big is not numeric, as row 2.
        String sfjfiles = moveForm.getFjfiles();
        if (sfjfiles != null) {
            Integer npoint = sfjfiles.indexOf(";");
            String sTemp = "";
            Integer startR1 = 0, startR2 = 0, startR3 = 0;
            String sName, sPath, sSize;
            Integer nSize;
            short nCur = 1;
            // The loop runs while a ";" follows a non-empty entry. Text after the last ";" is
            // ignored, and an empty entry at the front stops the loop. Each entry needs its three
            // "|" separators for the substring calls.
            while (npoint > 0) {
                SbSbmoveFj moveBean_fj = new SbSbmoveFj();
                sTemp = sfjfiles.substring(0, npoint);
                startR1 = sTemp.indexOf("|");
                sName = sTemp.substring(0, startR1);
                startR2 = sTemp.indexOf("|", startR1 + 1);
                sPath = sTemp.substring(startR1 + 1, startR2);
                startR3 = sTemp.indexOf("|", startR2 + 1);
                sTemp.substring(startR2 + 1, startR3);
                sSize = sTemp.substring(startR3 + 1, sTemp.length());
                nSize = 0;
                if (sSize != null) {
                    try {
                        nSize = Integer.parseInt(sSize);
                    } catch (NumberFormatException ex) {
                        nSize = 0;
                    }
                }
                moveBean_fj.setSbSbmoveH(moveBean);
                moveBean_fj.setFjname(sName);
                moveBean_fj.setFjpath(sPath);
                moveBean_fj.setFjsize(nSize);
                moveBean_fj.setNrow(nCur);
                Date ts = new Date();
                ts.setTime(System.currentTimeMillis());
                moveBean_fj.setTs(ts);

                moveFjMga.updateSbmoveFj(moveBean_fj);
                sfjfiles = sfjfiles.substring(npoint + 1, sfjfiles.length());
                npoint = sfjfiles.indexOf(";");
                nCur++;
            }
        }

        // The session draft is replaced by a new empty list, so a later voucher from the same
        // session starts with no rows.
        List<TempMoveB> list2 = new ArrayList<TempMoveB>();
        session.setAttribute("moveBList", list2);

        ServletUtil.alertCloseRefreshParentRight(response, "保存成功!");

        return null;
    }

    //保存单据调动明细
    public ActionForward addsavemoveb(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Appends one detail row from the popup form to the session draft. Nothing is stored in
        // the database until addsave or editsave runs.
        SbMoveHForm moveForm = (SbMoveHForm) form;

        TempMoveB moveBean = new TempMoveB();
        moveBean.setMhbz(moveForm.getMhbz());
        moveBean.setMhjz(moveForm.getMhjz());
        moveBean.setMhljzj(moveForm.getMhljzj());
        moveBean.setMhnewazdd(moveForm.getMhnewazdd());
        moveBean.setMhnewdeptid(moveForm.getMhnewdeptid());
        moveBean.setMhnewdeptname(moveForm.getMhnewdeptname());
        moveBean.setMholdazdd(moveForm.getMholdazdd());
        moveBean.setMholddeptid(moveForm.getMholddeptid());
        moveBean.setMholddeptname(moveForm.getMholddeptname());
        moveBean.setTzcode(moveForm.getTzcode());
        moveBean.setTzname(moveForm.getTzname());
        moveBean.setTzggxh(moveForm.getTzggxh());
        moveBean.setTzyz(moveForm.getTzyz());
        moveBean.setSbtzid(moveForm.getSbtzid());
        moveBean.setMholdzttypeid(moveForm.getMholdzttypeid());

        HttpSession session = request.getSession();

        List<TempMoveB> moveBlist = new ArrayList<TempMoveB>();
        // Requires a draft already in the session, placed there by add, edit or view_moveb. Rows
        // are not checked for duplicates: the same tzcode can be added twice, and the tzcode
        // lookups in editmoveb, saveeditmoveb and delemoveb then reach only the first.
        moveBlist = (ArrayList<TempMoveB>) session.getAttribute("moveBList");

        moveBlist.add(moveBean);

        session.setAttribute("moveBList", moveBlist);

        // The response closes the popup and reloads the opener's main_r_bot frame, so the draft
        // list is shown again.
        outScriptNoAlert(response);

        return null;
    }

    //保存修改的单据

    public ActionForward editsave(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        // Saves changes to a stored voucher from the form and the session draft. A missing mhid or
        // an unknown voucher is reported and nothing changes.
        SbMoveHForm moveHForm = (SbMoveHForm) form;

        SbmoveHManager moveHMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");
        BdDeptManager deptMga = (BdDeptManager) SpringHelper.getBean("bdDeptManager");
        SbmoveBManager moveBMga = (SbmoveBManager) SpringHelper.getBean("sbMoveBManager");
        SbmoveFjManager moveFjMga = (SbmoveFjManager) SpringHelper.getBean("sbMoveFjManager");

        SbSbmoveH movehbean = null;
        if (moveHForm.getMhid() != null) {
            movehbean = moveHMga.findById(moveHForm.getMhid());
        }

        if (movehbean == null) {
            ServletUtil.alertClose(response, "保存时异常!");
            return null;
        }

        // For any type other than 22, the header fields are replaced from the form and both audit
        // flags return to 1. After the header update, every stored detail and attachment of the
        // voucher is deleted, so the draft and fjfiles fully replace them. For type 22, the
        // header, the stored details and the attachments are left in place.
        if (!mhdjlx.equals(22)) {
            //修改调出单据时主表信息也需要修改
            movehbean.setMhdate(moveHForm.getMhdate());
            movehbean.setMhnum(moveHForm.getMhnum());
            movehbean.setMhbdyy(moveHForm.getMhbdyy());

            movehbean.setMhnewcorpid(moveHForm.getMhnewcorpid());
            movehbean.setMhnewcorpname(moveHForm.getMhnewcorpname());
            movehbean.setMhshflag((short) 1);
            movehbean.setMhqrflag((short) 1);
            //日期
            Date tzlrsj = new java.util.Date();
            tzlrsj.setTime(System.currentTimeMillis());
            movehbean.setTs(tzlrsj);
            moveHMga.updateSbmoveH(movehbean);

            //首先删除一个调动明细表
            moveBMga.deleRecordAll(moveHForm.getMhid());
            //首先删除附件表
            moveFjMga.deleRecordAll(moveHForm.getMhid());
        }

        //更新调动明细
        List<TempMoveB> moveBlist = new ArrayList<TempMoveB>();

        HttpSession session = request.getSession();
        moveBlist = (ArrayList<TempMoveB>) session.getAttribute("moveBList");

        if (moveBlist != null && moveBlist.size() > 0) {
            Iterator it = moveBlist.iterator();
            while (it.hasNext()) {
                TempMoveB tempbean = (TempMoveB) it.next();
                SbSbmoveB moveBean_b = new SbSbmoveB();
                moveBean_b.setSbsbmoveh(movehbean);
                Sbsbtz sbtz = new Sbsbtz();
                //调入单据保留原明细记录ID
                if (mhdjlx.equals(22)) {
                    // On the receiving side, each rebuilt detail keeps the mbid loaded by edit, so
                    // updateSbmoveB receives the id of the stored row. For other types mbid stays
                    // unset.
                    moveBean_b.setMbid(tempbean.getMbid());
                }
                sbtz.setSbtzid(tempbean.getSbtzid());
                moveBean_b.setSbsbtz(sbtz);
                moveBean_b.setMholddeptid(tempbean.getMholddeptid());
                // As in addsave, both department names come from the department table by id,
                // trimmed, or empty when the id is unknown.
                BdDept deptbean = deptMga.findByID(tempbean.getMholddeptid());
                String sname_old = (deptbean == null ? "" : deptbean.getDispname2().trim());
                moveBean_b.setMholddeptname(sname_old);
                moveBean_b.setMholdazdd(tempbean.getMholdazdd());

                moveBean_b.setMhljzj(tempbean.getMhljzj());
                moveBean_b.setMhjz(tempbean.getMhjz());
                moveBean_b.setMhbz(tempbean.getMhbz());
                moveBean_b.setMhnewdeptid(tempbean.getMhnewdeptid());
                BdDept deptbean2 = deptMga.findByID(tempbean.getMhnewdeptid());

                String sname_new = (deptbean2 == null ? "" : deptbean2.getDispname2().trim());
                
                moveBean_b.setMhnewdeptname(sname_new);
                moveBean_b.setMhnewazdd(tempbean.getMhnewazdd());
                
                moveBean_b.setMholdzttypeid(tempbean.getMholdzttypeid()); //原设备状态

                Date ts = new Date();
                ts.setTime(System.currentTimeMillis());
                moveBean_b.setTs(ts);
                moveBMga.updateSbmoveB(moveBean_b);
            }
        }

        //更新附件
        String sfjfiles = moveHForm.getFjfiles();
        // Same fjfiles format and parsing as in addsave, with row numbers restarting at 1. For
        // type 22 the old attachments were not deleted, so these are added next to them.
        if (sfjfiles != null) {
            Integer npoint = sfjfiles.indexOf(";");
            String sTemp = "";
            Integer startR1 = 0, startR2 = 0, startR3 = 0;
            String sName, sPath, sSize;
            Integer nSize;
            short nCur = 1;
            while (npoint > 0) {
                SbSbmoveFj moveBean_fj = new SbSbmoveFj();
                sTemp = sfjfiles.substring(0, npoint);
                startR1 = sTemp.indexOf("|");
                sName = sTemp.substring(0, startR1);
                startR2 = sTemp.indexOf("|", startR1 + 1);
                sPath = sTemp.substring(startR1 + 1, startR2);
                startR3 = sTemp.indexOf("|", startR2 + 1);
                sTemp.substring(startR2 + 1, startR3);
                sSize = sTemp.substring(startR3 + 1, sTemp.length());
                nSize = 0;
                if (sSize != null) {
                    try {
                        nSize = Integer.parseInt(sSize);
                    } catch (NumberFormatException ex) {
                        nSize = 0;
                    }
                }
                moveBean_fj.setSbSbmoveH(movehbean);
                moveBean_fj.setFjname(sName);
                moveBean_fj.setFjpath(sPath);
                moveBean_fj.setFjsize(nSize);
                moveBean_fj.setNrow(nCur);
                Date ts = new Date();
                ts.setTime(System.currentTimeMillis());
                moveBean_fj.setTs(ts);

                moveFjMga.updateSbmoveFj(moveBean_fj);
                sfjfiles = sfjfiles.substring(npoint + 1, sfjfiles.length());
                npoint = sfjfiles.indexOf(";");
                nCur++;
            }
        }

        //清空调出设备明细
        List<TempMoveB> list2 = new ArrayList<TempMoveB>();
        // The draft is emptied after saving, as in addsave.
        session.setAttribute("moveBList", list2);

        ServletUtil.alertCloseRefreshParentRight(response, "修改成功!");

        return null;
    }
    //审核

    public ActionForward auditing(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Audits one voucher. A missing or non-numeric mhid becomes 0, and an id with no voucher
        // is reported without changes.
        String sid;
        if (request.getParameter("mhid") != null) {
            sid = request.getParameter("mhid");
        } else {
            sid = "0";
        }

        Integer id;
        try {
            id = Integer.parseInt(sid);
        } catch (NumberFormatException ex) {
            id = 0;
        }
        SbmoveHManager moveHMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");

        SbSbmoveH movebean_h = moveHMga.findById(id);
        if (movebean_h == null) {
            ServletUtil.alertClose(response, "审核时异常，未找到要审核的单据!");
            return null;
        }

        // The receiving side may audit only a voucher whose shflag is 9, set by the sender's
        // audit; any other shflag is refused.
        if (mhdjlx.equals(22) && movebean_h.getMhshflag() != 9) {
            ServletUtil.alertClose(response, "调出方已取消该调拨单据，审核单据失败!");
            return null;
        }
        //调出单据审核时不更新台帐

        if (!mhdjlx.equals(2)) {

            // Every type except 2 changes the ledger here. A type-2 voucher leaves its ledger
            // entries unchanged until the receiver audits it under 22.
            SbmoveBManager moveBMga = (SbmoveBManager) SpringHelper.getBean("sbMoveBManager");
            SbsbtzManager sbtzManager = (SbsbtzManager) SpringHelper.getBean("sbSbtzManager");

            List blist = moveBMga.getRecordAll(id);

            //调入单据需确认所有设备的使用部门
            if (mhdjlx.equals(22)) {
                // For type 22, every detail must have a destination department. A single null
                // mhnewdeptid refuses the whole audit before any ledger entry is touched.
                int inputflag = 1; //所有设备已确认使用部门时为1
                if (blist != null && blist.size() > 0) {
                    Iterator it = blist.iterator();
                    while (it.hasNext()) {
                        SbSbmoveB movebean_b = (SbSbmoveB) it.next();
                        if (movebean_b.getMhnewdeptid() == null) //出现调入部门为空,请重新确认使用部门
                        {
                            inputflag = 0;
                            break;
                        }
                    }
                }
                if (inputflag == 0) {
                    ServletUtil.alertClose(response, "尚有设备未确认使用部门，不能审核!请您点击‘修改’功能进行修改！");
                    return null;
                }

            }

            if (blist != null && blist.size() > 0) {
                Iterator it = blist.iterator();
                while (it.hasNext()) {
                    SbSbmoveB movebean_b = (SbSbmoveB) it.next();

                    Sbsbtz sbtzbean = movebean_b.getSbsbtz();

                    // Status-changing types set the ledger entry's status from the voucher type:
                    // for example, type 7 sets status 8, and types 4, 6 and 8 all set 1. Types 1
                    // and 22 instead copy mhnewdeptid and mhnewazdd onto the entry.
                    if (!mhdjlx.equals(1) && !mhdjlx.equals(22)) //停用启用闲置等
                    {

                        // The status is set as a new Bdzttype carrying only the chosen id.
                        Bdzttype zttypebean = new Bdzttype();
                        if (mhdjlx.equals(3)) {
                            zttypebean.setZttypeid(3); //封存
                        }
                        if (mhdjlx.equals(4) || mhdjlx.equals(6) || mhdjlx.equals(8)) {
                            zttypebean.setZttypeid(1); //在用
                        }
                        if (mhdjlx.equals(5)) {
                            zttypebean.setZttypeid(2); //停用
                        }
                        if (mhdjlx.equals(7)) {
                            zttypebean.setZttypeid(8); //闲置
                        }
                        if (mhdjlx.equals(9)) {
                            zttypebean.setZttypeid(4); //报废
                        }

                        sbtzbean.setBdzttype(zttypebean);
                    } else {
                        //调动，使用部门变动,需要更新台帐表内的部门ID,更新按钮使能(使用部门和存放地点)，是否需要加跟踪表记录？
                        BdDept deptbean = new BdDept();
                        // The department is set as a new BdDept carrying only mhnewdeptid.
                        deptbean.setDeptid(movebean_b.getMhnewdeptid());
                        sbtzbean.setBdDept(deptbean);
                        sbtzbean.setTzazdd(movebean_b.getMhnewazdd());
                    }
                    // Each ledger entry is updated on its own as the loop reaches it.
                    sbtzManager.updateSbtz(sbtzbean);
                }
            }
        }

        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        BdUser userbean = bdUserManager.findByID(userid);

        // Type 22 records the confirming user, qrflag 9 and the confirmation time. Every other
        // type records the auditor, shflag 9 and the audit time. The user's name is trimmed in
        // both cases.
        if (mhdjlx.equals(22)) {
            movebean_h.setMhqrr(userbean.getUsName().trim());
            movebean_h.setMhqrflag((short) 9);
            Date ts = new Date();
            ts.setTime(System.currentTimeMillis());
            movebean_h.setMhqrdate(ts);
        } else {
            movebean_h.setMhshr(userbean.getUsName().trim());
            movebean_h.setMhshflag((short) 9);
            Date ts = new Date();
            ts.setTime(System.currentTimeMillis());
            movebean_h.setMhshdate(ts);
        }

        moveHMga.updateSbmoveH(movebean_h);

        ServletUtil.alertCloseRefreshParentRight(response, "审核成功!");

        return null;
    }

    //弃审
    public ActionForward unauditing(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        // Reverses an audit, with the same id handling as auditing. An unknown voucher is reported
        // without changes.
        String sid;
        if (request.getParameter("mhid") != null) {
            sid = request.getParameter("mhid");
        } else {
            sid = "0";
        }

        Integer id;
        try {
            id = Integer.parseInt(sid);
        } catch (NumberFormatException ex) {
            id = 0;
        }
        SbmoveHManager moveHMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");

        SbSbmoveH movebean_h = moveHMga.findById(id);
        if (movebean_h == null) {
            ServletUtil.alertClose(response, "未找到要弃审的单据!");
            return null;
        }

        // The sender cannot withdraw the audit of a type-2 voucher once the receiver has confirmed
        // it with qrflag 9.
        if (mhdjlx.equals(2) && movebean_h.getMhqrflag() == 9) {
            ServletUtil.alertClose(response, "接收方已审核该调拨单据，取消审核失败!");
            return null;
        }

        // For every type except 2, the ledger changes made by auditing are undone row by row.
        if (!mhdjlx.equals(2)) {
            SbmoveBManager moveBMga = (SbmoveBManager) SpringHelper.getBean("sbMoveBManager");

            SbsbtzManager sbtzManager = (SbsbtzManager) SpringHelper.getBean("sbSbtzManager");

            List blist = moveBMga.getRecordAll(id);
            if (blist != null && blist.size() > 0) {
                Iterator it = blist.iterator();
                while (it.hasNext()) {
                    SbSbmoveB movebean_b = (SbSbmoveB) it.next();

                    Sbsbtz sbtzbean = movebean_b.getSbsbtz();

                    if (!mhdjlx.equals(1) && !mhdjlx.equals(22)) //停用启用等
                    {
                        //停止启用等是否需要以下判断，持有单位，使用部门不应该变化？
                        Bdzttype zttypebean = new Bdzttype();
                        // Status types restore the status saved on the detail as mholdzttypeid,
                        // which addsavemoveb or saveeditmoveb took from the form.
                        zttypebean.setZttypeid(movebean_b.getMholdzttypeid());
                        sbtzbean.setBdzttype(zttypebean);
                    } else {
                        //调动，使用部门变动,需要更新台帐表内的部门ID,更新按钮使能(使用部门和存放地点)，是否需要加跟踪表记录？
                        BdDept deptbean = new BdDept();

                        //持有公司也需要回滚？
                        //持有单位可能会不相同
                        deptbean.setDeptid(movebean_b.getMholddeptid());
                        // Move types put the entry back in mholddeptid at mholdazdd.
                        sbtzbean.setBdDept(deptbean);
                        sbtzbean.setTzazdd(movebean_b.getMholdazdd());
                    }
                    sbtzManager.updateSbtz(sbtzbean);
                }
            }
        }

        // The flag that auditing set returns to 1 and its person and date are cleared, leaving the
        // other side's flag as it is.
        if (mhdjlx.equals(22)) {
            movebean_h.setMhqrr("");
            movebean_h.setMhqrflag((short) 1);
            movebean_h.setMhqrdate(null);
        } else {
            movebean_h.setMhshr("");
            movebean_h.setMhshflag((short) 1);
            movebean_h.setMhshdate(null);
        }
        moveHMga.updateSbmoveH(movebean_h);

        ServletUtil.alertCloseRefreshParentRight(response, "弃审成功!");

        return null;
    }

    //移除设备调动明细
    public ActionForward delemoveb(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        // Removes a row from the session draft by equipment code, with "0" when the tzcode
        // parameter is missing. The first row whose trimmed tzcode equals it is removed; if none
        // matches, an error is reported and the draft stays as it was.
        String stzcode;
        if (request.getParameter("tzcode") != null) {
            stzcode = request.getParameter("tzcode").trim();
        } else {
            stzcode = "0";
        }
        HttpSession session = request.getSession();

        List<TempMoveB> moveBlist = new ArrayList<TempMoveB>();
        moveBlist = (ArrayList<TempMoveB>) session.getAttribute("moveBList");

        TempMoveB delebean = null;
        if (moveBlist != null && moveBlist.size() > 0) {
            Iterator it = moveBlist.iterator();
            while (it.hasNext()) {
                TempMoveB tempbean = (TempMoveB) it.next();
                if (tempbean.getTzcode().trim().equals(stzcode)) {
                    delebean = tempbean;
                    break;
                }
            }
        }

        if (delebean == null) {
            ServletUtil.alertClose(response, "删除时异常！");
            return null;
        }

        moveBlist.remove(delebean);

        session.setAttribute("moveBList", moveBlist);

        outScriptNoAlert(response);

        return null;
    }

    //删除单据
    public ActionForward dele(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Deletes a stored voucher. A missing or non-numeric mhid is reported without deleting
        // anything.
        String sid;
        if (request.getParameter("mhid") != null) {
            sid = request.getParameter("mhid");
        } else {
            ServletUtil.alertClose(response, "未找到要删除的单据!");
            return null;
        }

        Integer id;
        try {
            id = Integer.parseInt(sid);
        } catch (NumberFormatException ex) {
            ServletUtil.alertClose(response, "未找到要删除的单据!");
            return null;
        }
        SbmoveHManager moveHMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");

        //首先删除一个调动明细表
        SbmoveBManager moveBMga = (SbmoveBManager) SpringHelper.getBean("sbMoveBManager");
        // The details and attachments are deleted by header id before the header itself is
        // removed.
        moveBMga.deleRecordAll(id);

        //首先删除附件表
        SbmoveFjManager moveFjMga = (SbmoveFjManager) SpringHelper.getBean("sbMoveFjManager");
        moveFjMga.deleRecordAll(id);

        // removeSbmoveH takes a list of ids, which here holds only this one. Any exception it
        // throws is shown with its message, and the success message is not sent.
        List<Integer> li = new ArrayList<Integer>(1);
        li.add(new Integer(id));
        try {
            moveHMga.removeSbmoveH(li);
        } catch (Exception e) {
            ServletUtil.alertClose(response, "删除失败,原因："
                    + e.getMessage());
            return null;
        }

        ServletUtil.alertCloseRefreshParentRight(response, "删除成功!");
        return null;
    }

    /**
     * Writes a GBK HTML script that closes the popup and reloads the opener's main_r_bot frame. It
     * is used after each draft change in place of a message box.
     */
    public void outScriptNoAlert(HttpServletResponse response) {
        response.setContentType("text/html");
        response.setCharacterEncoding("GBK");
        PrintWriter out = null;
        try {
            out = response.getWriter();
            out.println("<Script language='javascript'>");

            out.println("window.close();");
            out.println("window.opener.main_r_bot.location.reload();");
            out.println("</script>");
        } catch (IOException e) {
            e.printStackTrace();
        }
        out.flush();
    }

    //弹出修改的界面，整单
    public ActionForward edit(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        // Opens a stored voucher for editing. A missing or non-numeric mhid falls back to id 1,
        // and an unknown id is reported.
        String sid;
        if (request.getParameter("mhid") != null) {
            sid = request.getParameter("mhid");
        } else {
            sid = "1";
        }

        Integer id;
        try {
            id = Integer.parseInt(sid);
        } catch (NumberFormatException ex) {
            id = 1;
        }
        SbmoveHManager moveHMga = (SbmoveHManager) SpringHelper.getBean("sbMoveHManager");

        SbSbmoveH corp = moveHMga.findById(id);

        if (corp == null) {
            ServletUtil.alertClose(response, "未找到要修改的单据！");
            return null;
        }

        // The form lists are filled for the corp of the voucher's department, not for the current
        // user's corp.
        this.getEvement(mapping, form, request, response, corp.getBdDept().getBdCorp().getCorpid().trim(), "0");

        // On the receiving side, only vouchers the sender has audited (shflag 9) can be edited.
        if (mhdjlx.equals(22) && corp.getMhshflag() != 9) {
            ServletUtil.alertClose(response, "调出方已取消该调拨单据，无法修改该张单据!");
            return null;
        }

        List<TempMoveB> moveBlist = new ArrayList<TempMoveB>();

        // The stored details are copied into TempMoveB beans, including mbid, which editsave keeps
        // for type 22.
        if (!id.equals(0)) {
            //调动明细
            SbmoveBManager moveBMga = (SbmoveBManager) SpringHelper.getBean("sbMoveBManager");
            List blist = moveBMga.getRecordAll(id);
            //转换到 临时bean

            if (blist != null && blist.size() > 0) {
                Iterator it = blist.iterator();
                while (it.hasNext()) {
                    SbSbmoveB tempbean = (SbSbmoveB) it.next();
                    TempMoveB movebean = new TempMoveB();

                    movebean.setSbtzid(tempbean.getSbsbtz().getSbtzid());
                    movebean.setTzcode(tempbean.getSbsbtz().getTzcode());
                    movebean.setTzname(tempbean.getSbsbtz().getTzname());
                    movebean.setTzggxh(tempbean.getSbsbtz().getTzggxh());
                    movebean.setTzyz(tempbean.getSbsbtz().getTzyz());

                    movebean.setMbid(tempbean.getMbid());
                    movebean.setMhbz(tempbean.getMhbz());
                    movebean.setMhjz(tempbean.getMhjz());
                    movebean.setMhljzj(tempbean.getMhljzj());
                    movebean.setMhnewazdd(tempbean.getMhnewazdd());
                    movebean.setMholdazdd(tempbean.getMholdazdd());
                    movebean.setMhnewdeptid(tempbean.getMhnewdeptid());
                    movebean.setMhnewdeptname(tempbean.getMhnewdeptname());
                    movebean.setMholddeptid(tempbean.getMholddeptid());
                    movebean.setMholddeptname(tempbean.getMholddeptname());
                    movebean.setMholdzttypeid(tempbean.getMholdzttypeid());
                    moveBlist.add(movebean);
                }
            }
        }

        //以下代码需要根据调动类型初始化单据窗体中需要的内容
        HttpSession session = request.getSession();
        // The draft in the session is replaced by the voucher's rows, so editmoveb, delemoveb and
        // editsave work on them. The header goes to the page as moveh.
        session.setAttribute("moveBList", moveBlist);
        request.setAttribute("moveBList", moveBlist);
        request.setAttribute("moveh", corp);
        request.setAttribute("mhid", id);

        // Type 2 opens the transfer-out form, type 22 the transfer-in form, and every other type
        // the general move form.
        if (mhdjlx.equals(2)) {
            return (mapping.findForward("dbdchedit"));
        } else if (mhdjlx.equals(22)) {
            return (mapping.findForward("dbdrhedit"));
        } else {
            return (mapping.findForward("movehedit"));
        }

    }

//编辑设置调动明细
    public ActionForward editmoveb(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        // Loads one draft row into the form for the detail popup, found by the tzcode parameter
        // ("0" when missing). If no row matches, an error is reported.
        SbMoveHForm moveHForm = (SbMoveHForm) form;
        String stzcode;
        if (request.getParameter("tzcode") != null) {
            stzcode = request.getParameter("tzcode").trim();
        } else {
            stzcode = "0";
        }
        HttpSession session = request.getSession();

        List<TempMoveB> moveBlist = new ArrayList<TempMoveB>();
        moveBlist = (ArrayList<TempMoveB>) session.getAttribute("moveBList");

        TempMoveB editbean = null;
        if (moveBlist != null && moveBlist.size() > 0) {
            Iterator it = moveBlist.iterator();
            while (it.hasNext()) {
                TempMoveB tempbean = (TempMoveB) it.next();
                if (tempbean.getTzcode().trim().equals(stzcode)) {
                    editbean = tempbean;
                    break;
                }
            }
        }

        if (editbean == null) {
            ServletUtil.alertClose(response, "未找到要修改的设备！");
            return null;
        }

        // The lists are built for the corp of the row's destination department when that
        // department exists, and otherwise for the user's corp. mhnewcorpid on the form gets the
        // same corp.
        String corpid = usercorpid;
        if (editbean.getMhnewdeptid() != null) {
            BdDeptManager deptMga = (BdDeptManager) SpringHelper.getBean("bdDeptManager");
            BdDept deptbean = deptMga.findByID(editbean.getMhnewdeptid());
            if (deptbean != null) {
                corpid = deptbean.getBdCorp().getCorpid().trim();
            }
        }
        this.getEvement(mapping, form, request, response, corpid, "0");

        moveHForm.setMhbz(editbean.getMhbz());
        moveHForm.setTzcode(editbean.getTzcode());
        moveHForm.setTzname(editbean.getTzname());
        moveHForm.setTzggxh(editbean.getTzggxh());
        moveHForm.setTzyz(editbean.getTzyz());

        moveHForm.setMhnewcorpid(corpid);

        // Null names and ids become empty strings on the form; the others are trimmed.
        moveHForm.setMhnewdeptname(
                editbean.getMhnewdeptname() == null ? "" : editbean.getMhnewdeptname().trim());
        moveHForm.setMhnewdeptid(
                editbean.getMhnewdeptid() == null ? "" : editbean.getMhnewdeptid().trim());
        moveHForm.setMholddeptname(
                editbean.getMholddeptname() == null ? "" : editbean.getMholddeptname().trim());
        moveHForm.setMholddeptid(
                editbean.getMholddeptid() == null ? "" : editbean.getMholddeptid().trim());


        moveHForm.setMhnewazdd(editbean.getMhnewazdd());
        moveHForm.setMholdazdd(editbean.getMholdazdd());
        moveHForm.setSbtzid(editbean.getSbtzid());
        moveHForm.setMhjz(editbean.getMhjz());
        moveHForm.setMhljzj(editbean.getMhljzj());
        // oldtzcode keeps the row's current code, so saveeditmoveb can find the row even if tzcode
        // is changed in the popup.
        moveHForm.setOldtzcode(editbean.getTzcode());
        moveHForm.setMholdzttypeid(editbean.getMholdzttypeid());
        
        request.setAttribute("from", "edit");

        // Type 22 uses the transfer-in detail page; all other types share movebadd, here marked
        // with from=edit.
        if (mhdjlx.equals(22)) {
            return mapping.findForward("dbdrbadd");
        } else {
            return (mapping.findForward("movebadd"));
        }

    }

//保存编辑设置的调动明细
    public ActionForward saveeditmoveb(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {

        // Writes the popup form back onto the draft row found by oldtzcode. If no row matches, an
        // error is reported and the draft is unchanged.
        SbMoveHForm moveHForm = (SbMoveHForm) form;
        String stzcode = moveHForm.getOldtzcode().trim();

        HttpSession session = request.getSession();

        List<TempMoveB> moveBlist = new ArrayList<TempMoveB>();
        moveBlist = (ArrayList<TempMoveB>) session.getAttribute("moveBList");

        TempMoveB editbean = null;
        if (moveBlist != null && moveBlist.size() > 0) {
            Iterator it = moveBlist.iterator();
            while (it.hasNext()) {
                TempMoveB tempbean = (TempMoveB) it.next();
                if (tempbean.getTzcode().trim().equals(stzcode)) {
                    editbean = tempbean;
                    break;
                }
            }
        }

        if (editbean == null) {
            ServletUtil.alertClose(response, "未找到要修改的设备！");
            return null;
        }

        // The row is changed in place, so the list already holds the new values. mbid is not
        // touched, so a row loaded by edit keeps its stored id.
        editbean.setMhbz(moveHForm.getMhbz());
        editbean.setTzcode(moveHForm.getTzcode());
        editbean.setTzname(moveHForm.getTzname());
        editbean.setTzggxh(moveHForm.getTzggxh());
        editbean.setTzyz(moveHForm.getTzyz());
        editbean.setMhnewdeptname(moveHForm.getMhnewdeptname());
        editbean.setMhnewdeptid(moveHForm.getMhnewdeptid());
        editbean.setMholddeptname(moveHForm.getMholddeptname());
        editbean.setMholddeptid(moveHForm.getMholddeptid());
        editbean.setMhnewazdd(moveHForm.getMhnewazdd());
        editbean.setMholdazdd(moveHForm.getMholdazdd());
        editbean.setSbtzid(moveHForm.getSbtzid());
        editbean.setMhjz(moveHForm.getMhjz());
        editbean.setMhljzj(moveHForm.getMhljzj());
        editbean.setMholdzttypeid(moveHForm.getMholdzttypeid());

        // Storing the same list again keeps the session attribute pointing at the changed draft.
        session.setAttribute("moveBList", moveBlist);

        outScriptNoAlert(response);

        return null;
    }

}
