package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/** `focusable(enabled, interactionSource)`. */
object FocusableHelpers {
    /** Bits 1 and 2 of [defaults] leave enabled and the interaction source at their defaults. */
    @JvmStatic
    fun focusable(modifier: Modifier, enabled: Boolean, interactionSource: MutableInteractionSource?, defaults: Int): Modifier =
        modifier.focusable(
            enabled = if ((defaults and 1) != 0) true else enabled,
            interactionSource = if ((defaults and 2) != 0) null else interactionSource,
        )
}
