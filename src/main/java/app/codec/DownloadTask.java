package app.codec;

/**
 * What DownloadTaskEncoder takes; nothing here reads its fields.
 */
public final class DownloadTask {
}
