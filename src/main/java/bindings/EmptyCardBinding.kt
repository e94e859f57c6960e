package bindings

import android.view.View

/** Binding of the notification center's empty card (layout empty_card). */
class EmptyCardBinding(val root: View)
