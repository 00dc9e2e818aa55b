/*
 * Tests that HuntFallWallpaper's FallEngine draws the picture named by the ownkiss preference and
 * moves each ballon by its vy once per frame. One frame is drawn when the engine becomes visible,
 * and one more follows within 40 ms. Once the engine is hidden, no further frames run.
 */
package com.belvomex.vishugreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuntFallWallpaperTest {

	@Test
	public void engineDrawsTheSavedPictureWithFallingBallons() throws Exception {
		HuntFallWallpaper service = Robolectric.setupService(HuntFallWallpaper.class);
		File picture = new File(service.getCacheDir(), "wall.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		service.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit()
				.putString("ownkiss", picture.getPath()).commit();

		HuntFallWallpaper.FallEngine engine = (HuntFallWallpaper.FallEngine) service.onCreateEngine();
		// the system's part: attach the engine to a surface of 480 x 800, then show it
		Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
		drawingAllowed.setAccessible(true);
		drawingAllowed.set(engine, true);
		engine.getSurfaceHolder().getSurfaceFrame().set(0, 0, 480, 800);
		Ballon ballon = engine.ballons[4];
		int y = ballon.y;
		engine.onVisibilityChanged(true);

		// Locking and posting again reads back the last drawn canvas, whose description must name
		// the saved picture's path.
		Canvas canvas = engine.getSurfaceHolder().lockCanvas();
		engine.getSurfaceHolder().unlockCanvasAndPost(canvas);
		assertTrue(shadowOf(canvas).getDescription().contains(picture.getPath()));
		// Becoming visible draws one frame at once, so the ballon has moved by exactly one vy.
		assertEquals(y + ballon.vy, ballon.y);
		// Idling 40 ms runs exactly one more frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		assertEquals(y + 2 * ballon.vy, ballon.y);

		engine.onVisibilityChanged(false);
		// While the engine is hidden, 400 ms of idling leaves y unchanged, so no frames are
		// scheduled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(y + 2 * ballon.vy, ballon.y);
	}
}
