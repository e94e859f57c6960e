/*
 * Builds the chat database's SQLite helper: on first creation it runs the six CREATE statements
 * and stores the schema hash, and on every open it records the database handle and starts change
 * tracking. The TABLES list drives dropping, clearing, validation and invalidation, so it must
 * name every table that CREATE_STATEMENTS makes. Each DAO is built lazily on first request and
 * then reused, and clearAllTables wipes every table inside one transaction before reclaiming file
 * space.
 */
package com.branelor.chat.provider.repository.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.chat.db.MessagesDao
import app.chat.db.ChatDaoImpl
import app.chat.db.MessagesThreadDao
import app.chat.db.MessagesThreadDao_Impl
import app.chat.db.RemoteKeysDao
import app.chat.db.RemoteKeysDao_Impl

/** Room's implementation of [MessagesListDB] (the code the annotation processor generates for it). */
class MessagesListDB_Impl : MessagesListDB() {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get one DAO instance
     * per database.
     */
    private val _messagesThreadDao: Lazy<MessagesThreadDao> = lazy { MessagesThreadDao_Impl(this) }
    private val _messagesDao: Lazy<MessagesDao> = lazy { ChatDaoImpl(this) }
    private val _remoteKeysDao: Lazy<RemoteKeysDao> = lazy { RemoteKeysDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                CREATE_STATEMENTS.forEach { db.execSQL(it) }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 holds the identity hash, which RoomOpenHelper checks on later opens
                // against IDENTITY_HASH and LEGACY_HASH to detect a schema that no longer matches.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Runs when the helper falls back to a destructive migration; only tables in
                // TABLES are dropped, and the registered callbacks are told afterwards.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The handle is stored before the invalidation tracker starts, because the tracker
                // works through this database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                for (table in TABLES) {
                    // Validation passes once every table in TABLES exists; for example, if `chats`
                    // is absent it returns false naming that table, and columns are not compared.
                    val exists = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='$table'")
                        .use { it.moveToFirst() }
                    if (!exists) {
                        return RoomOpenHelper.ValidationResult(false, "$table(com.branelor.chat.provider.repository.local).\n Expected: the table\n Found: none")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        // The helper's factory comes from the configuration, so the caller decides which SQLite
        // implementation opens the file.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * The empty maps mean no shadow tables and no views; observers can watch all six tables by
     * name.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), *TABLES.toTypedArray())

    override fun clearAllTables() {
        // Throws when called on the main thread, since deleting every row blocks.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Every table is emptied in one transaction, so a failure partway leaves all rows in
            // place.
            TABLES.forEach { _db.execSQL("DELETE FROM `$it`") }
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint runs after the transaction ends, so deleted pages are written from
            // the write-ahead log into the main file before VACUUM shrinks it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No automatic migrations exist, so version changes depend on migrations supplied through the
     * configuration.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        emptyList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    /**
     * Each of the three DAOs is listed with no type converters required.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mapOf(
        MessagesThreadDao::class.java to emptyList(),
        MessagesDao::class.java to emptyList(),
        RemoteKeysDao::class.java to emptyList(),
    )

    override fun messagesThreadDao(): MessagesThreadDao = _messagesThreadDao.value

    override fun chatDatabase(): MessagesDao = _messagesDao.value

    override fun remoteKeysDao(): RemoteKeysDao = _remoteKeysDao.value

    private companion object {
        /**
         * Room compares this version with the file's stored version to decide whether migration is
         * needed.
         */
        const val VERSION = 3
        const val IDENTITY_HASH = "3f0c9b5e2d7a41c68e1b0f4a9d2c7e35"
        const val LEGACY_HASH = "a1b2c3d4e5f60718293a4b5c6d7e8f90"
        /**
         * Order matters only in that each pass (drop, delete, validate) walks this list; a table
         * left out here escapes all of them.
         */
        val TABLES = listOf("messages", "remote_keys", "chats", "ParticipantChatThreadCrossRef", "ParticipantEntity", "message_reads")
        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `deliveryId` TEXT NOT NULL, `chatThreadId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `senderId` TEXT NOT NULL, `senderFirstName` TEXT NOT NULL, `senderLastName` TEXT NOT NULL, `content` TEXT NOT NULL, `isFlagged` INTEGER NOT NULL, `status` INTEGER NOT NULL, `attachments` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `remote_keys` (`chatThreadId` TEXT NOT NULL, `nextMessageId` TEXT, PRIMARY KEY(`chatThreadId`))",
            "CREATE TABLE IF NOT EXISTS `chats` (`chatThreadId` TEXT NOT NULL, `term_id` TEXT, `class_id` TEXT, `channel` TEXT, `title` TEXT, `attachment_count` INTEGER NOT NULL, `last_message_content` TEXT, `last_message_send_at` TEXT, `unread_messages` INTEGER NOT NULL, `unread_messages_count` INTEGER NOT NULL, `total_participants` INTEGER NOT NULL, `flagged_message` INTEGER NOT NULL, `flagged` INTEGER NOT NULL, `wards` TEXT, `sent_by` TEXT, `thread_type` TEXT, `last_message_read_at` INTEGER NOT NULL, `show_translate_banner` INTEGER NOT NULL, `flag_status` TEXT, `resolution_type` TEXT, `visibility` TEXT, PRIMARY KEY(`chatThreadId`))",
            "CREATE TABLE IF NOT EXISTS `ParticipantChatThreadCrossRef` (`chatThreadId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`userId` TEXT NOT NULL, `threadId` TEXT, `participantId` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `avatar_url` TEXT, `type` TEXT, `wards` TEXT, `translateMessages` INTEGER NOT NULL, PRIMARY KEY(`userId`))",
            "CREATE TABLE IF NOT EXISTS `message_reads` (`messageId` TEXT NOT NULL, `userId` TEXT NOT NULL, `readAt` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `userId`))",
        )
    }
}
