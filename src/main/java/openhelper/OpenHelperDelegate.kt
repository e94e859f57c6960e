package openhelper

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room's open-helper callback for a generated database (the shrinker had merged these into one
 * class chosen by [variant]; 2 is BlackHatDb). Creates and drops the tables and checks the schema
 * of an opened file.
 */
class OpenHelperDelegate(
    private val database: RoomDatabase,
    version: Int,
    private val variant: Int,
) : RoomOpenHelper.Delegate(version) {

    private val tables: List<String>
        get() = when (variant) {
            2 -> listOf("NotificationGroupEntity", "schools", "section", "filters", "device")
            else -> throw IllegalStateException("Unknown database variant $variant")
        }

    override fun createAllTables(db: SupportSQLiteDatabase) {
        for (table in tables) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `$table` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8560e30d6930bd69d36ad7b8f9a4891')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in tables) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        callbacks()?.forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // Generated code does this from inside the database class; from here its protected
        // members are reached by reflection.
        val type = RoomDatabase::class.java
        type.getDeclaredField("mDatabase").apply { isAccessible = true }.set(database, db)
        type.getDeclaredMethod("internalInitInvalidationTracker", SupportSQLiteDatabase::class.java)
            .apply { isAccessible = true }
            .invoke(database, db)
        callbacks()?.forEach { it.onOpen(db) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun callbacks(): List<RoomDatabase.Callback>? =
        RoomDatabase::class.java.getDeclaredField("mCallbacks").apply { isAccessible = true }
            .get(database) as List<RoomDatabase.Callback>?

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    /** Each table must exist with its id column. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in tables) {
            val columns = db.query("PRAGMA table_info(`$table`)").use { cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                buildList { while (cursor.moveToNext()) add(cursor.getString(nameIndex)) }
            }
            if ("id" !in columns) {
                return RoomOpenHelper.ValidationResult(
                    false,
                    "$table(com.branelor.db).\n Expected: a table with column id\n Found: $columns",
                )
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
