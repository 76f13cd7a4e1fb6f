/*
 * Captures every argument of p_2.UpdateDialog together with its changed mask. This lets Compose
 * rerun that call when the dialog's recompose scope is invalidated. invoke ignores its force
 * argument and calls UpdateDialog again with the stored values on the composer it is given.
 */
package update;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.update.ResultState;
import app.update.UpdateInfo;
import com.google.gson.internal.p_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart block of the update dialog {@code p_2.UpdateDialog}: composes it again with the arguments it had. */
public final class UpdateDialogRestart implements Function2<Composer, Integer, Unit> {
    public final UpdateInfo updateInfo;
    public final ResultState updateState;
    public final float downloadProgress;
    public final Function0<Unit> onUpdateClick;
    public final Function0<Unit> onRetryClick;
    public final Function0<Unit> onDismiss;
    public final int changed;

    public UpdateDialogRestart(UpdateInfo updateInfo, ResultState updateState, float downloadProgress,
            Function0<Unit> onUpdateClick, Function0<Unit> onRetryClick, Function0<Unit> onDismiss, int changed) {
        this.updateInfo = updateInfo;
        this.updateState = updateState;
        this.downloadProgress = downloadProgress;
        this.onUpdateClick = onUpdateClick;
        this.onRetryClick = onRetryClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        // changed | 1 sets the force bit, so the rerun composes instead of skipping.
        // updateChangedFlags then adjusts the stored per-argument bits for a call made outside the
        // original parent.
        p_2.UpdateDialog(updateInfo, updateState, downloadProgress, onUpdateClick, onRetryClick, onDismiss, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
