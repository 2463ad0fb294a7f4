/*
 * Copies the one visibility flag of an IssueFilterConf into a data class whose flag can be
 * reassigned.
 */
package com.deque.axe.android.moshi

import com.deque.networking.models.devtools.serializable.IssueFilterConf

data class IssueFilterConfJSON(var onlyShowResultsVisibleToUser: Boolean) {

    constructor(issueFilterConf: IssueFilterConf) : this(
        issueFilterConf.onlyShowResultsVisibleToUser
    )

}
