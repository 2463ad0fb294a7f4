/*
 * Runs each call of both service interfaces against a fresh StandInResultService, through a
 * DequeRetrofitBuilder whose interceptor records every response in answers. start() and stop()
 * give each test its own server and empty store, so uploads never carry over between tests.
 * Results are compared through their pretty-printed JSON from MoshiConfig. Failures are checked as
 * the HttpException or IOException inside the returned Result.
 */
package com.deque.networking.models

import com.deque.axe.android.moshi.MoshiConfig
import com.deque.networking.AxeLogger
import com.deque.networking.models.auth.AuthSource
import com.deque.networking.models.devtools.AxeDevToolsAccessTokenInterface
import com.deque.networking.models.devtools.AxeDevToolsApiKeyInterface
import com.deque.networking.models.devtools.serializable.AxeContext
import com.deque.networking.models.devtools.serializable.AxeDevToolsResultKey
import com.deque.networking.models.devtools.serializable.AxeMetaData
import com.deque.networking.models.devtools.serializable.AxeResult
import com.deque.networking.models.devtools.serializable.AxeRuleResult
import com.deque.networking.printed
import com.deque.stubs.StandInResultService
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException

private const val API_KEY = "stand-in-api-key"

class ResultServiceTest {
    private lateinit var standIn: StandInResultService
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private val answers = mutableListOf<Response>()

    @Before
    fun start() {
        // Port 0 lets the system pick a free port; baseUrl reads the one actually bound.
        standIn = StandInResultService(0)
    }

    @After
    fun stop() = standIn.stop()

    /**
     * A builder whose interceptor adds the header, when one is named, and keeps each answer as it
     * comes over the wire. It waits a little first, as a call over a real network does: an answer
     * that comes before the calling coroutine has suspended reaches it wrapped twice (README).
     */
    private fun builder(header: String? = null, token: String = "", url: String = standIn.baseUrl) =
        DequeRetrofitBuilder(url, Interceptor { chain ->
            Thread.sleep(10)
            val request = chain.request()
            chain.proceed(if (header == null) request else request.newBuilder().header(header, token).build())
                .also { answers += it }
        }).okHttpBuilder()

    /**
     * A getter, so each use builds a new client; all of them record into the same answers.
     */
    private val service get() = builder().client(AxeDevToolsApiKeyInterface::class.java)

    private fun result(ruleStatus: String = "FAIL") = AxeResult(
        axeContext = AxeContext(axeMetaData = AxeMetaData("com.example.app", "Home", 1_734_500_000_123, "4.0.0")),
        axeRuleResults = mutableListOf(AxeRuleResult("ColorContrast", "Text contrast", "view-1", ruleStatus, 3, null, true))
    )

    private fun json(result: AxeResult) = MoshiConfig.prettyPrint(result, AxeResult::class.java)

    private suspend fun AxeDevToolsApiKeyInterface.fetch(key: AxeDevToolsResultKey) =
        getAxeDevToolsResultAxe(API_KEY, key.userId, key.packageName, key.resultId)

    @Test
    fun uploadThenFetchGivesBackTheSameResultGzippedBothWays() = runBlocking {
        val key = service.uploadResult(API_KEY, result()).getOrThrow()
        val fetched = service.fetch(key).getOrThrow()

        assertEquals("user-1" to "com.example.app", key.userId to key.packageName)
        assertEquals(json(result()), json(fetched))
        // One pair per answer, request encoding then response encoding: the upload sent a gzipped
        // body and got plain JSON, and the fetch sent none and got gzip.
        assertEquals(
            listOf("gzip" to null, null to "gzip"),
            answers.map { it.request().header("Content-Encoding") to it.header("Content-Encoding") }
        )
    }

    @Test
    fun uploadWithoutKeyTakesTheCredentialFromTheBuildersInterceptor() = runBlocking {
        val keyless = builder(AuthSource.API_KEY_HEADER, API_KEY).client(AxeDevToolsApiKeyInterface::class.java)

        // No key argument here; the fetch through the key-passing service shows the result was
        // stored under the same user.
        val key = keyless.uploadResult(result()).getOrThrow()

        assertEquals(json(result()), json(service.fetch(key).getOrThrow()))
    }

