/*
 * Holds one equipment ledger entry as a plain mutable bean with unchecked getters and setters:
 * identifying strings, a count, a value, dates, several marker strings, and single references to a
 * BdUser, a BdDept and nine code table objects. Unlike the header classes, it owns no collections.
 * SbJcrsH, SbJydbH, SbWxjhH and SbWxrsH each point at it through their sbsbtz field, so it is the
 * shared anchor for records about one piece of equipment. It does not override equals or hashCode,
 * so two instances are equal only when they are the same object.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdDept;
import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;

/**
 * One item of the equipment ledger, with its links to the code tables, the owning department and the entering user.
 */
public class Sbsbtz implements Serializable {

	/**
	 * Fixed so that serialized ledger entries stay readable; changing it breaks deserialization of
	 * earlier forms.
	 */
	private static final long serialVersionUID = 523873904972911228L;

	/**
	 * An Integer key, unlike the String keys of the record classes; it starts as null, so a new
	 * entry has no id until one is set.
	 */
	private Integer sbtzid;  //设备ID
	private String tzcode;  //设备编号
	private String tzname;  //名称
	private String tzggxh;  //规格型号
	private String tznc;  //资产卡号
	private String tzzckh;
	private String tzsbwh;
	private String tzsbth;
	/**
	 * tzsl is an Integer and tzyz a Double, so both can be null, unlike the primitive doubles on
	 * the record classes, which default to 0.0.
	 */
	private Integer tzsl;  //数量
	private String tzdw;
	private Double tzyz;  //原值
	private String tzzccj;  //制造厂家
	private String tzccbh;  //出厂编号
	private String tzzscs;
	private String tzghdw;
	/**
	 * The date fields are independent; nothing here checks their order, for example that tzqyrq
	 * falls after tzccrq.
	 */
	private Date tzccrq;  //出厂日期
	private Date tzgzrq;
	private Date tzazrq;  //安装日期
	private Date tzqyrq;  //启用日期
	private String tzazdd;  //安装地点
	private String tzabc;  //安装单位
	private String tzdz;  //设备地点
	private String tzsbyt;
	private String tzcz;
	private String tzbz;  //备注
	/**
	 * These marker fields are plain strings, so no set of allowed values is enforced, and any
	 * text, empty or null, is stored.
	 */
	private String tzzsbbz;
	private String tzscsbbz;
	private String tzbfbz;
	private String tzgjsbbz;
	private String tzwhsbbz;
	/**
	 * tzlrsj, tzshr and tzshsj change only through their setters; nothing in this class fills them
	 * in.
	 */
	private Date tzlrsj;
	private String tzshr;
	private Date tzshsj;
	/**
	 * Held as an object reference like bdDept below, so a caller reaches the linked user directly;
	 * null when none is assigned.
	 */
	private BdUser bdUser;
	private BdDept bdDept;  //使用部门
	/**
	 * The nine code table links are single object references, each null until set; every setter
	 * accepts any instance or null without checks.
	 */
	private Bdsettype bdsettype;  //装置
	private Bddevicetype bddevicetype;  //设备类型
	private Bdzcfl bdzcfl;  //资产分类
	private Bddjfl bddjfl;  //动静分类
	private Bdzn bdzn;  //职能分类
	private Bdabc bdabc;  //ABC分类
	private Bdtzsbtype bdtzsbtype;  //特种设备类别
	private Bdzttype bdzttype;  //运行状态
	private Bdstructype bdstructype;  //构造类型

	/** default constructor */
	public Sbsbtz() {
	}

	public Integer getSbtzid() {
		return sbtzid;
	}

	public void setSbtzid(Integer sbtzid) {
		this.sbtzid = sbtzid;
	}

	public String getTzcode() {
		return tzcode;
	}

	public void setTzcode(String tzcode) {
		this.tzcode = tzcode;
	}

	public String getTzname() {
		return tzname;
	}

	public void setTzname(String tzname) {
		this.tzname = tzname;
	}

	public String getTzggxh() {
		return tzggxh;
	}

	public void setTzggxh(String tzggxh) {
		this.tzggxh = tzggxh;
	}

	public String getTznc() {
		return tznc;
	}

	public void setTznc(String tznc) {
		this.tznc = tznc;
	}

	public String getTzzckh() {
		return tzzckh;
	}

	public void setTzzckh(String tzzckh) {
		this.tzzckh = tzzckh;
	}

	public String getTzsbwh() {
		return tzsbwh;
	}

	public void setTzsbwh(String tzsbwh) {
		this.tzsbwh = tzsbwh;
	}

	public String getTzsbth() {
		return tzsbth;
	}

	public void setTzsbth(String tzsbth) {
		this.tzsbth = tzsbth;
	}

	public Integer getTzsl() {
		return tzsl;
	}

	public void setTzsl(Integer tzsl) {
		this.tzsl = tzsl;
	}

	public String getTzdw() {
		return tzdw;
	}

	public void setTzdw(String tzdw) {
		this.tzdw = tzdw;
	}

	public Double getTzyz() {
		return tzyz;
	}

	public void setTzyz(Double tzyz) {
		this.tzyz = tzyz;
	}

	public String getTzzccj() {
		return tzzccj;
	}

	public void setTzzccj(String tzzccj) {
		this.tzzccj = tzzccj;
	}

	public String getTzccbh() {
		return tzccbh;
	}

	public void setTzccbh(String tzccbh) {
		this.tzccbh = tzccbh;
	}

