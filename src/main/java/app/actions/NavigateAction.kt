package app.actions

/** The screens' navigation callbacks are the same route-action family as the bar items'. */
typealias NavigateAction = navigation.NavRouteAction
