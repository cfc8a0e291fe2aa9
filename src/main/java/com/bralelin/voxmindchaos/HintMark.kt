/*
 * Pairs a set of letters with one HintType kind.
 */
package com.bralelin.voxmindchaos

data class HintMark(
    val letters: Set<Char>,
    val type: HintType
)
