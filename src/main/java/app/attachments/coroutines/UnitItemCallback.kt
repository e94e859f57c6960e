/*
 * Checks only the type of each value: kind 0 expects a Link, any other kind a List. A mismatch or
 * null throws, and the value is otherwise discarded.
 */
package app.attachments.coroutines

class UnitItemCallback(val kind: Int) : Function1<Any?, Unit> {

    public companion object {

        val ITEM_INSTANCE = UnitItemCallback(0)
        val LIST_INSTANCE = UnitItemCallback(1)

    }

    override fun invoke(p: Any?): Unit {
        when (kind) {
            0 -> {
                p as Link
            }
            else -> {
                p as List<*>
            }
        }
    }
}
