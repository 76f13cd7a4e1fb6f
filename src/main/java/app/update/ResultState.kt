package app.update

/** Where the self-update stands; the update dialog shows one view per state. */
enum class ResultState {
    PROMPT,
    DOWNLOADING,
    FAILED,
    INSTALLING
}
