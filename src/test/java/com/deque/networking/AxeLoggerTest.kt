/*
 * Checks the line AxeLogger.logNetworkError prints for HTTP errors and for other exceptions,
 * capturing standard output with printed.
 */
package com.deque.networking

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PrintStream
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/**
 * What the block prints to standard output.
 */
internal fun printed(block: () -> Unit): String {
    val out = ByteArrayOutputStream()
    val console = System.out
    // Autoflush is on, so everything printed is in the buffer when it is read.
    System.setOut(PrintStream(out, true))
    try {
        block()
    } finally {
        // Restored in finally, so a block that throws does not leave later output redirected.
        System.setOut(console)
    }
    // trim drops surrounding whitespace such as a trailing line break.
    return out.toString().trim()
}

class AxeLoggerTest {

    private fun httpError(code: Int) =
        HttpException(Response.error<Any>(code, ResponseBody.create(MediaType.get("text/plain"), "")))

    @Test
    fun logNetworkErrorTellsAuthenticationFromOtherErrors() {
        assertEquals(
            "Axe DevTools Android: HTTP 401 Response.error() User is not authenticated! " +
                "Please use valid api key or credentials before connecting.",
            printed { AxeLogger.logNetworkError(httpError(401)) }
        )
        assertEquals(
            "Axe DevTools Android: Network Error: HTTP 500 Response.error()",
            printed { AxeLogger.logNetworkError(httpError(500)) }
        )
        // The 401 in the message text does not make this an authentication error; the 401 case
        // above comes from an HttpException's code.
        assertEquals(
            "Axe DevTools Android: Network Error: 401 connection reset",
            printed { AxeLogger.logNetworkError(IOException("401 connection reset")) }
        )
    }
}
