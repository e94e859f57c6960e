package app.badges.network

import app.auth.flow.AuthSessionRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs the badges GraphQL requests with the signed-in user's token: the badges endpoint reads it
 * from the "Authorization" header as it is (no "Bearer " prefix). A request that already carries
 * the header, or made while no one is signed in, goes out unchanged.
 */
class BadgesInterceptor(private val authRepository: AuthSessionRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = authRepository.userToken
        if (token.isEmpty() || request.header(AUTHORIZATION) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder()
                .header(AUTHORIZATION, token.removePrefix("Bearer "))
                .build()
        )
    }

    private companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
