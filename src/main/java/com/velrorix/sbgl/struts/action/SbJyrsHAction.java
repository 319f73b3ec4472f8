/*
 * Handles web requests for equipment inspection records, each a header linked to an equipment
 * ledger entry plus detail rows of measured items, by dispatching on the "method" parameter in
 * execute to list, export, edit, save, audit, delete and statistics handlers. Detail rows being
 * edited live in the session attribute "djBlist" as a list of TempJyrsB: add, edit, or view_b with
 * a djhid fill it; addsaveb, editb, saveeditb and deleb change it by 1-based row number; saveH
 * stores it and then resets it to an empty list. XML handlers write straight to the response and
 * return null so Struts forwards nowhere, while page handlers put lists on the request and forward
 * by name. Each handler looks up the services it needs through SpringHelper instead of holding
 * them in fields.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdCorpManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbJydbBManager;
import com.velrorix.sbgl.business.SbJyrsBManager;
import com.velrorix.sbgl.business.SbJyrsHManager;
import com.velrorix.sbgl.entity.SbJydbB;
import com.velrorix.sbgl.entity.SbJyrsB;
import com.velrorix.sbgl.entity.SbJyrsH;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.entity.TempJydbB;
import com.velrorix.sbgl.entity.TempJyrsB;
import com.velrorix.sbgl.struts.form.SbJyrsHForm;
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

public class SbJyrsHAction extends Action {
	Integer ordercol = 0;

	/**
	 * Reads the logged-in user's id from the session; execute checks that this attribute exists
	 * before any handler runs, which this relies on, since toString on a missing attribute would
	 * throw.
	 */
	private String currUserid(HttpServletRequest request) {
		return request.getSession().getAttribute("userid").toString().trim();
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		// Requests without a userid in the session go to the "unline" forward before any parameter
		// is read.
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}

		String sOper = null;
		// A missing method parameter and any value not matched below both end in view, the paged
		// header list.
		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}

		// corpid is read here only for zhtjdept; an absent parameter leaves it empty, which
		// zhtjdept replaces with the user's own company.
		String corpid = "";
		if (request.getParameter("corpid") != null) {
			try {
				corpid = request.getParameter("corpid").trim();
			} catch (final NumberFormatException ex) {
				corpid = "";
			}
		}

		// The chosen method is put on the request so the forwarded page can tell which action
		// produced it.
		request.setAttribute("method", sOper);
		if (sOper.equals("into")) {
			return maininto(mapping, form, request, response);
		} else if (sOper.equals("query")) {
			return query(mapping, form, request, response);
		} else if (sOper.equals("gettzxml")) {
			return gettzxml(mapping, form, request, response);
		} else if (sOper.equals("tjfx")) {
			return tjfx(mapping, form, request, response);
		} else if (sOper.equals("jyjldetail")) {
			return jyjldetail(mapping, form, request, response);
		} else if (sOper.equals("tjfxxml")) {
			// tjfxxml and tjfxhtml share one handler; the last argument chooses between writing
			// XML to the response and forwarding HTML to a table page.
			return tjfxxml(mapping, form, request, response, "XML");
		} else if (sOper.equals("tjfxhtml")) {
			return tjfxxml(mapping, form, request, response, "HTML");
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
		} else if (sOper.equals("zhtjdept")) {
			return zhtjdept(mapping, form, request, response, corpid);
		} else if (sOper.equals("audit")) {
			return auditing(mapping, form, request, response);
		} else if (sOper.equals("unaudit")) {
			return unauditing(mapping, form, request, response);
		} else {

			return view(mapping, form, request, response);
		}

	}

	public ActionForward jyjldetail(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// sbtzid defaults to 0 when the parameter is missing or not an integer, and that 0 is
		// passed to both lookups below.
		Integer sbtzid = 0;
		if (request.getParameter("sbtzid") != null) {
			try {
				sbtzid = Integer.parseInt(request.getParameter("sbtzid"));
			} catch (final NumberFormatException ex) {
				sbtzid = 0;
			}
		}

		final SbJydbBManager dbBMga = (SbJydbBManager) SpringHelper
				.getBean("sbJydbBManager");
		// Builds display copies of the ledger entry's standard inspection items and adds an alert
		// level to each.
		final List blist = dbBMga.getRecBySbtzID(sbtzid.toString());
		final List<TempJydbB> djBlist = new ArrayList<TempJydbB>();

		// The calendar holds the current time; its year and 1-based month are compared with each
		// item's next inspection date.
		final Calendar calendar = Calendar.getInstance();
		final int currYear = calendar.get(Calendar.YEAR);
		final int currMonth = calendar.get(Calendar.MONTH) + 1;

		if (blist != null && blist.size() > 0) {
			for (final Iterator it = blist.iterator(); it.hasNext();) {
				final SbJydbB tempbean = (SbJydbB) it.next();
				final TempJydbB djBbean = new TempJydbB();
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
				// Alert level is 1 when the next date is already past, 2 when it is not yet past
				// but falls in the current calendar month, and 0 otherwise or when no next date is
				// set; a next date a few days ahead within this month gives 2, one in the
				// following month gives 0.
				djBbean.setAlertflag(0);
				if (tempbean.getXmnextdate() != null && calendar.getTime().after(tempbean.getXmnextdate())) {
					djBbean.setAlertflag(1);
				} else if (tempbean.getXmnextdate() != null) {
					final Calendar nextdate = Calendar.getInstance();
					nextdate.setTime(tempbean.getXmnextdate());
					final int byear = nextdate.get(Calendar.YEAR);
					final int bmonth = nextdate.get(Calendar.MONTH) + 1;

					if (currYear == byear && currMonth == bmonth) {
						djBbean.setAlertflag(2);
					}
				}

				djBlist.add(djBbean);
			}
		}

		request.setAttribute("dbList", djBlist);

		final SbJyrsBManager rsBMga = (SbJyrsBManager) SpringHelper
				.getBean("sbJyrsBManager");
		// The inspection history for the same ledger entry comes from the detail manager and is
		// forwarded as rsList beside dbList.
		final List rslist = rsBMga.getSbjyDetail(sbtzid);
		request.setAttribute("rsList", rslist);

		return mapping.findForward("jyjldetail");
	}

	public ActionForward zhtjdept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			String corpid) {
		// 获取用户信息
		final BdUserManager userMga = (BdUserManager) SpringHelper
				.getBean("bdUserManager");
		final BdUser userbean = userMga.findByID(currUserid(request));
		// 未指定公司时取当前用户所在公司
		if (corpid.equals("")) {
			corpid = userbean.getBdDept().getBdCorp().getCorpid();
		}

		// seletime is a year-month string whose first four characters are the year and the rest
		// the month; an absent, empty or "NULL" value (in any case) becomes "0", which keeps year
		// and month at 0.
		String seletime = "0";
		if (request.getParameter("seletime") != null) {
			seletime = request.getParameter("seletime").trim();
		}

		if (seletime.toUpperCase().equals("NULL") || seletime.equals("")) {
			seletime = "0";
		}

		Integer nyear = 0;
		Integer nmonth = 0;
		if (seletime != null && !seletime.equals("0")) {
			// Four year digits followed by "03" give nyear from the first four and nmonth 3, since
			// "03" parses as 3; a value shorter than four characters or holding non-digits throws
			// here.
			nyear = Integer.parseInt(seletime.trim().substring(0, 4));
			nmonth = Integer.parseInt(seletime.trim().substring(4,
					seletime.trim().length()));

		}

		final SbJyrsHManager jyrsMga = (SbJyrsHManager) SpringHelper
				.getBean("sbJyrsHManager");

		// returntype defaults to "DJ" and goes unchanged to the manager and back to the page.
		String returntype = "DJ";
		if (request.getParameter("returntype") != null) {
			returntype = request.getParameter("returntype").trim();
		}

		final List tjList = jyrsMga.getTjhzListDept(corpid, nyear, nmonth,
				returntype, userbean);
		request.setAttribute("tjList", tjList);
		request.setAttribute("nyear", nyear);
		request.setAttribute("nmonth", nmonth);

		final BdCorpManager corpMga = (BdCorpManager) SpringHelper
				.getBean("bdCorpManager");
		// The company name is looked up separately for the page heading; corpid, returntype and
		// seletime go back so the page can rebuild its links.
		final String corpname = corpMga.findByID(corpid).getCoName();

		request.setAttribute("corpname", corpname);
		request.setAttribute("corpid", corpid);
		request.setAttribute("returntype", returntype);
		request.setAttribute("seletime", seletime);

		return mapping.findForward("zhtjdept");
	}

	public ActionForward zhtjcorp(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// 获取用户信息
		final BdUserManager userMga = (BdUserManager) SpringHelper
				.getBean("bdUserManager");
		final BdUser userbean = userMga.findByID(currUserid(request));
		List corpList = null;
		corpList = userMga.getOprCorpList(userbean, Short.valueOf((short) 80), "1");

		// With zero or one company available, control passes to zhtjdept for the user's own
		// company and its forward is returned, so the zhtjcorp page is shown only when two or more
		// companies come back.
		if (corpList.size() < 2) {

			return zhtjdept(mapping, form, request, response, userbean
					.getBdDept().getBdCorp().getCorpid());
		}

		final SbJyrsHManager jyrsMga = (SbJyrsHManager) SpringHelper
				.getBean("sbJyrsHManager");

		// seletime and returntype get the same defaults as in zhtjdept, and "0" again leaves year
		// and month at 0.
		String seletime = "0";
		if (request.getParameter("seletime") != null) {
			seletime = request.getParameter("seletime").trim();
		}

		if (seletime.toUpperCase().equals("NULL") || seletime.equals("")) {
			seletime = "0";
		}

		String returntype = "DJ";
		if (request.getParameter("returntype") != null) {
			returntype = request.getParameter("returntype").trim();
		}

		Integer nyear = 0;
		Integer nmonth = 0;
		if (seletime != null && !seletime.equals("0")) {
			nyear = Integer.parseInt(seletime.trim().substring(0, 4));
			nmonth = Integer.parseInt(seletime.trim().substring(4,
					seletime.trim().length()));

		}

		final List tjList = jyrsMga.getTjhzListCorp(nyear, nmonth, returntype,
				userbean);
		request.setAttribute("tjList", tjList);
		request.setAttribute("nyear", nyear);
		request.setAttribute("nmonth", nmonth);
		request.setAttribute("returntype", returntype);
		request.setAttribute("seletime", seletime);

		return mapping.findForward("zhtjcorp");
	}

	// /////////////////////////生成XML或HTML
	public ActionForward tjfxxml(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			String sOutType) {
		// corpid and deptid default to empty strings and are passed unchanged to the manager.
		String corpid = "";
		if (request.getParameter("corpid") != null) {
			try {
				corpid = request.getParameter("corpid").trim();
			} catch (final NumberFormatException ex) {
				corpid = "";
			}
		}
		String deptid = "";
		if (request.getParameter("deptid") != null) {
			try {
				deptid = request.getParameter("deptid").trim();
			} catch (final NumberFormatException ex) {
				deptid = "";
			}
		}

		// tjfxflag is 0 when the parameter is absent but 1 when it is present and not an integer.
		Integer tjfxflag = 0;
		if (request.getParameter("tjfxflag") != null) {
			try {
				tjfxflag = Integer.parseInt(request.getParameter("tjfxflag"));
			} catch (final NumberFormatException ex) {
				tjfxflag = 1;
			}
		}

		// Unlike zhtjdept, the period is not split into year and month here; the manager receives
		// it as text, "0" for absent, empty or "NULL".
		String strtime = "0";
		if (request.getParameter("seletime") != null) {
			try {
				strtime = request.getParameter("seletime").trim();
			} catch (final NumberFormatException ex) {
				strtime = "0";
			}
		}
		if (strtime.toUpperCase().equals("NULL") || strtime.equals("")) {
			strtime = "0";
		}

		String outxml = "";
		final BdUserManager bdUserManager = (BdUserManager) SpringHelper
				.getBean("bdUserManager");
		final BdUser userbean = bdUserManager.findByID(currUserid(request));

		final SbJyrsHManager rsHMga = (SbJyrsHManager) SpringHelper
				.getBean("sbJyrsHManager");

		outxml = rsHMga.getTjfxXML(corpid, deptid, strtime, tjfxflag, userbean,
				sOutType);
		// For XML the body is written in GBK and null is returned so Struts performs no forward; a
		// write failure also returns null and leaves the response as it stands.
		if (sOutType.equals("XML")) {
			response.setCharacterEncoding("GBK");
			response.setContentType("text/xml");
			try {
				response.getWriter().write(outxml);
				return null;
			} catch (final IOException e) {
				return null;
			}
		} else {
			// For HTML the generated markup goes on the request as outHtml, with fixRows 2 passed
			// to the outtable page.
			request.setAttribute("outHtml", outxml);
			request.setAttribute("fixRows", 2);
			return mapping.findForward("outtable");
		}
	}

	/**
	 * 以XML输出设备台帐是否已存在检验记录的标志
	 */
	public ActionForward getIsused(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		final SbJyrsHManager hMga = (SbJyrsHManager) SpringHelper
				.getBean("sbJyrsHManager");

		// from, sbtzid and pkJyrsH default to "add", "0" and "0" and are passed as text to the
		// manager, which returns the integer written below.
		String from = "add";
		if (request.getParameter("from") != null) {
			from = request.getParameter("from").trim();
		}
		String sbtzid = "0";
		if (request.getParameter("sbtzid") != null) {
			sbtzid = request.getParameter("sbtzid").trim();
		}

		String pkJyrsH = "0";
		if (request.getParameter("pkJyrsH") != null) {
			pkJyrsH = request.getParameter("pkJyrsH").trim();
		}

		final Integer flag = hMga.getSbtzidExist(from, sbtzid, pkJyrsH);
		// The response is a minimal XML document holding only that integer, e.g.
		// <Workbook><flag>0</flag></Workbook> when the manager returns 0.
		String outxml = "<Workbook><flag>" + flag.toString().trim() + "</flag>";

		outxml = outxml + "</Workbook>";
		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");
		try {
			response.getWriter().write(outxml);
			return null;
		} catch (final IOException e) {
			return null;
		}

	}

	/**
	 * 进入主界面
	 */
	public ActionForward maininto(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// maininto, query and tjfx pass fcbz "1" to getEvement, while the editing handlers pass
		// "0".
		this.getEvement(mapping, form, request, response, "1");
		return mapping.findForward("into");
	}

	/**
	 * 查询界面
	 */
	public ActionForward query(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		this.getEvement(mapping, form, request, response, "1");
		return mapping.findForward("query");
	}

	/**
	 * 统计分析界面
	 */
	public ActionForward tjfx(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		this.getEvement(mapping, form, request, response, "1");
		return mapping.findForward("tjfx");
	}

	/****************************************************************************************
	 * 新增
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Starting a new record empties the session working list, so rows left from an earlier
		// edit are not saved with the new header.
		this.getEvement(mapping, form, request, response, "0");
		final HttpSession session = request.getSession();
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		session.setAttribute("djBlist", djBlist);
		// from tells the page it is in add mode; the page's save then reaches saveH through
		// addsave.
		request.setAttribute("from", "add");
		return mapping.findForward("add");
	}

	/**
	 * 添加检验项目界面
	 */
	public ActionForward addb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// sbtzid defaults to "0" when absent or empty; the standard items of that ledger entry are
		// offered as choices for the new detail row.
		String sbtzid = "0";

		if (request.getParameter("sbtzid") != null) {
			sbtzid = request.getParameter("sbtzid");
		}
		if (sbtzid.equals("")) {
			sbtzid = "0";
		}
		final SbJydbBManager dbMga = (SbJydbBManager) SpringHelper
				.getBean("sbJydbBManager");
		final List dbxmList = dbMga.getRecBySbtzID(sbtzid);
		request.setAttribute("dbxmList", dbxmList);

		this.getEvement(mapping, form, request, response, "0");
		request.setAttribute("from", "add");
		// Forwards to the detail form; editb reuses the same forward with from set to "edit".
		return mapping.findForward("addb");
	}

	/**
	 * 获取部门、公司列表
	 */
	public void getEvement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response, String fcbz) {
		// Looks up the current user and puts on the request the departments of the user's own
		// company and the companies the user manager returns, passing the short 80 and fcbz
		// through to both lookups.
		final BdUserManager bdUserManager = (BdUserManager) SpringHelper
				.getBean("bdUserManager");
		final BdUser userbean = bdUserManager.findByID(currUserid(request));

		final List deptlist = bdUserManager.getOprDeptList(userbean, userbean
				.getBdDept().getBdCorp().getCorpid(), Short.valueOf((short) 80), fcbz);
		request.setAttribute("deptList", deptlist);

		// 公司
		final List corplist = bdUserManager.getOprCorpList(userbean,
				Short.valueOf((short) 80), fcbz);

		request.setAttribute("corpList", corplist);
	}

	/**
	 * 以XML输出检验记录及其项目
	 */
	public ActionForward gettzxml(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// A page size of 50000 on the requested page lets this export read up to that many headers
		// in one call to getRecordH, with the same filters as the list page.
		final int pageSize = 50000;

		String funcname = "";
		if (request.getParameter("from") != null) {
			try {
				funcname = request.getParameter("from").trim();
			} catch (final NumberFormatException ex) {
				funcname = "";
			}
		}

		final List djHlist = this.getRecordH(request, pageSize, 0);
		Integer nrows = 0;
		String outxml = "";
		// Encoding and content type are set before the writer is obtained, because the servlet API
		// ignores a character encoding set after getWriter.
		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");
		// Each detail row of each header becomes one <cell> element; a header with no detail rows
		// produces no cell and is not counted.
		if (djHlist != null && djHlist.size() > 0) {
			for (final Iterator it_h = djHlist.iterator(); it_h.hasNext();) {
				final SbJyrsH hbean = (SbJyrsH) it_h.next();
				final Set list_b = hbean.getSbJyrsBs();
				if (list_b != null && list_b.size() > 0) {
					Iterator it_b = list_b.iterator();
					// i counts detail rows within the current header; header attributes are filled
					// only when i is 0, so later rows of the same header carry empty header
					// attributes and each header's values appear once, on its first row.
					int i = 0;
					while (it_b.hasNext()) {
						final SbJyrsB bbean = (SbJyrsB) it_b.next();
						String cellstr = "<cell rsnum='";

						if (hbean.getRsnum() != null && i == 0) {
							// Text values are trimmed and passed through ResponseUtils.filter,
							// which turns quotes, angle brackets and ampersands into entities so
							// the value stays inside its single-quoted attribute.
							cellstr = cellstr + ResponseUtils.filter(hbean.getRsnum().trim());
						}

						cellstr = cellstr + "'" + " rsdate='";
						if (i == 0) {

							// The date is formatted by dataConvert and not filtered; numeric
							// values such as jcfy, xmvalue, xmwc and xmclvalue are appended by
							// string concatenation, so a null shows as the text "null".
							cellstr = cellstr
									+ dataConvert.getParaValueDTOS(hbean
											.getRsdate());
						}
						cellstr = cellstr + "'" + " tzcode='";
						if (hbean.getSbsbtz().getTzcode() != null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getSbsbtz().getTzcode().trim());
						}
						cellstr = cellstr + "'" + " tznc='";
						if (hbean.getSbsbtz().getTznc() != null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getSbsbtz().getTznc().trim());
						}
						cellstr = cellstr + "'" + " tzname='";
						if (hbean.getSbsbtz().getTzname() != null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getSbsbtz().getTzname().trim());
						}
						cellstr = cellstr + "'" + " tzggxh='";
						if (hbean.getSbsbtz().getTzggxh() != null && i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getSbsbtz().getTzggxh().trim());
						}
						cellstr = cellstr + "'" + " dename='";
						if (hbean.getSbsbtz().getBdDept().getDeName() != null
								&& i == 0) {
							cellstr = cellstr
									+ ResponseUtils.filter(hbean.getSbsbtz().getBdDept().getDeName()
											.trim());
						}
						cellstr = cellstr + "'" + " jcdw='";
						if (hbean.getJcdw() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getJcdw().trim());
						}
						cellstr = cellstr + "'" + " jcry='";
						if (hbean.getJcry() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getJcry().trim());
						}
						cellstr = cellstr + "'" + " jcfy='";
						if (i == 0) {
							cellstr = cellstr + hbean.getJcfy();
						}

						cellstr = cellstr + "'" + " jcjlflag='";
						if (i == 0) {
							// A jcjlflag equal to 1 writes the first of two fixed labels; any
							// other value writes the second.
							if (hbean.getJcjlflag().equals(1)) {
								cellstr = cellstr + "\u5408\u683c";
							} else {
								cellstr = cellstr + "\u4e0d\u5408\u683c";
							}

						}

						cellstr = cellstr + "'" + " jcjlnote='";
						if (hbean.getJcjlnote() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getJcjlnote().trim());
						}
						cellstr = cellstr + "'" + " jddj='";
						if (hbean.getJddj() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getJddj().trim());
						}

						cellstr = cellstr + "'" + " bz='";
						if (hbean.getBz() != null && i == 0) {
							cellstr = cellstr + ResponseUtils.filter(hbean.getBz().trim());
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

						cellstr = cellstr + bbean.getXmvalue();
						cellstr = cellstr + "'" + " xmwc='";

						cellstr = cellstr + bbean.getXmwc();

						cellstr = cellstr + "'" + " xmclvalue='";

						cellstr = cellstr + bbean.getXmclvalue();

						cellstr = cellstr + "'" + " xmjyff='";

						if (bbean.getXmjyff() != null) {
							cellstr = cellstr + ResponseUtils.filter(bbean.getXmjyff().trim());
						}

						cellstr = cellstr + "'" + " xmjyfs='";
						// The same two-way choice applies to xmjyfs: 1 gives the first label,
						// anything else the second.
						if (bbean.getXmjyfs().equals(1)) {
							cellstr = cellstr + "\u81ea\u884c\u68c0\u9a8c";
						} else {
							cellstr = cellstr + "\u59d4\u5916\u68c0\u9a8c";
						}
						cellstr = cellstr + "'" + " xmbz='";
						if (bbean.getXmbz() != null) {
							cellstr = cellstr + ResponseUtils.filter(bbean.getXmbz().trim());
						}

						cellstr = cellstr + "' " + "></cell>";
						i = i + 1;
						// nrows counts emitted cells rather than headers, and is written ahead of
						// the table so the reader gets the row count first.
						nrows = nrows + 1;
						outxml = outxml + cellstr;

					}
				}
			}
		}

		// The cells are wrapped only after the loop, so the whole document is built in memory and
		// written in a single call.
		outxml = "<Workbook><recordrows>" + nrows.toString()
				+ "</recordrows><Table>" + outxml + "</Table></Workbook>";

		try {
			response.getWriter().write(outxml);

			return null;
		} catch (final IOException e) {
			return null;
		}

	}

	/**
	 * 输出结果
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		final int pageSize = 500;

		String funcname = "";
		if (request.getParameter("from") != null) {
			try {
				funcname = request.getParameter("from").trim();
			} catch (final NumberFormatException ex) {
				funcname = "";
			}
		}

		// The "from" value read above is echoed back so the list page keeps its calling mode; the
		// header list and its PageObject come from getRecordH.
		final List djHlist = this.getRecordH(request, pageSize, 0);

		request.setAttribute("djHList", djHlist);
		request.setAttribute("from", funcname);
		return mapping.findForward("list");
	}

	/**
	 * Builds an HQL condition from the request filters, runs the paged header query with the
	 * current user, puts the filled PageObject on the request and returns the records of the
	 * requested page; pageCurrent defaults to 1 when absent or not an integer.
	 */
	private List getRecordH(HttpServletRequest request, int pageSize, int tjflag) {
		final PageObject pageObject = new PageObject();
		Integer pagecurrnt;
		if (request.getParameter("pageCurrent") != null) {
			try {
				pagecurrnt = Integer.parseInt(request
						.getParameter("pageCurrent"));
			} catch (final NumberFormatException ex) {
				pagecurrnt = 1;
			}
		} else {
			pagecurrnt = 1;
		}

		// tzcode and rsnum pass through dataConvert.getParaValueStr before being used in like
		// conditions.
		String tzcode = "";
		if (request.getParameter("tzcode") != null) {
			tzcode = dataConvert.getParaValueStr(request.getParameter("tzcode")
					.trim());
		}
		String rsnum = "";
		if (request.getParameter("rsnum") != null) {
			rsnum = dataConvert.getParaValueStr(request.getParameter("rsnum")
					.trim());
		}
		// flag 0, the default and the result for an unparseable value, adds no status condition;
		// any other value matches f.flag exactly, e.g. 9 matches records set by auditing.
		Integer flag = 0;
		if (request.getParameter("flag") != null) {
			try {
				flag = Integer.parseInt(request.getParameter("flag"));
			} catch (final NumberFormatException ex) {
				flag = 0;
			}
		}

		String strtime = "0";
		if (request.getParameter("seletime") != null) {
			try {
				strtime = request.getParameter("seletime").trim();
			} catch (final NumberFormatException ex) {
				strtime = "0";
			}
		}
		if (strtime.toUpperCase().equals("NULL") || strtime.equals("")) {
			strtime = "0";
		}

		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);

		final BdUserManager bdUserMga = (BdUserManager) SpringHelper
				.getBean("bdUserManager");
		final BdUser userbean = bdUserMga.findByID(currUserid(request));

		final SbJyrsHManager djHMga = (SbJyrsHManager) SpringHelper
				.getBean("sbJyrsHManager");
		List djlist = null;

		// ServletUtil builds the ledger-entry part of the condition from the request, using
		// f.sbsbtz as the path to the ledger entry.
		String getSbtzHQL = ServletUtil.getQuerySbtzHQL(request, "f.sbsbtz"); // 设备HQL
		String hql_flag = "1=1";
		if (!flag.equals(0)) {
			hql_flag = "f.flag=" + flag.toString();
		}

		if (!tzcode.equals("")) {
			// 转义单引号，防止拼入HQL时被注入
			final String tzcodeEsc = tzcode.replace("'", "''");
			// One search text matches either the ledger code or the ledger name as a substring.
			hql_flag = hql_flag + " and " + "(f.sbsbtz.tzcode like " + "'%"
					+ tzcodeEsc + "%' " + " or f.sbsbtz.tzname like " + "'%"
					+ tzcodeEsc + "%'" + ")";

		}

		if (!rsnum.equals("")) {
			hql_flag = hql_flag + " and " + "f.rsnum like " + "'%"
					+ rsnum.replace("'", "''") + "%' ";

		}

		// 加入简单的时间查询（年月只接受数字）
		if (strtime != null && !strtime.equals("0")
				&& strtime.trim().matches("\\d+")) {
			final String syear = strtime.trim().substring(0, 4);
			final String smonth = strtime.trim().substring(4,
					strtime.trim().length());
			// Each step wraps the previous condition in parentheses, so the earlier or-group of
			// tzcode and tzname stays intact when more and-terms are joined.
			hql_flag = "(" + hql_flag + ")" + " and " + "year(f.rsdate)="
					+ syear;
			if (!smonth.equals("00")) {
				hql_flag = "(" + hql_flag + ")" + " and "
						+ " month(f.rsdate)=" + smonth;
			}

		}

		// The ledger condition and the exclusion of zttypeid 4 are joined to every query, whatever
		// filters are set.
		getSbtzHQL = hql_flag + " and " + "(" + getSbtzHQL + ")"
				+ " and f.sbsbtz.bdzttype.zttypeid<>4";

		djlist = djHMga.getRecByKey(getSbtzHQL, pageObject, userbean);

		request.setAttribute("pageObject", pageObject);
		return djlist;

	}

	/**
	 * 查询输出结果
	 */
	public ActionForward view_b(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// This PageObject is fixed to page 1 with size 5000 and is only put on the request for the
		// page; the detail rows are not paged.
		final PageObject pageObject = new PageObject();
		final int pageSize = 5000;
		final Integer pagecurrnt = 1;
		String funcname = "";
		if (request.getParameter("from") != null) {
			try {
				funcname = request.getParameter("from").trim();
			} catch (final NumberFormatException ex) {
				funcname = "";
			}
		}

		String djHid = "";
		if (request.getParameter("djhid") != null) {
			try {
				djHid = request.getParameter("djhid");
			} catch (final NumberFormatException ex) {
				djHid = "";
			}
		}

		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrnt);

		// With djhid the rows are reloaded from the stored record and replace the session working
		// list; without it the list already in the session is shown as it stands, for example
		// after addsaveb or deleb.
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		if (!djHid.equals("")) {
			final SbJyrsBManager djBMga = (SbJyrsBManager) SpringHelper
					.getBean("sbJyrsBManager");
			final List blist = djBMga.getRecByHID(djHid);
			if (blist != null && blist.size() > 0) {
				for (final Iterator it = blist.iterator(); it.hasNext();) {
					final SbJyrsB tempbean = (SbJyrsB) it.next();
					final TempJyrsB djBbean = new TempJyrsB();
					djBbean.setXmbz(tempbean.getXmbz());
					djBbean.setXmdw(tempbean.getXmdw());
					djBbean.setXmname(tempbean.getXmname());
					djBbean.setTs(tempbean.getTs());

					djBbean.setXmvalue(tempbean.getXmvalue());
					djBbean.setXmclvalue(tempbean.getXmclvalue());
					djBbean.setXmwc(tempbean.getXmwc());
					djBbean.setXmjyff(tempbean.getXmjyff());

					djBbean.setXmjyfs(tempbean.getXmjyfs());

					// Both keys are kept so that saveH can link the row to its standard item
					// through pkJydbB.
					djBbean.setPkJydbB(tempbean.getPkJydbB());
					djBbean.setPkJyrsB(tempbean.getPkJyrsB());
					djBbean.setXmprvdate(tempbean.getXmprvdate());
					djBlist.add(djBbean);
				}
			}

		} else {
			final HttpSession session = request.getSession();
			djBlist = (ArrayList) session.getAttribute("djBlist");
		}
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("djBlist", djBlist);

		final HttpSession session = request.getSession();
		// The list is written back to the session in both branches, so a later save uses exactly
		// what this page displayed.
		session.setAttribute("djBlist", djBlist);

		request.setAttribute("from", funcname);

		return mapping.findForward("listb");
	}

	/**
	 * 保存编辑
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Editing replaces rather than merges: every stored detail row of the header is deleted
		// first, and saveH then writes every row of the session list again under new ids.
		final SbJyrsHForm bForm = (SbJyrsHForm) form;
		final SbJyrsHManager hMga = (SbJyrsHManager) SpringHelper
				.getBean("sbJyrsHManager");
		final SbJyrsBManager bMga = (SbJyrsBManager) SpringHelper
				.getBean("sbJyrsBManager");

		SbJyrsH hBean = null;
		if (bForm.getPkJyrsH() != null) {
			hBean = hMga.findById(bForm.getPkJyrsH().trim());
		}

		// A missing or unknown pkJyrsH stops here with an alert, before anything is deleted.
		if (hBean == null) {
			ServletUtil.alertClose(response, "\u4fdd\u5b58\u65f6\u5f02\u5e38!");
			return null;
		}
		// 先删除所有的数据明细
		bMga.deleteRecByHID(bForm.getPkJyrsH().trim());
		// 保存
		this.saveH(mapping, form, request, response, hBean, "edit");
		return null;
	}

	/**
	 * 增加保存
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String djHID = "";
		// The new header id comes from IdFactory with the "JYRS" argument; saveH then fills and
		// stores the header the same way as for edit, through update.
		djHID = IdFactory.getID("JYRS");
		final SbJyrsH hBean = new SbJyrsH();
		hBean.setPkJyrsH(djHID);

		// 保存
		this.saveH(mapping, form, request, response, hBean, "add");
		return null;
	}

	/**
	 * 保存
	 */
	private void saveH(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			SbJyrsH hBean, String flag) {
		// The header is filled from the form and stored, then each session detail row is stored
		// under it, and finally the session list is replaced by an empty one, so a second save in
		// a row stores no detail rows.
		final SbJyrsHForm bForm = (SbJyrsHForm) form;
		final SbJydbBManager dbbMga = (SbJydbBManager) SpringHelper
				.getBean("sbJydbBManager");
		final SbJyrsHManager hMga = (SbJyrsHManager) SpringHelper
				.getBean("sbJyrsHManager");
		final SbJyrsBManager bMga = (SbJyrsBManager) SpringHelper
				.getBean("sbJyrsBManager");
		// 保存主表
		// 创建人员

		final BdUser userbean = new BdUser();
		// The user and the ledger entry are set as new objects holding only their ids, so only the
		// keys are linked to the header.
		userbean.setUserid(currUserid(request));

		final Sbsbtz sbtzbean = new Sbsbtz();
		sbtzbean.setSbtzid(bForm.getSbtzid());

		hBean.setBdUser(userbean);
		hBean.setBz(bForm.getBz());

		hBean.setSbsbtz(sbtzbean);

		// rsdate is parsed here for the standard-item update below; the header receives its own
		// parse of the same form value.
		final Date rsdate = dataConvert.getParaValueDate(bForm.getRsdate());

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

		// One timestamp is shared by the header and all detail rows saved in this call.
		final Date ts = new Date();
		ts.setTime(System.currentTimeMillis());

		hBean.setTs(ts);
		// Saving always writes flag 1, so editing a record that auditing set to 9 returns it to
		// the value unauditing also writes.
		hBean.setFlag(1);

		// 保存主表记录
		hMga.update(hBean);
		// 获取子表数据
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		final HttpSession session = request.getSession();
		djBlist = (ArrayList) session.getAttribute("djBlist");

		Integer nrow = 1;

		if (djBlist != null && djBlist.size() > 0) {
			for (final Iterator it = djBlist.iterator(); it.hasNext();) {
				final TempJyrsB tempbean = (TempJyrsB) it.next();

				final SbJyrsB bBean = new SbJyrsB();
				bBean.setSbJyrsH(hBean);
				Date xmprvdate = null;
				String pkJydbB = "";
				if (tempbean.getPkJydbB() != null) {
					pkJydbB = tempbean.getPkJydbB().trim();
				}
				// A row linked to a standard item moves that item's schedule forward, but only
				// when this record's date is later than the item's previous date or the item has
				// none.
				if (!pkJydbB.equals("")) {
					// 修改本次
					final SbJydbB jydbbean = dbbMga.findById(pkJydbB);
					if (jydbbean != null) {
						xmprvdate = jydbbean.getXmprvdate();
						if (rsdate != null
								&& (xmprvdate == null || rsdate.after(xmprvdate))) {
							// 大于上次检验时间 ，记录编号本次校验时间，上次时间，修改下次时间
							final Calendar calendar = Calendar.getInstance();
							calendar.setTime(rsdate);
							// The next date is rsdate plus the item's cycle in days; Calendar
							// rolls over months and years, so a cycle of 30 from day 20 of a
							// 31-day month lands on day 19 of the next month.
							calendar.set(Calendar.DATE, calendar
									.get(Calendar.DATE)
									+ jydbbean.getXmzq().intValue());
							jydbbean.setXmprvdate(rsdate);
							jydbbean.setXmnextdate(calendar.getTime());

							dbbMga.update(jydbbean);
						}
					}

				}

				String djBID = "";
				djBID = IdFactory.getID("JYRS");
				// Every stored row gets a fresh id, so the pkJyrsB held in the session row is not
				// reused.
				bBean.setPkJyrsB(djBID);

				bBean.setXmbz(tempbean.getXmbz());
				bBean.setXmdw(tempbean.getXmdw());
				bBean.setXmname(tempbean.getXmname());
				bBean.setXmvalue(tempbean.getXmvalue());
				bBean.setXmclvalue(tempbean.getXmclvalue());
				bBean.setXmwc(tempbean.getXmwc());

				bBean.setPkJydbB(tempbean.getPkJydbB());
				bBean.setXmjyff(tempbean.getXmjyff());
				bBean.setXmjyfs(tempbean.getXmjyfs());

				bBean.setTs(ts);
				bMga.update(bBean);
				nrow = nrow + 1;
			}
		}
		// 更新后，清除SESSION
		final List<TempJyrsB> list2 = new ArrayList<TempJyrsB>();
		session.setAttribute("djBlist", list2);

		// ServletUtil writes the final response with a fixed message; addsave and editsave then
		// return null so Struts forwards nowhere.
		ServletUtil.alertCloseRefreshParentRight(response, "\u4fdd\u5b58\u6210\u529f!");

	}

	/**
	 * Adds one detail row built from the form to the end of the session working list; nothing is
	 * stored until save, and the list must already be in the session, put there by add, edit or
	 * view_b.
	 */
	public ActionForward addsaveb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		final SbJyrsHForm bForm = (SbJyrsHForm) form;
		final TempJyrsB bBean = new TempJyrsB();

		bBean.setXmbz(bForm.getXmbz());
		bBean.setXmdw(bForm.getXmdw());
		bBean.setXmname(bForm.getXmname());
		bBean.setXmvalue(bForm.getXmvalue());

		bBean.setXmwc(bForm.getXmwc());
		bBean.setXmclvalue(bForm.getXmclvalue());
		bBean.setXmjyff(bForm.getXmjyff());
		bBean.setXmjyfs(bForm.getXmjyfs());
		bBean.setPkJydbB(bForm.getPkJydbB());

		final HttpSession session = request.getSession();

		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		djBlist = (ArrayList) session.getAttribute("djBlist");
		djBlist.add(bBean);
		session.setAttribute("djBlist", djBlist);

		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
	}

	/**
	 * 审核
	 */
	public ActionForward auditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if (request.getParameter("djhid") != null) {
			// djhid defaults to empty; an id that finds no header gives an alert and leaves
			// everything unchanged.
			sid = request.getParameter("djhid");
		}
		final SbJyrsHManager hMga = (SbJyrsHManager) SpringHelper
				.getBean("sbJyrsHManager");
		final SbJyrsH hbean = hMga.findById(sid);
		if (hbean == null) {
			ServletUtil.alertClose(response, "\u5ba1\u6838\u65f6\u5f02\u5e38\uff0c\u672a\u627e\u5230\u8981\u5ba1\u6838\u7684\u5355\u636e!");
			return null;
		}
		// Only the flag changes, to 9; the header is otherwise stored as loaded and its detail
		// rows are not touched.
		hbean.setFlag(9);
		hMga.update(hbean);
		ServletUtil.alertCloseRefreshParentRight(response, "\u5ba1\u6838\u6210\u529f!");
		return null;
	}

	/**
	 * 弃审
	 */
	public ActionForward unauditing(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if (request.getParameter("djhid") != null) {
			sid = request.getParameter("djhid");
		}
		final SbJyrsHManager hMga = (SbJyrsHManager) SpringHelper
				.getBean("sbJyrsHManager");
		SbJyrsH hbean = null;
		hbean = hMga.findById(sid);
		if (hbean == null) {
			ServletUtil.alertClose(response, "\u5f03\u5ba1\u65f6\u5f02\u5e38\uff0c\u672a\u627e\u5230\u8981\u5f03\u5ba1\u7684\u5355\u636e!");
			return null;
		}
		// Unauditing writes flag 1, the same value saveH writes on every save.
		hbean.setFlag(1);
		hMga.update(hbean);
		ServletUtil.alertCloseRefreshParentRight(response, "\u5f03\u5ba1\u6210\u529f!");
		return null;
	}

	/**
	 * 删除行
	 */
	public ActionForward deleb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// rowid is 1-based in the session list's order and defaults to 1 when absent or
		// unparseable; a rowid beyond the list size gives an alert instead of removing, e.g. rowid
		// 4 on a 3-row list.
		Integer rowid;
		if (request.getParameter("rowid") != null) {
			try {
				rowid = Integer.parseInt(request.getParameter("rowid"));
			} catch (final NumberFormatException ex) {
				rowid = 1;
			}
		} else {
			rowid = 1;
		}

		final HttpSession session = request.getSession();
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		djBlist = (ArrayList) session.getAttribute("djBlist");

		TempJyrsB delebean = null;
		if (djBlist != null && djBlist.size() >= rowid) {
			delebean = djBlist.get(rowid - 1);
		}
		if (delebean == null) {
			ServletUtil.alertClose(response, "\u5220\u9664\u65f6\u5f02\u5e38\uff01");
			return null;
		}
		// Removal is by object, so the first element equal to the chosen row is the one removed.
		djBlist.remove(delebean);

		session.setAttribute("djBlist", djBlist);

		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
	}

	/**
	 * 删除
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		if (request.getParameter("djhid") != null) {
			sid = request.getParameter("djhid");
		}
		final SbJyrsHManager hMga = (SbJyrsHManager) SpringHelper
				.getBean("sbJyrsHManager");
		final SbJyrsBManager bMga = (SbJyrsBManager) SpringHelper
				.getBean("sbJyrsBManager");
		// The stored detail rows are deleted before the header, and an exception from either step
		// is shown to the user with its message instead of the success message.
		final List<String> li = new ArrayList<String>(1);
		li.add(new String(sid));
		try {
			bMga.deleteRecByHID(sid);
			hMga.remove(li);

		} catch (final Exception e) {
			ServletUtil.alertClose(response, "\u5220\u9664\u5931\u8d25,\u539f\u56e0\uff1a" + e.getMessage());
			return null;
		}
		ServletUtil.alertCloseRefreshParentRight(response, "\u5220\u9664\u6210\u529f!");
		return null;
	}

	/**
	 * 编辑检验记录
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		this.getEvement(mapping, form, request, response, "0");

		String sid = "";
		if (request.getParameter("djhid") != null) {
			sid = request.getParameter("djhid");
		}

		final SbJyrsHManager hMga = (SbJyrsHManager) SpringHelper
				.getBean("sbJyrsHManager");

		final SbJyrsH hBean = hMga.findById(sid);
		if (hBean == null) {
			ServletUtil.alertClose(response, "\u672a\u627e\u5230\u8981\u4fee\u6539\u7684\u5355\u636e\uff01");
			return null;
		}

		// The stored detail rows become the session working list, so rows added, changed or
		// removed afterwards act on this copy until editsave writes it back.
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		if (!sid.equals("")) {
			final SbJyrsBManager djBMga = (SbJyrsBManager) SpringHelper
					.getBean("sbJyrsBManager");
			final List blist = djBMga.getRecByHID(sid);
			if (blist != null && blist.size() > 0) {
				for (final Iterator it = blist.iterator(); it.hasNext();) {
					final SbJyrsB tempbean = (SbJyrsB) it.next();
					final TempJyrsB djBbean = new TempJyrsB();
					djBbean.setXmbz(tempbean.getXmbz());
					djBbean.setXmname(tempbean.getXmname());
					djBbean.setXmdw(tempbean.getXmdw());
					djBbean.setXmvalue(tempbean.getXmvalue());
					djBbean.setXmwc(tempbean.getXmwc());
					djBbean.setXmclvalue(tempbean.getXmclvalue());
					djBbean.setXmjyff(tempbean.getXmjyff());
					djBbean.setXmjyfs(tempbean.getXmjyfs());
					djBbean.setPkJydbB(tempbean.getPkJydbB());
					djBbean.setPkJyrsB(tempbean.getPkJyrsB());
					djBbean.setXmprvdate(tempbean.getXmprvdate());
					djBlist.add(djBbean);
				}
			}
		}
		final HttpSession session = request.getSession();
		session.setAttribute("djBlist", djBlist);

		request.setAttribute("djBlist", djBlist);
		final SbJyrsHForm bForm = (SbJyrsHForm) form;
		// String fields are trimmed into the form only when present; a null field leaves whatever
		// the form already held.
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

		bForm.setPkJyrsH(hBean.getPkJyrsH());
		// The date is turned back into text by dataConvert for the edit page, and saveH parses it
		// again on save.
		bForm
				.setRsdate(dataConvert.getParaValueDTOS(hBean.getRsdate()));

		// The ledger entry's descriptive fields are copied for display; of these, saveH reads only
		// sbtzid back from the form.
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

		request.setAttribute("from", "edit");
		return mapping.findForward("edit");
	}

	/**
	 * 修改检验项目
	 */
	public ActionForward editb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Loads one session row into the form for editing, with the same standard-item choices
		// that addb offers.
		final SbJyrsHForm bForm = (SbJyrsHForm) form;
		String sbtzid = "0";

		if (request.getParameter("sbtzid") != null) {
			sbtzid = request.getParameter("sbtzid");
		}
		if (sbtzid.equals("")) {
			sbtzid = "0";
		}
		final SbJydbBManager dbMga = (SbJydbBManager) SpringHelper
				.getBean("sbJydbBManager");
		final List dbxmList = dbMga.getRecBySbtzID(sbtzid);
		request.setAttribute("dbxmList", dbxmList);

		this.getEvement(mapping, form, request, response, "0");

		Integer rowid;
		if (request.getParameter("rowid") != null) {
			try {
				rowid = Integer.parseInt(request.getParameter("rowid"));
			} catch (final NumberFormatException ex) {
				rowid = 1;
			}
		} else {
			rowid = 1;
		}

		final HttpSession session = request.getSession();
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		djBlist = (ArrayList) session.getAttribute("djBlist");

		TempJyrsB editbean = null;
		if (djBlist != null && djBlist.size() >= rowid) {
			editbean = djBlist.get(rowid - 1);
		}
		if (editbean == null) {
			ServletUtil.alertClose(response, "\u672a\u627e\u5230\u8981\u4fee\u6539\u7684\u4fe1\u606f\uff01");
			return null;
		}

		if (editbean.getXmbz() != null) {
			bForm.setXmbz(editbean.getXmbz().trim());
		}
		if (editbean.getXmname() != null) {
			bForm.setXmname(editbean.getXmname().trim());
		}
		// The row number is stored in the form so saveeditb writes the changes back to the same
		// position in the session list.
		bForm.setRowid(rowid);

		if (editbean.getXmdw() != null) {
			bForm.setXmdw(editbean.getXmdw().trim());
		}

		bForm.setXmvalue(editbean.getXmvalue());
		bForm.setXmwc(editbean.getXmwc());
		bForm.setXmclvalue(editbean.getXmclvalue());
		bForm.setPkJyrsB(editbean.getPkJyrsB());

		if (editbean.getXmjyff() != null) {
			bForm.setXmjyff(editbean.getXmjyff().trim());
		}

		bForm.setXmjyfs(editbean.getXmjyfs());
		bForm.setPkJydbB(editbean.getPkJydbB());

		request.setAttribute("from", "edit");
		// Reuses the addb page; from "edit" is what tells that page it is editing an existing row.
		return mapping.findForward("addb");
	}

	public ActionForward saveeditb(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		final SbJyrsHForm bForm = (SbJyrsHForm) form;
		// rowid comes from the form this time, as set by editb and posted back with the page.
		final Integer rowid = bForm.getRowid();

		// 赋值
		final HttpSession session = request.getSession();
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		djBlist = (ArrayList) session.getAttribute("djBlist");

		TempJyrsB editbean = null;
		if (djBlist != null && djBlist.size() >= rowid) {
			editbean = djBlist.get(rowid - 1);
		}
		if (editbean == null) {
			ServletUtil.alertClose(response, "\u672a\u627e\u5230\u8981\u4fee\u6539\u7684\u5907\u4ef6\uff01");
			return null;
		}

		// The row object inside the session list is changed in place, so the list already holds
		// the change; setting the attribute again stores the same list back.
		editbean.setXmbz(bForm.getXmbz());
		editbean.setXmname(bForm.getXmname());
		editbean.setXmdw(bForm.getXmdw());
		editbean.setXmvalue(bForm.getXmvalue());
		editbean.setXmwc(bForm.getXmwc());
		editbean.setXmclvalue(bForm.getXmclvalue());
		editbean.setPkJyrsB(bForm.getPkJyrsB());
		editbean.setXmjyff(bForm.getXmjyff());
		editbean.setXmjyfs(bForm.getXmjyfs());
		editbean.setPkJydbB(bForm.getPkJydbB());

		session.setAttribute("djBlist", djBlist);

		ServletUtil.NoAlertCloseRefreshBot(response);
		return null;
	}

}
