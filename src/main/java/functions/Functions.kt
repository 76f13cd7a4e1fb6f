package functions

/** A no-argument action (`() -> Unit`). */
typealias Action = () -> Unit

/** A one-argument callback: any `Function1`. */
typealias ValueCallback = Function1<*, *>
