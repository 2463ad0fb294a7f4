package com.deque.networking.utils

import java.util.UUID

/**
 * With no user id, toString differs per instance, so each new DistinctId is a different id.
 */
class DistinctId(val userId: String?, val email: String?) {
  // Computed once: random when there is no user id, otherwise derived from "userId/email"
  private val uuid: UUID =
    if (userId.isNullOrEmpty()) {
      UUID.randomUUID()
    } else {
      // Name-based (MD5, version 3) UUID: the same userId and email always give the same id; a
      // null email becomes the text "null".
      UUID.nameUUIDFromBytes("$userId/$email".toByteArray())
    }

  override fun toString(): String {
    return uuid.toString()
  }
}
