/*
 * Struts action that manages SbBjmx rows, each linking one Sbsbtz record to one Bjdoc record and
 * carrying a bzbjs value. execute first requires a userid in the session, then picks a handler
 * from the method request parameter. Each handler fetches its manager bean from SpringHelper by
 * name. The add and edit handlers fill request attributes or the SbBjmxForm and forward to a page.
 * The save handlers build an SbBjmx from the form and call update, and the two listing handlers
 * put query results under request attributes. Save and delete answer with a ServletUtil alert
 * script and return null, so Struts follows no forward.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.business.BjDocManager;
import com.velrorix.sbgl.business.SbBjmxManager;
import com.velrorix.sbgl.business.SbsbtzManager;
import com.velrorix.sbgl.entity.Bjdoc;
import com.velrorix.sbgl.entity.SbBjmx;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.struts.form.SbBjmxForm;
import com.velrorix.util.ServletUtil;
import com.velrorix.util.SpringHelper;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SbBjmxAction extends Action {
	/**
	 * Set by execute from the session attribute, trimmed, at the start of each request.
	 */
	String userid;
	 public ActionForward execute(ActionMapping mapping, ActionForm form,
	            HttpServletRequest request, HttpServletResponse response) {
	        String sOper;
	        HttpSession session = request.getSession();
			// Requests without a userid session attribute go to the unline forward before any
			// parameter is read.
			if (session.getAttribute("userid") == null) {
				return mapping.findForward("unline");
			}
			userid = session.getAttribute("userid").toString().trim();
	        // A missing method parameter defaults to list, which matches no branch below.
	        if (request.getParameter("method") != null) {
	            sOper = request.getParameter("method");
	        } else {
	            sOper = "list";
	        }
	        // Passes the operate parameter to the view unchanged; it is null when absent.
	        request.setAttribute("operate", request.getParameter("operate"));
	        if (sOper.equals("add")) {
	            return add(mapping, form, request, response);
	        }
	        else if (sOper.equals("save")) {
	            return addsave(mapping, form, request, response);
	        }
	        else if (sOper.equals("sbbjmx")) {
	        	return sbbjmx(mapping, form, request, response);
	        }
	        else if (sOper.equals("bjsbmx")) {
	        	return bjsbmx(mapping, form, request, response);
	        }
	        else if (sOper.equals("dele")) {
	        	return dele(mapping, form, request, response);
	        }
	        else if (sOper.equals("edit")) {
	        	return edit(mapping, form, request, response);
	        }
	        else if (sOper.equals("editsave")) {
	        	return editsave(mapping, form, request, response);
	        }
	        // Unknown method values, including the list default, end here with no forward.
	        return null;
	    }
	 public ActionForward edit(ActionMapping mapping, ActionForm form,
	            HttpServletRequest request, HttpServletResponse response) {
			String sid;
			// A missing or non-numeric sbbjmxid falls back to id 1, so edit loads record 1 instead
			// of reporting an error.
			if (request.getParameter("sbbjmxid") != null) {
				sid = request.getParameter("sbbjmxid");
			} else sid = "1";
			Integer id;
			try {
				id = Integer.parseInt(sid);
			} catch (NumberFormatException ex) {
				id = 1;
			}
			SbBjmxManager bjmxMga = (SbBjmxManager)SpringHelper.getBean("sbBjmxManager");
			SbBjmx bn =  bjmxMga.findById(id);
			// A row that no longer exists gets an alert-and-close response instead of the form.
			if(bn==null){
				ServletUtil.alertClose(response, "您要修改的信息已不存在!");
				return null;
			}
			SbBjmxForm sform = (SbBjmxForm)form;
			sform.setSbbjmxid(bn.getSbbjmxid());
			// The Sbsbtz id is always copied, but the Bjdoc fields are copied only when a Bjdoc is
			// linked; otherwise those form fields keep whatever they held.
			sform.setSbtzid(bn.getSbsbtz().getSbtzid());
			sform.setBzbjs(bn.getBzbjs());
			if(bn.getBjdoc()!=null){
			sform.setBjdocid(bn.getBjdoc().getBjdocid());
			sform.setBjcode(bn.getBjdoc().getBjcode());
			sform.setBjname(bn.getBjdoc().getBjname());
			sform.setBjgg(bn.getBjdoc().getBjgg());
			sform.setBjxh(bn.getBjdoc().getBjxh());
			sform.setBjcz(bn.getBjdoc().getBjcz());
			sform.setBjjldw(bn.getBjdoc().getBjjldw());
			sform.setBjth(bn.getBjdoc().getBjth());
			}
			// sbtzid and from=edit go to the edit view as request attributes.
			request.setAttribute("sbtzid", bn.getSbsbtz().getSbtzid());
			request.setAttribute("from", "edit");
			return mapping.findForward("edit");
	    }
	 public ActionForward dele(ActionMapping mapping, ActionForm form,
	            HttpServletRequest request, HttpServletResponse response) {
			String sid;
			// A missing or non-numeric sbbjmxid becomes 0, and removal of id 0 is still attempted.
			if (request.getParameter("sbbjmxid") != null) {
				sid = request.getParameter("sbbjmxid");
			} else sid = "0";
			Integer id;
			try {
				id = Integer.parseInt(sid);
			} catch (NumberFormatException ex) {
				id = 0;
			}
			SbBjmxManager bjmxManager = (SbBjmxManager) SpringHelper.getBean("sbBjmxManager");
			// remove takes a list of ids, so the single id is wrapped in a one-element list.
			List<Integer> li = new ArrayList<Integer>(1);
			li.add(new Integer(id.intValue()));
			try {
				bjmxManager.remove(li);
			} catch (Exception e) {
				ServletUtil.alertClose(response,"删除失败,原因为："+e.getMessage());
				return null;
			}
			// Success and failure both answer through ServletUtil and return null, so no Struts
			// forward is followed.
			ServletUtil.alertCloseRefreshParent(response, "删除成功!");
			return null;
	    }
	public ActionForward add(ActionMapping mapping, ActionForm form,
	            HttpServletRequest request, HttpServletResponse response){
		request.setAttribute("from", "add");
		// sbtzid is passed through as the raw parameter string, unlike the Integer that edit sets.
		request.setAttribute("sbtzid", request.getParameter("sbtzid"));
		return mapping.findForward("add");
	}
	/**
	 * Builds a new SbBjmx whose Bjdoc and Sbsbtz are bare objects carrying only the ids from the
	 * form, and saves it through update; no sbbjmxid is set on it.
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response){
		SbBjmxManager sbbjmxManager = (SbBjmxManager)SpringHelper.getBean("sbBjmxManager");
		SbBjmxForm bForm = (SbBjmxForm)form;
		
		SbBjmx sbbjmx = new SbBjmx();
		Bjdoc bjbean=new Bjdoc();
		Sbsbtz sbbean=new Sbsbtz();
		sbbean.setSbtzid(bForm.getSbtzid());
		bjbean.setBjdocid(bForm.getBjdocid());
		
		sbbjmx.setBjdoc(bjbean);
		sbbjmx.setSbsbtz(sbbean);
		sbbjmx.setBzbjs(bForm.getBzbjs());
		
		sbbjmxManager.update(sbbjmx);
		ServletUtil.alertCloseRefreshParent(response, "添加成功!");
		return null;
	}
	public ActionForward editsave(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response){
		SbBjmxManager sbbjmxMga = (SbBjmxManager)SpringHelper.getBean("sbBjmxManager");
		SbBjmxForm bForm = (SbBjmxForm)form;
		SbBjmx sbbjmx =null;
		if (bForm.getSbbjmxid() != null) {
			// Loads the stored row so that update receives the existing entity with its id; only
			// its two links and bzbjs are replaced below.
			sbbjmx = sbbjmxMga.findById(bForm.getSbbjmxid());
			if(sbbjmx==null){
				ServletUtil.alertClose(response, "您要修改的信息已不存在!");
				return null;
			}
		}
		
		// Fresh id-only Bjdoc and Sbsbtz objects replace the loaded links, so either link is
		// changed by id alone.
		Bjdoc bjbean=new Bjdoc();
		Sbsbtz sbbean=new Sbsbtz();
		sbbean.setSbtzid(bForm.getSbtzid());
		bjbean.setBjdocid(bForm.getBjdocid());
		
		sbbjmx.setBjdoc(bjbean);
		sbbjmx.setSbsbtz(sbbean);
		sbbjmx.setBzbjs(bForm.getBzbjs());
		sbbjmxMga.update(sbbjmx);
		ServletUtil.alertCloseRefreshParent(response, "修改成功!");
		return null;
	}
	public ActionForward bjsbmx(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response){
		// Lists SbBjmx rows for one Bjdoc; a missing or bad bjdocid falls back to 1, e.g.
		// bjdocid=abc shows the rows for Bjdoc 1.
		String sid="1";
		if (request.getParameter("bjdocid") != null) {
			sid = request.getParameter("bjdocid");
		} 
		Integer bjdocid;
		try {
			bjdocid = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			bjdocid = 1;
		}
		SbBjmxManager sbBjmxManager = (SbBjmxManager)SpringHelper.getBean("sbBjmxManager");
		List lFunc = sbBjmxManager.getRecordByBjdocid(bjdocid);
		request.setAttribute("sbtzList", lFunc);
		request.setAttribute("bjdocid", bjdocid);
		
		BjDocManager bjDocManager = (BjDocManager)SpringHelper.getBean("bjDocManager");
		// The Bjdoc itself is loaded for the page and may be null; no blank forward is taken here.
		Bjdoc bn =  bjDocManager.findById(bjdocid);
		request.setAttribute("bjdocbean", bn);
		
		return mapping.findForward("bjsbmx");
	}
	public ActionForward sbbjmx(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response){
		// Same pattern as bjsbmx but keyed by sbtzid, also defaulting to 1.
		String sid="1";
		if (request.getParameter("sbtzid") != null) {
			sid = request.getParameter("sbtzid");
		} 
		Integer sbtzid;
		try {
			sbtzid = Integer.parseInt(sid);
		} catch (NumberFormatException ex) {
			sbtzid = 1;
		}
		
		SbBjmxManager sbBjmxManager = (SbBjmxManager)SpringHelper.getBean("sbBjmxManager");
		List lFunc = sbBjmxManager.getRecordBySbtzid(sbtzid);
		SbsbtzManager sbtzManager = (SbsbtzManager)SpringHelper.getBean("sbSbtzManager");
		Sbsbtz corp = sbtzManager.findById(sbtzid);
		// An unknown sbtzid sends the blank forward, and the list fetched above is not used.
		if(corp==null) return mapping.findForward("blank");
		request.setAttribute("sbtzbean", corp);
		request.setAttribute("bjdocList", lFunc);
		request.setAttribute("sbtzid", sbtzid);
		
		return mapping.findForward("sbbjmx");
	}
    /**
     * Parses str, giving 0 for non-numeric input such as "12a"; Integer.parseInt throws
     * NumberFormatException for null too, so null also gives 0.
     */
    public Integer strTOint(String str)
	  {
		  Integer id;
		  try
		  {
			  id=Integer.parseInt(str);
		  }
		  catch(NumberFormatException ex)
		  {
			  id=0;
		  }
	  	  return id;
	  }
}
