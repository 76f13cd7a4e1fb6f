package app.text

/** The text-field value that StateLambda kind 16 stores. */
typealias FieldValue = androidx.compose.ui.text.input.TextFieldValue
