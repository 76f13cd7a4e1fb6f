package app.common

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import androidx.core.content.FileProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reads and drives a Compose window through its semantics, without ui-test. */
object ScreenTestUtil {
    /** A main-frame GET with a gesture, as a tapped link makes it. */
    fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** FileProvider keeps its roots per authority for the process, while each test has its own files dir. */
    fun clearFileProviderRoots() = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .let { (it.get(null) as MutableMap<*, *>).clear() }

    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles until [done] holds (work on Dispatchers.IO resumes on the main looper). */
    fun <T : Any> waitFor(done: () -> T?): T {
        repeat(200) { idle(20); done()?.let { return it }; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    fun nodes(v: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walkNode(n: SemanticsNode) { out += n; n.children.forEach(::walkNode) }
        fun walk(x: View) {
            if (x is ViewRootForTest) walkNode(x.semanticsOwner.unmergedRootSemanticsNode)
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    fun texts(v: View): List<String> = nodes(v).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()
    }

    fun click(v: View, text: String) {
        var n: SemanticsNode? = nodes(v).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        checkNotNull(n) { "no clickable for '$text'" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types into the first text field and returns it. */
    fun type(v: View, text: String): SemanticsNode {
        val field = nodes(v).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
        return field
    }
}
