/*
 * Holds suspend state for NewsArticlesRepository.fetchArticles: L$0 keeps the repository across a
 * suspension and label records the resume point.
 */
package app.news.repository;

import coroutines.Continuation;

import continuations.ContinuationImpl;

public final class SyncSuspendState extends ContinuationImpl {
    public NewsArticlesRepository L$0;
    public Object result;
    public int label;
    public final NewsArticlesRepository this$0;

    public SyncSuspendState(NewsArticlesRepository newsArticlesRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = newsArticlesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, so fetchArticles is re-entered with this
        // object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchArticles(0, 0, 0L, null, this);
    }
}
