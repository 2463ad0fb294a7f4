/*
 * Stateless string helpers for blank checks, space-bounded word matching, symbol detection and
 * stripping dotted name prefixes.
 */
package com.deque.axe.android.utils

internal object AxeTextUtils {
    // True when the string is null or consists only of chars up to and including space.
    fun isNullOrEmpty(string: String?): Boolean {
        if (string == null) {
            return true
        }
        var start = 0
        var end = string.length - 1
        var startFound = false

        // Walks forward past leading chars at or below space, then backward from the end; for "  a
        // " it stops with start=2, end=2, so the result is false.
        while (start <= end) {
            val index: Int = if (startFound) end else start
            val isWhitespace = string[index].code <= ' '.code

            if (startFound) {
                if (!isWhitespace) {
                    break
                }
                end--
            } else if (isWhitespace) {
                start++
            } else {
                startFound = true
            }
        }
        return string.subSequence(start, end + 1).toString().isEmpty()
    }

    fun String.containsTextElement(
        text: String,
        ignoreCase: Boolean = false,
    ): Boolean {
        if (this.isNotEmpty()) {
            // The single space on each side makes "at" match in "look at this" but not in "cat".
            if (padStartEndWithSpace().contains(text.padStartEndWithSpace(), ignoreCase)) {
                return true
            }
        }
        return false
    }

    fun String.padStartEndWithSpace(): String {
        // Both lengths use the original length, so exactly one space is added on each side.
        return padStart(length + 1).padEnd(length + 2)
    }

    /**
     * Checks if source contains any of
     *  the chars: [ $ & + = \ @ # | / < > ^ * ( ) % ! ]
     */
    fun String.hasSpecialCharacters(): Boolean {
        return Regex("""[${'$'}&+=\\@#|/<>^*()%!]""").containsMatchIn(this)
    }

    // Drops a leading qualified-name prefix (e.g. a package), keeping the simple name.
    fun CharSequence.clean(): CharSequence {
        // Group 2 is whatever follows the last dot of a leading identifier chain, so
        // "java.lang.String" yields "String".
        val s = Regex("(?:([a-zA-Z_\$][a-zA-Z\\d_\$]*(?:\\.[a-zA-Z_\$][a-zA-Z\\d_\$]*)*)\\.)?(.*)")
            .find(this)?.groupValues?.get(2)
        // An empty remainder, as for "pkg.", returns the input unchanged.
        if (s.isNullOrEmpty()) {
            return this
        }
        return s
    }

    fun charSequenceToString(charSequence: CharSequence?): String? {
        return charSequence?.toString()
    }
}
