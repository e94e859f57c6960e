/*
 * Holds two image views and two text views of a row, plus a FlaggedItemListener, a Boolean and a
 * ThreadDetailsViewModel field. Of those fields, only flagged has a setter, left abstract for a
 * subclass.
 */
package app.binding;

import app.attachments.ThreadDetailsViewModel;
import models.FlaggedItemListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FlaggedItemBinding extends ViewDataBinding {
    public static final int FLAGGED_ITEM_FLAG = 0;
    public final TextView dateText;
    public final ImageView flagImage;
    public FlaggedItemListener participant;
    public Boolean flagged;
    public ThreadDetailsViewModel viewModel;
    public final TextView titleText;
    public final ImageView unflagImage;

    public abstract void setFlagged(Boolean flagged);

    public FlaggedItemBinding(View view, ImageView flagImage, ImageView unflagImage, TextView titleText, TextView dateText) {
        // Declares no observed local fields.
        super((Object) null, view, 0);
        this.flagImage = flagImage;
        this.unflagImage = unflagImage;
        this.titleText = titleText;
        this.dateText = dateText;
    }
}
