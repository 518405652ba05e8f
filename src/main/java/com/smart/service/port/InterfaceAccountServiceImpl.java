/*
 * Exposes listing, insert, lookup, update and delete of interface accounts by passing each call
 * unchanged to InterfaceAccountDaoImpl, which does all the storage work. Any SqlException from the
 * DAO propagates to the caller.
 */
package com.smart.service.port;

import com.smart.base.exception.SqlException;
import com.smart.dao.port.InterfaceAccountDaoImpl;
import com.smart.entity.InterfaceAccount;
import com.smart.framework.base.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 接口账号业务实现类
 * 
 */
@Service("interfaceAccountService")
public class InterfaceAccountServiceImpl {
    @Autowired
    InterfaceAccountDaoImpl interfaceAccount;

    /**
     * The Page is passed through to the DAO, which applies the paging.
     */
    public List<InterfaceAccount> getAllInterfaceAccount(Page page) throws SqlException {
        return interfaceAccount.findAllInterfaceAccount(page);
    }

    public int saveInterfaceAccount(InterfaceAccount entity) throws SqlException {
        return interfaceAccount.insertInterfaceAccount(entity);
    }

    public void deleteInterfaceAccount(int id) throws SqlException {
        interfaceAccount.deleteInterfaceAccount(id);

    }

    /**
     * The whole entity serves as the criteria object for the DAO's lookup.
     */
    public List<InterfaceAccount> findInterfaceAccount(InterfaceAccount entity) throws SqlException {
        return interfaceAccount.findInterfaceAccount(entity);
    }

    public void updateInterfaceAccount(InterfaceAccount entity) throws SqlException {
        interfaceAccount.updateInterfaceAccount(entity);
    }
}
