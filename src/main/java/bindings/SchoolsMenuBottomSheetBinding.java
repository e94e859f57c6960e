/*
 * Holds the views of the schools menu sheet's layout, found by id once in bind, with the
 * ConstraintLayout as its root. inflate builds the layout and hands its root to bind. bind looks
 * up each required view, throws if one is missing, and passes the views to the private
 * constructor, so every non-null field of a binding is set.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branelor.app.R;

/**
 * View binding of schools_menu_bottom_sheet: the schools menu sheet (title, subscribe button, search
 * field, the schools and subscribe lists, the no-results text, the Close, Cancel and Done buttons).
 */
public final class SchoolsMenuBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView subscribeText;
    @NonNull
    public final Button subscribeSchoolsButton;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final RecyclerView schoolElements;
    @NonNull
    public final RecyclerView subscribeElements;
    /**
     * Null when bind finds no view with the id no_results_view.
     */
    @Nullable
    public final TextView noResultsView;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnSecondary;
    @NonNull
    public final FrameLayout btnDone;
    @NonNull
    public final TextView txtSubscribe;

    /**
     * This constructor is private, so instances come only from bind, which has already checked the
     * required views.
     */
    private SchoolsMenuBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subscribeText,
            @NonNull Button subscribeSchoolsButton, @NonNull EditText etSearch, @NonNull RecyclerView schoolElements,
            @NonNull RecyclerView subscribeElements, @Nullable TextView noResultsView, @NonNull Button btnCancel,
            @NonNull Button btnSecondary, @NonNull FrameLayout btnDone, @NonNull TextView txtSubscribe) {
        this.rootView = rootView;
        this.subscribeText = subscribeText;
        this.subscribeSchoolsButton = subscribeSchoolsButton;
        this.etSearch = etSearch;
        this.schoolElements = schoolElements;
        this.subscribeElements = subscribeElements;
        this.noResultsView = noResultsView;
        this.btnCancel = btnCancel;
        this.btnSecondary = btnSecondary;
        this.btnDone = btnDone;
        this.txtSubscribe = txtSubscribe;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SchoolsMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params. The view is
        // added by hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.schools_menu_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SchoolsMenuBottomSheetBinding bind(@NonNull View rootView) {
        // The order of these ids gives the indices into views used in the constructor call below.
        // no_results_view is left out and looked up on its own.
        int[] ids = {R.id.subscribe_text, R.id.subscribe_schools_button, R.id.et_search, R.id.school_elements,
                R.id.subscribe_elements, R.id.btn_cancel, R.id.btn_secondary, R.id.btn_done, R.id.txt_subscribe};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The exception names the missing view by its resource name rather than its
                // number.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The no-results text is optional: a layout without it still binds.
        TextView noResultsView = ViewBindings.findChildViewById(rootView, R.id.no_results_view);
        // noResultsView sits between views[4] and views[5] in the argument list. A view of another
        // class at one of these ids throws ClassCastException here.
        return new SchoolsMenuBottomSheetBinding((ConstraintLayout) rootView, (TextView) views[0], (Button) views[1],
                (EditText) views[2], (RecyclerView) views[3], (RecyclerView) views[4], noResultsView, (Button) views[5],
                (Button) views[6], (FrameLayout) views[7], (TextView) views[8]);
    }
}
