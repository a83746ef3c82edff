/*
 * Registers a saved collage file with the system media scanner. The constructor connects,
 * onMediaScannerConnected scans the stored path, and onScanCompleted disconnects. Creating the
 * object is enough to start the whole exchange.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Tells the media scanner of a saved collage: connects, scans the file, then disconnects.
 */
final class ImageScanner implements MediaScannerConnection.MediaScannerConnectionClient {
	final Collage_Create_Land activity;
	private final String filePath;
	private final MediaScannerConnection scanner;

	ImageScanner(Collage_Create_Land activity, Context context, File file, String s) {
		this.activity = activity;
		this.filePath = file.getAbsolutePath();
		this.scanner = new MediaScannerConnection(context, this);
		this.scanner.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		// A null MIME type lets the scanner infer it from the file extension.
		scanner.scanFile(filePath, null);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		// Disconnecting after the single scan releases the connection service.
		scanner.disconnect();
	}
}
