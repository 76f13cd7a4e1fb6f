package com.heyfiles

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.google.gson.internal.AppTheme
import com.google.gson.internal.MainShell

/** The app's start: the theme [AppTheme] around the main shell [MainShell]. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { MainShell() } }
    }
}
