/*
 * Tests the path from SelectPhoto through MyCuteTeddyCamera to Change. Choosing frame 5 shows that
 * frame over the camera preview. A touch saves the camera's JPEG as PlayPhoto1.jpg and opens
 * Change. Change saves the framed photo into the "Vishu Greetings" album, either to share it or to
 * hand it to HuntFallWallpaper through preferences. A failed save keeps the camera screen open,
 * and the next touch tries again. Before each test, storage is mounted and the shadow's JPEG is
 * filled.
 */
package com.belvomex.vishugreetings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPictureCamera.class)
public class FrameCameraTest {
	private File album;

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		album = new File(Environment.getExternalStorageDirectory(), "Vishu Greetings");
		ShadowPictureCamera.photo();
	}

	/** SelectPhoto, frame 5: MyCuteTeddyCamera shows the frame over the preview; the user leaves it and comes back. */
	private MyCuteTeddyCamera openCamera() {
		SelectPhoto select = Robolectric.buildActivity(SelectPhoto.class).setup().get();
		select.findViewById(R.id.bg5).performClick();
		MyCuteTeddyCamera camera = Robolectric.buildActivity(MyCuteTeddyCamera.class,
				shadowOf(select).getNextStartedActivity()).setup().get();
		// the frame, rotated, over the preview
		BitmapDrawable frame = (BitmapDrawable) ((ImageView) camera.findViewById(R.id.imageview2)).getDrawable();
		assertEquals(80, frame.getBitmap().getWidth());
		assertEquals(60, frame.getBitmap().getHeight());
		// The preview SurfaceView is the first child of the cam1 layout.
		SurfaceView preview = (SurfaceView) ((FrameLayout) camera.findViewById(R.id.cam1)).getChildAt(0);
		// Each callback sees the surface created, sized, destroyed and then created and sized
		// again, as when the user leaves and returns, so the screen has to work on the second
		// surface.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
			callback.surfaceChanged(preview.getHolder(), 0, 640, 480);
			callback.surfaceDestroyed(preview.getHolder());
			callback.surfaceCreated(preview.getHolder());
			callback.surfaceChanged(preview.getHolder(), 0, 640, 480);
		}
		return camera;
	}

	/**
	 * A down and an up at (10,10), followed by idling the main looper, which runs the shadow's
	 * posted picture callbacks before the caller checks the results.
	 */
	private void touch(MyCuteTeddyCamera camera) {
		long now = SystemClock.uptimeMillis();
		camera.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		camera.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A touch on MyCuteTeddyCamera: Change opens on the photo. */
	private Change takePhoto() throws Exception {
		MyCuteTeddyCamera camera = openCamera();
		touch(camera);
		// The touch shows exactly one toast.
		assertEquals(1, ShadowToast.shownToastCount());

		File photo = new File(Environment.getExternalStorageDirectory(), "PlayPhoto1.jpg");
		// The file holds exactly the shadow's JPEG bytes, so the camera data is written unchanged.
		assertArrayEquals(ShadowPictureCamera.jpeg, Files.readAllBytes(photo.toPath()));
		Intent next = shadowOf(camera).getNextStartedActivity();
		assertEquals(Change.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Change.class, next).setup().get();
	}

	@Test
	public void photoWithFrameIsShownAndShared() throws Exception {
		assertFalse(album.exists());
		Change change = takePhoto();
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) change.findViewById(R.id.imageview1)).getDrawable();
		// The shown bitmap's width equals the camera picture's height of 48.
		assertEquals(ShadowPictureCamera.HEIGHT, shown.getBitmap().getWidth());

		change.findViewById(R.id.exit_btn).performClick();
		File[] saved = album.listFiles();
		assertEquals(1, saved.length);
		Intent send = shadowOf(change).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The album name contains a space, so Uri.parse on the raw path and Uri.fromFile give
		// different strings; the assertion requires the raw-path form.
		assertEquals(Uri.parse("file://" + saved[0].getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void setAsWallpaperHandsThePictureOn() throws Exception {
		Change change = takePhoto();
		change.findViewById(R.id.exit_wall).performClick();
		// The saved picture's path reaches the wallpaper through the ownkiss key of the
		// cube2settings preferences, the same key that HuntFallWallpaper's engine reads.
		String picture = change.getSharedPreferences("cube2settings", 0).getString("ownkiss", null);
		assertEquals(album, new File(picture).getParentFile());
		assertTrue(new File(picture).length() > 0);
		// the action is not checked: setwall changes it on the same Intent after starting it
		Intent preview = shadowOf(change).getNextStartedActivity();
		assertEquals(new ComponentName(change, HuntFallWallpaper.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void failedSaveIsReportedAndTheNextTouchTakesThePictureAgain() {
		// a folder in the picture's place: writing it fails
		File photo = new File(Environment.getExternalStorageDirectory(), "PlayPhoto1.jpg");
		// A directory at the photo's path makes opening it as a file for writing fail.
		photo.mkdirs();
		MyCuteTeddyCamera camera = openCamera();
		touch(camera);
		// After the failed save, no screen is started.
		assertNull(shadowOf(camera).getNextStartedActivity());
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());

		// With the folder gone, the second touch on the same screen has to save the picture and
		// move on, so the camera must be ready again after a failure.
		photo.delete();
		touch(camera);
		assertEquals(Change.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
	}
}
