package app.adapters.lists

// A form's question and a question's option, under the names the lists' shared diff (MultiTypeItemCallback
// cases 17, 18 and 19) uses.
typealias ListItemHolder = com.branelor.forms.ui.models.ListItemHolder
typealias KeyedEntryRow = com.branelor.forms.ui.models.KeyedEntryRow
