/*
 * Serializable header that groups SbRhdbB lines in a Set and refers to one Sbsbtz and one BdUser,
 * along with a date, note, Integer flag and timestamp. Getter/setter pairs store these without
 * checks.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SbRhdbH  implements Serializable {


	private static final long serialVersionUID = 4009239851677373912L;
		
     private String pkRhdbH;  //标定表头主键
     private Date dbdate;  //标定日期
     private Date ts;  //修改时间
     private Sbsbtz sbsbtz;  //对应设备
     private BdUser bdUser;  //检验人员
     
     private String bz;  //备注
     /**
      * setFlag stores any Integer, or null, without checking it.
      */
     private Integer flag;  //标志：0未标定；1已标定；2上次标定；
   
     /**
      * Begins as an empty raw HashSet, so a new header reports no lines instead of null;
      * setSbRhdbBs swaps in the given set by reference, null included.
      */
     private Set sbRhdbBs = new HashSet(0);  //标定表体记录
	


    // Constructors

/** default constructor */
    public SbRhdbH() {
    }

    /**
     * Fills only the date, note, flag and timestamp; the key, Sbsbtz and BdUser stay null and the
     * line set stays empty.
     */
    public SbRhdbH(Date dbdate, String bz, Integer flag, Date ts) {
        this.dbdate = dbdate;
        this.bz = bz;
        this.flag = flag;
        this.ts = ts;
    }

   
    // Property accessors

    public Date getDbdate() {
        return this.dbdate;
    }
    
    public void setDbdate(Date dbdate) {
        this.dbdate = dbdate;
    }

    public String getBz() {
        return this.bz;
    }
    
    public void setBz(String bz) {
        this.bz = bz;
    }

    public Integer getFlag() {
        return this.flag;
    }
    
    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Date getTs() {
        return this.ts;
    }
    
    public void setTs(Date ts) {
        this.ts = ts;
    }

	public Sbsbtz getSbsbtz() {
		return sbsbtz;
	}

	public void setSbsbtz(Sbsbtz sbsbtz) {
		this.sbsbtz = sbsbtz;
	}

	public Set getSbRhdbBs() {
		return sbRhdbBs;
	}
	
	public void setSbRhdbBs(Set sbRhdbBs) {
		this.sbRhdbBs = sbRhdbBs;
	}

	public String getPkRhdbH() {
		return pkRhdbH;
	}

	public void setPkRhdbH(String pkRhdbH) {
		this.pkRhdbH = pkRhdbH;
	}

	public BdUser getBdUser() {
		return bdUser;
	}

	public void setBdUser(BdUser bdUser) {
		this.bdUser = bdUser;
	}
	
}
