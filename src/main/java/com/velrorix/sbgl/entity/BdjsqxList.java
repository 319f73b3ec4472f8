/*
 * Serializable bean that carries fuid, fucode, funame, fuend and four Integer values (qxread,
 * qxwrite, qxprint, qxdownload), each with a getter and setter. It has no fc, dr or ts field and
 * no collection.
 */
package com.velrorix.sbgl.entity;

public class BdjsqxList implements java.io.Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 6247073313454465848L;
	private Integer fuid;
	private String fucode;
	private String funame;
	private Integer qxread;
	private Integer qxwrite;
	private Integer qxprint;
	private Integer qxdownload;
	private Integer fuend;
	

    public BdjsqxList() {
    }
    
    /**
     * The argument order differs from the field order: funcid is stored into fuid, and fuend comes
     * fourth, before the four qx values. Callers that pass values in field order would shift every
     * qx value by one.
     */
    public  BdjsqxList(Integer funcid, String fucode, String funame, Integer fuend, Integer qxread, Integer qxwrite, Integer qxprint,Integer qxdownload){
    	this.fuid = funcid;
    	this.fucode= fucode;
    	this.funame=funame;
    	this.fuend= fuend;
    	this.qxread=qxread;
    	this.qxwrite=qxwrite;
    	this.qxprint=qxprint;
    	this.qxdownload=qxdownload;
    	
    }
    
	public Integer getFuid() {
		return fuid;
	}
	public void setFuid(Integer fuid) {
		this.fuid = fuid;
	}
	
	public Integer getFuend() {
		return fuend;
	}
	public void setFuend(Integer fuend) {
		this.fuend = fuend;
	}
	public String getFucode() {
		return fucode;
	}
	public void setFucode(String fucode) {
		this.fucode = fucode;
	}
	public String getFuname() {
		return funame;
	}
	public void setFuname(String funame) {
		this.funame = funame;
	}
	public Integer getQxread() {
		return qxread;
	}
	public void setQxread(Integer qxread) {
		this.qxread = qxread;
	}
	public Integer getQxwrite() {
		return qxwrite;
	}
	public void setQxwrite(Integer qxwrite) {
		this.qxwrite = qxwrite;
	}
	public Integer getQxprint() {
		return qxprint;
	}
	public void setQxprint(Integer qxprint) {
		this.qxprint = qxprint;
	}
	public Integer getQxdownload() {
		return qxdownload;
	}
	public void setQxdownload(Integer qxdownload) {
		this.qxdownload = qxdownload;
	}

}
