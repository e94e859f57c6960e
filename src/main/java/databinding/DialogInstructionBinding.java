package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_instruction: a title, an HTML message and a positive and a negative button.
 * It has no variables; the dialog fills the views itself.
 */
public abstract class DialogInstructionBinding extends ViewDataBinding {
    public final Button btnNegative;
    public final Button btnPositive;
    public final TextView tvMessage;
    public final TextView tvTitle;

    protected DialogInstructionBinding(Object bindingComponent, View root, int localFieldCount,
            Button btnNegative, Button btnPositive, TextView tvMessage, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }
}
