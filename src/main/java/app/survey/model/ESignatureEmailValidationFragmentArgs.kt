/*
 * Turns a navigation Bundle into the single required formUniqueId argument, so the email
 * validation screen always has a non-null form id. It throws IllegalArgumentException when the key
 * is absent or holds null.
 */
package app.survey.model

import android.os.Bundle
import androidx.navigation.NavArgs

data class ESignatureEmailValidationFragmentArgs(val formUniqueId: String): NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ESignatureEmailValidationFragmentArgs {
            bundle.classLoader = ESignatureEmailValidationFragmentArgs::class.java.classLoader
            // containsKey separates a missing key from a key stored with a null value, so each
            // case gets its own error message.
            val formUniqueId = if(bundle.containsKey("formUniqueId")) {
                bundle.getString("formUniqueId") ?: throw IllegalArgumentException("Argument \"formUniqueId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"formUniqueId\" is missing and does not have an android:defaultValue")
            }
            return ESignatureEmailValidationFragmentArgs(formUniqueId)
        }
    }
}
