package com.heyfiles
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @Before fun noUpdateServer() { System.setProperty("update.url", "http://127.0.0.1:9/") }
    @Test fun startShowsHomeWithThreeTabsThatMoveTheRouteAndBackReturns() {
        val activity = AppHost.launch(tv = false)
        assertEquals("home", AppHost.route(activity))
        assertTrue(AppHost.texts(activity).containsAll(listOf("Home", "Downloads", "Settings")))
        AppHost.click(activity, "Downloads"); assertEquals("downloads", AppHost.route(activity))
        AppHost.click(activity, "Settings"); assertEquals("settings", AppHost.route(activity))
        AppHost.key(activity, "BACK"); assertEquals("downloads", AppHost.route(activity))
    }
    @Test fun tvSideBarWidensWhileFocusedAndEnterOpensDownloads() {
        val activity = AppHost.launch(tv = true)
        val density = activity.resources.displayMetrics.density
        fun focusedWidthDp() = AppHost.nodes(activity).last { it.config.getOrNull(SemanticsProperties.Focused) == true }.boundsInRoot.width / density
        AppHost.key(activity, "DPAD_LEFT")
        assertEquals("Home", AppHost.focused(activity)); assertEquals(220f, focusedWidthDp(), 1f)
        AppHost.key(activity, "DPAD_DOWN"); assertEquals("Downloads", AppHost.focused(activity))
        AppHost.key(activity, "ENTER"); assertEquals("downloads", AppHost.route(activity))
    }
}
