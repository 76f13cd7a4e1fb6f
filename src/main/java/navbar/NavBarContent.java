package navbar;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The bottom bar's content (kind 4, the only kind): {@link NavBarItemsKt#NavBarItems} for the
 * route, in the compiled form the bar calls (scope, composer, changed).
 */
public final class NavBarContent implements Function3<RowScope, Composer, Integer, Unit> {
    private final String route;
    private final int kind;
    private final NavController navController;

    public NavBarContent(String route, int kind, NavController navController) {
        this.route = route;
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public Unit invoke(RowScope scope, Composer composer, Integer changed) {
        NavBarItemsKt.NavBarItems(scope, route, navController, composer, 0);
        return Unit.INSTANCE;
    }
}
