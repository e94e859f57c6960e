package cache

import java.util.concurrent.atomic.AtomicReference

/** The ward (child) selected in this session, in memory; null when none is. */
class WardCache {
    val selectedWard: AtomicReference<String?> = AtomicReference(null)
}
