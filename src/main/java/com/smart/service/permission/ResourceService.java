/*
 * Serves resource data (menus and functions) for the permission module. It builds a user's
 * two-level menu tree, loads role maps for menu URLs and functions into the servlet context, pages
 * a sorted resource listing and filters resource lists in memory. Most other methods pass straight
 * to ResourceDAO. The two application attributes set by loadSecurityResource exist only after it
 * has run.
 */
package com.smart.service.permission;

import com.smart.base.exception.SqlException;
import com.smart.dao.permission.ResourceDAO;
import com.smart.entity.Resource;
import com.smart.framework.base.Page;
import com.smart.framework.security.SecurityContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 资源业务处理类.<br>
 */
@Service("resourceService")
public class ResourceService {
    @Autowired
    private ResourceDAO resourceDAO;

    /**
     * Builds one user's menu tree in 1 + N queries. The first finds top-level MENU resources (PID
     * null) reachable through the user's roles. Then one query per top-level entry finds its
     * children through the same role join. Both levels are ordered by sort.
     */
    public List<Resource> getMenuList(Integer userId) throws SqlException {
        String sql = "select t.resource_id,t.name,t.value from t_base_resource t "
                + " inner join t_base_role_resource trr on t.resource_id=trr.resource_id "
                + " inner join t_base_role_user tru on tru.role_id=trr.role_id and tru.user_id= "
                + userId + " where t.type='MENU' AND T.PID IS NULL order by t.sort";
        List<Object[]> objList = resourceDAO.findBySQL(sql);
        List<Resource> resourceList = new ArrayList<Resource>();
        for (Object[] objects : objList) {
            Resource res = new Resource();
            // Top-level entries get only id and name. Their value column is read but never set,
            // while children also get value, so only child entries carry a value.
            res.setResourceId(Integer.valueOf(objects[0].toString()));
            res.setName(objects[1].toString());
            resourceList.add(res);
            String sql2 = "select t.resource_id,t.name,t.value from t_base_resource t "
                    + " inner join t_base_role_resource trr on t.resource_id=trr.resource_id "
                    + " inner join t_base_role_user tru on tru.role_id=trr.role_id and tru.user_id= "
                    + userId + " where t.type='MENU' AND T.PID=" + objects[0].toString()
                    + " order by t.sort";
            List<Resource> childList = new ArrayList<Resource>();
            List<Object[]> obj2List = resourceDAO.findBySQL(sql2);
            for (Object[] objects2 : obj2List) {
                Resource res2 = new Resource();
                res2.setResourceId(Integer.valueOf(objects2[0].toString()));
                res2.setName(objects2[1].toString());
                res2.setValue(objects2[2].toString());
                childList.add(res2);
            }
            // Set even when the child query returns nothing, so every returned top-level entry has
            // a non-null, possibly empty, children list.
            res.setChildren(childList);
        }

        return resourceList;
    }

    /**
     * Rebuilds both authority maps on each call and replaces the previous context attributes. Menu
     * keys are the context path plus the leaf menu's value: context path /app and value
     * /user/list.do give /app/user/list.do. Function keys are the bare function value. If two
     * resources share a key, the later one in the DAO's list wins.
     */
    public void loadSecurityResource(ServletContext servletContext) throws SqlException {
        // 叶子节点菜单权限
        List<Resource> menuList = resourceDAO.findLeafMenu();
        Map<String, String> menuAuthorityMap = new HashMap<String, String>();
        for (Resource menu : menuList) {
            menuAuthorityMap.put(servletContext.getContextPath() + menu.getValue(),
                    SecurityContext.toRoleString(menu.getRoles()));
        }
        servletContext.setAttribute("APPLICATION_KEY_MENU_ROLE_MAP", menuAuthorityMap);
        // 功能权限
        List<Resource> functionList = resourceDAO.getFunctionList();
        Map<String, String> functionAuthorityMap = new HashMap<String, String>();
        for (Resource function : functionList) {
            functionAuthorityMap.put(function.getValue(),
                    SecurityContext.toRoleString(function.getRoles()));
        }
        servletContext.setAttribute("APPLICATION_KEY_FUNCTION_ROLE_MAP", functionAuthorityMap);
    }

