package navigation

import androidx.navigation.NavController
import app.focus.FocusMemory
import app.nav.ContentHost
import app.nav.PopUpToLambda

/**
 * One navigation action per kind: 1 (home's second action) and 3 (the browser's second action)
 * open the downloads list, 2 (the browser's back) returns to the previous screen, and 4, 5, 6
 * select Home, Downloads and Settings from the bar.
 */
class NavRouteAction(
    private val navController: NavController,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> select("downloads", PopUpToLambda.FIRST)
            2 -> navController.popBackStack()
            3 -> select("downloads", PopUpToLambda.SECOND)
            4 -> {
                FocusMemory.savedRequester = ContentHost.homeNavFocus
                select("home", PopUpToLambda.FOURTH)
            }
            5 -> {
                FocusMemory.savedRequester = ContentHost.downloadsNavFocus
                select("downloads", PopUpToLambda.FIFTH)
            }
            else -> {
                FocusMemory.savedRequester = ContentHost.settingsNavFocus
                select("settings", PopUpToLambda.SIXTH)
            }
        }
    }

    // Pops an earlier entry of the same route (inclusive) before adding it, so a route is on the
    // back stack once and Back returns to the screen shown before it.
    private fun select(route: String, popUpTo: PopUpToLambda) {
        navController.navigate(route) { popUpTo(route, popUpTo) }
    }
}
