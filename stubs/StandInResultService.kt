/*
 * Stand-in for the result service that AxeDevToolsApiKeyInterface and AxeDevToolsAccessTokenInterface
 * call; the real service cannot be had here. An HTTPS server on 127.0.0.1 with the certificate in
 * stubs/localhost.p12, the users in stubs/users.json and the results in memory. Built with the tests,
 * never into the library's jar.
 */
package com.deque.stubs

import com.deque.networking.models.devtools.serializable.AxeDevToolsResultKey
import com.deque.networking.models.devtools.serializable.AxeDevToolsResultSummary
import com.deque.networking.models.devtools.serializable.AxeResult
import com.deque.networking.models.devtools.serializable.UserInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Serves an in-memory store of axe results over HTTPS on 127.0.0.1. On construction it loads its
 * key from stubs/localhost.p12 and its users from stubs/users.json, then starts listening at once.
 * A request is first matched to a user by the X-Api-Key header or by a Bearer token, and gets 401
 * if none matches. The method and path then pick a route. Result keys come from three path
 * segments, and a stored result is found only when the key's userId is the caller's. Results last
 * only as long as the process, and stop shuts the server down.
 */
private val PASSWORD = "stand-in".toCharArray()

/**
 * A user of the stand-in, known by an API key or an access token.
 */
class StandInUser(val apiKey: String, val accessToken: String, val userInfo: UserInfo)

class StandInResultService(port: Int) {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val users = moshi.adapter<List<StandInUser>>(Types.newParameterizedType(List::class.java, StandInUser::class.java))
        .fromJson(File("stubs/users.json").readText())!!
    private val results = ConcurrentHashMap<AxeDevToolsResultKey, AxeResult>()

    private val server: HttpsServer = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        val keyStore = KeyStore.getInstance("PKCS12")
        File("stubs/localhost.p12").inputStream().use { keyStore.load(it, PASSWORD) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, PASSWORD) }.keyManagers
        httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) })
        createContext("/") { exchange -> exchange.use { handle(it) } }
        start()
    }

    val baseUrl: String get() = "https://127.0.0.1:${server.address.port}"

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val headers = exchange.requestHeaders
        val caller = users.firstOrNull {
            headers.getFirst("X-Api-Key") == it.apiKey || headers.getFirst("authorization") == "Bearer ${it.accessToken}"
        }?.userInfo ?: return send(exchange, 401, null)

        val route = "${exchange.requestMethod} ${exchange.requestURI.path}"
        fun key(pattern: String): AxeDevToolsResultKey? =
            Regex(pattern.replace("{key}", "([^/]+)/([^/]+)/([^/]+)")).matchEntire(route)
                ?.destructured?.let { (userId, packageName, resultId) -> AxeDevToolsResultKey(userId, packageName, resultId) }
        fun stored(key: AxeDevToolsResultKey) = results[key]?.takeIf { key.userId == caller.userId }

        val fetched = key("GET /attest/result/axe/{key}")
        val deleted = key("DELETE /attest/result/{key}")
        val tagged = key("POST /attest/result/tag/{key}")
        val renamed = key("PUT /attest/results/summaries/{key}/name")
        when {
            route == "POST /attest/result/axe" -> {
                val result = moshi.adapter(AxeResult::class.java).fromJson(String(requestBody(exchange)))!!
                val packageName = result.axeContext.axeMetaData?.appIdentifier ?: return send(exchange, 400, null)
                val newKey = AxeDevToolsResultKey(caller.userId, packageName, UUID.randomUUID().toString())
                results[newKey] = result
                send(exchange, 200, newKey)
            }
            fetched != null -> {
                val result = stored(fetched) ?: return send(exchange, 404, null)
                send(exchange, 200, result, gzip = headers.getFirst("Accept-Encoding")?.contains("gzip") == true)
            }
            deleted != null -> {
                stored(deleted) ?: return send(exchange, 404, null)
                results.remove(deleted)
                send(exchange, 204, null)
            }
            tagged != null -> {
                val result = stored(tagged) ?: return send(exchange, 404, null)
                result.tags = moshi.adapter<Set<String>>(Types.newParameterizedType(Set::class.java, String::class.java))
                    .fromJson(String(requestBody(exchange)))!!
                send(exchange, 200, tagged)
            }
            renamed != null -> {
                val result = stored(renamed) ?: return send(exchange, 404, null)
                result.scanName = String(requestBody(exchange))
                send(exchange, 200, summaryOf(result))
            }
            route == "GET /attest/results/summaries" -> {
                val user = Regex("(?:^|&)user=([^&]*)").find(exchange.requestURI.query.orEmpty())?.groupValues?.get(1)
                send(exchange, 200, results.filterKeys { it.userId == user }.values.map { summaryOf(it) })
            }
            route == "GET /attest/user" -> send(exchange, 200, caller)
            else -> send(exchange, 404, null)
        }
    }

    private fun requestBody(exchange: HttpExchange): ByteArray {
        val gzipped = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
        return (if (gzipped) GZIPInputStream(exchange.requestBody) else exchange.requestBody).readBytes()
    }

    /**
     * Counts each rule's results by status.
     */
    private fun summaryOf(result: AxeResult) = AxeDevToolsResultSummary(
        result.axeRuleResults.groupBy { it.ruleId.orEmpty() }
            .mapValues { (_, ruleResults) -> ruleResults.groupingBy { it.status.orEmpty() }.eachCount() },
        result.tags,
        result.axeContext.axeDevice,
        result.axeContext.axeMetaData,
        result.scanName
    )

    /**
     * Answers with the body as JSON, or with no body when it is null. Every answer closes its
     * connection.
     */
    private fun send(exchange: HttpExchange, code: Int, body: Any?, gzip: Boolean = false) {
        exchange.responseHeaders["Connection"] = "close"
        if (body == null) return exchange.sendResponseHeaders(code, -1)
        var bytes = moshi.adapter(Any::class.java).toJson(body).toByteArray()
        if (gzip) {
            bytes = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(bytes) } }.toByteArray()
            exchange.responseHeaders["Content-Encoding"] = "gzip"
        }
        exchange.responseHeaders["Content-Type"] = "application/json"
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

fun main(args: Array<String>) {
    val service = StandInResultService(args.firstOrNull()?.toInt() ?: 8443)
    println(service.baseUrl)
}
