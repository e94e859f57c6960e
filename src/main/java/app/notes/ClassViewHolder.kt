package app.notes

/**
 * Binds a single class row.
 */
internal class ClassViewHolder(val binding: ImageTextBinding) : BaseViewHolder(binding)
