package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's one palette. Kotlin screens read the `Color` members; the compiled-form composables
 * (Java and Kotlin) read the lower-case `Long` members, which hold the packed value of a Compose
 * [Color] (`Color.value`), as compiled Compose code passes colours.
 */
object AppColors {
    val Background = Color(0xFF131317)
    val Surface = Color(0xFF1F1F25)
    val SurfaceFocused = Color(0xFF25252B)
    val SurfaceActive = Color(0xFF25252B)
    val Card = Color(0xFF1F1F25)
    val Border = Color(0xFF48474C)
    val ProgressTrack = Color(0xFF48474C)
    val ButtonBackground = Color(0xFF1F1F25)
    val ButtonBackgroundFocused = Color(0xFF2C2C33)
    val Accent = Color(0xFFB0A2FF)
    val OnAccent = Color(0xFF2D0096)
    val Highlight = Color(0xFF81ECFF)
    val Paused = Color(0xFFFFC46E)
    val Success = Color(0xFF6EE7A0)
    val Error = Color(0xFFFF6E84)
    val TextPrimary = Color(0xFFF3EFF6)
    val TextSecondary = Color(0xFFACAAB0)
    val TextColor = TextPrimary

    // File-type badges
    val Apk = Color(0xFF6EE7A0)
    val Video = Color(0xFFFF8A65)
    val Archive = Color(0xFFFFC46E)
    val Image = Color(0xFF81ECFF)
    val OtherFile = Color(0xFFACAAB0)

    @JvmField val background: Long = Background.value.toLong()
    @JvmField val surface: Long = Surface.value.toLong()
    // A focused pill or button turns light, under the onAccent label.
    @JvmField val focusedSurface: Long = TextPrimary.value.toLong()
    @JvmField val focusedBackground: Long = SurfaceFocused.value.toLong()
    @JvmField val selectedBackground: Long = Color(0xFF2A2640).value.toLong()
    @JvmField val outline: Long = Border.value.toLong()
    @JvmField val accent: Long = Accent.value.toLong()
    @JvmField val onAccent: Long = OnAccent.value.toLong()
    @JvmField val onSelected: Long = Accent.value.toLong()
    @JvmField val onFocused: Long = TextPrimary.value.toLong()
    @JvmField val onSurface: Long = TextPrimary.value.toLong()
    @JvmField val onBackground: Long = TextPrimary.value.toLong()
    @JvmField val focusedContent: Long = TextPrimary.value.toLong()
    @JvmField val content: Long = TextSecondary.value.toLong()
}
