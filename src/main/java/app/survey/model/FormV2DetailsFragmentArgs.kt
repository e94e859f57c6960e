/*
 * Navigation arguments for the form details screen: a required FormV2UI and a sourceNewForm flag
 * defaulting to false. Both factories throw IllegalArgumentException when form is absent.
 * fromBundle also rejects a stored null form and checks at runtime that FormV2UI can be held in a
 * Bundle.
 */
package app.survey.model

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.branelor.media.sytalix.details.models.FormV2UI
import java.io.Serializable

data class FormV2DetailsFragmentArgs(
    val form: FormV2UI,
    val sourceNewForm: Boolean = false
) : NavArgs {
    companion object {
        /** The arguments as the view model's SavedStateHandle holds them (the destination's arguments). */
        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle): FormV2DetailsFragmentArgs = FormV2DetailsFragmentArgs(
            form = handle.get<FormV2UI>("form")
                ?: throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue"),
            sourceNewForm = handle.get<Boolean>("sourceNewForm") ?: false,
        )

        @JvmStatic
        fun fromBundle(bundle: Bundle): FormV2DetailsFragmentArgs {
            // The class loader is set before any read so the bundle can rebuild the app's own
            // FormV2UI class when unparcelling it.
            bundle.classLoader = FormV2DetailsFragmentArgs::class.java.classLoader
            val form: FormV2UI?
            if (!bundle.containsKey("form")) {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            } else {
                // A type that is neither Parcelable nor Serializable makes this throw
                // UnsupportedOperationException before the value is read.
                if (!Parcelable::class.java.isAssignableFrom(FormV2UI::class.java) && !Serializable::class.java.isAssignableFrom(
                        FormV2UI::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key present with a null value passes containsKey but fails here, with a
                // different message from the missing-key case.
                form = bundle.get("form") as FormV2UI?
                    ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
            }
            // An absent sourceNewForm gives false, the same default as the constructor and
            // fromSavedStateHandle.
            return FormV2DetailsFragmentArgs(
                form = form,
                sourceNewForm = if (bundle.containsKey("sourceNewForm")) bundle.getBoolean("sourceNewForm") else false
            )
        }
    }
}
