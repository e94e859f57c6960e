/*
 * Exposes room feature flags as delegated properties, each backed by a fixed key and a default.
 * Three private flags are read from the remote flag source. The rest are read from and written to
 * the local store. The type of each FlagAccessorRef picks the store and method. No value is
 * cached, so every property access and every getter call goes back to its source. identify passes
 * user details on to the remote source.
 */
package app.flags

import app.flags2.FlagSource
import app.flags2.RemoteFlagSource
import app.store.EntryMap
import domain.PushRegistrar

class RoomsFlags(
    mLocal: EntryMap,
    mRemote: RemoteFlagSource
) : PushRegistrar {

    /**
     * Holds the same object passed in as mRemote, so the cast in identify succeeds.
     */
    val remoteSource: FlagSource = mRemote

    // Flags read from the remote source
    private val isRoomsMessagesSeenReceiptsEnabled: Boolean by FlagDefaultGetter(
        defaultValue = false,
        key = "rooms-messages-seen-receipts",
        getter = FlagAccessorRef(type = 4, mRemote)
    )

    /**
     * Read from the remote source on each access, with false as the fallback.
     */
    private val isRoomsBehaviorReplyNotesEnabled: Boolean by FlagDefaultGetter(
        defaultValue = false,
        key = "rooms-behavior-notes-as-messages",
        getter = FlagAccessorRef(type = 4, mRemote)
    )

    private val isRoomsMaterialsNavEnabled: Boolean by FlagDefaultGetter(
        defaultValue = false,
        key = "rooms-materials-vue",
        getter = FlagAccessorRef(type = 4, mRemote)
    )

    // Flags kept in the local store
    var roomsChatMaxParticipants: Int by FlagDelegate(
        defaultValue = -1,
        key = "chat_max_participants",
        getter = FlagAccessorRef(type = 2, mLocal),
        setter = FlagAccessorRef(type = 3, mLocal)
    )

    /**
     * Type 0 reads with getBoolean and type 1 writes with setFlag, both on the local store under
     * this key.
     */
    var isRoomsFlaggedMessagesEnabled: Boolean by FlagDelegate(
        defaultValue = false,
        key = "flagged_messages",
        getter = FlagAccessorRef(0, mLocal),
        setter = FlagAccessorRef(1, mLocal)
    )

    var isRoomsBehaviorSectionEnabled: Boolean by FlagDelegate(
        defaultValue = false,
        key = "enabled_behavior",
        getter = FlagAccessorRef(0, mLocal),
        setter = FlagAccessorRef(1, mLocal)
    )

    var isRoomsFormsSectionEnabled: Boolean by FlagDelegate(
        defaultValue = false,
        key = "forms_enabled",
        getter = FlagAccessorRef(0, mLocal),
        setter = FlagAccessorRef(1, mLocal)
    )

    private val isRoomsGlobalMessages: Boolean by FlagDelegate(
        defaultValue = false,
        key = "rooms_global_messages",
        getter = FlagAccessorRef(0, mLocal),
        setter = FlagAccessorRef(1, mLocal)
    )

    /**
     * Declared val, so only the getter runs here. The stored value can still change through the
     * local store.
     */
    val isRoomsSunsetAssignmentsEnabled: Boolean by FlagDelegate(
        defaultValue = false,
        key = "rooms_sunset_assignments",
        getter = FlagAccessorRef(0, mLocal),
        setter = FlagAccessorRef(1, mLocal)
    )

    /**
     * Each call reads the local store afresh.
     */
    fun getBehaviorSectionFlag() = isRoomsBehaviorSectionEnabled

    /** Whether a guardian may reply to a behavior note (the reply goes as a chat message). */
    fun getBehaviorReplyNotesFlag() = isRoomsBehaviorReplyNotesEnabled

    fun getFormsSectionFlag() = isRoomsFormsSectionEnabled

    fun getMaterialsNavFlag() = isRoomsMaterialsNavEnabled

    fun getFlaggedMessagesFlag() = isRoomsFlaggedMessagesEnabled

    fun isRoomsSunsetAssignmentsEnabled2() = isRoomsSunsetAssignmentsEnabled

    /** The most participants a chat thread may have (-1: no limit set). */
    val chatMaxParticipantsFlag: Int get() = roomsChatMaxParticipants

    /**
     * Forwards the three values unchanged to the remote source's identify.
     */
    override fun identify(
        userId: String,
        clientId: String,
        entityType: String
    ) {
        (remoteSource as RemoteFlagSource).identify(
            userId,
            clientId,
            entityType
        )
    }
}
