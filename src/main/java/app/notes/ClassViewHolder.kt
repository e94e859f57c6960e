/*
 * Holds an ImageTextBinding row so ClassAdapter can reach its views.
 */
package app.notes

import app.databinding3.ImageTextBinding
import app.ui.base.BaseViewHolder

internal class ClassViewHolder(val binding: ImageTextBinding) : BaseViewHolder(binding)
