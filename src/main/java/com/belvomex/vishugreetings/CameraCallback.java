/*
 * Callback contract for camera events: shutter, raw and JPEG pictures, preview frames and a video
 * filename.
 */
package com.belvomex.vishugreetings;

public interface CameraCallback {
	void onShutter();

	void onRawPictureTaken(byte[] data, android.hardware.Camera camera);

	void onJpegPictureTaken(byte[] data, android.hardware.Camera camera);
	
	void onPreviewFrame(byte[] data, android.hardware.Camera camera);

	String onGetVideoFilename();
}
