package theme

import androidx.compose.ui.graphics.Color

/** The plain background behind every screen of the shell (the dark background of the app's theme). */
val ScreenBackground = Color(0xFF0F0F0F)
