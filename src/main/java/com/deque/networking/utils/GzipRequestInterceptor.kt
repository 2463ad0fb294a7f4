/*
 * Applies gzip only to HTTPS calls whose URL contains the axe result path: GETs ask for a gzip
 * response and decompress it in memory, and POSTs send a compressed body with a known length.
 * Every other request passes through unchanged.
 */
package com.deque.networking.utils

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.GzipSource
import okio.Okio

class GzipRequestInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val method = originalRequest.method()

    val url = originalRequest.url().toString()

    // Both conditions must hold; plain HTTP or other paths skip compression entirely.
    if (url.contains("/attest/result/axe") && originalRequest.isHttps) {
      when (method) {
        "GET" -> {
          return handleGetResult(chain)
        }
        "POST" -> {
          return handlePostResult(chain)
        }
        else -> {
          return chain.proceed(originalRequest)
        }
      }
    } else {
      return chain.proceed(originalRequest)
    }
  }

  private fun handleGetResult(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val gzipAcceptableRequest = request.newBuilder()
      .addHeader("Accept-Encoding", "gzip")
      .build()
    // With Accept-Encoding added by hand, OkHttp does not decompress transparently, so the body is
    // unzipped here instead.
    val response = chain.proceed(gzipAcceptableRequest)
    return if (isGzipped(response)) {
      unzip(response)
    } else response
  }

  private fun handlePostResult(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val requestBuilder = originalRequest.newBuilder()
      .header("Content-Encoding", "gzip")
      .post(GzipRequestBody(originalRequest.body()!!).withContentSize())
    val request = requestBuilder.build()
    return chain.proceed(request)
  }

  private fun unzip(response: Response): Response {
    if (response.body() == null) {
      return response
    }
    //We are replacing the original response body with the decompressed version
    val body = response.body()!!
    val source = body.source()
    val decompressedSource = GzipSource(source)
    val newSource = Okio.buffer(decompressedSource)
    // Reads the entire decompressed stream into memory as UTF-8 text.
    val readFullyUtf8 = newSource.readUtf8()
    val responseBody = ResponseBody.create(body.contentType(), readFullyUtf8)
    return response.newBuilder()
      .headers(response.headers().newBuilder()
        .removeAll("Content-Encoding")
        .removeAll("Content-Length")
        .build())
      .body(responseBody)
      .message(response.message())
      .build()
  }

  private fun isGzipped(response: Response): Boolean {
    // Only the exact value gzip matches; any other value or a missing header leaves the response
    // as is.
    return response.header("Content-Encoding") != null && response.header("Content-Encoding") == "gzip"
  }
}
