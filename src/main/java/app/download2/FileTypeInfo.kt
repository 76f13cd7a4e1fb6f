package app.download2

import androidx.compose.ui.graphics.Color

/** How a file type is shown: the badge background, the label colour and the label. */
data class FileTypeInfo(val background: Color, val color: Color, val label: String)
