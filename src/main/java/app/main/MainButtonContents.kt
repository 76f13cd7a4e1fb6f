package app.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.browser.ButtonLabelLambda

object MainButtonContents {
    /** Label of the home screen's submit button (ScreenLambda kind 2): the "Go" label. */
    val urlButton: @Composable RowScope.() -> Unit = { with(ButtonLabelLambda.go) { drawLabel() } }
}
