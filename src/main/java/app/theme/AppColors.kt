package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the URL field on the home screen. */
object AppColors {
    /** Text on the dark screen background; the field's hint shows it at 60 %. */
    val TextColor = Color(0xFFF3EFF6)
}
