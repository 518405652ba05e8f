/*
 * Writes operation-log records through the injected DAO and reads them back by key. save builds
 * each record from the request's remote address, the current time, a new UUID and the user found
 * in SecurityContext, then hands it to the DAO. debug and info only print to the error and
 * standard output streams and store nothing.
 */
package com.smart.service.log;

import com.smart.base.exception.SqlException;
import com.smart.dao.log.OperateLogDaoImpl;
import com.smart.entity.OperateLog;
import com.smart.entity.User;
import com.smart.framework.security.SecurityContext;
import com.smart.utils.UniqId;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("LOG")
public class Logger {

    @Autowired
    private OperateLogDaoImpl operateLogDao;

    public String saveLog(OperateLog entity) throws SqlException {
        return operateLogDao.saveLog(entity);
    }

    public String save(HttpServletRequest request, String contents, String foreignkey)
            throws SqlException {
        OperateLog entity = new OperateLog();
        entity.setContents(contents);
        entity.setCzip(request.getRemoteAddr());
        entity.setOperatime(new Date());
        User user = null;
        // Stays 0 when the SecurityContext lookup throws, because the catch block leaves it
        // untouched; becomes -1 when the lookup returns no user.
        Integer userId = 0;
        try {
            user = SecurityContext.getUser();
            if (user != null) {
                userId = user.getUserId();
            } else {
                userId = -1;
            }
        } catch (Exception e) {
        }
        entity.setLogid(UniqId.getInstance().getUUID());
        entity.setUserid(userId);
        entity.setForeignkey(foreignkey);
        // The cast expects the DAO to return the saved record's key as a String.
        return (String) operateLogDao.save(entity);
    }

    public List<OperateLog> findLogByKeyService(String key) throws SqlException {
        return operateLogDao.findLogByKey(key);
    }

    public void debug(String contents) throws SqlException {
        System.err.println(contents);
    }

    public void info(String contents) throws SqlException {
        System.out.println(contents);
    }

}
