/*
 * Serves the web requests for records made of a header (SbWxrsH) and its detail rows (SbWxrsB),
 * together with two further child sets that are read only for export. Every request enters through
 * execute, which reads the session user into a field and dispatches on the "method" parameter to
 * one handler. Each handler ends in one of three ways: it forwards to a named view, it writes an
 * XML string straight to the response and returns null, or it writes a close-and-refresh script
 * through ServletUtil. Detail rows are edited on a draft list kept in the session under "djBlist".
 * add, edit or view_b seed that list, addsaveb, saveeditb and deleb change it, and saveH writes it
 * to the database and then empties it. Listing and all three XML exports share getRecordH, which
 * builds an HQL filter from request parameters and fetches a page through SbWxrsHManager.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdCorpManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbWxdbBManager;
import com.velrorix.sbgl.business.SbWxrsBManager;
import com.velrorix.sbgl.business.SbWxrsHManager;
import com.velrorix.sbgl.entity.SbWxdbB;
import com.velrorix.sbgl.entity.SbWxrsB;
import com.velrorix.sbgl.entity.SbWxrsBj;
import com.velrorix.sbgl.entity.SbWxrsCl;
import com.velrorix.sbgl.entity.SbWxrsH;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.entity.TempJydbB;
import com.velrorix.sbgl.entity.TempJyrsB;
import com.velrorix.sbgl.struts.form.SbWxrsHForm;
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

/**
 * Struts creates one instance of this action and routes every request for it there, so the
 * instance fields below are shared by all callers.
 */
public class SbWxrsHAction  extends Action{


