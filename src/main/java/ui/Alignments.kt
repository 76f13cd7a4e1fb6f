package ui

import androidx.compose.ui.Alignment

/** `Alignment` constants under the names the code reads. */
object Alignments {
    @JvmField val centerStart: Alignment = Alignment.CenterStart
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
}

/** `Alignment.Center`, as `Alignment.center`. */
val Alignment.Companion.center: Alignment get() = Alignments.center
