/*
 * Loads one SbTzxmTzqk entity by its String id by delegating to the primary-key lookup inherited
 * from BaseHibernateDAO.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbTzxmTzqk;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* 投资项目投资情况DAO
*/
public class SbTzxmTzqkDAO  extends BaseHibernateDAO {
    private static final Log log = LogFactory.getLog(SbTzxmTzqkDAO.class);

    //主键查询
    public SbTzxmTzqk findById( String id) {
        // The class argument tells the inherited lookup which entity type to load, and the cast
        // narrows its result to SbTzxmTzqk.
        return (SbTzxmTzqk) findByPrimaryKey(SbTzxmTzqk.class, id);
    }
        
    
}
