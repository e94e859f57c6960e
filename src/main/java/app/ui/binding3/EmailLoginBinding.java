/*
 * Binds the e-mail sign-in screen: the constructor fills a nineteen-slot array, hands eleven views
 * to the base binding, marks bit 0x4 dirty and requests a bind. The first pass passes
 * emailTextWatcher to BindingAdapters.setTextChangedListener for the e-mail field; the watcher
 * then raises bit 0x2 after each edit, and that pass matches the whole text against
 * Patterns.EMAIL_ADDRESS and enables the submit button only on a match. The watcher and the
 * binding methods share this object's monitor around dirtyFlags.
 */
package app.ui.binding3;

import android.text.Editable;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.OtpView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import android.text.TextWatcher;

import java.util.regex.Matcher;

public final class EmailLoginBinding extends EmailLoginBaseBinding {
    /**
     * Keys are view ids and values are slots 2 to 18 of the array mapBindings fills; slots 0 and 1
     * do not appear, so they are not found by id.
     */
    public static final SparseIntArray indexByViewId;


    static {
        SparseIntArray sa = new SparseIntArray();
        indexByViewId = sa;
        sa.put(2131363185, 2);
        sa.put(2131362008, 3);
        sa.put(2131363175, 4);
        sa.put(2131362240, 5);
        sa.put(2131362337, 6);
        sa.put(2131362338, 7);
        sa.put(2131362336, 8);
        sa.put(2131363159, 9);
        sa.put(2131362350, 10);
        sa.put(2131361972, 11);
        sa.put(2131362495, 12);
        sa.put(2131362502, 13);
        sa.put(2131363129, 14);
        sa.put(2131362808, 15);
        sa.put(2131363392, 16);
        sa.put(2131362076, 17);
        sa.put(2131362093, 18);
    }

    /**
     * Only afterTextChanged does work, raising bit 0x2 under EmailLoginBinding.this, the same
     * monitor executeBindings takes, before requesting a pass.
     */
    public final TextWatcher emailTextWatcher = new TextWatcher() {
        // copied from listeners.TextChangeListener (an R8-merged dispatcher, not in the app yet), case 29:
        // the e-mail's text changed, so the submit button's enabling is bound again.
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override public void afterTextChanged(Editable s) {
            synchronized (EmailLoginBinding.this) {
                dirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };
    public long dirtyFlags = -1L;

    public EmailLoginBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 19, null, indexByViewId));
    }

    // Receives the views mapped once from the layout and hands them to the base binding.
    private EmailLoginBinding(View root, Object[] bindings) {
        super(root,
                (ConstraintLayout) bindings[0],
                (AppCompatImageButton) bindings[3],
                (Button) bindings[17],
                (MaterialButton) bindings[18],
                (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[6],
                (TextInputEditText) bindings[10],
                (ImageView) bindings[13],
                (OtpView) bindings[15],
                (MaterialButton) bindings[1],
                (ConstraintLayout) bindings[2]
        );
        MaterialCardView emailCard = (MaterialCardView) bindings[5];
        TextView codeLabel = (TextView) bindings[8];
        TextView errorText = (TextView) bindings[7];
        LinearLayoutCompat helpLayout = (LinearLayoutCompat) bindings[12];
        TextView otpHint = (TextView) bindings[14];
        TextInputLayout emailInputLayout = (TextInputLayout) bindings[9];
        AppCompatTextView detailText = (AppCompatTextView) bindings[4];
        TextView headerText = (TextView) bindings[16];
        this.emailContainer.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // 0x4 marks the first full pass: it handles the watcher and, lying inside 0x6, also
            // sets the button's enabled state.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a watcher call that lands mid-pass raises 0x2
            // again and is bound on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean validEmail = false;
        // Example: after an edit the flags are 0x2, and 0x2 & 0x6 = 2, so the text is matched; on
        // the first pass 0x4 & 0x6 = 4 does the same.
        if ((dirtyFlags & 0x6L) != 0L) {
            Editable editableText = this.emailInput.getText();
            Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(editableText);
            // matches() needs the whole text to fit the pattern, so an empty entry or one without
            // an at sign leaves validEmail false.
            validEmail = matcher != null ? matcher.matches() : false;
        }
        // Only bit 0x4 reaches this call, so it runs on the first pass and after invalidateAll,
        // not after each edit.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setTextChangedListener(this.emailInput, this.emailTextWatcher);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The button's state is written whenever 0x2 or 0x4 was set, so every edit re-decides
            // it.
            this.submitButton.setEnabled(validEmail);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
