package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, as the data-binding compiler writes it for an
 * app: it merges the app's own mapper and the staff, gallery, notification center and image editor modules'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.branelor.app.DataBinderMapperImpl());
        addMapper(new com.branelor.media.sytalix.details.DataBinderMapperImpl());
        addMapper(new com.branelor.media.staff.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.gallery.DataBinderMapperImpl());
        addMapper(new com.branelor.notification.center.ui.DataBinderMapperImpl());
        addMapper(new com.branelor.imageeditor.DataBinderMapperImpl());
    }
}
