/*
 * Struts action for equipment maintenance records, each a header (SbWhrsH) with detail lines
 * (SbWhrsB), dispatched from execute by the "method" request parameter. Detail lines being entered
 * or edited are staged in the HTTP session under "djBlist" as TempJyrsB objects. add, edit and
 * view_b seed that list; addsaveb, saveeditb and deleb change it; addsave and editsave write it to
 * the database through saveH and then empty it. Listing and the XML export share getRecordH, which
 * builds an HQL where-clause from request parameters. XML endpoints write straight to the response
 * and return null so Struts does not forward, and saving a line also moves the next due date of
 * its linked SbWhdbB item.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.business.BdCorpManager;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.business.SbWhdbBManager;
import com.velrorix.sbgl.business.SbWhrsBManager;
import com.velrorix.sbgl.business.SbWhrsHManager;
import com.velrorix.sbgl.entity.SbWhdbB;
import com.velrorix.sbgl.entity.SbWhrsB;
import com.velrorix.sbgl.entity.SbWhrsH;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.entity.TempJydbB;
import com.velrorix.sbgl.entity.TempJyrsB;
import com.velrorix.sbgl.struts.form.SbWhrsHForm;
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
 * Equipment maintenance record action
 */
public class SbWhrsHAction extends Action {  
    Integer ordercol = 0;

