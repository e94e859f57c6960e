package imageeditres;

import com.branelor.imageeditor.R;

import java.util.HashMap;

/** The image editor module's layouts by their binding tag, for its mapper's getLayoutId. */
public abstract class ImageEditorLayouts {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(4);

    static {
        layoutIds.put("layout/activity_image_editor_0", R.layout.activity_image_editor);
        layoutIds.put("layout/empty_position_item_0", R.layout.empty_position_item);
        layoutIds.put("layout/fragment_choose_input_photo_0", R.layout.fragment_choose_input_photo);
        layoutIds.put("layout/image_item_0", R.layout.image_item);
    }
}
