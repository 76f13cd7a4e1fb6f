/*
 * The role is chosen by kind. For 0 and 1 the argument is a URL string, and the controller
 * navigates to the browser route. Any other kind treats the argument as a NavGraphBuilder and
 * registers the four app destinations. The cast throws ClassCastException if the argument has the
 * wrong type.
 */
package app.nav

import android.net.Uri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.ui.NavRoutes
import androidx.compose.runtime.internal.composableLambdaInstance

class OpenBrowserLambda(
    private val navController: NavHostController,
    private val kind: Int
) : Function1<Any, Unit> {

    override operator fun invoke(param: Any) {
        when (kind) {
            0 -> {
                val url = param as String
                // Encoding escapes "/" and "?" so the whole URL fits the single {url} path
                // segment. Navigation decodes it back with Uri.decode.
                navController.navigate("browser/" + Uri.encode(url))
            }
            // Kind 1 does the same as kind 0; ScreenComposable gives kind 0 to the home screen and
            // kind 1 to the downloads screen. For example, a/b?c becomes browser/a%2Fb%3Fc.
            1 -> {
                val url = param as String
                navController.navigate("browser/" + Uri.encode(url))
            }
            else -> {
                // Home, browser and downloads each get a ScreenComposable whose kind matches a
                // branch of ScreenComposable.invoke, so changing an index here changes which
                // screen a route shows.
                val builder = param as NavGraphBuilder
                NavRoutes.composable(
                    builder,
                    "home",
                    composableLambdaInstance(-1070767576, true, ScreenComposable(navController, 0))
                )
                NavRoutes.composable(
                    builder,
                    "browser/{url}",
                    composableLambdaInstance(2102914655, true, ScreenComposable(navController, 1))
                )
                NavRoutes.composable(
                    builder,
                    "downloads",
                    composableLambdaInstance(-1999121440, true, ScreenComposable(navController, 2))
                )
                // Settings uses the shared SettingsRoute.content rather than a ScreenComposable.
                NavRoutes.composable(
                    builder,
                    "settings",
                    SettingsRoute.content
                )
            }
        }
    }
}
