package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** `clip(shape)`. */
object a_2 {
    @JvmStatic fun b(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
