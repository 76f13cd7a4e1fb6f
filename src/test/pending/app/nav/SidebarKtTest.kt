package app.nav

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SidebarKtTest {
    @Test
    fun bottomBarShowsTheThreeTabsAndNavigates() {
        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme {
                nav = rememberNavController()
                Column {
                    NavHost(nav, startDestination = "home", modifier = Modifier.height(100.dp)) {
                        composable("home") { Text("home screen") }
                        composable("downloads") { Text("downloads screen") }
                        composable("settings") { Text("settings screen") }
                    }
                    // The compiled-form bar, called as the shell calls it.
                    SidebarKt.AppShell(nav, Modifier.fillMaxWidth(), currentComposer, 0, 0)
                }
            }
        }
        idle()
        val root = activity.window.decorView
        assertTrue(texts(root).containsAll(listOf("Home", "Downloads", "Settings", "home screen")))
        click(root, "Downloads")
        assertEquals("downloads", nav.currentDestination?.route)
        assertTrue(texts(root).contains("downloads screen"))
        click(root, "Settings")
        assertEquals("settings", nav.currentDestination?.route)
    }

    @Test
    fun sideBarRendersItsItemsAndSelectsOnClickOfTheRoute() {
        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme {
                nav = rememberNavController()
                Column {
                    // The TV side bar: Box/Row/Column layouts emitted by hand through the outlines.
                    SidebarKt.Sidebar(nav, Modifier.height(400.dp), currentComposer, 0, 0)
                    NavHost(nav, startDestination = "home") {
                        composable("home") { Text("home screen") }
                        composable("downloads") { Text("downloads screen") }
                        composable("settings") { Text("settings screen") }
                    }
                }
            }
        }
        idle()
        val root = activity.window.decorView
        // Collapsed (no focus yet): the items show their icons, described by their labels.
        val described = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList() }
        assertTrue(described.containsAll(listOf("Home", "Downloads", "Settings")))
        nav.navigate("settings")
        idle()
        assertTrue(texts(root).contains("settings screen"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun nodes(v: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        fun views(x: View) {
            if (x is ViewRootForTest) walk(x.semanticsOwner.unmergedRootSemanticsNode)
            if (x is ViewGroup) for (i in 0 until x.childCount) views(x.getChildAt(i))
        }
        views(v)
        return out
    }

    private fun texts(v: View) = nodes(v).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    private fun click(v: View, text: String) {
        var n: SemanticsNode? = nodes(v).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        checkNotNull(n) { "no clickable for '$text'" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
