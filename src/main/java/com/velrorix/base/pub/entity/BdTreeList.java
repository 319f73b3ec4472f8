package com.velrorix.base.pub.entity;

/**
 * One node of a code, company or department tree. nodeid holds the node's own id: a number for the code tables, the text id for departments.
 */
public class BdTreeList implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String corpid;
	private Object nodeid;
	private Integer nodetype;
	private String nodecode;
	private String nodename;
	private Integer nodeend;
	private Integer nodelevel;

	public String getCorpid() {
		return corpid;
	}

	public void setCorpid(String corpid) {
		this.corpid = corpid;
	}

	public Object getNodeid() {
		return nodeid;
	}

	public void setNodeid(Object nodeid) {
		this.nodeid = nodeid;
	}

	public Integer getNodetype() {
		return nodetype;
	}

	public void setNodetype(Integer nodetype) {
		this.nodetype = nodetype;
	}

	public String getNodecode() {
		return nodecode;
	}

	public void setNodecode(String nodecode) {
		this.nodecode = nodecode;
	}

	public String getNodename() {
		return nodename;
	}

	public void setNodename(String nodename) {
		this.nodename = nodename;
	}

	public Integer getNodeend() {
		return nodeend;
	}

	public void setNodeend(Integer nodeend) {
		this.nodeend = nodeend;
	}

	public Integer getNodelevel() {
		return nodelevel;
	}

	public void setNodelevel(Integer nodelevel) {
		this.nodelevel = nodelevel;
	}
}
