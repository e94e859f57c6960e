/*
 * Holds the sign-in screen's views as final fields, each filled once by the single constructor.
 * The class inflates nothing and finds nothing itself, and it holds no state beyond these
 * references. Only the root is private and is reached through getRoot.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.core.ui.customviews.OtpView;
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.branelor.core.ui.customviews.WaitProgress;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of login (the sign-in screen, LoginFragment): the sign-in card with its user and
 * phone pager, the auth code and forgot-password cards that slide in over it, the single sign-on
 * buttons and the web view they load in. LoginFragment looks the views up itself.
 */
public final class LoginBinding implements ViewBinding {
    /**
     * Private, so callers get it only through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final MaterialButton rlGoogle;
    @NonNull
    public final MaterialButton loginModeEmail;
    @NonNull
    public final MaterialCardView cvAuthCode;
    @NonNull
    public final MaterialCardView cvForgotPassword;
    @NonNull
    public final MaterialCardView loginCard;
    @NonNull
    public final MaterialCardView rlOkta;
    /**
     * Typed as plain CardView, unlike the MaterialCardView fields, so only CardView members are
     * reachable without a cast. The same holds for rlMagicLink.
     */
    @NonNull
    public final CardView rlPlp;
    @NonNull
    public final CardView rlMagicLink;
    /**
     * Typed as a bare View, so only generic View members such as visibility apply to it.
     */
    @NonNull
    public final View orDivider;
    @NonNull
    public final RequiredFieldTextInputEditText layoutCustomEdittext;
    @NonNull
    public final MaterialButton rlOffice365;
    /**
     * Paired with tabLayout below. The binding only holds both, and any linking of tabs to pages
     * is left to the caller.
     */
    @NonNull
    public final ViewPager2 pagerTabs;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final OtpView otpView;
    @NonNull
    public final WaitProgress waitProgress;
    /**
     * The field name starts with a capital, so Java callers write binding.SignupForm.
     */
    @NonNull
    public final MaterialButton SignupForm;
    @NonNull
    public final MaterialButton rlBip;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final WebView wvSocialLogin;

    public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
            @NonNull MaterialButton rlGoogle, @NonNull MaterialButton loginModeEmail,
            @NonNull MaterialCardView cvAuthCode, @NonNull MaterialCardView cvForgotPassword,
            @NonNull MaterialCardView loginCard, @NonNull MaterialCardView rlOkta, @NonNull CardView rlPlp,
            @NonNull CardView rlMagicLink, @NonNull View orDivider,
            @NonNull RequiredFieldTextInputEditText layoutCustomEdittext, @NonNull MaterialButton rlOffice365,
            @NonNull ViewPager2 pagerTabs, @NonNull TabLayout tabLayout, @NonNull OtpView otpView,
            @NonNull WaitProgress waitProgress, @NonNull MaterialButton SignupForm, @NonNull MaterialButton rlBip,
            @NonNull TextView messageText, @NonNull WebView wvSocialLogin) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.rlGoogle = rlGoogle;
        this.loginModeEmail = loginModeEmail;
        this.cvAuthCode = cvAuthCode;
        this.cvForgotPassword = cvForgotPassword;
        this.loginCard = loginCard;
        this.rlOkta = rlOkta;
        this.rlPlp = rlPlp;
        this.rlMagicLink = rlMagicLink;
        this.orDivider = orDivider;
        this.layoutCustomEdittext = layoutCustomEdittext;
        this.rlOffice365 = rlOffice365;
        this.pagerTabs = pagerTabs;
        this.tabLayout = tabLayout;
        this.otpView = otpView;
        this.waitProgress = waitProgress;
        this.SignupForm = SignupForm;
        this.rlBip = rlBip;
        this.messageText = messageText;
        this.wvSocialLogin = wvSocialLogin;
    }

    /**
     * This is a covariant override: it returns ConstraintLayout, not the View that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
