package app.flags

import app.flags2.FlagSource
import app.store.EntryMap
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to a flag accessor; type 4 reads the remote source, the others the local store
class FlagAccessorRef(
    val type: Int,
    target: Any
) : FunctionReferenceImpl(
    2,
    target,
    if (type == 4) FlagSource::class.java else EntryMap::class.java,
    when (type) {
        1, 3 -> "setFlag"
        2 -> "getInt"
        else -> "getBoolean"
    },
    when (type) {
        // Each JVM signature must match the name chosen above for the same type, so a new type
        // needs both branches changed together.
        1, 3 -> "setFlag(Ljava/lang/String;Ljava/lang/Object;)V"
        2 -> "getInt(Ljava/lang/String;I)I"
        else -> "getBoolean(Ljava/lang/String;Z)Z"
    },
    0
), Function2<Any?, Any?, Any?> {

    // Dispatches on type, not on the reflected name; types 1 and 3 both call setFlag, and any type
    // other than 0 to 3 reads the remote FlagSource.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (type) {
            0 -> (receiver as EntryMap).getBoolean(p1 as String, p2 as Boolean) // ✅ Local Bool
            // p2 is cast to non-null Any, so a null value throws here instead of being stored.
            1, 3 -> (receiver as EntryMap).setFlag(p1 as String, p2 as Any) // ✅ Local Set
            2 -> (receiver as EntryMap).getInt(p1 as String, p2 as Int) // ✅ Local Int
            else -> (receiver as FlagSource).getBoolean(p1 as String, p2 as Boolean) // ✅ REMOTE LD BOOL
        }
    }
}
