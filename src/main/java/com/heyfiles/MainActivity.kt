package com.heyfiles

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.google.gson.internal.b
import com.google.gson.internal.c

/** The app's start: the theme [c] around the main shell [b]. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { c { b() } }
    }
}
