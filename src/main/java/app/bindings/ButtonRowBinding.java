/*
 * Abstract binding for the attachments sheet: a title and six buttons whose state comes from an
 * AttachmentPickerViewModel. The subclass reads mViewModel while binding. inflate creates the
 * concrete binding from the layout.
 */
package app.bindings;

import app.attachments.coroutines.AttachmentPickerViewModel;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonRowBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final MaterialButton fifthButton;

    public final MaterialButton firstButton;

    public final MaterialButton fourthButton;

    public final MaterialButton secondButton;

    public final MaterialButton sixthButton;

    public final TextView titleView;

    public final MaterialButton thirdButton;

    public AttachmentPickerViewModel mViewModel;

    public ButtonRowBinding(View view,
                            MaterialButton firstButton,
                            MaterialButton secondButton,
                            MaterialButton thirdButton,
                            MaterialButton fourthButton,
                            MaterialButton fifthButton,
                            MaterialButton sixthButton,
                            TextView titleView) {
        // Five observable slots are reserved; the subclass registers the view model's flow and
        // four LiveData values in slots 0 to 4.
        super((Object) null, view, 5);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.titleView = titleView;
    }

    /** Inflates the attachments sheet (attachments_bottom_sheet) and binds it. */
    public static ButtonRowBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attach set to false, the root comes back detached, and the caller
        // adds it to a container.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.app.R.layout.attachments_bottom_sheet, null, false);
    }
}
