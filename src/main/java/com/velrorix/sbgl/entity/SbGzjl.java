/*
 * A fault-record entity: it links one Sbsbtz, the BdUser on the record and one each of Bdgztype,
 * Bdgzyytype, Bdshcdtype and Bdsghgtype, and carries dates, text and Double figures. It holds no
 * logic: the no-argument constructor sets nothing, and every accessor reads or writes its field
 * directly.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;

/**
 * One fault record of an Sbsbtz, classified by fault type, cause, damage degree and accident nature.
 */
public class SbGzjl implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized records readable across compatible field changes;
	 * changing it makes earlier serialized copies fail to load.
	 */
	private static final long serialVersionUID = -2149234307778928039L;

	private String gzjlid;
	private String gzjlnum;
	private Sbsbtz sbsbtz;  //设备
	/**
	 * BdUser reaches a company only through its department, so code that follows this link to a
	 * company needs both of them set.
	 */
	private BdUser bdUser;
	/**
	 * Dates are stored as given, not copied, so changing a Date object after setting it changes
	 * this record too.
	 */
	private Date gzjlfsrq;
	private Date gzjlpcrq;
	private String gzjlgzbw;
	private Bdgztype bdgztype;
	private Bdgzyytype bdgzyytype;
	private Bdshcdtype bdshcdtype;
	private Bdsghgtype bdsghgtype;
	/**
	 * These five are boxed Doubles, so each can be null when unset, where SbJcdbB and SbJcrsB use
	 * primitive doubles that default to 0.0.
	 */
	private Double gzjltjts;  //停机台时
	private Double gzjltjss;  //停机损失
	private Double gzjlwxgs;  //维修工时
	private Double gzjlwxfy;  //维修费用
	private Double gzjlgzss;  //故障损失
	private String gzjlgzzr;
	private String gzjljg;
	private String gzjlyyfx;
	private String gzjlyfcs;
	/**
	 * flag is an Integer, so besides 1 it may hold any other value or null; nothing here limits
	 * it.
	 */
	private Integer flag;  //标志：1未排除
	private Date ts;  //时间

	/** default constructor */
	public SbGzjl() {
	}

	public String getGzjlid() {
		return gzjlid;
	}

	public void setGzjlid(String gzjlid) {
		this.gzjlid = gzjlid;
	}

	public String getGzjlnum() {
		return gzjlnum;
	}

	public void setGzjlnum(String gzjlnum) {
		this.gzjlnum = gzjlnum;
	}

	public Sbsbtz getSbsbtz() {
		return sbsbtz;
	}

	public void setSbsbtz(Sbsbtz sbsbtz) {
		this.sbsbtz = sbsbtz;
	}

	public BdUser getBdUser() {
		return bdUser;
	}

	public void setBdUser(BdUser bdUser) {
		this.bdUser = bdUser;
	}

	public Date getGzjlfsrq() {
		return gzjlfsrq;
	}

	public void setGzjlfsrq(Date gzjlfsrq) {
		this.gzjlfsrq = gzjlfsrq;
	}

	public Date getGzjlpcrq() {
		return gzjlpcrq;
	}

	public void setGzjlpcrq(Date gzjlpcrq) {
		this.gzjlpcrq = gzjlpcrq;
	}

	public String getGzjlgzbw() {
		return gzjlgzbw;
	}

	public void setGzjlgzbw(String gzjlgzbw) {
		this.gzjlgzbw = gzjlgzbw;
	}

	public Bdgztype getBdgztype() {
		return bdgztype;
	}

	public void setBdgztype(Bdgztype bdgztype) {
		this.bdgztype = bdgztype;
	}

	public Bdgzyytype getBdgzyytype() {
		return bdgzyytype;
	}

	public void setBdgzyytype(Bdgzyytype bdgzyytype) {
		this.bdgzyytype = bdgzyytype;
	}

	public Bdshcdtype getBdshcdtype() {
		return bdshcdtype;
	}

	public void setBdshcdtype(Bdshcdtype bdshcdtype) {
		this.bdshcdtype = bdshcdtype;
	}

	public Bdsghgtype getBdsghgtype() {
		return bdsghgtype;
	}

	public void setBdsghgtype(Bdsghgtype bdsghgtype) {
		this.bdsghgtype = bdsghgtype;
	}

	/**
	 * Callers that sum these figures must treat a null as missing before unboxing.
	 */
	public Double getGzjltjts() {
		return gzjltjts;
	}

	public void setGzjltjts(Double gzjltjts) {
		this.gzjltjts = gzjltjts;
	}

	public Double getGzjltjss() {
		return gzjltjss;
	}

	public void setGzjltjss(Double gzjltjss) {
		this.gzjltjss = gzjltjss;
	}

	public Double getGzjlwxgs() {
		return gzjlwxgs;
	}

	public void setGzjlwxgs(Double gzjlwxgs) {
		this.gzjlwxgs = gzjlwxgs;
	}

	public Double getGzjlwxfy() {
		return gzjlwxfy;
	}

	public void setGzjlwxfy(Double gzjlwxfy) {
		this.gzjlwxfy = gzjlwxfy;
	}

	public Double getGzjlgzss() {
		return gzjlgzss;
	}

	public void setGzjlgzss(Double gzjlgzss) {
		this.gzjlgzss = gzjlgzss;
	}

	public String getGzjlgzzr() {
		return gzjlgzzr;
	}

	public void setGzjlgzzr(String gzjlgzzr) {
		this.gzjlgzzr = gzjlgzzr;
	}

	public String getGzjljg() {
		return gzjljg;
	}

	public void setGzjljg(String gzjljg) {
		this.gzjljg = gzjljg;
	}

	public String getGzjlyyfx() {
		return gzjlyyfx;
	}

	public void setGzjlyyfx(String gzjlyyfx) {
		this.gzjlyyfx = gzjlyyfx;
	}

	public String getGzjlyfcs() {
		return gzjlyfcs;
	}

	public void setGzjlyfcs(String gzjlyfcs) {
		this.gzjlyfcs = gzjlyfcs;
	}

	/**
	 * Unboxing a null flag, as with getFlag().intValue(), throws NullPointerException.
	 */
	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

}
