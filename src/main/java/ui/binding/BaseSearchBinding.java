/*
 * Abstract data-binding base for a time zone search screen: it keeps final references to the save
 * button, result list, search input and toolbar, plus public viewModel and isLoading fields that
 * subclasses read when they bind.
 */
package ui.binding;

import app.notifications.settings.TimeZoneViewModel;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class BaseSearchBinding extends ViewDataBinding {

    public final MaterialButton saveButton;
    public final RecyclerView itemList;
    public final TextInputEditText searchInput;
    public final MaterialToolbar toolbar;

    public BaseSearchBinding(
            View root,
            MaterialButton saveButton,
            RecyclerView itemList,
            TextInputEditText searchInput,
            MaterialToolbar toolbar) {
        // Null binding component and zero observable slots, so this base registers no observables
        // of its own.
        super((Object) null, root, 0);
        this.saveButton = saveButton;
        this.itemList = itemList;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

    public TimeZoneViewModel viewModel;

    /** True while the time zones load. */
    public boolean isLoading;
}
