package model

/** A ward (a parent's child) as the rooms service lists it: its id and name. */
data class ServiceItem(
    val id: String,
    val name: String,
)
