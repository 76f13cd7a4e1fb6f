/*
 * Holds the update dialog's state, callbacks and download progress. When it is invoked as a
 * dialog's content lambda, it passes all of them in one call to UpdateDialogContent. The fields
 * are final and set once, so each recomposition of the content uses the values captured when this
 * object was built.
 */
package update;

import androidx.compose.runtime.Composer;
import app.update.ResultState;
import app.update.UpdateInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Content of the update dialog: the card of {@link UpdateDialogContentKt} for the current state. */
public final class UpdateDialogBody implements Function2<Composer, Integer, Unit> {
    public final ResultState updateState;
    public final UpdateInfo updateInfo;
    public final Function0<Unit> onUpdateClick;
    public final Function0<Unit> onDismiss;
    public final float downloadProgress;
    public final Function0<Unit> onRetryClick;

    public UpdateDialogBody(ResultState updateState, UpdateInfo updateInfo, Function0<Unit> onUpdateClick,
            Function0<Unit> onDismiss, float downloadProgress, Function0<Unit> onRetryClick) {
        this.updateState = updateState;
        this.updateInfo = updateInfo;
        this.onUpdateClick = onUpdateClick;
        this.onDismiss = onDismiss;
        this.downloadProgress = downloadProgress;
        this.onRetryClick = onRetryClick;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Passes 0 as the changed mask, so UpdateDialogContent compares every argument instead of
        // relying on the caller's change bits.
        UpdateDialogContentKt.UpdateDialogContent(updateState, updateInfo, onUpdateClick, onDismiss, downloadProgress,
                onRetryClick, composer, 0);
        return Unit.INSTANCE;
    }
}
