package imageeditbinding;

import android.view.View;

import app.databinding.StaticBinding;

/** The choose-photo sheet's layout (fragment_choose_input_photo) as its module's mapper binds it: no variables. */
public final class ChooseInputPhotoBinding extends StaticBinding {
    public ChooseInputPhotoBinding(View root) {
        super(root);
    }
}
