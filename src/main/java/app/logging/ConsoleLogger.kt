package app.logging

import app.callbacks.ActionListener
import kotlin.jvm.internal.Intrinsics

class ConsoleLogger : ActionListener {

    override fun onRefresh() {
        console(2, "Skip event for opt out config.")
    }

    override fun onDelete(message: String) {
        console(4, message)
    }

    override fun onShare(message: String) {
        console(1, message)
    }

    override fun onOpenLink(message: String) {
        console(3, message)
    }

    companion object {
        @JvmStatic
        fun console(i: Int, message: String) {
            // The message is printed only when Intrinsics.compare(2, i) is zero or negative; i is the level
            // each listener method passes.
            if (Intrinsics.compare(2, i) > 0) {
                return
            }
            println(message)
        }
    }
}
