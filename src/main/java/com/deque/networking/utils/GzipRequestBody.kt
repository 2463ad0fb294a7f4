/*
 * Wraps a request body so its bytes are gzip-compressed as written; withContentSize compresses
 * once into memory to report an exact length.
 */
package com.deque.networking.utils

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.Okio

class GzipRequestBody(private val requestBody: RequestBody) : RequestBody() {

  override fun contentType(): MediaType? {
    return requestBody.contentType()
  }

  override fun contentLength(): Long {
    // The compressed size is unknown until compression runs, so -1 is reported.
    return -1
  }

  override fun writeTo(sink: BufferedSink) {
    val gzipSink = Okio.buffer(GzipSink(sink))
    requestBody.writeTo(gzipSink)
    // Closing flushes and writes the gzip trailer, without which the output is incomplete.
    gzipSink.close()
  }

  fun withContentSize(): RequestBody {
    val buffer = Buffer()
    writeTo(buffer)
    return object : RequestBody() {
      override fun contentType(): MediaType? {
        return requestBody.contentType()
      }

      override fun contentLength(): Long {
        return buffer.size()
      }

      override fun writeTo(sink: BufferedSink) {
        // snapshot copies the buffer without consuming it, so this body can be written more than
        // once.
        sink.write(buffer.snapshot())
      }
    }
  }
}
