/*
 * Re-invokes SidebarKt.NavItem with the composer it is given and the values captured at
 * construction: icon, label, state flags, focus requesters and callbacks. The Int argument of
 * invoke is ignored.
 */
package app.nav

import androidx.compose.runtime.Composer
import runtime.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.focus.FocusRequester

class NavBarItemLambda(
    private val icon: ImageVector,
    private val label: String,
    private val selected: Boolean,
    private val focused: Boolean,
    private val expanded: Boolean,
    private val focusRequester: FocusRequester,
    private val onFocusChanged: Function1<*, *>,
    private val onSelect: () -> Unit,
    private val upFocus: FocusRequester,
    private val downFocus: FocusRequester,
    private val leftFocus: FocusRequester,
    private val rightFocus: FocusRequester,
    private val flagsA: Int,
    private val flagsB: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, unused: Int) {
        // flagsA has its lowest bit set before updateChangedFlags is applied, while flagsB goes
        // through updateChangedFlags with no bit added. Both results follow the composer, in the
        // order NavItem takes them.
        SidebarKt.NavItem(
            icon,
            label,
            selected,
            focused,
            expanded,
            focusRequester,
            onFocusChanged,
            onSelect,
            upFocus,
            downFocus,
            leftFocus,
            rightFocus,
            composer,
            updateChangedFlags(flagsA or 1),
            updateChangedFlags(flagsB)
        )
    }
}
