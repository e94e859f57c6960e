package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base binding holding two card views; it has no bound variable.
 * It is the failed-message sheet's binding (layout message_failed_h34opts: resend, delete).
 */
public abstract class CardPairBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    /**
     * The secondary card comes first here, though the fields list the primary first.
     */
    public CardPairBinding(View view, MaterialCardView secondaryCard_, MaterialCardView primaryCard_) {
        super((Object) null, view, 0);
        secondaryCard = secondaryCard_;
        primaryCard = primaryCard_;
    }
    public final MaterialCardView primaryCard;
    public final MaterialCardView secondaryCard;

    /** Inflates the failed-message sheet's layout and binds it. */
    public static CardPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CardPairBindingImpl(inflater.inflate(com.branelor.app.R.layout.message_failed_h34opts, parent, attachToParent));
    }
}
