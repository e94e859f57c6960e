/*
 * Turns inflated gallery views into their data-binding objects for the two gallery layouts.
 * layoutIdMap converts a resource layout id into a local case number. getDataBinder then checks
 * the root view's tag against the expected tag string and builds the matching binding. getLayoutId
 * works the other way, from tag to resource id. Layouts not in the map get null or 0, which leaves
 * them to other mappers such as the one returned by collectDependencies.
 */
package com.branelor.gallery;

import app.ui.binding2.ContentBindingImpl;
import app.ui.binding2.ZoomBindingImpl;

import app.gallery.GalleryLayouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jsibbold.zoomage.ZoomageView;

import strings.IntMath;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_GALLERYACTIVITY = 1;
    private static final int LAYOUT_GALLERYITEM = 2;
    /**
     * Maps resource layout ids to local case numbers; SparseIntArray.get returns 0 for an unknown
     * id, which the lookups below treat as not belonging to this module.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

    static {
        layoutIdMap.put(R.layout.gallery_activity, LAYOUT_GALLERYACTIVITY);
        layoutIdMap.put(R.layout.gallery_item, LAYOUT_GALLERYITEM);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The core-ui mapper is not in the build.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root must carry a tag, and its value must equal the expected string for the
            // layout, or an IllegalArgumentException naming the received tag follows.
            Object _isBinding_Opttagid = view.getTag();
            if(_isBinding_Opttagid == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_GALLERYACTIVITY: {
                    if("layout/gallery_activity_0".equals(_isBinding_Opttagid)) {
                        return new ContentBindingImpl(view);
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for gallery_activity is invalid. Received: ", _isBinding_Opttagid));
                }
                case  LAYOUT_GALLERYITEM: {
                    if("layout/gallery_item_0".equals(_isBinding_Opttagid)) {
                        // One view with no separate id table: slot 0, the root, is the zoom view.
                        ZoomBindingImpl binding = new ZoomBindingImpl(view, (ZoomageView) view);
                        // Every dirty bit is set while the binding is being wired to its view.
                        binding.dirtyFlags = -1L;
                        // The zoom view is also the root, so this clears the root's layout tag;
                        // the binding itself is stored on the view under the dataBinding id just
                        // after.
                        binding.zoomView.setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        synchronized (binding) {
                            // Narrowed to one pending flag before the first rebind, which happens
                            // in invalidateAll().
                            binding.dirtyFlags = 1L;
                        }
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(IntMath.concat("The tag for gallery_item is invalid. Received: ", _isBinding_Opttagid));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array yields null before any lookup. For a known layout only the first view's
        // tag is checked, and null is still returned, because neither gallery case builds a
        // binding from several roots.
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
        // Example: a tag absent from GalleryLayouts.layoutIds returns 0, the same result as a null
        // tag.
        Integer tmpVal = (Integer) GalleryLayouts.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // The gallery's layouts bind no variables.
        return null;
    }
}
