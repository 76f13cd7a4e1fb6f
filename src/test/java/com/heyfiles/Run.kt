package com.heyfiles

import android.app.Activity
import android.app.Service
import android.app.UiModeManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.input.InputManager
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import androidx.test.platform.app.InstrumentationRegistry
import app.common.ScreenTestUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowView
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.lang.reflect.Modifier
import java.time.Duration

/**
 * The README's run command (not part of the test suite's run: start it with -Dtest=Run). Launches
 * the app's launcher activity under Robolectric, lets it settle, and after the start and after each
 * step saves target/run/step-N.png and prints the route, the focused element and the texts on
 * screen (also to target/run/run.txt). -Drun.args holds the steps, separated by ';': `tv` (TV mode,
 * UI mode type 4, first), `click:TEXT`, `type:TEXT` (into the focused field), `key:NAME` (a
 * KEYCODE_ name: DPAD_UP, DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT, DPAD_CENTER, ENTER, BACK ...),
 * `wait:MS` (MS milliseconds of real time, for work off the main thread such as a download) and
 * `link:URL` (a tap on a link to URL in the page that the WebView shows). Services that the app
 * starts run as Android runs them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Run {
    @Test
    fun run() {
        val steps = System.getProperty("run.args", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        val out = File("target/run").apply { mkdirs() }
        val log = StringBuilder()
        val activity = AppHost.launch(tv = "tv" in steps)
        AppHost.startServices()
        AppHost.report(activity, "start", File(out, "step-0.png"), log)
        steps.filter { it != "tv" }.forEachIndexed { i, step ->
            val arg = step.substringAfter(':')
            when (step.substringBefore(':')) {
                "click" -> AppHost.click(activity, arg)
                "type" -> AppHost.type(activity, arg)
                "key" -> AppHost.key(activity, arg)
                "wait" -> AppHost.wait(arg.toLong())
                "link" -> AppHost.link(activity, arg)
                else -> error("unknown step '$step'")
            }
            AppHost.startServices()
            AppHost.report(activity, step, File(out, "step-${i + 1}.png"), log)
        }
        File(out, "run.txt").writeText(log.toString())
        AppHost.close()
    }
}

/** The host's part: launch, settle, read the screen, and act on it as a user does. */
object AppHost {
    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private var remote: InputDevice? = null

