package resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.navigation.NavController;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavHostControllerKt;

import com.heyfiles.R;

/** The side bar's helpers for callers that pass the composer themselves. */
public final class TextUnitSpec {
    private TextUnitSpec() {
    }

    public static State<NavBackStackEntry> currentBackStackEntryAsState(NavController navController, Composer composer) {
        return NavHostControllerKt.currentBackStackEntryAsState(navController, composer, 0);
    }

    /** The app logo (a plain placeholder shape). */
    public static Painter logoPainter(Composer composer) {
        return PainterResources_androidKt.painterResource(R.drawable.logo, composer, 0);
    }

    /** {@code value.sp} as a packed TextUnit. */
    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long decimalSp(double value) {
        return TextUnitKt.getSp(value);
    }

    public static ImageVector homeIcon() {
        return app.ui.TextUnitSpec.homeIcon();
    }

    public static ImageVector downloadsIcon() {
        return app.ui.TextUnitSpec.downloadsIcon();
    }

    public static ImageVector settingsIcon() {
        return app.ui.TextUnitSpec.settingsIcon();
    }
}
