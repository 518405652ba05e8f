/*
 * Spring repository for InterfaceAccount records on the generic BaseDAO. It lists accounts with
 * paging and searches them by whichever fields a sample entity has filled in. Insert, update and
 * delete go straight to the inherited operations.
 */
package com.smart.dao.port;

import com.smart.base.exception.SqlException;
import com.smart.entity.InterfaceAccount;
import com.smart.framework.base.BaseDAO;
import com.smart.framework.base.Page;
import com.smart.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("interfaceAccount")
public class InterfaceAccountDaoImpl extends BaseDAO<InterfaceAccount,Integer>{
    public List<InterfaceAccount> findAllInterfaceAccount(Page page) throws SqlException {
        // Sorting by apiid descending puts the highest ids first on each page.
        String hql = "from InterfaceAccount order by apiid desc";
        return this.find(hql, page);
    }


    /**
     * Each non-empty string field adds an "and field=?" clause and appends its value to params in
     * the same order. A uniquelyid of 0 means no filter on that column. Example: apiuser "a",
     * action "x" and the others empty give "from InterfaceAccount where 1=1 and apiuser=? and
     * action=?" with params [a, x].
     */
    public List<InterfaceAccount> findInterfaceAccount(InterfaceAccount entity) throws SqlException {
        if (entity == null) {
            throw new  SqlException("InterfaceAccount对象不能NULL！");
        }
       StringBuffer buf = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        // The "1=1" base lets every optional filter start with " and", whichever filters apply.
        buf.append("from InterfaceAccount where 1=1");
        if (StringUtils.isNotEmpty(entity.getApiuser())) {
            buf.append(" and apiuser=?");
            params.add(entity.getApiuser());
        }
        if (StringUtils.isNotEmpty(entity.getSource())) {
            buf.append(" and source=?");
            params.add(entity.getSource());
        }
        if (StringUtils.isNotEmpty(entity.getAction())) {
            buf.append(" and action=?");
            params.add(entity.getAction());
        }
        if (entity.getUniquelyid()!=0) {
            buf.append(" and uniquelyid='" + entity.getUniquelyid() + "'");
        }
        String hql=buf.toString();
        return this.find(hql, params.toArray());
    }

    public int insertInterfaceAccount(InterfaceAccount entity) throws SqlException {
        // Returns the identifier from save, cast to this DAO's Integer key type.
        return  (Integer)this.save(entity);
    }

    public void deleteInterfaceAccount(int id) throws SqlException {
            delete(id);
    }

    public void updateInterfaceAccount(InterfaceAccount entity) throws SqlException {
        this.update(entity);
    }
}
