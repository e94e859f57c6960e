package app.ui.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row holder of the app's list adapters (the submission history's rows). */
open class AppTypeViewHolder(view: View) : RecyclerView.ViewHolder(view)
