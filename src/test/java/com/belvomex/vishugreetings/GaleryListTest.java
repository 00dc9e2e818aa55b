/*
 * Tests GaleryList and GaleryListImageshow against the "Vishu Greetings" album. The list shows
 * only the pictures in the album, and a click opens the image show with that position and every
 * listed path. The image show steps through the pictures, wraps from the last to the first, and
 * shares the one on screen. The list closes itself when the album is empty or storage is not
 * mounted. Before each test, storage is mounted, the album is created and LoadImages' background
 * work is made to run inline.
 */
package com.belvomex.vishugreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Executor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GaleryListTest {
	private File album;

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		album = new File(Environment.getExternalStorageDirectory(), "Vishu Greetings");
		album.mkdirs();
		// LoadImages' background work runs as soon as it is handed on
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
	}

	/**
	 * Writes a PNG of the given width and a height of 20 under the given name, whatever the
	 * extension, and returns its path. Tests tell pictures apart by the drawable's intrinsic
	 * width, 30 or 40.
	 */
	private String save(String name, int width) throws Exception {
		File file = new File(album, name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	@Test
	public void listsTheSavedPicturesAndOpensOne() throws Exception {
		String first = save("1.jpg", 30);
		String second = save("2.png", 40);
		// This file holds a valid image, so its .txt name alone is what must keep it out of the
		// list.
		save("notes.txt", 10);
		GaleryList galery = Robolectric.buildActivity(GaleryList.class).setup().get();
		// Runs what LoadImages left queued on the main looper before the list is read.
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = (ListView) galery.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		String[] names = new String[2];
		for (int i = 0; i < 2; i++) {
			names[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text)).getText().toString();
		}
		// File listings come in no fixed order, so names and paths are sorted before they are
		// compared.
		Arrays.sort(names);
		assertArrayEquals(new String[] {"1.jpg", "2.png"}, names);

		// Clicking position 1 must pass pos 1 and both picture paths.
		list.performItemClick(null, 1, 1);
		Intent show = shadowOf(galery).getNextStartedActivity();
		assertEquals(GaleryListImageshow.class.getName(), show.getComponent().getClassName());
		assertEquals(1, show.getIntExtra("pos", -1));
		String[] paths = show.getStringArrayExtra("patharr");
		Arrays.sort(paths);
		assertArrayEquals(new String[] {first, second}, paths);
	}

	@Test
	public void imageShowStepsThroughThePicturesAndSharesTheShownOne() throws Exception {
		String[] paths = {save("1.jpg", 30), save("2.png", 40)};
		GaleryListImageshow show = Robolectric.buildActivity(GaleryListImageshow.class,
				new Intent().putExtra("pos", 0).putExtra("patharr", paths)).setup().get();
		ImageView image = (ImageView) show.findViewById(R.id.imageView1);

		// prev at position 0 still shows the 30-wide first picture, so stepping back does not wrap
		// to the last one.
		show.findViewById(R.id.prev).performClick();
		assertEquals(30, image.getDrawable().getIntrinsicWidth());
		show.findViewById(R.id.next).performClick();
		assertEquals(40, image.getDrawable().getIntrinsicWidth());
		// At position 1 the 40-wide picture is shown, and bt shares paths[1], the picture on
		// screen.
		show.findViewById(R.id.bt).performClick();
		Intent send = shadowOf(show).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.parse("file://" + paths[1]), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// past the last picture: back to the first
		show.findViewById(R.id.next).performClick();
		assertEquals(30, image.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void emptyAlbumOrNoStorageClosesTheList() {
		// The album exists but holds no file, so the list closes. With storage unmounted it closes
		// as well.
		assertTrue(Robolectric.buildActivity(GaleryList.class).setup().get().isFinishing());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertTrue(Robolectric.buildActivity(GaleryList.class).setup().get().isFinishing());
	}
}
