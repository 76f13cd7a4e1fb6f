package resources;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DownloadKt;
import androidx.compose.material.icons.filled.HomeKt;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorPainterKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.compose.NavHostControllerKt;
import runtime.ComposerImpl;

/** The navigation UI's resources: back-stack state, text units, the logo and the three tab icons. */
public final class TextUnitSpec {
    private TextUnitSpec() {}

    /** {@code navController.currentBackStackEntryAsState()}. */
    public static State<NavBackStackEntry> currentBackStackEntryAsState(NavController navController, Composer composer) {
        return NavHostControllerKt.currentBackStackEntryAsState(navController, ComposerImpl.unwrap(composer), 0);
    }

    /** {@code value.sp}, packed. */
    public static long sp(int value) {
        return uikit.TextUnitSpec.sp(value);
    }

    /** {@code value.sp} of a fractional size, packed. */
    public static long decimalSp(double value) {
        return uikit.TextUnitSpec.decimalSp(value);
    }

    /** The logo: the download icon as a painter. */
    public static Painter logoPainter(Composer composer) {
        return VectorPainterKt.rememberVectorPainter(downloadsIcon(), ComposerImpl.unwrap(composer), 0);
    }

    public static ImageVector homeIcon() {
        return HomeKt.getHome(Icons.Filled.INSTANCE);
    }

    public static ImageVector downloadsIcon() {
        return DownloadKt.getDownload(Icons.Filled.INSTANCE);
    }

    public static ImageVector settingsIcon() {
        return SettingsKt.getSettings(Icons.Filled.INSTANCE);
    }
}
