package app.dao;

/**
 * The state of one download row. Stored as the constant's name, so the names are the on-disk
 * format.
 */
public enum DownloadStatus {
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED
}
