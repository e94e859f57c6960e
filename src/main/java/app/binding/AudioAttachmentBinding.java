/*
 * Base binding for an audio attachment row: a play toggle, a seek bar, an action button, a card,
 * two layouts, an icon, a timestamp and a flag icon. The views are kept as final fields next to
 * the current AttachmentUI. setAttachment is left to the subclass. inflate wraps the inflated view
 * in AudioAttachmentBindingImpl, which fills the fields by slot and binds the timestamp.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

public abstract class AudioAttachmentBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    /**
     * Set by the subclass's setAttachment and read by its executeBindings; null until then.
     */
    public AttachmentUI mAttachment;
    /**
     * The parameters come in a different order from the field declarations. Each is assigned by
     * name, so only the argument order at the call site matters.
     */
    public AudioAttachmentBinding(View view, ToggleButton playToggle_, SeekBar audioSeekBar_, MaterialButton actionButton_, CardView cardContainer_, ConstraintLayout rootLayout_, LinearLayout infoLayout_, ImageView iconImage_, TimeAgo timestamp_, ImageView ivFlaggedIcon_) {
        super((Object) null, view, 0);
        playToggle = playToggle_;
        audioSeekBar = audioSeekBar_;
        actionButton = actionButton_;
        cardContainer = cardContainer_;
        rootLayout = rootLayout_;
        infoLayout = infoLayout_;
        iconImage = iconImage_;
        timestamp = timestamp_;
        ivFlaggedIcon = ivFlaggedIcon_;
    }
    public final TimeAgo timestamp;
    public final MaterialButton actionButton;
    public final ToggleButton playToggle;
    public final SeekBar audioSeekBar;
    public final CardView cardContainer;
    public final LinearLayout infoLayout;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    /** The flag mark, shown while the message's flag is visible to the user. */
    public final ImageView ivFlaggedIcon;

    public abstract void setAttachment(AttachmentUI attachment);

    /**
     * Returns the model last given to setAttachment, or null if none was given.
     */
    public AttachmentUI getAttachment() {
        return mAttachment;
    }

    public static AudioAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AudioAttachmentBindingImpl(inflater.inflate(app.R.layout.audio_attachment, parent, attachToParent));
    }
}
