/*
 * Holds the views of one country code row and builds them from the row's layout. inflate creates
 * the row, adds it to the parent if asked, and hands it to bind. bind looks up the three child
 * views by id and stops at the first one it cannot find, failing with that view's resource name.
 */
package app.bindingadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branelor.app.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * View binding of country_code_item: one row of the country code picker (flag, dialling code as
 * a radio button, country name).
 */
public final class CountryCodeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCountryFlag;
    @NonNull
    public final MaterialRadioButton rbCountryCode;
    @NonNull
    public final TextView tvCountryName;

    private CountryCodeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCountryFlag,
            @NonNull MaterialRadioButton rbCountryCode, @NonNull TextView tvCountryName) {
        this.rootView = rootView;
        this.ivCountryFlag = ivCountryFlag;
        this.rbCountryCode = rbCountryCode;
        this.tvCountryName = tvCountryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false gives the row the parent's layout params while still
        // returning the row itself; with true, inflate would return the parent, and bind would
        // search the wrong view.
        View root = inflater.inflate(R.layout.country_code_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountryCodeItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, when one lookup fails, it names the missing
        // view for the message below.
        int id = R.id.iv_country_flag;
        ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
        if (ivCountryFlag != null) {
            id = R.id.rb_country_code;
            MaterialRadioButton rbCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (rbCountryCode != null) {
                id = R.id.tv_country_name;
                TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
                if (tvCountryName != null) {
                    // Throws ClassCastException if the layout's root view is not a LinearLayout.
                    return new CountryCodeItemBinding((LinearLayout) rootView, ivCountryFlag, rbCountryCode, tvCountryName);
                }
            }
        }
        // Reached only after a lookup returned null. For example, a row without tv_country_name
        // reports that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