    /**
     * 查询资源信息
     * 
     * @param page
     * @return 资源列表
     * @throws SqlException
     */
    @SuppressWarnings("unchecked")
    public List<?> queryResource(Page page) throws SqlException {
        // Each row is an Object[] of name, the computed sort key yxj, description, and the
        // parent's name as remark, which is null for top-level rows through the left join. The
        // same CASE expression appears in ORDER BY, so rows come back in yxj order. Top-level rows
        // are keyed by their own id, and children by an expression over their parent id and sort.
        String sql = "SELECT " + "  tbr.name,"
                + "case when tbr.pid is null then tbr.resource_id else cast((tbr.pid+('0'+tbr.sort)) as int)  end yxj, "
                + "tbr.DESCRIPTION, " + "tbr1.name AS remark"
                + " FROM t_base_resource tbr "
                + " LEFT OUTER JOIN t_base_resource tbr1 "
                + " ON tbr.pid = tbr1.resource_id  ORDER BY  case when tbr.pid is null then tbr.resource_id else cast((tbr.pid+('0'+tbr.sort)) as int) end";

        return resourceDAO.findBySQL(sql, page);
    }

    public List<Resource> getAllMenu() throws SqlException {
        // Selects root resources only (no parent), ordered by id.
        final String hql = "FROM Resource r where r.parent IS NULL ORDER BY r.resourceId";
        return resourceDAO.find(hql);
    }

    public Resource getResourceByResourceId(int pid) throws SqlException {
        return resourceDAO.get(pid);
    }

    public int saveResource(Resource resource) throws SqlException {
        return (Integer) resourceDAO.save(resource);
    }

    public void updateResource(Resource resource) throws SqlException {
        resourceDAO.update(resource);
    }

    public int getMaxSubMenuId(int resourceId) throws SqlException {
        return resourceDAO.getSubMenuCountByMenuId(resourceId);
    }

    public void updateResourceSort(int sortId, int resourceId) throws SqlException {
        resourceDAO.updateResourceSortId(sortId, resourceId);
    }

    public int getFarMenuNumber() throws SqlException {
        return resourceDAO.getFarMenuCount();
    }

    /**
     * Returns the entries of allResourceList whose resourceId matches no id in hasRersourceList,
     * keeping their order; matching is by id, not equals. For example, ids [1, 2, 3] against {2}
     * give [1, 3]. An empty set returns every entry, and duplicates in the first list are kept.
     */
    public List<Resource> remove(List<Resource> allResourceList, Set<Resource> hasRersourceList)
            throws SqlException {
        List<Resource> noResource = new ArrayList<Resource>();
        for (Iterator<Resource> iterator = allResourceList.iterator(); iterator.hasNext();) {
            boolean flag = false;
            Resource resource = iterator.next();
            for (Iterator<Resource> iterator2 = hasRersourceList.iterator(); iterator2.hasNext();) {
                Resource r = iterator2.next();
                if (r.getResourceId().compareTo(resource.getResourceId()) == 0) {
                    flag = true;
                    break;
                }
            }
            if (!flag)
                noResource.add(resource);
        }
        return noResource;
    }

    public List<Resource> getAllResource() throws SqlException {
        return resourceDAO.find("from Resource");
    }

    public boolean isTopMenu(int resourceId) throws SqlException {
        return resourceDAO.isTopMenu(resourceId);
    }

    public boolean parMenuHasInsert(int roleId, int resourceId) throws SqlException {
        return resourceDAO.parMenuHasInsert(roleId, resourceId);
    }

    public int getParentResourceId(int resourceId) throws SqlException {
        List<Object[]> objList = resourceDAO.findBySQL("select * from t_base_resource  t where t.resource_id="
                + resourceId);
        // Parses the seventh column of SELECT * as an integer, so the result depends on the
        // table's column order. No matching row throws IndexOutOfBoundsException, and a null in
        // that column throws NullPointerException.
        return Integer.valueOf(objList.get(0)[6].toString());
    }

    public boolean menuHasInsert(int roleId, int resourceId) throws SqlException {
        return resourceDAO.menuHasInsert(roleId, resourceId);

    }

    public boolean checkUniqueResourceName(String value) throws SqlException {
        return resourceDAO.checkUniqueResourceName(value);
    }
}
