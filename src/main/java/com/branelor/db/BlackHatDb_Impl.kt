/*
 * Room database implementation that wires five tables to three lazily created DAOs.
 * createOpenHelper hands Room a delegate and the schema hashes, and the platform factory then
 * builds the SQLite helper from them. The invalidation tracker watches the same five tables that
 * clearAllTables empties, so observers are told when rows change. There are no auto-migrations and
 * no type converters. The DAO getters each return a single instance per database object.
 */
package com.branelor.db

import app.sync.DeviceSync
import dao.DeviceSync_Impl
import app.sync.NotificationGroupSync
import dao.NotificationGroupSync_Impl
import app.sync.SchoolSync
import dao.SchoolSync_Impl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import java.util.Arrays
import java.util.Collections
import androidx.sqlite.db.SupportSQLiteOpenHelper
import openhelper.OpenHelperDelegate

class BlackHatDb_Impl : BlackHatDb() {
    /**
     * lazy builds each DAO on first access and returns the same instance afterwards, using
     * Kotlin's default synchronized mode.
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

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper compares identityHash with the hash stored in the database when it opens
        // and rejects a schema that does not match.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(
            /* configuration = */ config,
            /* callback = */ OpenHelperDelegate(
                this, 7,
                2
            ),
            /* identityHash = */ "d8560e30d6930bd69d36ad7b8f9a4891",
            /* legacyHash = */ "9160b233270b2c3161c9072795ea5b60"
        )
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // No shadow tables and no views, so only these five table names are tracked; the list has
        // to stay in step with the DELETE statements in clearAllTables.
        return InvalidationTracker(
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

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // Arrays.asList with no arguments gives a fixed-size empty list, so no schema change is
        // applied automatically.
        val _autoMigrations: MutableList<Migration> = Arrays.asList<Migration>()
        return _autoMigrations
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Every DAO maps to an empty list, so Room checks for no type converters for any of them.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
                List<Class<*>>>()
        _typeConvertersMap.put(NotificationGroupSync::class.java,
            Collections.emptyList<Class<*>>())
        _typeConvertersMap.put(SchoolSync::class.java, Collections.emptyList<Class<*>>())
        _typeConvertersMap.put(DeviceSync::class.java, Collections.emptyList<Class<*>>())
        return _typeConvertersMap
    }

    /**
     * Empties every table (the shrinker had dropped Room's generated body; this is that body).
     */
    override fun clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed, because
        // clearing and vacuuming block.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // All five deletes share one transaction, so a failure leaves every table as it was.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `NotificationGroupEntity`")
            _db.execSQL("DELETE FROM `schools`")
            _db.execSQL("DELETE FROM `section`")
            _db.execSQL("DELETE FROM `filters`")
            _db.execSQL("DELETE FROM `device`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs in finally, after endTransaction, so the WAL is checkpointed even when a delete
            // failed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Each getter returns the same lazily created DAO instance.
     */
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
