/*
 * Struts action behind the Sbsbtz record screens: execute checks the session, copies paging, sort,
 * fltype and mis values from the request into instance fields, then dispatches on the method
 * parameter to a handler, falling back to view. Most list handlers build a query condition string
 * starting from a tzshr test, sometimes with a zttypeid clause or getSearchCont output. They pass
 * it, together with id filters, the shared paging fields and the current BdUser, to
 * SbsbtzManager.getRecordAll, then either forward the list to a view or serialise it as Workbook
 * XML written straight to the response. Write handlers (addsave, editsave, auditing, dele) map the
 * form onto Sbsbtz through setBeanValue or stamp fields directly, save through the manager and
 * reply with a ServletUtil script instead of a forward. Handlers read per-request values from
 * fields that execute fills, so execute must run first; it is synchronized on the action instance.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdCorpManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdDept;
import com.velrorix.base.pub.entity.BdTreeList;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.BdAbcManager;
import com.velrorix.sbgl.business.BdDevicetypeManager;
import com.velrorix.sbgl.business.BdDjflManager;
import com.velrorix.sbgl.business.BdSetManager;
import com.velrorix.sbgl.business.BdStructypeManager;
import com.velrorix.sbgl.business.BdTzsbtypeManager;
import com.velrorix.sbgl.business.BdZcflManager;
import com.velrorix.sbgl.business.BdZnManager;
import com.velrorix.sbgl.business.BdZttypeManager;
import com.velrorix.sbgl.business.SbsbbgnoteManager;
import com.velrorix.sbgl.business.SbsbtzManager;
import com.velrorix.sbgl.entity.Bdabc;
import com.velrorix.sbgl.entity.Bddevicetype;
import com.velrorix.sbgl.entity.Bddjfl;
import com.velrorix.sbgl.entity.Bdsettype;
import com.velrorix.sbgl.entity.Bdstructype;
import com.velrorix.sbgl.entity.Bdtzsbtype;
import com.velrorix.sbgl.entity.Bdzcfl;
import com.velrorix.sbgl.entity.Bdzn;
import com.velrorix.sbgl.entity.Bdzttype;
import com.velrorix.sbgl.entity.SbSbbgnote;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.struts.form.SbSbtzForm;
import com.velrorix.util.PageObject;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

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
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.util.ResponseUtils;

public class SbSbtzAction extends Action {


    /**
     * Page number for getRecordAll; execute sets it from pageCurrent on every request, using 1
     * when the parameter is absent or not an integer.
     */
    private Integer pagecurrent;
    /**
     * Rows per page; execute sets it from pageSize with a default of 50, while getSbmess and
     * getxml ignore it and use their own 1000000-row page.
     */
    private Integer pagesize;
    /**
     * Passed to the BdUserManager tree lookups; execute resets it to 80 before reading the mis
     * parameter, so a value from an earlier request never carries over to the next one.
     */
    private Short mis = 80;
    /**
     * Session user id refreshed by execute; used to load the current BdUser, as the tzshr value in
     * auditing, as bdUser in setBeanValue and inside the view conditions.
     */
    String userid = "";
    /**
     * Session corp id; default corp for seltz_list, for the dept lists in getEvement and
     * getEnvCorpDept, and part of the sbtzcard_sh condition in view.
     */
    String usercorpid = "";
    /**
     * Sort column taken from the form, 0 when the form gives null; passed to every getRecordAll
     * call in this class.
     */
    Integer ordercol = 0;
    /**
     * Parsed fltype parameter, 0 when absent or non-numeric; passed to every getRecordAll call in
     * this class.
     */
    Integer fltype = 0;

    /**
     * Order matters here: the session check comes first, and the fields are filled before dispatch
     * because handlers read them instead of the request. Dispatch compares method with exact,
     * case-sensitive equals, the first match wins, and any unknown value falls through to view.
     */
    public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        HttpSession session = request.getSession();
        // Without a userid in the session the request goes to the unline forward before any other
        // session value is read.
        if (session.getAttribute("userid") == null) {
            return mapping.findForward("unline");
        }
        // operate is echoed unparsed for the view; edit and editsave read it again from the
        // request themselves.
        request.setAttribute("operate", request.getParameter("operate"));
        this.userid = session.getAttribute("userid").toString().trim();
        this.usercorpid = session.getAttribute("usercorpid").toString().trim();
        String sOper;
        // With no method parameter the request is treated as list, which ends in view.
        if (request.getParameter("method") != null) {
            sOper = request.getParameter("method");
        } else {
            sOper = "list";
        }
        this.mis =  80;
        if (request.getParameter("mis") != null) {
            this.mis = dataConvert.getParaValueShort(request.getParameter("mis"));
        }
        SbSbtzForm form1 = (SbSbtzForm) form;
        // The raw text is echoed while the field gets the parsed number, so fltype=abc leaves the
        // attribute as abc but sets the field to 0.
        request.setAttribute("fltype", request.getParameter("fltype"));
        if (request.getParameter("fltype") != null) {
            try {
                this.fltype = Integer.parseInt(request.getParameter("fltype"));
            } catch (NumberFormatException ex) {
                this.fltype = 0;
            }
        } else {
            this.fltype = 0;
        }
        // ordercol comes from the form populated by Struts rather than from a request parameter; a
        // null value maps to 0.
        if (form1.getOrdercol() !=null) {
            try {
                this.ordercol = form1.getOrdercol();
            } catch (NumberFormatException ex) {
                this.ordercol = 0;
            }
        } else {
            this.ordercol = 0;
        }
        // For example pageCurrent=3 gives 3, while pageCurrent=x or no parameter at all gives 1.
        if (request.getParameter("pageCurrent") != null) {
            try {
                this.pagecurrent = Integer.parseInt(request.getParameter("pageCurrent"));
            } catch (NumberFormatException ex) {
                this.pagecurrent = 1;
            }
        } else {
            this.pagecurrent = 1;
        }
        // Same pattern for pageSize: pageSize=20 gives 20, and anything missing or unparseable
        // gives 50.
        if (request.getParameter("pageSize") != null) {
            try {
                this.pagesize = Integer.parseInt(request.getParameter("pageSize"));
            } catch (NumberFormatException ex) {
                this.pagesize = 50;
            }
        } else {
            this.pagesize = 50;
        }
        // The normalised page number, sort column and chosen method go back to the view as request
        // attributes.
        request.setAttribute("pageCurrent", this.pagecurrent);
        request.setAttribute("ordercol", this.ordercol);
        request.setAttribute("method", sOper);
        if (sOper.equals("list")) {
            return view(mapping, form, request, response);
        }
        if (sOper.equals("seltz_main")) {
            return seltz_main(mapping, form, request, response);
        }
        if (sOper.equals("seltz_list")) {
            return seltz_list(mapping, form, request, response);
        }
        if (sOper.equals("getxml")) {
            return getxml(mapping, form, request, response);
        }
        // getxmltjhz and gettjhzhtml share getTjhzXml; only the output type argument differs, and
        // it decides between writing XML to the response and forwarding HTML to a view.
        if (sOper.equals("getxmltjhz")) {
            return getTjhzXml(mapping,  form,  request,  response,"XML");
        }
        if (sOper.equals("gettjhzhtml")) {
            return getTjhzXml(mapping,  form,  request,  response, "HTML");
        }
        // These screen-only methods just load the dropdown lists through getEvement with fcbz "1"
        // and forward to the view of the same name; no records are queried for them.
        if (sOper.equals("dispfltz")) {
            getEvement(mapping, form, request, response, "" ,"1");
            return mapping.findForward("dispfltz");
        }
        if (sOper.equals("tjbb")) {
            getEvement(mapping, form, request, response, "" ,"1");
            return mapping.findForward("tjbb");
        }
        if (sOper.equals("add")) {
            return add(mapping, form, request, response);
        }
        if (sOper.equals("save")) {
            return addsave(mapping, form, request, response);
        }
        // edit and edittz both open the record through edit, which does not tell them apart; the
        // operate parameter read later in editsave decides how much is saved.
        if ((sOper.equals("edit")) || (sOper.equals("edittz"))) {
            return edit(mapping, form, request, response);
        }
        if (sOper.equals("editsave")) {
            return editsave(mapping, form, request, response);
        }
        if (sOper.equals("dele")) {
            return dele(mapping, form, request, response);
        }
        if (sOper.equals("auditing")) {
            return auditing(mapping, form, request, response);
        }
        if (sOper.equals("search")) {
            return search(mapping, form, request, response);
        }
        if (sOper.equals("cardmain")) {
            getEvement(mapping, form, request, response, "" ,"1");
            return mapping.findForward("cardmain");
        }
        if (sOper.equals("cardquery")) {
            getEvement(mapping, form, request, response, "","1");
            return mapping.findForward("cardquery");
        }
        if (sOper.equals("cardbjgl")) {
            getEvement(mapping, form, request, response, "","1");
            return mapping.findForward("cardbjgl");
        }
        // gettzbycode, gettzbyid and getxmlcorpset write their answer straight to the response and
        // return null, so Struts performs no forward for them.
        if (sOper.equals("gettzbycode")) {
            return gettzbycode(mapping,  form,  request,  response);
        }
        if (sOper.equals("gettzbyid")) {
            return gettzbyid(mapping,  form,  request,  response);
        }
        // The tree methods read the range parameter and this.mis to choose which lists to load and
        // which forward to use.
        if (sOper.equals("getcorpsettree")) {
            return getCorpSetTree(mapping,  form,  request, response);
        }
        if (sOper.equals("getcorpdepttree")) {
            return getCorpDeptTree(mapping, form, request, response);

        }
        if (sOper.equals("getcorpsblxtree")) {
            return getCorpSblxTree(mapping, form, request, response);

        }
        if (sOper.equals("getcorpzcfltree")) {
            return getCorpZcflTree(mapping, form, request, response);

        }
        if (sOper.equals("getcorpdjfltree")) {
            return getCorpDjflTree(mapping, form, request, response);

        }
        if (sOper.equals("getcorpabcfltree")) {
            return getCorpAbcflTree(mapping, form, request, response);

        }
        if (sOper.equals("getcorpznfltree")) {
            return getCorpZnflTree(mapping,form,request,response);

        }
        if (sOper.equals("getcorptzsbfltree")) {
            return getCorpTzsbTree(mapping,form,request,response);

        }
        if (sOper.equals("getxmlcorpset")) {
            return getXmlCorpSet(mapping,  form,  request,  response);
        }
        if (sOper.equals("searchresult")) {
            return searchResult(mapping, form, request, response);
        }
        // Any other method value lands here, so a mistyped method shows the default list instead
        // of an error.
        return view(mapping, form, request, response);
    }

    /**
     * Builds the paged list for the seltz_list view: corp and dept come from the request, every
     * other id filter is fixed at 0, and the condition combines the tzshr test with a zttypeid
     * clause chosen from djlx.
     */
    public ActionForward seltz_list(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        PageObject pageObject = new PageObject();
        String deptid="";
        if (request.getParameter("deptid") != null) {
            deptid = request.getParameter("deptid").trim();
        }
        String corpid = "";
        if (request.getParameter("corpid") != null) {
            corpid = request.getParameter("corpid").trim();
        }
        // An empty or missing corpid falls back to the session corp, so an unspecified corp means
        // the user's own corp.
        if (corpid.equals("")) {
            corpid =  this.usercorpid;
        }
        // These id filters are not read from the request in this method; getRecordAll receives 0
        // for each of them.
        Integer settypeid = 0;
        Integer zcflid = 0;
        Integer djflid = 0;
        Integer abcid = 0;
        Integer znid = 0;
        Integer tzsbtypeid = 0;
        Integer devicetypeid = 0;

		Integer mhdjlx = 0;

		// djlx defaults to 0 when absent or not an integer, and the parsed value is echoed as a
		// request attribute.
		if (request.getParameter("djlx") != null) {
			try {
				mhdjlx = Integer.parseInt(request.getParameter("djlx"));
			} catch (NumberFormatException ex) {
				mhdjlx = 0;
			}
		}
		request.setAttribute("djlx", mhdjlx);
		// The clause starts by excluding zttypeid 4; djlx 4, 6 and 8 narrow it to zttypeid 3, 2
		// and 8, and every other value, including 0 and unknown ones, keeps the exclusion. For
		// djlx=6 the clause reads f.bdzttype.zttypeid=2.
		String sqlDjlx = "f.bdzttype.zttypeid<>4";
		switch (mhdjlx) {
		case 1:
			sqlDjlx = "f.bdzttype.zttypeid<>4  ";
			break;
		case 2:
			sqlDjlx = "f.bdzttype.zttypeid<>4  ";
			break;
		case 3:
			sqlDjlx = "f.bdzttype.zttypeid<>4  ";
			break;
		case 4:
			sqlDjlx = "f.bdzttype.zttypeid=3  ";
			break;
		case 5:
			sqlDjlx = "f.bdzttype.zttypeid<>4  ";
			break;
		case 6:
			sqlDjlx = "f.bdzttype.zttypeid=2  ";
			break;
		case 7:
			sqlDjlx = "f.bdzttype.zttypeid<>4  ";
			break;
		case 8:
			sqlDjlx = "f.bdzttype.zttypeid=8  ";
			break;
		case 9:
			sqlDjlx = "f.bdzttype.zttypeid<>4  ";
			break;
		default:
			break;
		}
        // Only records whose tzshr is set are listed; addsave stores an empty tzshr and auditing
        // fills it with the id of the user who ran it.
        String sql = " (f.tzshr!='' and f.tzshr is not null) and " +
                     sqlDjlx;
        // Paging comes from the fields execute filled for this request.
        pageObject.setPageSize(this.pagesize);
        pageObject.setPageCurrent(this.pagecurrent);
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
        SbsbtzManager sbtzManager = (SbsbtzManager) SpringHelper.getBean("sbSbtzManager");
        // The same pageObject handed to getRecordAll is put into the request, so whatever the
        // manager records on it reaches the view.
        List lCorp = sbtzManager.getRecordAll(corpid,deptid, settypeid, devicetypeid, zcflid, djflid, znid, abcid, tzsbtypeid,this.fltype,sql, pageObject, this.ordercol,userbean);
        request.setAttribute("pageObject", pageObject);
        request.setAttribute("sbtzList", lCorp);
        request.setAttribute("deptid", deptid);
        request.setAttribute("corpid", corpid);
        return mapping.findForward("seltz_list");
    }

    /**
     * Prepares the selection screen: corp and dept lists for the current user with fcbz "1" and a
     * blank corpid, so the dept list is the session corp's, plus the parsed djlx echoed as an
     * attribute.
     */
    public ActionForward seltz_main(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
        getEnvCorpDept(mapping, form, request, response,userbean,"","1");

		Integer mhdjlx = 0;

		// Same djlx parsing as seltz_list: absent or non-numeric input gives 0.
		if (request.getParameter("djlx") != null) {
			try {
				mhdjlx = Integer.parseInt(request.getParameter("djlx"));
			} catch (NumberFormatException ex) {
				mhdjlx = 0;
			}
		}
		request.setAttribute("djlx", mhdjlx);

        return mapping.findForward("seltz_main");
    }

    /**
     * Opens the add form with the lookup lists loaded using fcbz "0", the same flag edit and a
     * rejected addsave use, whereas the browsing screens pass "1".
     */
    public ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        getEvement(mapping, form, request, response,"","0");
        return mapping.findForward("sbtzadd");
    }

    /**
     * Looks up records by exact tzcode and writes them as Workbook XML through getSbmess,
     * returning null because the response has already been written.
     */
    public ActionForward gettzbycode(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String scode= dataConvert.getParaValueStr(request.getParameter("tzcode")).trim();
		Integer mhdjlx = 0;
		if (request.getParameter("djlx") != null) {
			try {
				mhdjlx = Integer.parseInt(request.getParameter("djlx"));
			} catch (NumberFormatException ex) {
				mhdjlx = 0;
			}
		}
		request.setAttribute("djlx", mhdjlx);
		// Unlike seltz_list, the default clause here is 1=1, so without djlx or with an unknown
		// value no zttypeid restriction applies; djlx 4, 6 and 8 select a single zttypeid and the
		// other listed values exclude 4.
		String sqlDjlx = "1=1";
		switch (mhdjlx) {
		case 1:
			sqlDjlx = "f.bdzttype.zttypeid<>4  ";
			break;
		case 2:
			sqlDjlx = "f.bdzttype.zttypeid<>4  ";
			break;
		case 3:
			sqlDjlx = "f.bdzttype.zttypeid<>4  ";
			break;
		case 4:
			sqlDjlx = "f.bdzttype.zttypeid=3  ";
			break;
		case 5:
			sqlDjlx = "f.bdzttype.zttypeid<>4  ";
			break;
		case 6:
			sqlDjlx = "f.bdzttype.zttypeid=2  ";
			break;
		case 7:
			sqlDjlx = "f.bdzttype.zttypeid<>4  ";
			break;
		case 8:
			sqlDjlx = "f.bdzttype.zttypeid=8  ";
			break;
		case 9:
			sqlDjlx = "f.bdzttype.zttypeid<>4  ";
			break;
		default:
			break;
		}
        // The code is trimmed, passed through escapeSql and compared exactly rather than with
        // like; for tzcode=A'1 the clause reads f.tzcode='A''1'.
        String sql = " (f.tzshr!='' and f.tzshr is not null) " +
                     " and f.tzcode='"+escapeSql(scode)+"' and " +
                     sqlDjlx;
        // getSbmess sets the encoding and content type; this has to happen before getWriter below,
        // because a writer's character encoding is fixed once it is obtained.
        String outxml = getSbmess(sql,response);
        try {
            response.getWriter().write(outxml);
        } catch (IOException e) {
            // A write failure ends the request with no forward and no message to the user.
            return null;
        }
        return null;
    }

    /**
     * Runs a condition string through getRecordAll as one oversized page and serialises the rows
     * as a Workbook XML string; it sets GBK and text/xml on the response but leaves writing to the
     * caller. Each row becomes one cell element with single-quoted attributes, text values trimmed
     * and passed through ResponseUtils.filter.
     */
    private String getSbmess(String psql, HttpServletResponse response) {
        PageObject pageObject = new PageObject();
        // A page of 1000000 rows starting at page 1 hands the caller every match at once; the
        // shared pagesize and pagecurrent fields are not used.
        int pageSize = 1000000;
        Integer pagecurrnt = 1;
        // All id filters are empty or 0 and corpid is blank, so only psql, fltype, ordercol and
        // the current user shape the result.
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
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
        SbsbtzManager sbtzManager = (SbsbtzManager) SpringHelper.getBean("sbSbtzManager");
        corpid = "";
        List sbtzlist = sbtzManager.getRecordAll(corpid,deptid,settypeid,devicetypeid,zcflid, djflid,znid, abcid, tzsbtypeid,this.fltype,psql,pageObject,this.ordercol,userbean);
        Integer nrows=0;
        if (sbtzlist != null) {
            nrows=sbtzlist.size();
        }
        // recordrows is the list size, 0 when the manager returns null; for three matches the
        // output starts with <Workbook><recordrows>3</recordrows><Table>.
        String outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>";
        response.setCharacterEncoding("GBK");
        response.setContentType("text/xml");
        if ((sbtzlist != null) && (sbtzlist.size()>0)) {
            Iterator it = sbtzlist.iterator();
            while (it.hasNext()) {
                Sbsbtz sbtzbean = (Sbsbtz) it.next();
                String cellstr = "";
                // sbtzid is written through toString and, unlike the text fields, is not filtered.
                cellstr = "<cell sbtzid='"
                          +sbtzbean.getSbtzid().toString()+"'  "
                          +"tzcode='";
                // A null text column still produces its attribute, only empty, for example
                // tzname=''.
                if (sbtzbean.getTzcode() !=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTzcode().trim());
                }
                cellstr += "'" + " tzname='";
                if (sbtzbean.getTzname() !=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTzname().trim());
                }
                cellstr += "'" + " tzggxh='";
                if (sbtzbean.getTzggxh() !=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTzggxh().trim());
                }
                cellstr += "'" + " tzyz='";
                // tzyz is appended by string concatenation, so its toString form goes out
                // unfiltered and a null value becomes the text null.
                cellstr += sbtzbean.getTzyz();
                cellstr += "'" + " tzzccj='";
                if (sbtzbean.getTzzccj()!=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTzzccj().trim());
                }
                cellstr += "'" + " tzccbh='";
                if (sbtzbean.getTzccbh()!=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTzccbh().trim());
                }
                cellstr += "'" + " tznc='";
                if (sbtzbean.getTznc()!=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTznc().trim());
                }
                cellstr += "'" + " tzsbwh='";
                if (sbtzbean.getTzsbwh()!=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTzsbwh().trim());
                }
                // The four date columns are formatted by dataConvert.getParaValueDTOS.
                cellstr += "'" + " tzgzrq='"+
                        dataConvert.getParaValueDTOS(sbtzbean.getTzgzrq())+"'"+ " tzazrq='"+
                        dataConvert.getParaValueDTOS(sbtzbean.getTzazrq())+"'"+ " tzccrq='"+
                        dataConvert.getParaValueDTOS(sbtzbean.getTzccrq())+"'"+ " tzqyrq='"+
                        dataConvert.getParaValueDTOS(sbtzbean.getTzqyrq())+"'";
                // For each related entity a null reference produces an empty attribute, so every
                // cell carries the same attribute names whatever the record links to.
                if (sbtzbean.getBddevicetype()!=null) {
                    cellstr += " devicetypename='"
                               +ResponseUtils.filter(sbtzbean.getBddevicetype().getDevicename().trim())+
                               "'";
                } else {
                    cellstr += " devicetypename=''";
                }
                // Only this serialiser emits deptid and corpname; getxml writes deptname alone.
                if (sbtzbean.getBdDept() !=null) {
                    cellstr += " deptid='" + ResponseUtils.filter(String.valueOf(sbtzbean.getBdDept().getDeptid())) + "' deptname='" + ResponseUtils.filter(sbtzbean.getBdDept().getDeName().trim()) + "'";
                } else {
                    cellstr += " deptid='' deptname=''";
                }
                // The dept is checked before its corp so a record with no dept still yields
                // corpname=''.
                if (sbtzbean.getBdDept() != null && sbtzbean.getBdDept().getBdCorp() !=null) {
                    cellstr += " corpname='"+ResponseUtils.filter(sbtzbean.getBdDept().getBdCorp().getCoName().trim())+"'";
                } else {
                    cellstr += " corpname=''";
                }
                if (sbtzbean.getBdsettype() !=null) {
                    cellstr += " settypename='"+ResponseUtils.filter(sbtzbean.getBdsettype().getSettypename().trim())+"'";
                } else {
                    cellstr += " settypename=''";
                }
                if (sbtzbean.getBdzcfl() !=null) {
                    cellstr += " zcflname='"+ResponseUtils.filter(sbtzbean.getBdzcfl().getZcflname().trim())+"'";
                } else {
                    cellstr += " zcflname=''";
                }
                if (sbtzbean.getBddjfl() !=null) {
                    cellstr += " djflname='"+ResponseUtils.filter(sbtzbean.getBddjfl().getDjflname().trim())+"'";
                } else {
                    cellstr += " djflname=''";
                }
                if (sbtzbean.getBdabc() !=null) {
                    cellstr += " abcname='"+ResponseUtils.filter(sbtzbean.getBdabc().getAbcname().trim())+"'";
                } else {
                    cellstr += " abcname=''";
                }
                if (sbtzbean.getBdzn() !=null) {
                    cellstr += " znname='"+ResponseUtils.filter(sbtzbean.getBdzn().getZnname().trim())+"'";
                } else {
                    cellstr += " znname=''";
                }
                if (sbtzbean.getBdzttype() !=null) {
                    cellstr += " zttypename='"+ResponseUtils.filter(sbtzbean.getBdzttype().getZttypename().trim())+"'";
                } else {
                    cellstr += " zttypename=''";
                }
				// zttypeid is emitted as the raw id next to its name and, being numeric, is not
				// filtered.
				if (sbtzbean.getBdzttype() !=null) {
					cellstr += " zttypeid='"+sbtzbean.getBdzttype().getZttypeid()+"'";
				} else {
					cellstr += " zttypeid=''";
				}

                if (sbtzbean.getBdtzsbtype() !=null) {
                    cellstr += " tzsbtypename='"+ResponseUtils.filter(sbtzbean.getBdtzsbtype().getTzsbtypename().trim())+"'";
                } else {
                    cellstr += " tzsbtypename=''";
                }
                if (sbtzbean.getBdstructype() !=null) {
                    cellstr += " structypename='"+ResponseUtils.filter(sbtzbean.getBdstructype().getStructypename().trim())+"'";
                } else {
                    cellstr += " structypename=''";
                }
                cellstr += " tzazdd='";
                if (sbtzbean.getTzazdd() != null) {
                    cellstr +=ResponseUtils.filter(sbtzbean.getTzazdd().trim());
                }
                cellstr += "' "
                         + "></cell>";
                // Cells are appended in list order, so the order getRecordAll returned under
                // ordercol is the order in the XML.
                outxml += cellstr;
            }
        }
        outxml += "</Table></Workbook>";
        return outxml;
    }

    /**
     * Looks up one record by sbtzid and writes it as XML through getSbmess; there is no zttypeid
     * clause here, so a record of any status is returned as long as its tzshr is set.
     */
    public ActionForward gettzbyid(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
      String sbtzid= dataConvert.getParaValueStr(request.getParameter("sbtzid")).trim();
        // only a plain integer may go into the query
        if (!sbtzid.matches("-?\\d+")) {
            // A value such as 12a, or an empty parameter, therefore becomes sbtzid=0 in the
            // condition.
            sbtzid = "0";
        }
        String sql = " (f.tzshr!='' and f.tzshr is not null)" +
                     " and f.sbtzid="+sbtzid;
        String outxml = getSbmess(sql,response);
        try {
            response.getWriter().write(outxml);
        } catch (IOException e) {
            return null;
        }
      return null;
    }

    /**
     * Rebuilds the search fields of the form straight from request parameters, overwriting what
     * Struts populated; the plain id fields feed getRecordAll in getxml, while the fields ending
     * in 2 feed getSearchCont as code prefixes or as upper range bounds.
     */
    public void setFormFromPara(ActionForm form, HttpServletRequest request) {
        SbSbtzForm form1 =(SbSbtzForm) form;
        form1.setTzcode(dataConvert.getParaValueStr(request.getParameter("tzcode")));
        form1.setTzname(dataConvert.getParaValueStr(request.getParameter("tzname")));
        form1.setTzggxh(dataConvert.getParaValueStr(request.getParameter("tzggxh")));
        form1.setTzsbwh(dataConvert.getParaValueStr(request.getParameter("tzsbwh")));
        //部门类
        form1.setCorpid(request.getParameter("corpid"));
        // corpid, corpid2 and deptid are stored as the raw parameter without dataConvert, so they
        // are null whenever the request omits them.
        form1.setCorpid2(request.getParameter("corpid2"));
        form1.setDeptid(request.getParameter("deptid"));
        form1.setDeptid2(dataConvert.getParaValueStr(request.getParameter("deptid2")));
        // Numeric ids go through getParaValueInt; getxml later compares these results with 0 to
        // decide whether any id filter is set.
        form1.setSettypeid(dataConvert.getParaValueInt(request.getParameter("settypeid")));
        form1.setSettypeid2(dataConvert.getParaValueStr(request.getParameter("settypeid2")));
        form1.setDevicetypeid(dataConvert.getParaValueInt(request.getParameter("devicetypeid")));
        form1.setDevicetypeid2(dataConvert.getParaValueStr(request.getParameter("devicetypeid2")));
        form1.setZcflid(dataConvert.getParaValueInt(request.getParameter("zcflid")));
        form1.setZcflid2(dataConvert.getParaValueStr(request.getParameter("zcflid2")));
        form1.setDjflid(dataConvert.getParaValueInt(request.getParameter("djflid")));
        form1.setDjflid2(dataConvert.getParaValueStr(request.getParameter("djflid2")));
        form1.setZnid(dataConvert.getParaValueInt(request.getParameter("znid")));
        form1.setZnid2(dataConvert.getParaValueStr(request.getParameter("znid2")));
        form1.setAbcid(dataConvert.getParaValueInt(request.getParameter("abcid")));
        form1.setAbcid2(dataConvert.getParaValueStr(request.getParameter("abcid2")));
        form1.setZttypeid(dataConvert.getParaValueInt(request.getParameter("zttypeid")));
        form1.setTzsbtypeid(dataConvert.getParaValueInt(request.getParameter("tzsbtypeid")));
        form1.setTzsbtypeid2(dataConvert.getParaValueStr(request.getParameter("tzsbtypeid2")));
        form1.setStructypeid(dataConvert.getParaValueInt(request.getParameter("structypeid")));
        // tzyz and tzyz2 become the lower and upper bounds of the value range in getSearchCont.
        form1.setTzyz(dataConvert.getParaValueDouble(request.getParameter("tzyz")));
        form1.setTzyz2(dataConvert.getParaValueDouble(request.getParameter("tzyz2")));
        form1.setTzzccj(dataConvert.getParaValueStr(request.getParameter("tzzccj")));
        form1.setTzccbh(dataConvert.getParaValueStr(request.getParameter("tzccbh")));
        form1.setTznc(dataConvert.getParaValueStr(request.getParameter("tznc")));
        form1.setTzazdd(dataConvert.getParaValueStr(request.getParameter("tzazdd")));
        form1.setTzzsbbz(dataConvert.getParaValueStr(request.getParameter("tzzsbbz")));
        form1.setTzgjsbbz(dataConvert.getParaValueStr(request.getParameter("tzgjsbbz")));
        form1.setTzwhsbbz(dataConvert.getParaValueStr(request.getParameter("tzwhsbbz")));
        form1.setTzscsbbz(dataConvert.getParaValueStr(request.getParameter("tzscsbbz")));
        // tzgzrq and tzgzrq2 are parsed to dates and become inclusive bounds in getSearchCont.
        form1.setTzgzrq(dataConvert.getParaValueDate(request.getParameter("tzgzrq")));
        form1.setTzgzrq2(dataConvert.getParaValueDate(request.getParameter("tzgzrq2")));
    }

    /**
     * Exports the records matching the request as Workbook XML: the form is refilled from the
     * parameters, the direct id filters go to getRecordAll, and the text search from getSearchCont
     * is added only when none of the checked ids is set.
     */
    public ActionForward getxml(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        setFormFromPara(form,request);
        SbSbtzForm form1 =(SbSbtzForm) form;
        PageObject pageObject = new PageObject();
        int pageSize = 1000000;
        Integer pagecurrnt = 1;
        // The base condition keeps only records with tzshr set.
        String sql = " (f.tzshr!='' and f.tzshr is not null) ";

        String deptid = form1.getDeptid();
        Integer settypeid = form1.getSettypeid();
        String corpid = form1.getCorpid();
        Integer devicetypeid = form1.getDevicetypeid();
        Integer zcflid = form1.getZcflid();
        Integer djflid = form1.getDjflid();
        Integer znid = form1.getZnid();
        Integer abcid = form1.getAbcid();
        Integer tzsbtypeid = form1.getTzsbtypeid();
		// With deptid empty and every checked id 0, sql becomes the base plus and (1=1 and
		// f.tzcode like 'A%') for tzcode=A, but settypeid=5 alone drops all of the text criteria.
		// znid is passed to getRecordAll yet is not part of this test.
		if (deptid.equals("") && settypeid.equals(0) && corpid.equals("") &&
            devicetypeid.equals(0) &&zcflid.equals(0)&& djflid.equals(0) &&
            abcid.equals(0)&& tzsbtypeid.equals(0)) {
			sql += " and (" + getSearchCont(form,1) + ")";

        }
        pageObject.setPageSize(pageSize);
        pageObject.setPageCurrent(pagecurrnt);
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
        SbsbtzManager sbtzManager = (SbsbtzManager) SpringHelper.getBean("sbSbtzManager");
        // One oversized page again, so the export contains every match rather than the current
        // page.
        List sbtzlist = sbtzManager.getRecordAll(corpid,deptid,settypeid,devicetypeid,
            zcflid, djflid,znid, abcid, tzsbtypeid,this.fltype,
            sql,pageObject,this.ordercol,userbean);
        Integer nrows=0;
        if (sbtzlist != null) {
            nrows=sbtzlist.size();
        }
        // Same cell layout as getSbmess without the sbtzid, deptid, corpname and zttypeid
        // attributes.
        String outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>";
        // The encoding is set here, before getWriter is called at the end of the method.
        response.setCharacterEncoding("GBK");
        response.setContentType("text/xml");
        dataConvert dc = new dataConvert();
        if ((sbtzlist != null) && (sbtzlist.size()>0)) {
            Iterator it = sbtzlist.iterator();
            while (it.hasNext()) {
                Sbsbtz sbtzbean = (Sbsbtz) it.next();
                String cellstr = "";
                cellstr = "<cell "
                         +"tzcode='";
                if (sbtzbean.getTzcode() !=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTzcode().trim());
                }
                cellstr += "'" + " tzname='";
                if (sbtzbean.getTzname() !=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTzname().trim());
                }
                cellstr += "'" + " tzggxh='";
                if (sbtzbean.getTzggxh() !=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTzggxh().trim());
                }
                cellstr += "'" + " tzyz='";
                cellstr += sbtzbean.getTzyz();
                cellstr += "'" + " tzzccj='";
                if (sbtzbean.getTzzccj()!=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTzzccj().trim());
                }
                cellstr += "'" + " tzccbh='";
                if (sbtzbean.getTzccbh()!=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTzccbh().trim());
                }
                cellstr += "'" + " tznc='";
                if (sbtzbean.getTznc()!=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTznc().trim());
                }
                cellstr += "'" + " tzsbwh='";
                if (sbtzbean.getTzsbwh()!=null) {
                    cellstr += ResponseUtils.filter(sbtzbean.getTzsbwh().trim());
                }
                cellstr += "'" + " tzgzrq='"+
                        dataConvert.getParaValueDTOS(sbtzbean.getTzgzrq())+"'"+ " tzazrq='"+
                        dataConvert.getParaValueDTOS(sbtzbean.getTzazrq())+"'"+ " tzccrq='"+
                        dataConvert.getParaValueDTOS(sbtzbean.getTzccrq())+"'"+ " tzqyrq='"+
                        dataConvert.getParaValueDTOS(sbtzbean.getTzqyrq())+"'";
                if (sbtzbean.getBddevicetype()!=null) {
                    cellstr += " devicetypename='"
                               +ResponseUtils.filter(sbtzbean.getBddevicetype().getDevicename().trim())+
                               "'";
                } else {
                    cellstr += " devicetypename=''";
                }
                if (sbtzbean.getBdDept() !=null) {
                    cellstr += " deptname='"+ResponseUtils.filter(sbtzbean.getBdDept().getDeName().trim())+"'";
                } else {
                    cellstr += " deptname=''";
                }
                if (sbtzbean.getBdsettype() !=null) {
                    cellstr += " settypename='"+ResponseUtils.filter(sbtzbean.getBdsettype().getSettypename().trim())+"'";
                } else {
                    cellstr += " settypename=''";
                }
                if (sbtzbean.getBdzcfl() !=null) {
                    cellstr += " zcflname='"+ResponseUtils.filter(sbtzbean.getBdzcfl().getZcflname().trim())+"'";
                } else {
                    cellstr += " zcflname=''";
                }
                if (sbtzbean.getBddjfl() !=null) {
                    cellstr += " djflname='"+ResponseUtils.filter(sbtzbean.getBddjfl().getDjflname().trim())+"'";
                } else {
                    cellstr += " djflname=''";
                }
                if (sbtzbean.getBdabc() !=null) {
                    cellstr += " abcname='"+ResponseUtils.filter(sbtzbean.getBdabc().getAbcname().trim())+"'";
                } else {
                    cellstr += " abcname=''";
                }
                if (sbtzbean.getBdzn() !=null) {
                    cellstr += " znname='"+ResponseUtils.filter(sbtzbean.getBdzn().getZnname().trim())+"'";
                } else {
                    cellstr += " znname=''";
                }
                if (sbtzbean.getBdzttype() !=null) {
                    cellstr += " zttypename='"+ResponseUtils.filter(sbtzbean.getBdzttype().getZttypename().trim())+"'";
                } else {
                    cellstr += " zttypename=''";
                }
                if (sbtzbean.getBdtzsbtype() !=null) {
                    cellstr += " tzsbtypename='"+ResponseUtils.filter(sbtzbean.getBdtzsbtype().getTzsbtypename().trim())+"'";
                } else {
                    cellstr += " tzsbtypename=''";
                }
                if (sbtzbean.getBdstructype() !=null) {
                    cellstr += " structypename='"+ResponseUtils.filter(sbtzbean.getBdstructype().getStructypename().trim())+"'";
                } else {
                    cellstr += " structypename=''";
                }
                cellstr += " tzazdd='";
                if (sbtzbean.getTzazdd() != null) {
                    cellstr +=ResponseUtils.filter(sbtzbean.getTzazdd().trim());
                }
                cellstr += "' "
                         + "></cell>";
                outxml += cellstr;
            }
        }
        outxml += "</Table></Workbook>";
        try {
            response.getWriter().write(outxml);
        } catch (IOException e) {
            return null;
        }
        return null;
    }

