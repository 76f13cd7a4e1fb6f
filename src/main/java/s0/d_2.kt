package s0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** A composable lambda object over [block] (`composableLambdaInstance(key, tracked, block)`). */
fun d_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
