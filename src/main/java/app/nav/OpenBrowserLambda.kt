package app.nav

import android.net.Uri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.ui.TextUnitSpec
import androidx.compose.runtime.internal.composableLambdaInstance as d_2

/**
 * Kind selects the behaviour. Kinds 0 and 1 take a URL string and open the browser route. Any
 * other kind takes a NavGraphBuilder and registers the four screens.
 */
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
            1 -> {
                val url = param as String
                navController.navigate("browser/" + Uri.encode(url))
            }
            else -> {
                val builder = param as NavGraphBuilder
                TextUnitSpec.composable(
                    builder,
                    "home",
                    d_2(-1070767576, true, ScreenComposable(navController, 0))
                )
                TextUnitSpec.composable(
                    builder,
                    "browser/{url}",
                    d_2(2102914655, true, ScreenComposable(navController, 1))
                )
                TextUnitSpec.composable(
                    builder,
                    "downloads",
                    d_2(-1999121440, true, ScreenComposable(navController, 2))
                )
                TextUnitSpec.composable(
                    builder,
                    "settings",
                    SettingsRoute.content
                )
            }
        }
    }
}
