package com.branelor.chat.provider.repository.local

import androidx.room.RoomDatabase
import app.chat.db.MessagesDao
import app.chat.db.MessagesThreadDao
import app.chat.db.RemoteKeysDao

/**
 * The chat database: the user's threads (chats) with their members and the links of each thread to
 * its users, their stored messages and where each thread's next page of messages starts.
 * MessagesListDB_Impl is the generated implementation.
 */
abstract class MessagesListDB : RoomDatabase() {
    abstract fun messagesThreadDao(): MessagesThreadDao

    /** The messages and chats DAO (the graph provides it under the name chatDatabase). */
    abstract fun chatDatabase(): MessagesDao

    abstract fun remoteKeysDao(): RemoteKeysDao
}
