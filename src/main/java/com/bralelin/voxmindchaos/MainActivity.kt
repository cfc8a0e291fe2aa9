/*
 * Locks the activity to portrait orientation, then sets VoxMindChaosScreen as its Compose content
 * when the activity is created.
 */
package com.bralelin.voxmindchaos

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContent {
            VoxMindChaosScreen()
        }
    }
}
