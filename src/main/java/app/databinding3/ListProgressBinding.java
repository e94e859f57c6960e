package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;

/**
 * Abstract binding that keeps a root ConstraintLayout, a RecyclerView, subtitle and title text
 * views and a WaitListProgress in final fields, passing no component and zero observed fields to
 * ViewDataBinding.
 */
public abstract class ListProgressBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final RecyclerView listView;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    public final WaitListProgress progress;

    /**
     * rootLayout is a child layout passed in separately from view; in ListProgressScrollBinding
     * the outer root is a NestedScrollView.
     */
    public ListProgressBinding(final View view, final ConstraintLayout rootLayout, final RecyclerView listView, final AppCompatTextView subtitleText, final AppCompatTextView titleText, final WaitListProgress waitListProgress) {
        super((Object) null, view, 0);
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.progress = waitListProgress;
    }
}
