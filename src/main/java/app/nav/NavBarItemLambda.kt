package app.nav

import androidx.compose.runtime.Composer
import runtime.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector as IconImage
import androidx.compose.ui.focus.FocusRequester as Appearance

class NavBarItemLambda(
    private val modifier: IconImage,
    private val route: String,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val alwaysShow: Boolean,
    private val icon: Appearance,
    private val onClick: Function1<*, *>,
    private val onLongClick: () -> Unit,
    private val label: Appearance,
    private val badge: Appearance,
    private val tint: Appearance,
    private val background: Appearance,
    private val flagsA: Int,
    private val flagsB: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Re-invokes NavItem with every captured argument. Only flagsA gains bit 0 to force
     * recomposition. flagsB goes through updateChangedFlags without it.
     */
    override operator fun invoke(composer: Composer, unused: Int) {
        SidebarKt.NavItem(
            modifier,
            route,
            selected,
            enabled,
            alwaysShow,
            icon,
            onClick,
            onLongClick,
            label,
            badge,
            tint,
            background,
            composer,
            updateChangedFlags(flagsA or 1),
            updateChangedFlags(flagsB)
        )
    }
}
