package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.entity.BdTreeList;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Reads the rows of the getTree queries (corpid, nodeid, nodetype, nodecode, nodename, nodeend, nodelevel) as tree
 * nodes.
 */
public class JsqxRowMapper implements RowMapper {

	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		BdTreeList node = new BdTreeList();
		node.setCorpid(rs.getString("corpid"));
		node.setNodeid(rs.getObject("nodeid"));
		node.setNodetype(Integer.valueOf(rs.getInt("nodetype")));
		node.setNodecode(rs.getString("nodecode"));
		node.setNodename(rs.getString("nodename"));
		node.setNodeend(Integer.valueOf(rs.getInt("nodeend")));
		node.setNodelevel(Integer.valueOf(rs.getInt("nodelevel")));
		return node;
	}
}
