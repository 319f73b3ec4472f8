/*
 * Serves the screens for SbSbbgnote records: a list for one sbtzid, a department selection screen,
 * and a filtered list shown either as a page or as an XML document written straight to the
 * response. execute checks the login, stores userid, sbtzid and funcname in instance fields and on
 * the request, then dispatches on "method"; an unknown value returns null without a forward.
 * view_mx and view_xml parse the same corpid, deptid, bgtype and seletime parameters and call
 * getRecordAll_Bgmx with the current BdUser, so they differ only in output. escapeXml is applied
 * to the tzcode, tzname, dename, bgold, bgnew, bgoper and bgip values placed in the XML.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbsbbgnoteManager;
import com.velrorix.sbgl.entity.SbSbbgnote;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;

import java.io.IOException;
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
 * execute is synchronized because the shared Action instance keeps per-request values in fields
 * that its handlers read.
 */
public class SbBgnoteAction extends Action {
	String userid = null;
	/**
	 * Parsed by execute, with 0 for a missing or non-numeric value, and read by view to choose
	 * which notes to list.
	 */
	Integer sbtzid;
	String funcname;
	public synchronized ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
		HttpSession session = request.getSession();
		if(session.getAttribute("userid")==null) {
			return mapping.findForward("unline");
		}
		if(request.getParameter("sbtzid")!=null) {
			try{
				sbtzid = Integer.parseInt(request.getParameter("sbtzid"));
	        }
	        catch(NumberFormatException ex){
	        	sbtzid = 0;
	        }
		}
		else {
			sbtzid = 0;			
		}
		if(request.getParameter("from")!=null) {
			try{
				funcname = request.getParameter("from").trim();
	        }
	        catch(NumberFormatException ex){
	        	funcname = "";
	        }
		}
		else {
			funcname = "";			
		}
		request.setAttribute("operate", request.getParameter("operate"));
		request.setAttribute("from",funcname);
		request.setAttribute("sbtzid",sbtzid);
		
