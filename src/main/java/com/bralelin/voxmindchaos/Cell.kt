/*
 * Holds a grid position as a row and column pair, compared by value.
 */
package com.bralelin.voxmindchaos

data class Cell(
    val row: Int,
    val col: Int
)
