/*
 * Holds one document-attachment upload (the received file, its name, path, size and the
 * attachment, file-type and equipment-record keys) and checks it only for an oversized upload.
 * When the upload flag is raised, validate() reports an error and puts back on the request the
 * data the upload page needs to render again: the file-type list, the two keys and the "from"
 * value. The parsed keys are also written into this form's own fields.
 */
package com.velrorix.sbgl.struts.form;

import com.velrorix.sbgl.business.BdFiletypeManager;
import com.velrorix.util.SpringHelper;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.upload.FormFile;

public class SbWdfjForm extends ActionForm {

	private static final long serialVersionUID = -3509395642437063688L;

	public FormFile getTheFile() {
		return theFile;
	}

	public void setTheFile(FormFile theFile) {
		this.theFile = theFile;

	}

	private String fjname;

	/**
	 * received file
	 */
	protected FormFile theFile;

	private String fjpath;

	/**
	 * 文档附件主键，自动递增
	 */
	private Integer wdfjid;

	/**
	 * 文档大类外键
	 */
	private Integer filetypeid;

	/**
	 * 设备档案表ID外键
	 */
	private Integer sbtzid;

	private Integer nrow;
	
	private Integer fjsize;
	
	public Integer getFjsize() {
		return fjsize;
	}

	public void setFjsize(Integer fjsize) {
		this.fjsize = fjsize;
	}

	public Integer getNrow() {
		return nrow;
	}

	public void setNrow(Integer nrow) {
		this.nrow = nrow;
	}

	/**
	 * Returns null, meaning no errors, unless the request carries a true MaxLengthExceeded
	 * attribute; an absent attribute counts as false.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		ActionErrors errors = null;
		// check flag
		Boolean mle = (Boolean) request
				.getAttribute("org.apache.struts.upload.MaxLengthExceeded");

		if (mle != null && mle.booleanValue()) {
			errors = new ActionErrors();
			// The error is filed under the "fileerror" property with the "error.maxLengthExceeded"
			// message key, so the page can show it next to the file input.
			errors.add("fileerror", new ActionMessage("error.maxLengthExceeded"));

			// if large file, set attribute of filetypeList
			// 加载文档大分类字典,包括下载文件和页面管理
			BdFiletypeManager bdFiletypeManager = (BdFiletypeManager) SpringHelper
					.getBean("bdFiletypeManager");
			// The list is loaded from the Spring bean "bdFiletypeManager" on each oversized
			// upload, so the page can fill its file-type selection again.
			List filetypelist = bdFiletypeManager.getAll();
			request.setAttribute("filetypeList", filetypelist);

			// keep orignal sbtzid
			if (request.getParameter("sbtzid") != null) {
				// A missing or non-numeric parameter becomes 0; for example "12" gives 12 and
				// "abc" gives 0. The filetypeid block below follows the same rule.
				try {
					sbtzid = Integer
							.parseInt(request.getParameter("sbtzid"));
				} catch (NumberFormatException e) {
					sbtzid = 0;
				}
			} else
				sbtzid = 0;

			// keep orignal filetypeid
			if (request.getParameter("filetypeid") != null) {
				try {
					filetypeid = Integer.parseInt(request
							.getParameter("filetypeid"));
				} catch (NumberFormatException e) {
					filetypeid = 0;
				}
			} else
				filetypeid = 0;

			// back to last page
			String fromstr = "";
			if (request.getParameter("from") != null) {
				try {
					fromstr = request.getParameter("from").trim();
				} catch (NumberFormatException e) {
					fromstr = "";
				}
			} else
				fromstr = "";
			// "from" is stored trimmed, for example " list " becomes "list", and it is "" when the
			// parameter is absent.
			request.setAttribute("from", fromstr);
			request.setAttribute("sbtzid", sbtzid);
			request.setAttribute("filetypeid", filetypeid);

		}
		return errors;
	}

	/**
	 * @return the fjname
	 */
	public String getFjname() {
		return fjname;
	}

	/**
	 * @param fjname
	 *            the fjname to set
	 */
	public void setFjname(String fjname) {
		this.fjname = fjname;
	}

	/**
	 * @return the fjpath
	 */
	public String getFjpath() {
		return fjpath;
	}

	/**
	 * @param fjpath
	 *            the fjpath to set
	 */
	public void setFjpath(String fjpath) {
		this.fjpath = fjpath;
	}

	/**
	 * @return the wdfjid
	 */
	public Integer getWdfjid() {
		return wdfjid;
	}

	/**
	 * @param wdfjid
	 *            the wdfjid to set
	 */
	public void setWdfjid(Integer wdfjid) {
		this.wdfjid = wdfjid;
	}

	public Integer getFiletypeid() {
		return filetypeid;
	}

	public void setFiletypeid(Integer filetypeid) {
		this.filetypeid = filetypeid;
	}

	public Integer getSbtzid() {
		return sbtzid;
	}

	public void setSbtzid(Integer sbtzid) {
		this.sbtzid = sbtzid;
	}

}
