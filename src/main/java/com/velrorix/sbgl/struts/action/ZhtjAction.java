/*
 * Builds the figures for a summary page for the logged-in user. execute checks the session, stores
 * the trimmed user id in the shared field and dispatches on the "method" request parameter; only
 * "maininto" leads to a page. maininto fetches a list of TempTjdata rows for that user from a
 * Spring-managed SbsbtzManager. It looks up each named figure with getItemValue_Double or
 * getItemValue_Int and stores it as a request attribute under the same name. It then adds the
 * current month and year and forwards to the "maininto" view.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.SbsbtzManager;
import com.velrorix.sbgl.entity.TempTjdata;
import com.velrorix.util.SpringHelper;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action that fills the summary page. userid is an instance field and execute is
 * synchronized, so every later method reads the value the current execute call just stored.
 */
public class ZhtjAction extends Action {

	/**
	 * execute sets this from the session on each call, and maininto reads it when it queries the
	 * manager, so maininto relies on execute having run first for the same request.
	 */
	String userid = null;

	public ZhtjAction() {

	}

	/**
	 * When the session has no user id, this returns the "unline" forward before touching the
	 * field. A missing method parameter becomes "list", and "list" and every other value except
	 * "maininto" fall through to return null, so Struts performs no forward.
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sOper = null;
		HttpSession session = request.getSession();
		if (session.getAttribute("userid") == null)
			return mapping.findForward("unline");

		// toString then trim means an id stored with surrounding spaces, such as " u01 ", is kept
		// as "u01".
		userid = session.getAttribute("userid").toString().trim();

		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else
			sOper = "list";
		if (sOper.equals("maininto"))
			return maininto(mapping, form, request, response);

		return null;
	}

	/**
	 * Returns the value of the row whose data name, trimmed, equals the trimmed fieldid, cut to an
	 * Integer. It returns 0 for a null or empty list, a null or empty fieldid, no matching row, or
	 * a matching row with a null value.
	 */
	private Integer getItemValue_Int(List vlist, String fieldid) {
		Integer nreturn = 0;
		if (vlist == null)
			return nreturn;
		if (vlist.size() < 1)
			return nreturn;
		if (fieldid == null)
			return nreturn;
		if (fieldid.equals(""))
			return nreturn;

		String sid = "";
		TempTjdata vbean = null;
		Iterator it = vlist.iterator();
		// The loop does not stop at a match, so when several rows share a name the last one wins.
		while (it.hasNext()) {
			// Every element must be a TempTjdata; any other type fails this cast.
			vbean = (TempTjdata) it.next();
			sid = vbean.getDataName().trim();
			if (sid.equals(fieldid.trim())) {
				if (vbean.getDoubleValue() == null)
					nreturn = 0;
				else
					nreturn = vbean.getDoubleValue().intValue();
			}
		}

		return nreturn;
	}

	/**
	 * Same lookup and empty-input rules as getItemValue_Int, but the full double is kept, so 12.9
	 * stays 12.9; a missing name or null value gives 0.0.
	 */
	private Double getItemValue_Double(List vlist, String fieldid) {
		Double nreturn = 0.00;
		if (vlist == null)
			return nreturn;
		if (vlist.size() < 1)
			return nreturn;
		if (fieldid == null)
			return nreturn;
		if (fieldid.equals(""))
			return nreturn;

		String sid = "";
		TempTjdata vbean = null;
		Iterator it = vlist.iterator();
		while (it.hasNext()) {
			vbean = (TempTjdata) it.next();
			sid = vbean.getDataName().trim();
			if (sid.equals(fieldid.trim())) {
				if (vbean.getDoubleValue() == null)
					nreturn = 0.00;
				else
					nreturn = vbean.getDoubleValue().doubleValue();
			}
		}

		return nreturn;
	}

