/*
 * Holds the views of the country code sheet's layout as fields, set once in the constructor, with
 * the NestedScrollView as the root that getRoot returns. It has no inflate or bind method, so
 * whoever constructs it finds each view and passes it in.
 */
package bindings;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_country_code_selector (the country code bottom sheet): the close
 * button, the list of countries with its container and the search field.
 * CountryCodeSelectorFragment looks the views up itself.
 */
public final class AthleticsDataSourceFactory implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputEditText text;

    public AthleticsDataSourceFactory(@NonNull NestedScrollView rootView, @NonNull MaterialButton button,
            @NonNull RecyclerView recycler, @NonNull LinearLayout layout, @NonNull TextInputLayout inputLayout,
            @NonNull TextInputEditText text) {
        this.rootView = rootView;
        this.button = button;
        this.recycler = recycler;
        this.layout = layout;
        this.inputLayout = inputLayout;
        this.text = text;
    }

    /**
     * Returns the scroll view given to the constructor, typed as NestedScrollView rather than
     * View.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
