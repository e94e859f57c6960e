package app.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.branelor.app.R;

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
    public final CardView cardMembers;
    public final CardView cardTranslateOption;
    public final RecyclerView firstList;
    public final RecyclerView rvMembers;
    public final SwitchMaterial enableSwitch;
    public final MaterialToolbar toolbar;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    /**
     * The thread info screen's views (ThreadInfoFragment, layout thread_info_h34info): the members card
     * with its title ([labelOne]), count ([labelTwo]) and list, the translation card with its switch, the
     * attachments' title ([labelThree], which opens them all) and list; every one is fixed at construction.
     */
    public SettingsBinding(View view, CardView cardMembers, CardView cardTranslateOption, RecyclerView firstList, RecyclerView rvMembers,
            SwitchMaterial enableSwitch, MaterialToolbar toolbar, TextView labelOne, TextView labelTwo, TextView labelThree) {
        // The 0 means no observed fields; the base class receives the root view and no component.
        super((Object) null, view, 0);
        this.cardMembers = cardMembers;
        this.cardTranslateOption = cardTranslateOption;
        this.firstList = firstList;
        this.rvMembers = rvMembers;
        this.enableSwitch = enableSwitch;
        this.toolbar = toolbar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    static {
        NO_ID = 0;
    }

    /** Inflates the thread info layout (thread_info_h34info) and binds it. */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.thread_info_h34info, root, attachToRoot);
    }
}
