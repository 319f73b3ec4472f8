/*
 * Struts action for SbWhdbH header records, each tied to one Sbsbtz and owning SbWhdbB detail
 * rows: it lists, exports as XML, creates, edits, audits and deletes them. execute routes each
 * request by its "method" parameter to one handler, which either forwards to a named view or
 * writes an XML or script response itself and returns null. Detail rows being entered live in the
 * session attribute "djBlist" as TempJydbB objects: add, edit and view_b with a djhid seed it,
 * addsaveb, saveeditb and deleb change it by 1-based row number, and addsave or editsave write it
 * to the database and reset it to an empty list. Managers are fetched from SpringHelper inside
 * each handler.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdIdfactoryManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbWhdbBManager;
import com.velrorix.sbgl.business.SbWhdbHManager;
import com.velrorix.sbgl.entity.SbWhdbB;
import com.velrorix.sbgl.entity.SbWhdbH;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.entity.TempJydbB;
import com.velrorix.sbgl.struts.form.SbWhdbHForm;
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
 * Struts 1 shares one action instance across all requests, so the handlers below keep their
 * working data in the request and the session, not in instance fields.
 */
public class SbWhdbHAction extends Action  {
	Integer ordercol = 0;
	/**
	 * Entry point for every request. A session without "userid" is sent to the "unline" forward;
	 * every handler below relies on that check, because getCurrUserid feeds the attribute into
	 * user lookups and into the BdUser attached to saved headers.
	 */
	public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
		//取得当前用户ID
				HttpSession session = request.getSession();
				if (session.getAttribute("userid") == null) {
					return mapping.findForward("unline");
				}
				// The operation name defaults to "list" when the parameter is absent. It is echoed
				// to the view as request attribute "method", and a name matching none of the
				// branches falls through to view, so the header list is the fallback page for any
				// unknown operation.
				String sOper = null;
				// 页面操作方法
				if (request.getParameter("method") != null) {
					sOper = request.getParameter("method");
				}
				else {
					sOper = "list";
				}
				request.setAttribute("method", sOper);
				if (sOper.equals("into")) {
					return  maininto(mapping, form, request, response);
				}				
				if (sOper.equals("query")) {
					return  query(mapping, form, request, response);
				}
				if (sOper.equals("gettzxml")) {
					return  gettzxml(mapping, form, request, response);
				}
				if (sOper.equals("wjmain")) {
					return wjmain(mapping, form, request, response);
				}
				if (sOper.equals("djmain")) {
					return djmain(mapping, form, request, response);
				}
				if (sOper.equals("wjxmmx")) {
					return wjxmmx(mapping, form, request, response);
				}
				if (sOper.equals("getwjxmmxXML")) {
					return  getwjxmmxXML(mapping, form, request, response);
				}
				if (sOper.equals("djxmmx")) {
					return djxmmx(mapping, form, request, response);
				}
				if (sOper.equals("getdjxmmxXML")) {
					return  getdjxmmxXML(mapping, form, request, response);
				}				
				if (sOper.equals("list")) {
					return  view(mapping, form, request, response);
				}
				if (sOper.equals("listb")) {
					return  view_b(mapping, form, request, response);
				}
				if (sOper.equals("getdbxmxml")) {
					return  getdbxmxml(mapping, form, request, response);
				}
				if (sOper.equals("add")) {
					return  add(mapping, form, request, response);
				}
				if (sOper.equals("addb")) {
					return  addb(mapping, form, request, response);
				}
				if (sOper.equals("save")) {
					return  addsave(mapping, form, request, response);
				}
				if (sOper.equals("saveb")) {
					return  addsaveb(mapping, form, request, response);
				}
				if (sOper.equals("saveeditb")) {
					return  saveeditb(mapping, form, request, response);
				}
				if (sOper.equals("edit")) {
					return  edit(mapping, form, request, response);
				}
				if (sOper.equals("editb")) {
					return  editb(mapping, form, request, response);
				}
				if (sOper.equals("isused")) {
					return  getIsused(mapping, form, request, response);
				}
				if (sOper.equals("editsave")) {
					return  editsave(mapping, form, request, response);
				}
				if (sOper.equals("dele")) {
					return  dele(mapping, form, request, response);
				}
				if (sOper.equals("deleb")) {
					return  deleb(mapping, form, request, response);
				}
				if (sOper.equals("audit")) {
					return  auditing(mapping, form, request, response);
				}
				if (sOper.equals("unaudit")) {
					return  unauditing(mapping, form, request, response);
				}				
				return view(mapping, form, request, response);
	}

	
	
    /**
     * Screen entry for the detail list read by getWjRecord: it only loads the department and
     * corporation lists with fcbz "1" and forwards, and the list itself is fetched by later wjxmmx
     * or getwjxmmxXML calls.
     */
    public ActionForward wjmain(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
    	
    	getEvement(mapping,form,request,response,"1");

    	return mapping.findForward("wjmain");
    }
	
    /**
     * Same as wjmain for the screen backed by getDjRecord, forwarding to "djmain".
     */
    public ActionForward djmain(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
    	
    	getEvement(mapping,form,request,response,"1");

    	return mapping.findForward("djmain");
    }
	
	
    /**
     * Same pattern for the header query screen; the rows come later from list or gettzxml.
     */
    public ActionForward query(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
    	
    	getEvement(mapping,form,request,response,"1");

    	return mapping.findForward("query");
    }
	
    /**
     * Writes every header matched by getRecordH as XML, with one cell per detail row; a header
     * with no detail rows adds no cell. Header and Sbsbtz attributes are filled only on the first
     * cell of each header (i == 0) and left empty on the rest, so a grid shows them once per
     * group. Example: headers with 3 and 2 detail rows give recordrows 5, with header values on
     * cells 1 and 4 only.
     */
    public ActionForward gettzxml(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
    	// 50000 rows per page, against 500 for the HTML list, so an export normally returns the
    	// whole filtered set in one page.
    	int pageSize = 50000;
    	List djHlist = this.getRecordH(request, pageSize, 0);
    	Integer nrows = 0;
        String outxml = "";
        // The encoding must be set before getWriter is called, since the servlet API applies it
        // only to writers obtained afterwards; the client has to read the XML as GBK.
        response.setCharacterEncoding("GBK");
        response.setContentType("text/xml");
        if (djHlist != null && djHlist.size() > 0) {
        	Iterator it_h = djHlist.iterator();
        	while(it_h.hasNext()) {
        		SbWhdbH hbean = (SbWhdbH)it_h.next();
        		Set list_b = hbean.getSbWhdbBs();
        		if (list_b != null && list_b.size() > 0) {
        			Iterator it_b = list_b.iterator();
        			// i counts detail rows within the current header and restarts at 0 for each
        			// header, while nrows counts cells across all headers for the recordrows
        			// element.
        			int i = 0;
        			while(it_b.hasNext()) {
        				SbWhdbB bbean = (SbWhdbB)it_b.next();
		        		// Text values pass through ResponseUtils.filter, which escapes quotes,
		        		// angle brackets and ampersands so they can sit inside the single-quoted
		        		// attributes. Numeric fields such as xmvalue, xmwc and xmzq are appended
		        		// through string concatenation without filtering, so a null number appears
		        		// as the text null.
		        		String cellstr = "<cell tzcode='";
		        		if (hbean.getSbsbtz().getTzcode() !=null && i==0) {
		        			cellstr += ResponseUtils.filter(hbean.getSbsbtz().getTzcode().trim());
		        		}
		        		cellstr += "'"
		        				+ " tznc='";
		        		if (hbean.getSbsbtz().getTznc() !=null && i==0) {
		        			cellstr += ResponseUtils.filter(hbean.getSbsbtz().getTznc().trim());
		        		}
		        		cellstr += "'"
		        				+ " tzname='";
		        		if (hbean.getSbsbtz().getTzname() !=null && i==0) {
		        			cellstr += ResponseUtils.filter(hbean.getSbsbtz().getTzname().trim());
		        		}
		        		cellstr += "'"
		        				+ " tzggxh='";
		        		if (hbean.getSbsbtz().getTzggxh() !=null && i==0) {
		        			cellstr += ResponseUtils.filter(hbean.getSbsbtz().getTzggxh().trim());
		        		}
		        		cellstr += "'"
		        				+ " dename='";
		        		if (hbean.getSbsbtz().getBdDept().getDeName() !=null && i==0) {
		        			cellstr += ResponseUtils.filter(hbean.getSbsbtz().getBdDept().getDeName().trim());
		        		}
		        		cellstr += "'"
		        				+" bz='";
		        		if (hbean.getBz()!=null  && i==0) {
		        			cellstr += ResponseUtils.filter(hbean.getBz().trim());
		        		}		        		
		        		cellstr += "'"
		        				+" dbdate='";
		        		if (i == 0 ) {
		        			cellstr += dataConvert.getParaValueDTOS(hbean.getDbdate());
		        		}		        		
		        		cellstr += "'"
		        				+" xmname='";
		        		if (bbean.getXmname()!=null ) {
		        			cellstr += ResponseUtils.filter(bbean.getXmname().trim());
		        		}
		        		cellstr += "'"
		        				+" xmdw='";
		        		if (bbean.getXmdw()!=null ) {
		        			cellstr += ResponseUtils.filter(bbean.getXmdw().trim());
		        		}		        		
		        		cellstr += "'"
		        				+" xmvalue='";
		        		cellstr += bbean.getXmvalue();
		        		cellstr += "'"
		        				+" xmwc='";
		        		cellstr += bbean.getXmwc();
		        		cellstr += "'"
		        				+" xmzq='";
		        		cellstr += bbean.getXmzq();
		        		cellstr += "'"
		        				+" xmjyff='";
		        		if (bbean.getXmjyff()!=null ) {
		        			cellstr += ResponseUtils.filter(bbean.getXmjyff().trim());
		        		}
		        		cellstr += "'"
		        				+" xmjyfs='";
		        		// xmjyfs is shown as 是 only when it equals 1; any other value, and null,
		        		// become a single space here, whereas getwjxmmxXML and getdjxmmxXML write
		        		// an empty attribute instead.
		        		if (bbean.getXmjyfs() != null && bbean.getXmjyfs().equals(1) ) {
		        			cellstr += "是";
		        		} else {
		        			cellstr += " ";
		        		}
		        		cellstr += "'"
		        				+" xmbz='";
		        		if (bbean.getXmbz()!=null ) {
		        			cellstr += ResponseUtils.filter(bbean.getXmbz().trim());
		        		}
		        		cellstr += "'"
		        				+" xmprvdate='";
		        		if (bbean.getXmprvdate() !=null) {
		        			cellstr += dataConvert.getParaValueDTOS(bbean.getXmprvdate());
		        		}		        		
		        		cellstr += "'"
		        				+" xmnextdate='";
		        		if (bbean.getXmnextdate() !=null  ) {
		        			cellstr += dataConvert.getParaValueDTOS(bbean.getXmnextdate());
		        		} 	        		
		        		cellstr += "' "
		        				+ "></cell>";
		        		i = i+1;
		        		nrows += 1;
		        		outxml += cellstr;
        			}
        		}
        	}
        }
        // The wrapper is added after the loop because recordrows has to carry the final count and
        // come before the Table; an empty result gives recordrows 0 with an empty Table.
        outxml = "<Workbook><recordrows>"
        		+ nrows
        		+ "</recordrows><Table>"
        		+ outxml
        		+ "</Table></Workbook>";
        try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
		}
    	// Returning null tells Struts the response is already written, so no forward is resolved;
    	// every XML and script handler here ends this way.
    	return null;
    }	
	
    /**
     * Returns the session's userid as a trimmed string, or null when the attribute is absent;
     * execute has already turned away requests without it.
     */
    private String getCurrUserid(HttpServletRequest request) {
    	Object uid = request.getSession().getAttribute("userid");
    	return uid == null ? null : uid.toString().trim();
    }

    /**
     * Loads one detail row by the pkWhdbB parameter and writes it as a one-cell XML document:
     * recordrows 1 with the cell when found, recordrows 0 with an empty Table otherwise. Unlike
     * the export methods, xmjyfs is written as its raw value rather than mapped to 是, and xmwc
     * comes before xmvalue in the attribute order.
     */
    public ActionForward getdbxmxml(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
        
    	String pkWhdbB = dataConvert.getParaValueStr(request.getParameter("pkWhdbB")).trim();
    	SbWhdbBManager dbBMga = (SbWhdbBManager)SpringHelper.getBean("sbWhdbBManager");
    	SbWhdbB bean = dbBMga.findById(pkWhdbB);
    	Integer nrows = 0;
    	if (bean != null) {
    		nrows = 1;
    	}
        String outxml = "<Workbook><recordrows>"
        		+ nrows
        		+ "</recordrows><Table>";
        response.setCharacterEncoding("GBK");
        response.setContentType("text/xml");
        if (bean != null) {
    		String cellstr = "";
    		cellstr = "<cell xmname='"
    				+ ResponseUtils.filter(bean.getXmname().toString())
    				+ "'"
    				+ "  xmdw='";
    		if (bean.getXmdw() !=null ) {
    			cellstr += ResponseUtils.filter(bean.getXmdw().trim());
    		}

    		cellstr += "'"
					+" xmwc='";
			cellstr += bean.getXmwc();
			cellstr += "'"
					+" xmvalue='";
			cellstr += bean.getXmvalue();
    		cellstr += "'"
    				+" xmzq='";
    		cellstr += bean.getXmzq();
    		cellstr += "'"
    				+" xmjyff='";
    		if (bean.getXmjyff()!=null ) {
    			cellstr += ResponseUtils.filter(bean.getXmjyff().trim());
    		}
    		cellstr += "'"
    				+" xmjyfs='";
    		cellstr += bean.getXmjyfs();
    		cellstr += "'"
    				+" xmbz='";
    		if (bean.getXmbz()!=null ) {
    			cellstr += ResponseUtils.filter(bean.getXmbz().trim());
    		}
    		cellstr += "'"
    				+" xmprvdate='"
    		        +dataConvert.getParaValueDTOS(bean.getXmprvdate())
    		        + "'"
    		        	        		+" xmnextdate='"
    		        +dataConvert.getParaValueDTOS(bean.getXmnextdate())		        
    		        +"'"
			;        		
    		cellstr += "></cell>";
    		outxml += cellstr;
    	}

        outxml += "</Table></Workbook>";
        try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
		}
    	return null;
    }	

    /**
     * Answers an XML request with a single flag element holding whatever
     * SbWhdbHManager.getSbtzidExist returns for the three inputs. Missing parameters default to
     * from "add", sbtzid "0" and pkWhdbH "0"; supplied values are trimmed and passed on as strings
     * without parsing.
     */
    public ActionForward getIsused(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
        SbWhdbHManager hMga = (SbWhdbHManager)SpringHelper.getBean("sbWhdbHManager");
   	
    	String from = "add";
    	if (request.getParameter("from")!=null) {
    		from = request.getParameter("from").trim();
    	}
    	String sbtzid = "0";
    	if (request.getParameter("sbtzid")!=null) {
    		sbtzid = request.getParameter("sbtzid").trim();
    	}
    	String pkWhdbH = "0";
    	if (request.getParameter("pkWhdbH")!=null) {
    		pkWhdbH = request.getParameter("pkWhdbH").trim();
    	}
    	
    	Integer flag = hMga.getSbtzidExist(from,sbtzid,pkWhdbH);
    	
		String outxml = "<Workbook><flag>"
				+flag.toString().trim()
				+"</flag>";        		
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
     * Puts only the department list on the request, built with fcbz "1" within the current user's
     * corporation, and forwards to "into"; unlike getEvement it adds no corporation list.
     */
    public ActionForward maininto(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
    	
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
    	BdUser userbean = bdUserManager.findByID(getCurrUserid(request));
        List deptlist = bdUserManager.getOprDeptList(userbean,userbean.getBdDept().getBdCorp().getCorpid(),(short)80,"1");
        request.setAttribute("deptList", deptlist);
    	return mapping.findForward("into");
    }
	
    /**
     * Starts a new entry. After loading the lists with fcbz "0", it replaces the session "djBlist"
     * with an empty list, so rows left from an earlier unsaved entry are dropped before addsaveb,
     * deleb and view_b start working on it.
     */
    public ActionForward add(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
    	
    	getEvement(mapping,form,request,response,"0");
    	HttpSession session = request.getSession();
    	List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
    	session.setAttribute("djBlist",djBlist);
    	
    	request.setAttribute("from","add");
    	return mapping.findForward("add");
    }
	
    /**
     * Opens the form for one new detail row. It leaves djBlist alone; the posted form goes to the
     * saveb operation, where addsaveb appends the row.
     */
    public ActionForward addb(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
    	
    	getEvement(mapping,form,request,response,"0");
    	request.setAttribute("from","add");
    	return mapping.findForward("addb");
    }
    
    /**
     * Puts "deptList" and "corpList" on the request for the logged-in user, departments being
     * looked up within the user's own corporation. fcbz is passed unchanged to both lookups; the
     * query screens pass "1" and the add and edit screens pass "0".
     */
    public void getEvement(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,String fcbz) {
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
    	BdUser userbean = bdUserManager.findByID(getCurrUserid(request));
        List deptlist = bdUserManager.getOprDeptList(userbean,userbean.getBdDept().getBdCorp().getCorpid(),(short)80,fcbz);
        request.setAttribute("deptList", deptlist);
        
        List corplist = bdUserManager.getOprCorpList(userbean,(short)80,fcbz);
        request.setAttribute("corpList", corplist);
    }	
    
	 /**
	  * Lists headers through getRecordH at 500 per page. getRecordH has already placed pageObject
	  * on the request for the paging controls, and the "from" parameter is echoed back unchanged,
	  * or empty when absent.
	  */
	 public ActionForward view(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
	 {
	        int pageSize = 500;
	        String funcname = "";
	        if (request.getParameter("from")!=null) {
	        	try {
	        		funcname = request.getParameter("from").trim();
	        	}catch (NumberFormatException ex) {
	        		funcname = "";
	        	}
	        }
	        List djHlist = getRecordH(request, pageSize, 0);

	        request.setAttribute("djHList", djHlist);
	        request.setAttribute("from", funcname);
	        return mapping.findForward("list");
	    }
	 
	 /**
	  * Reads pageCurrent (1 when missing or non-numeric) and the optional tzcode and flag filters,
	  * builds an HQL condition on alias f and asks SbWhdbHManager.getRecByKey for one page visible
	  * to the given user. It also stores pageObject on the request, so callers that forward to a
	  * list view need not do it themselves.
	  */
	 private List getRecordH(HttpServletRequest request,int pageSize,int tjflag) {
	        PageObject pageObject = new PageObject();
	        Integer pagecurrnt;
	        if (request.getParameter("pageCurrent") != null) {
	        	try {
	        		pagecurrnt = Integer.parseInt(request.getParameter(
	        		"pageCurrent"));
	        	}catch (NumberFormatException ex) {
	        		pagecurrnt = 1;
	        	}
	        } else {
	            pagecurrnt = 1;
	        }
	        String tzcode = "";
	        if (request.getParameter("tzcode")!=null) {
	        	
				tzcode = dataConvert.getParaValueStr(request.getParameter("tzcode").trim());
	        }
	        // flag 0 means no flag filter. The value goes through Integer.parseInt before it is
	        // concatenated, so only an integer can reach the query text; anything else falls back
	        // to 0.
	        Integer flag = 0;
	        if (request.getParameter("flag")!=null) {
	        	try {
	        	flag =Integer.parseInt(request.getParameter("flag"));			
	        	}catch (NumberFormatException ex) {
	        		flag = 0;
	        	}
	        } else {
	        	flag= 0;
	        }
	        
	        pageObject.setPageSize(pageSize);
	        pageObject.setPageCurrent(pagecurrnt);
	        BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
	        BdUser userbean = bdUserMga.findByID(getCurrUserid(request));
	        SbWhdbHManager djHMga = (SbWhdbHManager) SpringHelper.getBean("sbWhdbHManager");
	        List djlist = null;
	        String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbsbtz");
	        // "1=1" keeps the condition well formed when no flag filter applies, so the later "
	        // and ..." pieces can always be appended.
	        String hql_flag = "1=1";
	        if (! flag.equals(0)) {
	        	hql_flag = "f.flag="+flag.toString();
	        }
	        if (! tzcode.equals("")) {
	        	// 单引号转义,防止拼接查询语句被注入
	        	String tzcodeSafe = tzcode.replace("'", "''");
	        	hql_flag += " and (f.sbsbtz.tzcode like '%"+tzcodeSafe+"%' "
	        			+" or f.sbsbtz.tzname like '%"+tzcodeSafe+"%')";
	        }
	        
	        // Example: flag=9 and tzcode ab give "f.flag=9 and (f.sbsbtz.tzcode like '%ab%'  or
	        // f.sbsbtz.tzname like '%ab%') and (fragment) and f.sbsbtz.bdzttype.zttypeid<>4". The
	        // ServletUtil fragment is wrapped in parentheses so an or inside it cannot escape the
	        // surrounding and-chain.
	        getSbtzHQL = hql_flag + " and ("+getSbtzHQL+") and f.sbsbtz.bdzttype.zttypeid<>4";
	        djlist =  djHMga.getRecByKey(getSbtzHQL,pageObject,userbean);
	        request.setAttribute("pageObject", pageObject);
			return djlist;
	 }
	 
	 
	 /**
	  * Lists detail rows from getWjRecord, 500 per page, as request attribute "wjList" for the
	  * "wjlist" view.
	  */
	 public ActionForward wjxmmx(ActionMapping mapping,
	            ActionForm form,
	            HttpServletRequest request,
	            HttpServletResponse response)
		 {
		        int pageSize = 500;
		        
		         List djlist = this.getWjRecord(mapping, form, request, response, pageSize);
		        request.setAttribute("wjList", djlist);
		        return mapping.findForward("wjlist");
		    }
	 

    /**
     * Exports getWjRecord's rows as XML at 50000 per page, one cell per detail row. Unlike
     * gettzxml, every cell repeats its header's Sbsbtz fields and adds sbtzid, so each row stands
     * alone; xmjyfs becomes 是 when it equals 1 and is empty otherwise, and recordrows counts the
     * cells.
     */
    public ActionForward getwjxmmxXML(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
    	int pageSize = 50000;
    	List djHlist = this.getWjRecord(mapping, form, request, response,pageSize);
    	
    	Integer nrows = 0;
        String outxml = "";
        response.setCharacterEncoding("GBK");
        response.setContentType("text/xml");
        if (djHlist != null && djHlist.size() > 0) {
        	Iterator it_h = djHlist.iterator();
        	while(it_h.hasNext()) {
        		// Each item is a detail row; the Sbsbtz fields are reached through its header with
        		// getSbWhdbH().getSbsbtz().
        		SbWhdbB hbean = (SbWhdbB)it_h.next();
        		String cellstr = "<cell tzcode='";
        		if (hbean.getSbWhdbH().getSbsbtz().getTzcode() !=null) {
        			cellstr += ResponseUtils.filter(hbean.getSbWhdbH().getSbsbtz().getTzcode().trim());
        		}
        		cellstr += "'"
        				+ " sbtzid='";
        		if (hbean.getSbWhdbH().getSbsbtz().getSbtzid() !=null) {
        			cellstr += hbean.getSbWhdbH().getSbsbtz().getSbtzid().toString();
        		}        		
        		cellstr += "'"
        				+ " tzname='";
        		if (hbean.getSbWhdbH().getSbsbtz().getTzname() !=null) {
        			cellstr += ResponseUtils.filter(hbean.getSbWhdbH().getSbsbtz().getTzname().trim());
        		}
        		cellstr += "'"
        				+ " tznc='";
        		if (hbean.getSbWhdbH().getSbsbtz().getTznc() !=null) {
        			cellstr += ResponseUtils.filter(hbean.getSbWhdbH().getSbsbtz().getTznc().trim());
        		}
        		cellstr += "'"
        				+ " tzggxh='";
        		if (hbean.getSbWhdbH().getSbsbtz().getTzggxh() !=null) {
        			cellstr += ResponseUtils.filter(hbean.getSbWhdbH().getSbsbtz().getTzggxh().trim());
        		}
        		cellstr += "'"
        				+ " dename='";
        		if (hbean.getSbWhdbH().getSbsbtz().getBdDept().getDeName() !=null) {
        			cellstr += ResponseUtils.filter(hbean.getSbWhdbH().getSbsbtz().getBdDept().getDeName().trim());
        		}
        		cellstr += "'"
        				+" xmname='";
        		if (hbean.getXmname()!=null ) {
        			cellstr += ResponseUtils.filter(hbean.getXmname().trim());
        		}
        		cellstr += "'"
        				+" xmprvdate='";
        		cellstr += dataConvert.getParaValueDTOS(hbean.getXmprvdate());
        		
        		cellstr += "'"
        				+" xmnextdate='";
        		cellstr += dataConvert.getParaValueDTOS(hbean.getXmnextdate());
        		
        		cellstr += "'"
        				+" xmjyfs='";
        		if (hbean.getXmjyfs()!=null ) {
        			if (hbean.getXmjyfs().equals(1)) {
        				cellstr += "是";
        			} else {
        				cellstr += "";
        			}
        		} else {
        			cellstr += "";
        		}
        		cellstr += "' "
        				+ "></cell>";
        		nrows += 1;
        		outxml += cellstr;
        		
        	}
        }
        
        outxml = "<Workbook><recordrows>"
        		+ nrows
        		+ "</recordrows><Table>"
        		+ outxml
        		+ "</Table></Workbook>";
        
        try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
		}
        return null;
        
    }
    
    /**
     * Builds the detail-row filter on alias f: the ServletUtil fragment for path f.sbWhdbH.sbsbtz,
     * the zttypeid<>4 exclusion, and f.xmjyfs=N when a non-zero integer xmjyfs is given, then
     * fetches one page through SbWhdbBManager.getWjRecord. The page comes from pageCurrent,
     * defaulting to 1, and pageObject is placed on the request.
     */
    public List getWjRecord(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,int pageSize) {
        String userid = getCurrUserid(request);
   	 PageObject pageObject = new PageObject();
        Integer pagecurrnt;
        if (request.getParameter("pageCurrent") != null) {
        	try {
        		pagecurrnt = Integer.parseInt(request.getParameter(
        		"pageCurrent"));
        	}catch (NumberFormatException ex) {
        		pagecurrnt = 1;
        	}
        } else {
            pagecurrnt = 1;
        }
        
        pageObject.setPageSize(pageSize);
        pageObject.setPageCurrent(pagecurrnt);
        BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
        BdUser userbean = bdUserMga.findByID(userid);
        SbWhdbBManager djBMga = (SbWhdbBManager) SpringHelper.getBean("sbWhdbBManager");
        List djlist = null;
        
        String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbWhdbH.sbsbtz");
       
        getSbtzHQL = getSbtzHQL + "  and f.sbWhdbH.sbsbtz.bdzttype.zttypeid<>4";
		 Integer xmjyfs = 0;
	        if (request.getParameter("xmjyfs")!=null) {
	        	try {
	        		xmjyfs = Integer.parseInt(request.getParameter("xmjyfs"));
	        	}catch (NumberFormatException ex) {
	        		xmjyfs = 0;
	        	}
	        }else {
	        	xmjyfs = 0;        	
	        }
	        // Example: xmjyfs=1 appends " and f.xmjyfs=1"; a missing or non-numeric value parses
	        // to 0 and adds nothing.
	        if (! xmjyfs.equals(0)) {
	        	getSbtzHQL += " and f.xmjyfs="+xmjyfs.toString();
	        }        
        djlist =  djBMga.getWjRecord(getSbtzHQL,pageObject,userbean);
        request.setAttribute("pageObject", pageObject);
		return djlist;
	 }   

    /**
     * Same XML layout and row handling as getwjxmmxXML, fed by getDjRecord instead, so the flag
     * parameter also narrows the exported rows.
     */
    public ActionForward getdjxmmxXML(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {
    	int pageSize = 50000;
    	List djHlist = this.getDjRecord(mapping, form, request, response,pageSize);

    	Integer nrows = 0;
        String outxml = "";
        response.setCharacterEncoding("GBK");
        response.setContentType("text/xml");
        if (djHlist != null && djHlist.size() > 0) {
        	Iterator it_h = djHlist.iterator();
        	while(it_h.hasNext()) {
        		SbWhdbB hbean = (SbWhdbB)it_h.next();
		        		String cellstr = "<cell tzcode='";
		        		if (hbean.getSbWhdbH().getSbsbtz().getTzcode() !=null) {
		        			cellstr += ResponseUtils.filter(hbean.getSbWhdbH().getSbsbtz().getTzcode().trim());
		        		}
		        		cellstr += "'"
		        				+ " sbtzid='";
		        		if (hbean.getSbWhdbH().getSbsbtz().getSbtzid() !=null) {
		        			cellstr += hbean.getSbWhdbH().getSbsbtz().getSbtzid().toString();
		        		}
		        		cellstr += "'"
		        				+ " tzname='";
		        		if (hbean.getSbWhdbH().getSbsbtz().getTzname() !=null) {
		        			cellstr += ResponseUtils.filter(hbean.getSbWhdbH().getSbsbtz().getTzname().trim());
		        		}
		        		cellstr += "'"
		        				+ " tznc='";
		        		if (hbean.getSbWhdbH().getSbsbtz().getTznc() !=null) {
		        			cellstr += ResponseUtils.filter(hbean.getSbWhdbH().getSbsbtz().getTznc().trim());
		        		}
		        		cellstr += "'"
		        				+ " tzggxh='";
		        		if (hbean.getSbWhdbH().getSbsbtz().getTzggxh() !=null) {
		        			cellstr += ResponseUtils.filter(hbean.getSbWhdbH().getSbsbtz().getTzggxh().trim());
		        		}
		        		cellstr += "'"
		        				+ " dename='";
		        		if (hbean.getSbWhdbH().getSbsbtz().getBdDept().getDeName() !=null) {
		        			cellstr += ResponseUtils.filter(hbean.getSbWhdbH().getSbsbtz().getBdDept().getDeName().trim());
		        		}
		        		cellstr += "'"
		        				+" xmname='";
		        		if (hbean.getXmname()!=null ) {
		        			cellstr += ResponseUtils.filter(hbean.getXmname().trim());
		        		}
		        		cellstr += "'"
		        				+" xmprvdate='";
		        		cellstr += dataConvert.getParaValueDTOS(hbean.getXmprvdate());
		        		
		        		cellstr += "'"
		        				+" xmnextdate='";
		        		cellstr += dataConvert.getParaValueDTOS(hbean.getXmnextdate());
		        		
		        		cellstr += "'"
		        				+" xmjyfs='";
        				if (hbean.getXmjyfs()!=null ) {
        					if (hbean.getXmjyfs().equals(1)) {
        						cellstr += "是";
        					} else {
		        				cellstr += "";
        					}
        				} else {
	        				cellstr += "";
        				}
		        		cellstr += "' "
		        				+ "></cell>";
		        		nrows += 1;
		        		outxml += cellstr;
        		
        	}
        }
        
        outxml = "<Workbook><recordrows>"
        		+ nrows
        		+ "</recordrows><Table>"
        		+ outxml
        		+ "</Table></Workbook>";
        
        try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
		}
        return null;
        
    }
    
    /**
     * Same paging and HQL building as getWjRecord, plus an integer flag parameter (0 when missing
     * or non-numeric). The flag is not added to the HQL text; it is handed to
     * SbWhdbBManager.getDjRecord as a separate argument.
     */
    public List getDjRecord(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,int pageSize) {
        String userid = getCurrUserid(request);
   	 PageObject pageObject = new PageObject();
        Integer pagecurrnt;
        if (request.getParameter("pageCurrent") != null) {
        	try {
        		pagecurrnt = Integer.parseInt(request.getParameter(
        		"pageCurrent"));
        	}catch (NumberFormatException ex) {
        		pagecurrnt = 1;
        	}
        } else {
            pagecurrnt = 1;
        }
        Integer flag = 0;
        if (request.getParameter("flag")!=null) {
        	try {
        		flag = Integer.parseInt(request.getParameter("flag"));
        	}catch (NumberFormatException ex) {
        		flag = 0;
        	}
        }else {
        	flag = 0;        	
        }
        
        
        pageObject.setPageSize(pageSize);
        pageObject.setPageCurrent(pagecurrnt);
        BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
        BdUser userbean = bdUserMga.findByID(userid);
        SbWhdbBManager djBMga = (SbWhdbBManager) SpringHelper.getBean("sbWhdbBManager");
        List djlist = null;
        
        String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbWhdbH.sbsbtz");
       
        getSbtzHQL = getSbtzHQL + "  and f.sbWhdbH.sbsbtz.bdzttype.zttypeid<>4";
		 Integer xmjyfs = 0;
	        if (request.getParameter("xmjyfs")!=null) {
	        	try {
	        		xmjyfs = Integer.parseInt(request.getParameter("xmjyfs"));
	        	}catch (NumberFormatException ex) {
	        		xmjyfs = 0;
	        	}
	        }else {
	        	xmjyfs = 0;        	
	        }
	        if (! xmjyfs.equals(0)) {
	        	getSbtzHQL += " and f.xmjyfs="+xmjyfs.toString();
	        }        
        djlist =  djBMga.getDjRecord(getSbtzHQL,pageObject,userbean,flag);
        request.setAttribute("pageObject", pageObject);
		return djlist;
	 }       
    
    /**
     * Lists detail rows from getDjRecord, 500 per page, as request attribute "djList" for the
     * "djlist" view.
     */
    public ActionForward djxmmx(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
	 {
	        int pageSize = 500;
	        
	        List djlist = this.getDjRecord(mapping, form, request, response, pageSize);
	        
	        request.setAttribute("djList", djlist);
	        return mapping.findForward("djlist");
	    }    
 
	 
	 /**
	  * Renders the detail-row grid. With a djhid it rebuilds the rows from that header's stored
	  * details and replaces the session "djBlist", discarding unsaved changes; without one it
	  * shows the session list as add, edit, addsaveb, saveeditb and deleb left it. Page size 5000
	  * and page 1 are fixed and reach the view only through pageObject.
	  */
	 public ActionForward view_b(ActionMapping mapping,
	            ActionForm form,
	            HttpServletRequest request,
	            HttpServletResponse response)
	 {
		    PageObject pageObject = new PageObject();
	        int pageSize = 5000;
	        Integer pagecurrnt = 1;
	        String funcname = "";
	        if (request.getParameter("from")!=null) {
	        	try {
	        		funcname = request.getParameter("from").trim();
	        	}catch (NumberFormatException ex) {
	        		funcname = "";
	        	}
	        }
	        
	        String djHid = "";
	        if (request.getParameter("djhid")!=null) {
	        	try {
	        		djHid = request.getParameter("djhid");
	        	}catch (NumberFormatException ex) {
	        		djHid = "";
	        	}
	        } 
	        pageObject.setPageSize(pageSize);
	        pageObject.setPageCurrent(pagecurrnt);	        
	        
	        // The current instant is read once and shared by all rows, so the overdue check and
	        // the same-month check agree for every row.
	        Calendar calendar = Calendar.getInstance();
	        int currYear = calendar.get(calendar.YEAR);
	        int currMonth = calendar.get(calendar.MONTH)+1;        
	        List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
	        if (! djHid.equals("")) {
	        	SbWhdbBManager djBMga = (SbWhdbBManager) SpringHelper.getBean("sbWhdbBManager");
	        	List blist = djBMga.getRecByHID(djHid);
	        	if (blist != null && blist.size() > 0) {        	
	        		Iterator it = blist.iterator();
	        		while(it.hasNext()) {
	        			SbWhdbB tempbean = (SbWhdbB)it.next();
	        			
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
	        			// alertflag stays 0 when there is no next date or it lies beyond the
	        			// current month; 1 when now is after the next date; 2 when the next date
	        			// is still ahead but in the current calendar month and year. Example: on
	        			// the 10th, a next date on the 20th of the same month gives 2, one on the
	        			// 5th gives 1, and one in the following month gives 0.
	        			djBbean.setAlertflag(0);
	        			if (tempbean.getXmnextdate() == null) {
	        				// 无下次日期,不提示
	        			} else if (calendar.getTime().after(tempbean.getXmnextdate())) {
	        				djBbean.setAlertflag(1);
	        			} else {
	        		        Calendar nextdate = Calendar.getInstance();
	        				nextdate.setTime(tempbean.getXmnextdate());
	        		        int byear = nextdate.get(nextdate.YEAR);
	        		        int bmonth = nextdate.get(nextdate.MONTH)+1;
	        		        	if (currYear == byear && currMonth == bmonth) {
	        		        		djBbean.setAlertflag(2);
	        		        	}
	        			}
	        			djBlist.add(djBbean);
	        		}
	        	}
	        } else {
	        	// Without a djhid the existing session list is shown and then stored back
	        	// unchanged, so the working list carries over into the next operation.
	        	HttpSession session = request.getSession();
	        	djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist");
	        }
	        request.setAttribute("pageObject", pageObject);
	        request.setAttribute("djBlist", djBlist);
	        HttpSession session = request.getSession();
	    	session.setAttribute("djBlist",djBlist);
	        request.setAttribute("from", funcname);
	        return mapping.findForward("listb");
	    }
 
	 
	    /**
	     * Creates the header with a fresh IdFactory id for prefix "WHDB", flag 1 and the current
	     * time as both ts and dbdate, and stores it through update. The current user and the
	     * chosen Sbsbtz are attached as new objects carrying only their ids. Each session row then
	     * becomes an SbWhdbB with its own "WHDB" id linked to the header, and the session list is
	     * reset to empty so the next entry starts clean.
	     */
	    public ActionForward addsave(ActionMapping mapping,
	            ActionForm form,
	            HttpServletRequest request,
	            HttpServletResponse response)
		 {
		    	SbWhdbHForm bForm = (SbWhdbHForm)form;
		    	
		    	SbWhdbHManager hMga = (SbWhdbHManager)SpringHelper.getBean("sbWhdbHManager");
		    	
		    	SbWhdbBManager bMga = (SbWhdbBManager)SpringHelper.getBean("sbWhdbBManager");
		    	
		    	BdIdfactoryManager idMga = (BdIdfactoryManager) SpringHelper.getBean("bdIdfactoryManager");
				String djHID = "";
				djHID = IdFactory.getID("WHDB");
		    	
		    	
		    	SbWhdbH hBean = new SbWhdbH();
		    	BdUser userbean = new BdUser();
		    	userbean.setUserid(getCurrUserid(request));
		    	Sbsbtz sbtzbean = new Sbsbtz();
		    	sbtzbean.setSbtzid(bForm.getSbtzid());
		    	
		    	hBean.setPkWhdbH(djHID);
		    	hBean.setBdUser(userbean);
		    	hBean.setBz(bForm.getBz());
		    	hBean.setSbsbtz(sbtzbean);
		    	hBean.setFlag(1);
		    	// One timestamp serves the header and every detail row, so all records of one save
		    	// share the same ts.
		    	Date ts = new Date();
		    	ts.setTime(System.currentTimeMillis());
		    	hBean.setTs(ts);
		    	hBean.setDbdate(ts);
		    	hMga.update(hBean);
		    	
		    	List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
		    	HttpSession session = request.getSession();
		    	djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist");
		    	Integer nrow = 1;
		    	if (djBlist != null && djBlist.size() > 0 ){
		    		Iterator it = djBlist.iterator();
			    	while (it.hasNext()) {
			    		TempJydbB tempbean = (TempJydbB)it.next();
			    		SbWhdbB bBean = new SbWhdbB();
			    		bBean.setSbWhdbH(hBean);
			    		String djBID = "";
						djBID = IdFactory.getID("WHDB");
			    		bBean.setPkWhdbB(djBID);
			    		bBean.setXmbz(tempbean.getXmbz());
			    		bBean.setXmdw(tempbean.getXmdw());
			    		bBean.setXmname(tempbean.getXmname());
			    		bBean.setXmvalue(tempbean.getXmvalue());
			    		bBean.setXmwc(tempbean.getXmwc());
			    		bBean.setXmnextdate(tempbean.getXmnextdate());
			    		bBean.setXmprvdate(tempbean.getXmprvdate());
			    		// A new detail row starts with xmstartdate equal to its xmprvdate;
			    		// editsave does the same when it re-creates rows.
			    		bBean.setXmstartdate(tempbean.getXmprvdate());
			    		bBean.setXmzq(tempbean.getXmzq());
			    		bBean.setXmjyff(tempbean.getXmjyff());
			    		bBean.setXmjyfs(tempbean.getXmjyfs());
			    		bBean.setTs(ts);
			    		bMga.update(bBean);
			    		nrow += 1;
			    	}		    		    		
		    	}
		    	List<TempJydbB> list2 = new ArrayList<TempJydbB>();
		    	session.setAttribute("djBlist",list2);
		    	
		    	ServletUtil.alertCloseRefreshParentRight(response,"保存成功!" );
		    	return null;
			    	
		    }
		 
		    /**
		     * Copies the posted detail fields into a new TempJydbB, converting the two date
		     * strings with dataConvert.getParaValueDate, and appends it to the session "djBlist".
		     * Nothing reaches the database until addsave or editsave. It relies on add or edit
		     * having already put a list in the session.
		     */
		    public ActionForward addsaveb(ActionMapping mapping,
		            ActionForm form,
		            HttpServletRequest request,
		            HttpServletResponse response)
			 {
			    	SbWhdbHForm bForm = (SbWhdbHForm)form;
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
				    			djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist");
				    			djBlist.add(bBean);
				    			session.setAttribute("djBlist",djBlist);
					    		ServletUtil.NoAlertCloseRefreshBot(response);
			    return null;
				    }
		    
		    /**
		     * Loads the header named by the form's pkWhdbH and stops with an alert when it is
		     * missing. It then overwrites user, bz, Sbsbtz, flag (back to 1) and both timestamps,
		     * deletes every stored detail row of that header and re-inserts the session rows with
		     * new "WHDB" ids, so detail ids change on each save. The session list is reset to
		     * empty afterwards.
		     */
		    public ActionForward editsave(ActionMapping mapping,
		            ActionForm form,
		            HttpServletRequest request,
		            HttpServletResponse response)
			 {
			    	SbWhdbHForm bForm = (SbWhdbHForm)form;
			    	
			    	SbWhdbHManager hMga = (SbWhdbHManager)SpringHelper.getBean("sbWhdbHManager");
			    	
			    	SbWhdbBManager bMga = (SbWhdbBManager)SpringHelper.getBean("sbWhdbBManager");
			    	
			    	BdIdfactoryManager idMga = (BdIdfactoryManager) SpringHelper.getBean("bdIdfactoryManager");
			    	
			    	SbWhdbH hbean = null;
			    	if (bForm.getPkWhdbH() !=null) {
			    		hbean = hMga.findById(bForm.getPkWhdbH().trim());
			    	}
			    	if (hbean == null) {
				    	ServletUtil.alertClose(response,"保存时异常!" );
				    	return null;
			    	}
			    	
			    	BdUser userbean = new BdUser();
			    	userbean.setUserid(getCurrUserid(request));
			    	Sbsbtz sbtzbean = new Sbsbtz();
			    	sbtzbean.setSbtzid(bForm.getSbtzid());
			    	
			    	hbean.setBdUser(userbean);
			    	hbean.setBz(bForm.getBz());
			    	hbean.setSbsbtz(sbtzbean);
			    	hbean.setFlag(1);
			    	Date ts = new Date();
			    	ts.setTime(System.currentTimeMillis());
			    	hbean.setTs(ts);
			    	hbean.setDbdate(ts);
			    	hMga.update(hbean);
			    	
			    	// The stored rows are removed before the session rows are inserted; since each
			    	// inserted row gets a new id, inserting first would leave the old and new
			    	// copies side by side.
			    	bMga.deleRecByHID(bForm.getPkWhdbH().trim());
			    	
			    	List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
			    	HttpSession session = request.getSession();
			    	djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist");
			    	Integer nrow = 1;
			    	if (djBlist != null && djBlist.size() > 0 ){
			    		Iterator it = djBlist.iterator();
				    	while (it.hasNext()) {
				    		TempJydbB tempbean = (TempJydbB)it.next();
				    		SbWhdbB bBean = new SbWhdbB();
				    		bBean.setSbWhdbH(hbean);
				    		String djBID = "";
							djBID = IdFactory.getID("WHDB");
				    		bBean.setPkWhdbB(djBID);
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
				    		nrow += 1;
				    	}		    		    		
			    	}
			    	List<TempJydbB> list2 = new ArrayList<TempJydbB>();
			    	session.setAttribute("djBlist",list2);
			    	ServletUtil.alertCloseRefreshParentRight(response,"修改成功!" );
			    	return null;
				    }	
		    /**
		     * Sets flag 9 on the header named by djhid and saves it; detail rows are not touched.
		     * A header that cannot be found produces an alert and no change.
		     */
		    public ActionForward auditing(ActionMapping mapping,
		            ActionForm form,
		            HttpServletRequest request,
		            HttpServletResponse response)
			 {
			        String sid = "";
			        if (request.getParameter("djhid")!=null) {
			        	sid = request.getParameter("djhid");
			        }

			        SbWhdbHManager hMga = (SbWhdbHManager)SpringHelper.getBean("sbWhdbHManager");
			        SbWhdbH hbean = hMga.findById(sid);
			        if (hbean == null){
				    	//如果未找到,关闭窗口
				    	ServletUtil.alertClose(response,"审核时异常，未找到要审核的单据!" );
				    	return null;
			        }
			        hbean.setFlag(9);
			        hMga.update(hbean);
			    	ServletUtil.alertCloseRefreshParentRight(response,"审核成功!" );
			    	return null;

			    }
		    
		    /**
		     * Counterpart of auditing: it restores flag 1, the same value addsave and editsave
		     * write.
		     */
		    public ActionForward unauditing(ActionMapping mapping,
		            ActionForm form,
		            HttpServletRequest request,
		            HttpServletResponse response)
			 {
			        String sid = "";
			        if (request.getParameter("djhid")!=null) {
			        	sid = request.getParameter("djhid");
			        }

			        SbWhdbHManager hMga = (SbWhdbHManager)SpringHelper.getBean("sbWhdbHManager");
			        SbWhdbH hbean = hMga.findById(sid);
			        if (hbean == null) {
				    	//如果未找到,关闭窗口
				    	ServletUtil.alertClose(response,"弃审时异常，未找到要弃审的单据!" );
				    	return null;
			        }
			        
			        hbean.setFlag(1);
			        hMga.update(hbean);

			    	ServletUtil.alertCloseRefreshParentRight(response,"弃审成功!" );
			    	return null;

			    }		    
		    /**
		     * Removes one row from the session "djBlist" by its 1-based rowid, defaulting to 1
		     * when missing or non-numeric; rowid 2 removes the element at index 1. The database is
		     * untouched until addsave or editsave.
		     */
		    public ActionForward deleb(ActionMapping mapping,
		            ActionForm form,
		            HttpServletRequest request,
		            HttpServletResponse response)
			 {
				    Integer rowid = 1;
				    if (request.getParameter("rowid")!=null) {
				    	try {
				    		rowid = Integer.parseInt(request.getParameter("rowid"));
				    	}catch (NumberFormatException ex) {
				    		rowid = 1;
				    	}
				    }	
					    	HttpSession session = request.getSession();
					    	List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
					    	djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist");
					    	TempJydbB delebean = null;
					    	// The size check requires at least rowid rows, so rowid 3 needs three;
					    	// a missing list or a larger rowid leaves delebean null and gives the
					    	// delete-error alert.
					    	if (djBlist != null && djBlist.size()>= rowid){
					    		delebean = djBlist.get(rowid-1);
					    	}
					    	if (delebean == null) {
						    	ServletUtil.alertClose(response,"删除时异常！" );
						    	return null;
					    	}
				    		djBlist.remove(delebean);
				    		session.setAttribute("djBlist",djBlist);
				    		ServletUtil.NoAlertCloseRefreshBot(response);
			    return null;
				    }
				    
		    /**
		     * Deletes a header and all its detail rows inside one Spring transaction from the
		     * "transactions" bean: details first, then the header they reference. A failure in
		     * either step rolls both back and shows the exception message; otherwise the
		     * transaction is committed and the success alert is sent.
		     */
		    public ActionForward dele(ActionMapping mapping,
			            ActionForm form,
			            HttpServletRequest request,
			            HttpServletResponse response)
				 {
				        String sid = "";
				        if (request.getParameter("djhid")!=null) {
				        	sid = request.getParameter("djhid");
				        }
				        SbWhdbHManager hMga = (SbWhdbHManager)SpringHelper.getBean("sbWhdbHManager");
				        SbWhdbBManager bMga = (SbWhdbBManager)SpringHelper.getBean("sbWhdbBManager");
				        PlatformTransactionManager txManager = (PlatformTransactionManager) SpringHelper.getBean("transactions");
				        TransactionStatus status = txManager.getTransaction(new DefaultTransactionDefinition());
						// hMga.remove takes a list of ids, so the single djhid is wrapped in a
						// one-element list.
						List<String> li = new ArrayList<String>(1);
						li.add(new String(sid));
						try{
							bMga.deleRecByHID(sid);
							hMga.remove(li);
						} catch (Exception e) {
					    	txManager.rollback(status);
					    	ServletUtil.alertClose(response,"删除失败,原因："+e.getMessage());
					    	return null;
						}
				    	txManager.commit(status);
				    	ServletUtil.alertCloseRefreshParentRight(response,"删除成功!" );
				    	return null;

				    }		    
		    
	
		    /**
		     * Loads the header named by djhid, stopping with an alert when it is missing. Its
		     * stored detail rows are copied into a fresh session "djBlist" with the same alertflag
		     * rules as view_b, so later addsaveb, saveeditb and deleb calls edit a copy, and the
		     * form is filled from the header and its Sbsbtz for the "edit" view. editsave later
		     * replaces all stored rows with this list.
		     */
		    public ActionForward edit(ActionMapping mapping,
		            ActionForm form,
		            HttpServletRequest request,
		            HttpServletResponse response)
			 {
				String sid = "";
				getEvement(mapping,form,request,response,"0");
				if (request.getParameter("djhid")!=null) {
					sid = request.getParameter("djhid");
				}
		    	SbWhdbHManager hMga = (SbWhdbHManager)SpringHelper.getBean("sbWhdbHManager");	    	
		    	SbWhdbH hBean = hMga.findById(sid);
		    	if (hBean == null) {
			    	//如果未找到,关闭窗口
			    	ServletUtil.alertClose(response,"未找到要修改的单据！" );
		    		return null;
		    	}
		        Calendar calendar = Calendar.getInstance();
		        int currYear = calendar.get(calendar.YEAR);
		        int currMonth = calendar.get(calendar.MONTH)+1;        
		        List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
		        if (! sid.equals("")) {
		        	SbWhdbBManager djBMga = (SbWhdbBManager) SpringHelper.getBean("sbWhdbBManager");
		        	List blist = djBMga.getRecByHID(sid);
		        	if (blist != null && blist.size() > 0) {        	
		        		Iterator it = blist.iterator();
		        		while(it.hasNext()) {
		        			SbWhdbB tempbean = (SbWhdbB)it.next();
		        			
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
		        			if (tempbean.getXmnextdate() == null) {
		        				// 无下次日期,不提示
		        			} else if (calendar.getTime().after(tempbean.getXmnextdate())) {
		        				djBbean.setAlertflag(1);
		        			} else {
		        		        Calendar nextdate = Calendar.getInstance();
		        				nextdate.setTime(tempbean.getXmnextdate());
		        		        int byear = nextdate.get(nextdate.YEAR);
		        		        int bmonth = nextdate.get(nextdate.MONTH)+1;
		        		        	if (currYear == byear && currMonth == bmonth) {
		        		        		djBbean.setAlertflag(2);
		        		        	}
		        			}
		        			djBlist.add(djBbean);
		        		}
		        	}
		        } 
		        HttpSession session = request.getSession();
		    	session.setAttribute("djBlist",djBlist);
		        request.setAttribute("djBlist", djBlist);

			    SbWhdbHForm bForm = (SbWhdbHForm)form;
			    if (hBean.getBz()!=null) {
			    	bForm.setBz(hBean.getBz().trim());
			    }
			    // flag is copied into the form as stored, while editsave writes 1 regardless of
			    // what the form carries.
			    bForm.setFlag(hBean.getFlag());
			    bForm.setPkWhdbH(hBean.getPkWhdbH());
			    bForm.setSbtzid(hBean.getSbsbtz().getSbtzid());
			    if (hBean.getSbsbtz().getTzcode()!=null) {
			    	bForm.setTzcode(hBean.getSbsbtz().getTzcode().trim());
			    }
			    if (hBean.getSbsbtz().getTzname()!=null) {
				    bForm.setTzname(hBean.getSbsbtz().getTzname().trim());
			    }			    
			    bForm.setTzggxh(hBean.getSbsbtz().getTzggxh());
			    bForm.setTzazdd(hBean.getSbsbtz().getTzazdd());
			    bForm.setDeptname(hBean.getSbsbtz().getBdDept().getDeName());
			    bForm.setTznc(hBean.getSbsbtz().getTznc());
			    request.setAttribute("from","edit");
		    	return mapping.findForward("edit");
			    
		    }
		    
		    /**
		     * Fills the detail form from the session row at the 1-based rowid (default 1) and
		     * stores rowid in the form, so saveeditb writes back to the same position. It reuses
		     * the "addb" view, with from set to edit. Dates are turned into strings with
		     * getParaValueDTOS, and saveeditb parses them back with getParaValueDate.
		     */
		    public ActionForward editb(ActionMapping mapping,
		            ActionForm form,
		            HttpServletRequest request,
		            HttpServletResponse response)
			 {
				    SbWhdbHForm bForm = (SbWhdbHForm)form;
				    getEvement(mapping,form,request,response,"0");
				    
				    Integer rowid = 1;
				    if (request.getParameter("rowid")!=null) {
				    	try {
				    		rowid = Integer.parseInt(request.getParameter("rowid"));
				    	}catch (NumberFormatException ex) {
				    		rowid = 1;
				    	}
				    }	
					    	HttpSession session = request.getSession();
					    	List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
					    	djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist");
					    	TempJydbB editbean = null;
					    	// Same bounds rule as deleb: the list needs at least rowid rows,
					    	// otherwise the not-found alert is sent and the form stays empty.
					    	if (djBlist != null && djBlist.size()>= rowid){
					    		editbean = djBlist.get(rowid-1);
					    	}
					    	if (editbean == null) {
						    	ServletUtil.alertClose(response,"未找到要修改的信息！" );
						    	return null;
					    	}
					    	if (editbean.getXmbz()!=null) {
					    		bForm.setXmbz(editbean.getXmbz().trim());;
					    	}
					    	if (editbean.getXmname()!=null) {
					    		bForm.setXmname(editbean.getXmname().trim());
					    	}
					    	bForm.setRowid(rowid);
					    	
					    	if (editbean.getXmdw()!=null) {
					    		bForm.setXmdw(editbean.getXmdw().trim());
					    	}
					    	bForm.setXmvalue(editbean.getXmvalue());
					    	bForm.setXmwc(editbean.getXmwc());
					    	bForm.setXmnextdate(dataConvert.getParaValueDTOS(editbean.getXmnextdate()));
					    	bForm.setXmprvdate(dataConvert.getParaValueDTOS(editbean.getXmprvdate()));
					    	bForm.setXmzq(editbean.getXmzq());
					    	bForm.setPkWhdbB(editbean.getPkJydbB());
					    	if (editbean.getXmjyff()!=null) {
					    		bForm.setXmjyff(editbean.getXmjyff().trim());
					    	}
					    	bForm.setXmjyfs(editbean.getXmjyfs());
				    		request.setAttribute("from","edit");
				    		return mapping.findForward("addb");
				    }				    
		    /**
		     * Overwrites, in place, the session row at the form's rowid with the posted fields.
		     * Because the list holds that same object, view_b shows the change without rebuilding
		     * anything. The form's pkWhdbB is copied into the row's pkJydbB, and a rowid beyond
		     * the list size gives the not-found alert.
		     */
		    public ActionForward saveeditb(ActionMapping mapping,
		            ActionForm form,
		            HttpServletRequest request,
		            HttpServletResponse response)
			 {
					    SbWhdbHForm bForm = (SbWhdbHForm)form;
					    Integer rowid = bForm.getRowid();    
				    	HttpSession session = request.getSession();
				    	List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
				    	djBlist = (ArrayList<TempJydbB>)session.getAttribute("djBlist");
				    	TempJydbB editbean = null;
				    	if (djBlist != null && djBlist.size()>= rowid){
				    		editbean = djBlist.get(rowid-1);
				    	}
				    	if (editbean == null) {
					    	ServletUtil.alertClose(response,"未找到要修改的备件！" );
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
				    	editbean.setPkJydbB(bForm.getPkWhdbB());
				    	editbean.setXmjyff(bForm.getXmjyff());
				    	editbean.setXmjyfs(bForm.getXmjyfs());
			    			session.setAttribute("djBlist",djBlist);
				    		ServletUtil.NoAlertCloseRefreshBot(response);
			    return null;
				    }	
	 
	 
				    

}
