/*
 * Navigation action that carries one FormItemUI under the "form" key to the form details
 * destination. Equality, hash and string all depend on that form alone.
 */
package app.forms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.forms.R
import com.branelor.forms.ui.models.FormItemUI
import java.io.Serializable

class RoomsFormDetailsDirections(val form: FormItemUI) : NavDirections {
    override val actionId: Int
        get() = R.id.action_roomsFormsFragment_to_roomsFormDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Runs on every read of arguments. Parcelable is tried first, so a type that
            // implements both is stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                result.putParcelable("form", form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                result.putSerializable("form", form as Serializable)
            } else {
                throw UnsupportedOperationException(
                    FormItemUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * Equal when the forms are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomsFormDetailsDirections) return false
        if (form != other.form) return false
        return true
    }

    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun toString(): String {
        return "ActionRoomsFormsFragmentToRoomsFormDetailsFragment(form=$form)"
    }
}
