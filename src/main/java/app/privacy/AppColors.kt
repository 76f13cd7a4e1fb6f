package app.privacy

import androidx.compose.ui.graphics.Color

/** The privacy card's colours under the short names it reads; each is a colour of [theme.AppColors]. */
object AppColors {
    /** Card background. */
    val b: Color get() = theme.AppColors.Card
    /** Icon tint. */
    val l: Color get() = theme.AppColors.Accent
    /** Title text. */
    val i: Color get() = theme.AppColors.TextPrimary
}
