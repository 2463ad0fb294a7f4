/*
 * Retrofit asks this factory about each service method's return type; it claims only
 * Call<Result<T>>.
 */
package com.deque.networking.models

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

// Adapts calls declared as Call<Result<T>> into ResultCall instances.
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next adapter for other return types.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val upperBound = getParameterUpperBound(0, returnType)
        return if (upperBound !is ParameterizedType || upperBound.rawType != Result::class.java) null
        else object : CallAdapter<Any, Call<Result<Any>>> {
            /**
             * For Call<Result<User>>, the outer bound is Result<User> and this returns User, so
             * the converters parse the body as User.
             */
            override fun responseType(): Type = getParameterUpperBound(0, upperBound)
            override fun adapt(call: Call<Any>): Call<Result<Any>> =  ResultCall(call)
        }
    }
}