    /** Starts the launcher activity (the TV launcher's one in TV mode) and waits for the navigation. */
    fun launch(tv: Boolean): Activity {
        val app = RuntimeEnvironment.getApplication()
        // A TV: UI mode type 4, a TV-sized screen and no touch mode; else a phone-sized screen.
        RuntimeEnvironment.setQualifiers(if (tv) "w960dp-h540dp-land-television" else "w360dp-h640dp-port")
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(
            if (tv) Configuration.UI_MODE_TYPE_TELEVISION else Configuration.UI_MODE_TYPE_NORMAL
        )
        InstrumentationRegistry.getInstrumentation().setInTouchMode(!tv)
        // A TV's keys come from its remote, a D-pad input device.
        remote = if (tv) InputDevice.Builder().setId(1).setName("remote").setSources(InputDevice.SOURCE_DPAD or InputDevice.SOURCE_KEYBOARD)
            .setKeyboardType(InputDevice.KEYBOARD_TYPE_NON_ALPHABETIC).build()
            .also { shadowOf(app.getSystemService(InputManager::class.java)).addInputDevice(it) } else null
        // Each frame draws the window, as on a device: Compose lays out while it draws.
        ShadowView.setUseRealDrawTraversals(true)
        val pm = app.packageManager
        val intent = checkNotNull(
            if (tv) pm.getLeanbackLaunchIntentForPackage(app.packageName) else pm.getLaunchIntentForPackage(app.packageName)
        ) { "no launcher activity in the manifest" }
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // Shown and resumed, its window then gets the input focus, as the window manager gives it.
        val controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true)
        launched = controller
        val activity = controller.get()
        // The shell shows its navigation once the update check has run: a bounded wait for it.
        wait(30_000) { route(activity) != null }
        idle(1000)
        return activity
    }

    /** Lets [ms] of real time pass (less once [done] holds) while the main looper runs and requested services start. */
    fun wait(ms: Long, done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            startServices()
            Thread.sleep(20)
        }
    }

    private val services = HashMap<String, Service>()
    private var startId = 0

    /** As Android does: creates each requested service once and hands it every start intent, with increasing start ids. */
    fun startServices() {
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: return
            val name = intent.component!!.className
            val service = services.getOrPut(name) {
                Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create().get()
            }
            service.onStartCommand(intent, 0, ++startId)
        }
    }

    /**
     * A tap on a link in the shown page, as the WebView handles it: the app's client may take it;
     * else the page loads, joins the history after the page shown before, and the client hears of it.
     */
    fun link(activity: Activity, url: String) {
        val web = views(activity).filterIsInstance<WebView>().single()
        val shadow = shadowOf(web)
        val client = shadow.webViewClient
        if (!client.shouldOverrideUrlLoading(web, ScreenTestUtil.request(url))) {
            val shown = web.url
            web.loadUrl(url)
            if (ReflectionHelpers.getField<List<String>>(shadow, "history").isEmpty()) shadow.pushEntryToHistory(shown)
            shadow.pushEntryToHistory(url)
            client.onPageStarted(web, url, null)
            client.onPageFinished(web, url)
        }
        idle(1000)
    }

    private var launched: ActivityController<out Activity>? = null

    /**
     * Closes the launched activity and runs the main looper dry. Robolectric drops the messages
     * still queued when a test ends, while Compose's main dispatcher (one per JVM) waits for those
     * it posted: a test that ended with a frame or a state change pending (a running animation, a
     * blinking cursor) would leave every later composition in the JVM without frames. The services
     * it started belong to this test's application: the next launch starts its own.
     */
    fun close() {
        launched?.pause()?.stop()?.destroy()
        launched = null
        services.clear()
        idle(1000)
    }

    /** The route of the navigation's current entry (null before the navigation shows). */
    fun route(activity: Activity): String? {
        val field = OnBackPressedDispatcher::class.java.getDeclaredField("onBackPressedCallbacks").apply { isAccessible = true }
        val callbacks = field.get((activity as ComponentActivity).onBackPressedDispatcher) as Iterable<*>
        return callbacks.firstNotNullOfOrNull { navController(it, 3) }?.currentBackStackEntry?.destination?.route
    }

    // The navigation's back handler holds the NavController (through its callback's state).
    private fun navController(o: Any?, depth: Int): NavController? = when {
        o is NavController -> o
        o == null || depth == 0 || o.javaClass.name.startsWith("java.") -> null
        o is State<*> -> navController(o.value, depth - 1)
        else -> o.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }
            .firstNotNullOfOrNull { f -> runCatching { f.isAccessible = true; navController(f.get(o), depth - 1) }.getOrNull() }
    }

    private fun dialogs() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }
    private fun windows(activity: Activity): List<View> = listOf(activity.window.decorView) + dialogs().map { it.window!!.decorView }

    private fun views(activity: Activity): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows(activity).forEach(::walk)
        return out
    }

    fun nodes(activity: Activity): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        views(activity).filterIsInstance<ViewRootForTest>().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun textOf(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) } ?: emptyList())

    fun texts(activity: Activity): List<String> = nodes(activity).flatMap(::textOf)

    /** The texts inside the focused element ("" when it shows none, null when nothing is focused). */
    fun focused(activity: Activity): String? = nodes(activity).lastOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
        ?.let { n -> (listOf(n) + descendants(n)).flatMap(::textOf).joinToString(" ") }

    private fun descendants(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOf(it) + descendants(it) }

    /** Clicks the first element showing [text] that is clickable itself or inside a clickable one. */
    fun click(activity: Activity, text: String) {
        val target = nodes(activity).filter { text in textOf(it) }.firstNotNullOfOrNull { node ->
            generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        checkNotNull(target) { "nothing clickable shows '$text'" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle(1000)
    }

    fun type(activity: Activity, text: String) {
        val field = nodes(activity).last {
            it.config.getOrNull(SemanticsProperties.Focused) == true && it.config.getOrNull(SemanticsActions.SetText) != null
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle(1000)
    }

    /**
     * Presses a key as the device's input does: through the window's input stages, which hand it
     * to the focused view and, when no view takes a D-pad key, move the view focus (with nothing
     * focused yet, the window's default focus).
     */
    fun key(activity: Activity, name: String) {
        val code = KeyEvent.keyCodeFromString("KEYCODE_$name")
        require(code != KeyEvent.KEYCODE_UNKNOWN) { "unknown key $name" }
        val window = (dialogs().lastOrNull()?.window ?: activity.window).decorView.viewRootImpl
        val time = SystemClock.uptimeMillis()
        fun event(action: Int) = KeyEvent(time, SystemClock.uptimeMillis(), action, code, 0, 0,
            remote?.id ?: KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, remote?.sources ?: InputDevice.SOURCE_KEYBOARD)
            .also { shadowOf(it).setDevice(remote) }
        window.dispatchInputEvent(event(KeyEvent.ACTION_DOWN))
        idle()
        window.dispatchInputEvent(event(KeyEvent.ACTION_UP))
        idle(1000)
    }

    /** Saves the window as a PNG and prints (and appends to [log]) what the screen shows. */
    fun report(activity: Activity, step: String, png: File, log: StringBuilder) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialogs().map { it.window!!.decorView }.forEach { v ->
            canvas.save(); canvas.translate((root.width - v.width) / 2f, (root.height - v.height) / 2f); v.draw(canvas); canvas.restore()
        }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val text = "== $step\nroute: ${route(activity)}\nfocused: ${focused(activity)}\ntexts: ${texts(activity)}\nscreenshot: $png\n"
        print(text)
        log.append(text)
    }
}
