/*
 * Names three hint kinds that HintMark attaches to letters.
 */
package com.bralelin.voxmindchaos

enum class HintType {
    FIRST,
    LAST,
    MIDDLE
}
