package includes;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of login_fragment, the layout included in the sign-in screen (login_include).
 * LoginFragment binds it only to check that the include is there; none of its views is read.
 */
public final class LoginFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LoginFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LoginFragmentBinding(rootView);
    }
}
