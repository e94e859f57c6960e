package app.adapters.wrappers

/** A classwork assignment, under the name the lists' shared diff (MultiTypeItemCallback case 15) uses. */
typealias ItemWrapper = classworkmodels.ClassworkAssignment
