/*
 * A composable lambda that draws one dialog button. Its type code picks the group key, the button
 * content and the WebNavigationAction code that a click runs. The click action is kept in the
 * composer's remembered slot, so it is built once per group and reused across recompositions.
 * Every action code chosen here writes false into the shared state.
 */
package app.browser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.nav.NavContent
import app.screens.ScreenContent
import app.ui.Widgets

public class ItemContent(
    private val state: MutableState<Any?>,
    private val type: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val groupKey: Int
        val actionType: Int
        val content: (Composer, Int) -> Unit
        // Each type has its own group key, so the slot remembered for one type is kept apart from
        // the others. For example, type 2 uses key -1265524455, action code 15 and the screen's
        // cancel content.
        when (type) {
            0 -> {
                groupKey = 1234577850
                actionType = 0
                content = BrowserContent.closeButtonContent
            }
            1 -> {
                groupKey = 1915034542
                actionType = 10
                content = NavContent.closeButtonContent
            }
            2 -> {
                groupKey = -1265524455
                actionType = 15
                content = ScreenContent.cancelButtonContent
            }
            else -> {
                groupKey = -1265522984
                actionType = 17
                content = ScreenContent.closeButtonContent
            }
        }

        // Remembered click action, created once per group
        composer.startReplaceableGroup(groupKey)
        var onClick = composer.rememberedValue()
        // Composer.Empty marks a slot that holds nothing yet, as on the first composition of this
        // group.
        if (onClick === Composer.Empty) {
            onClick = WebNavigationAction(state, actionType)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()

        @Suppress("UNCHECKED_CAST")
        val action = onClick as () -> Unit
        Widgets.dialogButton(action, null, content, composer, 6, 4094)
    }
}