    @Test
    fun tagSetsTheResultsTags() = runBlocking {
        val key = service.uploadResult(API_KEY, result()).getOrThrow()

        val tagged = service.postAxeDevToolsResultTag(API_KEY, key.userId, key.packageName, key.resultId, setOf("release", "smoke"))

        assertEquals(Result.success(key), tagged)
        assertEquals(setOf("release", "smoke"), service.fetch(key).getOrThrow().tags)
    }

    @Test
    fun renameAnswersTheScansSummary() = runBlocking {
        val key = service.uploadResult(API_KEY, result()).getOrThrow()

        val summary = service.setScanName(API_KEY, key.userId, key.packageName, key.resultId, "Home screen").getOrThrow()

        assertEquals("Home screen", summary.scanName)
        // One ColorContrast result with status FAIL gives {ColorContrast: {FAIL: 1}}.
        assertEquals(mapOf("ColorContrast" to mapOf("FAIL" to 1)), summary.summary)
        assertEquals("Home screen", service.fetch(key).getOrThrow().scanName)
    }

    @Test
    fun summariesCountEachRuleByStatusForEveryResultOfTheUser() = runBlocking {
        service.uploadResult(API_KEY, result("FAIL")).getOrThrow()
        service.uploadResult(API_KEY, result("PASS")).getOrThrow()

        val summaries = service.getSummariesByUser(API_KEY, "user-1").getOrThrow()

        // Compared as a set, so the order of the two summaries does not matter.
        assertEquals(
            setOf(mapOf("ColorContrast" to mapOf("FAIL" to 1)), mapOf("ColorContrast" to mapOf("PASS" to 1))),
            summaries.map { it.summary }.toSet()
        )
        // Both uploads share the screen title, so whichever comes first has it.
        assertEquals("Home", summaries[0].axeMetaData!!.screenTitle)
    }

    @Test
    fun userInfoTellsWhoTheKeyBelongsTo() = runBlocking {
        val user = service.getUserInfo(API_KEY).getOrThrow()

        assertEquals("user-1" to "ada@example.com", user.userId to user.email)
    }

    /**
     * The timeout fails the test instead of letting a hung call block the run.
     */
    @Test(timeout = 10_000)
    fun deletedResultCanNoLongerBeFetched() = runBlocking {
        val key = service.uploadResult(API_KEY, result()).getOrThrow()

        val deleted = service.deleteResult(API_KEY, key.userId, key.packageName, key.resultId)

        assertTrue(deleted.isSuccess)
        // After deletion the fetch fails with a 404 HttpException inside the Result instead of
        // throwing.
        assertEquals(404, (service.fetch(key).exceptionOrNull() as HttpException).code())
    }

    @Test
    fun accessTokenInterfaceUploadsAndFetches() = runBlocking {
        val tokenService = builder().client(AxeDevToolsAccessTokenInterface::class.java)
        val bearer = "Bearer stand-in-access-token"

        val key = tokenService.uploadResult(bearer, result()).getOrThrow()
        val fetched = tokenService.getAxeDevToolsResultAxe(bearer, key.userId, key.packageName, key.resultId)

        assertEquals(json(result()), json(fetched.getOrThrow()))
    }

    @Test
    fun urlRePointsTheBuilder() = runBlocking {
        // Nothing answers on port 1, so this call succeeds only if url() replaced the first
        // address.
        val rePointed = builder(url = "https://127.0.0.1:1").url(standIn.baseUrl).client(AxeDevToolsApiKeyInterface::class.java)

        assertEquals("user-1", rePointed.getUserInfo(API_KEY).getOrThrow().userId)
    }

    @Test
    fun unknownKeyFailsWithHttp401AndIsLoggedAsNotAuthenticated() = runBlocking {
        val error = service.getUserInfo("unknown-key").exceptionOrNull() as HttpException

        assertEquals(401, error.code())
        assertTrue(printed { AxeLogger.logNetworkError(error) }.endsWith("User is not authenticated! Please use valid api key or credentials before connecting."))
    }

    @Test
    fun noServerListeningFailsWithTheTransportError() = runBlocking {
        // With the server stopped nothing listens on the port, so the connection itself fails.
        standIn.stop()

        val failure = service.getUserInfo(API_KEY).exceptionOrNull()

        assertTrue(failure is IOException)
        // A transport failure gets the general network-error prefix.
        assertTrue(printed { AxeLogger.logNetworkError(failure!!) }.startsWith("Axe DevTools Android: Network Error:"))
    }
}
