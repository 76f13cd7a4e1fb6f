package actions

/** One clearing step that the clear jobs run (a no-argument Kotlin function). */
fun interface ClearAction : () -> Unit
