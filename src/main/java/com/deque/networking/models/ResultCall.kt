/*
 * enqueue forwards to the wrapped call and answers the callback only through onResponse, never
 * onFailure. A 2xx body becomes Result.success, a non-2xx response becomes Result.failure holding
 * an HttpException, and a transport error becomes Result.failure holding that throwable. Execution
 * state, cancellation, cloning, the request and the timeout are all delegated to the wrapped call.
 */
package com.deque.networking.models

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

// Wraps a Retrofit call so that responses and failures are delivered as a successful Response holding a Result.
class ResultCall<T>(private val delegate: Call<T>) : Call<Result<T>> {

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) callback.onResponse(
                    this@ResultCall,
                    Response.success(response.code(), Result.success(response.body() as T))
                )
                else callback.onResponse(
                    this@ResultCall,
                    Response.success(Result.failure(HttpException(response)))
                )
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
            }
        })
    }

    override fun isExecuted() = delegate.isExecuted

    override fun execute(): Response<Result<T>> =
        Response.success(Result.success(delegate.execute().body() as T))

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
