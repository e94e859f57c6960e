package app.ui.flagged

/** A thread participant, under the name the lists' shared diff (MultiTypeItemCallback case 4) uses. */
typealias FlaggedItemListener = models.FlaggedItemListener
