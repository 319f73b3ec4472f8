/*
 * Serializable line of an SbRhdbH header. It holds an item name, two double figures, unit and note
 * text, four dates, two Integer fields and one String setting. Getter/setter pairs store these
 * with no checks. Besides the default constructor, an eight-argument constructor fills the
 * descriptive values and leaves the key and header link to the setters.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbRhdbB  implements Serializable {


    // Fields    

	private static final long serialVersionUID = -4748753854917927523L;
	private String pkRhdbB;   //标定表体主键
     /**
      * Back-reference to the owning header; SbRhdbH keeps its lines in sbRhdbBs, and neither
      * setter updates the other side.
      */
     private SbRhdbH sbRhdbH;  //标定表头
     private String xmname;  //项目名称
     /**
      * Doubles default to 0.0 and can never be null, so an unset value cannot be told apart from a
      * real zero.
      */
     private double xmvalue;  //标准值
     private double xmwc;  //误差要求
     private String xmdw;  //单位
     private String xmbz;  //备注
     private Date xmprvdate;  //上次日期
     private Date xmnextdate;  //下次日期
     private Date xmstartdate;  //启用日期
     private Date ts;  //时间
     /**
      * Integer, so it may be null, unlike the double fields.
      */
     private Integer xmzq;  //项目周期
     private Integer xmjyfs;  //检验方式
     private String xmjyff;  //检验方法
   

    // Constructors

/** default constructor */
    public SbRhdbB() {
    }

    /**
     * Sets eight fields. pkRhdbB, sbRhdbH, xmstartdate, xmzq, xmjyfs and xmjyff stay null, so the
     * caller must set the key and the header afterwards. xmvalue and xmwc are both double, and the
     * String and Date arguments also come in pairs of the same type, so arguments passed in
     * swapped positions compile and land in the wrong fields.
     */
    public SbRhdbB(String xmname, double xmvalue, double xmwc, String xmdw, String xmbz, Date xmprvdate, Date xmnextdate, Date ts) {
        this.xmname = xmname;
        this.xmvalue = xmvalue;
        this.xmwc = xmwc;
        this.xmdw = xmdw;
        this.xmbz = xmbz;
        this.xmprvdate = xmprvdate;
        this.xmnextdate = xmnextdate;
        this.ts = ts;
    }

   
    // Property accessors

    public String getXmname() {
        return this.xmname;
    }
    
    public void setXmname(String xmname) {
        this.xmname = xmname;
    }

    public double getXmvalue() {
        return this.xmvalue;
    }
    
    public void setXmvalue(double xmvalue) {
        this.xmvalue = xmvalue;
    }

    public double getXmwc() {
        return this.xmwc;
    }
    
    public void setXmwc(double xmwc) {
        this.xmwc = xmwc;
    }

    public String getXmdw() {
        return this.xmdw;
    }
    
    public void setXmdw(String xmdw) {
        this.xmdw = xmdw;
    }

    public String getXmbz() {
        return this.xmbz;
    }
    
    public void setXmbz(String xmbz) {
        this.xmbz = xmbz;
    }

    public Date getXmprvdate() {
        return this.xmprvdate;
    }
    
    public void setXmprvdate(Date xmprvdate) {
        this.xmprvdate = xmprvdate;
    }

    public Date getXmnextdate() {
        return this.xmnextdate;
    }
    
    public void setXmnextdate(Date xmnextdate) {
        this.xmnextdate = xmnextdate;
    }

    public Date getTs() {
        return this.ts;
    }
    
    public void setTs(Date ts) {
        this.ts = ts;
    }

    public Integer getXmzq() {
		return xmzq;
	}

	public void setXmzq(Integer xmzq) {
		this.xmzq = xmzq;
	}

	public String getXmjyff() {
		return xmjyff;
	}

	public void setXmjyff(String xmjyff) {
		this.xmjyff = xmjyff;
	}

	public Integer getXmjyfs() {
		return xmjyfs;
	}

	public void setXmjyfs(Integer xmjyfs) {
		this.xmjyfs = xmjyfs;
	}

	public Date getXmstartdate() {
		return xmstartdate;
	}

	public void setXmstartdate(Date xmstartdate) {
		this.xmstartdate = xmstartdate;
	}

	public String getPkRhdbB() {
		return pkRhdbB;
	}

	public void setPkRhdbB(String pkRhdbB) {
		this.pkRhdbB = pkRhdbB;
	}

	public SbRhdbH getSbRhdbH() {
		return sbRhdbH;
	}

	public void setSbRhdbH(SbRhdbH sbRhdbH) {
		this.sbRhdbH = sbRhdbH;
	}
	
}
