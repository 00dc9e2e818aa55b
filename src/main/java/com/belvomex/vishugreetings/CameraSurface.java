/*
 * A SurfaceView that owns a Camera, shows its preview on its own surface and passes preview frames
 * and the shutter, raw and JPEG picture events on to a CameraCallback. The constructor opens the
 * camera and registers for surface events. surfaceCreated reopens a released camera and attaches
 * the display and frame callback, surfaceChanged restarts the preview, and surfaceDestroyed
 * releases the camera. setCallback has to be called before frames or pictures arrive, because each
 * forwarding call uses the callback directly.
 */
package com.belvomex.vishugreetings;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraSurface extends SurfaceView implements SurfaceHolder.Callback {

	private Camera camera;
	private CameraCallback callback;

	public CameraSurface(Context context) {
		super(context);
		// throws when another app holds the camera
		camera = Camera.open();
		getHolder().addCallback(this);
	}

	public void setCallback(CameraCallback callback) {
		this.callback = callback;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// released when the surface went away: open it again
		if (camera == null) {
			camera = Camera.open();
		}
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.setPreviewCallback(new Camera.PreviewCallback() {
			@Override
			public void onPreviewFrame(byte[] data, Camera camera) {
				callback.onPreviewFrame(data, camera);
			}
		});
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Stopping first makes startPreview restart a preview that may already be running, now on
		// the changed surface.
		camera.stopPreview();
		camera.startPreview();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		// A null field is what tells surfaceCreated to open the camera again when a new surface
		// arrives.
		camera = null;
	}

	public void startPreview() {
		camera.startPreview();
	}

	public void startTakePicture() {
		camera.takePicture(new Camera.ShutterCallback() {
			@Override
			public void onShutter() {
				callback.onShutter();
			}
		}, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				callback.onRawPictureTaken(data, camera);
			}
		}, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				callback.onJpegPictureTaken(data, camera);
			}
		});
	}
}
