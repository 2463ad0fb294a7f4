package com.deque.axe.android.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Moshi set up with the caller's extra adapters first, then [AxeViewAdapter], then reflection over
 * Kotlin classes for everything else.
 */
class AxeMoshiConfig(extraAdapters: Set<Any>) {
    val moshi: Moshi = Moshi.Builder()
        .apply { extraAdapters.forEach { add(it) } }
        .add(AxeViewAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()
}
