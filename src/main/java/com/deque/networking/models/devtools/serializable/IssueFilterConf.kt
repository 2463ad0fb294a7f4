package com.deque.networking.models.devtools.serializable

import kotlin.jvm.JvmField

/**
 * Only flag carried here; it decides which views' results are shown.
 */
class IssueFilterConf (
    /**
     * When true - only show results for views
     * that are visible to the user. When false - show
     * results for all views.
     */
    @JvmField
    val onlyShowResultsVisibleToUser: Boolean
)
