/*
 * A ViewGroup that measures to zero size and holds ViewLayer children, drawing them only when at
 * least one reports needsDraw. During that pass, dispatchDraw sets drawingLayer around the super
 * call, so getChildCount exposes the children only while they are being drawn.
 */
package app.ui.compose

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.Canvas as DrawCanvas
import com.heyfiles.R

/** Holds layer views and draws them only while one of them needs drawing. */
open class LayerContainerView(context: Context) : ViewGroup(context) {
    var drawingLayer = false

    init {
        clipChildren = false
        setTag(R.id.hide_in_inspector_tag, true)
    }

    // Children are only reported while this container is drawing them.
    override fun getChildCount(): Int = if (drawingLayer) super.getChildCount() else 0

    fun drawChildWithCanvas(canvas: DrawCanvas, child: View, drawingTime: Long) {
        super.drawChild(canvas.nativeCanvas, child, drawingTime)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Uses super.getChildCount because the overridden count is 0 outside drawing; every child
        // is cast to ViewLayer.
        if ((0 until super.getChildCount()).any { (getChildAt(it) as ViewLayer).needsDraw }) {
            drawingLayer = true
            try {
                super.dispatchDraw(canvas)
            } finally {
                // Runs even if drawing throws, so the reported child count returns to 0
                // afterwards.
                drawingLayer = false
            }
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit
}
