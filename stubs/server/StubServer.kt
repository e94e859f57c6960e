package stubserver

import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * The stand-in for the app's backends (REST, the badges GraphQL API and its WebSocket), run in the test JVM.
 *
 * The app keeps its URLs (https on hosts under the reserved `.example` domain). [install] points them here
 * for the whole JVM: a default [ProxySelector] sends every https request for a `.example` host to this
 * server as an HTTP proxy (OkHttp reads `ProxySelector.getDefault()` when a client is built), the server
 * accepts the CONNECT and then speaks TLS with a certificate that its own authority signs for the hosts of
 * its routes, and the JVM trusts that authority through `javax.net.ssl.trustStore`. Nothing in the app
 * changes. Data: [Store], seeded from `stubs/server/seed.json` (or the file named by `-Dstub.seed`).
 */
class StubServer(seedFile: File = File(System.getProperty("stub.seed", "stubs/server/seed.json"))) : Closeable {
    val store = Store.load(seedFile)
    val routes = Routes()
    val badges = BadgesResource(store)
    val attachments = AttachmentsResource(store)
    val chat = ChatResource(store)

    /** One resource per backend area; a later part adds its own here. */
    val resources: List<Resource> = listOf(
        // Before AuthResource, whose PUT api/v1/users/{user_id} would take this path too.
        NotificationPreferencesResource(store),
        AuthResource(store),
        SsoPortalResource(store),
        SubscriptionsResource(store),
        SchoolsResource(store),
        WardsResource(store),
        ClassesResource(store),
        ClassInfoResource(store),
        DocumentsResource(store),
        StreamsResource(store),
        AssignmentsResource(store),
        SubmissionsResource(store),
        FlagsResource(store),
        HomeResource(store),
        PagesResource(store),
        NewsResource(store),
        CombinedFeedResource(store),
        LiveFeedResource(store),
        StaffResource(store),
        DiningResource(store),
        AthleticsResource(store),
        EventsResource(store),
        NotificationCenterResource(store),
        FormsResource(store),
        chat,
        NotificationSettingsResource(store),
        attachments,
        badges,
        BehaviorResource(store),
        SiteFormsResource(store),
        SchoolNotificationsResource(store),
    )

    private val server = MockWebServer()
    private var previousSelector: ProxySelector? = null

    init {
        resources.forEach { it.register(routes) }
    }

    /** Where the app's requests go: read from the running server. */
    val address: InetSocketAddress get() = InetSocketAddress(server.hostName, server.port)

    fun start(): StubServer {
        val authority = HeldCertificate.Builder().certificateAuthority(0).commonName("stub server authority").build()
        val certificate = HeldCertificate.Builder().signedBy(authority).commonName("stub server").apply {
            // each host of a route, and its siblings (chat-api.services.app.example beside rooms-api...)
            routes.hosts.forEach { addSubjectAlternativeName(it); addSubjectAlternativeName("*." + it.substringAfter('.')) }
        }.build()
        server.useHttps(TlsSockets(HandshakeCertificates.Builder().heldCertificate(certificate, authority.certificate).build()),
            tunnelProxy = true)
        server.protocols = listOf(Protocol.HTTP_1_1)
        server.protocolNegotiationEnabled = false
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = routes.dispatch(request)

            // every connection is a proxy tunnel: the CONNECT request, then TLS
            override fun peek() = MockResponse().apply { socketPolicy = SocketPolicy.UPGRADE_TO_SSL_AT_END }
        }
        server.start()
        trust(authority)
        return this
    }

    /** Points the app's backend URLs at this server (see the class comment). */
    fun install(): StubServer {
        val proxy = Proxy(Proxy.Type.HTTP, address)
        previousSelector = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                val host = uri.host.orEmpty()
                val backend = uri.scheme == "https" && (host == "example" || host.endsWith(".example"))
                return if (backend) listOf(proxy) else previousSelector?.select(uri) ?: listOf(Proxy.NO_PROXY)
            }

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
        return this
    }

    override fun close() {
        if (previousSelector != null) ProxySelector.setDefault(previousSelector)
        server.shutdown()
    }

    private fun trust(authority: HeldCertificate) {
        val password = "stub-server"
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stub-server-authority", authority.certificate)
        }
        val file = File.createTempFile("stub-server-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { keyStore.store(it, password.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", password)
        // HttpURLConnection (a file's download through URL.openConnection) takes the JVM's default socket
        // factory, made once per JVM: it trusts this server's authority.
        HttpsURLConnection.setDefaultSSLSocketFactory(Tls12Sockets(TlsSockets(HandshakeCertificates.Builder().addTrustedCertificate(authority.certificate).build())))
    }
}

/**
 * The server's TLS sockets, made from the JVM's security providers as they stand when a connection comes:
 * Robolectric puts Conscrypt first only while a test runs, after the server may have started.
 */
private class TlsSockets(private val certificates: HandshakeCertificates) : SSLSocketFactory() {
    private fun current(): SSLSocketFactory = SSLContext.getInstance("TLS")
        .apply { init(arrayOf(certificates.keyManager), arrayOf(certificates.trustManager), null) }.socketFactory

    override fun getDefaultCipherSuites(): Array<String> = current().defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = current().supportedCipherSuites
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket = current().createSocket(s, host, port, autoClose)
    override fun createSocket(host: String, port: Int): Socket = current().createSocket(host, port)
    override fun createSocket(host: String, port: Int, local: InetAddress, localPort: Int): Socket = current().createSocket(host, port, local, localPort)
    override fun createSocket(host: InetAddress, port: Int): Socket = current().createSocket(host, port)
    override fun createSocket(host: InetAddress, port: Int, local: InetAddress, localPort: Int): Socket = current().createSocket(host, port, local, localPort)
}

/**
 * Client sockets on TLS 1.2: under Conscrypt, TLS 1.3 hands the JDK's trust manager an authType
 * ("GENERIC") that it does not know.
 */
private class Tls12Sockets(private val sockets: SSLSocketFactory) : SSLSocketFactory() {
    private fun tls12(socket: Socket): Socket = socket.apply { (this as SSLSocket).enabledProtocols = arrayOf("TLSv1.2") }

    override fun getDefaultCipherSuites(): Array<String> = sockets.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = sockets.supportedCipherSuites
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket = tls12(sockets.createSocket(s, host, port, autoClose))
    override fun createSocket(host: String, port: Int): Socket = tls12(sockets.createSocket(host, port))
    override fun createSocket(host: String, port: Int, local: InetAddress, localPort: Int): Socket = tls12(sockets.createSocket(host, port, local, localPort))
    override fun createSocket(host: InetAddress, port: Int): Socket = tls12(sockets.createSocket(host, port))
    override fun createSocket(host: InetAddress, port: Int, local: InetAddress, localPort: Int): Socket = tls12(sockets.createSocket(host, port, local, localPort))
}
