package app.survey.model

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Arguments for the disclosure agreement screen, read from a navigation Bundle; all three values
 * are non-null.
 * The form is the one either forms path hands it (a rooms form's FormItemUI, a V2 form's
 * FormV2UI): the screen only hands it back with its result.
 */
data class ESignatureDisclosureAgreementFragmentArgs(@JvmField val questionId: String, @JvmField val questionPosition: String, @JvmField val form: Parcelable): NavArgs {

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
                bundle.get("form") as Parcelable? ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }
            return ESignatureDisclosureAgreementFragmentArgs(questionId, questionPosition, form)
        }
    }
}
