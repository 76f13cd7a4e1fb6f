package com.google.gson.internal

import android.app.UiModeManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import java.lang.reflect.Type
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.i_2
import theme.ScreenBackground
import ui.AppBottomBar
import ui.AppSideBar
import ui.UpdateAction
import ui.UpdateCheckEffect
import app.update.UpdateInfo
import update.UpdateManager

@JvmField
val a: Array<Type> = arrayOf()

@Composable
fun b() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val contentReady = remember { mutableStateOf(false) }
    val pendingUpdate = remember { mutableStateOf<UpdateInfo?>(null) }
    val updateDismissed = remember { mutableStateOf(false) }
    // Remembered so recomposition reuses one UpdateManager instead of building a new one.
    val updateManager = remember { UpdateManager(context) }
    val updateStatus = updateManager.status.collectAsState()
    val updateProgress = updateManager.progress.collectAsState()
    LaunchedEffect(Unit, UpdateCheckEffect(context, pendingUpdate, contentReady))
    // Mode type 4 is a television; it gets a side bar instead of a bottom bar
    val isTelevision = (context.getSystemService("uimode") as UiModeManager).currentModeType == 4
    val navController = rememberNavController()
    // The route is null until the graph has a destination; a null route falls through to the bar
    // layouts.
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    // Only a plain background is drawn until contentReady turns true, so no navigation content is
    // composed before then.
    if (!contentReady.value) {
        Box(Modifier.fillMaxSize().background(ScreenBackground))
    } else {
        // Browser routes are shown without navigation bars
        if (route != null && route.startsWith("browser")) {
            a(navController)
        } else if (isTelevision) {
            Row(Modifier.fillMaxSize().background(ScreenBackground)) {
                AppSideBar(navController)
                // Weight 1 gives the content all width the side bar leaves.
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    a(navController)
                }
            }
        } else {
            Column(Modifier.fillMaxSize().background(ScreenBackground)) {
                // Weight 1 lets the bottom bar keep its own height below the content.
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    a(navController)
                }
                AppBottomBar(navController, Modifier.fillMaxWidth())
            }
        }
        val update = pendingUpdate.value
        // The update prompt stays up while an update is pending, until the dismiss action sets
        // updateDismissed.
        if (update != null && !updateDismissed.value) {
            i_2.b(true) {}
            val status = updateStatus.value
            val progress = updateProgress.value
            val firstAction = UpdateAction(scope, updateManager, update)
            val secondAction = UpdateAction(updateManager, scope, update)
            // Remembered so the dismiss lambda keeps the same instance across recompositions.
            val dismissUpdate = remember { { updateDismissed.value = true } }
            k(update, status, progress, firstAction, secondAction, dismissUpdate)
        }
    }
}

/**
 * Nulls are dropped and the remaining elements keep their order; for example b0(1, null, 2) gives
 * [1, 2], and no arguments give an empty list.
 */
fun b0(vararg elements: Any?): ArrayList<Any> =
    elements.fold(ArrayList<Any>()) { acc, element ->
        if (element != null) acc.add(element)
        acc
    }

@Composable
fun c(content: @Composable () -> Unit) {
    // Night bits of uiMode (0x30) equal to "night" (32)
    val colorScheme = if ((LocalConfiguration.current.uiMode and 0x30) == 32) {
        darkColorScheme(
            primary = Color(0xFF00C2FF),
            onPrimary = Color(0xFF000000),
            background = Color(0xFF0F0F0F),
            onBackground = Color(0xFFFFFFFF),
            surface = Color(0xFF161616),
            onSurface = Color(0xFFFFFFFF),
            surfaceVariant = Color(0xFF1E1E1E)
        )
    } else {
        lightColorScheme(
            primary = Color(0xFF00C2FF),
            onPrimary = Color(0xFF000000),
            background = Color(0xFFFFFFFF),
            onBackground = Color(0xFF000000),
            surface = Color(0xFFF5F5F5),
            onSurface = Color(0xFF000000),
            surfaceVariant = Color(0xFFE0E0E0)
        )
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}

/**
 * Removes a single element by key: a matching key leaves an empty context, any other key returns
 * the element unchanged.
 */
fun c0(
    element: CoroutineContext.Element,
    key: CoroutineContext.Key<*>
): CoroutineContext =
    if (element.key == key) EmptyCoroutineContext else element
