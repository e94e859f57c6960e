package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a profile details panel made of plain text views that are all found by id.
 */
public abstract class ProfileDetailsBinding extends ViewDataBinding {
    public static final int PROFILE_DETAILS_FLAG = 0;
    public final MaterialTextView addressText;
    public final TextView emailText;
    public final MaterialTextView notesText;
    public final TextView phoneText;
    public final TextView statusText;
    public final TextView nameText;

    /**
     * The constructor order differs from the field order; the implementation's casts depend on
     * this parameter order.
     */
    public ProfileDetailsBinding(View view, TextView nameText, TextView emailText, TextView phoneText, MaterialTextView addressText, MaterialTextView notesText, TextView statusText) {
        super((Object) null, view, 0);
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.notesText = notesText;
        this.statusText = statusText;
    }
}
