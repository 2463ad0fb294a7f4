package com.deque.networking.models.devtools.serializable

/**
 * The summary that renaming a scan answers.
 */
typealias AxeDevToolsResultSummaryResponse = AxeDevToolsResultSummary
