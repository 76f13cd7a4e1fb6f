/*
 * Wraps a fixed float as a function that returns it on each call.
 */
package app.browser

class FloatLambda(val value: Float) : Function0<Float> {
    override fun invoke(): Float {
        return value
    }
}
