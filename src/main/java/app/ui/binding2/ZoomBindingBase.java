package app.ui.binding2;

import android.view.View;

import androidx.databinding.r_2;

import com.jsibbold.zoomage.ZoomageView;

public abstract class ZoomBindingBase extends r_2 {
    public final ZoomageView zoomView;

    public ZoomBindingBase(View view, ZoomageView zoomView) {
        super(0, view, null);
        this.zoomView = zoomView;
    }
}
