/*
 * Holds one mission's settings and word list, with timeLimit kept as text.
 */
package com.bralelin.voxmindchaos

data class Mission(
    val theme: String,
    val sector: String,
    val missionNumber: Int,
    val wordsRequired: Int,
    val chaosEvents: Int,
    val timeLimit: String,
    val words: List<String>
)
