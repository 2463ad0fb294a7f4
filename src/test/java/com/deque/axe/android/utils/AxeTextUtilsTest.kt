/*
 * Checks four AxeTextUtils helpers on short fixed strings.
 */
package com.deque.axe.android.utils

import com.deque.axe.android.utils.AxeTextUtils.clean
import com.deque.axe.android.utils.AxeTextUtils.containsTextElement
import com.deque.axe.android.utils.AxeTextUtils.hasSpecialCharacters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AxeTextUtilsTest {

    @Test
    fun isNullOrEmptyTakesBlankTextAsEmpty() {
        assertTrue(AxeTextUtils.isNullOrEmpty(null))
        // Whitespace alone counts as empty, but a letter inside spaces does not.
        assertTrue(AxeTextUtils.isNullOrEmpty(" \t\n "))
        assertFalse(AxeTextUtils.isNullOrEmpty("  a  "))
    }

    @Test
    fun containsTextElementMatchesWholeWordsOnly() {
        assertTrue("Sign in".containsTextElement("sign", ignoreCase = true))
        // "Signing" holds "Sign" only as part of a word, so it does not match.
        assertFalse("Signing".containsTextElement("Sign"))
    }

    @Test
    fun hasSpecialCharactersFindsTheListedOnes() {
        assertTrue("price \$5".hasSpecialCharacters())
        assertTrue("a\\b".hasSpecialCharacters())
        // Comma, colon and full stop are not counted as special, while $ and backslash are.
        assertFalse("Plain text, with: punctuation.".hasSpecialCharacters())
    }

    @Test
    fun cleanDropsTheQualifiedPrefix() {
        // clean keeps the part after the last dot; a name without one stays as it is.
        assertEquals("TextView", "android.widget.TextView".clean().toString())
        assertEquals("Button", "Button".clean().toString())
    }
}
