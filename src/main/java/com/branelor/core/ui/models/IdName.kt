package com.branelor.core.ui.models

import java.io.Serializable

/**
 * An entry of a choice sheet (a filter, a selectable item): its id and the name shown. Passed in
 * fragment arguments as a Serializable array.
 */
open class IdName(val id: Long, val name: String) : Serializable {
    companion object {
        /** No entry chosen (id -1), carrying the sheet's query as its name. */
        fun selectNone(query: Any?): IdName = IdName(-1L, query?.toString().orEmpty())
    }
}
