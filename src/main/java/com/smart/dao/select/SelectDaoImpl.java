/*
 * Spring repository for Select entries over BaseDAO. It offers paged and by-id listing, a lookup
 * of displayed entries by name, a name-uniqueness check, HQL deletion by id, and the inherited
 * insert and update.
 */
package com.smart.dao.select;

import com.smart.base.exception.SqlException;
import com.smart.entity.Select;
import com.smart.framework.base.BaseDAO;
import com.smart.framework.base.Page;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("selectDao")
public class SelectDaoImpl extends BaseDAO<Select,Integer>{
    public List<Select> findAllSelect(Page page) throws SqlException {
        String hql = "from Select order by select_id desc";
        return this.find(hql,page);
    }

    public List<Select> findById(int id) throws SqlException {
        String hql = "from Select WHERE select_id=" + id + " order by select_id";
        return this.find(hql);
    }

    public List<Select> findByName(String name) throws SqlException {
        // Only entries with is_display 'Y' are returned, so hidden entries with the same name are
        // left out.
        String hql = "from Select S WHERE S.select_name=? and S.is_display='Y' order by select_name desc";
        return this.find(hql, name);
    }

    public int insertSelect(Select entity) throws SqlException {
      return (Integer)this.save(entity);
    }
    /**
     * 检查下拉列表的名称是否唯一
     * @param value
     * @throws SqlException
     */
    public boolean checkUniqueSelectName(String value) throws SqlException {
        final StringBuffer bufhql = new StringBuffer("FROM   Select T WHERE  T.select_name = ?");
        // Unique means the lookup returns no rows at all. No id is excluded, so an existing entry
        // checked against its own name reports false.
        if (this.executeSelectByHQL(bufhql.toString(), value).size() == 0) {
            return true;
        }else{
            return false;
        }
    }

    public boolean deleteSelect(int id) throws SqlException {
        final StringBuffer bufhql = new StringBuffer("DELETE  Select T WHERE  T.select_id = " + id);
        // Any nonzero result from executeHql yields true. Zero yields false, meaning no entry had
        // that id.
        if (this.executeHql(bufhql.toString()) != 0) {
            return true;
        }else{
            return false;
        }
    }

    public void updateSelect(Select entity) throws SqlException {
          this.update(entity);
    }
}
