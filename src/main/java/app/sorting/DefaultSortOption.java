package app.sorting;

import ui.KeyedLambda;

public abstract class DefaultSortOption {
    public static final KeyedLambda dateSort;

    static {
        // The key passed with each lambda must stay stable so the UI layer can match it across
        // loads.
        SortOptionContent content = SortOptionContent.DATE;
        dateSort = new KeyedLambda(-1258641242, content, false);
    }
}
