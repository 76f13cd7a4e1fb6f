package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Route registration for the shell's navigation graph. */
object NavRoutes {
    /** Registers [route] with [content], a composable lambda in compiled form (scope, entry, composer, changed). */
    fun composable(
        builder: NavGraphBuilder,
        route: String,
        content: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Any?>
    ) {
        builder.composable(route) { entry -> content.invoke(this, entry, currentComposer, 0) }
    }
}
