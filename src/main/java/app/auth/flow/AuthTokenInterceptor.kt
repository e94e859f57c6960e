package app.auth.flow

import java.net.URL
import tj.F_2
import tj.G_2
import tj.Q_2
import tj.W_2
import yj.f_2

class AuthTokenInterceptor(val roomsUrl: String) : G_2 {
    var userToken: String? = null

    override fun intercept(chain: F_2): W_2 {
        val realChain = chain as f_2
        var request: Q_2 = realChain.e.b().b()
        val isRoomsRequest =
            (request.a.i.startsWith("https://id.service.example/") && request.a.i.contains("/api/"))
        val isTokenHost = request.a.d.contains(URL(roomsUrl).host) || isRoomsRequest ||
            request.a.d.contains("files-api")
        if (isTokenHost) {
            userToken?.let {
                val requestBuilder = request.b()
                request.a("Authorization") ?: requestBuilder.c(
                    "Authorization",
                    if (!it.contains("Bearer ")) {
                        "Bearer $userToken"
                    } else {
                        it
                    }
                )
                request = requestBuilder.b()
            }
        }
        if (isTokenHost && request.a.f.contains("query")) {
            request = request.b().apply {
                a = request.a.f().apply {
                    userToken?.let {
                        b("token", it)
                    }
                }.c()
            }.b()
        }
        return realChain.b(request)
    }

}
