/*
 * Draws the content for the home, browser and downloads routes that OpenBrowserLambda registers,
 * picking the screen by kind: 0 is home, 1 is browser, and any other value is downloads. Each
 * screen gets fresh callbacks built on the same NavHostController, so its navigation goes through
 * the controller that holds this graph.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import navigation.NavRouteAction
import app.common.Screens
import com.google.gson.internal.p_2
import composeutil.emit

class ScreenComposable(
    private val navController: NavHostController,
    private val kind: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override operator fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        unused: Int
    ) {
        when (kind) {
            0 -> {
                emit(composer) {
                // Home gets OpenBrowserLambda kind 0, which navigates to browser/ plus the encoded
                // URL, along with NavRouteAction kind 1.
                Screens.HomeScreen(
                    OpenBrowserLambda(navController, 0),
                    NavRouteAction(navController, 1)
                )
                }
            }
            1 -> {
                // Navigation has decoded the argument already; a missing one becomes "".
                val url = entry.arguments?.getString("url") ?: ""
                emit(composer) {
                // If the route was browser/a%2Fb%3Fc, the screen receives a/b?c here.
                Screens.BrowserScreen(
                    url,
                    NavRouteAction(navController, 2),
                    NavRouteAction(navController, 3)
                )
                }
            }
            else -> {
                emit(composer) {
                // Downloads opens URLs through OpenBrowserLambda kind 1, which builds the same
                // browser route as kind 0.
                p_2.DownloadsScreen(
                    OpenBrowserLambda(navController, 1),
                    NavRouteAction(navController, 4)
                )
                }
            }
        }
    }
}
