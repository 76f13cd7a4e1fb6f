package app.browser

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.webkit.WebView

/**
 * The browser's WebView with a cursor for the D-pad: the arrow keys move the cursor while they are
 * held, the page scrolls when the cursor meets an edge, and the centre (or Enter) key taps the page
 * under the cursor. StateLambda kind 7 hands the keys to [handleKey]; kind 6 re-centres the cursor
 * when the view gains focus.
 */
class BrowserView(context: Context) : WebView(context) {
    /** Cursor position in view coordinates. */
    val center = PointF()

    /** Cursor step per tick while an arrow key is held. */
    val motion = PointF()

    /** Page scroll made by the last step that met an edge. */
    val offset = Point()

    /** Where a tap went down and has not gone up yet. */
    val touchPoints = ArrayList<PointF>()

    val scheduler = Handler(Looper.getMainLooper())

    /** Moves the cursor one step and repeats while an arrow key is held. */
    val pendingTask: Runnable = object : Runnable {
        override fun run() {
            step()
            if (motion.x != 0f || motion.y != 0f) scheduler.postDelayed(this, TICK_MS)
        }
    }

    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xCCFFFFFF.toInt() }
    private val cursorRing = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF000000.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    /** Returns true when the key was used by the cursor. */
    fun handleKey(event: KeyEvent): Boolean {
        val dx = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> -STEP
            KeyEvent.KEYCODE_DPAD_RIGHT -> STEP
            else -> 0f
        }
        val dy = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> -STEP
            KeyEvent.KEYCODE_DPAD_DOWN -> STEP
            else -> 0f
        }
        if (dx != 0f || dy != 0f) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.repeatCount == 0) {
                    motion.set(dx, dy)
                    scheduler.removeCallbacks(pendingTask)
                    pendingTask.run()
                }
            } else if (event.action == KeyEvent.ACTION_UP) {
                motion.set(0f, 0f)
                scheduler.removeCallbacks(pendingTask)
            }
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                touchPoints.clear()
                touchPoints.add(PointF(center.x, center.y))
                tap(MotionEvent.ACTION_DOWN, center)
            } else if (event.action == KeyEvent.ACTION_UP && touchPoints.isNotEmpty()) {
                tap(MotionEvent.ACTION_UP, touchPoints[0])
                touchPoints.clear()
            }
            return true
        }
        return false
    }

    private fun step() {
        val x = center.x + motion.x
        val y = center.y + motion.y
        val cx = x.coerceIn(0f, width.toFloat())
        val cy = y.coerceIn(0f, height.toFloat())
        center.set(cx, cy)
        // What the cursor could not move past the edge scrolls the page instead.
        offset.set((x - cx).toInt(), (y - cy).toInt())
        if (offset.x != 0 || offset.y != 0) scrollBy(offset.x, offset.y)
        invalidate()
    }

    private fun tap(action: Int, at: PointF) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, at.x, at.y, 0)
        dispatchTouchEvent(event)
        event.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (center.x == 0f && center.y == 0f) center.set(w / 2f, h / 2f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isFocused) {
            // The canvas is in content coordinates; the cursor stays put on the screen.
            val x = center.x + scrollX
            val y = center.y + scrollY
            canvas.drawCircle(x, y, CURSOR_RADIUS, cursorPaint)
            canvas.drawCircle(x, y, CURSOR_RADIUS, cursorRing)
        }
    }

    override fun onDetachedFromWindow() {
        scheduler.removeCallbacks(pendingTask)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val STEP = 12f
        const val TICK_MS = 16L
        const val CURSOR_RADIUS = 12f
    }
}
