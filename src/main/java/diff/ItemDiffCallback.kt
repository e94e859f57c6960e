package diff

/**
 * The calendar's lists' diff (days, months), under the name their adapters use: the R8-merged
 * MultiTypeItemCallback, whose kind (1 for days, 2 for months) picks the item class.
 */
typealias ItemDiffCallback<T> = app.adapters.diff.MultiTypeItemCallback<T>
