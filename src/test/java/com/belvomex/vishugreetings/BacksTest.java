/*
 * Checks that each of the four buttons on Backs starts its matching screen, and that each screen
 * then gets through setup when it is built from the Intent it was started with.
 */
package com.belvomex.vishugreetings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BacksTest {

	@Test
	public void eachButtonOpensItsScreen() {
		// Storage is reported as mounted first, because the screens may depend on it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Backs backs = Robolectric.buildActivity(Backs.class).setup().get();
		int[] buttons = {R.id.frame_camera, R.id.camera_frames, R.id.gallery_photo, R.id.album};
		Class<?>[] screens = {SelectPhoto.class, CameraActivity.class, GestureImageActivity.class, GaleryList.class};
		for (int i = 0; i < buttons.length; i++) {
			backs.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(backs).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Building each started screen catches a crash during its create, start and resume.
			Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
		}
	}
}
