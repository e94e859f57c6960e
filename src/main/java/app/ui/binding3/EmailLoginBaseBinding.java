/*
 * Base binding for the e-mail sign-in screen: it stores, as final fields, the views a subclass
 * maps from the layout, covering the e-mail entry with its container, the OtpView with its
 * container, the form container, a logo, a close button and three further buttons. It binds no
 * variable of its own; the subclass decides what is bound and when.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.OtpView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class EmailLoginBaseBinding extends ViewDataBinding {
    public final Button continueButton;

    public final ConstraintLayout codeContainer;

    public final ConstraintLayout emailContainer;

    public final TextInputEditText emailInput;

    public final ConstraintLayout formContainer;

    public final MaterialButton actionButton;

    public final ImageView logoImage;

    public final MaterialButton submitButton;

    public final OtpView otpView;

    public final AppCompatImageButton closeButton;

    public final ConstraintLayout root;

    public EmailLoginBaseBinding(View view, ConstraintLayout root, AppCompatImageButton closeButton, Button continueButton, MaterialButton actionButton, ConstraintLayout emailContainer, ConstraintLayout codeContainer, TextInputEditText emailInput, ImageView logoImage, OtpView otpView, MaterialButton submitButton, ConstraintLayout formContainer) {
        // Passes no binding component and a local field count of zero to ViewDataBinding.
        super((Object) null, view, 0);
        this.root = root;
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.actionButton = actionButton;
        this.emailContainer = emailContainer;
        this.codeContainer = codeContainer;
        this.emailInput = emailInput;
        this.logoImage = logoImage;
        this.otpView = otpView;
        this.submitButton = submitButton;
        this.formContainer = formContainer;
    }
}
