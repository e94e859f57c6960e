package app.ui.items

/** The click handler a checkable row's binding holds (BaseCheckableItemBinding); nothing sets or calls it yet. */
interface ItemClickHandler
