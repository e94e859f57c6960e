package dialogs;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding shared by the two-button sign-in layouts: fragment_staff_dialog (kind 4: the body
 * is the staff warning text) and fragment_terms_of_use (kind 5: the body is the terms WebView).
 * Each screen looks its views up itself and hands them to the constructor.
 */
public final class ActionLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final MaterialTextView headerText;
    @NonNull
    public final View bodyView;
    public final int kind;

    public ActionLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton, @NonNull MaterialTextView headerText, @NonNull View bodyView,
            int kind) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.headerText = headerText;
        this.bodyView = bodyView;
        this.kind = kind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
