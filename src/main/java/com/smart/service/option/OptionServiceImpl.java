/*
 * Spring service that passes Option inserts and deletes straight through to the injected
 * OptionDaoImpl.
 */
package com.smart.service.option;

import com.smart.base.exception.SqlException;
import com.smart.dao.option.OptionDaoImpl;
import com.smart.entity.Option;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("optionService")
public class OptionServiceImpl {

    @Autowired
    private OptionDaoImpl optionDao;

    /**
     * Returns the DAO's int result unchanged, and any SqlException from the DAO propagates to the
     * caller.
     */
    public int insertOption(Option entity) throws SqlException {
        return optionDao.insertOption(entity);
    }

    public void deleteOption(int id) throws SqlException {
        optionDao.deleteOption(id);
    }

}
