package app.nav

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The content of the "settings" route: the settings screen as a composable lambda object. */
object SettingsRoute {
    @JvmField
    val content: ComposableLambda = composableLambdaInstance(1395470478, false, EmptyScreenLambda)
}