	/**
	 * Holds the session user id. execute sets it before each dispatch, and the handlers read it to
	 * look up the BdUser and to stamp saved headers.
	 */
	String userid = null;
	/**
	 * Not read by any method shown here.
	 */
	Integer ordercol = 0;
	/**
	 * Because this method is synchronized, only one request at a time runs a handler on this
	 * instance, so userid still holds the current caller's id while that handler reads it.
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		// Without a "userid" session attribute the request goes to the "unline" forward and no
		// handler runs.
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		} else {
			userid = session.getAttribute("userid").toString().trim();
		}
		// A missing "method" parameter means "list", which shows the paged header list.
		String sOper = "list";
		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}
		// Only zhtjdept uses corpid. An empty value there means the user's own corporation.
		String corpid = "";
		if (request.getParameter("corpid") != null) {
			try {
				corpid = request.getParameter("corpid").trim();
			} catch (NumberFormatException ex) {
				corpid = "";
			}
		} else {
			corpid = "";
		}

		// The chosen method is echoed to the request so the view can see which operation produced
		// it.
		request.setAttribute("method", sOper);

		// Each test compares the method against one exact name, so the order of these tests does
		// not change which handler runs. A null return from a handler means it has already written
		// the response itself.
		if (sOper.equals("into")) {
			return maininto(mapping, form, request, response);
		}
		if (sOper.equals("query")) {
			return query(mapping, form, request, response);
		}
		if (sOper.equals("gettzxml")) {
			return gettzxml(mapping, form, request, response);
		}

		if (sOper.equals("tjfx")) {
			return tjfx(mapping, form, request, response);
		}
		if (sOper.equals("wxjldetail")) {
			return wxjldetail(mapping, form, request, response);
		}
		// tjfxxml serves both "tjfxxml" and "tjfxhtml". The last argument alone decides whether
		// the result is written as XML or forwarded as HTML.
		if (sOper.equals("tjfxxml")) {
			return tjfxxml(mapping, form, request, response,"XML");
		}
		if (sOper.equals("tjfxhtml")) {
			return tjfxxml(mapping, form, request, response,"HTML");
		}
		if (sOper.equals("getclxml")) {
			return getclxml(mapping, form, request, response);
		}
		if (sOper.equals("getbjxml")) {
			return getbjxml(mapping, form, request, response);
		}

		if (sOper.equals("list")) {
			return view(mapping, form, request, response);
		}
		if (sOper.equals("listb")) {
			return view_b(mapping, form, request, response);
		}
		if (sOper.equals("add")) {
			return add(mapping, form, request, response);
		}
		if (sOper.equals("addb")) {
			return addb(mapping, form, request, response);
		}
		if (sOper.equals("save")) {
			return addsave(mapping, form, request, response);
		}
		if (sOper.equals("saveb")) {
			return addsaveb(mapping, form, request, response);
		}
		if (sOper.equals("saveeditb")) {
			return saveeditb(mapping, form, request, response);
		}
		if (sOper.equals("edit")) {
			return edit(mapping, form, request, response);
		}

		if (sOper.equals("editb")) {
			return editb(mapping, form, request, response);
		}
		if (sOper.equals("isused")) {
			return getIsused(mapping, form, request, response);
		}
		if (sOper.equals("editsave")) {
			return editsave(mapping, form, request, response);
		}
		
		if (sOper.equals("dele")) {
			return dele(mapping, form, request, response);
		}
		if (sOper.equals("deleb")) {
			return deleb(mapping, form, request, response);
		}
		if (sOper.equals("zhtjcorp")) {
			return zhtjcorp(mapping, form, request, response);
		}
		if (sOper.equals("zhtjdept")) {
			return zhtjdept(mapping, form, request, response,corpid);
		}
		if (sOper.equals("audit")) {
			return auditing(mapping, form, request, response);
		}
		if (sOper.equals("unaudit")) {
			return unauditing(mapping, form, request, response);
		}
		// Any method name not matched above falls back to the list view, the same as "list".
		return view(mapping, form, request, response);
	}

	/**
	 * Builds the detail page for one item, identified by the "sbtzid" request parameter. It loads
	 * the item's SbWxdbB rows, marks each row with an alert flag based on its next due date, and
	 * also loads the item's history of detail rows through SbWxrsBManager.
	 */
	public ActionForward wxjldetail(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// A missing or non-numeric sbtzid becomes 0 and is still passed to both managers.
		Integer sbtzid = 0;
		if (request.getParameter("sbtzid") != null) {
			try {
				sbtzid = Integer.parseInt(request.getParameter("sbtzid"));
			} catch (NumberFormatException ex) {
				sbtzid = 0;
			}
		} else {
			sbtzid = 0;
		}
		
		SbWxdbBManager dbBMga = (SbWxdbBManager) SpringHelper
		.getBean("sbWxdbBManager");
		List blist = dbBMga.getRecBySbtzID(sbtzid.toString());
		List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
		// Today's year and month are read once, before the loop, so every row is compared against
		// the same moment.
		Calendar calendar = Calendar.getInstance();
	    int currYear = calendar.get(Calendar.YEAR);
	    int currMonth = calendar.get(Calendar.MONTH) + 1;
		if (blist != null && blist.size()>0) {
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

				// Alert flag rule: 0 means no due date or not yet due, 1 means the due date has
				// passed, 2 means it falls later in the current month.
				djBbean.setAlertflag(0);
				
				// The overdue test runs first, so a date already past in the current month gets 1,
				// not 2. For example, on 15 March a due date of 10 March gets 1 and a due date of
				// 20 March gets 2.
				if (tempbean.getXmnextdate() != null && calendar.getTime().after(tempbean.getXmnextdate())) {
					djBbean.setAlertflag(1);
				}
				else if (tempbean.getXmnextdate() != null) {
					// Only the calendar year and month are compared here, so the day of the month
					// does not matter for flag 2.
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
		request.setAttribute("dbList", djBlist);
		
		
		
		// The history list comes from getSbWxDetail and is passed to the view without any
		// conversion.
		SbWxrsBManager rsBMga = (SbWxrsBManager) SpringHelper
		.getBean("sbWxrsBManager");
		List rslist = rsBMga.getSbWxDetail(sbtzid);
		
		request.setAttribute("rsList", rslist);
		
		return mapping.findForward("wxjldetail");
	}

	/**
	 * Shows summary figures per department for one corporation. Either the caller's corpid is
	 * used, or the user's own corporation if corpid is empty, and the period is taken from
	 * "seletime".
	 */
	public ActionForward zhtjdept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,String corpid) {
		String seletime = "0";

		BdUserManager userMga = (BdUserManager) SpringHelper
		.getBean("bdUserManager");
      BdUser userbean = userMga.findByID(userid);
      
	  // execute passes an empty string, never null, when the request has no corpid, so this test
	  // catches the missing case.
	  if (corpid.equals("")) {
		  corpid = userbean.getBdDept().getBdCorp().getCorpid();
	  }
		
		if (request.getParameter("seletime") != null) {
			seletime = request.getParameter("seletime").trim();
		}
		// Both the literal text "NULL" and an empty value count as "no period" and become "0".
		if (seletime.toUpperCase().equals("NULL")
				|| seletime.toUpperCase().equals("")) {
			seletime = "0";
		}
        Integer nyear = 0;
        Integer nmonth = 0;

        // seletime is read as four year digits followed by the month. For example, "202403" gives
        // nyear 2024 and nmonth 3. "0" leaves both at 0.
        if (seletime != null && !seletime.equals("0")) {
			nyear = Integer.parseInt(seletime.trim().substring(0, 4));
			nmonth = Integer.parseInt(seletime.trim().substring(4,
					seletime.trim().length()));
		} 
		SbWxrsHManager WxrsMga = (SbWxrsHManager) SpringHelper
				.getBean("sbWxrsHManager");
		
		// returntype defaults to "DJ" and goes to the manager unchanged. The view also receives it
		// so it can repeat the choice.
		String returntype = "DJ";
		if (request.getParameter("returntype") != null) {
			returntype = request.getParameter("returntype").trim();
		} 

		// The full BdUser is passed so the manager can apply the user's own scope to the summary.
		List tjList = WxrsMga
				.getTjhzListDept(corpid,nyear,nmonth,returntype,userbean);
		request.setAttribute("tjList", tjList);
		request.setAttribute("nyear", nyear);
		request.setAttribute("nmonth", nmonth);

		
		BdCorpManager corpMga = (BdCorpManager) SpringHelper
		.getBean("bdCorpManager");
		// The corporation name is looked up from corpid for the page title. The lookup assumes
		// corpid matches an existing corporation.
		String corpname = corpMga.findByID(corpid).getCoName();
		request.setAttribute("corpname", corpname);
		request.setAttribute("corpid", corpid);
		request.setAttribute("returntype", returntype);
		request.setAttribute("seletime", seletime);
		return mapping.findForward("zhtjdept");
	}
	
	/**
	 * Shows the summary across corporations. When the user can operate on only one corporation, it
	 * goes straight to that corporation's department summary instead.
	 */
	public ActionForward zhtjcorp(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String seletime = "0";

		BdUserManager userMga = (BdUserManager) SpringHelper
		.getBean("bdUserManager");
        BdUser userbean = userMga.findByID(userid);
		// This is the same call getEvement makes with fcbz "1", so it returns the corporations the
		// user may operate on.
		List corpList = userMga.getOprCorpList(userbean, Short.valueOf((short) 80),
				"1");
        // With zero or one corporation there is nothing to compare, so the department view for the
        // user's own corporation is returned. Its forward is "zhtjdept", not "zhtjcorp".
        if (corpList.size() < 2) {
			return zhtjdept(mapping, form, request, response,userbean.getBdDept().getBdCorp().getCorpid() );
		}
		SbWxrsHManager WxrsMga = (SbWxrsHManager) SpringHelper
		.getBean("sbWxrsHManager");
		
		if (request.getParameter("seletime") != null) {
			seletime = request.getParameter("seletime").trim();
		}
		// The period is normalised the same way as in zhtjdept: "NULL" or empty becomes "0".
		if (seletime.toUpperCase().equals("NULL")
				|| seletime.toUpperCase().equals("")) {
			seletime = "0";
		}
		String returntype = "DJ";
		if (request.getParameter("returntype") != null) {
			returntype = request.getParameter("returntype").trim();
		} 
        Integer nyear = 0;
        Integer nmonth = 0;

        // The split works as in zhtjdept, so "202312" gives nyear 2023 and nmonth 12.
        if (seletime != null && !seletime.equals("0")) {
			nyear = Integer.parseInt(seletime.trim().substring(0, 4));
			nmonth = Integer.parseInt(seletime.trim().substring(4,
					seletime.trim().length()));
		} 

		List tjList = WxrsMga
				.getTjhzListCorp(nyear,nmonth,returntype,userbean);
		request.setAttribute("tjList", tjList);
		request.setAttribute("nyear", nyear);
		request.setAttribute("nmonth", nmonth);
		request.setAttribute("returntype", returntype);
		request.setAttribute("seletime", seletime);
		return mapping.findForward("zhtjcorp");
	}
	
	
	   /**
	    * Produces a statistics table that SbWxrsHManager builds as a single string. In "XML" mode
	    * the string is written straight to the response; in any other mode it is forwarded to the
	    * "outtable" view as HTML.
	    */
	   public ActionForward tjfxxml(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response, String sOutType) {

			String corpid = "";
			if (request.getParameter("corpid") != null) {
				try {
					corpid = request.getParameter("corpid").trim();
				} catch (NumberFormatException ex) {
					corpid = "";
				}
			} else {
				corpid = "";
			}
			String deptid = "";
			if (request.getParameter("deptid") != null) {
				try {
					deptid = request.getParameter("deptid").trim();
				} catch (NumberFormatException ex) {
					deptid = "";
				}
			} else {
				deptid = "";
			}
			 
			 
			// tjfxflag is 0 when the parameter is absent but 1 when it is present and not a
			// number.
			Integer tjfxflag = 0;
			if (request.getParameter("tjfxflag") != null) {
				try {
					tjfxflag = Integer.parseInt(request.getParameter("tjfxflag"));
				} catch (NumberFormatException ex) {
					tjfxflag = 1;
				}
			} else {
				tjfxflag = 0;
			}

			String strtime = "0";
			if (request.getParameter("seletime") != null) {
				try {
					strtime = request.getParameter("seletime").trim();
				} catch (NumberFormatException ex) {
					strtime = "0";
				}
			} else {
				strtime = "0";
			}
			// As elsewhere, the text "NULL" or an empty period becomes "0" before it reaches the
			// manager.
			if (strtime.toUpperCase().equals("NULL")
					|| strtime.toUpperCase().equals("")) {
				strtime = "0";
			}

			BdUserManager bdUserManager = (BdUserManager) SpringHelper
					.getBean("bdUserManager");
			BdUser userbean = bdUserManager.findByID(userid);

			
			SbWxrsHManager rsHMga = (SbWxrsHManager) SpringHelper
					.getBean("sbWxrsHManager");
			// corpid and deptid may be empty strings, and the manager receives them in that form.
			String outxml = rsHMga.getTjfxXML(corpid,deptid,strtime,tjfxflag,userbean,sOutType);
			
			// The character encoding is set before getWriter is called, because an encoding set
			// afterwards would not apply to that writer.
			if (sOutType.equals("XML")) {  
				response.setCharacterEncoding("GBK");
				response.setContentType("text/xml");
				try {
					response.getWriter().write(outxml);
				} catch (IOException e) {
				}

				// Returning null tells Struts the response is already complete, so no forward
				// follows.
				return null;
			} 
			else {
				// fixRows is 2 and is handed to the "outtable" view together with the markup.
				request.setAttribute("outHtml", outxml);
				request.setAttribute("fixRows",2);
				return mapping.findForward("outtable");
			}

		}		
	   
	/**
	 * Answers an existence check for an item through getSbtzidExist and returns the numeric result
	 * in a small XML document.
	 */
	public ActionForward getIsused(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		SbWxrsHManager hMga = (SbWxrsHManager) SpringHelper
		.getBean("sbWxrsHManager");

		// Defaults are "add" for from, "0" for sbtzid and "0" for pkWxrsH when a parameter is
		// missing. The manager receives all three as strings.
		String from = "add";
		
		if (request.getParameter("from") != null) {
			from = request.getParameter("from").trim();
		} 
		String sbtzid = "0";
		if (request.getParameter("sbtzid") != null) {
			sbtzid = request.getParameter("sbtzid").trim();
		}
		String pkWxrsH = "0";
		if (request.getParameter("pkWxrsH") != null) {
			pkWxrsH = request.getParameter("pkWxrsH").trim();
		} 
		Integer flag = hMga.getSbtzidExist(from, sbtzid, pkWxrsH);
		 // For a result of 1 the body is "<Workbook><flag>1</flag></Workbook>".
		 String outxml = "<Workbook><flag>";
		 outxml = outxml  + flag.toString().trim()+"</flag>";
		 outxml = outxml + "</Workbook>";
		  response.setCharacterEncoding("GBK");
		  response.setContentType("text/xml");
		  try {
	   			response.getWriter().write(outxml);
	   		} catch (IOException e) {  	
	   		}
	   		return null;	
	}

	/**
	 * Prepares the department and corporation lists with fcbz "1", then forwards to the entry
	 * page. query and tjfx below do the same for their own views.
	 */
	public ActionForward maininto(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		getEvement(mapping, form, request, response, "1");
		return mapping.findForward("into");
	}

	public ActionForward query(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		getEvement(mapping, form, request, response, "1");
		return mapping.findForward("query");
	}


	public ActionForward tjfx(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		getEvement(mapping, form, request, response, "1");
		return mapping.findForward("tjfx");
	}



	/**
	 * Opens a new record. It puts a fresh empty draft list into the session so that row edits made
	 * before the first save start from nothing.
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		getEvement(mapping, form, request, response, "0");
		HttpSession session = request.getSession();
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		session.setAttribute("djBlist", djBlist);
		request.setAttribute("from", "add");
		return mapping.findForward("add");
	}

	/**
	 * Opens the row-entry page. It loads the SbWxdbB items of the chosen sbtzid so the user can
	 * pick one, and an empty sbtzid is treated as "0".
	 */
	public ActionForward addb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		String sbtzid = "0";
		if (request.getParameter("sbtzid") != null) {
			sbtzid = request.getParameter("sbtzid");
		}
		if (sbtzid.equals("")) {
			sbtzid = "0";
		}
		
		SbWxdbBManager dbMga = (SbWxdbBManager) SpringHelper
		.getBean("sbWxdbBManager");
		List dbxmList = dbMga.getRecBySbtzID(sbtzid);
		request.setAttribute("dbxmList", dbxmList);
		
		getEvement(mapping, form, request, response, "0");
		request.setAttribute("from", "add");
		return mapping.findForward("addb");
	}