    /**
     * dispatches by the "method" request parameter
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Requests whose session has no userid go to the "unline" forward before any parameter is
        // read; every handler below depends on this check because currentUserid dereferences that
        // attribute without a null test.
        HttpSession session = request.getSession();
        if (session.getAttribute("userid") == null) 
        	{return mapping.findForward("unline");}
        
        
	    // A missing method parameter selects "list"; a value that matches none of the branches
	    // below also reaches view through the fallback at the end.
	    String sOper = "";
	    if (request.getParameter("method") != null)
	    	{sOper = request.getParameter("method");
	    }else
	    	{sOper = "list";}
	    // corpid is only passed on to zhtjdept, where an empty string means "use the current
	    // user's own corporation".
	    String corpid = "";
	    if (request.getParameter("corpid") != null)
	    {
	        try{
	        	corpid = request.getParameter("corpid").trim();
	        }catch (NumberFormatException ex)
	        {corpid = "";}
	    }
        request.setAttribute("method", sOper);              

        // Matching is exact and case-sensitive, and the first equal value wins; tjfxxml and
        // tjfxhtml share one handler that differs only in the output type argument.
        if (sOper.equals("into")) {return maininto(mapping,form,request,response);}        
        if (sOper.equals("query")) {return query(mapping,form,request,response);}
	    if (sOper.equals("gettzxml")) {return gettzxml(mapping,form,request,response);}
	    if (sOper.equals("tjfx")) {return tjfx(mapping,form,request,response);}
	    if (sOper.equals("whjldetail")) {return whjldetail(mapping,form,request,response);}
	    if (sOper.equals("tjfxxml")) {return tjfxxml(mapping,form,request,response,"XML");}   
	    if (sOper.equals("tjfxhtml")) {return tjfxxml(mapping,form,request,response,"HTML");}
	    if (sOper.equals("list")) {return view(mapping,form,request,response);}
        if (sOper.equals("listb")) {return view_b(mapping,form,request,response);}
        if (sOper.equals("add")) {return add(mapping,form,request,response);}
        if (sOper.equals("addb")) {return addb(mapping,form,request,response);}
        if (sOper.equals("save")) {return addsave(mapping,form,request,response);}
        if (sOper.equals("saveb")) {return addsaveb(mapping,form,request,response);}
        if (sOper.equals("saveeditb")) {return saveeditb(mapping,form,request,response);}
        if (sOper.equals("edit")) {return edit(mapping,form,request,response);}
        if (sOper.equals("editb")) {return editb(mapping,form,request,response);}
        if (sOper.equals("isused")) {return getIsused(mapping,form,request,response);}
        if (sOper.equals("editsave")) {return editsave(mapping,form,request,response);}
        if (sOper.equals("dele")) {return dele(mapping,form,request,response);}
        if (sOper.equals("deleb")) {return deleb(mapping,form,request,response);}
        if (sOper.equals("zhtjcorp")) {return zhtjcorp(mapping,form,request,response);} 
        if (sOper.equals("zhtjdept")) {return zhtjdept(mapping,form,request,response,corpid);}
        if (sOper.equals("audit")) {return auditing(mapping,form,request,response);}
        if (sOper.equals("unaudit")) {return unauditing(mapping,form,request,response);}
      
        return view(mapping,form,request,response) ;
    }

    
    /////重要设备有效期到期检索
    public ActionForward whjldetail(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	// sbtzid stays 0 when the parameter is absent or not an integer, and that 0 is still
    	// passed to both managers.
    	Integer	sbtzid=0;
    	if ( request.getParameter("sbtzid") != null)
    	{			
    		try{sbtzid=Integer.parseInt(request.getParameter("sbtzid"));
    		}catch(NumberFormatException ex){ sbtzid=0;}	
    	}    	
    	SbWhdbBManager dbBMga=(SbWhdbBManager) SpringHelper.getBean("sbWhdbBManager");
    	List blist = dbBMga.getRecBySbtzID(sbtzid.toString());  	
    	List<TempJydbB> djBlist = new ArrayList<TempJydbB>();
    	
    	// Calendar months are zero-based, so one is added to put currMonth in 1..12, matching the
    	// conversion applied to each item's next date below.
    	Calendar calendar = Calendar.getInstance();  
    	int currYear=calendar.get(Calendar.YEAR);
    	int currMonth=calendar.get(Calendar.MONTH)+1;
    	
    	if (blist != null && blist.size()>0)
    	{
    		SbWhdbB tempbean;
    		    		
    		for (Iterator it = blist.iterator(); it.hasNext();) 
    		{
               tempbean = (SbWhdbB) it.next();
               // Each item is copied field by field into a TempJyrsB, so the page gets beans
               // carrying an alertflag that the entity does not have.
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
               
               // alertflag is 0 by default, 1 when the current moment is already after the next
               // date, and 2 when the next date is still ahead but in the same year and month as
               // now. For example, on day 10 of a month a next date on day 20 of that month gives
               // 2, one on day 5 gives 1, and one next month gives 0.
               djBbean.setAlertflag(0);              
               if (tempbean.getXmnextdate() != null && calendar.getTime().after(tempbean.getXmnextdate())){
            	   djBbean.setAlertflag(1);
               }else if (tempbean.getXmnextdate() != null){               	
            	   Calendar nextdate=Calendar.getInstance(); 
                   nextdate.setTime(tempbean.getXmnextdate());                  
                   int byear=nextdate.get(Calendar.YEAR);
                   int bmonth=nextdate.get(Calendar.MONTH)+1;               	
            	   if ((currYear==byear)&&(currMonth==bmonth)){
            		   djBbean.setAlertflag(2);
            	   }
               }
               djBlist.add(djBbean);
    		}
    	}
    	// dbList holds the device's maintenance items with their alert state, and rsList holds the
    	// device's maintenance history as returned by getSbwhDetail.
    	request.setAttribute("dbList",djBlist);   
    	
    	SbWhrsBManager rsBMga=(SbWhrsBManager) SpringHelper.getBean("sbWhrsBManager");
    	List rslist = rsBMga.getSbwhDetail(sbtzid);
    	request.setAttribute("rsList",rslist);   
    	
        return mapping.findForward("whjldetail");
    }
    
    /////设备维护部门统计
    public ActionForward zhtjdept(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response,String corpid) {
    
       // The current user is loaded to give the default corporation and to scope the statistics
       // passed to getTjhzListDept.
       BdUserManager userMga=(BdUserManager) SpringHelper.getBean("bdUserManager");
       BdUser userbean=userMga.findByID(currentUserid(request)); 
       if (corpid.equals("")){corpid=userbean.getBdDept().getBdCorp().getCorpid();}
       
       // seletime "0" means no period filter, and "NULL" or blank in any letter case become "0".
       // Any other value is split into a four-digit year and the remaining characters as the
       // month, so a tail of "03" gives nmonth 3. nyear and nmonth stay 0 when there is no period.
       String seletime = "0";
       if ( request.getParameter("seletime") != null){  seletime=request.getParameter("seletime").trim();}
       if (seletime.toUpperCase().equals("NULL")||seletime.toUpperCase().equals("")){seletime="0";}
   	   Integer    nyear=0;
   	   Integer    nmonth=0;
   	   if (seletime!=null&&!seletime.equals("0"))
   	   {
       		nyear=Integer.parseInt(seletime.trim().substring(0,4));
       		nmonth=Integer.parseInt(seletime.trim().substring(4,seletime.trim().length()));
       }             
      
       SbWhrsHManager WhrsMga=(SbWhrsHManager) SpringHelper.getBean("sbWhrsHManager");
       String returntype ="DJ";
	   if ( request.getParameter("returntype") != null) {returntype=request.getParameter("returntype").trim();} //返回标识；DJ返回单据数，按单据统计，JE返回金额，按时间统计
       List tjList = WhrsMga.getTjhzListDept(corpid, nyear, nmonth, returntype, userbean);    
       
       request.setAttribute("tjList",tjList);
       request.setAttribute("nyear",nyear);
       request.setAttribute("nmonth",nmonth);
      
       // Only the corporation's display name is needed here; it goes to the page together with the
       // filters so the form can show them again.
       BdCorpManager corpMga=(BdCorpManager) SpringHelper.getBean("bdCorpManager");
       String corpname=corpMga.findByID(corpid).getCoName();
       request.setAttribute("corpname",corpname);  
       request.setAttribute("corpid",corpid);     
       request.setAttribute("returntype",returntype);
       request.setAttribute("seletime",seletime);
       
       return mapping.findForward("zhtjdept");
    }
    
    ////////设备维护单位统计
    public ActionForward zhtjcorp(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	
    	// Corporation-level statistics make sense only when the user can operate on at least two
    	// corporations under permission code 80; with zero or one, the request is handed to
    	// zhtjdept for the user's own corporation.
    	BdUserManager userMga=(BdUserManager) SpringHelper.getBean("bdUserManager");
    	BdUser userbean=userMga.findByID(currentUserid(request)); 
		List corpList=userMga.getOprCorpList(userbean, (short)80,"1");	
    	if (corpList.size()<2){
    		return zhtjdept(mapping,form,request,response,userbean.getBdDept().getBdCorp().getCorpid()); //按单位显示
    	}
    	
        SbWhrsHManager WhrsMga=(SbWhrsHManager) SpringHelper.getBean("sbWhrsHManager");  
        // Same seletime normalisation and year/month split as in zhtjdept, so both statistics
        // pages accept the same period format.
        String seletime = "0";
        if ( request.getParameter("seletime") != null){  seletime=request.getParameter("seletime").trim();}
        if (seletime.toUpperCase().equals("NULL")||seletime.toUpperCase().equals("")){seletime="0";}
    	
        String returntype ="DJ";
	    if ( request.getParameter("returntype") != null) {returntype=request.getParameter("returntype").trim();} //返回标识；DJ返回单据数，按单据统计，JE返回金额，按时间统计

	    Integer    nyear=0;
	    Integer    nmonth=0;
	    if (seletime!=null&&!seletime.equals("0"))
	    {
	    	nyear=Integer.parseInt(seletime.trim().substring(0,4));
	    	nmonth=Integer.parseInt(seletime.trim().substring(4,seletime.trim().length()));
	    }             
	   
        List tjList = WhrsMga.getTjhzListCorp(nyear, nmonth,returntype,userbean);    
        request.setAttribute("tjList",tjList);
        request.setAttribute("nyear",nyear);
        request.setAttribute("nmonth",nmonth);
        request.setAttribute("returntype",returntype);
        request.setAttribute("seletime",seletime);
       
        return mapping.findForward("zhtjcorp");
     }
    
    ////设备维护部门统计
    public ActionForward tjfxxml(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response,String sOutType) {

    	// corpid, deptid and seletime are passed unparsed to getTjfxXML, which receives the user
    	// as well.
    	String	corpid="";
        if ( request.getParameter("corpid") != null)
        {			
        	try{corpid=request.getParameter("corpid").trim();
        	}catch(NumberFormatException ex){ corpid="";}	
        }
        String	deptid="";
        if ( request.getParameter("deptid") != null)
        {			
        	try{deptid=request.getParameter("deptid").trim();
        	}catch(NumberFormatException ex){ deptid="";}	
        }
        
        // tjfxflag is 0 when the parameter is absent but 1 when it is present and not an integer.
        Integer	tjfxflag=0;
        if ( request.getParameter("tjfxflag") != null)
        {			
        	try{tjfxflag=Integer.parseInt(request.getParameter("tjfxflag"));
        	}catch(NumberFormatException ex){ tjfxflag=1;}	
        }
        
        String strtime = "0";
        if ( request.getParameter("seletime") != null){  
		try{strtime=request.getParameter("seletime").trim();
		}catch(NumberFormatException ex){ strtime="0";}}

        if (strtime.toUpperCase().equals("NULL")||strtime.toUpperCase().equals("")){strtime="0";}
        
       
        BdUserManager bdUserManager=(BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean=bdUserManager.findByID(currentUserid(request));
		
        SbWhrsHManager rsHMga=(SbWhrsHManager) SpringHelper.getBean("sbWhrsHManager");
        
        // The manager returns either an XML document or an HTML table string depending on
        // sOutType.
        String outxml= rsHMga.getTjfxXML(corpid, deptid, strtime, tjfxflag, userbean, sOutType);
        // XML is written directly as GBK text/xml and null is returned so no view is rendered.
        // HTML goes to the shared "outtable" view with fixRows set to 2.
        if(sOutType.equals("XML"))
        {
            response.setCharacterEncoding("GBK");
        	response.setContentType("text/xml");
            try{response.getWriter().write(outxml);}catch (IOException e){}	
            return null;
        }else{
        	request.setAttribute("outHtml",outxml);   
        	request.setAttribute("fixRows",2);
    		return mapping.findForward("outtable");	
        }    
    }
    
    /**
     * Asks getSbtzidExist about the device sbtzid in the context given by from ("add" by default)
     * and the record pkWhrsH ("0" by default). The integer it returns is sent back as a small GBK
     * XML document of the form <Workbook><flag>n</flag></Workbook>, and null is returned so no
     * forward happens.
     */
    public ActionForward getIsused(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	SbWhrsHManager hMga=(SbWhrsHManager)SpringHelper.getBean("sbWhrsHManager");
	   	String    from= "add";
	   	if ( request.getParameter("from") != null){  from=request.getParameter("from").trim();}
	   	String    sbtzid= "0";
	   	if ( request.getParameter("sbtzid") != null){  sbtzid=request.getParameter("sbtzid").trim();}
	   	String    pkWhrsH="0";
	   	if ( request.getParameter("pkWhrsH") != null){  pkWhrsH=request.getParameter("pkWhrsH").trim();}
	   	
	   	Integer flag=hMga.getSbtzidExist(from, sbtzid, pkWhrsH);
	   	String outxml = "<Workbook>";
 		outxml=outxml+"<flag>"+flag.toString().trim()+"</flag>";
 		outxml=outxml+ "</Workbook>";
 		response.setCharacterEncoding("GBK");
 		response.setContentType("text/xml");							
 		try {response.getWriter().write(outxml);}catch (IOException e) {}
 		return null;
    }	

