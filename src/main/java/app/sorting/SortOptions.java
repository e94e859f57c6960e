package app.sorting;

import ui.KeyedLambda;

public abstract class SortOptions {
    /**
     * Keyed UI lambdas built once at class load; the integer is the lambda key.
     */
    public static final KeyedLambda recentSort;
    public static final KeyedLambda nameSort;

    static {
        SortOptionContent content = SortOptionContent.RECENT;
        recentSort = new KeyedLambda(527759338, content, false);
        nameSort = new KeyedLambda(-1310051498, NameOptionContent.INSTANCE, false);
    }
}
