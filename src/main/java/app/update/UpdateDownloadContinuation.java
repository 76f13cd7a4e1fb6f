package app.update;

public final class UpdateDownloadContinuation extends k5.c_2 {
    public Object result;
    public NavHolder savedOwner;
    public final NavHolder downloader;
    public int label;

    public UpdateDownloadContinuation(NavHolder owner, i5.e_2 dispatcher) {
        super(dispatcher);
        this.downloader = owner;
    }

    @Override
    public final Object s(Object value) {
        this.result = value;
        // Flags the call as a resumption of the suspended download.
        this.label |= Integer.MIN_VALUE;
        return this.downloader.downloadApk(null, this);
    }
}
