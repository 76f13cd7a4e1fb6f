/*
 * Static helpers that turn packed Long colours, Int or Float widths and bitmask default flags into
 * Compose foundation calls for backgrounds, borders, clicks, images and scroll state. Each colour
 * is rebuilt with Color(value.toULong()), so the Long must already hold Color's packed 64-bit
 * form. Image and rememberScrollState run their body through emit with the caller's composer. A
 * set bit in a defaults mask puts the library default in place of the passed argument.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import composeutil.emit
import graphics.GradientBrush

/** Background, border, click, image and scroll-state calls of the compiled-form code (colours packed). */
object FoundationHelpers {
    /** `Modifier.background(brush)`. */
    @JvmStatic fun background(brush: GradientBrush): Modifier = Modifier.background(brush.toBrush())

    /** `background(color, shape)`. */
    @JvmStatic fun background(modifier: Modifier?, color: Long, shape: Shape): Modifier =
        (modifier ?: Modifier).background(Color(color.toULong()), shape)

    /** `border(width.dp, color, shape)`. */
    @JvmStatic fun border(modifier: Modifier, width: Int, color: Long, shape: Shape): Modifier = border(modifier, width.toFloat(), color, shape)
    /**
     * The Int overload widens and forwards here. The width is taken as dp, so 2 becomes 2.dp, not
     * two pixels.
     */
    @JvmStatic fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)

    /** `clickable(interactionSource, indication, enabled, onClickLabel, onClick = onClick)`; [defaults] bits 4 and 8 default enabled and the label. */
    @JvmStatic
    fun clickable(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, onClick: () -> Unit, defaults: Int,
    ): Modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = if ((defaults and 4) != 0) true else enabled,
        onClickLabel = if ((defaults and 8) != 0) null else onClickLabel,
        onClick = onClick,
    )

    /** `Image(painter, …)`; [defaults] bits 8, 32 and 64 leave alignment, alpha and colour filter at their defaults. */
    @JvmStatic
    fun Image(
        painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int,
    ) = emit(composer) {
        // Alignment falls back to Center when bit 8 is set and also when null is passed, so Image
        // never gets a null alignment. With defaults = 40 (8 + 32), alignment is Center and alpha
        // is 1.0, while the colour filter stays as passed.
        Image(
            painter, contentDescription, modifier,
            if ((defaults and 8) != 0 || alignment == null) Alignment.Center else alignment,
            contentScale,
            if ((defaults and 32) != 0) DefaultAlpha else alpha,
            if ((defaults and 64) != 0) null else colorFilter,
        )
    }

    /** `rememberScrollState()`. */
    @JvmStatic
    fun rememberScrollState(composer: Composer): ScrollState {
        // lateinit because the value is assigned inside the emit block; reading it at return
        // throws UninitializedPropertyAccessException if that block has not run by then.
        lateinit var state: ScrollState
        emit(composer) { state = rememberScrollState() }
        return state
    }
}

/**
 * Fully opaque alpha, used when bit 32 of Image's defaults is set.
 */
private const val DefaultAlpha = 1.0f
