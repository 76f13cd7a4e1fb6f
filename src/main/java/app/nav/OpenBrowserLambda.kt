package app.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.ui.TextUnitSpec
import androidx.compose.runtime.internal.composableLambdaInstance as d_2
import java.net.URLEncoder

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
                // segment. ScreenComposable decodes it back.
                navController.navigate("browser/" + URLEncoder.encode(url, "UTF-8"))
            }
            1 -> {
                val url = param as String
                navController.navigate("browser/" + URLEncoder.encode(url, "UTF-8"))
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
