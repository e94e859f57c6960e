package app.survey.model

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.sytalix.details.models.FormV2UI
import java.io.Serializable

/**
 * Arguments for the disclosure agreement screen, read from a navigation Bundle; all three values
 * are non-null.
 */
data class ESignatureDisclosureAgreementFragmentArgs(val questionId: String, val questionPosition: String, val form: FormV2UI): NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ESignatureDisclosureAgreementFragmentArgs {
            // The class loader is set before any read so the Parcelable or Serializable form value
            // can be unmarshalled with this module's classes.
            bundle.classLoader = ESignatureDisclosureAgreementFragmentArgs::class.java.classLoader
            // Every argument is required: a missing key or a stored null both throw
            // IllegalArgumentException instead of falling back to a default.
            val questionId = if(bundle.containsKey("questionId")) {
                bundle.getString("questionId") ?: throw IllegalArgumentException("Argument \"questionId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }
            val questionPosition = if(bundle.containsKey("questionPosition")) {
                bundle.getString("questionPosition") ?: throw IllegalArgumentException("Argument \"questionPosition\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"questionPosition\" is missing and does not have an android:defaultValue")
            }
            val form = if(bundle.containsKey("form")) {
                // FormV2UI has to be Parcelable or Serializable to sit in a Bundle; otherwise
                // reading it throws UnsupportedOperationException.
                if(Parcelable::class.java.isAssignableFrom(FormV2UI::class.java) || Serializable::class.java.isAssignableFrom(FormV2UI::class.java)) {
                    bundle.get("form") as FormV2UI? ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }
            return ESignatureDisclosureAgreementFragmentArgs(questionId, questionPosition, form)
        }
    }
}
