/*
 * Adapts an Android SQLiteStatement to the SqliteStatement interface by forwarding insert and
 * update/delete calls to the wrapped statement.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import base.GetParticipantContinuation
import storage.SqliteStatement

class SqliteStatementWrapper(val delegate: SQLiteStatement) :
    GetParticipantContinuation(delegate),
    SqliteStatement {

    override fun executeInsert2(): Long = delegate.executeInsert()

    override fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()
}
