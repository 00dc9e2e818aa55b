/*
 * Robolectric uses this shadow in place of Camera. Its fields are static, so they are shared
 * across tests: photo() has to fill jpeg before a picture is taken, and a test that sets busy has
 * to reset it. The raw callback always gets null data, and the JPEG callback gets exactly the
 * bytes from photo().
 */
package com.belvomex.vishugreetings;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * The camera device's part: takePicture needs a running preview, stops it and hands the callbacks a real JPEG,
 * later, on the main looper; a busy camera does not open.
 */
@Implements(Camera.class)
public class ShadowPictureCamera extends ShadowCamera {
	static final int WIDTH = 64, HEIGHT = 48;
	static byte[] jpeg;
	static boolean busy;

	@RealObject private Camera camera;

	static byte[] photo() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank 64 by 48 bitmap encoded as JPEG at quality 90.
		Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return jpeg = out.toByteArray();
	}

	@Implementation
	protected static Camera open() {
		if (busy) {
			throw new RuntimeException("Fail to connect to camera service");
		}
		return ShadowCamera.open();
	}

	@Implementation
	protected void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw,
			final Camera.PictureCallback jpegCallback) {
		if (!isPreviewing()) {
			throw new RuntimeException("takePicture failed");
		}
		// Because the preview stops here, another takePicture throws until the code under test
		// starts the preview again.
		camera.stopPreview();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				shutter.onShutter();
				raw.onPictureTaken(null, camera);
				jpegCallback.onPictureTaken(jpeg, camera);
			}
		});
	}
}
