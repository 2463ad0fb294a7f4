package com.deque.axe.android.moshi

import com.deque.axe.android.AxeView
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Class used to convert an instance of [AxeView] to/from Json.
 *
 * `AxeViewJSON` is used as an intermediary object for reading/writing objects of this type.
 */
class AxeViewAdapter {
    /**
     * Moshi calls this when decoding an AxeView; it first parses the JSON into AxeViewJSON, then
     * converts it.
     */
    @FromJson
    fun fromJson(axeViewJson: AxeViewJSON): AxeView {
        return axeViewJson.toLocalModel()
    }

    /**
     * Moshi serializes the returned AxeViewJSON in place of the AxeView itself.
     */
    @ToJson
    fun toJson(axeView: AxeView): AxeViewJSON {
        return AxeViewJSON(axeView)
    }
}
