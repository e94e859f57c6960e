package net.quameren

/**
 * A list holding interceptors.
 */
class InterceptorList(val interceptors: List<*>, flags: Int)
