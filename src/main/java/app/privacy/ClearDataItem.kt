/*
 * Renders a rounded privacy card inside a lazy list item: a shield heading, then two
 * ClearDataButton rows for browsing history and for downloads. Focus requesters and the two
 * boolean state holders come from the caller. Each button attaches its requester, focus properties
 * built from those requesters, and a WebNavigationAction wrapping its state holder with a fixed
 * code.
 */
package app.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Shield
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import app.browser.FocusPropertiesA
import app.browser.FocusPropertiesB
import app.browser.WebNavigationAction

@Composable
fun LazyItemScope.ClearDataItem(historyFocus: FocusRequester, downloadsFocus: FocusRequester, clearFocus: FocusRequester, historyState: MutableState<Boolean>, downloadsState: MutableState<Boolean>) {
    // Order matters: clip comes before background so the fill is cut to 24dp rounded corners, and
    // padding comes after so the 28dp inset sits inside the coloured area.
    Box(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(24.dp))
        .background(AppColors.b, RectangleShape)
        .padding(28.dp)) {
        Column {

            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null content description marks the icon as decorative, so accessibility
                // services read only the heading text beside it.
                Icon(Icons.Default.Shield, contentDescription = null, tint = AppColors.l, modifier = Modifier.size(24.dp))
                Spacer(modifier = Modifier.width(12.dp))
                Text("Privacy & Data", color = AppColors.i, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }

            // Only the history button below gets clearFocus. Its focus properties take the
            // downloads, clear and history requesters, while the downloads button's take only
            // downloads and history.
            Spacer(modifier = Modifier.height(24.dp))

            // History
            ClearDataButton(
                text = "Clear Browsing History",
                promptText = "CLEAR HISTORY",
                icon = Icons.Default.History,
                modifier = Modifier
                    .focusRequester(historyFocus)
                    .focusProperties(remember { FocusPropertiesB(downloadsFocus, clearFocus, historyFocus, 4) }),
                onConfirm = remember { WebNavigationAction(historyState as MutableState<Any?>, 12) }
            )

            // The remember calls have no keys, so each button keeps the focus properties and
            // action built on first composition, and requesters or state holders passed in later
            // are not picked up. The casts only widen the type argument and are not checked at run
            // time.
            Spacer(modifier = Modifier.height(16.dp))

            // Downloads
            ClearDataButton(
                text = "Clear All Downloads",
                promptText = "CLEAR DOWNLOADS",
                icon = Icons.Default.DeleteForever,
                modifier = Modifier
                    .focusRequester(downloadsFocus)
                    .focusProperties(remember { FocusPropertiesA(downloadsFocus, historyFocus, 11) }),
                onConfirm = remember { WebNavigationAction(downloadsState as MutableState<Any?>, 13) }
            )
        }
    }
}
