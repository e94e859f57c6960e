package listeners

/** Click callback of a data binding: [sourceId] tells which of the binding's views was clicked. */
fun interface ClickHandler {
    fun onClick(sourceId: Int)
}
