/*
 * Lists three swipe outcomes: none, valid or invalid.
 */
package com.bralelin.voxmindchaos

enum class SwipeResult {
    NONE,
    VALID,
    INVALID
}