/**
 * Produces the summary table: getSearchCont in its fs=0 form is combined with the tzshr test and
 * zttypeid<>4, then SbsbtzManager.getFltjhzXml renders it for corpid2, the tjhzfs mode, the
 * current user and the requested output type. XML goes straight to the response; any other output
 * type is stored as outHtml and forwarded to outtable.
 */
public ActionForward getTjhzXml(ActionMapping mapping, ActionForm form ,HttpServletRequest request, HttpServletResponse response,String sOutType) {
    setFormFromPara(form,request);
    SbSbtzForm sbtzform =(SbSbtzForm) form;

    String sql = " (f.tzshr!='' and f.tzshr is not null) ";
	// fs=0 is used because this condition works with column-level names such as f.zttypeid and
	// f.deptid and with sb_ and bd_dept subqueries, matching the f.zttypeid clause written here,
	// instead of the property paths produced with fs=1.
	sql += " and f.zttypeid<>4 and " +
		"(" + getSearchCont(form,0) + ")";

    BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
    com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);

    String strtjhzfs = "";
    // tjhzfs selects the summary mode and is empty when absent.
    if (request.getParameter("tjhzfs") != null) {
        strtjhzfs = request.getParameter("tjhzfs").trim();
    }
    SbsbtzManager sbtzManager = (SbsbtzManager) SpringHelper.getBean("sbSbtzManager");

    String outxml=sbtzManager.getFltjhzXml(sbtzform.getCorpid2(),sql,strtjhzfs,userbean,sOutType);
    // Only the exact value XML writes to the response; execute passes HTML for the other method.
    if (sOutType.equals("XML")){
        response.setCharacterEncoding("GBK");
        response.setContentType("text/xml");
        try {
            response.getWriter().write(outxml);
        } catch (IOException e) {
            return null;
        }
        return null;
    }
    request.setAttribute("outHtml", outxml);
    // The first four characters choose the number of fixed header rows: tjhzfs=fltjdept gives fltj
    // and fixRows 1, while bm, shorter than four, is compared whole and gives 2.
    String sFs = strtjhzfs.length() >= 4 ? strtjhzfs.substring(0,4) : strtjhzfs;
    if (sFs.equals("fltj")){
        request.setAttribute("fixRows", 1);
    } else {
        request.setAttribute("fixRows", 2);
    }

    return  mapping.findForward("outtable");
}

    /**
     * Opens the search form with the lookup lists loaded using fcbz "1"; the tjbz parameter is
     * echoed under the attribute name tzbz and tjhzfs under its own name, each defaulting to 0.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        getEvement(mapping, form, request, response,"","1");

        if (request.getParameter("tjbz") != null) {
            request.setAttribute("tzbz", request.getParameter("tjbz"));
        } else {
            request.setAttribute("tzbz", "0");
        }
        if (request.getParameter("tjhzfs") != null) {
            request.setAttribute("tjhzfs", request.getParameter("tjhzfs"));
        } else {
            request.setAttribute("tjhzfs", "0");
        }
        return mapping.findForward("sbtzsearch");
    }

    /**
     * Loads every dropdown list a record form needs and stores each as a request attribute. Corp
     * and dept lists are scoped by the current user and fcbz, the dept list for the given corpid
     * or, when it is null or blank, the session corp; the set list always uses the session corp,
     * and the remaining lists are unscoped getAll results.
     */
    public void getEvement(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,String corpid,String fcbz){
        if (corpid==null) {
            corpid="";
        }
        corpid = corpid.trim();
        BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
        com.velrorix.base.pub.entity.BdUser userbean = userMga.findByID(this.userid);
        BdCorpManager bdCorpManager = (BdCorpManager) SpringHelper.getBean("bdCorpManager");
        // The fixed value 80 is passed here, not the mis field.
        List lcorp = userMga.getOprCorpList(userbean, (short)80,fcbz);
        BdDevicetypeManager bdDevicetypeManager = (BdDevicetypeManager) SpringHelper.getBean("bdDevicetypeManager");
        List devicetypelist = bdDevicetypeManager.getAll();
        List deptlist = null;
        // A blank corpid means the user's own corp; edit, for example, passes an empty string for
        // a record without a dept.
        if (corpid.equals("")) {
            deptlist = userMga.getOprDeptList(userbean, this.usercorpid, (short)80,  fcbz);
        } else {
            deptlist = userMga.getOprDeptList(userbean, corpid, (short)80,  fcbz);
        }
        BdSetManager setMga = (BdSetManager) SpringHelper.getBean("bdSetManager");
        // Even when corpid names another corp, this list is read for the session corp.
        List setlist = setMga.getRecByKey(this.usercorpid);
        BdZttypeManager bdZttypeManager = (BdZttypeManager) SpringHelper.getBean("bdZttypeManager");
        List ztlist = bdZttypeManager.getAll();
        BdTzsbtypeManager bdTzsbtypeManager = (BdTzsbtypeManager) SpringHelper.getBean("bdTzsbtypeManager");
        List tzsblist = bdTzsbtypeManager.getAll();
        BdStructypeManager bdStructypeManager = (BdStructypeManager) SpringHelper.getBean("bdStructypeManager");
        List struclist = bdStructypeManager.getAll();
        BdZcflManager bdZcflManager = (BdZcflManager) SpringHelper.getBean("bdZcflManager");
        List zcfllist = bdZcflManager.getAll();
        BdDjflManager bdDjflManager = (BdDjflManager) SpringHelper.getBean("bdDjflManager");
        List djfllist = bdDjflManager.getAll();
        BdAbcManager bdAbcManager = (BdAbcManager) SpringHelper.getBean("bdAbcManager");
        List abclist = bdAbcManager.getAll();
        BdZnManager bdZnManager = (BdZnManager) SpringHelper.getBean("bdZnManager");
        List znlist = bdZnManager.getAll();
        request.setAttribute("corpList", lcorp);
        request.setAttribute("znList", znlist);
        request.setAttribute("zcflList", zcfllist);
        request.setAttribute("djflList", djfllist);
        request.setAttribute("abcList", abclist);
        request.setAttribute("setList", setlist);
        request.setAttribute("ztList", ztlist);
        request.setAttribute("tzsbList", tzsblist);
        request.setAttribute("strucList", struclist);
        request.setAttribute("deptList", deptlist);
        request.setAttribute("devicetypeList", devicetypelist);
    }

    /**
     * Smaller variant of getEvement for screens that only need corp and dept lists: the caller
     * supplies the already loaded user, and a null or blank corpid again means the session corp.
     */
    public void getEnvCorpDept(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,com.velrorix.base.pub.entity.BdUser userbean,String corpid,String fcbz){
        if (corpid==null) {
            corpid="";
        }
        corpid = corpid.trim();
        BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");

        BdCorpManager bdCorpManager = (BdCorpManager) SpringHelper.getBean("bdCorpManager");
        List lcorp = userMga.getOprCorpList(userbean, (short)80,fcbz);
        List deptlist = null;
        if (corpid.equals("")) {
            deptlist = userMga.getOprDeptList(userbean, this.usercorpid, (short)80,  fcbz);
        } else {
            deptlist = userMga.getOprDeptList(userbean, corpid, (short)80,  fcbz);
        }
        request.setAttribute("corpList", lcorp);
        request.setAttribute("deptList", deptlist);
    }

    /**
     * Main list: reads the filter parameters, picks a base condition from the from parameter,
     * queries one page through getRecordAll and echoes every filter back for the sbtzlist view.
     * The default mode lists records with tzshr set; the sbtzcard_input and sbtzcard_sh modes list
     * records whose tzshr is empty or null.
     */
    public ActionForward view(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        PageObject pageObject = new PageObject();
        String corpid;
        // corpid and deptid are trimmed strings, empty when absent.
        if (request.getParameter("corpid") != null) {
            try {
                corpid = request.getParameter("corpid").trim();
            } catch (NumberFormatException ex) {
                corpid = "";
            }
        } else {
            corpid = "";
        }
        String deptid;
        if (request.getParameter("deptid") != null) {
            try {
                deptid = request.getParameter("deptid").trim();
            } catch (NumberFormatException ex) {
                deptid = "";
            }
        } else {
            deptid = "";
        }
        Integer settypeid;
        // Each numeric filter follows one rule: a missing or non-integer value gives 0, so
        // settypeid=x and no settypeid both give 0.
        if (request.getParameter("settypeid") != null) {
            try {
                settypeid = Integer.parseInt(request.getParameter("settypeid"));
            } catch (NumberFormatException ex) {
                settypeid = 0;
            }
        } else {
            settypeid = 0;
        }
        Integer zcflid;
        if (request.getParameter("zcflid") != null) {
            try {
                zcflid = Integer.parseInt(request.getParameter("zcflid"));
            } catch ( NumberFormatException ex) {
                zcflid = 0;
            }
        } else {
          zcflid = 0;
        }
        Integer djflid;
        if (request.getParameter("djflid") != null) {
            try {
                djflid = Integer.parseInt(request.getParameter("djflid"));
            } catch ( NumberFormatException ex) {
                djflid = 0;
            }
        } else {
          djflid = 0;
        }
        Integer abcid;
        if (request.getParameter("abcid") != null) {
            try {
                abcid = Integer.parseInt(request.getParameter("abcid"));
            } catch ( NumberFormatException ex) {
                abcid = 0;
            }
        } else {
          abcid = 0;
        }
        Integer znid;
        if (request.getParameter("znid") != null) {
            try {
                znid = Integer.parseInt(request.getParameter("znid"));
            } catch ( NumberFormatException ex) {
                znid = 0;
            }
        } else {
          znid = 0;
        }
        Integer tzsbtypeid;
        if (request.getParameter("tzsbtypeid") != null) {
            try {
                tzsbtypeid = Integer.parseInt(request.getParameter("tzsbtypeid"));
            } catch ( NumberFormatException ex) {
                tzsbtypeid = 0;
            }
        } else {
          tzsbtypeid = 0;
        }
        Integer devicetypeid;
        if (request.getParameter("devicetypeid") != null) {
            try {
                devicetypeid = Integer.parseInt(request.getParameter("devicetypeid"));
            } catch ( NumberFormatException ex) {
                devicetypeid = 0;
            }
        } else {
          devicetypeid = 0;
        }
        // from selects the mode; when absent, the default listing of records with tzshr set
        // applies.
        String funcname;
        if (request.getParameter("from") != null) {
            try {
                funcname = request.getParameter("from").trim();
            } catch (NumberFormatException ex) {
                funcname = "";
            }
        } else {
            funcname = "";
        }
        String sql = " (f.tzshr!='' and f.tzshr is not null) ";
        // sbtzcard_input lists the current user's own entries that still lack tzshr, with the user
        // id concatenated into the condition.
        if (funcname.equals("sbtzcard_input")) {
           sql = " (f.tzshr='' or f.tzshr is null)" +
                 " and f.bdUser.userid='" + this.userid +"'";
           // Corp, dept and settype filters are cleared in both card modes, so those parameters
           // have no effect there, while the other id filters still apply.
           deptid = "";
           corpid = "";
           settypeid = 0;
        } else if (funcname.equals("sbtzcard_sh")) {
            sql = " (f.tzshr='' or f.tzshr is null)"+
                  "   and (f.bdUser.userid='" + this.userid + "' or " +
                " f.bdDept.bdCorp.corpid='" + this.usercorpid.trim() + "')";
            deptid = "";
            corpid = "";
            settypeid = 0;
       }
        pageObject.setPageSize(this.pagesize);
        pageObject.setPageCurrent(this.pagecurrent);
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
        SbsbtzManager sbtzManager = (SbsbtzManager) SpringHelper.getBean("sbSbtzManager");
        // The page and list go to the view together with the filters actually used, including the
        // values cleared by the card modes.
        List lCorp = sbtzManager.getRecordAll(corpid,deptid, settypeid, devicetypeid, zcflid, djflid, znid, abcid, tzsbtypeid,this.fltype,sql, pageObject, this.ordercol,userbean);
        request.setAttribute("pageObject", pageObject);
        request.setAttribute("sbtzList", lCorp);
        request.setAttribute("corpid", corpid);
        request.setAttribute("deptid", deptid);
        request.setAttribute("settypeid", settypeid);
        request.setAttribute("devicetypeid", devicetypeid);
        request.setAttribute("zcflid", zcflid);
        request.setAttribute("djflid", djflid);
        request.setAttribute("abcid", abcid);
        request.setAttribute("znid", znid);
        request.setAttribute("tzsbtypeid", tzsbtypeid);
        // from is echoed with the mode that was applied.
        request.setAttribute("from", funcname);
        return mapping.findForward("sbtzlist");
    }


    /**
     * Lists search results one page at a time: all criteria come from getSearchCont over the form
     * as Struts populated it, since setFormFromPara is not called here, using fs=1 property paths,
     * while every direct id filter stays empty or 0.
     */
    public ActionForward searchResult(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        PageObject pageObject = new PageObject();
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
        // When only tzname=pump is set, the combined condition reads (f.tzshr!='' and f.tzshr is
        // not null) and (1=1 and f.tzname like '%pump%').
        sql += " and (" + getSearchCont(form,1) + ")";

        pageObject.setPageSize(this.pagesize);
        pageObject.setPageCurrent(this.pagecurrent);
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
        SbsbtzManager sbtzManager = (SbsbtzManager) SpringHelper.getBean("sbSbtzManager");
        List lCorp = sbtzManager.getRecordAll(corpid,deptid, settypeid, devicetypeid, zcflid, djflid, znid, abcid, tzsbtypeid,
                this.fltype,  sql, pageObject, this.ordercol, userbean);
        request.setAttribute("pageObject", pageObject);
        request.setAttribute("sbtzList", lCorp);
        request.setAttribute("corpid", corpid);
        request.setAttribute("deptid", deptid);
        request.setAttribute("settypeid", settypeid);
        request.setAttribute("devicetypeid", devicetypeid);
        request.setAttribute("zcflid", zcflid);
        request.setAttribute("djflid", djflid);
        request.setAttribute("abcid", abcid);
        request.setAttribute("znid", znid);
        request.setAttribute("tzsbtypeid", tzsbtypeid);
        // from is fixed to search, and the tzgzrq bounds are echoed from the form.
        request.setAttribute("from", "search");
        SbSbtzForm sform = (SbSbtzForm)form;
        request.setAttribute("tzgzrq", sform.getTzgzrq());
        request.setAttribute("tzgzrq2", sform.getTzgzrq2());
        return mapping.findForward("sbtzlist");
    }

    // Doubles single quotes so user text stays inside a quoted query literal
    private static String escapeSql(String value) {
        // For example it's becomes it''s, and a null value is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     *
     * @param form sbtzform
     * @param fs 1:normal; 0: muti-table
     * @return sql
     */
    private String getSearchCont(ActionForm form, Integer fs) {
        SbSbtzForm sbtzForm = (SbSbtzForm) form;
        // Seeding with 1=1 lets every clause start with and and keeps the result non-empty, so an
        // empty form yields just 1=1 inside the callers' parentheses.
        String sqlcond = "1=1";
        String strvalue = "";
        if (sbtzForm.getTzcode() != null) {
            strvalue = sbtzForm.getTzcode().trim();
        }
        if (!strvalue.equals("")) {
            // tzcode matches as a prefix, so A1 gives f.tzcode like 'A1%'; tzname, tzggxh and
            // tzsbwh below match anywhere in the value.
            sqlcond += " and f.tzcode like '" + escapeSql(strvalue) + "%'";
        }
        strvalue = "";
        if (sbtzForm.getTzname() != null) {
            strvalue = sbtzForm.getTzname().trim();
        }
        if (!strvalue.equals("")) {
            sqlcond += " and f.tzname like '%" + escapeSql(strvalue) + "%'";
        }
        strvalue = "";
        if (sbtzForm.getTzggxh() != null) {
            strvalue = sbtzForm.getTzggxh().trim();
        }
        if (!strvalue.equals("")) {
            sqlcond += " and f.tzggxh like '%" + escapeSql(strvalue) + "%'";
        }
        strvalue = "";
        if (sbtzForm.getTzsbwh() != null) {
            strvalue = sbtzForm.getTzsbwh().trim();
        }
        if (!strvalue.equals("")) {
            sqlcond += " and f.tzsbwh like '%" + escapeSql(strvalue) + "%'";
        }
        String id = "";
        if (sbtzForm.getCorpid2() != null) {
            id = sbtzForm.getCorpid2();
        }
        // A chosen corpid2 restricts by corp, through the dept's corp path for fs=1 or through a
        // bd_dept subquery otherwise.
        if (!id.equals("")) {
            if (fs.equals(1)) {
                sqlcond += " and f.bdDept.bdCorp.corpid='" + escapeSql(id.trim()) + "'";
            } else {
                sqlcond +=" and f.deptid in "
                    + "(select deptid from bd_dept "
                    + "where corpid='"+escapeSql(id.trim())+"')";
            }
        }
        // With no corpid2 the current user's corp is looked up instead; it adds no corp clause of
        // its own and only scopes the deptid2 subquery below.
        if (id.equals("")) {
            BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
            com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
            id = userbean.getBdDept().getBdCorp().getCorpid();
        }
        strvalue = "";
        if (sbtzForm.getDeptid2() != null) {
            strvalue = sbtzForm.getDeptid2().trim();
        }
        // deptid2 is a dept code prefix within that corp: deptid2=01 keeps records whose dept code
        // is 01, 0102 and so on.
        if (!strvalue.equals("")) {
            if (fs.equals(1)) {
                sqlcond +=" and f.bdDept.deptid in "
                    + "(select t0.deptid from BdDept t0 where "
                    + "t0.bdCorp.corpid='"+escapeSql(id)+"' and t0.deCode like '"+escapeSql(strvalue)+"%')";

            } else {
                sqlcond +=" and f.deptid in "
                    + "(select t0.deptid from Bd_Dept t0 where "
                    + "t0.corpid='"+escapeSql(id)+"' and t0.de_code like '"+escapeSql(strvalue)+"%')";
            }
        }
        // id is reset after the dept clause and not read again.
        id = "";
        strvalue = "";
        if (sbtzForm.getSettypeid2() != null) {
            strvalue = sbtzForm.getSettypeid2().trim();
        }
        // settypeid2 and the classification codes that follow share one shape: an in-subquery over
        // the lookup table selecting ids whose code starts with the given text, so settypeid2=03
        // matches pksettype like '03%'.
        if (!strvalue.equals("")) {
            if (fs.equals(1)) {
                sqlcond += " and f.bdsettype.settypeid in "
                    + "(select t1.settypeid from Bdsettype t1 where t1.pksettype like '"
                    + escapeSql(strvalue) + "%')";

            } else {
                sqlcond += " and f.settypeid in "
                        + "(select t1.settypeid from sb_Bdsettype t1 where t1.pksettype like '"
                        + escapeSql(strvalue) + "%')";
            }


        }

            //设备类型
        strvalue="";
        if (sbtzForm.getDevicetypeid2() !=null) {
            strvalue =sbtzForm.getDevicetypeid2().trim();
        }
        if (!strvalue.equals("") ) {
            if (fs.equals(1)) {
                sqlcond += " and f.bddevicetype.devicetypeid in "
                    + "(select t2.devicetypeid from Bddevicetype t2 where t2.devicecode like '"
                    + escapeSql(strvalue) + "%')";
            } else {
                sqlcond += " and f.devicetypeid in "
                        + "(select t2.devicetypeid from sb_Bddevicetype t2 where t2.devicecode like '"
                        + escapeSql(strvalue) + "%')";
            }
        }
        //资产分类
        strvalue="";
        if (sbtzForm.getZcflid2()!=null) {
            strvalue = sbtzForm.getZcflid2().trim();
        }
        if (!strvalue.equals("") ) {
            if (fs.equals(1)) {
                sqlcond +=" and f.bdzcfl.zcflid in "
                    + "(select t3.zcflid from Bdzcfl t3 where t3.zcflcode like '"
                    + escapeSql(strvalue) +"%')";
            } else {
                sqlcond += " and f.zcflid in "
                        + "(select t3.zcflid from sb_Bdzcfl t3 where t3.zcflcode like '"
                        + escapeSql(strvalue) + "%')";
            }
        }
        //动静分类
        strvalue="";
        if (sbtzForm.getDjflid2() !=null) {
            strvalue = sbtzForm.getDjflid2();
        }
        if (!strvalue.equals("") ) {
            if (fs.equals(1)) {
                sqlcond +=" and f.bddjfl.djflid in "
                    + "(select t4.djflid from Bddjfl t4 where t4.djflcode like '"
                    + escapeSql(strvalue) +"%')";
            } else {
                sqlcond += " and f.djflid in "
                        + "(select t4.djflid from sb_Bddjfl t4 where t4.djflcode like '"
                        + escapeSql(strvalue) + "%')";
            }
       }
         //设备职能分类代码
        strvalue="";
        if (sbtzForm.getZnid2() !=null) {
             strvalue = sbtzForm.getZnid2();
        }
        if (!strvalue.equals("") ) {
            if (fs.equals(1)) {
                sqlcond += " and f.bdzn.znid in "
                    + "(select t5.znid from Bdzn t5 where t5.zncode like '"
                    + escapeSql(strvalue) +"%')";
            } else {
                sqlcond += " and f.znid in "
                        + "(select t5.znid from sb_Bdzn t5 where t5.zncode like '"
                        + escapeSql(strvalue) + "%')";
            }
         }
         //设备ABC分类
        strvalue="";
        if (sbtzForm.getAbcid2()!=null) {
            strvalue = sbtzForm.getAbcid2();
        }
        if (!strvalue.equals("") ) {
            if (fs.equals(1)) {
                sqlcond += " and f.bdabc.abcid in "
                    + "(select t6.abcid from Bdabc t6 where t6.abccode like '"
                    + escapeSql(strvalue) +"%')";
            } else {
                sqlcond += " and f.abcid in "
                        + "(select t6.abcid from sb_Bdabc t6 where t6.abccode like '"
                        + escapeSql(strvalue) + "%')";
            }
         }
         //设备运行状态
         int ztid=0;
         if (sbtzForm.getZttypeid() !=null) {
            ztid = sbtzForm.getZttypeid();
          }
        // Status is an exact integer match where 0 means no filter; the number is appended without
        // quotes.
        if (ztid !=0 ) {
            if (fs.equals(1)) {
                sqlcond +=" and f.bdzttype.zttypeid=" + ztid;
            } else {
                sqlcond += " and f.zttypeid=" + ztid;
            }
         }
         //特种设备分类
        strvalue = "";
         if (sbtzForm.getTzsbtypeid2() != null) {
             strvalue = sbtzForm.getTzsbtypeid2();
         }
         if (!strvalue.equals("")) {
             if (fs.equals(1)) {
                 sqlcond += " and f.bdtzsbtype.tzsbtypeid in "
                     + "(select t7.tzsbtypeid from Bdtzsbtype t7 "
                     + "where t7.tzsbtypecode like '"
                     + escapeSql(strvalue) + "%')";
             } else {
                 sqlcond += " and f.tzsbtypeid in "
                         + "(select t7.tzsbtypeid from sb_Bdtzsbtype t7 "
                         + "where t7.tzsbtypecode like '"
                         + escapeSql(strvalue) + "%')";
             }
        }
         //设备构造类型
         ztid = 0;
        // ztid is reused for structypeid under the same rule: 0 means no filter.
        if (sbtzForm.getStructypeid() != null) {
             ztid = sbtzForm.getStructypeid();
        }

        if (ztid != 0) {
             if (fs.equals(1)) {
                 sqlcond += " and f.bdstructype.structypeid=" + ztid;
             } else {
                 sqlcond += " and f.structypeid=" + ztid;
             }

        }
         //设备的原值
        if (sbtzForm.getTzyz() != null && !sbtzForm.getTzyz().equals(0.00)) {
            // The value bounds are inclusive and 0 counts as unset: tzyz=100 with tzyz2=500 adds
            // f.tzyz>=100.0 and f.tzyz<=500.0.
            sqlcond += " and f.tzyz>="+sbtzForm.getTzyz();
        }
        if (sbtzForm.getTzyz2() != null && !sbtzForm.getTzyz2().equals(0.00)) {
            sqlcond += " and f.tzyz<=" + sbtzForm.getTzyz2();
        }
            //设备的购置日期
        dataConvert dc = new dataConvert();
        // Date bounds are inclusive and compared as quoted text in the getParaValueDTOS format.
        if (sbtzForm.getTzgzrq() != null) {
            sqlcond += " and f.tzgzrq>='" +
                    dataConvert.getParaValueDTOS(sbtzForm.getTzgzrq()) + "'";
       }
        if (sbtzForm.getTzgzrq2()!= null) {
            sqlcond += " and f.tzgzrq<='" +
                    dataConvert.getParaValueDTOS(sbtzForm.getTzgzrq2()) + "'";
       }
        strvalue = "";
         if (sbtzForm.getTzzccj() !=null) {
             strvalue = sbtzForm.getTzzccj().trim();
         }
        // tzzccj matches anywhere in the value, tzccbh and tznc only as prefixes, and tzazdd
        // anywhere.
        if (!strvalue.equals("")) {
             sqlcond += " and f.tzzccj like '%" + escapeSql(strvalue) + "%'";
         }
         //设备的出厂编号
        strvalue = "";
        if (sbtzForm.getTzccbh() != null) {
            strvalue = sbtzForm.getTzccbh().trim();
        }
        if (!strvalue.equals("")) {
            sqlcond += " and f.tzccbh like '" + escapeSql(strvalue) + "%'";
        }
        //设备的安装地址
        strvalue = "";
        if (sbtzForm.getTzazdd() != null) {
            strvalue = sbtzForm.getTzazdd().trim();
        }
        if (!strvalue.equals("")) {
            sqlcond += " and f.tzazdd like '%" + escapeSql(strvalue) + "%'";
        }
        //设备的卡号
        strvalue = "";
        if (sbtzForm.getTznc() != null) {
            strvalue = sbtzForm.getTznc().trim();
        }
        if (!strvalue.equals("")) {
            sqlcond += " and f.tznc like '" + escapeSql(strvalue) + "%'";
        }

        //设备的卡号
        strvalue = "";
        if (sbtzForm.getTznc() != null) {
            strvalue = sbtzForm.getTznc().trim();
        }
        if (!strvalue.equals("")) {
            sqlcond += " and f.tznc like '" + escapeSql(strvalue) + "%'";
        }
        //设备的重点及关键设备标识
        strvalue = "";
        if (sbtzForm.getTzgjsbbz() != null) {
            strvalue = sbtzForm.getTzgjsbbz().trim();
        }
        // Flag filters act only on Y or N: Y requires a stored Y, N accepts any other stored value
        // or null, and any other input adds no clause. setBeanValue stores blank flags as N.
        if (strvalue.equals("Y")) {
            sqlcond += " and f.tzgjsbbz='Y' and f.tzgjsbbz is not null";
        }
        if (strvalue.equals("N")) {
            sqlcond += " and (f.tzgjsbbz<>'Y' or f.tzgjsbbz is null)";
        }
        //设备的重点设备标识
        strvalue = "";
        if (sbtzForm.getTzzsbbz() != null) {
            strvalue = sbtzForm.getTzzsbbz().trim();
        }
        if (strvalue.equals("Y")) {
            sqlcond += " and f.tzzsbbz='Y' and f.tzzsbbz is not null";
        }
        if (strvalue.equals("N")) {
            sqlcond += " and (f.tzzsbbz<>'Y' or f.tzzsbbz is null)";
        }
        //设备的锁定设备标识
        strvalue = "";
        if (sbtzForm.getTzscsbbz() != null) {
            strvalue = sbtzForm.getTzscsbbz().trim();
        }
        if (strvalue.equals("Y")) {
            sqlcond += " and f.tzscsbbz='Y' and f.tzscsbbz is not null";
        }
        if (strvalue.equals("N")) {
            sqlcond += " and (f.tzscsbbz<>'Y' or f.tzscsbbz is null)";
        }
        //设备的污染设备标识
        strvalue = "";
        if (sbtzForm.getTzwhsbbz() != null) {
            strvalue = sbtzForm.getTzwhsbbz().trim();
        }
        if (strvalue.equals("Y")) {
            sqlcond += " and f.tzwhsbbz='Y' and f.tzwhsbbz is not null";
        }
        if (strvalue.equals("N")) {
            sqlcond += " and (f.tzwhsbbz<>'Y' or f.tzwhsbbz is null)";
        }

        return sqlcond;
    }

    /**
     * Creates a record: a duplicate tzcode sends the user back to the add form with the error and
     * fresh lookups; otherwise the form is mapped with the edit operate, tzshr is cleared, the
     * entry time is stamped and the manager saves it.
     */
    public ActionForward addsave(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) {
        SbSbtzForm sbtzForm = (SbSbtzForm) form;
        SbsbtzManager sbtzManager = (SbsbtzManager) SpringHelper.getBean("sbSbtzManager");
        String tzCode = sbtzForm.getTzcode();
        ActionMessages errors = new ActionMessages();
        // recordExistByCode is checked before anything is built, so a duplicate code never reaches
        // updateSbtz.
        if (sbtzManager.recordExistByCode(tzCode)) {
            errors.add("corperror",
                       new ActionMessage("public.recordexist",
                                         tzCode));
            saveErrors(request, errors);
            // The lookups are reloaded for the corp chosen on the form so the dept list shown with
            // the error matches it.
            getEvement(mapping, form, request, response, sbtzForm.getCorpid(),"0");
            return mapping.findForward("sbtzadd");
        }

        Sbsbtz sbtz = new Sbsbtz();
        // The edit operate copies every field group, which a new record needs.
        setBeanValue(form, sbtz,"edit");
        // An empty tzshr keeps the new record out of the main list until auditing sets it, while
        // the sbtzcard_input and sbtzcard_sh modes of view show it.
        sbtz.setTzshr("");

        // The entry time is set after setBeanValue, which copies tzlrsj from the form; setting it
        // earlier would let the form value overwrite it.
        Date tzlrsj = new Date();
        tzlrsj.setTime(System.currentTimeMillis());
        sbtz.setTzlrsj(tzlrsj);
        sbtzManager.updateSbtz(sbtz);
        // The reply is a script written by ServletUtil rather than a forward, hence the null
        // return.
        ServletUtil.alertCloseRefreshParentRight(response, "保存成功!");
        return null;
    }

    /**
     * 从FORM中为BEAN赋值
     * @param form ActionForm
     * @param sbtz Sbsbtz
     * @param soperate String
     */
    public void setBeanValue(ActionForm form, Sbsbtz sbtz, String soperate) {
        SbSbtzForm sbtzForm = (SbSbtzForm) form;
        if (soperate.equals("edit") || soperate.equals("edittz")
                || soperate.equals("editbm")) {

            String deptid = "";
            if (sbtzForm.getDeptid() != null) {
                deptid = sbtzForm.getDeptid();
            }
            // Related entities are attached as new objects carrying only the id; a blank or zero
            // id leaves the existing relation as it was, so these links cannot be cleared through
            // this method.
            if (!deptid.equals("")) {
                BdDept deptbean = new BdDept();
                deptbean.setDeptid(deptid);
                sbtz.setBdDept(deptbean);
            }
            sbtz.setTzazdd(sbtzForm.getTzazdd());
            Integer settypeid = 0;
            if (sbtzForm.getSettypeid() != null) {
                settypeid = sbtzForm.getSettypeid();
            }
            if (settypeid.intValue() != 0) {
                Bdsettype setbean = new Bdsettype();
                setbean.setSettypeid(settypeid);
                sbtz.setBdsettype(setbean);
            }
        }
        if (soperate.equals("edit") || soperate.equals("edittz")
                || soperate.equals("editmc")) {
            sbtz.setTzcode(sbtzForm.getTzcode());
            sbtz.setTzname(sbtzForm.getTzname());
            sbtz.setTzggxh(sbtzForm.getTzggxh());
            sbtz.setTznc(sbtzForm.getTznc());
        }
        if (soperate.equals("edit") || soperate.equals("edittz")
                || soperate.equals("edityz")) {
            sbtz.setTzyz(sbtzForm.getTzyz());
        }

        if (soperate.equals("edit") || soperate.equals("edittz")
                || soperate.equals("editzn")) {
            Integer devicetypeid = 0;
            if (sbtzForm.getDevicetypeid() != null) {
                devicetypeid = sbtzForm.getDevicetypeid();
            }
            if (devicetypeid.intValue() != 0) {
                Bddevicetype devicebean = new Bddevicetype();
                devicebean.setDevicetypeid(devicetypeid);
                sbtz.setBddevicetype(devicebean);
            }
            Integer zcflid = 0;
            if (sbtzForm.getZcflid() != null) {
                zcflid = sbtzForm.getZcflid();
            }
            if (zcflid.intValue() != 0) {
                com.velrorix.sbgl.entity.Bdzcfl zcflbean = new Bdzcfl();
                zcflbean.setZcflid(zcflid);
                sbtz.setBdzcfl(zcflbean);
            }
            Integer djflid = 0;
            if (sbtzForm.getDjflid() != null) {
                djflid = sbtzForm.getDjflid();
            }
            if (djflid.intValue() != 0) {
                com.velrorix.sbgl.entity.Bddjfl djflbean = new Bddjfl();
                djflbean.setDjflid(djflid);
                sbtz.setBddjfl(djflbean);
            }
            Integer znid = 0;
            if (sbtzForm.getZnid() != null) {
                znid = sbtzForm.getZnid();
            }
            if (znid.intValue() != 0) {
                com.velrorix.sbgl.entity.Bdzn znbean = new Bdzn();
                znbean.setZnid(znid);
                sbtz.setBdzn(znbean);
            }
            Integer abcid = 0;
            if (sbtzForm.getAbcid() != null) {
                abcid = sbtzForm.getAbcid();
            }
            if (abcid.intValue() != 0) {
                com.velrorix.sbgl.entity.Bdabc abcbean = new com.velrorix.sbgl.entity.Bdabc();
                abcbean.setAbcid(abcid);
                sbtz.setBdabc(abcbean);
            }
            Integer tzsbtypeid = 0;
            if (sbtzForm.getTzsbtypeid() != null) {
                tzsbtypeid = sbtzForm.getTzsbtypeid();
            }
            if (tzsbtypeid.intValue() != 0) {
                Bdtzsbtype tzsbbean = new Bdtzsbtype();
                tzsbbean.setTzsbtypeid(tzsbtypeid);
                sbtz.setBdtzsbtype(tzsbbean);
            }
        }

        // The current user replaces bdUser on every call, edits included.
        if ( this.userid != null && !this.userid.equals("")) {
            BdUser lrrbean = new BdUser();
            lrrbean.setUserid(this.userid);
            sbtz.setBdUser(lrrbean);
        }
        Integer zttypeid = 0;
        if (sbtzForm.getZttypeid() != null) {
            zttypeid = sbtzForm.getZttypeid();
        }
        if (zttypeid.intValue() != 0) {
            Bdzttype ztbean = new Bdzttype();
            ztbean.setZttypeid(zttypeid);
            sbtz.setBdzttype(ztbean);
        }
        Integer structypeid = 0;
        if (sbtzForm.getStructypeid() != null) {
            structypeid = sbtzForm.getStructypeid();
        }
        if (structypeid.intValue() != 0) {
            Bdstructype structbean = new Bdstructype();
            structbean.setStructypeid(structypeid);
            sbtz.setBdstructype(structbean);
        }
        // These columns are copied exactly as the form holds them, null values included.
        sbtz.setTzsl(sbtzForm.getTzsl());
        sbtz.setTzlrsj(sbtzForm.getTzlrsj());
        sbtz.setTzazrq(sbtzForm.getTzazrq());
        sbtz.setTzccrq(sbtzForm.getTzccrq());
        sbtz.setTzqyrq(sbtzForm.getTzqyrq());
        sbtz.setTzgzrq(sbtzForm.getTzgzrq());
        sbtz.setTzzccj(sbtzForm.getTzzccj());
        sbtz.setTzbz(sbtzForm.getTzbz());
        sbtz.setTzdw(sbtzForm.getTzdw());
        sbtz.setTzcz(sbtzForm.getTzcz());
        sbtz.setTzsbyt(sbtzForm.getTzsbyt());
        sbtz.setTzdz(sbtzForm.getTzdz());
        sbtz.setTzabc(sbtzForm.getTzabc());
        sbtz.setTzccbh(sbtzForm.getTzccbh());
        // Each flag defaults to N when the form value is null or blank after trimming, and other
        // values are kept trimmed, so a field posted as ' Y ' is stored as Y.
        String strvalue = "N";
        if (sbtzForm.getTzzsbbz() != null) {
            strvalue = sbtzForm.getTzzsbbz().trim();
        }
        if (strvalue.equals("")) {
            strvalue = "N";
        }
        sbtz.setTzzsbbz(strvalue);
        strvalue = "N";
        if (sbtzForm.getTzscsbbz() != null) {
            strvalue = sbtzForm.getTzscsbbz().trim();
        }
        if (strvalue.equals("")) {
            strvalue = "N";
        }
        sbtz.setTzscsbbz(strvalue);
        strvalue = "N";
        if (sbtzForm.getTzbfbz() != null) {
            strvalue = sbtzForm.getTzbfbz().trim();
        }
        if (strvalue.equals("")) {
            strvalue = "N";
        }
        sbtz.setTzbfbz(strvalue);
        strvalue = "N";
        if (sbtzForm.getTzgjsbbz() != null) {
            strvalue = sbtzForm.getTzgjsbbz().trim();
        }
        if (strvalue.equals("")) {
            strvalue = "N";
        }
        sbtz.setTzgjsbbz(strvalue);
        strvalue = "N";
        if (sbtzForm.getTzwhsbbz() != null) {
            strvalue = sbtzForm.getTzwhsbbz().trim();
        }
        if (strvalue.equals("")) {
            strvalue = "N";
        }
        sbtz.setTzwhsbbz(strvalue);

        sbtz.setTzzckh(sbtzForm.getTzzckh());
        sbtz.setTzsbwh(sbtzForm.getTzsbwh());
        sbtz.setTzghdw(sbtzForm.getTzghdw());
        sbtz.setTzzscs(sbtzForm.getTzzscs());
        sbtz.setTzsbth(sbtzForm.getTzsbth());

    }

    /**
     * Saves changes to an existing record: reloads it by sbtzid, snapshots the affected fields
     * with getBgnote, applies setBeanValue for the operate parameter, saves, reloads and snapshots
     * again. For any operate other than edit and edittz it also stores an SbSbbgnote holding both
     * snapshots, the change type, the operator's name, the client address and the time.
     */
    public ActionForward editsave(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) {
        SbSbtzForm sbtzForm = (SbSbtzForm) form;
        SbsbtzManager sbtzManager = (SbsbtzManager) SpringHelper.getBean("sbSbtzManager");
        Sbsbtz sbtz2 = null;
        // A missing sbtzid, or one with no record, ends with the failure alert and nothing is
        // saved.
        if (sbtzForm.getSbtzid() != null) {
            sbtz2 = sbtzManager.findById(sbtzForm.getSbtzid());
            if (sbtz2==null) {
              request.setAttribute("method","editsaveerror");
            }
        }
        if (sbtz2 == null) {
            ServletUtil.alertClose(response, "修改失败,记录不存在!");
            return null;
        }
        String soperate;
        // operate defaults to edit, which updates every field group and writes no change note.
        if (request.getParameter("operate") != null) {
            soperate = request.getParameter("operate").trim();
        } else {
            soperate = "edit";
        }
        // The old snapshot has to be taken before setBeanValue changes sbtz2 in place.
        String bgnoteold=getBgnote(sbtz2,soperate);
        setBeanValue(form, sbtz2,soperate);
        sbtzManager.updateSbtz(sbtz2);
        // The record is fetched again before the new snapshot because setBeanValue leaves id-only
        // related objects, whereas getBgnote reads their names.
        sbtz2 = sbtzManager.findById(sbtzForm.getSbtzid());
        String bgnotenew=getBgnote(sbtz2,soperate);
        if (!soperate.equals("edit") && !soperate.equals("edittz")) {
            SbSbbgnote bgbean = new SbSbbgnote();
            bgbean.setBgold(bgnoteold);
            bgbean.setBgnew(bgnotenew);
            bgbean.setSbsbtz(sbtz2);
            // Change types: editmc gives 1, editbm 2, edityz 3 and editzn 4, and any other operate
            // that reaches this branch stays 0.
            Integer bgtype=0;
            if (soperate.equals("editmc")) bgtype=1;
            if (soperate.equals("editbm")) bgtype=2;
            if (soperate.equals("edityz")) bgtype=3;
            if (soperate.equals("editzn")) bgtype=4;
            bgbean.setBgtype(bgtype);
            BdUserManager bduserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
            com.velrorix.base.pub.entity.BdUser userbean = new BdUser();
            userbean = bduserManager.findByID(this.userid);
            // When the user cannot be loaded the note is saved without bgoper.
            if (userbean != null) {
                bgbean.setBgoper(userbean.getUsName().trim());
            }
            // bgip is the client address reported by the servlet request.
            bgbean.setBgip(request.getRemoteAddr());
            java.util.Date bgdate = new java.util.Date();
            bgdate.setTime(System.currentTimeMillis());
            bgbean.setBgdate(bgdate);
            SbsbbgnoteManager sbbgManager = (SbsbbgnoteManager) SpringHelper.getBean("sbSbbgnoteManager");
            sbbgManager.updateSbsbbgnote(bgbean);
        }

        ServletUtil.alertCloseRefreshParentRight(response, "修改成功!");
        return null;
    }

    /**
     * Describes the fields a partial edit touches as label and value text for editbm, editmc,
     * edityz and editzn; any other operate returns an empty string. A missing related entity is
     * written with a placeholder instead of its name.
     */
    private String  getBgnote(Sbsbtz sbtz, String soperate) {
        String strbg="";
        if (soperate.equals("editbm")) {
            if (sbtz.getBdDept()!=null) {
              strbg = "部门：" + sbtz.getBdDept().getDeName().trim();
            } else {
              strbg = "部门：无";
            }
            // A null tzazdd contributes an empty value rather than failing.
            strbg += ";安装地点：" + (sbtz.getTzazdd() == null ? "" : sbtz.getTzazdd().trim());
            if (sbtz.getBdsettype() !=null) {
                strbg +=";装置：" + sbtz.getBdsettype().getSettypename().trim();
            } else {
                strbg +=";装置：无";
            }
        }
        if (soperate.equals("editmc")) {
            strbg = "设备编号：" + sbtz.getTzcode().trim();
            strbg += ";名称：" + sbtz.getTzname().trim();
            strbg += ";型号：" + sbtz.getTzggxh().trim();
            strbg += ";资产卡号：" + (sbtz.getTznc() == null ? "" : sbtz.getTznc().trim());
        }
        if (soperate.equals("edityz")) {
            // tzyz goes in through string concatenation, so a null value reads as null.
            strbg = "原值：" + sbtz.getTzyz();
        }
        // The editzn text joins its parts with a full-width semicolon, while the editbm and editmc
        // texts use an ASCII one.
        if (soperate.equals("editzn")) {
            if (sbtz.getBddevicetype() !=null) {
             strbg = "类型：" + sbtz.getBddevicetype().getDevicename().trim();
            } else {
             strbg = "类型：无";
            }
            if (sbtz.getBdzcfl() !=null) {
                strbg += "；资产类别：" + sbtz.getBdzcfl().getZcflname().trim();
            } else {
             strbg += "；资产类别：无";
            }
            if (sbtz.getBddjfl() !=null) {
                strbg += "；动静分类：" + sbtz.getBddjfl().getDjflname().trim();
            } else {
             strbg += "；动静分类：无";
            }
            if (sbtz.getBdzn() !=null) {
                strbg += "；职能分类：" + sbtz.getBdzn().getZnname().trim();
            } else {
             strbg += "；职能分类：无";
            }
            if (sbtz.getBdabc() !=null) {
                strbg += "；ABC分类：" + sbtz.getBdabc().getAbcname().trim();
            } else {
            strbg += "；ABC分类：无";
            }

            if (sbtz.getBdtzsbtype() !=null) {
                strbg += "；特种设备类别：" + sbtz.getBdtzsbtype().getTzsbtypename().trim();
            } else {
                strbg += "；特种设备类别：无";
            }
        }
        return strbg;
    }

    /**
     * Stamps one record with the current user in tzshr and the current time in tzshsj, after which
     * the tzshr-set condition of the list queries includes it.
     */
    public ActionForward auditing(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
        String sid;

        if (request.getParameter("id") != null) {
            sid=request.getParameter("id");
        } else {
            sid="";
        }
        Integer id;
        try {
            // A missing id arrives as an empty string, which parseInt rejects, so missing and
            // non-numeric ids both get the failure alert.
            id = Integer.parseInt(sid);
        } catch (NumberFormatException ex) {
            ServletUtil.alertClose(response, "审核失败,记录不存在!");
            return null;
        }
        SbsbtzManager sbtzManager = (SbsbtzManager) SpringHelper.getBean("sbSbtzManager");
        Sbsbtz sbtz = sbtzManager.findById(id);
        if (sbtz == null) {
            ServletUtil.alertClose(response, "审核失败,记录不存在!");
            return null;
        }
        sbtz.setTzshr(this.userid);

        Date tzshsj = new Date();
        tzshsj.setTime(System.currentTimeMillis());
        sbtz.setTzshsj(tzshsj);
        sbtzManager.updateSbtz(sbtz);
        ServletUtil.alertCloseRefreshParentRight(response, "审核成功!");
        return null;
    }

    /**
     * 删除记录
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     */
    public ActionForward dele(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {
        // Deletes one record by id; DaoException and RefrenceException messages from the manager
        // are shown in the failure alert, and success is reported only when neither is thrown.
        String sid;
        if (request.getParameter("id") != null) {
            sid=request.getParameter("id");
        } else {
            sid="";
        }
        Integer id;
        try {
            id = Integer.parseInt(sid);
        } catch (NumberFormatException ex) {
            ServletUtil.alertClose(response, "删除失败,记录不存在!");
            return null;
        }
        SbsbtzManager sbtzManager =(SbsbtzManager) SpringHelper.getBean("sbSbtzManager");
        // removeSbtz takes a list of ids, so the single id is wrapped in a one-element list.
        List li = new ArrayList(1);
        li.add(new Integer(id));
        try {
            sbtzManager.removeSbtz(li);
        } catch (DaoException e) {
            ServletUtil.alertClose(response,
                                   "删除失败,原因：" +
                                   e.getMessage());
            return null;
        } catch (RefrenceException e) {
            ServletUtil.alertClose(response,
                                   "删除失败,原因：" +
                                   e.getMessage());
            return null;
        }
        ServletUtil.alertCloseRefreshParentRight(response, "删除成功!");
        return null;
    }


    /**
     * Opens one record for editing or viewing: loads it, resolves the name of the user held in
     * tzshr, loads the lookup lists for the record's corp and copies the stored flags into the
     * form before forwarding.
     */
    public ActionForward edit(ActionMapping mapping, ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response) {
        SbSbtzForm sbtzForm = (SbSbtzForm) form;
        String sid;
        // A missing or non-numeric id falls back to 1, so id=abc opens record 1 instead of
        // failing.
        if (request.getParameter("id") != null) {
            sid=request.getParameter("id");
        } else {
            sid="1";
        }
        Integer id;
        try {
            id = Integer.parseInt(sid);
        } catch (NumberFormatException ex) {
            id = 1;
        }

        SbsbtzManager sbtzManager =(SbsbtzManager) SpringHelper.getBean("sbSbtzManager");
        Sbsbtz corp = sbtzManager.findById(id);
        // An id with no record forwards to blank.
        if (corp == null) {
            return mapping.findForward("blank");
        }
        request.setAttribute("sbtz", corp);
        request.setAttribute("sbtzid", id);
        String oper_shr = "";
        // oper_shr stays empty when tzshr is unset or names no known user.
        if ( corp.getTzshr()!= null && !corp.getTzshr().equals("")) {
            BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
            com.velrorix.base.pub.entity.BdUser userbean = userMga.findByID(corp.getTzshr());
            if (userbean != null ) {
                oper_shr = userbean.getUsName();
            }
        }
        request.setAttribute("oper_shr", oper_shr);

        // Lookups are loaded for the record's own corp, or for the session corp when it has no
        // dept, with fcbz "0".
        getEvement(mapping, form, request, response,corp.getBdDept() == null ? "" : corp.getBdDept().getBdCorp().getCorpid(),"0");

        // Only the four flags are copied into the form here, trimmed; a null stored flag leaves
        // the form value as it was.
        if (corp.getTzzsbbz() != null) {
            sbtzForm.setTzzsbbz(corp.getTzzsbbz().trim());
        }
        if (corp.getTzscsbbz() != null) {
            sbtzForm.setTzscsbbz(corp.getTzscsbbz().trim());
        }
        if (corp.getTzgjsbbz() != null) {
            sbtzForm.setTzgjsbbz(corp.getTzgjsbbz().trim());
        }
        if (corp.getTzwhsbbz() != null) {
            sbtzForm.setTzwhsbbz(corp.getTzwhsbbz().trim());
        }

        String soperate = request.getParameter("operate");
        // Comparing from the literal keeps a missing operate from throwing; see forwards to
        // sbtzsee and any other value to sbtzedit.
        if ("see".equals(soperate)) {
            return mapping.findForward("sbtzsee");
        } else {
            return mapping.findForward("sbtzedit");
        }
    }

    /**
     * Forwards to bdcorpsettree with the from parameter echoed as an attribute.
     */
    public ActionForward getCorpSetTree(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
        List lFunc=null;
        Boolean lbmulti = request.getParameter("range").equals("0");

        request.setAttribute("corpsetList", lFunc);
        request.setAttribute("from", request.getParameter("from"));
        return mapping.findForward("bdcorpsettree");
    }

     /**
      * Chooses the dept tree by range: 0 gives the session corp's tree through
      * getSeleCorpDeptTree, any other value the user's tree through getCorpDeptTree; both use
      * this.mis and the flag "0".
      */
     public ActionForward getCorpDeptTree(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
         BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
         com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
         List lFunc=null;
         if (request.getParameter("range").equals("0")) {
             lFunc = bdUserManager.getSeleCorpDeptTree(userbean, this.usercorpid, this.mis, "0");
         } else {
             lFunc = bdUserManager.getCorpDeptTree(userbean,  this.mis, "0");
         }

         request.setAttribute("corpdeptList", lFunc);
         request.setAttribute("from", request.getParameter("from"));
         return mapping.findForward("bdcorpdepttree");
     }

     /**
      * Loads the tree from BdDevicetypeManager; range=1 adds the user's corp list, range=0
      * forwards to bdnormaltree and every other value to bdmucorpnormaltree, so range=2 reaches
      * bdmucorpnormaltree with a null corpList.
      */
     public ActionForward getCorpSblxTree(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
         BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
         com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
         List lCorpList=null;
         if ( request.getParameter("range").equals("1") ) {
             lCorpList = bdUserManager.getOprCorpList(userbean, this.mis,  "0");
         }

          List treeList=null;
         BdDevicetypeManager bdDevicetypeManager = (BdDevicetypeManager) SpringHelper.getBean("bdDevicetypeManager");
         treeList= bdDevicetypeManager.getTree();

         request.setAttribute("treeList", treeList );
         request.setAttribute("corpList", lCorpList );
         request.setAttribute("range", request.getParameter("range"));
         request.setAttribute("from", request.getParameter("from"));
         if ( request.getParameter("range").equals("0")) {
             return mapping.findForward("bdnormaltree");
         } else {
             return mapping.findForward("bdmucorpnormaltree");
         }
     }

     /**
      * Same range handling as getCorpSblxTree, using the tree from BdZcflManager.
      */
     public ActionForward getCorpZcflTree(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
         BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
         com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
         List lCorpList=null;
         if ( request.getParameter("range").equals("1") ) {
             lCorpList = bdUserManager.getOprCorpList(userbean, this.mis,  "0");
         }
          List treeList=null;
         BdZcflManager bdZcflManager = (BdZcflManager) SpringHelper.getBean("bdZcflManager");
         treeList= bdZcflManager.getTree();

         request.setAttribute("treeList", treeList );
         request.setAttribute("corpList", lCorpList );
         request.setAttribute("range", request.getParameter("range"));
         request.setAttribute("from", request.getParameter("from"));
         if ( request.getParameter("range").equals("0")) {
             return mapping.findForward("bdnormaltree");
         } else {
             return mapping.findForward("bdmucorpnormaltree");
         }
     }

     /**
      * Same range handling as getCorpSblxTree, using the tree from BdDjflManager.
      */
     public ActionForward getCorpDjflTree(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
         BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
         com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
         List lCorpList=null;
         if ( request.getParameter("range").equals("1") ) {
             lCorpList = bdUserManager.getOprCorpList(userbean, this.mis,  "0");
         }
          List treeList=null;
         BdDjflManager bdDjflManager = (BdDjflManager) SpringHelper.getBean("bdDjflManager");
         treeList= bdDjflManager.getTree();

         request.setAttribute("treeList", treeList );
         request.setAttribute("corpList", lCorpList );
         request.setAttribute("range", request.getParameter("range"));
         request.setAttribute("from", request.getParameter("from"));
         if ( request.getParameter("range").equals("0")) {
             return mapping.findForward("bdnormaltree");
         } else {
             return mapping.findForward("bdmucorpnormaltree");
         }
     }

     /**
      * Same range handling as getCorpSblxTree, using the tree from BdAbcManager.
      */
     public ActionForward getCorpAbcflTree(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
         BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
         com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
         List lCorpList=null;
         if ( request.getParameter("range").equals("1") ) {
             lCorpList = bdUserManager.getOprCorpList(userbean, this.mis,  "0");
         }
          List treeList=null;
         BdAbcManager bdAbcManager = (BdAbcManager) SpringHelper.getBean("bdAbcManager");
         treeList= bdAbcManager.getTree();

         request.setAttribute("treeList", treeList );
         request.setAttribute("corpList", lCorpList );
         request.setAttribute("range", request.getParameter("range"));
         request.setAttribute("from", request.getParameter("from"));
         if ( request.getParameter("range").equals("0")) {
             return mapping.findForward("bdnormaltree");
         } else {
             return mapping.findForward("bdmucorpnormaltree");
         }
     }

     /**
      * Same range handling as getCorpSblxTree, using the tree from BdZnManager.
      */
     public ActionForward getCorpZnflTree(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
         BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
         com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
         List lCorpList=null;
         if ( request.getParameter("range").equals("1") ) {
             lCorpList = bdUserManager.getOprCorpList(userbean, this.mis,  "0");
         }
          List treeList=null;
         BdZnManager bdZnManager = (BdZnManager) SpringHelper.getBean("bdZnManager");
         treeList= bdZnManager.getTree();

         request.setAttribute("treeList", treeList );
         request.setAttribute("corpList", lCorpList );
         request.setAttribute("range", request.getParameter("range"));
         request.setAttribute("from", request.getParameter("from"));
         if ( request.getParameter("range").equals("0")) {
             return mapping.findForward("bdnormaltree");
         } else {
             return mapping.findForward("bdmucorpnormaltree");
         }
     }

     /**
      * Same range handling as getCorpSblxTree, using the tree from BdTzsbtypeManager.
      */
     public ActionForward getCorpTzsbTree(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
         BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
         com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
         List lCorpList=null;
         if ( request.getParameter("range").equals("1") ) {
             lCorpList = bdUserManager.getOprCorpList(userbean, this.mis,  "0");
         }
          List treeList=null;
         BdTzsbtypeManager bdTzsbtypeManager = (BdTzsbtypeManager) SpringHelper.getBean("bdTzsbtypeManager");
         treeList= bdTzsbtypeManager.getTree();

         request.setAttribute("treeList", treeList );
         request.setAttribute("corpList", lCorpList );
         request.setAttribute("range", request.getParameter("range"));
         request.setAttribute("from", request.getParameter("from"));
         if ( request.getParameter("range").equals("0")) {
             return mapping.findForward("bdnormaltree");
         } else {
             return mapping.findForward("bdmucorpnormaltree");
         }
     }

    /**
     * Writes a Workbook XML response in gb2312 rather than the GBK used by the other XML writers;
     * each BdTreeList node in the list becomes a cell with its id, filtered code and filtered name
     * as settypeid, settypecode and settypename.
     */
    public ActionForward getXmlCorpSet(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        String corpid2 = "";
        if (request.getParameter("corpid") != null) {
            corpid2 = request.getParameter("corpid").trim();
        }
        com.velrorix.base.pub.entity.BdUser userbean = bdUserManager.findByID(this.userid);
        List lFunc= null;

        String outxml="<Workbook><Table>";
        // Encoding and content type are set before getWriter below so the writer uses gb2312.
        response.setCharacterEncoding("gb2312");
        response.setContentType("text/xml");
        if ((lFunc != null) && (lFunc.size()>0)) {
            Iterator pairs = lFunc.iterator();
            while (pairs.hasNext()) {
              BdTreeList func = (BdTreeList) pairs.next();
                outxml += "<cell settypeid='"+
                        func.getNodeid()+"' settypecode='" +
                        ResponseUtils.filter(func.getNodecode().trim())+"' "+
                        " settypename='"+ ResponseUtils.filter(func.getNodename().trim())+
                        "'></cell>" ;
            }
        }
        outxml += "</Table></Workbook>" ;
        try {
            response.getWriter().write(outxml);
        } catch (IOException e) {
            return null;
        }
        return null;

    }


}
