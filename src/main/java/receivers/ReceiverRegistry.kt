package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.annotation.RequiresApi

/** Registration of broadcast receivers on API 33 and later, where the export flag is required. */
object ReceiverRegistry {
    /** Registers [receiver] for [filter] as exported, so broadcasts sent by the system reach it. */
    @JvmStatic
    @RequiresApi(33)
    fun register(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }
}
