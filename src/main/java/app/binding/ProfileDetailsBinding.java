package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a profile details panel made of plain text views that are all found by id.
 * It is the chat's attachment options sheet's binding (layout attachment_options_h34opts), with
 * the sheet's three report buttons.
 */
public abstract class ProfileDetailsBinding extends ViewDataBinding {
    public static final int PROFILE_DETAILS_FLAG = 0;
    public final MaterialTextView addressText;
    public final TextView emailText;
    public final MaterialTextView notesText;
    public final TextView phoneText;
    public final TextView statusText;
    public final TextView nameText;
    public final TextView btnReportAttachment;
    public final TextView btnReportAttachmentDisabled;
    public final TextView btnRemoveFlag;

    /**
     * The constructor order differs from the field order; the implementation's casts depend on
     * this parameter order.
     */
    public ProfileDetailsBinding(View view, TextView nameText, TextView emailText, TextView phoneText, MaterialTextView addressText, MaterialTextView notesText, TextView statusText,
            TextView btnReportAttachment, TextView btnReportAttachmentDisabled, TextView btnRemoveFlag) {
        super((Object) null, view, 0);
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.notesText = notesText;
        this.statusText = statusText;
        this.btnReportAttachment = btnReportAttachment;
        this.btnReportAttachmentDisabled = btnReportAttachmentDisabled;
        this.btnRemoveFlag = btnRemoveFlag;
    }

    /** Inflates the attachment options sheet's layout and binds it. */
    public static ProfileDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ProfileDetailsBindingImpl(inflater.inflate(com.branelor.app.R.layout.attachment_options_h34opts, parent, attachToParent));
    }
}
