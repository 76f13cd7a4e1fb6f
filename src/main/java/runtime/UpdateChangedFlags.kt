package runtime

/** The changed flags a restart block passes on (the runtime's `updateChangedFlags`). */
fun updateChangedFlags(flags: Int): Int = ChangedFlags.update(flags)
