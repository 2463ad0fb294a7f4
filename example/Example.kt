/*
 * Uses the library as a caller does: builds the API-key client with DequeRetrofitBuilder, whose
 * interceptor adds the credential, and runs each service call against the URL it is given (the
 * stand-in result service in stubs/), printing each Result.
 */
package com.deque.example

import com.deque.networking.models.DequeRetrofitBuilder
import com.deque.networking.models.auth.AuthSource
import com.deque.networking.models.devtools.AxeDevToolsApiKeyInterface
import com.deque.networking.models.devtools.serializable.AxeContext
import com.deque.networking.models.devtools.serializable.AxeDevice
import com.deque.networking.models.devtools.serializable.AxeMetaData
import com.deque.networking.models.devtools.serializable.AxeResult
import com.deque.networking.models.devtools.serializable.AxeRuleResult
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor

/**
 * Expects the service URL and the API key as the first two arguments; destructuring an Array reads
 * them by index, so fewer than two arguments throw, and any further ones are ignored.
 */
fun main(args: Array<String>) = runBlocking {
    val (url, apiKey) = args
    val authSource = object : AuthSource {
        override fun getToken() = apiKey
        override fun getAuthHeader() = AuthSource.API_KEY_HEADER
    }
    // header() sets the credential on each request, replacing any value of that name; the calls
    // below pass null for their key argument and depend on this header instead.
    val interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header(authSource.getAuthHeader(), authSource.getToken()).build())
    }
    val service = DequeRetrofitBuilder(url, interceptor).okHttpBuilder().client(AxeDevToolsApiKeyInterface::class.java)

    val result = AxeResult(
        axeContext = AxeContext(
            axeDevice = AxeDevice(2.625f, "Pixel 7", "Android", "14", 2400, 1080),
            axeMetaData = AxeMetaData("com.example.app", "Home", System.currentTimeMillis(), "4.0.0")
        ),
        axeRuleResults = mutableListOf(
            AxeRuleResult("ColorContrast", "Text contrast", "view-1", "FAIL", 3, null, true),
            AxeRuleResult("TouchSizeWcag", "Touch size", "view-2", "PASS", 2, null, true)
        )
    )

    val uploaded = service.uploadResult(result)
    println("upload: $uploaded")
    // getOrThrow ends the run on a failed upload, since every later call addresses the stored
    // result by this key's three parts.
    val key = uploaded.getOrThrow()
    println("fetch: ${service.getAxeDevToolsResultAxe(null, key.userId, key.packageName, key.resultId)}")
    println("tag: ${service.postAxeDevToolsResultTag(null, key.userId, key.packageName, key.resultId, setOf("release"))}")
    val renamed = service.setScanName(null, key.userId, key.packageName, key.resultId, "Home screen")
    // map changes only a success, so a failed call prints as its Failure unchanged.
    println("rename: ${renamed.map { "${it.scanName} ${it.summary}" }}")
    val summaries = service.getSummariesByUser(null, key.userId)
    println("summaries: ${summaries.map { list -> list.map { "${it.scanName} ${it.tags} ${it.summary}" } }}")
    println("user: ${service.getUserInfo(null)}")
    // Deletion runs last because every call before it needs the stored result.
    println("delete: ${service.deleteResult(null, key.userId, key.packageName, key.resultId)}")
}
