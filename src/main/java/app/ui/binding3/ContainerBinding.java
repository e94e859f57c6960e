package app.ui.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

import basebindings.SingleViewBaseBinding;

public final class ContainerBinding extends SingleViewBaseBinding {
    public long dirtyFlags = -1L;

    public ContainerBinding(View root) {
        this(root, r_2.m(root, 1, null));
    }

    // Receives the views mapped once from the layout before the base binding is set up.
    private ContainerBinding(View root, Object[] bindings) {
        // The base gets no view references; only the root's tag is cleared below.
        super(0, root, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        u(root);
        synchronized(this) {
            // Makes i() report pending work until the first pass clears it; f() binds nothing.
            dirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
