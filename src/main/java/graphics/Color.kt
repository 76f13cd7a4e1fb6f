package graphics

import androidx.compose.ui.graphics.Color as UiColor

/**
 * A colour as the compiled-form code holds it: [value] is the packed Long of a Compose colour. The
 * companion gives the statics the Java code reads and the Long helpers the Kotlin code calls; it also
 * answers `Color(0xFF…)`, `Color.White` and `Color.Black` with real Compose colours for the ordinary
 * composables that share this name.
 */
class Color private constructor(@JvmField val value: Long) {
    companion object {
        /** Transparent. */
        @JvmField val transparent: Long = UiColor.Transparent.value.toLong()
        /** White. */
        @JvmField val WHITE: Long = UiColor.White.value.toLong()
        val White: UiColor = UiColor.White
        val Black: UiColor = UiColor.Black

        /** The colour [color] with its alpha replaced (`copy(alpha = alpha)`). */
        @JvmStatic
        fun withAlpha(color: Long, alpha: Float): Long = UiColor(color.toULong()).copy(alpha = alpha).value.toLong()

        operator fun invoke(argb: Long): UiColor = UiColor(argb)

        operator fun invoke(argb: Int): UiColor = UiColor(argb)

        /** Boxes a packed colour. */
        @JvmStatic
        fun box(value: Long): Color = Color(value)
    }
}

/** The Compose colour of a packed Long. */
internal fun Long.toColor(): UiColor = UiColor(toULong())
