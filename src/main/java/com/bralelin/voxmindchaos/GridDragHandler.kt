/*
 * Turns a finger drag over a square letter grid into a straight path of cells. The path lives in a
 * local variable that all the drag callbacks share for one gesture. Drag start seeds the path with
 * the touched cell. Each move rebuilds the path from its first cell to the cell under the finger
 * when the two lie on a row, column or diagonal. Every change goes to onPathChanged, and drag end
 * hands the final path to onSwipeEnd before resetting it.
 */
package com.bralelin.voxmindchaos

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.sign

fun Modifier.GridDragHandler(
    cellSize: Float,
    gridSize: Int,
    onPathChanged: (List<Cell>) -> Unit,
    onSwipeEnd: (List<Cell>) -> Unit
): Modifier = pointerInput(cellSize, gridSize, onPathChanged, onSwipeEnd) {

    // This is recreated whenever any pointerInput key changes, which drops any partial path.
    var path = listOf<Cell>()

    detectDragGestures(
        onDragStart = { offset ->
            path = offsetToCell(offset, cellSize, gridSize)?.let { listOf(it) } ?: emptyList()
            onPathChanged(path)
        },
        onDragEnd = {
            onSwipeEnd(path)
            path = emptyList()
        },
        onDragCancel = {
            path = emptyList()
            onPathChanged(emptyList())
        },
        onDrag = { change, _ ->
            val cell = offsetToCell(change.position, cellSize, gridSize)
            if (cell != null) {
                val newPath = path.toMutableList()

                // A drag that started outside the grid anchors the path at the first in-grid cell
                // it reaches.
                if (newPath.isEmpty()) {
                    newPath.add(cell)
                } else {
                    val start = newPath.first()

                    // Dragging back onto the start cell clears the selection
                    if (cell == start && newPath.size > 1) {
                        newPath.clear()
                    } else if (isStraightLine(start, cell)) {
                        val line = makeLine(start, cell)
                        if (line.isNotEmpty()) {
                            newPath.clear()
                            newPath.addAll(line)
                        }
                    }
                }

                path = newPath
                onPathChanged(path)
            }
            change.consume()
        }
    )
}

// The cell under an offset, or null outside the grid.
fun offsetToCell(offset: Offset, cellSize: Float, gridSize: Int) =
    Cell(floor(offset.y / cellSize).toInt(), floor(offset.x / cellSize).toInt()).takeIf { it.row in 0 until gridSize && it.col in 0 until gridSize }

/**
 * The third test accepts diagonals, where the row and column distances are equal.
 */
fun isStraightLine(start: Cell, end: Cell) =
    start.row == end.row || start.col == end.col || abs(end.row - start.row) == abs(end.col - start.col)

/**
 * sign steps each axis by -1, 0 or 1, so going from (2,2) to (4,4) yields (2,2), (3,3) and (4,4).
 */
fun makeLine(start: Cell, end: Cell) = (0..maxOf(abs(end.row - start.row), abs(end.col - start.col))).map {
    Cell(start.row + it * (end.row - start.row).sign, start.col + it * (end.col - start.col).sign)
}
