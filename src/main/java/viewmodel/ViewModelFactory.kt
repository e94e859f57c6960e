/*
 * Builds a view model chosen by the constructor value, not by the requested class: 0 gives
 * ImageSource and any other value CollectFeatureSelectionContinuation; the extras overload hands
 * itself, the class and the extras to l_2.b.
 */
package viewmodel

import extras.ModelExtras
import app.navigation.CollectFeatureSelectionContinuation
import androidx.activity.l_2
import androidx.lifecycle.A0_2
import androidx.lifecycle.w0_2

class ViewModelFactory(val value: Int) : A0_2 {
    override fun a(modelClass: Class<*>): w0_2 {
        return when(value) {
            0 -> ImageSource()
            else -> CollectFeatureSelectionContinuation()
        }
    }

    override fun b(modelClass: Class<*>, extras: ModelExtras): w0_2 {
        return l_2.b(this, modelClass, extras)
    }
}