    /**
     * interface action
     */
    public ActionForward maininto(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Scope "1" is passed when filling the department and corporation lists for the entry,
        // query and statistics pages; add and edit pages pass "0".
        getEvement(mapping,form,request,response,"1");
         
        return mapping.findForward("into");
    }
    
    
    /**
     * Same list setup as maininto, forwarding to the query page.
     */
    public ActionForward query(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        getEvement(mapping,form,request,response,"1");
         
        return mapping.findForward("query");
    }
    
    ///////////统计分析
    public ActionForward tjfx(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
    	 
    	// Only the filter lists are prepared here; the statistics data itself comes later from
    	// tjfxxml.
    	getEvement(mapping,form,request,response,"1");    	
    	return mapping.findForward("tjfx");
    }
   
    /**
     * Besides the filter lists, the session's staged line list is replaced with an empty one.
     * Lines left over from an earlier add or edit therefore do not end up in this new record when
     * addsave runs.
     */
    public ActionForward add(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {        
        getEvement(mapping,form,request,response,"0");
        
        HttpSession session = request.getSession();
    	List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
    	session.setAttribute("djBlist",djBlist);
    	request.setAttribute("from", "add");
    		
        return mapping.findForward("add");
    }
 
    /**
     * Supplies the device's maintenance items for the line-entry page; a missing or blank sbtzid
     * becomes "0". The same "addb" view is reused by editb with from set to "edit".
     */
    public ActionForward addb(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {    
    	
    	String  sbtzid=("0");
    	if ( request.getParameter("sbtzid") != null){   sbtzid=request.getParameter("sbtzid");}
    	if (sbtzid.equals("")){sbtzid="0";}	    	
        SbWhdbBManager dbMga = (SbWhdbBManager) SpringHelper.getBean("sbWhdbBManager");
        List dbxmList = dbMga.getRecBySbtzID(sbtzid);        
       
        request.setAttribute("dbxmList", dbxmList);
        
        getEvement(mapping,form,request,response,"0");
        request.setAttribute("from", "add");
        return mapping.findForward("addb");
    }
    
    
    /**
     * Puts deptList (departments of the user's own corporation) and corpList into the request,
     * both filtered by permission code 80 and the fcbz argument. The user's department and
     * corporation must be set.
     */
    public void getEvement(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response,String fcbz) {
      //////单位
        BdUserManager bdUserManager=(BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean=bdUserManager.findByID(currentUserid(request));
		
		List deptlist=bdUserManager.getOprDeptList(userbean, userbean.getBdDept().getBdCorp().getCorpid(), (short)80,fcbz);
		request.setAttribute("deptList",deptlist);	
		
		List corplist=bdUserManager.getOprCorpList(userbean, (short)80,fcbz);
		request.setAttribute("corpList",corplist);
    }

    /**
	   * return devices information
	   */    
    public ActionForward gettzxml(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	
       // The page size of 50000 lets a single page of getRecordH cover the whole export; the
       // current page still comes from pageCurrent.
       int   pageSize = 50000;
       String   funcname="";
 	   if ( request.getParameter("from") != null){   
 			try{funcname=request.getParameter("from").trim();
 			}catch(NumberFormatException ex){ funcname="";}}  
 		
       List djHlist=getRecordH(request,pageSize,0);   
       
  	   Integer nrows=0;
 	   String outxml="";
 	   response.setCharacterEncoding("GBK");
       response.setContentType("text/xml");
 	   if (djHlist != null && djHlist.size()>0) {
 			SbWhrsH hbean;
 			SbWhrsB bbean;
 			String cellstr;					
 			Set list_b=null;
 			Iterator it_h=djHlist.iterator();
 			
 			// Each detail line becomes one cell element, and a header with no lines produces no
 			// cell at all.
 			while (it_h.hasNext()){						
 				hbean = (SbWhrsH) it_h.next();
 				
 				list_b =hbean.getSbWhrsBs();
 				if (list_b!=null&&list_b.size()>0){
 					
 					Iterator it_b=list_b.iterator();
 					// i counts lines within one header. Header and device attributes are filled
 					// only when i is 0 and left as empty attributes on later lines, so a header
 					// with three lines gives three cells, of which only the first carries header
 					// data.
 					int i=0;
 					while (it_b.hasNext()) {
 	 					
 						bbean=(SbWhrsB) it_b.next();
 						cellstr = "<cell rsnum='";
 						// Text values go through ResponseUtils.filter, which escapes markup
 						// characters, because each value is placed inside a single-quoted XML
 						// attribute. Numeric values are appended as they are.
 						if (hbean.getRsnum()!=null&&i==0){cellstr+=ResponseUtils.filter(hbean.getRsnum().trim());}
 						cellstr += "'"+" rsdate='";
 						if (i==0){cellstr+=dataConvert.getParaValueDTOS(hbean.getRsdate());}
 						cellstr += "'"+" tzcode='";
 						if (hbean.getSbsbtz().getTzcode() != null&&i==0){cellstr +=ResponseUtils.filter(hbean.getSbsbtz().getTzcode().trim());}
 						cellstr += "'"+" tznc='";
 						if (hbean.getSbsbtz().getTznc() != null&&i==0){cellstr += ResponseUtils.filter(hbean.getSbsbtz().getTznc().trim());}
 						cellstr += "'"+" tzname='";
 						if (hbean.getSbsbtz().getTzname() != null&&i==0){cellstr += ResponseUtils.filter(hbean.getSbsbtz().getTzname().trim());}
 						cellstr += "'"+" tzggxh='";
 						if (hbean.getSbsbtz().getTzggxh() != null&&i==0){cellstr +=ResponseUtils.filter(hbean.getSbsbtz().getTzggxh().trim());}
 						cellstr += "'"+" dename='";
 						if (hbean.getSbsbtz().getBdDept().getDeName()!= null&&i==0){cellstr +=ResponseUtils.filter(hbean.getSbsbtz().getBdDept().getDeName().trim());}
 						cellstr += "'"+" jcdw='";
 						if (hbean.getJcdw()!= null&&i==0){cellstr +=ResponseUtils.filter(hbean.getJcdw().trim());}
 						cellstr += "'"+" jcry='";
 						if (hbean.getJcry()!= null&&i==0){cellstr +=ResponseUtils.filter(hbean.getJcry().trim());}
 						cellstr += "'"+" jcfy='";
 						if (i==0){cellstr +=hbean.getJcfy();}
 						cellstr += "'"+" jcjlflag='";
 						// A jcjlflag equal to 1 writes the first conclusion label; any other value
 						// writes the second.
 						if (i==0){
 							if (hbean.getJcjlflag().equals(1)){
 							cellstr +="合格";
 							}else{
 							cellstr +="不合格";	
 							}
 						}
 						cellstr += "'"+" jcjlnote='";
 						if (hbean.getJcjlnote()!= null&&i==0){cellstr +=ResponseUtils.filter(hbean.getJcjlnote().trim());}
 						cellstr += "'"+" jddj='";
 						if (hbean.getJddj()!= null&&i==0){cellstr +=ResponseUtils.filter(hbean.getJddj().trim());}
 						cellstr += "'"+" bz='";
 						if (hbean.getBz()!= null&&i==0){cellstr +=ResponseUtils.filter(hbean.getBz().trim());}
 						cellstr += "'"+" xmname='";
 						if (bbean.getXmname()!= null){cellstr +=ResponseUtils.filter(bbean.getXmname().trim());}
 						cellstr += "'"+" xmdw='";
 						if (bbean.getXmdw()!= null){cellstr +=ResponseUtils.filter(bbean.getXmdw().trim());}
 						cellstr += "'"+" xmvalue='";
 						cellstr +=bbean.getXmvalue();
 						cellstr += "'"+" xmwc='";
 						cellstr +=bbean.getXmwc();
 						cellstr += "'"+" xmclvalue='";
 						cellstr +=bbean.getXmclvalue();
 						cellstr += "'"+" xmjyff='";
 						if (bbean.getXmjyff()!= null){cellstr +=ResponseUtils.filter(bbean.getXmjyff().trim());}
 						cellstr += "'"+" xmjyfs='";
 						// xmjyfs equal to 1 writes a marker label; any other value, or null,
 						// leaves the attribute empty.
 						if (bbean.getXmjyfs()!= null){
 							if (bbean.getXmjyfs().equals(1)){
 								cellstr +="是";
 							}else{
 								cellstr +="";	
 							}
 						}else{                          
 							cellstr +="";
 						}
 						cellstr += "'"+" xmbz='";
 						if (bbean.getXmbz()!= null){cellstr +=ResponseUtils.filter(bbean.getXmbz().trim());}
 						cellstr += "' ";
 						cellstr +="></cell>";
 						i++;
 						nrows=nrows+1;
 						outxml=outxml+cellstr;
 					}
 				}
 			}
 	   }
 	   
	   // recordrows counts cells, meaning detail lines rather than headers. It is prepended only
	   // after the loop, because the count is known only then.
	   outxml = "<Workbook><recordrows>"+nrows+"</recordrows><Table>"+outxml;
	   outxml=outxml+ "</Table></Workbook>";
	    		
		try{response.getWriter().write(outxml);
		}catch (IOException e){}
	    return null;
    }
    
    /**
	   * return devices information
	   */
	  public ActionForward view(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
	   // The list page uses 500 rows per page, and the "from" parameter is echoed back so the page
	   // knows its caller.
	   int   pageSize = 500;
	   String   funcname="";
		   if ( request.getParameter("from") != null){   
			   try{funcname=request.getParameter("from").trim();
			   }catch(NumberFormatException ex){ funcname="";}}	
  
	   List djHlist=getRecordH(request,pageSize,0);   
  	   request.setAttribute("djHList", djHlist);	
        request.setAttribute("from", funcname);        
        return mapping.findForward("list");
    }
	  
	  //////////维护记录查询
    private List getRecordH(HttpServletRequest request,int pageSize,int      tjflag){
    	
  	// Builds an HQL condition over alias f from the request filters, runs it through getRecByKey,
  	// and leaves the filled pageObject in the request for the pager. The returned list holds
  	// SbWhrsH headers.
  	PageObject pageObject = new PageObject();
  	   //分页
	   Integer    pagecurrnt=new Integer(1);
       if ( request.getParameter("pageCurrent") != null){
	   		try{pagecurrnt=Integer.parseInt(request.getParameter("pageCurrent"));
			}catch(NumberFormatException ex){ pagecurrnt=1;}}	
	   
       String tzcode = "";
       if ( request.getParameter("tzcode") != null)
 		{tzcode=dataConvert.getParaValueStr(request.getParameter("tzcode").trim());	}
 		
       String  rsnum= "";
 	   if ( request.getParameter("rsnum") != null) 
 		{rsnum=dataConvert.getParaValueStr(request.getParameter("rsnum").trim());}	 
 	  
 	   // flag 0 means any status. Otherwise records must have exactly that flag; this action sets
 	   // 1 on save or unaudit and 9 on audit.
 	   Integer    flag=0;
       if ( request.getParameter("flag") != null)
       {			
       	try{flag=Integer.parseInt(request.getParameter("flag"));
       	}catch(NumberFormatException ex){ flag=0;}	
       }
       	    
	    String strtime = "0";
	    if ( request.getParameter("seletime") != null){  
			try{strtime=request.getParameter("seletime").trim();
			}catch(NumberFormatException ex){ strtime="0";}}
	    if (strtime.toUpperCase().equals("NULL")||strtime.equals("")){strtime="0";}
	    
		pageObject.setPageSize(pageSize);
	    pageObject.setPageCurrent(pagecurrnt);
	    
	    BdUserManager bdUserMga=(BdUserManager) SpringHelper.getBean("bdUserManager");
		BdUser userbean=bdUserMga.findByID(currentUserid(request));
		SbWhrsHManager djHMga=(SbWhrsHManager) SpringHelper.getBean("sbWhrsHManager");
  	    List djlist = null;
  	    String getSbtzHQL=ServletUtil.getQuerySbtzHQL(request,"f.sbsbtz");
 		
  	    String hql_flag="1=1";	   	
 	    if (!flag.equals(0)) { 
 	    	hql_flag = "f.flag="+flag.toString();	 
 	    }
 	    
 	    // tzcode is matched as a substring of either the device code or the device name. Single
 	    // quotes are doubled by hqlLiteral so the value stays inside its quoted literal.
 	    if (!tzcode.equals("")) { 
 	    	hql_flag = hql_flag+ " and (f.sbsbtz.tzcode like '%"+hqlLiteral(tzcode)+"%' "+" or f.sbsbtz.tzname like '%"+hqlLiteral(tzcode)+"%')";	 
		 }
	 	 
     	if (!rsnum.equals("")) { 
     	    hql_flag = hql_flag+ " and f.rsnum like '%"+hqlLiteral(rsnum)+"%' ";	 
		 }
     	  	  
     	// year/month are inserted into the HQL, so only digits are accepted
     	if (strtime!=null&&!strtime.equals("0")&&strtime.trim().matches("\\d*")){
     		// The first four digits are the year and the rest is the month, and a month of "00"
     		// keeps the whole year. Each added condition wraps the previous clause in parentheses,
     		// so a value ending in "03" yields "((…) and year(f.rsdate)=…) and
     		// month(f.rsdate)=03".
     		String  syear=strtime.trim().substring(0,4);
     		String  smonth=strtime.trim().substring(4,strtime.trim().length());

     		hql_flag ="("+hql_flag+") and year(f.rsdate)="+syear;	 
	        if (!smonth.equals("00")){
	        	hql_flag ="("+hql_flag+") and  month(f.rsdate)="+smonth;	 
	        }
      }	
      // The filters are ANDed with the device-scope condition that ServletUtil builds for
      // f.sbsbtz, and devices whose zttypeid is 4 are always excluded.
      getSbtzHQL =hql_flag+ " and ("+getSbtzHQL+") and f.sbsbtz.bdzttype.zttypeid<>4" ;
      djlist=djHMga.getRecByKey(getSbtzHQL, pageObject,userbean);      

      request.setAttribute("pageObject", pageObject);	
      return djlist;
    }

    /**
     * Doubles each single quote so user text cannot end an HQL string literal early; for example
     * a'b becomes a''b.
     */
    private static String hqlLiteral(String value) {
    	return value.replace("'", "''");
    }

    /**
     * Assumes execute has already rejected sessions without userid; the value is trimmed before
     * use as a user id.
     */
    private String currentUserid(HttpServletRequest request) {
    	return request.getSession().getAttribute("userid").toString().trim();
    }
     
    /**
	   * return the detail lines of a maintenance record
	   */
	  public ActionForward view_b(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
	  // Lines are shown on one page of up to 5000 rows, and the page number is always 1.
	  PageObject pageObject = new PageObject();
	   //分页
	  int pageSize=5000; 
	  Integer    pagecurrnt=new Integer(1);
	  String   funcname="";
	   if ( request.getParameter("from") != null) {   
			try{funcname=request.getParameter("from").trim();
			}catch(NumberFormatException ex){ funcname="";}
	   }
	   
	   String  djHid="";
	   if ( request.getParameter("djhid") != null){   
			try{djHid=request.getParameter("djhid");
			}catch(NumberFormatException ex){ djHid="";}
	   }
	    
	   pageObject.setPageSize(pageSize);
	   pageObject.setPageCurrent(pagecurrnt);
	
	   List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
	   // With djhid, the persisted lines of that header are copied into fresh TempJyrsB beans;
	   // without it, the staged session list is shown as it is. Either way the result is stored
	   // back in the session, so a djhid view replaces whatever was staged before.
	   if (!djHid.equals("")){
		   SbWhrsBManager djBMga=(SbWhrsBManager) SpringHelper.getBean("sbWhrsBManager");
		   List blist = djBMga.getRecByHID(djHid);
		   if (blist != null && blist.size()>0) {
	    		
	    		SbWhrsB tempbean;
	    		for (Iterator it = blist.iterator(); it.hasNext();) {
	               tempbean = (SbWhrsB) it.next();	               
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
	               // The link fields are renamed on the way: pkWhdbB becomes pkJydbB and pkWhrsB
	               // becomes pkJyrsB, the names that saveH and the line editors read.
	               djBbean.setPkJydbB(tempbean.getPkWhdbB());
	               djBbean.setPkJyrsB(tempbean.getPkWhrsB());
	               djBbean.setXmprvdate(tempbean.getXmprvdate());              
	               djBlist.add(djBbean);
	    		}	    	
	        }
	   }else{
		   	HttpSession session = request.getSession();        
	       	djBlist=(ArrayList<TempJyrsB>) session.getAttribute("djBlist");   
	   }
       request.setAttribute("pageObject", pageObject);	
       request.setAttribute("djBlist",djBlist);	   
       
       HttpSession session = request.getSession();
	   session.setAttribute("djBlist",djBlist);
	    
       request.setAttribute("from", funcname);
       return mapping.findForward("listb");
	  }
	  
    public ActionForward editsave(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	// The header must exist before anything is deleted; a missing pkWhrsH or an unknown id
    	// shows an alert and stops.
    	SbWhrsHForm bForm = (SbWhrsHForm) form;
    	SbWhrsHManager hMga=(SbWhrsHManager)SpringHelper.getBean("sbWhrsHManager");
    	SbWhrsBManager bMga=(SbWhrsBManager)SpringHelper.getBean("sbWhrsBManager");
    	SbWhrsH hBean=null;
	    
	    if (bForm.getPkWhrsH()!=null){
	    	hBean=hMga.findById(bForm.getPkWhrsH().trim());
	    }
	    if (hBean == null) {
	    	ServletUtil.alertClose(response,"保存时异常!");
			return null;
		}	    

	    // All stored lines of the header are deleted first, because saveH writes every staged line
	    // as a new row with a new id. Without this delete the old lines would stay next to the
	    // rewritten ones.
	    bMga.deleteRecByHID(bForm.getPkWhrsH().trim());

	    saveH( mapping, form, request, response,hBean,"edit");	
		    
    	return null;
    }
    
    /**
     * A new header gets a fresh id with the "WHRS" prefix, and saveH fills in the rest from the
     * form and the staged lines.
     */
    public ActionForward addsave(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	String	djHID="";
	   	djHID=IdFactory.getID("WHRS");
	    SbWhrsH hBean=new SbWhrsH();
	    hBean.setPkWhrsH(djHID);
	    saveH( mapping, form, request, response,hBean,"add");
	    
    	return null;
    }
    
    /**
     * Copies the form into hBean, stores it through update, then turns each staged session line
     * into a stored SbWhrsB. The response is a script that closes the window; callers return null
     * afterwards.
     */
    private void saveH(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response, SbWhrsH hBean, String flag) {
    	SbWhrsHForm bForm = (SbWhrsHForm) form;
    	/////////////////添加单据    
	   	int nrow=1;
	   	SbWhdbBManager dbbMga=(SbWhdbBManager) SpringHelper.getBean("sbWhdbBManager");
	    SbWhrsHManager hMga=(SbWhrsHManager)SpringHelper.getBean("sbWhrsHManager");
	    SbWhrsBManager bMga=(SbWhrsBManager)SpringHelper.getBean("sbWhrsBManager");
	    
	    // The user and device are attached as beans that carry only their ids; they are not loaded
	    // from the database.
	    BdUser userbean=new BdUser();
	    userbean.setUserid(currentUserid(request));
	    Sbsbtz sbtzbean=new Sbsbtz();
	    sbtzbean.setSbtzid(bForm.getSbtzid());
	    hBean.setBdUser(userbean);  
	    hBean.setBz(bForm.getBz());  
	    hBean.setSbsbtz(sbtzbean);

	    // rsdate is kept as a local copy because it drives the due-date update of each linked
	    // maintenance item below.
	    Date rsdate=dataConvert.getParaValueDate(bForm.getRsdate());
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
	    
	    // One timestamp is shared by the header and all of its lines.
	    Date ts =new java.util.Date();
	    ts.setTime(System.currentTimeMillis());
	    hBean.setTs(ts);
	    // Saving always sets flag to 1, so editing a record that was audited (flag 9) returns it
	    // to the unaudited state.
	    hBean.setFlag(1);
	    hMga.update(hBean);
	    
    	/////////保存过程数据
        List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
        
        HttpSession session = request.getSession();        
        // The staged list may be null or empty, in which case only the header is saved.
        djBlist=(ArrayList<TempJyrsB>) session.getAttribute("djBlist");
        if (djBlist!= null && djBlist.size()>0)
        {	        	
        	Iterator it = djBlist.iterator();
            while (it.hasNext()) {
                TempJyrsB tempbean = (TempJyrsB) it.next();
                SbWhrsB bBean = new SbWhrsB();
                bBean.setSbWhrsH(hBean);
                Date xmprvdate=null;
                String pkWhdbB="";
                if(tempbean.getPkJydbB()!=null){pkWhdbB=tempbean.getPkJydbB().trim();}
                // A line linked to a maintenance item moves that item's schedule only when the
                // record date is later than the item's last date, or the item has none. The last
                // date becomes rsdate and the next date becomes rsdate plus xmzq days. With xmzq
                // 30, a record on day 10 sets the next date 30 days later, and Calendar rolls into
                // the following month. An earlier or equal record date leaves the item unchanged.
                if(!pkWhdbB.equals("")){
                	SbWhdbB Whdbbean=dbbMga.findById(pkWhdbB);
                    if (Whdbbean!=null){
                    	xmprvdate=Whdbbean.getXmprvdate();
                    	if (rsdate!=null && (xmprvdate==null || rsdate.after(xmprvdate))){
                    		Calendar calendar = Calendar.getInstance();
                    		calendar.setTime(rsdate);
                    		calendar.set(Calendar.DATE,calendar.get(Calendar.DATE)+Whdbbean.getXmzq());                    		
	                    	Whdbbean.setXmprvdate(rsdate);
	                    	Whdbbean.setXmnextdate(calendar.getTime());
	                    	dbbMga.update(Whdbbean);
                    	}
                    }
                }
                String	djBID="";
                // Every line gets a newly generated id, also on edit, which is why editsave
                // deletes the old lines first.
                djBID=IdFactory.getID("WHRS");
        	    bBean.setPkWhrsB(djBID);
                bBean.setXmbz(tempbean.getXmbz());
                bBean.setXmdw(tempbean.getXmdw());
                bBean.setXmname(tempbean.getXmname());
                bBean.setXmvalue(tempbean.getXmvalue());
                bBean.setXmclvalue(tempbean.getXmclvalue());
                bBean.setXmwc(tempbean.getXmwc());
                bBean.setPkWhdbB(tempbean.getPkJydbB());
                bBean.setXmjyff(tempbean.getXmjyff());
                bBean.setXmjyfs(tempbean.getXmjyfs());
                bBean.setTs(ts);
                bMga.update(bBean);
	            nrow=nrow+1;
            }
                
        }
        
        // The staged list is replaced with an empty one after saving, so the next entry form
        // starts without lines.
        List<TempJyrsB> list2 = new ArrayList<TempJyrsB>();
        session.setAttribute("djBlist",list2);     
        
        ServletUtil.alertCloseRefreshParentRight(response,"保存成功!");        
    }
    
    public ActionForward addsaveb(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	// Builds an unsaved line from the form and appends it to the staged session list. That
    	// list must already exist, since add, edit or view_b create it before this is called.
    	SbWhrsHForm bForm = (SbWhrsHForm) form;
    	TempJyrsB bBean=new TempJyrsB();
    	bBean.setXmbz(bForm.getXmbz());
    	bBean.setXmdw(bForm.getXmdw());
    	bBean.setXmname(bForm.getXmname());
    	bBean.setXmvalue(bForm.getXmvalue());
    	bBean.setXmwc(bForm.getXmwc());
    	bBean.setXmclvalue(bForm.getXmclvalue());
    	bBean.setXmjyff(bForm.getXmjyff());
    	bBean.setXmjyfs(bForm.getXmjyfs());
    	// pkWhdbB from the form is kept as pkJydbB; saveH uses it later to find the maintenance
    	// item whose dates are updated.
    	bBean.setPkJydbB(bForm.getPkWhdbB());
    	
        HttpSession session = request.getSession();
    	List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
    	djBlist=(ArrayList<TempJyrsB>) session.getAttribute("djBlist");
    	djBlist.add(bBean);
    	session.setAttribute("djBlist",djBlist);   
        
        ServletUtil.NoAlertCloseRefreshBot(response);
    	return null;
    }
    
    /**
     * Auditing only sets the header flag to 9 and changes no lines; an unknown djhid shows an
     * alert instead.
     */
    public ActionForward auditing(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	String sid="";
 		if ( request.getParameter("djhid") != null){   sid=request.getParameter("djhid");
 		}
    	SbWhrsHManager hMga=(SbWhrsHManager)SpringHelper.getBean("sbWhrsHManager");
    	SbWhrsH hbean=hMga.findById(sid);
    	if (hbean==null){
    		ServletUtil.alertClose(response,"审核时异常，未找到要审核的单据!");
    		return null;
    	}else{
    		hbean.setFlag(9);
    		hMga.update(hbean);
    	}    		
        ServletUtil.alertCloseRefreshParentRight(response,"审核成功!");         
        return null;
    }
    
    /**
     * Unauditing puts the flag back to 1, the same value a save sets.
     */
    public ActionForward unauditing(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	String sid="";
 		if ( request.getParameter("djhid") != null){   sid=request.getParameter("djhid");
 		}
		SbWhrsHManager hMga=(SbWhrsHManager)SpringHelper.getBean("sbWhrsHManager");
		SbWhrsH hbean=hMga.findById(sid);
		if (hbean==null){
			ServletUtil.alertClose(response,"弃审时异常，未找到要弃审的单据!");
			return null;
		}else{
			hbean.setFlag(1);
			hMga.update(hbean);
		 }    
    		
        ServletUtil.alertCloseRefreshParentRight(response,"弃审成功!");
        
        return null;
    }
    
    public ActionForward deleb(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
  	  	
  	  // rowid is 1-based and defaults to 1 when missing or not an integer. With two staged lines,
  	  // rowid 2 removes index 1, while rowid 3 finds no line and shows an alert.
  	  Integer    rowid=1;
	   if ( request.getParameter("rowid") != null){   
			try{rowid=Integer.parseInt(request.getParameter("rowid"));
			}catch(NumberFormatException ex){ rowid=1;}	
		}
  	  
  	  HttpSession session = request.getSession();
  	  List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();   	  
      djBlist=(ArrayList<TempJyrsB>) session.getAttribute("djBlist");
      TempJyrsB delebean;
	  delebean=null;
  	  if(djBlist!=null&&djBlist.size()>=rowid){
  		  delebean=djBlist.get(rowid-1);
  	  }
        
  	  if (delebean==null){
  		ServletUtil.alertClose(response,"删除时异常！");
		return null;
  	  }
  	  djBlist.remove(delebean);
  	  session.setAttribute("djBlist",djBlist); 
  	  ServletUtil.NoAlertCloseRefreshBot(response);
    	return null;
    }
    
    /**
     * The header's lines are deleted before the header itself, inside one try block, so a failure
     * in either step reports the exception message in an alert and skips the success message.
     */
    public ActionForward dele(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	String sid="";
		if ( request.getParameter("djhid") != null) { sid=request.getParameter("djhid");}
	    
		SbWhrsHManager hMga=(SbWhrsHManager)SpringHelper.getBean("sbWhrsHManager");
    	SbWhrsBManager bMga=(SbWhrsBManager)SpringHelper.getBean("sbWhrsBManager");
    	List<String> li = new ArrayList(1);
        li.add(new String(sid));
        try
        {
	    	bMga.deleteRecByHID(sid);	    	
	    	hMga.remove(li);
        }catch(Exception e){ 
        	ServletUtil.alertClose(response,"删除失败,原因："+ e.getMessage());
        	return null;
        }
        ServletUtil.alertCloseRefreshParentRight(response,"删除成功!");
        return null;
	}
    
    public ActionForward edit(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	// Loads the header, copies its stored lines into the session list (replacing anything
    	// staged), and fills the form with trimmed header and device values for the edit page. An
    	// unknown djhid shows an alert and stops.
    	getEvement(mapping,form,request,response,"0");	    
    	
    	String sid="";
		if ( request.getParameter("djhid") != null){   sid=request.getParameter("djhid");
		}
    	SbWhrsHManager hMga=(SbWhrsHManager)SpringHelper.getBean("sbWhrsHManager");
       SbWhrsH hBean=hMga.findById(sid);  
       if (hBean==null){
    	   ServletUtil.alertClose(response,"未找到要修改的单据！");
  		   return null;
       }

       List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();  	   
       if (!sid.equals("")){
	       SbWhrsBManager djBMga=(SbWhrsBManager) SpringHelper.getBean("sbWhrsBManager");
	       List blist = djBMga.getRecByHID(sid);
	       
		   if (blist != null && blist.size()>0) {
			   SbWhrsB tempbean;
			   
			   for (Iterator it = blist.iterator(); it.hasNext();) {
	               tempbean = (SbWhrsB) it.next();	               
	              
	               TempJyrsB djBbean = new TempJyrsB();
	               
	               djBbean.setXmbz(tempbean.getXmbz());
	               
	               djBbean.setXmname(tempbean.getXmname());
	               djBbean.setXmdw(tempbean.getXmdw());
	               djBbean.setXmvalue(tempbean.getXmvalue());
	               djBbean.setXmwc(tempbean.getXmwc());
	               djBbean.setXmclvalue(tempbean.getXmclvalue());
	               djBbean.setXmjyff(tempbean.getXmjyff());
	               djBbean.setXmjyfs(tempbean.getXmjyfs());
	               djBbean.setPkJydbB(tempbean.getPkWhdbB());
	               djBbean.setPkJyrsB(tempbean.getPkWhrsB());
	               djBbean.setXmprvdate(tempbean.getXmprvdate());
	               
	               djBlist.add(djBbean);
	
	    		}	    	
	        }  
       }
	       
       HttpSession session = request.getSession();
       session.setAttribute("djBlist",djBlist);  
       request.setAttribute("djBlist", djBlist);
       
        SbWhrsHForm bForm = (SbWhrsHForm) form;
        if (hBean.getBz()!=null){bForm.setBz(hBean.getBz().trim());}
        
        if (hBean.getRsnum()!=null){bForm.setRsnum(hBean.getRsnum().trim());}
        if (hBean.getTvalue()!=null){bForm.setTvalue(hBean.getTvalue().trim());}
        if (hBean.getCtvalue()!=null){bForm.setCtvalue(hBean.getCtvalue().trim());}
        
        if (hBean.getJddj()!=null){bForm.setJddj(hBean.getJddj().trim());}
        if (hBean.getJcdw()!=null){bForm.setJcdw(hBean.getJcdw().trim());}
        if (hBean.getJcry()!=null){bForm.setJcry(hBean.getJcry().trim());}
        if (hBean.getJcjlnote()!=null){bForm.setJcjlnote(hBean.getJcjlnote().trim());}
        bForm.setJcfy(hBean.getJcfy());	        
        bForm.setJcjlflag(hBean.getJcjlflag());
        
        bForm.setFlag(hBean.getFlag());	
        bForm.setPkWhrsH(hBean.getPkWhrsH()); 	        
        bForm.setRsdate(dataConvert.getParaValueDTOS(hBean.getRsdate()));
        
        // Device fields are read through hBean's device and its department, so the loaded record
        // must have both set.
        bForm.setSbtzid(hBean.getSbsbtz().getSbtzid());
        if (hBean.getSbsbtz().getTzcode()!=null){bForm.setTzcode(hBean.getSbsbtz().getTzcode().trim());}
        if (hBean.getSbsbtz().getTzname()!=null){bForm.setTzname(hBean.getSbsbtz().getTzname().trim());}
        bForm.setTzggxh(hBean.getSbsbtz().getTzggxh());
        bForm.setTzazdd(hBean.getSbsbtz().getTzazdd());
        bForm.setDeptname(hBean.getSbsbtz().getBdDept().getDeName());
        bForm.setTznc(hBean.getSbsbtz().getTznc());
        
        request.setAttribute("from", "edit");        
        return mapping.findForward("edit");
    }
    
    /**
     * Opens one staged line for editing on the same "addb" page used for adding, together with the
     * device's maintenance items. rowid, which is 1-based and defaults to 1, is stored in the form
     * so saveeditb can find the same line.
     */
    public ActionForward editb(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	
    	SbWhrsHForm bForm = (SbWhrsHForm) form;
	    	String  sbtzid=("0");
    	if ( request.getParameter("sbtzid") != null){   sbtzid=request.getParameter("sbtzid");}
    	if (sbtzid.equals("")){sbtzid="0";}	    	
        SbWhdbBManager dbMga = (SbWhdbBManager) SpringHelper.getBean("sbWhdbBManager");
        List dbxmList = dbMga.getRecBySbtzID(sbtzid);        
       
        request.setAttribute("dbxmList", dbxmList);
        
        getEvement(mapping,form,request,response,"0");
    	
	    Integer    rowid=1;
		   if ( request.getParameter("rowid") != null){   
				try{rowid=Integer.parseInt(request.getParameter("rowid"));
				}catch(NumberFormatException ex){ rowid=1;}}
		   
		   HttpSession session = request.getSession();
		   List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		   djBlist=(ArrayList<TempJyrsB>) session.getAttribute("djBlist");
		   TempJyrsB  editbean=null;
		   if(djBlist!=null&&djBlist.size()>=rowid){
		   	editbean=djBlist.get(rowid-1);
		   }
		   if (editbean==null){
		  		ServletUtil.alertClose(response,"未找到要修改的信息！");
				return null;
		   }

			if (editbean.getXmbz()!=null){bForm.setXmbz(editbean.getXmbz().trim());}
			if (editbean.getXmname()!=null){bForm.setXmname(editbean.getXmname().trim());}
			bForm.setRowid(rowid);
			if (editbean.getXmdw()!=null){bForm.setXmdw(editbean.getXmdw().trim());}
			bForm.setXmvalue(editbean.getXmvalue());
			bForm.setXmwc(editbean.getXmwc());	        
			bForm.setXmclvalue(editbean.getXmclvalue());
		    bForm.setPkWhrsB(editbean.getPkJyrsB());	
		    
			if (editbean.getXmjyff()!=null){bForm.setXmjyff(editbean.getXmjyff().trim());}
			bForm.setXmjyfs(editbean.getXmjyfs());			        
		    bForm.setPkWhdbB(editbean.getPkJydbB());
	        
	        request.setAttribute("from", "edit");
	        return mapping.findForward("addb");
    }
    
    public ActionForward saveeditb(ActionMapping mapping,ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    	
    	SbWhrsHForm bForm = (SbWhrsHForm) form;
	    // The line is found by the 1-based rowid that editb placed in the form, and its bean in
	    // the session list is updated in place.
	    Integer    rowid=bForm.getRowid();
		
		HttpSession session = request.getSession();
		List<TempJyrsB> djBlist = new ArrayList<TempJyrsB>();
		djBlist=(ArrayList<TempJyrsB>) session.getAttribute("djBlist");
		TempJyrsB  editbean=null;
		if(djBlist!=null&&djBlist.size()>=rowid){
			editbean=djBlist.get(rowid-1);
		}
		if (editbean==null){
			ServletUtil.alertClose(response,"未找到要修改的备件！");
			return null;
		}
		
		editbean.setXmbz(bForm.getXmbz());
		editbean.setXmname(bForm.getXmname());
		editbean.setXmdw(bForm.getXmdw());
		editbean.setXmvalue(bForm.getXmvalue());
		editbean.setXmwc(bForm.getXmwc());	        
		editbean.setXmclvalue(bForm.getXmclvalue());
		// pkJyrsB and pkJydbB are taken back from the form, so the hidden link fields on the page
		// decide which maintenance item the line points to when saveH runs.
		editbean.setPkJyrsB(bForm.getPkWhrsB());	
		editbean.setXmjyff(bForm.getXmjyff());
		editbean.setXmjyfs(bForm.getXmjyfs());	
		editbean.setPkJydbB(bForm.getPkWhdbB());
		
	    session.setAttribute("djBlist",djBlist);		
    	ServletUtil.NoAlertCloseRefreshBot(response);
    	return null;
    }
}
