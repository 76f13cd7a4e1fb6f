package callbacks

/** The remembered click action of a button: runs [action] (kind 11: "Go to Home", kind 12: the pill). */
class ClickActions(private val action: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = action()
}
