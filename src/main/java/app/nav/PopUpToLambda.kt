/*
 * Configures a popUpTo step by setting inclusive to true, so the destination named in popUpTo is
 * removed from the back stack as well. Every kind takes the same action, so the six shared
 * companion instances behave alike.
 */
package app.nav

import androidx.navigation.PopUpToBuilder

class PopUpToLambda(
    private val kind: Int
) : Function1<PopUpToBuilder, Unit> {

    override operator fun invoke(builder: PopUpToBuilder) {
        when (kind) {
            0 -> { builder.inclusive = true }
            1 -> { builder.inclusive = true }
            2 -> { builder.inclusive = true }
            3 -> { builder.inclusive = true }
            4 -> { builder.inclusive = true }
            else -> { builder.inclusive = true }
        }
    }

    companion object {
        val FIRST = PopUpToLambda(0)
        val SECOND = PopUpToLambda(1)
        val THIRD = PopUpToLambda(2)
        val FOURTH = PopUpToLambda(3)
        val FIFTH = PopUpToLambda(4)
        val SIXTH = PopUpToLambda(5)
    }
}