	public ActionForward maininto(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// The manager is fetched from the Spring context by the bean name "sbSbtzManager" on each
		// call rather than kept in a field.
		SbsbtzManager sbtzMga = (SbsbtzManager) SpringHelper
				.getBean("sbSbtzManager");
		// One query feeds every attribute below. Each helper call rescans the whole list, so the
		// work grows with the number of names times the number of rows.
		List dataList = sbtzMga.getTjhzData(userid);

		// The tz_ figures go out as Double and keep their fractions; the change_, gzjl_, jyrs_,
		// whrs_, jcrs_, rhrs_, wxrs_ and bjyj_ figures below are cut to Integer. Each attribute
		// key equals the data name looked up.
		request.setAttribute("tz_ts_count",
				this.getItemValue_Double(dataList, "tz_ts_count"));
		request.setAttribute("tz_yz_count",
				this.getItemValue_Double(dataList, "tz_yz_count"));
		request.setAttribute("tz_ts_zy",
				this.getItemValue_Double(dataList, "tz_ts_zy"));
		request.setAttribute("tz_yz_zy",
				this.getItemValue_Double(dataList, "tz_yz_zy"));
		request.setAttribute("tz_ts_ty",
				this.getItemValue_Double(dataList, "tz_ts_ty"));
		request.setAttribute("tz_yz_ty",
				this.getItemValue_Double(dataList, "tz_yz_ty"));
		request.setAttribute("tz_ts_fc",
				this.getItemValue_Double(dataList, "tz_ts_fc"));
		request.setAttribute("tz_yz_fc",
				this.getItemValue_Double(dataList, "tz_yz_fc"));
		request.setAttribute("tz_ts_xz",
				this.getItemValue_Double(dataList, "tz_ts_xz"));
		request.setAttribute("tz_yz_xz",
				this.getItemValue_Double(dataList, "tz_yz_xz"));
		request.setAttribute("change_yd_m",
				this.getItemValue_Int(dataList, "change_yd_m"));
		request.setAttribute("change_yd_y",
				this.getItemValue_Int(dataList, "change_yd_y"));
		request.setAttribute("change_db_m",
				this.getItemValue_Int(dataList, "change_db_m"));
		request.setAttribute("change_db_y",
				this.getItemValue_Int(dataList, "change_db_y"));
		request.setAttribute("change_fc_m",
				this.getItemValue_Int(dataList, "change_fc_m"));
		request.setAttribute("change_fc_y",
				this.getItemValue_Int(dataList, "change_fc_y"));
		request.setAttribute("change_qf_m",
				this.getItemValue_Int(dataList, "change_qf_m"));
		request.setAttribute("change_qf_y",
				this.getItemValue_Int(dataList, "change_qf_y"));
		request.setAttribute("change_ty_m",
				this.getItemValue_Int(dataList, "change_ty_m"));
		request.setAttribute("change_ty_y",
				this.getItemValue_Int(dataList, "change_ty_y"));
		request.setAttribute("change_tyqy_m",
				this.getItemValue_Int(dataList, "change_tyqy_m"));
		request.setAttribute("change_tyqy_y",
				this.getItemValue_Int(dataList, "change_tyqy_y"));
		request.setAttribute("change_xz_m",
				this.getItemValue_Int(dataList, "change_xz_m"));
		request.setAttribute("change_xz_y",
				this.getItemValue_Int(dataList, "change_xz_y"));
		request.setAttribute("change_xzqy_m",
				this.getItemValue_Int(dataList, "change_xzqy_m"));
		request.setAttribute("change_xzqy_y",
				this.getItemValue_Int(dataList, "change_xzqy_y"));
		request.setAttribute("change_bf_m",
				this.getItemValue_Int(dataList, "change_bf_m"));
		request.setAttribute("change_bf_y",
				this.getItemValue_Int(dataList, "change_bf_y"));
		request.setAttribute("gzjl_wcl",
				this.getItemValue_Int(dataList, "gzjl_wcl"));
		request.setAttribute("gzjl_m",
				this.getItemValue_Int(dataList, "gzjl_m"));
		request.setAttribute("gzjl_y",
				this.getItemValue_Int(dataList, "gzjl_y"));
		request.setAttribute("jyrs_wcl",
				this.getItemValue_Int(dataList, "jyrs_wcl"));
		request.setAttribute("jyrs_dcl",
				this.getItemValue_Int(dataList, "jyrs_dcl"));
		request
				.setAttribute("jyrs_m", this
						.getItemValue_Int(dataList, "jyrs_m"));
		request
				.setAttribute("jyrs_y", this
						.getItemValue_Int(dataList, "jyrs_y"));
		request.setAttribute("whrs_wcl",
				this.getItemValue_Int(dataList, "whrs_wcl"));
		request.setAttribute("whrs_dcl",
				this.getItemValue_Int(dataList, "whrs_dcl"));
		request
				.setAttribute("whrs_m", this
						.getItemValue_Int(dataList, "whrs_m"));
		request
				.setAttribute("whrs_y", this
						.getItemValue_Int(dataList, "whrs_y"));
		request.setAttribute("jcrs_wcl",
				this.getItemValue_Int(dataList, "jcrs_wcl"));
		request.setAttribute("jcrs_dcl",
				this.getItemValue_Int(dataList, "jcrs_dcl"));
		request
				.setAttribute("jcrs_m", this
						.getItemValue_Int(dataList, "jcrs_m"));
		request
				.setAttribute("jcrs_y", this
						.getItemValue_Int(dataList, "jcrs_y"));
		request.setAttribute("rhrs_wcl",
				this.getItemValue_Int(dataList, "rhrs_wcl"));
		request.setAttribute("rhrs_dcl",
				this.getItemValue_Int(dataList, "rhrs_dcl"));
		request
				.setAttribute("rhrs_m", this
						.getItemValue_Int(dataList, "rhrs_m"));
		request
				.setAttribute("rhrs_y", this
						.getItemValue_Int(dataList, "rhrs_y"));
		request.setAttribute("wxrs_wcl",
				this.getItemValue_Int(dataList, "wxrs_wcl"));
		request.setAttribute("wxrs_dcl",
				this.getItemValue_Int(dataList, "wxrs_dcl"));
		request
				.setAttribute("wxrs_m", this
						.getItemValue_Int(dataList, "wxrs_m"));
		request
				.setAttribute("wxrs_y", this
						.getItemValue_Int(dataList, "wxrs_y"));

		// The three bjyj_ figures use the same integer lookup; a name absent from the list shows
		// as 0.
		request.setAttribute("bjyj_dw",
				this.getItemValue_Int(dataList, "bjyj_dw"));
		request.setAttribute("bjyj_cj",
				this.getItemValue_Int(dataList, "bjyj_cj"));
		request.setAttribute("bjyj_sb",
				this.getItemValue_Int(dataList, "bjyj_sb"));

		java.util.Calendar cal = java.util.Calendar.getInstance();
		// Calendar.MONTH counts from 0, so adding 1 turns January's 0 into 1 and December's 11
		// into 12. The date comes from the server's default time zone.
		Integer nmonth = cal.get(Calendar.MONTH) + 1;
		Integer nyear = cal.get(Calendar.YEAR);
		request.setAttribute("nmonth", nmonth);
		request.setAttribute("nyear", nyear);

		// The attributes set above live only for this request, so the forward must stay a
		// server-side forward for the view to read them.
		return mapping.findForward("maininto");
	}

}
