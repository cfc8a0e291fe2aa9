// Stand-in for androidx.activity, served only from Google's repository.
package androidx.activity

open class ComponentActivity : android.app.Activity() {
    lateinit var scene: androidx.compose.ui.ImageComposeScene
}