		userid = session.getAttribute("userid").toString().trim();
		String sOper = null;
		if(request.getParameter("method")!=null){
			sOper = request.getParameter("method");
		}
		else{
			sOper="list";
		}
		request.setAttribute("method",sOper);
		// With no method parameter the value is "list" and goes to view; any value outside the
		// four handled ones returns null, so no page is forwarded.
		if(sOper.equals("list")){
			return view(mapping, form, request, response);
		}
		else if(sOper.equals("bgmain")){
			return bgmain(mapping, form, request, response);
		}
		else if(sOper.equals("bgmxlist")){
			return view_mx(mapping, form, request, response);
		}
		else if(sOper.equals("bgmxxml")){
			return view_xml(mapping, form, request, response);
		}
		else{
			return null;
		}
	}

	/**
	 * Lists every note for the sbtzid that execute parsed, so a missing or invalid parameter lists
	 * for sbtzid 0.
	 */
	public ActionForward view(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
		
		SbsbbgnoteManager bgManager = (SbsbbgnoteManager) SpringHelper.getBean("sbSbbgnoteManager");
    	List lCorp = bgManager.getRecordAll(sbtzid);
    	
    	request.setAttribute("bgnoteList",lCorp);
    	return mapping.findForward("bgnotelist");
	}
	
	/**
	 * 报表汇总部分
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward bgmain(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
		
	    // The department list is limited to the current user's own company, reached through the
	    // user's department and its BdCorp.
	    BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
	    BdUser userbean = bdUserManager.findByID(userid);
	    List deptlist=null;
	    deptlist = bdUserManager.getOprDeptList(userbean,userbean.getBdDept().getBdCorp().getCorpid(),Short.valueOf((short)80),"1");
	    request.setAttribute("deptList",deptlist);
	    return mapping.findForward("bgmain");
	}
	
	public ActionForward view_mx(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
		// Defaults used when a parameter is absent: no time filter value "0", blank corpid and
		// deptid, and bgtype 0, which is also used for a non-numeric bgtype.
		String strtime = "0";
		String corpid = "";
		String deptid = "";
		Integer bgtype = 0;
		
		if(request.getParameter("corpid")!=null){
			try{
				corpid = request.getParameter("corpid").trim();
			}
			catch(NumberFormatException ex){
				corpid = "";
			}
		}
		if(request.getParameter("deptid")!=null){
			try{
				deptid = request.getParameter("deptid").trim();
			}
			catch(NumberFormatException ex){
				deptid = "";
			}
		}
		if(request.getParameter("bgtype")!=null){
			try{
				bgtype = Integer.parseInt(request.getParameter("bgtype"));
			}
			catch(NumberFormatException ex){
				bgtype = 0;
			}
		}
		if(request.getParameter("seletime") != null){
			try{
				strtime = request.getParameter("seletime").trim();
	        }
	        catch(NumberFormatException ex){
	        	strtime = "0";
	        }
		}
		
		BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(userid);
		
		SbsbbgnoteManager bgManager = (SbsbbgnoteManager) SpringHelper.getBean("sbSbbgnoteManager");
    	List lCorp = bgManager.getRecordAll_Bgmx(corpid,deptid,bgtype,strtime,userbean);
    	
    	request.setAttribute("bgnoteList",lCorp);
    	return mapping.findForward("bgmxlist");
	}
	
	public ActionForward view_xml(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response){
		String strtime = "0";
		String corpid = "";
		String deptid = "";
		Integer bgtype = 0;
		
		if(request.getParameter("corpid")!=null){
			try{
				corpid = request.getParameter("corpid").trim();
			}
			catch(NumberFormatException ex){
				corpid = "";
			}
		}
		if(request.getParameter("deptid")!=null){
			try{
				deptid = request.getParameter("deptid").trim();
			}
			catch(NumberFormatException ex){
				deptid = "";
			}
		}
		if(request.getParameter("bgtype")!=null){
			try{
				bgtype = Integer.parseInt(request.getParameter("bgtype"));
			}
			catch(NumberFormatException ex){
				bgtype = 0;
			}
		}
		if(request.getParameter("seletime") != null){
			try{
				strtime = request.getParameter("seletime").trim();
	        }
	        catch(NumberFormatException ex){
	        	strtime = "0";
	        }
		}
		
		BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean = bdUserManager.findByID(userid);
		
		SbsbbgnoteManager bgManager = (SbsbbgnoteManager) SpringHelper.getBean("sbSbbgnoteManager");
    	List sbtzlist = bgManager.getRecordAll_Bgmx(corpid,deptid,bgtype,strtime,userbean);
		
		// The count is 0 when the manager returns null. It is written ahead of the table, so three
		// records give <recordrows>3</recordrows>.
		Integer nrows = 0;
		if(sbtzlist!=null){
			nrows = sbtzlist.size();
		}
		
		String outxml = "<Workbook><recordrows>"+nrows+"</recordrows><Table>";
   		 	
   	 	//设置正确的响应头，告诉客户机下载的文件类型
   	 	response.setCharacterEncoding("GBK");
        // The GBK encoding is set before getWriter is called below, because the writer's charset
        // is fixed once it has been obtained.
        response.setContentType("text/xml");
        dataConvert dataCvt = new dataConvert();
	        if(sbtzlist!=null && sbtzlist.size()>0){
        		for (Iterator it = sbtzlist.iterator(); it.hasNext();) {
        			String cellstr = "";
        			SbSbbgnote bgbean = (SbSbbgnote)it.next();	
        			// Each record becomes one empty cell element with its values held in
        			// attributes. A null tzcode, tzname or dename leaves empty quotes, so a null
        			// tzcode gives tzcode=''.
        			cellstr = "<cell tzcode='";
					if(bgbean.getSbsbtz().getTzcode()!=null)
						cellstr = cellstr + escapeXml(bgbean.getSbsbtz().getTzcode().trim());
					cellstr = cellstr + "'" + " tzname='";
					if(bgbean.getSbsbtz().getTzname()!=null)
						cellstr = cellstr + escapeXml(bgbean.getSbsbtz().getTzname().trim());
					cellstr = cellstr + "'" + " dename='";
					if(bgbean.getSbsbtz().getBdDept().getDeName()!=null)
						cellstr = cellstr + escapeXml(bgbean.getSbsbtz().getBdDept().getDeName().trim());
					cellstr = cellstr + "'" + " bgdate='" +dataCvt.getParaValueDTOS(bgbean.getBgdate()) +"'";
					// Each of bgold, bgnew, bgoper and bgip is always emitted, as '' when the
					// value is null, so every cell carries the same attribute set.
					if(bgbean.getBgold()!=null)
						cellstr = cellstr + " bgold='"+ escapeXml(bgbean.getBgold().trim()) + "'";
					else 
						cellstr = cellstr + " bgold=''";
					if(bgbean.getBgnew()!=null)
						cellstr = cellstr + " bgnew='"+ escapeXml(bgbean.getBgnew().trim()) + "'";
					else 
						cellstr = cellstr + " bgnew=''";
					if(bgbean.getBgoper()!=null)
						cellstr = cellstr + " bgoper='"+ escapeXml(bgbean.getBgoper().trim()) +"'";
					else 
						cellstr = cellstr + " bgoper=''";
					if(bgbean.getBgip()!=null)
						cellstr = cellstr + " bgip='"+ escapeXml(bgbean.getBgip().trim()) +"'";
					else 
						cellstr = cellstr + " bgip=''";
					
					cellstr = cellstr + "></cell>";
					
					// The whole document is built in memory by concatenation and written only once
					// the loop ends.
					outxml=outxml+cellstr;
        		}
	         }
	        // The closing tags are appended even for an empty result, which gives
	        // <Workbook><recordrows>0</recordrows><Table></Table></Workbook>.
	        outxml = outxml + "</Table></Workbook>";
		 	try {
		 			response.getWriter().write(outxml);
			} catch (IOException e) {
			}
	        // Null is returned because the response body has already been written, so Struts must
	        // not forward.
	        return null;
	}

	// Escapes text placed inside a single-quoted XML attribute
	private static String escapeXml(String value){
		// The value must be non-null, and every caller checks for null first. The ampersand is
		// replaced first so that the entities added by the later replacements are not escaped
		// again: a<b's becomes a&lt;b&apos;s rather than a&amp;lt;b&amp;apos;s.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("'", "&apos;").replace("\"", "&quot;");
	}
}
