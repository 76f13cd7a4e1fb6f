package callbacks

/** A no-argument action whose result is ignored. */
typealias Allocator = () -> Any?

typealias ValueCallback = functions.ValueCallback
typealias Callback2 = Function2<Any?, Any?, Any?>
typealias Callback3 = Function3<Any?, Any?, Any?, Any?>
typealias Callback4 = Function4<Any?, Any?, Any?, Any?, Any?>
typealias Callback5 = Function5<Any?, Any?, Any?, Any?, Any?, Any?>
typealias Callback6 = Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>
