package app.privacy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClearDataButtonTest {
    @Test
    fun firstPressShowsThePromptAndTheSecondConfirms() {
        var confirmed = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ClearDataButton("Clear Browsing History", "CLEAR HISTORY", Icons.Default.History, Modifier) { confirmed++ }
        }
        idle()
        val root = activity.window.decorView
        click(root, "Clear Browsing History")
        assertEquals(0, confirmed)
        assertTrue(texts(root).contains("CLEAR HISTORY"))
        click(root, "CLEAR HISTORY")
        assertEquals(1, confirmed)
        assertTrue(texts(root).contains("Clear Browsing History"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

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
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
