package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Navigation-graph, icon and text-size helpers of the shell. */
object TextUnitSpec {
    /** Registers [route] with [content], a composable lambda in compiled form (scope, entry, composer, changed). */
    fun composable(
        builder: NavGraphBuilder,
        route: String,
        content: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Any?>
    ) {
        builder.composable(route) { entry -> content.invoke(this, entry, currentComposer, 0) }
    }

    @JvmStatic fun homeIcon(): ImageVector = Icons.Filled.Home

    @JvmStatic fun downloadsIcon(): ImageVector = Icons.Filled.Download

    @JvmStatic fun settingsIcon(): ImageVector = Icons.Filled.Settings

    fun sp(value: Int): TextUnit = value.sp
}
