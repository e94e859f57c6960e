/*
 * Keeps the form details root above the on-screen keyboard. On each insets pass it sets the root's
 * margins to the IME insets. It returns insets holding only the IME type, so other inset types are
 * not passed on.
 */
package app.survey.model

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.branelor.media.sytalix.details.FormV2DetailsFragment

class FormV2InsetsListener(private val fragment: FormV2DetailsFragment): View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        return with(fragment) {
            with(binding) {
                val system = root.rootWindowInsets.getInsets(WindowInsets.Type.ime())
                val params = root.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(system.left, system.top, system.right, system.bottom)
                root.layoutParams = params
                WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), system).build()
            }
        }
    }
}
