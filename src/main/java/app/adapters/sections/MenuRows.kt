package app.adapters.sections

// The rooms menu's rows (a section, a class, a ward), under the names the lists' shared diff
// (MultiTypeItemCallback cases 12, 13 and 14) uses.
typealias SectionItem = menuitems.SectionItem
typealias ItemHolder = menuitems.ItemHolder
typealias ItemWrapper = menuitems.ItemWrapper
