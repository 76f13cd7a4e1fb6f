/*
 * Checks the TV side bar with keys only. It starts narrow with no title; DPAD_LEFT focuses Home,
 * widens the bar to about 220 dp and shows HeyFiles. DPAD_DOWN then ENTER opens the downloads
 * route, BACK returns focus to Home, and DPAD_RIGHT moves focus into the content and narrows the
 * bar.
 */
package app.nav

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.heyfiles.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SidebarKtTest {
    @After fun close() = AppHost.close()

    @Test
    fun dpadWidensTheSideBarMovesThroughItsItemsAndRightEntersTheContent() {
        System.setProperty("update.url", "http://127.0.0.1:9/")
        val activity = AppHost.launch(tv = true)
        val density = activity.resources.displayMetrics.density
        // Takes the last focused node in tree order and turns its pixel width into dp: 440 px at
        // density 2 is 220 dp.
        fun focusedWidthDp() = AppHost.nodes(activity).last { it.config.getOrNull(SemanticsProperties.Focused) == true }.boundsInRoot.width / density
        assertFalse("HeyFiles" in AppHost.texts(activity))
        AppHost.key(activity, "DPAD_LEFT")
        // The 1f tolerance allows a dp of rounding.
        assertEquals("Home", AppHost.focused(activity)); assertEquals(220f, focusedWidthDp(), 1f)
        assertTrue("HeyFiles" in AppHost.texts(activity))
        AppHost.key(activity, "DPAD_DOWN"); assertEquals("Downloads", AppHost.focused(activity))
        AppHost.key(activity, "ENTER"); assertEquals("downloads", AppHost.route(activity))
        AppHost.key(activity, "BACK"); assertEquals("Home", AppHost.focused(activity))
        // Right hands focus to the home screen's registered field, and the side bar narrows.
        AppHost.key(activity, "DPAD_RIGHT")
        assertTrue(AppHost.focused(activity)!!.contains("Enter URL or Code"))
        assertFalse("HeyFiles" in AppHost.texts(activity))
    }
}
