package com.deque.axe.android.utils

/**
 * Marks code whose static-analysis warnings are known and accepted.
 */
annotation class SuppressFBWarnings
