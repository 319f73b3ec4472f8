/*
 * Looks up SbTzxmCyqk records by string primary key, delegating to findByPrimaryKey in
 * BaseHibernateDAO and casting the result; a static commons-logging logger is set up.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbTzxmCyqk;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* 投资项目参与单位DAO
*/
public class SbTzxmCyqkDAO  extends BaseHibernateDAO {
    private static final Log log = LogFactory.getLog(SbTzxmCyqkDAO.class);

    //主键查询
    public SbTzxmCyqk findById( String id) {
        return (SbTzxmCyqk) findByPrimaryKey(SbTzxmCyqk.class, id);
    }
        
    
}
