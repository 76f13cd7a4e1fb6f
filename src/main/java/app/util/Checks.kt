package app.util

object Checks {
    @JvmStatic fun isEqual(a: Int, b: Int): Boolean = a == b
}
