/*
 * Emits the three bottom-bar items into the caller's row. Each item is selected only when the
 * current route string equals its own route. Its click runs a NavRouteAction whose kind picks both
 * the destination and the focus requester saved before navigating.
 */
package navbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import app.nav.TabLabelLambda
import app.nav.TopBarTitleLambda
import navigation.NavRouteAction

/**
 * The bottom bar's items: Home, Downloads and Settings, the one whose route equals [route]
 * selected, each selecting its route on click.
 */
@Composable
fun RowScope.NavBarItems(route: String, navController: NavController) {
    // Kind 4 saves the Home focus requester and then navigates to home. The label receives the
    // current route and index 0.
    NavigationBarItem(
        selected = route == "home",
        onClick = NavRouteAction(navController, 4),
        icon = { TabLabelLambda.HOME.invoke(currentComposer, 0) },
        label = { TopBarTitleLambda(route, 0).invoke(currentComposer, 0) }
    )
    // Kind 5 goes to downloads. A route matching none of the three strings leaves every item
    // unselected.
    NavigationBarItem(
        selected = route == "downloads",
        onClick = NavRouteAction(navController, 5),
        icon = { TabLabelLambda.DOWNLOADS.invoke(currentComposer, 0) },
        label = { TopBarTitleLambda(route, 1).invoke(currentComposer, 0) }
    )
    // Kind 6 reaches NavRouteAction's else branch, which selects settings.
    NavigationBarItem(
        selected = route == "settings",
        onClick = NavRouteAction(navController, 6),
        icon = { TabLabelLambda.SETTINGS.invoke(currentComposer, 0) },
        label = { TopBarTitleLambda(route, 2).invoke(currentComposer, 0) }
    )
}
