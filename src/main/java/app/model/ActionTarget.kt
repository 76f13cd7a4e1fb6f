package app.model

/** The action a confirm button (ContentLambda kind 1, ActionLambda kind 7) runs off the main thread. */
typealias ActionTarget = () -> Unit
