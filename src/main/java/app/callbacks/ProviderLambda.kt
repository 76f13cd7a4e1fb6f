package app.callbacks

import k0.k3_2
import kotlin.jvm.internal.Lambda

/**
 * No-argument providers that read a state and adapt its value, selected by a kind tag.
 */
class ProviderLambda(
    @JvmField val source: k3_2<*>,
    @JvmField val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * The cast depends on kind, so a kind paired with a state of another type throws
     * ClassCastException only when invoked.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> h_2(source.value as p5.c_2)
        1 -> (source.value as () -> y.r_2).invoke()
        2 -> source.value as Boolean
        3 -> source.value as b1.c_2
        4 -> {
            e0.l0_2.a
            source.value as b1.c_2
        }
        5 -> source.value as Float
        6 -> (source.value as List<o3.i_2>).filter { it.l.k == "composable" }
        else -> e4.r_2(source.value as p5.c_2)
    }
}
