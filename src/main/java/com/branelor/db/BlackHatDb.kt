package com.branelor.db

import androidx.room.RoomDatabase
import app.sync.DeviceSync
import app.sync.NotificationGroupSync
import app.sync.SchoolSync

/**
 * The app's Room database ("blackhat_db"): notification groups, schools and sections, filters and
 * the registered device. BlackHatDb_Impl is the generated implementation.
 *
 * The DAOs are internal, so their getters are too.
 */
abstract class BlackHatDb : RoomDatabase() {
    internal abstract fun getNotificationGroupDao(): NotificationGroupSync

    internal abstract fun getSchoolDao(): SchoolSync

    internal abstract fun getFilterDao(): DeviceSync
}
