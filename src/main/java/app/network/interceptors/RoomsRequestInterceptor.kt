package app.network.interceptors

/** The rooms request interceptor, under the name the ward and classes code imports it by. */
typealias RoomsRequestInterceptor = quarenix.RoomsRequestInterceptor
