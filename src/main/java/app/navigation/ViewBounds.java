/*
 * Mutable rectangle of view edges relative to the parent. captureBounds copies the edges from a
 * RecyclerView holder's item view.
 */
package app.navigation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ViewBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public ViewBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Starts every edge at -1 rather than 0.
     */
    public ViewBounds() {
        this(-1, -1, -1, -1);
    }

    /**
     * Reads the edges as they stand at the time of the call, so the result reflects the most
     * recent layout pass.
     */
    public void captureBounds(ViewHolder holder) {
        View view = holder.itemView;
        left = view.getLeft();
        top = view.getTop();
        right = view.getRight();
        bottom = view.getBottom();
    }

    /**
     * Leaves all edges at 0; the int argument is never read.
     */
    public ViewBounds(int unused) {
    }

}
