/*
 * Struts action that serves listing, adding, editing, deleting and XML lookups of Bjdoc records,
 * choosing the handler from the "method" request parameter. execute checks the session login,
 * parses bjclassid and pageCurrent into instance fields and copies the user id from the session,
 * then dispatches; the handlers read those fields instead of re-reading the request. Managers are
 * fetched by bean name through SpringHelper on each call, and the current user's corp id (user →
 * dept → corp) scopes listing, duplicate-code checks, cvpub and delete. Pages either forward to a
 * named mapping or write a script or XML straight to the response and return null.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.BjClassManager;
import com.velrorix.sbgl.business.BjDocManager;
import com.velrorix.sbgl.entity.Bjclass;
import com.velrorix.sbgl.entity.Bjdoc;
import com.velrorix.sbgl.entity.SbSupplier;
import com.velrorix.sbgl.struts.form.BjDocForm;
import com.velrorix.util.PageObject;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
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

public class BjDocAction extends Action {

	/**
	 * Per-request state shared between execute and the handlers; execute is synchronized so one
	 * request at a time fills and reads these fields on this action instance.
	 */
	private String userid = null;
	private Integer bjclassid = null;
	private Integer pagecurrent;

	/**
	 * Entry point: returns "unline" when the session has no userid, otherwise normalises
	 * parameters and dispatches on "method", defaulting to the list view both when the parameter
	 * is absent and when it matches no known name.
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// 判断是否在线
		HttpSession session = request.getSession();
		if (session.getAttribute("userid") == null) {
			return mapping.findForward("unline");
		}
		// A missing or non-numeric bjclassid becomes 0, for example "abc" yields 0, and view
		// passes that value on to getRecByKey.
		if (request.getParameter("bjclassid") != null) {
			try {
				bjclassid = Integer
						.parseInt(request.getParameter("bjclassid"));
			} catch (NumberFormatException ex) {
				bjclassid = 0;
			}
		} else {
			bjclassid = 0;
		}
		// A missing or non-numeric pageCurrent becomes page 1, so the list always has a valid page
		// to show.
		if (request.getParameter("pageCurrent") != null) {
			try {
				pagecurrent = Integer.parseInt(request
						.getParameter("pageCurrent"));
			} catch (java.lang.NumberFormatException ex) {
				pagecurrent = 1;
			}
		} else {
			pagecurrent = 1;
		}

		// These echoes let the forwarded page rebuild links and hidden fields with the same state.
		request.setAttribute("pageCurrent", pagecurrent);

		request.setAttribute("operate", request.getParameter("operate"));
		request.setAttribute("from", request.getParameter("from"));
		request.setAttribute("bjclassid", bjclassid);

		// Read only after the null check above, so toString cannot meet a null attribute here.
		userid = session.getAttribute("userid").toString().trim();
		String sOper = "";

		if (request.getParameter("method") != null) {
			sOper = request.getParameter("method");
		} else {
			sOper = "list";
		}
		request.setAttribute("method", sOper);

		if (sOper.equals("list")) {
			return view(mapping, form, request, response);
		} else if (sOper.equals("add")) {
			return add(mapping, form, request, response);
		} else if (sOper.equals("save")) {
			return addsave(mapping, form, request, response);
		} else if (sOper.equals("edit")) {
			return edit(mapping, form, request, response);
		} else if (sOper.equals("editsave")) {
			return editsave(mapping, form, request, response);
		} else if (sOper.equals("dele")) {
			return dele(mapping, form, request, response);
		} else if (sOper.equals("yjfx")) {
			return yjfx(mapping, form, request, response);
		} else if (sOper.equals("cvpub")) {
			return cvpub(mapping, form, request, response);
		} else if (sOper.equals("getxmlbyclassid")) {
			return getXmlByClassID(mapping, form, request, response);
		} else if (sOper.equals("getxmlbyid")) {
			return getXmlByID(mapping, form, request, response);
		}
		return view(mapping, form, request, response);
	}

	/**
	 * 根据记录ID返回记录的XML字符串
	 */
	public ActionForward getXmlByID(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Writes the XML for at most the record matching bjdocid; the parameter passes through
		// getParaValueStr and is trimmed before use.
		dataConvert itf = new dataConvert();
		String bjdocid = itf.getParaValueStr(request.getParameter("bjdocid"))
				.trim();
		String hql = " from Bjdoc f where f.bjdocid=" + bjdocid;
		BjDocManager docMag = (BjDocManager) SpringHelper.getBean("bjDocManager");
		List docList = null;
		// 只有数字ID才拼入查询语句
		if (bjdocid.matches("\\d+")) {
			docList = docMag.getRecordByHQL(hql);
		}
		String outxml = getDocMess(docList, response);
		try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
		}
		// Returning null tells Struts the response is already written, so no forward follows.
		return null;
	}

	/**
	 * 根据备件分类ID返回记录XML字符串
	 */
	public ActionForward getXmlByClassID(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		// Overwrites the shared bjclassid field with the value from getParaValueInt; being an
		// integer, it can be concatenated into the HQL directly.
		bjclassid = dataConvert.getParaValueInt(request.getParameter("bjclassid"));
		String hql = " from Bjdoc f where f.bjclass.bjclassid=" + bjclassid;
		BjDocManager docMag = (BjDocManager) SpringHelper.getBean("bjDocManager");
		List docList = docMag.getRecordByHQL(hql);

		String outxml = getDocMess(docList, response);
		try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Builds a Workbook XML string with a recordrows count and one empty cell element per Bjdoc,
	 * carrying each field as a single-quoted attribute; it also sets the GBK encoding and text/xml
	 * content type, which must happen before the caller calls getWriter.
	 */
	private String getDocMess(List docList, HttpServletResponse response) {
		String cellstr = "";

		// A null list counts as zero rows, so a list with two docs gives
		// "<recordrows>2</recordrows>" followed by two cell elements.
		Integer nrows = 0;
		if (docList != null) {
			nrows = docList.size();
		}
		String outxml = "<Workbook><recordrows>" + nrows + "</recordrows><Table>";

		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");

		if (docList != null && docList.size() > 0) {
			Iterator it = docList.iterator();
			while (it.hasNext()) {
				Bjdoc docbean = (Bjdoc) it.next();
				cellstr = "";
				cellstr = "<cell bjdocid='" + docbean.getBjdocid().toString()
						+ "'  bjcode='";
				if (docbean.getBjcode() != null) {
					// Text values go through ResponseUtils.filter so characters like quotes and
					// angle brackets are escaped and cannot break the single-quoted attributes;
					// null fields become empty attributes.
					cellstr += ResponseUtils.filter(docbean.getBjcode().trim());
				}
				cellstr += "'";

				cellstr += " bjname='";
				if (docbean.getBjname() != null) {
					cellstr += ResponseUtils.filter(docbean.getBjname().trim());
				}
				cellstr += "'";

				cellstr += " bjgg='";
				if (docbean.getBjgg() != null) {
					cellstr += ResponseUtils.filter(docbean.getBjgg().trim());
				}
				cellstr += "'";

				cellstr += " bjxh='";
				if (docbean.getBjxh() != null) {
					cellstr += ResponseUtils.filter(docbean.getBjxh().trim());
				}
				cellstr += "'";

				cellstr += " bjjldw='";
				if (docbean.getBjjldw() != null) {
					cellstr += ResponseUtils.filter(docbean.getBjjldw().trim());
				}
				cellstr += "'";

				cellstr += " bjth='";
				if (docbean.getBjth() != null) {
					cellstr += ResponseUtils.filter(docbean.getBjth().trim());
				}
				cellstr += "'";

				cellstr += " bjcz='";
				if (docbean.getBjcz() != null) {
					cellstr += ResponseUtils.filter(docbean.getBjcz().trim());
				}
				cellstr += "'";

				cellstr += " bjdj='";
				if (docbean.getBjdj() != null) {
					// bjdj is appended as its own string form without filtering or trimming.
					cellstr += docbean.getBjdj();
				}
				cellstr += "'";

				cellstr += " ncid='";
				// The nc* values are filtered but, unlike the bj* text fields above, not trimmed.
				if (docbean.getNcid() != null) {
					cellstr += ResponseUtils.filter(docbean.getNcid());
				}
				cellstr += "'";

				cellstr += " nccode='";
				if (docbean.getNccode() != null) {
					cellstr += ResponseUtils.filter(docbean.getNccode());
				}
				cellstr += "'";

				cellstr += " ncname='";
				if (docbean.getNcname() != null) {
					cellstr += ResponseUtils.filter(docbean.getNcname());
				}
				cellstr += "'";

				cellstr += " ncggxh='";
				if (docbean.getNcggxh() != null) {
					cellstr += ResponseUtils.filter(docbean.getNcggxh());
				}
				cellstr += "' ";

				cellstr += "></cell>";

				outxml += cellstr;
			}
		}
		outxml += "</Table></Workbook>";
		return outxml;
	}

	/**
	 * Sets the doc's corpid to an empty string, but only when the doc exists and belongs to the
	 * current user's corp; then it forwards to "goto" with the search keyword and key preserved.
	 */
	public ActionForward cvpub(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		Integer id;
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else {
			sid = "";
		}
		try {
			// An absent or non-numeric id gives null, which skips the lookup and leaves data
			// unchanged.
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = null;
		}
		BjDocManager docMag = (BjDocManager) SpringHelper.getBean("bjDocManager");
		BdUser userbean = ((BdUserManager) SpringHelper.getBean("bdUserManager")).findByID(userid);
		Bjdoc bean = id == null ? null : docMag.findById(id);
		// The corp match keeps users from changing docs owned by another corp; once cleared, the
		// empty corpid is one of the values dele accepts for any user.
		if (bean != null && userbean.getBdDept().getBdCorp().getCorpid().equals(bean.getCorpid())) {
			bean.setCorpid("");
			docMag.update(bean);
		}
		String keyword = request.getParameter("keyword");
		String key = request.getParameter("key");
		request.setAttribute("keyword", keyword);
		request.setAttribute("key", key);
		return mapping.findForward("goto");
	}

	/**
	 * Prepares the add form with the class tree and marks "from" as add, overriding the value
	 * echoed by execute.
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BjClassManager bjclassManager = (BjClassManager) SpringHelper
				.getBean("bjClassManager");// 调用spring获取备件分类对象
		List bjclassList = bjclassManager.getTree();
		request.setAttribute("bjclassList", bjclassList);
		request.setAttribute("from", "add");
		return mapping.findForward("add");
	}

	/**
	 * Chooses a list by the trimmed "flag" parameter (DW, CJ or SB), each via its own manager
	 * method for the current user and its own forward; any other flag returns null with nothing
	 * written.
	 */
	public ActionForward yjfx(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sflag = "";
		if (request.getParameter("flag") != null) {
			sflag = request.getParameter("flag").trim();
		}
		// 调用spring获取备件对象
		BjDocManager docMga = (BjDocManager) SpringHelper
				.getBean("bjDocManager");
		BdUserManager bdUserManager = (BdUserManager) SpringHelper
				.getBean("bdUserManager");// 调用spring获取用户管理对象
		BdUser userbean = bdUserManager.findByID(userid);

		List list = null;
		if (sflag.equals("DW")) {
			list = docMga.getDwyjList("", userbean);
			request.setAttribute("fxList", list);
			return mapping.findForward("dwyjlist");
		} else if (sflag.equals("CJ")) {
			list = docMga.getCjyjList("", "", userbean);
			request.setAttribute("fxList", list);
			return mapping.findForward("cjyjlist");
		} else if (sflag.equals("SB")) {
			list = docMga.getSbyjList("", userbean);
			request.setAttribute("fxList", list);
			return mapping.findForward("sbyjlist");
		}
		return null;
	}

	/**
	 * 查询
	 */
	public ActionForward view(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Pages are 15 rows; the current page comes from the field execute parsed.
		PageObject pageObject = new PageObject();
		int pageSize = 15;
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrent);

		BjClassManager bjClassManager = (BjClassManager) SpringHelper
				.getBean("bjClassManager");// 调用spring获取备件分类对象
		List treelist = bjClassManager.getTree();
		request.setAttribute("treeList", treelist);

		String keyword = "";
		// When hz is present and not "0" the keyword goes through getParaValueStr; addsave's
		// redirect sends hz=1 so its URL-encoded keyword is taken this way, while other callers
		// pass it raw.
		if (request.getParameter("hz") != null
				&& !request.getParameter("hz").equals("0")) {
			keyword = dataConvert.getParaValueStr(request.getParameter("keyword"));
		} else {
			keyword = request.getParameter("keyword");
		}

		String key = request.getParameter("key");

		// 调用spring获取备件对象
		BjDocManager bjDocManager = (BjDocManager) SpringHelper
				.getBean("bjDocManager");

		BdUserManager bdUserManager = (BdUserManager) SpringHelper
				.getBean("bdUserManager");// 调用spring获取用户管理对象
		BdUser userbean = bdUserManager.findByID(userid);
		// Lists are scoped by the user's corp id together with class, key and keyword; getRecByKey
		// is handed pageObject along with the filters.
		String corpid = userbean.getBdDept().getBdCorp().getCorpid();
		List lCorp = bjDocManager.getRecByKey(bjclassid, key, keyword,
				pageObject, corpid);
		BjDocForm bForm = (BjDocForm) form;
		// Putting bjclassid back on the form keeps the selected class on the list page.
		bForm.setBjclassid(bjclassid);
		request.setAttribute("pageObject", pageObject);
		request.setAttribute("bjdocList", lCorp);
		request.setAttribute("keyword", keyword);
		request.setAttribute("key", key);
		return mapping.findForward("list");
	}

	/**
	 * Inserts a new doc stamped with the current user's corp, rejecting a bjcode that
	 * recordExistByCode already reports for that corp; the class tree is loaded before the check
	 * so a rejected add can redisplay the form.
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		BjDocForm bForm = (BjDocForm) form;
		// 调用spring获取备件接口对象
		BjDocManager bjDocManager = (BjDocManager) SpringHelper
				.getBean("bjDocManager");
		Bjdoc bjdoc = new Bjdoc();
		// 取得当前用户对象,并将用户所属单位带入到新增备件中
		BdUserManager bdUserManager = (BdUserManager) SpringHelper
				.getBean("bdUserManager");// 调用spring获取用户管理对象
		BdUser userbean = bdUserManager.findByID(userid);
		String corpid = userbean.getBdDept().getBdCorp().getCorpid();

		BjClassManager bjclassManager = (BjClassManager) SpringHelper
				.getBean("bjClassManager");// 调用spring获取备件分类对象
		List bjclassList = bjclassManager.getTree();
		request.setAttribute("bjclassList", bjclassList);

		ActionMessages errors = new ActionMessages();
		// Uniqueness is checked per corp on the trimmed code, so two corps may each own the same
		// code.
		if (bjDocManager.recordExistByCode(bForm.getBjcode().trim(), corpid)) {
			errors.add("corperror", new ActionMessage("public.recordexist", bForm.getBjcode().trim()));
			saveErrors(request, errors);
			return mapping.findForward("add");
		} else {
			setBeanValue(form, bjdoc);
			bjdoc.setCorpid(corpid);
			// The new record is stored through update, with corpid set after setBeanValue copies
			// the form fields.
			bjDocManager.update(bjdoc);
			// An empty operate closes the popup with an alert and refreshes the parent; any other
			// value makes the opener load the list filtered by the saved name.
			if (request.getParameter("operate").equals("")) {
				ServletUtil.alertCloseRefreshParent(response, "保存成功!");
				return null;
			} else {
				response.setContentType("text/html");
				response.setCharacterEncoding("GBK");
				PrintWriter out = null;
				try {
					out = response.getWriter();
					out.println("<Script language='javascript'>");
					out.println("window.close();");
					// Values are URL-encoded in GBK to match the response encoding set above, and
					// hz=1 makes view treat the keyword accordingly.
					String sUrl = "/bjDoc.do?method=list&operate="
							+ URLEncoder.encode(request.getParameter("operate"), "GBK") + "&key="
							+ "bjname" + "&hz=1" + "&keyword="
							+ URLEncoder.encode(bForm.getBjname().trim(), "GBK");
					out.println("window.opener.location.href='" + sUrl + "';");
					out.println("</script>");
				} catch (IOException e) {
					e.printStackTrace();
				}
				out.flush();
				return null;
			}
		}
	}

	/**
	 * Copies form fields onto a Bjdoc, linking class and supplier through new objects that carry
	 * only their ids.
	 */
	public void setBeanValue(ActionForm form, Bjdoc bd) {
		BjDocForm bForm = (BjDocForm) form;
		Bjclass bjclass = new Bjclass();
		bjclass.setBjclassid(bForm.getBjclassid());
		bd.setBjclass(bjclass);
		// A null or zero supplier id leaves the supplier untouched, so on edit an existing
		// supplier link stays in place.
		if (bForm.getSupplierid() != null && !bForm.getSupplierid().equals(0)) {
			SbSupplier supplier = new SbSupplier();
			supplier.setSupplierid(bForm.getSupplierid());
			bd.setSbsupplier(supplier);
		}
		bd.setBjcode(bForm.getBjcode());
		bd.setBjname(bForm.getBjname());
		bd.setBjgg(bForm.getBjgg());
		bd.setBjcz(bForm.getBjcz());
		bd.setBjth(bForm.getBjth());
		bd.setBjjldw(bForm.getBjjldw());
		bd.setBjxh(bForm.getBjxh());
		bd.setNcid(bForm.getNcid());
		bd.setNccode(bForm.getNccode());
		bd.setNcname(bForm.getNcname());
		bd.setNcggxh(bForm.getNcggxh());
		bd.setBjzq(bForm.getBjzq());// 备件周期
		bd.setBjdj(bForm.getBjdj());// 备件单价
	}

	/**
	 * Updates an existing doc after a per-corp duplicate-code check that also passes the doc's own
	 * id; any failure forwards back to "edit" with an error message.
	 */
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		BjDocForm bForm = (BjDocForm) form;
		// 取得备件对象管理器
		BjDocManager bjDocMga = (BjDocManager) SpringHelper
				.getBean("bjDocManager");
		Bjdoc bean = null;
		if (bForm.getBjdocid() != null) {
			bean = bjDocMga.findById(bForm.getBjdocid());
			// A missing record sets method to "editsaveerror" for the page, and the else branch
			// below adds the matching error.
			if (bean == null) {
				request.setAttribute("method", "editsaveerror");
			}
		}
		BjClassManager bjclassManager = (BjClassManager) SpringHelper
				.getBean("bjClassManager");// 调用spring获取备件分类对象
		List bjclassList = bjclassManager.getTree();
		request.setAttribute("bjclassList", bjclassList);

		// 取得当前用户所属单位,用于代码重复校验
		BdUserManager bdUserManager = (BdUserManager) SpringHelper
				.getBean("bdUserManager");// 调用spring获取用户管理对象
		BdUser userbean = bdUserManager.findByID(userid);
		String corpid = userbean.getBdDept().getBdCorp().getCorpid();

		ActionMessages errors = new ActionMessages();
		if (bForm.getBjdocid() != null && bean != null) {
			// 判断代码不能重复
			if (bjDocMga.recordExistByCodeId(bForm.getBjcode().trim(),
					bForm.getBjdocid(), corpid)) {
				errors.add("corperror", new ActionMessage("public.recordexist",
						bForm.getBjcode()));
				saveErrors(request, errors);
				return mapping.findForward("edit");
			}
			// Values are written onto the loaded bean, so properties the form does not set keep
			// their stored values.
			setBeanValue(form, bean);
			bean.setBjdocid(bForm.getBjdocid());
			bjDocMga.update(bean);
			ServletUtil.alertCloseRefreshParent(response, "修改成功!");
			return null;
		} else {
			errors.add("corperror", new ActionMessage("error.systemerror", "你要修改的信息不存在，可能已被其他用户删队！"));
			saveErrors(request, errors);
			return mapping.findForward("edit");
		}
	}

	/**
	 * Deletes one doc by id, but only one that exists and whose corpid is empty or equals the
	 * user's corp; otherwise a not-found alert is shown.
	 */
	public ActionForward dele(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sid = "";
		Integer id;
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else {
			sid = "";
		}
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = null;
		}
		BjDocManager bjDocManager = (BjDocManager) SpringHelper
				.getBean("bjDocManager");
		BdUser userbean = ((BdUserManager) SpringHelper.getBean("bdUserManager")).findByID(userid);
		Bjdoc bean = id == null ? null : bjDocManager.findById(id);
		// 只能删除列表中可见的备件：本单位的或共享的
		if (bean == null || !("".equals(bean.getCorpid()) || userbean.getBdDept().getBdCorp().getCorpid().equals(bean.getCorpid()))) {
			ServletUtil.alertClose(response, "你要删除的信息不存在！");
			return null;
		}
		List<Integer> li = new ArrayList<Integer>(1);
		li.add(new Integer(id));
		try {
			// remove takes a list of ids; a DaoException or RefrenceException message is shown to
			// the user instead of the success alert.
			bjDocManager.remove(li);
		} catch (DaoException e) {
			ServletUtil.alertClose(response, e.getMessage());
			return null;
		} catch (RefrenceException e) {
			ServletUtil.alertClose(response, e.getMessage());
			return null;
		}
		ServletUtil.alertCloseRefreshParent(response, "删除成功!");
		return null;
	}

	/**
	 * 编辑
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Loads the doc into the form for editing; a missing or non-numeric id falls back to 1, so
		// the record with id 1 is loaded in that case.
		String sid = "";
		Integer id;
		if (request.getParameter("id") != null) {
			sid = request.getParameter("id");
		} else {
			sid = "1";
		}
		try {
			id = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			id = 1;
		}
		// 取得备件对象
		BjDocManager bjDocManager = (BjDocManager) SpringHelper
				.getBean("bjDocManager");
		Bjdoc bn = bjDocManager.findById(id);
		if (bn == null) {
			ServletUtil.alertClose(response, "你要修改的信息不存在!");
			return null;
		}
		BjDocForm sform = (BjDocForm) form;
		sform.setBjdocid(bn.getBjdocid());
		// Assumes every stored doc has a class, since getBjclass is dereferenced without a check.
		sform.setBjclassid(bn.getBjclass().getBjclassid());

		// Only non-null text fields are trimmed and copied, so null fields leave whatever the form
		// already held.
		if (bn.getBjcode() != null) {
			sform.setBjcode(bn.getBjcode().trim());
		}
		if (bn.getBjname() != null) {
			sform.setBjname(bn.getBjname().trim());

		}
		if (bn.getBjgg() != null) {
			sform.setBjgg(bn.getBjgg().trim());
		}
		if (bn.getBjcz() != null) {
			sform.setBjcz(bn.getBjcz().trim());
		}
		if (bn.getBjxh() != null) {
			sform.setBjxh(bn.getBjxh().trim());
		}
		if (bn.getBjth() != null) {
			sform.setBjth(bn.getBjth().trim());
		}
		if (bn.getBjjldw() != null) {
			sform.setBjjldw(bn.getBjjldw().trim());
		}
		if (bn.getNcid() != null) {
			sform.setNcid(bn.getNcid().trim());
		}
		if (bn.getNccode() != null) {
			sform.setNccode(bn.getNccode().trim());
		}
		if (bn.getNcname() != null) {
			sform.setNcname(bn.getNcname().trim());
		}
		if (bn.getNcggxh() != null) {
			sform.setNcggxh(bn.getNcggxh().trim());
		}
		if (bn.getSbsupplier() != null) {
			sform.setSupplierid(bn.getSbsupplier().getSupplierid());
			sform.setSuname(bn.getSbsupplier().getSuname());
		}
		sform.setCorpid(bn.getCorpid());
		sform.setBjdj(bn.getBjdj());
		sform.setBjzq(bn.getBjzq());

		// 取出备件分类树结构
		BjClassManager bjclassManager = (BjClassManager) SpringHelper
				.getBean("bjClassManager");// 调用spring获取备件分类对象
		List bjclassList = bjclassManager.getTree();
		request.setAttribute("bjclassList", bjclassList);

		// bjdocid and the class tree let the edit page post back to editsave with the right id and
		// class choices.
		request.setAttribute("bjdocid", id);
		request.setAttribute("from", "edit");
		return mapping.findForward("edit");
	}
}
