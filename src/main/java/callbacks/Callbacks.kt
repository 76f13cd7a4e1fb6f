package callbacks

/** A no-argument action whose result is ignored. */
typealias Allocator = Function0<*>

/** The Kotlin function interfaces of two to six parameters, under the names the arity check uses. */
typealias Callback2 = Function2<*, *, *>
typealias Callback3 = Function3<*, *, *, *>
typealias Callback4 = Function4<*, *, *, *, *>
typealias Callback5 = Function5<*, *, *, *, *, *>
typealias Callback6 = Function6<*, *, *, *, *, *, *>
