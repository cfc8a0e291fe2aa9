/*
 * Builds a word-search puzzle for the one mission defined here and shows it as a Compose screen.
 * Words go on random straight lines of a grid two cells wider than the longest word, and the
 * leftover cells get random letters. The screen keeps the grid across recompositions and holds the
 * live drag path, the found words and the last swipe's outcome. Each finished swipe is checked
 * against the mission words, and a match locks that word and shows it in place of its hints.
 */
package com.bralelin.voxmindchaos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Positional arguments give theme, sector, mission number, words required (3), chaos events (2)
 * and time limit, as the header prints them; the longest word has five letters, so the grid is 7 ×
 * 7.
 */
val mission = Mission("Signal Storm", "Sector 7", 1, 3, 2, "3:00", listOf("VOX", "MIND", "CHAOS", "PULSE"))

// Every straight line in a size × size grid.
fun straightLines(size: Int) = List(size * size) { Cell(it / size, it % size) }.let { cells ->
    cells.flatMap { start -> cells.filter { isStraightLine(start, it) }.map { makeLine(start, it) } }
}

// Lays each word on a random line of free or matching cells, then fills the rest at random.
fun buildPuzzleGrid(words: List<String>): PuzzleGrid {
    val size = words.maxOf { it.length } + 2
    val letters = Array(size) { CharArray(size) }
    // Words are placed in list order, so a later word only fits lines whose cells are still unset
    // (the CharArray default) or already hold its letter at that index; if no line fits, random()
    // throws.
    val wordCells = words.associateWith { word ->
        straightLines(size).filter { line -> line.size == word.length && line.withIndex().all { (i, cell) -> letters[cell.row][cell.col] in listOf('\u0000', word[i]) } }
            .random().onEachIndexed { i, cell -> letters[cell.row][cell.col] = word[i] }
    }
    // Only cells that no word claimed are filled, so placed words stay intact.
    for (row in letters) for (i in row.indices) if (row[i] == '\u0000') row[i] = ('A'..'Z').random()
    return PuzzleGrid(letters, wordCells)
}

@Composable
fun VoxMindChaosScreen() {
    val grid = remember { buildPuzzleGrid(mission.words) }
    var path by remember { mutableStateOf(listOf<Cell>()) }
    var found by remember { mutableStateOf(setOf<String>()) }
    var result by remember { mutableStateOf(SwipeResult.NONE) }

    Column(Modifier.padding(8.dp)) {
        with(mission) {
            Text("$theme · $sector · Mission $missionNumber")
            Text("Words required: $wordsRequired · Chaos events: $chaosEvents · Time limit: $timeLimit")
        }
        // The pixel cell size given to the drag handler is the same 40.dp as each letter box
        // below, so the two must change together; the first callback mirrors the live path and the
        // trailing one judges the finished swipe.
        Column(Modifier.padding(vertical = 8.dp).GridDragHandler(with(LocalDensity.current) { 40.dp.toPx() }, grid.letters.size, { path = it }) { cells ->
            val word = cells.joinToString("") { "${grid.letters[it.row][it.col]}" }
            result = when {
                cells.isEmpty() -> SwipeResult.NONE
                word in mission.words -> SwipeResult.VALID.also { grid.lockWord(word); found += word }
                else -> SwipeResult.INVALID
            }
            path = emptyList()
        }) {
            grid.letters.forEachIndexed { row, rowLetters ->
                Row {
                    rowLetters.forEachIndexed { col, letter ->
                        val colour = if (Cell(row, col) in path) 0xFFFFE082 else if (Cell(row, col) in grid.foundCells) 0xFFA5D6A7 else 0xFFEEEEEE
                        Text("$letter", Modifier.size(40.dp).padding(1.dp).background(Color(colour)).wrapContentSize())
                    }
                }
            }
        }
        mission.words.forEach { word ->
            val hints = listOf(HintMark(setOf(word[0]), HintType.FIRST), HintMark(setOf(word.last()), HintType.LAST), HintMark(word.drop(1).dropLast(1).toSet(), HintType.MIDDLE))
            Text(if (word in found) word else hints.joinToString("  ") { "${it.type} ${it.letters.joinToString("")}" })
        }
        if (result != SwipeResult.NONE) Text("Last swipe: $result")
        // Completion needs only wordsRequired words, here 3 of the 4.
        Text("Words found: ${found.size} / ${mission.wordsRequired}" + if (found.size >= mission.wordsRequired) " · Mission complete" else "")
    }
}
