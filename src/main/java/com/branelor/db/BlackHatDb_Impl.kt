package com.branelor.db

import app.sync.DeviceSync
import dao.DeviceSync_Impl
import app.sync.NotificationGroupSync
import dao.NotificationGroupSync_Impl
import app.sync.SchoolSync
import dao.SchoolSync_Impl
import e3.K
import e3.j_2
import e3.u_2
import f3.a_2
import java.util.Arrays
import java.util.Collections
import m3.c_2
import m3.e_2
import openhelper.OpenHelperDelegate

class BlackHatDb_Impl : BlackHatDb() {
    /**
     * Each DAO is built on first access and then reused for the lifetime of this database
     * instance.
     */
    private val _notificationGroupDao: Lazy<NotificationGroupSync> = lazy {
        NotificationGroupSync_Impl(this)
    }

    private val _schoolDao: Lazy<SchoolSync> = lazy {
        SchoolSync_Impl(this)
    }

    private val _filterDao: Lazy<DeviceSync> = lazy {
        DeviceSync_Impl(this)
    }

    override fun e(config: j_2): e_2 {
        // The two hashes are checked against those stored in an existing database file when it is
        // opened. Changing the schema without changing them leads to a mismatch on open.
        val _openCallback: K = K(
            /* configuration = */ config,
            /* callback = */ OpenHelperDelegate(
                this, 7,
                2
            ),
            /* identityHash = */ "d8560e30d6930bd69d36ad7b8f9a4891",
            /* legacyHash = */ "9160b233270b2c3161c9072795ea5b60"
        )
        // Name and context come from the supplied configuration, and the configured factory
        // creates the actual open helper.
        val _sqliteConfig: c_2 = c_2(config.a, config.b, _openCallback, false, false)
        return config.c.d(_sqliteConfig)
    }

    override fun d(): u_2 {
        val _shadowTablesMap: HashMap<String?, String?> = HashMap<String?, String?>(0)
        val _viewTables: HashMap<String?, MutableSet<String?>?> = HashMap<String?, MutableSet<String?>?>(0)
        // These table names are what change tracking and invalidation observe. A table left off
        // this list never notifies observers.
        return u_2(
            this,
            _shadowTablesMap,
            _viewTables,
            "NotificationGroupEntity",
            "schools",
            "section",
            "filters",
            "device"
        )
    }

    override fun f(map: LinkedHashMap<Class<*>?, Any?>): MutableList<a_2?> {
        // There are no automatic migrations, so every schema step must be handled elsewhere.
        val _autoMigrations: MutableList<a_2?> = Arrays.asList<a_2?>(*arrayOfNulls<a_2?>(0))
        return _autoMigrations
    }

    override fun h(): MutableSet<Class<*>?> {
        val _autoMigrationSpecsSet: MutableSet<Class<*>?> = HashSet<Class<*>?>()
        return _autoMigrationSpecsSet
    }

    override fun i(): MutableMap<Class<*>?, MutableList<Class<*>?>?> {
        val _typeConvertersMap: MutableMap<Class<*>?, MutableList<Class<*>?>?> = HashMap<Class<*>?,
                MutableList<Class<*>?>?>()
        // Every DAO is registered with an empty list because none of them requires type
        // converters.
        _typeConvertersMap.put(NotificationGroupSync::class.java,
            Collections.emptyList<Class<*>?>())
        _typeConvertersMap.put(SchoolSync::class.java, Collections.emptyList<Class<*>?>())
        _typeConvertersMap.put(DeviceSync::class.java, Collections.emptyList<Class<*>?>())
        return _typeConvertersMap
    }

    override fun getNotificationGroupDao(): NotificationGroupSync {
        return _notificationGroupDao.value
    }

    override fun getSchoolDao(): SchoolSync {
        return _schoolDao.value
    }

    override fun getFilterDao(): DeviceSync {
        return _filterDao.value
    }
}
