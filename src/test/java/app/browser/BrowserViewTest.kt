/*
 * Drives BrowserView with key events under Robolectric while advancing the main looper. A held
 * DPAD_DOWN moves the cursor offset by 12 and keeps scrolling while the looper runs, and releasing
 * the key stops the scrolling. DPAD_CENTER sends a touch down and then a touch up at the cursor's
 * center. BACK is not consumed.
 */
package app.browser

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrowserViewTest {
    private fun key(action: Int, code: Int) = KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, code, 0)
    /**
     * idleFor advances the paused main looper's clock, so the posted repeat steps actually run.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // Robolectric's WebView gets no size, so every step meets the edge and scrolls the page.
    @Test
    fun heldArrowScrollsUntilReleasedAndCentreTapsUnderTheCursor() {
        val view = BrowserView(RuntimeEnvironment.getApplication())
        assertTrue(view.handleKey(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)))
        assertEquals(0, view.offset.x)
        assertEquals(12, view.offset.y)
        assertEquals(0f, view.center.y)
        idle(100)
        val scrolled = view.scrollY
        // A value above 12 shows that more steps ran after the first during the 100 ms of idling.
        assertTrue("$scrolled", scrolled > 12)
        assertTrue(view.handleKey(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN)))
        idle(100)
        // Another 100 ms after ACTION_UP leaves scrollY unchanged, which shows the repeat stopped.
        assertEquals(scrolled, view.scrollY)

        val touches = ArrayList<Int>()
        view.setOnTouchListener { _, e -> touches += e.actionMasked; true }
        view.center.set(30f, 40f)
        assertTrue(view.handleKey(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)))
        // While the center key is held, touchPoints holds the tapped point; the list empties again
        // on release.
        assertEquals(listOf(android.graphics.PointF(30f, 40f)), view.touchPoints)
        assertTrue(view.handleKey(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER)))
        assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), touches)
        assertTrue(view.touchPoints.isEmpty())

        assertFalse(view.handleKey(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
    }
}
