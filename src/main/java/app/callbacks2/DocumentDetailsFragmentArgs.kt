/*
 * Rebuilds the details screen's navigation arguments from a Bundle. It requires a non-null
 * "documentId" string and wraps it in a data class.
 */
package app.callbacks2

import android.os.Bundle
import androidx.navigation.NavArgs

data class DocumentDetailsFragmentArgs(
    val documentId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentDetailsFragmentArgs {
            bundle.setClassLoader(DocumentDetailsFragmentArgs::class.java.classLoader)
            // An absent key and a key mapped to null fail with separate IllegalArgumentException
            // messages; getString alone could not tell these two cases apart.
            if (!bundle.containsKey("documentId")) {
                throw IllegalArgumentException(
                    "Required argument \"documentId\" is missing and does not have an android:defaultValue"
                )
            }
            val documentId = bundle.getString("documentId") ?: throw IllegalArgumentException(
                "Argument \"documentId\" is marked as non-null but was passed a null value."
            )
            return DocumentDetailsFragmentArgs(documentId)
        }
    }
}
