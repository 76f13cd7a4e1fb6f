package font;

import androidx.compose.ui.text.font.FontWeight;

/** Font weights under the names the code reads. */
public final class FontSpec {
    public static final FontWeight bold = FontWeight.Companion.getBold();
    public static final FontWeight BOLD = bold;
    public static final FontWeight emphasized = bold;
    public static final FontWeight normal = FontWeight.Companion.getNormal();
    public static final FontWeight regular = normal;
    public static final FontWeight semiBold = FontWeight.Companion.getSemiBold();
    public static final FontWeight medium = FontWeight.Companion.getMedium();
    public static final FontWeight labelWeight = medium;

    private FontSpec() {}
}
