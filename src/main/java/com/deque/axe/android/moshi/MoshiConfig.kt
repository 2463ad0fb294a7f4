package com.deque.axe.android.moshi

import com.deque.axe.android.utils.SuppressFBWarnings

/**
 * Configuration object for axe moshi related logic.
 */
object MoshiConfig {
    /**
     * Adapters are only ever added, never removed, and they are shared by every caller of this
     * object.
     */
    private val extraAdapters = mutableSetOf<Any>()

    /**
     * Returns configured [AxeMoshiConfig].
     */
    val axeMoshiConfig: AxeMoshiConfig
        get() = AxeMoshiConfig(extraAdapters)

    /**
     * Action to pretty print an object as a JSON string.
     *
     * @param uglyPrint The object to serialize and pretty print
     * @param clazz The class of the object that's being pretty printed.
     *
     * @return Returns a JSON string that prints itself nicely.
     */
    fun <T> prettyPrint(uglyPrint: T, clazz: Class<T>): String {
        // A fresh AxeMoshiConfig is built on each call, so adapters added before the call are
        // included. Output is indented by two spaces.
        return AxeMoshiConfig(extraAdapters).moshi.adapter(clazz).indent("  ").toJson(uglyPrint)
    }

    /**
     * Action to add a list of adapters to the Axe serialization config.
     *
     * @param adapterSet A set of adapter objects to bind into the moshi lifecycle.
     */
    @SuppressFBWarnings
    fun addAdapters(adapterSet: Set<Any>) {
        // Duplicate adapters are dropped because this is a set; later configs pick up the
        // additions.
        extraAdapters.addAll(adapterSet)
    }
}
