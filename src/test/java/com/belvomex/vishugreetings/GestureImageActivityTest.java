/*
 * Tests GestureImageActivity and its GestureImageView. At start the activity asks for a picture
 * with ACTION_PICK and loads the answer from the file path that MediaStore keeps for the returned
 * Uri. It then saves the framed picture into the album, shares that file and hands it to
 * HuntFallWallpaper. An answer whose Uri has no MediaStore row leaves the screen open. A separate
 * test drives the view with events from touch, which builds multi-finger MotionEvents at 10 ms
 * steps, and checks that a one-finger drag translates the image matrix and a pinch scales it.
 */
package com.belvomex.vishugreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GestureImageView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureImageActivityTest {

	@Test
	public void galleryPhotoIsFramedSavedSharedAndSetAsWallpaper() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GestureImageActivity activity = Robolectric.buildActivity(GestureImageActivity.class).setup().get();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

		// the gallery's part: a MediaStore row and the picture at its _data path
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
		// The new row's _data column gives the path that the activity reads, so the 50 by 40 PNG
		// is written to that path.
		Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		Cursor cursor = activity.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		cursor.moveToFirst();
		File picture = new File(cursor.getString(0));
		cursor.close();
		picture.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Delivers the picker's answer with the row's Uri, after which the view must hold the
		// 50-wide picture.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(50, ((GestureImageView) activity.findViewById(R.id.iv_gesture)).getDrawable().getIntrinsicWidth());

		// After the fm4 click, button1 saves exactly one file into the album, and that file is
		// what the facebook button shares.
		activity.findViewById(R.id.fm4).performClick();
		activity.findViewById(R.id.button1).performClick();
		File album = new File(Environment.getExternalStorageDirectory(), "Vishu Greetings");
		File[] saved = album.listFiles();
		assertEquals(1, saved.length);
		activity.findViewById(R.id.facebook).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));

		activity.findViewById(R.id.wallpaper).performClick();
		File wallpaper = new File(activity.getSharedPreferences("cube2settings", 0).getString("ownkiss", null));
		assertEquals(album, wallpaper.getParentFile());
		assertTrue(wallpaper.length() > 0);
		assertEquals(new ComponentName(activity, HuntFallWallpaper.class), shadowOf(activity).getNextStartedActivity()
				.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void pickerAnswerWithoutAPathKeepsTheScreen() {
		GestureImageActivity activity = Robolectric.buildActivity(GestureImageActivity.class).setup().get();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// This content Uri has no MediaStore row, so no path can be found, and the activity must
		// stay open rather than finish.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
		assertFalse(activity.isFinishing());
	}

	/**
	 * The event time shared by the events that touch builds, raised by 10 ms for each one.
	 */
	private long time;

	/**
	 * Builds one finger pointer for each x,y pair, with ids 0, 1 and so on in order. For example,
	 * touch(ACTION_MOVE, 50, 100, 350, 100) gives fingers at (50,100) and (350,100).
	 */
	private MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The arguments after coords are meta state 0, button state 0, precision 1 by 1, and
		// device, edge flags, source and flags all 0.
		return MotionEvent.obtain(0, time += 10, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void dragMovesAndPinchZoomsThePicture() {
		GestureImageView view = new GestureImageView(RuntimeEnvironment.getApplication(), null);
		view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 480, 480);
		float[] values = new float[9];

		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		// The single finger goes from (10,10) to (30,25), and that delta of (20,15) becomes the
		// matrix translation, leaving the scale at 1.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 25));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 25));
		view.getImageMatrix().getValues(values);
		assertEquals(20f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(15f, values[Matrix.MTRANS_Y], 0.01f);
		assertEquals(1f, values[Matrix.MSCALE_X], 0.01f);

		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The second finger goes down as pointer index 1, which gives a span of 200.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 300, 100));
		// The spans go 200, then 300, then 400. The move to 300 only starts the detector's scale
		// gesture, and the move to 400 reports 400/300, so the expected scale is 4/3. With two
		// fingers down, no translation is applied.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 350, 100));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 100, 400, 100));
		view.getImageMatrix().getValues(values);
		assertEquals(4f / 3f, values[Matrix.MSCALE_X], 0.01f);
	}
}
