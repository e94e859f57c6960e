package app.databinding3;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.branelor.app.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract binding for a message form card: cancel and send buttons, a wrapper layout, a
 * required-field input with its TextInputLayout, an expand/collapse icon, a separator, a reply
 * group and four text views. The constructor only stores the twelve views in final fields and
 * passes no binding component and no observed fields to ViewDataBinding. The static inflate builds
 * the layout through DataBindingUtil, which returns the concrete binding registered for that
 * layout.
 */
public abstract class FormBinding extends ViewDataBinding {

    public static final int NONE;

    public final MaterialButton btnCancelMessage;

    public final MaterialButton btnSendMessage;

    public final ConstraintLayout clTeachersNoteWrapper;

    public final RequiredFieldTextInputEditText etMessageText;

    public final AppCompatImageView ivExpandCollapse;

    public final View noteMessageSeparator;

    public final Group replyGroup;

    public final TextInputLayout tilMessageWrapper;

    public final AppCompatTextView tvCharactersCount;

    public final AppCompatTextView tvNoteDate;

    public final AppCompatTextView tvNoteTitle;

    public final AppCompatTextView tvSendMessage;

    static {
        NONE = 0;
    }

    public FormBinding(final View view, final MaterialButton btnCancelMessage, final MaterialButton btnSendMessage, final ConstraintLayout clTeachersNoteWrapper, final RequiredFieldTextInputEditText etMessageText, final AppCompatImageView ivExpandCollapse, final View noteMessageSeparator, final Group replyGroup, final TextInputLayout tilMessageWrapper, final AppCompatTextView tvCharactersCount, final AppCompatTextView tvNoteDate, final AppCompatTextView tvNoteTitle, final AppCompatTextView tvSendMessage) {
        // A null binding component and a count of 0 observed fields, so no field changes are
        // tracked.
        super((Object) null, view, 0);
        this.btnCancelMessage = btnCancelMessage;
        this.btnSendMessage = btnSendMessage;
        this.clTeachersNoteWrapper = clTeachersNoteWrapper;
        this.etMessageText = etMessageText;
        this.ivExpandCollapse = ivExpandCollapse;
        this.noteMessageSeparator = noteMessageSeparator;
        this.replyGroup = replyGroup;
        this.tilMessageWrapper = tilMessageWrapper;
        this.tvCharactersCount = tvCharactersCount;
        this.tvNoteDate = tvNoteDate;
        this.tvNoteTitle = tvNoteTitle;
        this.tvSendMessage = tvSendMessage;
    }

    /** A behavior note's row (FormCardBinding on behavior_note_item_h36pbis). */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to FormBinding, so a layout bound to another binding class
        // fails with ClassCastException; with attachToRoot true the view is also added to root.
        return DataBindingUtil.inflate(inflater, R.layout.behavior_note_item_h36pbis, root, attachToRoot);
    }
}
