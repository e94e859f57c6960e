package app.utils

/** True for the first index of a list (0): the first of several shared images starts selected. */
fun isFirstIndex(index: Int): Boolean = index == 0
