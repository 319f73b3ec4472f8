package com.velrorix.util;

import java.util.Date;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Writes the system log: one row for each operation a user carries out.
 */
public class syslogManager {

	public static void log(String userid, String username, String funcid, String text, String ip) {
		JdbcTemplate jdbc = new JdbcTemplate((DataSource) SpringHelper.getBean("dataSource"));
		jdbc.update("insert into bd_syslog (userid,username,funcid,logtext,ip,logtime) values (?,?,?,?,?,?)",
				new Object[] { userid, username, funcid, text, ip, new Date() });
	}
}
