package phone;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_login_user_phone (the phone page of the sign-in pager): the number
 * field, its layout and the continue button. LoginPhoneFragment looks the views up itself.
 */
public final class PhoneLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RequiredFieldTextInputEditText phoneNumber;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final MaterialButton continueButton;

    public PhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull RequiredFieldTextInputEditText phoneNumber,
            @NonNull TextInputLayout phoneLayout, @NonNull MaterialButton continueButton) {
        this.rootView = rootView;
        this.phoneNumber = phoneNumber;
        this.phoneLayout = phoneLayout;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
