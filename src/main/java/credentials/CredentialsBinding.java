/*
 * Binds the sign-in page's layout. bind looks up each required child by id in turn and either
 * builds the binding with all four views or throws, naming the first one it could not find. The
 * root view is cast to LinearLayout, so the layout's root must be one.
 */
package credentials;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branelor.app.R;
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_login_user_password (the user and password page of the sign-in pager).
 */
public final class CredentialsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton loginButton;
    @NonNull
    public final RequiredFieldTextInputEditText password;
    @NonNull
    public final MaterialButton promptResetPasswordAction;
    @NonNull
    public final RequiredFieldTextInputEditText username;

    private CredentialsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton loginButton,
            @NonNull RequiredFieldTextInputEditText password, @NonNull MaterialButton promptResetPasswordAction,
            @NonNull RequiredFieldTextInputEditText username) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.password = password;
        this.promptResetPasswordAction = promptResetPasswordAction;
        this.username = username;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CredentialsBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, on failure, it still holds the id of the view that
        // was not found; if password is absent, id stays R.id.password and the message names it.
        int id = R.id.loginButton;
        MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
        if (loginButton != null) {
            id = R.id.password;
            RequiredFieldTextInputEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password != null) {
                id = R.id.promptResetPasswordAction;
                MaterialButton promptResetPasswordAction = ViewBindings.findChildViewById(rootView, id);
                if (promptResetPasswordAction != null) {
                    id = R.id.username;
                    RequiredFieldTextInputEditText username = ViewBindings.findChildViewById(rootView, id);
                    if (username != null) {
                        // This line runs only when all four lookups returned non-null; the cast
                        // throws ClassCastException if the root is not a LinearLayout.
                        return new CredentialsBinding((LinearLayout) rootView, loginButton, password,
                                promptResetPasswordAction, username);
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, which goes into the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
