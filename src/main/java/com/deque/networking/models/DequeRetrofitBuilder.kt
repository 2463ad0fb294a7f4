/*
 * Assembles a Retrofit setup with scalar and Moshi converters and the Result call adapter, then
 * produces service implementations from it. The builder is mutable and chained: url and
 * okHttpBuilder change the shared Retrofit.Builder and return the same object. They must run
 * before client, which builds a fresh Retrofit on every call.
 */
package com.deque.networking.models

import com.deque.axe.android.moshi.MoshiConfig
import com.deque.networking.utils.GzipRequestInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

const val DEFAULT_CONTENT_TYPE = "Content-Type: application/json"

open class DequeRetrofitBuilder(url: String, private val interceptor: Interceptor? = null) {

    private val retrofitBuilder: Retrofit.Builder = Retrofit
        .Builder()
        .baseUrl(url)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(MoshiConfig.axeMoshiConfig.moshi))
        .addCallAdapterFactory(ResultCallAdapterFactory())

    open fun url(url: String): DequeRetrofitBuilder {
        retrofitBuilder.baseUrl(url)
        return this
    }

    fun <T> client(clazz: Class<T>): T {
        return retrofitBuilder.build().create(clazz)
    }

    fun okHttpBuilder(): DequeRetrofitBuilder {
        val builder = OkHttpClient
            .Builder()
            .addInterceptor(GzipRequestInterceptor())
        interceptor?.let { builder.addInterceptor(it) }
        retrofitBuilder.client(builder.build())
        return this
    }
}
