/*
 * Base data binding for a layout whose one bound view is a ZoomageView, exposed as zoomView.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jsibbold.zoomage.ZoomageView;

public abstract class ZoomBindingBase extends ViewDataBinding {
    public final ZoomageView zoomView;

    public ZoomBindingBase(View view, ZoomageView zoomView) {
        super((Object) null, view, 0);
        this.zoomView = zoomView;
    }
}
