/*
 * Builds two shared composable lambdas at class load. One wraps the RECENT sort content and the
 * other wraps NameOptionContent, each with its own fixed key and the tracked flag false.
 */
package app.sorting;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SortOptions {
    public static final ComposableLambdaImpl recentSort;
    public static final ComposableLambdaImpl nameSort;

    static {
        SortOptionContent content = SortOptionContent.RECENT;
        recentSort = new ComposableLambdaImpl(527759338, false, content);
        nameSort = new ComposableLambdaImpl(-1310051498, false, NameOptionContent.INSTANCE);
    }
}
