package app.login

import androidx.lifecycle.ViewModel
import events.BaseViewModel

// Function reference that forwards to executeAction (type 0) or to emit (any other type)
class LanguageActionReference(
    private val type: Int,
    private val target: ViewModel,
) : Function1<Any?, Unit?> {

    /**
     * The cast to LanguageViewModel or BaseViewModel must match the type code; a mismatched pair
     * throws ClassCastException at invocation.
     */
    override operator fun invoke(p: Any?) {
        when (type) {
            0 -> (target as LanguageViewModel).executeAction(p as LoginAction) as Unit?
            else -> { ((target as BaseViewModel).emit(p) as Unit?) ?: Unit }
        }
    }

}
