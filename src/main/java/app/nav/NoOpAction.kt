/*
 * A shared zero-argument callback whose invoke does nothing.
 */
package app.nav

object NoOpAction : () -> Unit {
    override fun invoke() { }
}
