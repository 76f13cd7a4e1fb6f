/*
 * Launches the app in phone mode through AppHost and drives it as a user would: it switches tabs,
 * presses back, uses the empty downloads state and enters an address. After each step it checks
 * the navigation route and which tab is marked selected. Closing after every test is needed
 * because AppHost.close runs the main looper dry, so pending Compose frames cannot leave later
 * tests in the JVM without frames.
 */
package com.heyfiles

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellTest {
    @After fun close() = AppHost.close()

    @Test
    fun phoneStartShowsHomeWithThreeTabsThatMoveTheRouteAndBackReturns() {
        // The update check finds nothing listening: the shell still leaves its plain background.
        System.setProperty("update.url", "http://127.0.0.1:9/")
        val activity = AppHost.launch(tv = false)
        // Exactly one node may carry Selected, or single throws. The label comes from that node's
        // children's texts, because the selected tab holds its text in child nodes.
        fun selectedTab() = AppHost.nodes(activity).single { it.config.getOrNull(SemanticsProperties.Selected) == true }
            .let { n -> n.children.flatMap { c -> c.config.getOrNull(SemanticsProperties.Text) ?: emptyList() }.joinToString { it.text } }
        assertEquals("home", AppHost.route(activity))
        assertTrue(AppHost.texts(activity).containsAll(listOf("Home", "Downloads", "Settings")))
        assertEquals("Home", selectedTab())
        AppHost.click(activity, "Downloads")
        assertEquals("downloads", AppHost.route(activity)); assertEquals("Downloads", selectedTab())
        AppHost.click(activity, "Settings")
        assertEquals("settings", AppHost.route(activity)); assertEquals("Settings", selectedTab())
        // The key goes through the window's input stages. Since each tab click pushed an entry,
        // back pops settings and downloads shows again.
        AppHost.key(activity, "BACK")
        assertEquals("downloads", AppHost.route(activity)); assertEquals("Downloads", selectedTab())
        // The empty downloads state and its button home.
        assertTrue("No downloads yet" in AppHost.texts(activity))
        AppHost.click(activity, "Go to Home")
        assertEquals("home", AppHost.route(activity))
        // An address with escapes and a plus reaches the browser as typed.
        val address = "http://127.0.0.1:9/page.html?q=a+b%20c&p=100%"
        AppHost.click(activity, "Enter URL or Code"); AppHost.type(activity, address); AppHost.key(activity, "ENTER")
        // The route is the destination's pattern, not the filled-in address, because AppHost.route
        // reads destination.route.
        assertEquals("browser/{url}", AppHost.route(activity))
        // The wait ends early once the reload symbol shows. On timeout it returns silently, so the
        // next assertion is what fails.
        AppHost.wait(5000) { "↻" in AppHost.texts(activity) }
        assertEquals(listOf("↻", address), AppHost.texts(activity).takeLast(2))
    }
}
