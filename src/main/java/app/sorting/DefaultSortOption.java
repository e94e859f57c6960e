/*
 * Builds one shared composable lambda at class load that wraps the DATE sort content, with a fixed
 * key and the tracked flag false.
 */
package app.sorting;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultSortOption {
    public static final ComposableLambdaImpl dateSort;

    static {
        SortOptionContent content = SortOptionContent.DATE;
        dateSort = new ComposableLambdaImpl(-1258641242, false, content);
    }
}
