package update

/** Lambdas of the update dialog that capture nothing. */
object DialogLambdas {
    /**
     * The update dialog's dismiss request: it ignores back presses and outside taps (its
     * properties turn both off), so it leaves only through its own Later button.
     */
    @JvmField
    val dismissRequest: () -> Unit = {}
}
