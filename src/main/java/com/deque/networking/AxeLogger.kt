/*
 * Console logger for the library: each function in the companion object builds a fixed diagnostic
 * message, sometimes adding a throwable's message, a key or an id. Every message goes through one
 * private printer, so all output carries the same tag prefix. The functions keep no state and need
 * no instance. logNetworkError is the only one that branches, choosing between the authentication
 * message and the generic network message.
 */
package com.deque.networking

import com.deque.networking.models.devtools.serializable.AxeDevToolsResultKey
import kotlinx.coroutines.TimeoutCancellationException
import retrofit2.HttpException

// TODO [Doc] Add Documentation for all functions
class AxeLogger {
    companion object {
        /**
         * Prefix put in front of every line, so the library's output can be filtered in the
         * console.
         */
        private val tag: String = "Axe DevTools Android"

        private fun log(message: String?) {
            // Writes to standard output with println rather than an Android log, so a null message
            // prints as the text null.
            println("$tag: $message")
        }

        fun notAuthenticated(e: Throwable) {
            log("${e.message} User is not authenticated! Please use valid api key or credentials before connecting.")
        }

        fun notAuthenticatedAtScan() {
            log("Could not start the scan because the network client isn't authenticated yet. Please reconnect again.")
        }

        fun scanNotReturningBecauseResultIsNull() {
            log("Scan returning null because scan result is incomplete.")
        }

        fun activityContentNotFoundAtScanTime() {
            log("Could not scan because it could not find contentView of Activity.")
        }

        fun networkError(e: Throwable) {
            log("Network Error: ${e.message}")
        }

        fun clientNotInitialized() {
            log("Network Client is not initialized! Try connecting again.")
        }

        fun desktopDown() {
            log("Could not connect to the Desktop app, please restart it and wait until it's running.")
        }

        fun instrumentationRegistryIsNull() {
            log("Could not scan, please provide Instrumentation Registry.")
        }

        fun nodeInfoIsNull() {
            log("Could not scan, please make sure that entire view is populated on the screen before scanning.")
        }

        fun serverDown() {
            log("Could not connect to the Dashboard, please run the app again.")
        }

        fun logNetworkError(e: Throwable) {
            when {
                // Only an HttpException whose message contains 401 counts as an authentication
                // failure. For example, an HttpException for status 401 goes to notAuthenticated,
                // while a 500 response or an IOException goes to networkError. This is a substring
                // match on the message text, not a check of the status code.
                e is HttpException && e.message?.contains("401") == true -> notAuthenticated(e)
                else -> networkError(e)
            }
        }

        fun errorWhileDoingPixelCopy(e: Throwable) {
            // The message announces the canvas fallback, but that fallback is not performed here.
            log("Error while taking screenshot on the view, trying canvas instead, ${e.message}")
        }

        fun errorWhileScreenshot(e: Throwable) {
            log("Error while using canvas to take screenshot on the view, ${e.message}")
        }

        fun errorWhileCreatingScreenshot(e: Throwable) {
            log("Error while capturing and creating screenshot: ${e.message}")
        }

        fun errorWhileSaving(e: Throwable) {
            log("Error while saving file: ${e.message}")
        }

        fun errorWhileRunningMLkitTextDetection(e: Throwable) {
            log("Error while running mlKit Text Detection: ${e.message}")
        }

        fun axeResultSavedAt(location: String?) {
            log("AxeResult saved at: $location")
        }

        fun noClassDefFoundError(msg: String, e: Throwable) {
            // Logs the caller-supplied location after the throwable's localized message instead of
            // a fixed sentence.
            log("${e.localizedMessage} at $msg")
        }

        fun composeNotSupportedAtLessThanAPI26() {
            log("Not able to scan because the library does not support API less than 26.")
        }

        fun resourceNameNotFound(resId: String) {
            log("Resource Name not found this view with id: $resId")
        }

        // TODO [doc] comment why not just check if its null instead?
        fun resultKeyIsNotValid(resultKey: AxeDevToolsResultKey) {
            log("AxeDevToolsResultKey is returning invalid path: $resultKey")
        }

        fun errorWhileRunningComposeAxeRule(ruleId: String, e: Throwable) {
            log("$ruleId incomplete, error reason: ${e.localizedMessage}")
        }

        fun deleteResultFailure(resultKey: AxeDevToolsResultKey, e: Throwable) {
            // Reads resultId from the key, so the key itself must be non-null.
            log("Could not delete result with id ${resultKey.resultId}: ${e.localizedMessage}")
        }

        fun fromPathRequiresThreeElements(pathElements: Array<String>) {
            log("AxeDevToolsResultKey's fromPath method requires 3 elements in the pathElements array: $pathElements")
        }

        fun errorWhileBuildingView(e: Exception) {
            log("Error while creating Axe View: ${e.localizedMessage}")
        }


        fun dialogInflationTimeout(e: TimeoutCancellationException) {
            log("AxeDevTools timed out while attempting to scan your dialog.")
            // Besides the tagged line, prints the timeout's full stack trace to standard error.
            e.printStackTrace()
        }
    }
}
