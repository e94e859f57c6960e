package imageeditbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageEditorBinding;

import com.branelor.imageeditor.R;
import com.canhub.cropper.CropImageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The image editor's binding as its module's mapper builds it: the views tagged binding_1 to binding_5 in
 * activity_image_editor (the alt text label, its field's layout, Cancel, Crop and Done) and, by id, the app bar,
 * toolbar, list, crop view and the alt text field. The layout binds no variables.
 */
public final class ImageEditorBindingImpl extends ImageEditorBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.appBarLayout, 6);
        viewsWithIds.put(R.id.toolbar, 7);
        viewsWithIds.put(R.id.imagesRecyclerView, 8);
        viewsWithIds.put(R.id.cropImageView, 9);
        viewsWithIds.put(R.id.descriptionInput, 10);
    }

    public long dirtyFlags;

    public ImageEditorBindingImpl(View view, MaterialButton actionsContainer, MaterialButton cropButton,
                                  MaterialButton cancelCropButton, CoordinatorLayout rootLayout,
                                  CropImageView cropImageView, RecyclerView imagesRecyclerView,
                                  TextInputEditText descriptionInput, TextInputLayout descriptionContainer,
                                  MaterialToolbar toolbar, TextView altDescriptionLabel) {
        super(view, actionsContainer, cropButton, cancelCropButton, rootLayout, cropImageView, imagesRecyclerView,
                descriptionInput, descriptionContainer, toolbar, altDescriptionLabel);
    }

    /** The layout's views by index: the tagged ones by their tag's number, the others by [viewsWithIds]. */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
