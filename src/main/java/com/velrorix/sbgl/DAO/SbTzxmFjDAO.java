/*
 * Looks up SbTzxmFj records by string primary key, delegating to findByPrimaryKey in
 * BaseHibernateDAO and casting the result; a static logger is declared.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbTzxmFj;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* 投资项目文件DAO
*/
public class SbTzxmFjDAO   extends BaseHibernateDAO {
    private static final Log log = LogFactory.getLog(SbTzxmFjDAO.class);

    //主键查询
    public SbTzxmFj findById( String id) {
        return (SbTzxmFj) findByPrimaryKey(SbTzxmFj.class, id);
    }
        
    
}
