package com.deque.networking.models.devtools.serializable

/**
 * Object summary containing all violations for a root view.
 *
 * @param summary         The summary of accessibility violations.
 * @param tags            The WCAG tags accompanying the violations.
 * @param scanName        The optional name of the scan.
 */
open class AxeDevToolsResultSummary constructor(
        val summary: Map<String, Map<String, Int>>,
        val tags: Set<String>,
        val axeDevice: AxeDevice?,
        val axeMetaData: AxeMetaData?,
        var scanName: String?
) {
    /**
     * Copy constructor reuses the same summary map and tag set references rather than duplicating
     * them, so the copy shares those collections with the original.
     */
    constructor(copy: AxeDevToolsResultSummary) : this(copy.summary, copy.tags, copy.axeDevice
        , copy.axeMetaData, copy.scanName)
}
