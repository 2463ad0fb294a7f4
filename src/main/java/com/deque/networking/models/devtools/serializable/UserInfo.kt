/*
 * User identity and group fields as a data class; firstTimeUser defaults to true and alone stays
 * mutable.
 */
package com.deque.networking.models.devtools.serializable

data class UserInfo(
  @JvmField val userId: String,
  @JvmField val groupId: String,
  @JvmField val email: String,
  @JvmField val displayName: String,
  @JvmField val firstName: String,
  @JvmField val lastName: String,
  @JvmField val groupPath: String,
  @JvmField var firstTimeUser: Boolean = true
)
