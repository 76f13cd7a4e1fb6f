/*
 * Holds the state of a suspended UpdateManager.downloadApk call: when resumed it stores the
 * delivered value and passes itself back into downloadApk with a null first argument.
 */
package app.update;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateDownloadContinuation extends ContinuationImpl {
    public Object result;
    public UpdateManager savedOwner;
    public final UpdateManager downloader;
    public int label;

    public UpdateDownloadContinuation(UpdateManager owner, Continuation dispatcher) {
        super(dispatcher);
        this.downloader = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flags the call as a resumption of the suspended download.
        this.label |= Integer.MIN_VALUE;
        return this.downloader.downloadApk(null, this);
    }
}