	/**
	 * Stores "deptList" and "corpList" in the request for the user looked up from the userid
	 * field. fcbz is passed through to both manager calls unchanged.
	 */
	public void getEvement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			String fcbz) {

		BdUserManager bdUserManager = (BdUserManager) SpringHelper
				.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(userid);
		// The department list is limited to the user's own corporation, reached through the user's
		// department.
		List deptlist =  bdUserManager.getOprDeptList(userbean,userbean.getBdDept().getBdCorp().getCorpid(),Short.valueOf((short) 80),fcbz);		
		request.setAttribute("deptList", deptlist);
	
		
		List corplist = bdUserManager.getOprCorpList(userbean,Short.valueOf((short) 80),fcbz);		
		request.setAttribute("corpList", corplist);
		
	}

	/**
	 * Exports the filtered headers and their SbWxrsB rows as XML with one cell element per detail
	 * row. It uses the same filters as the list view.
	 */
	public ActionForward gettzxml(ActionMapping mapping, ActionForm form,	HttpServletRequest request, HttpServletResponse response) {
		int pageSize = 50000;
		String funcname = "";
		if (request.getParameter("from") != null) {
			try {
				funcname = request.getParameter("from").trim();
			} catch (NumberFormatException ex) {
				funcname = "";
			}
		} else {
			funcname = "";
		}
		// A page size of 50000 makes one request return nearly all matches. pageCurrent is still
		// read from the request inside getRecordH.
		List djHlist = getRecordH(request, pageSize,0);

		Integer nrows = 0;
		
		String outxml = "";
		// Encoding and content type are set before any writer is obtained, as in tjfxxml.
		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");

		if (djHlist!=null && djHlist.size()>0) {
			Iterator it_h = djHlist.iterator();
			while (it_h.hasNext()) {
				SbWxrsH hbean = (SbWxrsH) it_h.next();
				// A header with no detail rows produces no cell at all, so it does not appear in
				// the export.
				Set list_b = hbean.getSbWxrsBs();
				if (list_b!=null && list_b.size()>0) {
					
					Iterator it_b = list_b.iterator();
					// i counts the detail rows within one header. Header attributes are filled
					// only when i is 0, so the first row of each group carries them and later rows
					// leave them empty. For example, a header with three rows gives one full cell
					// and two cells with only item columns.
					int i = 0;
					while (it_b.hasNext()) {
						SbWxrsB bbean = (SbWxrsB) it_b.next();

						// Each attribute value is wrapped in single quotes. Text values pass
						// through ResponseUtils.filter, which escapes markup characters.
						String cellstr = "<cell rsnum=";
						cellstr = cellstr + "'";
						if (hbean.getRsnum() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getRsnum().trim());
						}
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " rsdate=";
						cellstr = cellstr + "'";
						if (i == 0) {
							cellstr = cellstr + dataConvert.getParaValueDTOS(hbean.getRsdate());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " rsenddate=";
						cellstr = cellstr + "'";
						if (i == 0) {
							cellstr = cellstr + dataConvert.getParaValueDTOS(hbean.getRsEnddate());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " rswxlx=";
						cellstr = cellstr + "'";
						if (i == 0) {
							// Codes 1, 2 and 3 each map to a fixed label. Any other code leaves
							// the attribute empty.
							if (hbean.getRsWxlx().equals(1)) {
								cellstr = cellstr + "大修"; 
							}
							if (hbean.getRsWxlx().equals(2)) {
								cellstr = cellstr + "中修"; 
							}
							if (hbean.getRsWxlx().equals(3)) {
								cellstr = cellstr + "小修"; 
							}
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " tzcode=";
						cellstr = cellstr + "'";
						// This line and the ones after it read through getSbsbtz(), so every
						// header is expected to have an item attached.
						if (hbean.getSbsbtz().getTzcode() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTzcode().trim());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " tznc=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getTznc() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTznc().trim());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " tzname=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getTzname() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTzname().trim());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " tzggxh=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getTzggxh() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTzggxh().trim());
						}
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " dename=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getBdDept().getDeName()!= null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getSbsbtz().getBdDept().getDeName().trim());
						}
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " jcdw=";
						cellstr = cellstr + "'";
						if (hbean.getJcdw()!= null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getJcdw().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jcry=";
						cellstr = cellstr + "'";
	 					if (hbean.getJcry()!= null && i == 0) {
							cellstr = cellstr
									+ResponseUtils.filter(hbean.getJcry().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jcfy=";
						cellstr = cellstr + "'";
	 					// jcfy is appended as it is, without filtering, because it is not a text
	 					// field.
	 					if (i == 0) {
							cellstr = cellstr
									+hbean.getJcfy();
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jcjlflag=";
						cellstr = cellstr + "'";
	 					// A jcjlflag of 1 gives the first label. Every other value, including 0,
	 					// gives the second label.
	 					if (i == 0) {
							if (hbean.getJcjlflag().equals(1)) {
								cellstr = cellstr
								+"合格"; 
							}
							else {
								cellstr = cellstr
								+"不合格";
							}
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jcjlnote=";
						cellstr = cellstr + "'";
	 					if (hbean.getJcjlnote()!= null && i == 0) {
							cellstr = cellstr
									+ResponseUtils.filter(hbean.getJcjlnote().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jddj=";
						cellstr = cellstr + "'";
	 					if (hbean.getJddj()!= null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getJddj().trim());
						}
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " bz=";
						cellstr = cellstr + "'";
	 					if (hbean.getBz()!= null && i == 0 ) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getBz().trim());
						}
						cellstr = cellstr + "'"; 
						
						cellstr = cellstr + " xmname=";
						cellstr = cellstr + "'";
	 					// The columns from here on come from the detail row and are written for
	 					// every row, not only the first.
	 					if (bbean.getXmname()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getXmname().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " xmdw=";
						cellstr = cellstr + "'";
	 					if (bbean.getXmdw()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getXmdw().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " xmvalue=";
						cellstr = cellstr + "'";
						// Numeric item values are appended by plain string concatenation.
						cellstr = cellstr
								+ bbean.getXmvalue();
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " xmwc=";
						cellstr = cellstr + "'";
						cellstr = cellstr
								+ bbean.getXmwc();
						cellstr = cellstr + "'";
						cellstr = cellstr + " xmclvalue=";
						cellstr = cellstr + "'";
						cellstr = cellstr
								+ bbean.getXmclvalue();
						cellstr = cellstr + "'";   

						cellstr = cellstr + " xmjyff=";
						cellstr = cellstr + "'";
						if (bbean.getXmjyff() != null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getXmjyff().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " xmjyfs=";
						cellstr = cellstr + "'";
	 					// xmjyfs uses the same three-code label mapping as rswxlx, and a null
	 					// value leaves the attribute empty.
	 					if (bbean.getXmjyfs() != null ) {
							if (bbean.getXmjyfs().equals(1)) {
								cellstr = cellstr + "大修"; 
							}
							if (bbean.getXmjyfs().equals(2)) {
								cellstr = cellstr + "中修"; 
							}
							if (bbean.getXmjyfs().equals(3)) {
								cellstr = cellstr + "小修"; 
							}
						}
						else {
							cellstr = cellstr + "";
						}
						cellstr = cellstr + "'";

						cellstr = cellstr + " xmbz=";
						cellstr = cellstr + "'";
	 					if (bbean.getXmbz()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getXmbz().trim());
						}
						cellstr = cellstr + "' ";
						cellstr = cellstr + "></cell>";
						// nrows counts every cell emitted across all headers, and it becomes the
						// recordrows value.
						i = i + 1;
						nrows = nrows + 1;						
						outxml = outxml + cellstr;	
						
						
						
					}
				}
			}
		}

     // The wrapper is added after the loop because the row count is only known then. For example,
     // three cells give "<Workbook><recordrows>3</recordrows><Table>…</Table></Workbook>".
     outxml =  "<Workbook><recordrows>" + nrows + "</recordrows><Table>" + outxml; 
	 outxml = outxml + "</Table></Workbook>";

		try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
		}

		return null;
	}

	/**
	 * Shows one page of headers, 500 per page, using the filters in getRecordH. The "from" value
	 * is echoed back for the view.
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		int pageSize = 500;
		String funcname = "";
		if (request.getParameter("from") != null) {
			try {
				funcname = request.getParameter("from").trim();
			} catch (NumberFormatException ex) {
				funcname = "";
			}
		} else {
			funcname = "";
		}
		
		List djHlist = getRecordH(request, pageSize,0);
		request.setAttribute("djHList", djHlist);
		request.setAttribute("from", funcname);
		return mapping.findForward("list");
	}

	/**
	 * Builds the HQL condition from request parameters and returns one page of headers. As a side
	 * effect it stores the PageObject in the request. tjflag is accepted but not used.
	 */
	private List getRecordH(HttpServletRequest request, int pageSize,int tjflag) {
		PageObject pageObject = new PageObject();
		Integer pagecurrnt;
		// A missing or non-numeric pageCurrent falls back to page 1.
		if (request.getParameter("pageCurrent") != null) {
			try {
				pagecurrnt = Integer
						.parseInt(request.getParameter("pageCurrent"));
			} catch (NumberFormatException ex) {
				pagecurrnt = 1;
			}
		} else {
			pagecurrnt = 1;
		}
		String tzcode = "";
		if (request.getParameter("tzcode") != null) {
			// The search texts are put through dataConvert.getParaValueStr before they are used in
			// the query.
			tzcode = dataConvert.getParaValueStr(request.getParameter("tzcode").trim());
		}
		String rsnum = "";
		if (request.getParameter("rsnum") != null) {
			rsnum = dataConvert.getParaValueStr(request.getParameter("rsnum").trim());
		}
		
		  // For flag and rswxlx, a value of 0 means "do not filter". A missing or non-numeric
		  // value also becomes 0.
		  Integer flag = 0;
		  if (request.getParameter("flag") != null) {
			  try {
				  flag = Integer.parseInt(request.getParameter("flag"));
			  } catch (NumberFormatException ex) {
				  flag = 0;
			  }
		  } else {
			  flag = 0;
		  } 
		  Integer rswxlx = 0;
		  if (request.getParameter("rswxlx") != null) {
			  try {
				  rswxlx = Integer.parseInt(request.getParameter("rswxlx"));
			  } catch (NumberFormatException ex) {
				  rswxlx = 0;
			  }
		  } else {
			  rswxlx = 0;
		  } 
		  
		  String strtime = "0";
		  if (request.getParameter("seletime") != null) {
			  try {
				  strtime = request.getParameter("seletime").trim();
			  } catch (NumberFormatException ex) {
				  strtime = "0";
			  }
		  } else {
			  strtime = "0";
		  }
		  // A period of "NULL" or an empty string becomes "0" here. Unlike the other handlers, the
		  // empty check does not upper-case the value first.
		  if (strtime.toUpperCase().equals("NULL")
				  || strtime.equals("")) {
			  strtime = "0";
		  }
		  
		  
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);

		BdUserManager bdUserMga = (BdUserManager) SpringHelper
				.getBean("bdUserManager");
		BdUser userbean = bdUserMga.findByID(userid);
		

		SbWxrsHManager djHMga = (SbWxrsHManager) SpringHelper
				.getBean("sbWxrsHManager");
		List djlist = null;
		String getSbtzHQL; 
		 
		// ServletUtil supplies the condition on the item, reached through the path f.sbsbtz, and
		// it is built from the same request.
		getSbtzHQL = ServletUtil.getQuerySbtzHQL(request,"f.sbsbtz");
		// Starting from "1=1" lets every later clause begin with " and " whether or not a flag
		// filter was added.
		String hql_flag = "1=1";
		if (!flag.equals(0)) {
			hql_flag = "f.flag=" + flag.toString();
		}  
		
		if (!rswxlx.equals(0)) {
			hql_flag = hql_flag + " and f.rsWxlx=" + rswxlx.toString(); 
		}    
		
		// The tzcode text matches either the item's code or its name as a substring.
		if (!tzcode.equals("")) {
			hql_flag = hql_flag + " and (f.sbsbtz.tzcode like '%"	+ quoteHqlText(tzcode) + "%' "
			+ " or f.sbsbtz.tzname like '%"	+ quoteHqlText(tzcode) + "%')";
		}

		if (!rsnum.equals("")) {
			hql_flag = hql_flag + " and f.rsnum like '%"	+ quoteHqlText(rsnum) + "%' ";
		}

		// The year is always applied, and the month is applied only when it is not "00". For
		// example, "202403" adds year(f.rsdate)=2024 and month(f.rsdate)=3, while "202400" filters
		// by year alone. Both parts go through Integer.parseInt, so only numbers are placed in the
		// HQL.
		if (strtime != null && !strtime.equals("0")) {
			String syear = strtime.trim().substring(0, 4);
			String smonth = strtime.trim().substring(4, strtime.trim().length());
			// year and month go into the HQL as numbers only
			hql_flag = "(" + hql_flag + ")" + " and year(f.rsdate)="+Integer.parseInt(syear);
			if (!smonth.equals("00")) {
				hql_flag = "(" + hql_flag + ")" + " and  month(f.rsdate)="+Integer.parseInt(smonth); 
			}
		}
		// For example, with flag=1 and no other filters the result is "f.flag=1 and (<item
		// clause>) and f.sbsbtz.bdzttype.zttypeid<>4".
		getSbtzHQL= hql_flag + " and (" + getSbtzHQL + ") and f.sbsbtz.bdzttype.zttypeid<>4";
		// The BdUser is passed along with the HQL, and the PageObject is passed to the same call.
		djlist = djHMga.getRecByKey(getSbtzHQL, pageObject,userbean);
		request.setAttribute("pageObject", pageObject);
		return djlist;
	}

	/**
	 * Doubles each single quote so the value stays inside the quoted HQL literal. For example, a'b
	 * becomes a''b.
	 */
	private static String quoteHqlText(String value) {
		return value.replace("'", "''");
	}

	/**
	 * Shows the detail rows. With a "djhid" it loads the stored rows into TempJyrsB beans; without
	 * one it shows the session draft. Either way, the list shown becomes the session draft.
	 */
	public ActionForward view_b(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		PageObject pageObject = new PageObject();
		int pageSize = 5000;
		Integer pagecurrnt = 1;
		String funcname = "";
		if (request.getParameter("from") != null) {
			try {
				funcname = request.getParameter("from").trim();
			} catch (NumberFormatException ex) {
				funcname = "";
			}
		} else {
			funcname = "";
		}
		String djHid;
		if (request.getParameter("djhid") != null) {
			try {
				djHid = request.getParameter("djhid");
			} catch (NumberFormatException ex) {
				djHid = "";
			}
		} else {
			djHid = "";
		}
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);

		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		// Each copied row keeps both keys: pkJydbB points to the linked SbWxdbB item and pkJyrsB
		// to the stored row.
		if (!djHid.equals("")) {
			SbWxrsBManager djBMga = (SbWxrsBManager) SpringHelper
					.getBean("sbWxrsBManager");
			List blist = djBMga.getRecByHID(djHid);
			
			if (blist != null && blist.size()>0) {
				Iterator it = blist.iterator();
				while (it.hasNext()) {
					SbWxrsB tempbean = (SbWxrsB) it.next();
					TempJyrsB djBbean = new TempJyrsB();
					djBbean.setXmbz(tempbean.getXmbz());
					djBbean.setXmdw(tempbean.getXmdw());
					djBbean.setXmname(tempbean.getXmname());
					djBbean.setTs(tempbean.getTs());
					djBbean.setXmvalue(tempbean.getXmvalue());
					djBbean.setXmclvalue(tempbean.getXmclvalue());
					djBbean.setXmwc(tempbean.getXmwc());
					djBbean.setXmjyff(tempbean.getXmjyff());
					djBbean.setXmjyfs(tempbean.getXmjyfs());
					djBbean.setPkJydbB(tempbean.getPkWxdbB());
					djBbean.setPkJyrsB(tempbean.getPkWxrsB());
					djBbean.setXmprvdate(tempbean.getXmprvdate());
					djBlist.add(djBbean);
				}
				}
		} else {
			// Without djhid the draft built up during add or edit is displayed as it is.
			HttpSession session = request.getSession();
			djBlist = (ArrayList) session.getAttribute("djBlist");
		}
		
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("djBlist", djBlist);
		// The draft is replaced by the list just shown, so later row numbers in editb, saveeditb
		// and deleb refer to this list.
		HttpSession session = request.getSession();
		session.setAttribute("djBlist", djBlist);
		request.setAttribute("from", funcname);
		return mapping.findForward("listb");
	} 

	/**
	 * Saves an existing header. It clears that header's stored detail rows, then calls saveH,
	 * which writes the header and re-inserts every row from the session draft.
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbWxrsHForm bForm = (SbWxrsHForm) form;
		SbWxrsHManager hMga = (SbWxrsHManager) SpringHelper
				.getBean("sbWxrsHManager");
		SbWxrsBManager bMga = (SbWxrsBManager) SpringHelper
		.getBean("sbWxrsBManager");
		
		SbWxrsH hBean = null;
		// A form without pkWxrsH, or a key that finds no header, leads to an alert and nothing is
		// saved.
		if (bForm.getPkWxrsH() != null) {
			hBean = hMga.findById(bForm.getPkWxrsH().trim());
		}

		if (hBean == null) {
			ServletUtil.alertClose(response, "保存时异常!");
			return null;
		}
	
		// Old rows are deleted before saveH runs. saveH gives every draft row a new ID, so without
		// this step the old rows would stay alongside the new ones.
		bMga.deleteRecByHID(bForm.getPkWxrsH().trim());
		
		saveH(mapping, form, request, response, hBean, "edit");
		return null;
	}

	/**
	 * Creates a header with a new ID from IdFactory and hands it to saveH, which fills it and
	 * saves it together with the draft rows.
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String djHID = "";
		djHID = IdFactory.getID("WxRS");
		SbWxrsH hBean = new SbWxrsH();
		hBean.setPkWxrsH(djHID);
		saveH(mapping, form, request, response, hBean, "add");
		return null;
	}

	/**
	 * Shared by add and edit. It copies the form into the header, saves the header, then saves one
	 * SbWxrsB per draft row and moves the due dates of the linked SbWxdbB items forward. The flag
	 * argument is not read.
	 */
	private void saveH(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			SbWxrsH hBean, String flag) {
		SbWxrsHForm bForm = (SbWxrsHForm) form;
		SbWxdbBManager dbbMga = (SbWxdbBManager) SpringHelper
		.getBean("sbWxdbBManager");
		SbWxrsHManager hMga = (SbWxrsHManager) SpringHelper
				.getBean("sbWxrsHManager");
		SbWxrsBManager bMga = (SbWxrsBManager) SpringHelper
		.getBean("sbWxrsBManager");
		// The user and the item are set as new objects that carry only their IDs, and they serve
		// as references for the save.
		BdUser userbean = new BdUser();
		userbean.setUserid(userid);

		Sbsbtz sbtzbean = new Sbsbtz();
		
		sbtzbean.setSbtzid(bForm.getSbtzid()); 

		hBean.setBdUser(userbean);
		hBean.setBz(bForm.getBz()); 
		hBean.setSbsbtz(sbtzbean);
		// The start date is parsed once more into rsdate because the row loop compares each item's
		// previous date against it.
		Date rsdate = dataConvert.getParaValueDate(bForm.getRsdate());
		hBean.setRsdate(dataConvert.getParaValueDate(bForm.getRsdate()));
		hBean.setRsEnddate(dataConvert.getParaValueDate(bForm.getRsEnddate()));
		hBean.setRsWxlx(bForm.getRsWxlx());  
		hBean.setRsnum(bForm.getRsnum()); 
		hBean.setCtvalue(bForm.getCtvalue()); 
		hBean.setTvalue(bForm.getTvalue()); 
		hBean.setJddj(bForm.getJddj());  
		hBean.setJcdw(bForm.getJcdw());  
		hBean.setJcry(bForm.getJcry());  
		hBean.setJcjlflag(bForm.getJcjlflag());   
		hBean.setJcjlnote(bForm.getJcjlnote()); 
		hBean.setJcfy(bForm.getJcfy());
		
		
		// One timestamp is shared by the header and all its rows, so they carry the same ts.
		Date ts = new Date();
		ts.setTime(System.currentTimeMillis());
		hBean.setTs(ts);
		// Every save sets flag to 1, so saving a header that auditing had set to 9 puts it back to
		// 1.
		hBean.setFlag(1);
		// The header is saved before the rows, because each row is linked to it through
		// setSbWxrsH.
		hMga.update(hBean);
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		HttpSession session = request.getSession();
		djBlist = (ArrayList) session.getAttribute("djBlist");
		Integer nrow = 1;
		// An empty or missing draft saves only the header.
		if (djBlist != null && djBlist.size() > 0) {
			
			Iterator it = djBlist.iterator();
			while (it.hasNext()) {
				TempJyrsB tempbean = (TempJyrsB) it.next();
				
				SbWxrsB bBean = new SbWxrsB();
				bBean.setSbWxrsH(hBean);
				Date xmprvdate = null;
				String pkWxdbB = "";
				if (tempbean.getPkJydbB() != null) {
					pkWxdbB = tempbean.getPkJydbB().trim();
				}
				if (!pkWxdbB.equals("")) {
					SbWxdbB Wxdbbean = dbbMga.findById(pkWxdbB);
					if (Wxdbbean != null) {
						xmprvdate =	Wxdbbean.getXmprvdate();
						// The item's dates move only when this record's start date is later than
						// the stored previous date, or when there is no previous date. An older
						// record therefore never pulls the dates back.
						if (rsdate != null && (xmprvdate == null || rsdate.after(xmprvdate))) {
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(rsdate);
							// The day is raised by the item's cycle xmzq, and the calendar rolls
							// it into later months as needed. For example, 25 March plus 10 gives
							// 35 March, which becomes 4 April.
							calendar.set(Calendar.DATE,calendar.get(Calendar.DATE)+Wxdbbean.getXmzq());
							Wxdbbean.setXmprvdate(rsdate);
							Wxdbbean.setXmnextdate(calendar.getTime());
							dbbMga.update(Wxdbbean);
						}
					}
				}			
				
				String djBID = "";
				// Every saved row gets a new ID, even one that came from the database; the pkJyrsB
				// held in the draft is not used here.
				djBID = IdFactory.getID("WxRS");
				bBean.setPkWxrsB(djBID);
				bBean.setXmbz(tempbean.getXmbz());
				bBean.setXmdw(tempbean.getXmdw());
				bBean.setXmname(tempbean.getXmname());
				bBean.setXmvalue(tempbean.getXmvalue());
				bBean.setXmclvalue(tempbean.getXmclvalue());
				bBean.setXmwc(tempbean.getXmwc());
				bBean.setPkWxdbB(tempbean.getPkJydbB());

				bBean.setXmjyff(tempbean.getXmjyff()); 
				bBean.setXmjyfs(tempbean.getXmjyfs()); 
	
				bBean.setTs(ts);
				bMga.update(bBean);
				nrow = nrow + 1;
			}
		}
		 
		// After saving, the session draft becomes an empty list so the next add starts clean.
		List<TempJyrsB> list2 = new ArrayList<TempJyrsB>();
		session.setAttribute("djBlist", list2);
		ServletUtil.alertCloseRefreshParentRight(response, "保存成功!");
	}

	/**
	 * Appends one row built from the form to the session draft without touching the database. It
	 * expects add, edit or view_b to have put a list in the session first.
	 */
	public ActionForward addsaveb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		SbWxrsHForm bForm = (SbWxrsHForm) form;
		TempJyrsB bBean = new TempJyrsB();
		bBean.setXmbz(bForm.getXmbz());
		bBean.setXmdw(bForm.getXmdw());
		bBean.setXmname(bForm.getXmname());
		bBean.setXmvalue(bForm.getXmvalue());
		bBean.setXmwc(bForm.getXmwc());
		bBean.setXmclvalue(bForm.getXmclvalue());

		bBean.setXmjyff(bForm.getXmjyff()); 
		bBean.setXmjyfs(bForm.getXmjyfs()); 
		
		// pkWxdbB links the row to a SbWxdbB item, so saveH can later move that item's due dates.
		bBean.setPkJydbB(bForm.getPkWxdbB());
		
		HttpSession session = request.getSession();
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		djBlist = (ArrayList) session.getAttribute("djBlist");

		djBlist.add(bBean);
		session.setAttribute("djBlist", djBlist);
		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
	}

	/**
	 * Sets the header named by "djhid" to flag 9. A missing header only produces an alert.
	 */
	public ActionForward auditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if (request.getParameter("djhid") != null) {
			sid = request.getParameter("djhid");
		} else {
			sid = "";
		}
		SbWxrsHManager hMga = (SbWxrsHManager) SpringHelper
				.getBean("sbWxrsHManager");
		SbWxrsH hbean = hMga.findById(sid);
		if (hbean == null) {
			ServletUtil.alertClose(response, "审核时异常，未找到要审核的单据!");
			return null;
		}
		hbean.setFlag(9); 
		hMga.update(hbean);
		ServletUtil.alertCloseRefreshParentRight(response, "审核成功!");
		return null;
	}

	/**
	 * Resets the header's flag to 1, the same value saveH writes on every save.
	 */
	public ActionForward unauditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if (request.getParameter("djhid") != null) {
			sid = request.getParameter("djhid");
		} else {
			sid = "";
		}
		SbWxrsHManager hMga = (SbWxrsHManager) SpringHelper
				.getBean("sbWxrsHManager");
		SbWxrsH hbean = hMga.findById(sid);
		if (hbean == null) {
			ServletUtil.alertClose(response, "弃审时异常，未找到要弃审的单据!");
			return null;
		}
		hbean.setFlag(1);  
		hMga.update(hbean);
		ServletUtil.alertCloseRefreshParentRight(response, "弃审成功!");
		return null;
	}
	 
	/**
	 * Removes one row from the session draft. rowid counts from 1, and a missing or non-numeric
	 * rowid means the first row.
	 */
	public ActionForward deleb (ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		 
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
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		djBlist = (ArrayList) session.getAttribute("djBlist");
		TempJyrsB delebean = null; 
		// For example, rowid 3 needs at least three rows and picks index 2.
		if (djBlist != null && djBlist.size() >= rowid) {
			delebean = djBlist.get(rowid - 1);
		}
		if (delebean == null) {
			ServletUtil.alertClose(response, "删除时异常！");
			return null;
		}
		// The row is removed by object rather than by index, and the list is stored back under the
		// same name.
		djBlist.remove(delebean);
		
		session.setAttribute("djBlist", djBlist);
		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;

	}
	/**
	 * Deletes a header and all its detail rows. Any exception from either step is reported in an
	 * alert that includes its message.
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if (request.getParameter("djhid") != null) {
			sid = request.getParameter("djhid");
		} else {
			sid = "";
		}

		SbWxrsHManager hMga = (SbWxrsHManager) SpringHelper
		.getBean("sbWxrsHManager");
		SbWxrsBManager bMga = (SbWxrsBManager) SpringHelper
		.getBean("sbWxrsBManager");
		// remove takes a list of keys, so the single id is wrapped in a one-element list.
		List<String> li = new ArrayList<String>(1);
		li.add(new String(sid));		
		try {
			// Detail rows are deleted first, because they point to their header through
			// setSbWxrsH.
			bMga.deleteRecByHID(sid);
			hMga.remove(li); 
		} catch (Exception e) {
			ServletUtil.alertClose(response, "删除失败,原因："+e.getMessage());
			return null;
		}
		
		ServletUtil.alertCloseRefreshParentRight(response, "删除成功!");
		return null;
	}
	  
	 
	
	/**
	 * Opens a header for editing. It fills the form from the stored header and its item, and loads
	 * the stored rows into the session draft that saveH will write back.
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		getEvement(mapping, form, request, response, "0");
		String sid = "";
		if (request.getParameter("djhid") != null) {
			sid = request.getParameter("djhid");
		} else {
			sid = "";
		}
		SbWxrsHManager hMga = (SbWxrsHManager) SpringHelper
				.getBean("sbWxrsHManager");
		// An unknown or empty djhid ends with an alert, and the form is not filled.
		SbWxrsH hBean = hMga.findById(sid);
		if (hBean == null) {
			ServletUtil.alertClose(response, "未找到要修改的单据！");
			return null;
		}

	
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		if (!sid.equals("")) {

			SbWxrsBManager djBMga = (SbWxrsBManager) SpringHelper
					.getBean("sbWxrsBManager");
			List blist = djBMga.getRecByHID(sid); 
		
			if (blist != null && blist.size()>0) {
				Iterator it = blist.iterator();
				while (it.hasNext()) {
					SbWxrsB tempbean = (SbWxrsB) it.next();
					TempJyrsB djBbean = new TempJyrsB();
					djBbean.setXmbz(tempbean.getXmbz());
					djBbean.setXmname(tempbean.getXmname());
					djBbean.setXmdw(tempbean.getXmdw());
					djBbean.setXmvalue(tempbean.getXmvalue());
					djBbean.setXmwc(tempbean.getXmwc());
					djBbean.setXmclvalue(tempbean.getXmclvalue());
					djBbean.setXmjyff(tempbean.getXmjyff());
					djBbean.setXmjyfs(tempbean.getXmjyfs());
					djBbean.setPkJydbB(tempbean.getPkWxdbB());
					djBbean.setPkJyrsB(tempbean.getPkWxrsB());
					djBbean.setXmprvdate(tempbean.getXmprvdate());
					djBlist.add(djBbean);
				}
			}
		}

		HttpSession session = request.getSession();
		session.setAttribute("djBlist", djBlist);
		request.setAttribute("djBlist", djBlist);

		// Text fields are copied only when not null and are trimmed, so null values leave the
		// form's existing values in place.
		SbWxrsHForm bForm = (SbWxrsHForm) form;
		if (hBean.getBz()!= null) {
			bForm.setBz(hBean.getBz().trim());
		}
		if (hBean.getRsnum()!= null) {
			bForm.setRsnum(hBean.getRsnum().trim());
		}
		if (hBean.getTvalue()!= null) {
			bForm.setTvalue(hBean.getTvalue().trim());
		}
		if (hBean.getCtvalue()!= null) {
			bForm.setCtvalue(hBean.getCtvalue().trim());
		}
		if (hBean.getJddj()!= null) {
			bForm.setJddj(hBean.getJddj().trim());
		}
		if (hBean.getJcdw()!= null) {
			bForm.setJcdw(hBean.getJcdw().trim());
		}
		if (hBean.getJcry()!= null) {
			bForm.setJcry(hBean.getJcry().trim());
		}
		if (hBean.getJcjlnote()!= null) {
			bForm.setJcjlnote(hBean.getJcjlnote().trim());
		}
		bForm.setJcfy(hBean.getJcfy());  
		bForm.setJcjlflag(hBean.getJcjlflag());  
		bForm.setFlag(hBean.getFlag());  
		
		bForm.setPkWxrsH(hBean.getPkWxrsH());
		// Dates are turned into strings with getParaValueDTOS, the same helper the XML exports
		// use.
		bForm.setRsdate(dataConvert.getParaValueDTOS(hBean.getRsdate()));
		bForm.setRsEnddate(dataConvert.getParaValueDTOS(hBean.getRsEnddate()));
		bForm.setRsWxlx(hBean.getRsWxlx());  
		bForm.setSbtzid(hBean.getSbsbtz().getSbtzid()); 
		if (hBean.getSbsbtz().getTzcode()!= null) {
			bForm.setTzcode(hBean.getSbsbtz().getTzcode().trim());
		}
		if (hBean.getSbsbtz().getTzname()!= null) {
			bForm.setTzname(hBean.getSbsbtz().getTzname().trim());
		}
		// The item's fields are copied for display only. saveH keeps nothing from them except
		// sbtzid.
		bForm.setTzggxh(hBean.getSbsbtz().getTzggxh()); 
		bForm.setTzazdd(hBean.getSbsbtz().getTzazdd()); 
		bForm.setDeptname(hBean.getSbsbtz().getBdDept().getDeName()); 
		bForm.setTznc(hBean.getSbsbtz().getTznc()); 
		request.setAttribute("from", "edit");
		return mapping.findForward("edit");
	}
	
	
	
	/**
	 * Loads one draft row into the form for editing and reuses the "addb" view with from set to
	 * "edit". It also reloads the SbWxdbB items for the chosen sbtzid.
	 */
	public ActionForward editb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbWxrsHForm bForm = (SbWxrsHForm) form;
		String sbtzid = "0";
		if (request.getParameter("sbtzid") != null) {
			sbtzid = request.getParameter("sbtzid");
		}
		if (sbtzid.equals("")) {
			sbtzid = "0";
		}
		SbWxdbBManager dbMga = (SbWxdbBManager) SpringHelper
		.getBean("sbWxdbBManager");
		List dbxmList = dbMga.getRecBySbtzID(sbtzid);
		request.setAttribute("dbxmList", dbxmList);
		getEvement(mapping, form, request, response, "0");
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
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		djBlist = (ArrayList) session.getAttribute("djBlist");
		TempJyrsB editbean = null;
		// rowid counts from 1, as in deleb. A rowid past the end of the list ends with an alert.
		if (djBlist != null && djBlist.size() >= rowid) {
			editbean = djBlist.get(rowid - 1);
		}
		if (editbean == null) {
			ServletUtil.alertClose(response, "未找到要修改的信息！");
			return null;
		}
		if (editbean.getXmbz()!= null) {
			bForm.setXmbz(editbean.getXmbz().trim());
		}
		if (editbean.getXmname()!= null) {
			bForm.setXmname(editbean.getXmname().trim());
		}
		// The row number goes into the form so saveeditb can find the same row when the form comes
		// back.
		bForm.setRowid(rowid);
		if (editbean.getXmdw()!= null) {
			bForm.setXmdw(editbean.getXmdw().trim());
		}
		bForm.setXmvalue(editbean.getXmvalue());
		bForm.setXmwc(editbean.getXmwc());
		bForm.setXmclvalue(editbean.getXmclvalue());
		bForm.setPkWxrsB(editbean.getPkJyrsB());

		if (editbean.getXmjyff()!= null) {
			bForm.setXmjyff(editbean.getXmjyff().trim());
		}
		bForm.setXmjyfs(editbean.getXmjyfs()); 
		bForm.setPkWxdbB(editbean.getPkJydbB());
		

		request.setAttribute("from", "edit");
		return mapping.findForward("addb");
	}
	/**
	 * Writes the form back into the draft row picked by the form's rowid. The database is not
	 * touched until saveH runs.
	 */
	public ActionForward saveeditb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SbWxrsHForm bForm = (SbWxrsHForm) form;
		Integer rowid = bForm.getRowid();
		HttpSession session = request.getSession();
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		djBlist = (ArrayList) session.getAttribute("djBlist");
		TempJyrsB editbean = null;
		// A null rowid in the form would fail here, so the form must have come through editb.
		if (djBlist != null && djBlist.size() >= rowid) {
			editbean = djBlist.get(rowid - 1);
		}
		
		if (editbean == null) {
			ServletUtil.alertClose(response, "未找到要修改的备件！");
			return null;
		}
		// The bean in the list is changed in place, so the stored list already holds the change
		// before it is set again.
		editbean.setXmbz(bForm.getXmbz());
		editbean.setXmname(bForm.getXmname());
		editbean.setXmdw(bForm.getXmdw());
		editbean.setXmvalue(bForm.getXmvalue());
		editbean.setXmwc(bForm.getXmwc());
		editbean.setXmclvalue(bForm.getXmclvalue());
		editbean.setPkJyrsB(bForm.getPkWxrsB());

		editbean.setXmjyff(bForm.getXmjyff()); 
		editbean.setXmjyfs(bForm.getXmjyfs()); 
		editbean.setPkJydbB(bForm.getPkWxdbB());
		
		session.setAttribute("djBlist", djBlist);
		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
	}
	/**
	 * Works the same way as gettzxml, except that each cell is a SbWxrsCl child of the header and
	 * the item columns come from its getBjDoc and getClSl.
	 */
	public ActionForward getclxml(ActionMapping mapping, ActionForm form,	HttpServletRequest request, HttpServletResponse response) {
		int pageSize = 50000;
		String funcname = "";
		if (request.getParameter("from") != null) {
			try {
				funcname = request.getParameter("from").trim();
			} catch (NumberFormatException ex) {
				funcname = "";
			}
		} else {
			funcname = "";
		}
		// The same filters and page size as gettzxml select the headers.
		List djHlist = getRecordH(request, pageSize,0);

		Integer nrows = 0;
		
		String outxml = "";
		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");

		if (djHlist!=null && djHlist.size()>0) {
			Iterator it_h = djHlist.iterator();
			while (it_h.hasNext()) {
				SbWxrsH hbean = (SbWxrsH) it_h.next();
				Set list_b = hbean.getSbWxrsCls();
				if (list_b!=null && list_b.size()>0) {
					
					Iterator it_b = list_b.iterator();
					// As in gettzxml, header attributes appear only on the first child of each
					// header.
					int i = 0;
					while (it_b.hasNext()) {
						SbWxrsCl bbean = (SbWxrsCl) it_b.next();

						String cellstr = "<cell rsnum=";
						cellstr = cellstr + "'";
						if (hbean.getRsnum() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getRsnum().trim());
						}
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " rsdate=";
						cellstr = cellstr + "'";
						if (i == 0) {
							cellstr = cellstr + dataConvert.getParaValueDTOS(hbean.getRsdate());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " rsenddate=";
						cellstr = cellstr + "'";
						if (i == 0) {
							cellstr = cellstr + dataConvert.getParaValueDTOS(hbean.getRsEnddate());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " rswxlx=";
						cellstr = cellstr + "'";
						if (i == 0) {
							if (hbean.getRsWxlx().equals(1)) {
								cellstr = cellstr + "大修"; 
							}
							if (hbean.getRsWxlx().equals(2)) {
								cellstr = cellstr + "中修"; 
							}
							if (hbean.getRsWxlx().equals(3)) {
								cellstr = cellstr + "小修"; 
							}
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " tzcode=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getTzcode() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTzcode().trim());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " tznc=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getTznc() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTznc().trim());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " tzname=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getTzname() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTzname().trim());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " tzggxh=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getTzggxh() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTzggxh().trim());
						}
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " dename=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getBdDept().getDeName()!= null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getSbsbtz().getBdDept().getDeName().trim());
						}
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " jcdw=";
						cellstr = cellstr + "'";
						if (hbean.getJcdw()!= null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getJcdw().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jcry=";
						cellstr = cellstr + "'";
	 					if (hbean.getJcry()!= null && i == 0) {
							cellstr = cellstr
									+ResponseUtils.filter(hbean.getJcry().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jcfy=";
						cellstr = cellstr + "'";
	 					if (i == 0) {
							cellstr = cellstr
									+hbean.getJcfy();
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jcjlflag=";
						cellstr = cellstr + "'";
						// jcjlflag is written as an empty attribute for every cell in this export.
						cellstr = cellstr + "'";
						cellstr = cellstr + " jcjlnote=";
						cellstr = cellstr + "'";
	 					if (hbean.getJcjlnote()!= null && i == 0) {
							cellstr = cellstr
									+ResponseUtils.filter(hbean.getJcjlnote().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jddj=";
						cellstr = cellstr + "'";
	 					if (hbean.getJddj()!= null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getJddj().trim());
						}
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " bz=";
						cellstr = cellstr + "'";
	 					if (hbean.getBz()!= null && i == 0 ) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getBz().trim());
						}
						cellstr = cellstr + "'"; 
						
						cellstr = cellstr + " bjcode=";
						cellstr = cellstr + "'";
	 					// getBjDoc is read for every child, so each SbWxrsCl is expected to have
	 					// one.
	 					if (bbean.getBjDoc().getBjcode()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getBjDoc().getBjcode().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " bjname=";
						cellstr = cellstr + "'";
	 					if (bbean.getBjDoc().getBjname()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getBjDoc().getBjname().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " bjgg=";
						cellstr = cellstr + "'";
	 					if (bbean.getBjDoc().getBjgg()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getBjDoc().getBjgg().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " bjxh=";
						cellstr = cellstr + "'";
	 					if (bbean.getBjDoc().getBjxh()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getBjDoc().getBjxh().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " bjjldw=";
						cellstr = cellstr + "'";
	 					if (bbean.getBjDoc().getBjjldw()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getBjDoc().getBjjldw().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " bjcz=";
						cellstr = cellstr + "'";
	 					if (bbean.getBjDoc().getBjcz()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getBjDoc().getBjcz().trim());
						}
						cellstr = cellstr + "'";

						cellstr = cellstr + " clsl=";
						cellstr = cellstr + "'";
						cellstr = cellstr
								+ bbean.getClSl();
						cellstr = cellstr + "' ";
						cellstr = cellstr + "></cell>";
						i = i + 1;
						nrows = nrows + 1;						
						outxml = outxml + cellstr;	
					}
				}
			}
		}

     // recordrows counts the SbWxrsCl cells, not the headers.
     outxml =  "<Workbook><recordrows>" + nrows + "</recordrows><Table>" + outxml; 
	 outxml = outxml + "</Table></Workbook>";

		try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
		}

		return null;
	}
	/**
	 * Works the same way as gettzxml, but iterates the header's SbWxrsBj children and writes their
	 * old and new columns and getBjSl.
	 */
	public ActionForward getbjxml(ActionMapping mapping, ActionForm form,	HttpServletRequest request, HttpServletResponse response) {
		int pageSize = 50000;
		String funcname = "";
		if (request.getParameter("from") != null) {
			try {
				funcname = request.getParameter("from").trim();
			} catch (NumberFormatException ex) {
				funcname = "";
			}
		} else {
			funcname = "";
		}
		List djHlist = getRecordH(request, pageSize,0);

		Integer nrows = 0;
		
		String outxml = "";
		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");

		if (djHlist!=null && djHlist.size()>0) {
			Iterator it_h = djHlist.iterator();
			while (it_h.hasNext()) {
				SbWxrsH hbean = (SbWxrsH) it_h.next();
				Set list_b = hbean.getSbWxrsBjs();
				if (list_b!=null && list_b.size()>0) {
					
					Iterator it_b = list_b.iterator();
					// Header attributes appear only on the first child of each header, as in the
					// other exports.
					int i = 0;
					while (it_b.hasNext()) {
						SbWxrsBj bbean = (SbWxrsBj) it_b.next();

						String cellstr = "<cell rsnum=";
						cellstr = cellstr + "'";
						if (hbean.getRsnum() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getRsnum().trim());
						}
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " rsdate=";
						cellstr = cellstr + "'";
						if (i == 0) {
							cellstr = cellstr + dataConvert.getParaValueDTOS(hbean.getRsdate());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " rsenddate=";
						cellstr = cellstr + "'";
						if (i == 0) {
							cellstr = cellstr + dataConvert.getParaValueDTOS(hbean.getRsEnddate());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " rswxlx=";
						cellstr = cellstr + "'";
						if (i == 0) {
							if (hbean.getRsWxlx().equals(1)) {
								cellstr = cellstr + "大修"; 
							}
							if (hbean.getRsWxlx().equals(2)) {
								cellstr = cellstr + "中修"; 
							}
							if (hbean.getRsWxlx().equals(3)) {
								cellstr = cellstr + "小修"; 
							}
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " tzcode=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getTzcode() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTzcode().trim());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " tznc=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getTznc() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTznc().trim());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " tzname=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getTzname() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTzname().trim());
						}
						cellstr = cellstr + "'";  
						cellstr = cellstr + " tzggxh=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getTzggxh() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getSbsbtz().getTzggxh().trim());
						}
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " dename=";
						cellstr = cellstr + "'";
						if (hbean.getSbsbtz().getBdDept().getDeName()!= null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getSbsbtz().getBdDept().getDeName().trim());
						}
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " jcdw=";
						cellstr = cellstr + "'";
						if (hbean.getJcdw()!= null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getJcdw().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jcry=";
						cellstr = cellstr + "'";
	 					if (hbean.getJcry()!= null && i == 0) {
							cellstr = cellstr
									+ResponseUtils.filter(hbean.getJcry().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jcfy=";
						cellstr = cellstr + "'";
	 					if (i == 0) {
							cellstr = cellstr
									+hbean.getJcfy();
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jcjlflag=";
						cellstr = cellstr + "'";
						// As in getclxml, jcjlflag is always written empty.
						cellstr = cellstr + "'";
						cellstr = cellstr + " jcjlnote=";
						cellstr = cellstr + "'";
	 					if (hbean.getJcjlnote()!= null && i == 0) {
							cellstr = cellstr
									+ResponseUtils.filter(hbean.getJcjlnote().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " jddj=";
						cellstr = cellstr + "'";
	 					if (hbean.getJddj()!= null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getJddj().trim());
						}
						cellstr = cellstr + "'"; 
						cellstr = cellstr + " bz=";
						cellstr = cellstr + "'";
	 					if (hbean.getBz()!= null && i == 0 ) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getBz().trim());
						}
						cellstr = cellstr + "'"; 
						
						// The child columns from here on are written for every SbWxrsBj. Each text
						// value passes through ResponseUtils.filter when it is not null.
						cellstr = cellstr + " bjoldname=";
						cellstr = cellstr + "'";
	 					if (bbean.getBjOldname()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getBjOldname().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " bjoldxh=";
						cellstr = cellstr + "'";
	 					if (bbean.getBjOldxh()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getBjOldxh().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " bjoldcj=";
						cellstr = cellstr + "'";
	 					if (bbean.getBjOldcj()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getBjOldcj().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " bjnewname=";
						cellstr = cellstr + "'";
	 					if (bbean.getBjNewname()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getBjNewname().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " bjnewxh=";
						cellstr = cellstr + "'";
	 					if (bbean.getBjNewxh()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getBjNewxh().trim());
						}
						cellstr = cellstr + "'";
						cellstr = cellstr + " bjnewcj=";
						cellstr = cellstr + "'";
	 					if (bbean.getBjNewcj()!= null ) {
							cellstr = cellstr
									+ ResponseUtils.filter(bbean.getBjNewcj().trim());
						}
						cellstr = cellstr + "'";

						cellstr = cellstr + " bjsl=";
						cellstr = cellstr + "'";
						cellstr = cellstr
								+ bbean.getBjSl();
						cellstr = cellstr + "' ";
						cellstr = cellstr + "></cell>";
						i = i + 1;
						nrows = nrows + 1;						
						outxml = outxml + cellstr;	
					}
				}
			}
		}

     // The count and wrapper are added last, as in gettzxml, because nrows is only final after the
     // loops.
     outxml =  "<Workbook><recordrows>" + nrows + "</recordrows><Table>" + outxml; 
	 outxml = outxml + "</Table></Workbook>";

		try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
		}

		return null;
	}
	
}
