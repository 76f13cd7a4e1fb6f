package core

/** Any Kotlin function value: the stdlib's [Function] marker interface. */
typealias FunctionMarker = Function<*>
