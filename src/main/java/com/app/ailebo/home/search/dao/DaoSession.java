/*
 * Creates and holds the one greenDAO DAO for search-history entities, and registers it so that the
 * session's generic entity methods reach it for SearchHistroyEntity.
 */
package com.app.ailebo.home.search.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchHistroyEntityDaoConfig;

    private final SearchHistroyEntityDao searchHistroyEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // The config comes from a shared map, so it is cloned to give this session its own
        // identity scope of the requested type rather than share cached entities with other
        // sessions.
        searchHistroyEntityDaoConfig = daoConfigMap.get(SearchHistroyEntityDao.class).clone();
        searchHistroyEntityDaoConfig.initIdentityScope(type);
        searchHistroyEntityDao = new SearchHistroyEntityDao(searchHistroyEntityDaoConfig, this);
        registerDao(SearchHistroyEntity.class, searchHistroyEntityDao);
    }

    /**
     * Empties only this session's identity-scope cache. Rows already stored are left alone, and
     * later loads build fresh entity objects.
     */
    public void clear() {
        searchHistroyEntityDaoConfig.clearIdentityScope();
    }

    public SearchHistroyEntityDao getSearchHistroyEntityDao() {
        return searchHistroyEntityDao;
    }

}
