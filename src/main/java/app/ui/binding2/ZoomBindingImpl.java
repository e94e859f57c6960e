package app.ui.binding2;

import android.view.View;

import com.jsibbold.zoomage.ZoomageView;

public final class ZoomBindingImpl extends ZoomBindingBase {
    public long dirtyFlags;

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public ZoomBindingImpl(View view, ZoomageView zoomView) {
        super(view, zoomView);
    }
}
