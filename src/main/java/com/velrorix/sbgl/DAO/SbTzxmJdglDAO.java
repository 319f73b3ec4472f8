/*
 * Finds project stage records (SbTzxmJdgl) by key, stage name or stage code. It also resolves a
 * stage code within one project to that stage's name through HQL.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbTzxmJdgl;

import java.util.List;

/**
* 项目阶段管理DAO
*/
public class SbTzxmJdglDAO   extends BaseHibernateDAO {
	/**
	 * Entity property names handed to findByProperty, so they must match the mapped property
	 * names.
	 */
	public static final String CODE = "jdcode"; //阶段标识
	public static final String NAME = "jdname"; //阶段名称
    

    //主键查询
    public SbTzxmJdgl findById( String id) {
        return (SbTzxmJdgl) findByPrimaryKey(SbTzxmJdgl.class, id);
    }
    
    //---1、按名称查询
    public List findByName(Object name) {
        return findByProperty(SbTzxmJdgl.class, NAME, name);
    }
    
    //---2、按编码查询
    public List findByCode(Object code) {
        return findByProperty(SbTzxmJdgl.class, CODE, code);
    }
    
    //获取阶段标识的名称
    //jdcode-阶段标识
    //tzxmhid-投资项目ID
    public String getNameByCode(String jdcode,String tzxmhid){
    	String sname="";
    	// Single quotes are doubled so a value like a'b stays one HQL literal. When several stages
    	// match, only the first is used. The result is trimmed, or "" when nothing matches or the
    	// name is null.
    	String sql_2 = " from SbTzxmJdgl f where f.jdcode='" +quoteLiteral(jdcode)+"'  and f.tzxmhid='"+quoteLiteral(tzxmhid)+"'";
		List list = getObjHQL(sql_2);
		if(list!=null&&list.size()>0){
			SbTzxmJdgl bean=(SbTzxmJdgl)list.get(0);
			if(bean.getJdName()!=null)
				sname=bean.getJdName().trim();
		}
		return sname;
    }

    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
}
