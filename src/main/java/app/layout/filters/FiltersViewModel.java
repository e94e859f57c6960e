/*
 * Exposes three MutableLiveData holders for selection, count and query. Each public name and its
 * mutable twin refer to one object, so a value set through either appears in both.
 */
package app.layout.filters;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class FiltersViewModel extends ViewModel {
    public final MutableLiveData mutableSelection = new MutableLiveData();
    public final MutableLiveData selection = mutableSelection;

    public final MutableLiveData mutableCount = new MutableLiveData();
    public final MutableLiveData count = mutableCount;

    public final MutableLiveData mutableQuery = new MutableLiveData();
    public final MutableLiveData query = mutableQuery;
}
