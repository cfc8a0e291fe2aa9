/*
 * Keeps the letter grid, each word's cells and a Compose state set of found cells. lockWord adds a
 * word's cells, which triggers recomposition, and an unknown word adds nothing.
 */
package com.bralelin.voxmindchaos

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PuzzleGrid(
    val letters: Array<CharArray>,
    private val wordCells: Map<String, List<Cell>>
) {
    var foundCells by mutableStateOf(setOf<Cell>())
        private set

    fun lockWord(word: String) {
        foundCells = foundCells + (wordCells[word] ?: emptyList())
    }
}
