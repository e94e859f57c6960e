/*
 * Carries the one required form argument for a navigation destination. fromBundle rebuilds it from
 * a Bundle, and equality and hashing use that form alone. Before reading, it sets the bundle's
 * class loader. It then checks, in order, that the key is present, that the type can be stored,
 * and that the value is not null, and throws on the first check that fails.
 */
package app.forms.coroutines

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.forms.ui.models.FormItemUI
import java.io.Serializable

class FormDetailsFragmentArgs(
    val form: FormItemUI
) : NavArgs {

    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormDetailsFragmentArgs) return false
        if (form != other.form) return false
        return true
    }

    override fun toString(): String {
        return "RoomsFormsDetailsFragmentArgs(form=$form)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormDetailsFragmentArgs {
            // The app's class loader must be set before get, so that a parcelled or serialized
            // FormItemUI can be turned back into an object of the app's own class.
            bundle.classLoader = FormDetailsFragmentArgs::class.java.classLoader
            val __form : FormItemUI?
            if (bundle.containsKey("form")) {
                // The test is on the class, not the value, so for a given FormItemUI type it
                // passes on every call or on none.
                if (Parcelable::class.java.isAssignableFrom(FormItemUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                    __form = bundle.get("form") as FormItemUI?
                } else {

                    throw UnsupportedOperationException(FormItemUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, separately from a missing
                // key, which reaches the else branch below.
                if (__form == null) {
                    throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }
            return FormDetailsFragmentArgs(__form)
        }
    }
}
