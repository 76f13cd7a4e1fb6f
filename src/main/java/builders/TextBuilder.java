package builders;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

import focusutil.FocusRequesters;

/** Creates the focus requester a slot remembers: the name SidebarKt calls for {@link FocusRequesters#create}. */
public final class TextBuilder {
    private TextBuilder() {}

    public static FocusRequester newFocusRequester(Composer composer) {
        return FocusRequesters.create(composer);
    }
}
