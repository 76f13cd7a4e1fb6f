package layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** `Arrangement.spacedBy(space.dp)`. */
fun SpacedArrangement(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
