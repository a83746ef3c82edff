/*
 * Asks the system media scanner to index one file so that gallery apps list it. The constructor
 * connects, onMediaScannerConnected requests the scan of the stored path, and onScanCompleted
 * disconnects. Creating an instance starts the whole sequence.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient
{
    final Collage_Create_Port host;
    private String filePath;
    private MediaScannerConnection scanner;
    private String mimeType;

    public MediaScanClient(Collage_Create_Port activity, Context context, File file, String s) {
        this.host = activity;
        this.filePath = file.getAbsolutePath();
        // The connection is given this object as its client, so both callbacks below arrive here.
        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    public void onMediaScannerConnected() {
        this.scanner.scanFile(this.filePath, this.mimeType);
    }

    public void onScanCompleted(String path, Uri uri) {
        this.scanner.disconnect();
    }
}
