/*
 * Checks that DistinctId's text is the same for the same user id and email, changes with the
 * email, and differs between two instances when the user id is null or empty.
 */
package com.deque.networking.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class DistinctIdTest {

    @Test
    fun sameUserGivesSameIdAndNoUserANewOne() {
        assertEquals(DistinctId("user-1", "a@example.com").toString(), DistinctId("user-1", "a@example.com").toString())
        assertNotEquals(DistinctId("user-1", "a@example.com").toString(), DistinctId("user-1", "b@example.com").toString())
        assertNotEquals(DistinctId(null, "a@example.com").toString(), DistinctId(null, "a@example.com").toString())
        assertNotEquals(DistinctId("", "a@example.com").toString(), DistinctId("", "a@example.com").toString())
    }
}
