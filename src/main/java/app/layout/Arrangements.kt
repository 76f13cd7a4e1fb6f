package app.layout

import androidx.compose.foundation.layout.Arrangement

/** `Arrangement.Center`, as `Arrangement.center`. */
val Arrangement.center: Arrangement.HorizontalOrVertical get() = Arrangement.Center

/** `Arrangement.Start`, as `Arrangement.start`. */
val Arrangement.start: Arrangement.Horizontal get() = Arrangement.Start
