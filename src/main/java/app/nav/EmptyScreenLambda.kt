/*
 * Despite its name, this shared navigation destination body ignores its scope, back stack entry
 * and Int argument, and always emits Screens.SettingsScreen into the given composer.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.common.Screens
import composeutil.emit

object EmptyScreenLambda : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override operator fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        unused: Int
    ) {
        emit(composer) { Screens.SettingsScreen() }
    }
}
