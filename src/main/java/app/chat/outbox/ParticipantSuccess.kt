/*
 * Wraps a fetched participant record; toString prints it as Success(data=...).
 */
package app.chat.outbox

import com.branelor.chat.provider.repository.remote.models.ParticipantDTO

data class ParticipantSuccess(val data: ParticipantDTO) {
    override fun toString() = "Success(data=$data)"
}
