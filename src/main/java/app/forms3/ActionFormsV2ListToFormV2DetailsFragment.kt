/*
 * Puts a form and a new-form flag into the navigation action that goes from the forms list to form
 * details, packing both into a Bundle under the keys "form" and "sourceNewForm".
 */
package app.forms3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.sytalix.R
import com.branelor.media.sytalix.details.models.FormV2UI
import java.io.Serializable

data class ActionFormsV2ListToFormV2DetailsFragment(val form: FormV2UI, val sourceNewForm: Boolean) :
    NavDirections {
    override val actionId: Int
        get() = R.id.formsV2ListFragment_to_formV2DetailsFragment
    override val arguments: Bundle
        get() = Bundle().apply {
            // Parcelable is checked before Serializable, so a type that implements both is stored
            // as a Parcelable. A type that implements neither makes reading arguments throw.
            if (Parcelable::class.java.isAssignableFrom(FormV2UI::class.java))
                putParcelable("form", this@ActionFormsV2ListToFormV2DetailsFragment.form as Parcelable)
            else if (Serializable::class.java.isAssignableFrom(FormV2UI::class.java))
                putSerializable("form", this@ActionFormsV2ListToFormV2DetailsFragment.form as Serializable)
            else throw UnsupportedOperationException(FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            putBoolean("sourceNewForm", this@ActionFormsV2ListToFormV2DetailsFragment.sourceNewForm)
        }
}
