package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * Always zero.
     */
    public static final int NO_ID;
    public final CardView firstCard;
    public final CardView secondCard;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final SwitchMaterial enableSwitch;
    public final MaterialToolbar toolbar;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    /**
     * Holds two card and list pairs, a switch, a toolbar and three labels; every one is fixed at
     * construction.
     */
    public SettingsBinding(View view, CardView firstCard, CardView secondCard, RecyclerView firstList, RecyclerView secondList,
            SwitchMaterial enableSwitch, MaterialToolbar toolbar, TextView labelOne, TextView labelTwo, TextView labelThree) {
        // The 0 means no observed fields; the base class receives the root view and no component.
        super((Object) null, view, 0);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstList = firstList;
        this.secondList = secondList;
        this.enableSwitch = enableSwitch;
        this.toolbar = toolbar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    static {
        NO_ID = 0;
    }
}
