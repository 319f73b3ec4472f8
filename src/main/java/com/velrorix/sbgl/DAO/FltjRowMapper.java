package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.entity.FltjRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Reads the rows of the ledger's statistics by classification (nodeid, nodecode, nodename, nodeend, nodelevel,
 * nodecount, nodeyz).
 */
public class FltjRowMapper implements RowMapper {

	public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		FltjRow row = new FltjRow();
		row.setNodeid(rs.getString("nodeid"));
		row.setNodecode(rs.getString("nodecode"));
		row.setNodename(rs.getString("nodename"));
		row.setNodeend(Integer.valueOf(rs.getInt("nodeend")));
		row.setNodelevel(Integer.valueOf(rs.getInt("nodelevel")));
		row.setNodecount(Integer.valueOf(rs.getInt("nodecount")));
		row.setNodeyz(Double.valueOf(rs.getDouble("nodeyz")));
		return row;
	}
}
