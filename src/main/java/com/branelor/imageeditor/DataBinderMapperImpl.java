/*
 * Builds data-binding objects for the four image editor layouts from inflated views. A resource
 * layout id passes through layoutIdMap to a local case number. The root view's tag is compared
 * with the expected string, and the matching binding class is constructed. A missing tag throws,
 * and a wrong tag throws with the received tag in the message. The editor screen layout needs the
 * most work: its views are gathered by index, passed to ImageEditorBindingImpl, stripped of tags
 * and rebound once through invalidateAll.
 */
package com.branelor.imageeditor;

import imageeditres.ImageEditorLayouts;

import imageeditbinding.ImageEditorBindingImpl;
import app.databinding.AddImageItemViewModelBinding;
import imageeditbinding.ChooseInputPhotoBinding;
import app.databinding.ImageEditItemViewModelBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import strings.IntMath;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYIMAGEEDITOR = 1;
    private static final int LAYOUT_EMPTYPOSITIONITEM = 2;
    private static final int LAYOUT_FRAGMENTCHOOSEINPUTPHOTO = 3;
    private static final int LAYOUT_IMAGEITEM = 4;
    /**
     * Holds one entry per layout, four in all; an unknown id reads as 0 and falls through to null
     * in getDataBinder.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(4);

    static {
        layoutIdMap.put(R.layout.activity_image_editor, LAYOUT_ACTIVITYIMAGEEDITOR);
        layoutIdMap.put(R.layout.empty_position_item, LAYOUT_EMPTYPOSITIONITEM);
        layoutIdMap.put(R.layout.fragment_choose_input_photo, LAYOUT_FRAGMENTCHOOSEINPUTPHOTO);
        layoutIdMap.put(R.layout.image_item, LAYOUT_IMAGEITEM);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.image_item maps to 4, so a root tagged "layout/image_item_0" yields an
        // ImageEditItemViewModelBinding, while an unmapped id maps to 0 and the method returns
        // null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            Object _isBinding_Opttagid = view.getTag();
            if(_isBinding_Opttagid == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYIMAGEEDITOR: {
                    if("layout/activity_image_editor_0".equals(_isBinding_Opttagid)) {
                        // Collects the layout's views into an 11-slot array by index; the casts
                        // below fix which widget each slot must hold, and a slot holding another
                        // type throws ClassCastException.
                        Object[] bindings = ImageEditorBindingImpl.mapBindings(view, 11, ImageEditorBindingImpl.viewsWithIds);
                        // the binding keeps no field for the app bar; the cast only checks its type
                        AppBarLayout appBarLayout = (AppBarLayout) bindings[6];
                        // Arguments follow the constructor's order, not the array's: slots 5, 4
                        // and 3 go to the three buttons, 0 to the coordinator, 10 to the text
                        // field, and so on.
                        ImageEditorBindingImpl binding = new ImageEditorBindingImpl(view
                            , (com.google.android.material.button.MaterialButton) bindings[5]
                            , (com.google.android.material.button.MaterialButton) bindings[4]
                            , (com.google.android.material.button.MaterialButton) bindings[3]
                            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                            , (com.canhub.cropper.CropImageView) bindings[9]
                            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                            , (com.google.android.material.appbar.MaterialToolbar) bindings[7]
                            , (android.widget.TextView) bindings[1]
                        );
                        // Every dirty bit is set until the binding is fully attached to its views.
                        binding.dirtyFlags = -1L;
                        // Tags are cleared on six of the bound views, including the root; the
                        // binding is then attached to the root under the dataBinding id.
                        binding.actionsContainer.setTag(null);
                        binding.cropButton.setTag(null);
                        binding.cancelCropButton.setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.descriptionContainer.setTag(null);
                        binding.altDescriptionLabel.setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        synchronized (binding) {
                            // Flag value 4 is what remains pending for the first rebind in invalidateAll().
                            binding.dirtyFlags = 4L;
                        }
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for activity_image_editor is invalid. Received: ", _isBinding_Opttagid));
                }
                case  LAYOUT_EMPTYPOSITIONITEM: {
                    if("layout/empty_position_item_0".equals(_isBinding_Opttagid)) {
                        // Each of the other three layouts needs only a constructor call with the
                        // root view.
                        return new AddImageItemViewModelBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for empty_position_item is invalid. Received: ", _isBinding_Opttagid));
                }
                case  LAYOUT_FRAGMENTCHOOSEINPUTPHOTO: {
                    if("layout/fragment_choose_input_photo_0".equals(_isBinding_Opttagid)) {
                        return new ChooseInputPhotoBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for fragment_choose_input_photo is invalid. Received: ", _isBinding_Opttagid));
                }
                case  LAYOUT_IMAGEITEM: {
                    if("layout/image_item_0".equals(_isBinding_Opttagid)) {
                        return new ImageEditItemViewModelBinding(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for image_item is invalid. Received: ", _isBinding_Opttagid));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Empty input returns null at once. Otherwise only the first view's tag is checked, and
        // null is returned even when that tag is present, since no case builds a binding from
        // several roots.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            Object _isBinding_Opttagid = views[0].getTag();
            if(_isBinding_Opttagid == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Reverse lookup from tag string to resource layout id through
        // ImageEditorLayouts.layoutIds; a null tag or a missing entry gives 0.
        Integer tmpVal = (Integer) ImageEditorLayouts.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // The image editor's layouts bind no variables.
        return null;
    }
}
