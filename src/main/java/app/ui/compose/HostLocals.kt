package app.ui.compose

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.UriHandler
import composeutil.emit

/** Stands in for compose-ui's internal AndroidComposeView: the View that hosts the composition. */
typealias AndroidComposeView = View

/** The host's URI handler (compose-ui's public UriHandler). */
typealias HostState = UriHandler

/**
 * Stands in for compose-ui's internal ProvideCommonCompositionLocals, in compiled form: [content]
 * runs with the host view and its URI handler provided.
 */
fun renderHost(view: AndroidComposeView, hostState: HostState, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
    emit(composer) {
        CompositionLocalProvider(LocalView provides view, LocalUriHandler provides hostState) {
            content(currentComposer, 0)
        }
    }
}
