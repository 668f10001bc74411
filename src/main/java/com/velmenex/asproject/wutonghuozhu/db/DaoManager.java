package com.velmenex.asproject.wutonghuozhu.db;

import android.database.sqlite.SQLiteDatabase;

import com.velmenex.asproject.wutonghuozhu.config.WTDataBaseManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库管理类
 * 不自己建库:打开 WTDataBaseManager 从 assets 复制出来的 db_peihuo.db,在其上建立 DaoSession。
 * 数据库句柄被关闭或重新打开后,下次取 session 时重新建立。
 */
public class DaoManager {
    private static volatile DaoManager manager;

    private SQLiteDatabase mSQLiteDatabase;
    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    /**
     * 取得操作地区表的会话。数据库打不开时抛出异常,由调用者处理。
     */
    public synchronized DaoSession getDaoSession() {
        SQLiteDatabase db = WTDataBaseManager.getsInstance().getDbPeiHuoReadWrite();
        if (mDaoSession == null || db != mSQLiteDatabase) {
            mSQLiteDatabase = db;
            Database database = new StandardDatabase(db);
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
            daoConfigMap.put(AreaDao.class, new DaoConfig(database, AreaDao.class));
            // 表没有主键,不做实体缓存,查询结果每次都是新对象
            mDaoSession = new DaoSession(database, IdentityScopeType.None, daoConfigMap);
        }
        return mDaoSession;
    }
}
