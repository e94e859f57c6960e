package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.WaitListProgress;

/**
 * Base binding for a swipe-to-refresh list with a card (image, primary and secondary text) and a
 * progress view; {@link SwipeRefreshListBinding} passes its views in directly.
 */
public abstract class SwipeRefreshListBaseBinding extends ViewDataBinding {

    public final ConstraintLayout outerLayout;

    public final ConstraintLayout innerLayout;

    public final CardView card;

    public final ImageView image;

    public final RecyclerView list;

    public final SwipeRefreshLayout refreshLayout;

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;

    public final WaitListProgress progress;

    public SwipeRefreshListBaseBinding(final View root, final ConstraintLayout outerLayout, final ConstraintLayout innerLayout, final CardView card, final ImageView image, final RecyclerView list, final SwipeRefreshLayout refreshLayout, final AppCompatTextView primaryText, final AppCompatTextView secondaryText, final WaitListProgress progress) {
        // No observable fields are tracked.
        super((Object) null, root, 0);
        this.outerLayout = outerLayout;
        this.innerLayout = innerLayout;
        this.card = card;
        this.image = image;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.progress = progress;
    }

    /** The binding has no variables; a full invalidation only asks for a rebind. */
    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /** No variables: nothing is ever set. */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }
}
