@file:JvmName("p_2")

package com.google.gson.internal

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.ProgressBar
import java.lang.reflect.Type

// Shared empty Type array.
@JvmField
val a: Array<Type> = emptyArray()

// ─── Download progress ────────────────────────────────────────────────────────

@Composable
fun o(progress: Float) {
    Box(
        modifier = Modifier
            .background(Color(0xFFB0A2FF).copy(alpha = 0.15f), CircleShape)
            .padding(horizontal = 16.dp, vertical = 6.dp),
    ) {
        Text(
            "DOWNLOADING",
            color = Color(0xFFB0A2FF),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 2.sp,
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
    Text("Downloading update…", color = Color(0xFFF3EFF6), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    Spacer(modifier = Modifier.height(20.dp))
    ProgressBar(progress, Modifier.fillMaxWidth())
    Spacer(modifier = Modifier.height(12.dp))
    // Truncates rather than rounds and assumes progress runs from 0 to 1, so 0.999 shows "99%" and
    // "100%" appears only once progress reaches exactly 1.0.
    Text("${(progress * 100).toInt()}%", color = Color(0xFFACAAB0), fontSize = 16.sp)
}

// ─── Download failed ──────────────────────────────────────────────────────────

@Composable
fun p(onRetry: () -> Unit, onLater: () -> Unit) {
    Box(
        modifier = Modifier
            .background(Color(0xFFFF6E84).copy(alpha = 0.15f), CircleShape)
            .padding(horizontal = 16.dp, vertical = 6.dp),
    ) {
        Text(
            "DOWNLOAD FAILED",
            color = Color(0xFFFF6E84),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 2.sp,
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
    Text("Update could not be downloaded", color = Color(0xFFF3EFF6), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    Spacer(modifier = Modifier.height(12.dp))
    Text("Check your internet connection and try again.", color = Color(0xFFACAAB0), fontSize = 14.sp)
    Spacer(modifier = Modifier.height(28.dp))
    // Both requesters are remembered so the focus links between the two buttons survive
    // recomposition.
    val retryFocusRequester = remember { FocusRequester() }
    val laterFocusRequester = remember { FocusRequester() }
    // Retry gets the initial focus.
    LaunchedEffect(Unit) {
        // Runs once when this screen enters composition, after the modifiers below have attached
        // retryFocusRequester, so Retry starts focused.
        retryFocusRequester.requestFocus()
    }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        var laterFocused by remember { mutableStateOf(false) }
        val laterColor by animateColorAsState(
            if (laterFocused) Color(0xFF25252B) else Color(0xFF1F1F25),
            animationSpec = tween(150),
        )
        val laterBorderColor by animateColorAsState(
            if (laterFocused) Color(0xFF81ECFF).copy(alpha = 0.4f) else Color(0xFF48474C).copy(alpha = 0.3f),
            animationSpec = tween(150),
        )
        // The focus requester, properties and change listener sit before focusable() so they bind
        // to this box's own focus target.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(52.dp)
                .focusRequester(laterFocusRequester)
                .focusProperties { right = retryFocusRequester }
                .onFocusChanged { laterFocused = it.isFocused }
                .focusable()
                .onKeyEvent { event ->
                    if (event.type == KeyEventType.KeyUp &&
                        (event.key == Key.Enter || event.key == Key.DirectionCenter)
                    ) {
                        // Returning true consumes the key so it goes no further; all other keys
                        // return false and pass on.
                        onLater()
                        true
                    } else {
                        false
                    }
                }
                .clip(RoundedCornerShape(12.dp))
                .background(laterColor)
                .border(1.dp, laterBorderColor, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text("Later", color = Color(0xFFACAAB0), fontSize = 16.sp)
        }

        // Retry has no border; its focused state shows through the fill alone, going from 20% to
        // full opacity.
        var retryFocused by remember { mutableStateOf(false) }
        val retryColor by animateColorAsState(
            if (retryFocused) Color(0xFFFF6E84) else Color(0xFFFF6E84).copy(alpha = 0.2f),
            animationSpec = tween(150),
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .height(52.dp)
                .focusRequester(retryFocusRequester)
                .focusProperties { left = laterFocusRequester }
                .onFocusChanged { retryFocused = it.isFocused }
                .focusable()
                .onKeyEvent { event ->
                    if (event.type == KeyEventType.KeyUp &&
                        (event.key == Key.Enter || event.key == Key.DirectionCenter)
                    ) {
                        onRetry()
                        true
                    } else {
                        false
                    }
                }
                .clip(RoundedCornerShape(12.dp))
                .background(retryColor),
            contentAlignment = Alignment.Center,
        ) {
            // The text turns white on the opaque focused fill and stays red on the faint unfocused
            // fill, so it stays readable in both states.
            Text(
                "Retry",
                color = if (retryFocused) Color.White else Color(0xFFFF6E84),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

// ─── Installing ───────────────────────────────────────────────────────────────

@Composable
fun q() {
    Box(
        modifier = Modifier
            .background(Color(0xFFB0A2FF).copy(alpha = 0.15f), CircleShape)
            .padding(horizontal = 16.dp, vertical = 6.dp),
    ) {
        Text(
            "INSTALLING",
            color = Color(0xFFB0A2FF),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 2.sp,
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
    Text("Opening installer…", color = Color(0xFFF3EFF6), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    Spacer(modifier = Modifier.height(12.dp))
    Text("Follow the on-screen instructions to complete the update.", color = Color(0xFFACAAB0), fontSize = 14.sp)
}
