// Stands in for com.facebook.stetho.okhttp3.StethoInterceptor of Stetho (stetho-okhttp3, not
// served by the registry). There is no Chrome inspector here, so requests pass through unchanged.
package com.facebook.stetho.okhttp3

import okhttp3.Interceptor
import okhttp3.Response

class StethoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
