/*
 * Rebuilds a fragment's three required navigation arguments from a Bundle. fromBundle reads
 * "form", "questionId" and "questionPosition" in that order. It stops at the first key that is
 * missing or holds null and throws IllegalArgumentException, so a caller gets either a complete
 * instance or an exception.
 */
package forms.ui.answeroptions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.forms.ui.models.FormItemUI
import java.io.Serializable

data class ESignatureDisclosureAgreementFragmentArgs(
    val form: FormItemUI,
    val questionId: String,
    val questionPosition: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ESignatureDisclosureAgreementFragmentArgs {
            // The class loader is set before any read so that the Parcelable or Serializable form
            // value can be unmarshalled with this app's classes.
            bundle.classLoader = ESignatureDisclosureAgreementFragmentArgs::class.java.classLoader
            val form: FormItemUI?
            if (bundle.containsKey("form")) {
                // This check tests FormItemUI's declared class, not the stored value, so its
                // result is the same on every call.
                if (!Parcelable::class.java.isAssignableFrom(FormItemUI::class.java) && !Serializable::class.java.isAssignableFrom(
                        FormItemUI::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        FormItemUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // A stored value of some other type makes this cast throw ClassCastException
                // instead of the IllegalArgumentException below.
                form = bundle["form"] as FormItemUI?
                if (form == null) {
                    throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }

            val questionId: String
            if (bundle.containsKey("questionId")) {
                // getString returns null both for an explicit null and for a value that is not a
                // String, and either case ends in the exception.
                questionId = bundle.getString("questionId")
                    ?: throw IllegalArgumentException("Argument \"questionId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }

            val questionPosition: String
            if (bundle.containsKey("questionPosition")) {
                // The same rule holds here: a present key whose value is null or not a String is
                // rejected just like a missing key.
                questionPosition = bundle.getString("questionPosition")
                    ?: throw IllegalArgumentException("Argument \"questionPosition\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"questionPosition\" is missing and does not have an android:defaultValue")
            }

            return ESignatureDisclosureAgreementFragmentArgs(form, questionId, questionPosition)
        }
    }
}
