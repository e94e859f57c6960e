/*
 * Base binding for the document options layout, which shows a document's icon, name and size
 * beside a set of action buttons. It holds the layout's views in final fields and the
 * DocumentOptions to display. A subclass fills the views from the mapped hierarchy and binds the
 * options into them.
 */
package app.documents.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentOptionsBinding extends ViewDataBinding {
    public static final int sEmpty = 0;
    public final MaterialButton copyButton;
    public final MaterialButton downloadButton;

    public final ImageView iconView;
    public final MaterialButton moreButton;
    public final MaterialButton openButton;
    /**
     * The item whose name, MIME type and size a subclass shows. Assigning this field does not set
     * any dirty bit, so the views change on the next pass that has one set, for example after
     * invalidateAll.
     */
    public DocumentOptions options;
    public final MaterialTextView sizeText;
    public final MaterialTextView nameText;
    public final MaterialButton shareButton;

    public DocumentOptionsBinding(View view, MaterialButton downloadButton, MaterialButton openButton, MaterialButton shareButton, ImageView iconView, MaterialTextView sizeText, MaterialButton moreButton, MaterialTextView nameText, MaterialButton copyButton) {
        // Passes no binding component and reserves zero local observable fields, so this base
        // registers nothing to watch.
        super((Object) null, view, 0);
        this.downloadButton = downloadButton;
        this.openButton = openButton;
        this.shareButton = shareButton;
        this.iconView = iconView;
        this.sizeText = sizeText;
        this.moreButton = moreButton;
        this.nameText = nameText;
        this.copyButton = copyButton;
    }

    /** Inflates the options sheet's layout (document_options) with its binding. */
    public static DocumentOptionsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the returned root is detached and
        // the caller must add it to a view hierarchy.
        return DataBindingUtil.inflate(inflater, com.branelor.materials.documents.R.layout.document_options, null, false);
    }
}
