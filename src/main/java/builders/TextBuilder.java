package builders;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

/** Creates the focus requester a slot remembers ({@code remember { FocusRequester() }}). */
public final class TextBuilder {
    private TextBuilder() {}

    public static FocusRequester newFocusRequester(Composer composer) {
        FocusRequester requester = new FocusRequester();
        composer.updateRememberedValue(requester);
        return requester;
    }
}