	public String getTzzscs() {
		return tzzscs;
	}

	public void setTzzscs(String tzzscs) {
		this.tzzscs = tzzscs;
	}

	public String getTzghdw() {
		return tzghdw;
	}

	public void setTzghdw(String tzghdw) {
		this.tzghdw = tzghdw;
	}

	public Date getTzccrq() {
		return tzccrq;
	}

	public void setTzccrq(Date tzccrq) {
		this.tzccrq = tzccrq;
	}

	public Date getTzgzrq() {
		return tzgzrq;
	}

	public void setTzgzrq(Date tzgzrq) {
		this.tzgzrq = tzgzrq;
	}

	public Date getTzazrq() {
		return tzazrq;
	}

	public void setTzazrq(Date tzazrq) {
		this.tzazrq = tzazrq;
	}

	public Date getTzqyrq() {
		return tzqyrq;
	}

	public void setTzqyrq(Date tzqyrq) {
		this.tzqyrq = tzqyrq;
	}

	public String getTzazdd() {
		return tzazdd;
	}

	public void setTzazdd(String tzazdd) {
		this.tzazdd = tzazdd;
	}

	public String getTzabc() {
		return tzabc;
	}

	public void setTzabc(String tzabc) {
		this.tzabc = tzabc;
	}

	public String getTzdz() {
		return tzdz;
	}

	public void setTzdz(String tzdz) {
		this.tzdz = tzdz;
	}

	public String getTzsbyt() {
		return tzsbyt;
	}

	public void setTzsbyt(String tzsbyt) {
		this.tzsbyt = tzsbyt;
	}

	public String getTzcz() {
		return tzcz;
	}

	public void setTzcz(String tzcz) {
		this.tzcz = tzcz;
	}

	public String getTzbz() {
		return tzbz;
	}

	public void setTzbz(String tzbz) {
		this.tzbz = tzbz;
	}

	public String getTzzsbbz() {
		return tzzsbbz;
	}

	public void setTzzsbbz(String tzzsbbz) {
		this.tzzsbbz = tzzsbbz;
	}

	public String getTzscsbbz() {
		return tzscsbbz;
	}

	public void setTzscsbbz(String tzscsbbz) {
		this.tzscsbbz = tzscsbbz;
	}

	public String getTzbfbz() {
		return tzbfbz;
	}

	public void setTzbfbz(String tzbfbz) {
		this.tzbfbz = tzbfbz;
	}

	public String getTzgjsbbz() {
		return tzgjsbbz;
	}

	public void setTzgjsbbz(String tzgjsbbz) {
		this.tzgjsbbz = tzgjsbbz;
	}

	public String getTzwhsbbz() {
		return tzwhsbbz;
	}

	public void setTzwhsbbz(String tzwhsbbz) {
		this.tzwhsbbz = tzwhsbbz;
	}

	public Date getTzlrsj() {
		return tzlrsj;
	}

	public void setTzlrsj(Date tzlrsj) {
		this.tzlrsj = tzlrsj;
	}

	public String getTzshr() {
		return tzshr;
	}

	public void setTzshr(String tzshr) {
		this.tzshr = tzshr;
	}

	public Date getTzshsj() {
		return tzshsj;
	}

	public void setTzshsj(Date tzshsj) {
		this.tzshsj = tzshsj;
	}

	public BdUser getBdUser() {
		return bdUser;
	}

	public void setBdUser(BdUser bdUser) {
		this.bdUser = bdUser;
	}

	public BdDept getBdDept() {
		return bdDept;
	}

	public void setBdDept(BdDept bdDept) {
		this.bdDept = bdDept;
	}

	public Bdsettype getBdsettype() {
		return bdsettype;
	}

	public void setBdsettype(Bdsettype bdsettype) {
		this.bdsettype = bdsettype;
	}

	public Bddevicetype getBddevicetype() {
		return bddevicetype;
	}

	public void setBddevicetype(Bddevicetype bddevicetype) {
		this.bddevicetype = bddevicetype;
	}

	public Bdzcfl getBdzcfl() {
		return bdzcfl;
	}

	public void setBdzcfl(Bdzcfl bdzcfl) {
		this.bdzcfl = bdzcfl;
	}

	public Bddjfl getBddjfl() {
		return bddjfl;
	}

	public void setBddjfl(Bddjfl bddjfl) {
		this.bddjfl = bddjfl;
	}

	public Bdzn getBdzn() {
		return bdzn;
	}

	public void setBdzn(Bdzn bdzn) {
		this.bdzn = bdzn;
	}

	public Bdabc getBdabc() {
		return bdabc;
	}

	public void setBdabc(Bdabc bdabc) {
		this.bdabc = bdabc;
	}

	public Bdtzsbtype getBdtzsbtype() {
		return bdtzsbtype;
	}

	public void setBdtzsbtype(Bdtzsbtype bdtzsbtype) {
		this.bdtzsbtype = bdtzsbtype;
	}

	public Bdzttype getBdzttype() {
		return bdzttype;
	}

	public void setBdzttype(Bdzttype bdzttype) {
		this.bdzttype = bdzttype;
	}

	public Bdstructype getBdstructype() {
		return bdstructype;
	}

	/**
	 * Like every setter in this class, it stores the argument as given, with no validation and no
	 * copy.
	 */
	public void setBdstructype(Bdstructype bdstructype) {
		this.bdstructype = bdstructype;
	}

}
