/*
 * Looks up Bddevicetype entities by primary key or by the devicecode and devicename properties. It
 * lists the sb_bddevicetype table as flat tree-node rows, and reports whether any Sbsbtz record
 * still points at a device type id.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bddevicetype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * Data access object (DAO) for domain model class Bddevicetype.
 * 
 * @see com.velrorix.sbgl.entity.Bddevicetype
 */
public class BdDevicetypeDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(BdDevicetypeDAO.class);
	// property constants
	public static final String CODE = "devicecode";
	/**
	 * NAME is the property that findByTzname matches and CODE is the one that findByTzcode
	 * matches; both searches go through the inherited findByProperty.
	 */
	public static final String NAME = "devicename";

    

    public Bddevicetype findById(Integer id) {

        return (Bddevicetype) findByPrimaryKey(Bddevicetype.class, id);
    }

    public List findByTzname(Object name) {
        return findByProperty(Bddevicetype.class, NAME, name);
    }

    public List findByTzcode(Object code) {
        return findByProperty(Bddevicetype.class, CODE, code);
    }


	public List getTree() {
        String sql = "";
             
        sql = "select ''  as corpid,devicetypeid as nodeid,1 as nodetype, devicecode as nodecode,devicename as nodename,deviceend as nodeend,devicelevel as nodelevel  from sb_bddevicetype  order by devicecode";
        // RowMapperResultReader collects one JsqxRowMapper result per row into the returned list,
        // in devicecode order.
        List list = this.getJdbcTemplate().query(sql,
                new RowMapperResultReader(new JsqxRowMapper()));

        return list;
    }
	public boolean getIsUsed(Integer id) {
        // The id counts as in use once this count is above zero; for example, a count of 1 returns
        // true.
        String countSql = "select count(f.sbtzid) from Sbsbtz  f where f.bddevicetype.devicetypeid=" + id;
        int count = getRecordCount(countSql);
        if (count > 0) {
            return true;
        }
        return false;

    }
}
