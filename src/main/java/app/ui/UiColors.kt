package app.ui

import androidx.compose.ui.graphics.Color

/** Colours of the browser's download sheet. */
object UiColors {
    /** Card behind the sheet's title, text and buttons (ScreenLambda kind 1). */
    val dialogBackground = Color(0xFF1F1F25)
}
