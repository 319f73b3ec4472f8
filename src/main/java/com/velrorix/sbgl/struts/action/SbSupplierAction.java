/*
 * Handles supplier records for a Struts web page. The synchronized execute checks that the session
 * holds a user, stores that user id and the requested page in instance fields, then picks a
 * handler from the "method" parameter. The handlers get their managers from SpringHelper and look
 * up the user's corporation so that listing, duplicate checks and deletion are limited to it. Some
 * handlers forward to a mapped page. Others write XML or a script straight to the response and
 * return null. The handlers depend on execute having set the fields first.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbSupplierManager;
import com.velrorix.sbgl.entity.SbSupplier;
import com.velrorix.sbgl.struts.form.SbSupplierForm;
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

/**
 * 系统供应商管理
 */
public class SbSupplierAction extends Action{
	/**
	 * Session user id, copied from the session by execute and read by view, addsave, editsave and
	 * dele to find the user's corporation through BdUserManager.
	 */
	private String userid = null;
	/**
	 * Requested page number, set by execute and read by view; it is 1 when the parameter is
	 * missing or not an integer.
	 */
	private Integer pagecurrent;

	/**
	 * Struts shares one action instance across requests, so the userid and pagecurrent fields
	 * would be overwritten between concurrent requests; synchronized makes each request finish
	 * with its own values. A session with no "userid" goes to the "unline" forward before anything
	 * else runs.
	 */
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response){
		HttpSession session = request.getSession();
		if(session.getAttribute("userid")==null)
		{
			 return mapping.findForward("unline");
		}
		request.setAttribute("operate",request.getParameter("operate"));
		userid = (session.getAttribute("userid")).toString().trim();
		String soper;
		// A request with no "method" parameter falls back to the list view.
		if (request.getParameter("method") != null)
			soper = request.getParameter("method");
		else soper="list";
		request.setAttribute("method",soper);
		if (request.getParameter("pageCurrent") != null)
        {
            // For example, pageCurrent=3 gives 3 and pageCurrent=abc gives 1; a negative number
            // such as -2 is passed through unchanged.
            try {
                pagecurrent = Integer.parseInt(request.getParameter("pageCurrent"));
            } catch (NumberFormatException e) {
                pagecurrent = 1;
            }
        }
        else
        {
            pagecurrent = 1;
        }
        request.setAttribute("pageCurrent",pagecurrent);
		// The "from" attribute tells the shared form page whether it is adding or editing. Any
		// method value not matched below, including "list", ends in view.
		if(soper.equals("add"))//新增
			{
				request.setAttribute("from","add");
				return mapping.findForward("add");
			}
		else if(soper.equals("save")){
				request.setAttribute("from","add");
				return addsave(mapping,form,request,response);
			}
		    else if(soper.equals("edit"))//修改
		    	{
		    		request.setAttribute("from","edit");
		    		return edit(mapping,form,request,response);
		    	}
			else if(soper.equals("editsave"))
				{
					request.setAttribute("from","edit");
					return editsave(mapping,form,request,response);
				}
				else if (soper.equals("dele")){
					return dele(mapping,form,request,response);
				}
				else if (soper.equals("cvpub")){
					return cvpub(mapping,form,request,response);
				}
				else if(soper.equals("getxmlbyid")){
					return getXmlByID(mapping,form,request,response);
				}
					else return view(mapping,form,request,response);
	}
	/**
	 * 根据ID查出XML记录
	 */
	public ActionForward getXmlByID(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response){
		new dataConvert();
		// The supplier id comes from getParaValueStr and is trimmed before the check below.
		String supplierid= dataConvert.getParaValueStr(request.getParameter("supplierid")).trim();
		SbSupplierManager suMag = (SbSupplierManager) SpringHelper.getBean("sbSupplierManager");
		List docList = null;
		// supplierid 直接拼入HQL，只接受数字
		if (supplierid.matches("-?\\d+")) {
			String hql = " from SbSupplier f where f.supplierid="+supplierid;
			docList = suMag.getRecordByHQL(hql);
		}
		// getDocMess sets the GBK encoding and the XML content type on the response, which must
		// happen before getWriter is called for them to take effect.
		String outxml = getDocMess(docList,response);
		try {
			response.getWriter().write(outxml);
		} catch (IOException e) {
			// Both paths return null because the reply has already been written and there is no
			// page to forward to.
			return null;
		}
		return null;
	}
	/**
	 * Ampersand is replaced first, so the entities added afterwards are not escaped again: "<"
	 * becomes "&lt;" rather than "&amp;lt;". Escaping quotes matters because every value is
	 * written inside a single-quoted attribute.
	 */
	private static String escapeXml(String s)
	{
		return s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("'","&apos;").replace("\"","&quot;");
	}
	/**
	 * Builds a Workbook element holding the row count and one cell element per supplier, with each
	 * text field trimmed, escaped and written as an attribute. A null field becomes an empty
	 * attribute. A null list yields
	 * "<Workbook><recordrows>0</recordrows><Table></Table></Workbook>".
	 */
	private String getDocMess(List docList,HttpServletResponse response)
	{
		Integer nrows=0;
		if (docList!=null){
		nrows=docList.size();}
		String outxml="<Workbook>"+"<recordrows>"+nrows+"</recordrows>"+"<Table>";
		response.setCharacterEncoding("GBK");
		response.setContentType("text/xml");
		if (docList!=null && docList.size()>0){
			Iterator it=docList.iterator();
			while (it.hasNext()){
				SbSupplier docbean=(SbSupplier)it.next();
				String cellstr="";
				// The id is written with toString and is not escaped, since it is numeric.
				cellstr="<cell supplierid='"+docbean.getSupplierid().toString()+"'"+"  sucode='";
				if (docbean.getSucode()!=null){cellstr+=escapeXml(docbean.getSucode().trim());}
				cellstr+="'"+" suname='";
				if (docbean.getSuname()!=null){cellstr+=escapeXml(docbean.getSuname().trim());}
				cellstr+="'"+" sufr='";
				if (docbean.getSufr()!=null){cellstr+=escapeXml(docbean.getSufr().trim());}
				cellstr+="'"+" sujyfw='";
				if (docbean.getSujyfw()!=null){cellstr+=escapeXml(docbean.getSujyfw().trim());}
				cellstr+="'"+" suaddr='";
				if (docbean.getSuaddr()!=null){cellstr+=escapeXml(docbean.getSuaddr().trim());}
				cellstr+="'"+" suphone='";
				if (docbean.getSuphone()!=null){cellstr+=escapeXml(docbean.getSuphone().trim());}
				cellstr+="'"+" susms='";
				if (docbean.getSusms()!=null){cellstr+=escapeXml(docbean.getSusms().trim());}
				cellstr+="'"+" sulxr='";
				if (docbean.getSulxr()!=null){cellstr+=escapeXml(docbean.getSulxr().trim());}
				cellstr+="' "+"></cell>";
				outxml+=cellstr;
			}
		}
		outxml+="</Table>"+"</Workbook>";
		return outxml;
	}

	public ActionForward view(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response)
	{
		PageObject pageObject = new PageObject();
		// Lists are fixed at 20 rows a page; the page number comes from the pagecurrent field set
		// in execute.
		int pageSize = 20;
        new dataConvert();
		String keyword="";
		// If hz is absent or "0", the raw keyword is used. Otherwise it goes through
		// getParaValueStr, which is what the hz=1 link written by addsave relies on.
		if (request.getParameter("hz")==null || request.getParameter("hz").equals("0")) keyword=request.getParameter("keyword");
				else keyword=dataConvert.getParaValueStr(request.getParameter("keyword"));
		String key = request.getParameter("key");
		pageObject.setPageSize(pageSize);
		pageObject.setPageCurrent(pagecurrent);
		SbSupplierManager sbSupplierManager =  (SbSupplierManager)SpringHelper.getBean("sbSupplierManager");
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		BdUser userbean=bdUserManager.findByID(userid);
		// The corporation is reached through user, department and corporation, and it scopes the
		// page query.
		String corpid=userbean.getBdDept().getBdCorp().getCorpid();
		List lCorp  = sbSupplierManager.getPageRecord(key,keyword, pageObject, corpid);		

		request.setAttribute("pageObject", pageObject);
		request.setAttribute("supplierList",lCorp);
		request.setAttribute("keyword",keyword);
		request.setAttribute("key",key);
		return mapping.findForward("list");
	}
	/**
	 * 保存供应商信息
	 */
	public ActionForward addsave(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response)
	{
		// Creates a supplier from the form, trimming every field. It rejects a code, and then a
		// name, that already exists within the user's corporation, and reports each case through
		// the add page.
		SbSupplierForm bForm = (SbSupplierForm)form;
        SbSupplierManager sbSupplierManager = (SbSupplierManager)SpringHelper.getBean("sbSupplierManager");
		String sucode = bForm.getSucode().trim();
		String suname = bForm.getSuname().trim();
        String suaddr= bForm.getSuaddr().trim();
		String sufr = bForm.getSufr().trim();
        String sulxr = bForm.getSulxr().trim();
		String suphone= bForm.getSuphone().trim();
		String susms = bForm.getSusms().trim();
		String supost = bForm.getSupost().trim();
		String sujyfw = bForm.getSujyfw().trim();


		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		BdUser userbean=bdUserManager.findByID(userid);
		String corpid=userbean.getBdDept().getBdCorp().getCorpid();
		ActionMessages errors = new ActionMessages();
		// The code is checked before the name, so a record duplicating both reports only the code.
		if (sbSupplierManager.recordExistByCode(sucode,corpid))
		{
				errors.add("corperror",new ActionMessage("public.recordexist",sucode));
				saveErrors(request,errors);
				return mapping.findForward("add");
		}
		if (sbSupplierManager.recordExistByName(suname,corpid))
		{
				errors.add("nameerror",new ActionMessage("public.recordexist",suname));
				saveErrors(request,errors);
				return mapping.findForward("add");
		}
			SbSupplier bean = new SbSupplier();
			bean.setSucode(sucode);
			bean.setSuaddr(suaddr);
			bean.setSuname(suname);
			bean.setSufr(sufr);
			bean.setSujyfw(sujyfw);
			bean.setSuphone(suphone);
			bean.setSulxr(sulxr);
			bean.setSupost(supost);
			bean.setSusms(susms);
			// The new record takes the user's corporation, so it shows in that corporation's list
			// and passes the corporation check in dele.
			bean.setCorpid(corpid);

			sbSupplierManager.update(bean);

			// A non-empty "operate" means the form was opened from a supplier chooser. The reply
			// closes the popup and reloads the opener's list filtered by the new name.
			if (request.getParameter("operate")!=null && !request.getParameter("operate").equals("")){
				//直接选供应商后增加记录的处理方法
				response.setContentType("text/html");
				response.setCharacterEncoding("GBK");
				PrintWriter out=null;
				try {
					out = response.getWriter();
					out.println("<Script language='javascript'>");
					out.println("window.close();");
					// Values are URL-encoded in GBK to match the response charset, and hz=1 makes
					// view pass the keyword through getParaValueStr.
					String sUrl="/sbSupplier.do?method=list&operate="+URLEncoder.encode(request.getParameter("operate"),"GBK")+"&key=suname&hz=1"+"&keyword="+URLEncoder.encode(bForm.getSuname().trim(),"GBK");
					out.println("window.opener.location.href='"+sUrl+"';");
					out.println("</script>");
				} catch (IOException e) {
					e.printStackTrace();
				}
				out.flush();
				return null;
			}
			else{
				// Without "operate", the reply shows a message, closes the window and refreshes
				// the parent.
				ServletUtil.alertCloseRefreshParent(response,"保存成功!");
			return null;}
	}
	public ActionForward editsave(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response)
	{
		// Updates an existing supplier from the form. The duplicate checks exclude the record's
		// own id, so saving it unchanged is not reported as a duplicate. The corporation id is
		// left as stored.
		SbSupplierForm bForm = (SbSupplierForm)form;
		String sucode = bForm.getSucode().trim();
		String suname = bForm.getSuname().trim();
        String suaddr= bForm.getSuaddr().trim();
		String sufr = bForm.getSufr().trim();
        String sulxr = bForm.getSulxr().trim();
		String suphone= bForm.getSuphone().trim();
		String susms = bForm.getSusms().trim();
		String supost = bForm.getSupost().trim();
		String sujyfw = bForm.getSujyfw().trim();

		SbSupplierManager sbSupplierManager = (SbSupplierManager)SpringHelper.getBean("sbSupplierManager");
		SbSupplier bean = null;
		if (bForm.getSupplierid()!=null) bean = sbSupplierManager.findById(bForm.getSupplierid());
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		BdUser userbean=bdUserManager.findByID(userid);
		String corpid=userbean.getBdDept().getBdCorp().getCorpid();
		ActionMessages errors = new ActionMessages();
		// 更新信息
		if (bForm.getSupplierid()!=null && bean != null)
		{
            if (sbSupplierManager.recordExistByCodeId(sucode,bForm.getSupplierid(),corpid))
                {
                    errors.add("corperror",new ActionMessage("public.recordexist", bForm.getSucode()));
                    saveErrors(request,errors);
                    return mapping.findForward("edit");
                }
            if (sbSupplierManager.recordExistByNameId(suname,bForm.getSupplierid(),corpid))
            {
                errors.add("nameerror",new ActionMessage("public.recordexist", bForm.getSuname()));
                saveErrors(request,errors);
                return mapping.findForward("edit");
            }

			bean.setSucode(sucode);
			bean.setSuaddr(suaddr);
			bean.setSuname(suname);
			bean.setSufr(sufr);
			bean.setSujyfw(sujyfw);
			bean.setSuphone(suphone);
			bean.setSulxr(sulxr);
			bean.setSupost(supost);
			bean.setSusms(susms);

			sbSupplierManager.update(bean);

			ServletUtil.alertCloseRefreshParent(response,"修改成功!");
			return null;
		}
		else
				{
					errors.add("corperror",new ActionMessage("error.systemerror","你要修改的信息不存在，可能已被其他用户删队！"));
					saveErrors(request,errors);
					return mapping.findForward("edit");
				}

	}
	public ActionForward dele(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response)
	{
		// A missing id leaves sid null, and Integer.parseInt(null) throws NumberFormatException,
		// so that case gets the same "parameter error" alert as a non-numeric id.
		String sid;
		if (request.getParameter("id")!=null) sid=request.getParameter("id");
				else sid=null;
		Integer id;
		try {id=Integer.parseInt(sid);}
		catch(NumberFormatException e){ServletUtil.alertClose(response, "参数错误！");return null;}
		SbSupplierManager sbSupplierManager = (SbSupplierManager)SpringHelper.getBean("sbSupplierManager");
		SbSupplier bean = sbSupplierManager.findById(id);
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		BdUser userbean=bdUserManager.findByID(userid);
		// 只能删除列表中可见的供应商：本单位的或共享的
		if (bean==null || !("".equals(bean.getCorpid()) || userbean.getBdDept().getBdCorp().getCorpid().equals(bean.getCorpid()))) {ServletUtil.alertClose(response, "你要删除的信息不存在！");return null;}
		// The manager removes by a list of ids. Its data and reference exceptions are shown to the
		// user as alerts, and the parent page is not refreshed.
		List<Integer> li=new ArrayList<Integer>(1);
		li.add(new Integer(id));
		try {
			sbSupplierManager.remove(li);
		} catch (DaoException e) {
			ServletUtil.alertClose(response, e.getMessage());
			return null;
		}catch (RefrenceException e) {
			ServletUtil.alertClose(response, e.getMessage());
			return null;
		}
		ServletUtil.alertCloseRefreshParent(response, "删除成功！");
		return null;
	}
	/**
	 * 清空供应商的所属机构标识
	 */
	public ActionForward cvpub(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response)
	{
		// Sets the supplier's corporation id to empty, which makes it pass the shared-record
		// branch of the check in dele. A bad id or a missing record changes nothing. Every path
		// forwards to "goto".
		String sid;
		if (request.getParameter("id")!=null) sid=request.getParameter("id");
				else sid=null;
		Integer id;
		try {id=Integer.parseInt(sid);}
		catch(NumberFormatException e){return mapping.findForward("goto");}
		SbSupplierManager supMag = (SbSupplierManager) SpringHelper.getBean("sbSupplierManager");
		SbSupplier bean=supMag.findById(id);
		if (bean==null) return mapping.findForward("goto");
		bean.setCorpid("");
		supMag.update(bean);
		return mapping.findForward("goto");
	}
	public ActionForward edit(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response)
	{
		// Loads a supplier into the form for editing. A missing or non-numeric id falls back to 1,
		// so id=abc opens record 1.
		SbSupplierForm bForm = (SbSupplierForm)form;
		String sid;
		if (request.getParameter("id")!=null) sid=request.getParameter("id");
				else sid="1";/*提供默认的参数*/
		Integer id;
		try {id=Integer.parseInt(sid);}
		catch(NumberFormatException e){id=1;}
		SbSupplierManager sbSupplierManager = (SbSupplierManager)SpringHelper.getBean("sbSupplierManager");
		SbSupplier bean = sbSupplierManager.findById(id);
		// If nothing is found, the form keeps whatever it held and the edit page still opens. That
		// page is what editsave later reaches with the id set here.
		if (bean!=null)
			{
				bForm.setSupplierid(bean.getSupplierid());
				bForm.setCorpid(bean.getCorpid());
				// Null columns are skipped, so the matching form fields keep their previous values
				// rather than being cleared.
				if (bean.getSucode()!=null) bForm.setSucode(bean.getSucode().trim());
				if (bean.getSuname()!=null) bForm.setSuname(bean.getSuname().trim());
				if (bean.getSufr()!=null) bForm.setSufr(bean.getSufr().trim());
				if (bean.getSulxr()!=null) bForm.setSulxr(bean.getSulxr().trim());
				if (bean.getSuphone()!=null) bForm.setSuphone(bean.getSuphone().trim());
				if (bean.getSuaddr()!=null) bForm.setSuaddr(bean.getSuaddr().trim());
				if (bean.getSusms()!=null) bForm.setSusms(bean.getSusms().trim());
				if (bean.getSupost()!=null) bForm.setSupost(bean.getSupost().trim());
				if (bean.getSujyfw()!=null) bForm.setSujyfw(bean.getSujyfw().trim());

			}
			request.setAttribute("from","edit");
			return mapping.findForward("edit");
		}

}
