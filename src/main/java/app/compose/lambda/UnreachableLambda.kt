package app.compose.lambda

/**
 * Placeholder action whose branches always throw.
 */
class UnreachableLambda(val types: Int) : () -> Unit {
    /**
     * Both branches throw, so invoking this never returns normally.
     */
    override operator fun invoke(): Unit = when (types) {
        0->{
        throw NullPointerException()
    }
        else -> {
            throw NullPointerException()
        }
    }
}
