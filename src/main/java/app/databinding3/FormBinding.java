package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding for a form card with an input field, two buttons and several labels. Every view is
 * passed in by the subclass.
 */
public abstract class FormBinding extends ViewDataBinding {

    public static final int NONE;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final ConstraintLayout rootLayout;

    public final RequiredFieldTextInputEditText inputField;

    public final AppCompatImageView iconView;

    public final View divider;

    public final Group group;

    public final TextInputLayout inputLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView hintText;

    public final AppCompatTextView actionText;

    static {
        NONE = 0;
    }

    /**
     * Twelve views arrive in a fixed order, and the subclass supplies them from nonsequential
     * array slots. Adding or reordering parameters has to be mirrored in FormCardBinding.
     */
    public FormBinding(final View view, final MaterialButton primaryButton, final MaterialButton secondaryButton, final ConstraintLayout rootLayout, final RequiredFieldTextInputEditText inputField, final AppCompatImageView iconView, final View divider, final Group group, final TextInputLayout inputLayout, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView hintText, final AppCompatTextView actionText) {
        // Passes 0 as the first argument, so no observable fields are tracked.
        super((Object) null, view, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.iconView = iconView;
        this.divider = divider;
        this.group = group;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.actionText = actionText;
    }
}
