// Stand-in for androidx.activity.compose: setContent draws into an off-screen scene.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density

fun ComponentActivity.setContent(content: @Composable () -> Unit) = resources.displayMetrics.run {
    scene = ImageComposeScene(widthPixels, heightPixels, Density(density), content = content)
}
