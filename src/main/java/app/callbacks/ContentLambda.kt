package app.callbacks

import u.c2_2
import u.u0_2
import kotlin.jvm.internal.Lambda

/**
 * (Composer?, Int) content lambdas that call one of two composables again
 * with the captured arguments, selected by a kind tag.
 */
class ContentLambda : Lambda<Any?>, (Any?, Any?) -> Any? {
    /**
     * Kind is fixed by the constructor overload that was used. Each overload expects different
     * types for state and extra and takes its arguments in a different order.
     */
    @JvmField val kind: Int
    @JvmField val modifier: w0.o_2
    @JvmField val state: c2_2
    @JvmField val scrollState: w.j0_2
    @JvmField val enabled: Boolean
    @JvmField val flag: Boolean
    @JvmField val visible: Boolean
    @JvmField val index: Int
    @JvmField val extra: Any?
    @JvmField val alignment: w0.b_2
    @JvmField val arrangement: w.g_2
    @JvmField val shape: w0.c_2
    @JvmField val colors: w.e_2
    @JvmField val content: p5.c_2
    @JvmField val changed: Int
    @JvmField val changed1: Int
    @JvmField val changed2: Int

    constructor(
        modifier: w0.o_2,
        state: e4.c0_2,
        scrollState: w.j0_2,
        enabled: Boolean,
        flag: Boolean,
        visible: Boolean,
        index: Int,
        extra: c4.a_2,
        alignment: w0.b_2,
        arrangement: w.g_2,
        shape: w0.c_2,
        colors: w.e_2,
        content: p5.c_2,
        changed: Int,
        changed1: Int,
        changed2: Int
    ) : super(2) {
        // In this overload, visible and index come before extra.
        this.kind = 1
        this.modifier = modifier
        this.state = state
        this.scrollState = scrollState
        this.enabled = enabled
        this.flag = flag
        this.visible = visible
        this.index = index
        this.extra = extra
        this.alignment = alignment
        this.arrangement = arrangement
        this.shape = shape
        this.colors = colors
        this.content = content
        this.changed = changed
        this.changed1 = changed1
        this.changed2 = changed2
    }

    constructor(
        modifier: w0.o_2,
        state: i0_2,
        scrollState: w.j0_2,
        enabled: Boolean,
        flag: Boolean,
        extra: u0_2,
        visible: Boolean,
        index: Int,
        alignment: w0.b_2,
        arrangement: w.g_2,
        shape: w0.c_2,
        verticalArrangement: w.e_2,
        content: p5.c_2,
        changed: Int,
        changed1: Int,
        changed2: Int
    ) : super(2) {
        // In this overload, extra comes before visible, and verticalArrangement is stored in
        // colors.
        this.kind = 0
        this.modifier = modifier
        this.state = state
        this.scrollState = scrollState
        this.enabled = enabled
        this.flag = flag
        this.extra = extra
        this.visible = visible
        this.index = index
        this.alignment = alignment
        this.arrangement = arrangement
        this.shape = shape
        this.colors = verticalArrangement
        this.content = content
        this.changed = changed
        this.changed1 = changed1
        this.changed2 = changed2
    }

    /**
     * The changed parameter is ignored, and only the stored flags are forwarded. Bit 0 of the
     * first flags is always set before it is passed on.
     */
    fun renderContent(composer: androidx.compose.runtime.Composer?, changed: Int) {
        val changedFlags1 = this.changed1
        val changedFlags = this.changed
        val captured = extra
        val target = state
        when (kind) {
            0 -> kotlin.jvm.internal.i_2.f(
                modifier, target as i0_2, scrollState,
                enabled, flag, captured as u0_2,
                visible, index,
                alignment, arrangement, shape,
                colors, content, composer, k0.t_2.m(changedFlags or 1), k0.t_2.m(changedFlags1), changed2
            )
            else -> a3.c_2.l(
                modifier, target as e4.c0_2, scrollState,
                enabled, flag, visible, index,
                captured as c4.a_2, alignment, arrangement,
                shape, colors, content, composer, k0.t_2.m(changedFlags or 1), k0.t_2.m(changedFlags1), changed2
            )
        }
    }

    /**
     * Both branches are identical. changed must be a Number, or the cast throws.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> renderContent(composer as androidx.compose.runtime.Composer?, (changed as Number).toInt())
            else -> renderContent(composer as androidx.compose.runtime.Composer?, (changed as Number).toInt())
        }
        return unit
    }

}
