package app.chat.messages

// No-op callback.
object UnitLambda :  () -> Unit {
    /**
     * Does nothing and returns Unit; a shared instance where a callback is required but no action
     * is wanted.
     */
    override fun invoke() {}
}
