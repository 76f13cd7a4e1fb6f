package app.store

/** The registry the saved values go through: Compose's public [androidx.compose.runtime.saveable.SaveableStateRegistry]. */
typealias SaveableRegistry = androidx.compose.runtime.saveable.SaveableStateRegistry

/** A value the registry check receives as nullable: null is saveable, any other value is asked of the registry. */
fun SaveableRegistry.canBeSaved(value: Any?): Boolean = value == null || canBeSaved(value)
