/*
 * Tests CameraActivity with ShadowPictureCamera in place of the device. A capture saves one framed
 * photo into the foruframes folder at the camera picture's size and offers it for sharing. Once
 * the preview runs again, a later tap takes the next picture. A camera that cannot be opened is
 * reported with a toast, and the screen survives further taps and teardown. openPreview builds the
 * activity, makes CameraTask's background work run inline and fills the shadow's JPEG. Each test
 * then calls surfaceCallbacks so that the preview is running.
 */
package com.belvomex.vishugreetings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.Executor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPictureCamera.class)
public class CameraActivityTest {

	private CameraActivity activity;
	private ShadowSurfaceView.FakeSurfaceHolder holder;

	@Before
	public void openPreview() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Fills the JPEG that the shadow hands to the picture callbacks.
		ShadowPictureCamera.photo();
		// CameraTask's background work runs as soon as it is handed on
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
		SurfaceView surface = (SurfaceView) activity.findViewById(R.id.cameraSurfaceView);
		holder = shadowOf(surface).getFakeSurfaceHolder();
	}

	/**
	 * Plays the system's part: surfaceCreated on every registered callback, then a 640 by 480
	 * surfaceChanged, which starts the preview that takePicture requires.
	 */
	private void surfaceCallbacks() {
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 640, 480);
	}

	@Test
	public void captureSavesFramedPhotoAndSharesIt() {
		surfaceCallbacks();
		activity.findViewById(R.id.fm3).performClick();
		activity.findViewById(R.id.btnCapture).performClick();
		// a second tap before the picture is handled takes no second picture
		activity.findViewById(R.id.btnCapture).performClick();
		// The shadow posts the picture callbacks to the main looper, so nothing is saved until the
		// looper is idled.
		shadowOf(Looper.getMainLooper()).idle();

		File[] saved = new File(Environment.getExternalStorageDirectory(), "foruframes").listFiles();
		assertEquals(1, saved.length);
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved[0].getPath(), size);
		// The saved picture is 64 by 48, the size of the camera's JPEG, so the frame is drawn onto
		// the photo at the photo's own size.
		assertEquals(ShadowPictureCamera.WIDTH, size.outWidth);
		assertEquals(ShadowPictureCamera.HEIGHT, size.outHeight);
		// The started Intent is a chooser, and the send Intent sits inside it under EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// the preview runs again: a tap a second later takes the next picture
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.findViewById(R.id.btnCapture).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, saved[0].getParentFile().listFiles().length);
	}

	@Test
	public void busyCameraIsReportedAndTheScreenKeepsWorking() {
		// busy makes ShadowPictureCamera.open throw. The finally block resets this static field so
		// that later tests can open the camera.
		ShadowPictureCamera.busy = true;
		try {
			surfaceCallbacks();
			assertEquals("Device camer is not working properly, please try after sometime.", ShadowToast.getTextOfLatestToast());
			activity.findViewById(R.id.btnCapture).performClick();
			for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
				callback.surfaceDestroyed(holder);
			}
		} finally {
			ShadowPictureCamera.busy = false;
		}
	}
}
