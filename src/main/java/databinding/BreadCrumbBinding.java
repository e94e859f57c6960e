/*
 * Declares the views and the two variables of one breadcrumb row: the separator text and the crumb
 * item. Each variable is kept in a protected field that the subclass's setters write and the
 * getters here return.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.breadcrumb.BreadCrumb;

/**
 * Binding of items_bread_crumb: one crumb of a folder path, the separator text in front of it and
 * its title.
 */
public abstract class BreadCrumbBinding extends ViewDataBinding {
    public final TextView separatorView;
    public final TextView title;

    @Nullable
    protected String mSeparator;
    @Nullable
    protected BreadCrumb mItem;

    protected BreadCrumbBinding(Object bindingComponent, View root, int localFieldCount, TextView separatorView, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.separatorView = separatorView;
        this.title = title;
    }

    /**
     * Implementations store the value and mark it for rebinding.
     */
    public abstract void setSeparator(@Nullable String separator);

    @Nullable
    public String getSeparator() {
        return mSeparator;
    }

    public abstract void setItem(@Nullable BreadCrumb item);

    @Nullable
    public BreadCrumb getItem() {
        return mItem;
    }
}
