/*
 * Holds four untyped slots and a kind, and draws one of three composable bodies from them. Kind 0
 * is a dialog button whose click passes four MutableStates to onDialogButtonClick. Kind 1 is a
 * rounded dialog card built from title, text, optional dismiss and confirm slots. Any other kind
 * draws a URL button that calls submitUrl. Each branch casts the slots to the types it needs, so
 * the caller must fill them in the order that branch expects; the secondary constructor fixes that
 * order for the URL button.
 */
package app.browser

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.main.MainButtonContents
import app.repository.DownloadRepository
import app.ui.UiColors
import kotlinx.coroutines.CoroutineScope

class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) {
    /**
     * Stores the state in the first slot and the scope, context and repository after it, with kind
     * 2, matching the casts in the else branch.
     */
    constructor(scope: CoroutineScope, context: Context, repository: DownloadRepository, state: MutableState<String>) :
        this(state, scope, context, repository, 2)

    // kind selects which of the grouped composable bodies is drawn
    @Composable
    fun drawScreen() {
        when (kind) {
            0 -> {
                // remember has no keys, so the lambda built on first composition, with the slots
                // it read then, is reused on every recomposition.
                val onClick = remember {
                    {
                        onDialogButtonClick(
                            first as MutableState<*>,
                            second as MutableState<*>,
                            third as MutableState<*>,
                            fourth as MutableState<*>
                        )
                    }
                }
                Button(onClick = onClick, content = BrowserButtonContents.dialogButton)
            }
            1 -> {
                val title = first as (@Composable () -> Unit)
                val text = second as (@Composable () -> Unit)
                // Only the dismiss slot may be null; the other three casts throw if their slot
                // does not hold a composable function.
                val dismissButton = third as (@Composable () -> Unit)?
                val confirmButton = fourth as (@Composable () -> Unit)
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(UiColors.dialogBackground)
                        .padding(24.dp)
                ) {
                    Column {
                        title()
                        Spacer(Modifier.height(16.dp))
                        text()
                        Spacer(Modifier.height(24.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            if (dismissButton != null) {
                                dismissButton()
                            }
                            // The spacer is added whether or not a dismiss button is drawn.
                            Spacer(Modifier.width(8.dp))
                            confirmButton()
                        }
                    }
                }
            }
            else -> {
                Button(
                    onClick = {
                        submitUrl(
                            second as CoroutineScope,
                            third as Context,
                            fourth as DownloadRepository,
                            first as MutableState<String>
                        )
                    },
                    content = MainButtonContents.urlButton
                )
            }
        }
    }


}
