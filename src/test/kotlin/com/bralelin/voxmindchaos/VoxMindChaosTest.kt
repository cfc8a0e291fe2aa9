/*
 * Launches the app's main activity under Robolectric and plays the whole mission through touch
 * events sent to the off-screen Compose scene. Grid letters are read back from the semantics tree,
 * and straightLines finds every line that spells a word. Swipes through cell centres are then
 * checked against the texts and pixel colours the screen shows.
 */
package com.bralelin.voxmindchaos

import android.content.pm.ActivityInfo
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.*
import androidx.compose.ui.semantics.*
import org.jetbrains.skia.EncodedImageFormat
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import java.io.File

@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class VoxMindChaosTest {
    private val activity by lazy {
        RuntimeEnvironment.getApplication().run { Robolectric.buildActivity(MainActivity::class.java, packageManager.getLaunchIntentForPackage(packageName)) }.setup().get()
    }
    /**
     * Renders first so the semantics match the latest state, then maps every unmerged node to its
     * joined text, or to null when it has none.
     */
    private fun texts() = activity.scene.run { render(); semanticsOwners.flatMap { it.getAllSemanticsNodes(true) } }
        .associateWith { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
    private fun shows(vararg text: String) = texts().values.containsAll(text.asList())

    // Presses far enough back in the first cell to pass the touch slop there.
    private fun swipe(path: List<Offset>) = (listOf(path[0] * 1.48f - path[1] * 0.48f) + path + path.last()).forEachIndexed { i, at ->
        val type = if (i == 0) PointerEventType.Press else if (i > path.size) PointerEventType.Release else PointerEventType.Move
        activity.scene.sendPointerEvent(type, at, type = PointerType.Touch)
    }

    @Test
    fun launchedGameIsPlayedToTheEndOfTheMission() {
        assertEquals(MainActivity::class.java.name, activity.intent.component!!.className)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertTrue(shows("Signal Storm · Sector 7 · Mission 1", "Words required: 3 · Chaos events: 2 · Time limit: 3:00"))
        File("target/screen.png").writeBytes(activity.scene.render().encodeToData(EncodedImageFormat.PNG)!!.bytes)

        // The only single-character texts are the 49 grid letters, and their tree order is taken
        // as row-major, hence row * 7 + col.
        val cells = texts().filterValues { it?.length == 1 }.entries.toList()
        fun centre(cell: Cell) = cells[cell.row * 7 + cell.col].key.boundsInRoot.center
        // Random filler can also spell a word, so more than one line may match; index 0 is just
        // the first one found.
        fun lines(word: String) = straightLines(7).filter { it.joinToString("") { cells[it.row * 7 + it.col].value!! } == word }

        val vox = lines("VOX")[0]
        val hint = "FIRST V  LAST X  MIDDLE O"
        // Only "VO" is spelled, which is no mission word, so the swipe is invalid and the hints
        // stay.
        swipe(vox.take(2).map(::centre))
        assertTrue(shows("Last swipe: INVALID", hint))
        // Off the line the path stays; the placed word's cells stay marked.
        swipe(vox.map(::centre) + centre(Cell((vox[0].row + 1) % 7, (vox[0].col + 2) % 7)))
        assertTrue(shows("Last swipe: VALID", "VOX", "Words found: 1 / 3") && !shows(hint))
        val pixels = activity.scene.render().peekPixels()!!
        // The sample sits 15 px up and left of a first cell's centre, so it hits the cell
        // background rather than the glyph; any is used because a filler copy of VOX may come
        // first.
        assertTrue(lines("VOX").any { centre(it[0]).run { pixels.getColor(x.toInt() - 15, y.toInt() - 15) } == 0xFFA5D6A7.toInt() })
        // Back onto the start clears the path.
        val mind = lines("MIND")[0].map(::centre)
        swipe(mind + mind[0])
        assertFalse(shows("Last swipe: VALID"))
        swipe(mind)
        swipe(lines("CHAOS")[0].map(::centre))
        // Three of the four words meet wordsRequired, so PULSE is never swiped.
        assertTrue(shows("Words found: 3 / 3 · Mission complete"))
    }
}
