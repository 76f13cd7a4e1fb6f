/*
 * Builds a NavHostController with a Compose navigator and four empty destinations, starting at
 * home. Each test then invokes NavRouteAction with the controller and a number and checks the
 * resulting back stack. routes() lists that stack without the graph's own entry.
 */
package navigation

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavRouteActionTest {
    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph("home") {
            for (route in listOf("home", "browser/{url}", "downloads", "settings")) composable(route) {}
        }
    }

    /**
     * The graph itself sits at the bottom of the back stack, and the filter removes it.
     */
    private fun routes() = nav.currentBackStack.value.mapNotNull { it.destination.route }.filter { it != nav.graph.route }

    @Test
    fun aRouteIsOnTheBackStackOnceAndBackReturns() {
        NavRouteAction(nav, 5)()
        NavRouteAction(nav, 6)()
        assertEquals(listOf("home", "downloads", "settings"), routes())
        // The expected result here is that a route already on the stack is popped back to, not
        // pushed a second time.
        NavRouteAction(nav, 5)()
        assertEquals(listOf("home", "downloads"), routes())
        NavRouteAction(nav, 4)()
        assertEquals(listOf("home"), routes())
    }

    @Test
    fun browserBackPopsAndItsSecondActionOpensDownloads() {
        // The filled-in "browser/x" matches the "browser/{url}" destination.
        nav.navigate("browser/x")
        NavRouteAction(nav, 2)()
        assertEquals(listOf("home"), routes())
        nav.navigate("browser/x")
        NavRouteAction(nav, 3)()
        assertEquals(listOf("home", "browser/{url}", "downloads"), routes())
    }
}
