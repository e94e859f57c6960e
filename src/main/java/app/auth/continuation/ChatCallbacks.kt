/*
 * Routes one shared single-argument function to one of five bodies, chosen by the integer given at
 * construction; each companion constant fixes one body. Each body casts its argument to the type
 * it expects, so passing the wrong kind of value fails with a ClassCastException.
 */
package app.auth.continuation

/**
 * Single-argument callback shared by several call sites; [caseId] selects the body.
 */
class ChatCallbacks(private val caseId: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                // Runs the passed zero-argument function, discards its result and returns Unit.
                val action = value as () -> Any?
                action.invoke()
                return Unit
            }
            1 -> {
                val state = value as ChatStateHolder
                state.markRead = true
                return Unit
            }
            2 -> {
                val state = value as ChatStateHolder
                // Only APPEND and PREPEND are marked REQUIRES_REFRESH; the REFRESH state is left
                // as it was.
                state.setBlockState(LoadType.APPEND, BlockState.REQUIRES_REFRESH)
                state.setBlockState(LoadType.PREPEND, BlockState.REQUIRES_REFRESH)
                return Unit
            }
            3 -> {
                val state = value as ChatStateHolder
                return state.snapshot()
            }
            else -> {
                // Any caseId other than 0 to 3 lands here. It returns the params of the first
                // pending load whose type is REFRESH, or null when no such load is pending.
                val state = value as ChatStateHolder
                val pending = state.pendingLoads.firstOrNull { it.loadType == LoadType.REFRESH }
                return pending?.params
            }
        }
    }

    companion object {
        @JvmField
        val RUN_ACTION = ChatCallbacks(0)

        @JvmField
        val MARK_READ = ChatCallbacks(1)

        @JvmField
        val REFRESH_REQUIRED = ChatCallbacks(2)

        @JvmField
        val SNAPSHOT = ChatCallbacks(3)

        @JvmField
        val FIND_PENDING = ChatCallbacks(4)
    }
}
