package app.callbacks

import kotlin.jvm.internal.Lambda

/**
 * Measure lambdas that offset the requested size before forwarding it to
 * the layout's measure scope, selected by a kind tag.
 */
class MeasureLambda(
    @JvmField val layout: y.v_2,
    @JvmField val size: Long,
    @JvmField val offsetX: Int,
    @JvmField val offsetY: Int,
    @JvmField val kind: Int
) : Lambda<p1.l0_2>(3), (Int, Int, p5.c_2) -> p1.l0_2 {

    /** Offsets the width and height, fits them to [size] and lays out with them. */
    override fun invoke(width: Int, height: Int, placement: p5.c_2): p1.l0_2 {
        val lines = f5.t_2.k
        when (kind) {
            0 -> {
                // The offset is added before fitting to size. For example, a width of 100 with
                // offsetX 8 passes 108. Both kinds compute the same thing.
                val constrainedWidth = a3.c_2.P(size, width + offsetX)
                val constrainedHeight = a3.c_2.O(size, height + offsetY)
                return (layout as y.w_2).l.u(constrainedWidth, constrainedHeight, lines, placement)
            }
            else -> return (layout as y.w_2).l.u(
                a3.c_2.P(size, width + offsetX),
                a3.c_2.O(size, height + offsetY),
                lines, placement
            )
        }
    }

}
