/*
 * Declares the view references and two variables, a text string and a SelectionViewModel, for a
 * layout with a save button, a name input, an item list and a scroll container. The constructor
 * passes 4 to the base class as its count of observed sources, which matches the four sources the
 * implementation registers in slots 0 to 3. Subclasses implement both setters, and each setter
 * stores its value and requests a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import selection.SelectionViewModel;

public abstract class ChatInputBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public final MaterialButton saveButton;
    public final TextInputEditText nameInput;
    public final RecyclerView itemList;
    public final NestedScrollView scrollView;
    public final TextInputLayout inputLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Read by executeBindings and shown in subtitleView.
     */
    public String mText;
    public SelectionViewModel mViewModel;

    public ChatInputBinding(View view, MaterialButton materialButton, TextInputEditText textInputEditText, RecyclerView recyclerView, NestedScrollView nestedScrollView, TextInputLayout textInputLayout, TextView textView, TextView textView2) {
        super((Object) null, view, 4);
        this.saveButton = materialButton;
        this.nameInput = textInputEditText;
        this.itemList = recyclerView;
        this.scrollView = nestedScrollView;
        this.inputLayout = textInputLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public abstract void setText(String text);

    /** Setting the view model re-evaluates the save button and schedules a rebind. */
    public abstract void setViewModel(SelectionViewModel viewModel);
}
