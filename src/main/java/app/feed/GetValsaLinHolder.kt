package app.feed

/** What the combined feed's paging sources are made from (PagingSourceFactory case 4): [sourceHolder]. */
interface GetValsaLinHolder {
    val sourceHolder: SourceHolder

    /**
     * [first]: the use case; [param]: the school the feed is filtered by (null for all);
     * [source]: the source made last, which a new filter invalidates.
     */
    class SourceHolder(val first: GetValsaLinUseCase) {
        var param: Long? = null
        var source: Any? = null
    }
}
