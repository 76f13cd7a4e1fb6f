package app.ui.compose

import android.content.Context
import android.graphics.Canvas
import android.view.View

/**
 * Stands in for compose-ui's internal ViewLayer as [LayerContainerView] reads it: a layer view that
 * needs drawing from the time it is invalidated until it is drawn.
 */
open class ViewLayer(context: Context) : View(context) {
    var needsDraw = false

    override fun invalidate() {
        needsDraw = true
        super.invalidate()
    }

    override fun draw(canvas: Canvas) {
        needsDraw = false
        super.draw(canvas)
    }
}
