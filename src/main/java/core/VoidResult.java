package core;

import kotlin.Unit;

/** Kotlin's {@link Unit} under the name the compiled code reads. */
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
