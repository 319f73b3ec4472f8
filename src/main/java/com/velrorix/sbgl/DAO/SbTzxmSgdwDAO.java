/*
 * Loads one SbTzxmSgdw entity by its String id by delegating to the primary-key lookup inherited
 * from BaseHibernateDAO.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbTzxmSgdw;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* 投资项目参与单位项目明细DAO
*/
public class SbTzxmSgdwDAO   extends BaseHibernateDAO {
    private static final Log log = LogFactory.getLog(SbTzxmSgdwDAO.class);

  //主键查询
    public SbTzxmSgdw findById( String id) {
        // The class argument tells the inherited lookup which entity type to load, and the cast
        // narrows its result to SbTzxmSgdw.
        return (SbTzxmSgdw) findByPrimaryKey(SbTzxmSgdw.class, id);
    }
        
    
}
