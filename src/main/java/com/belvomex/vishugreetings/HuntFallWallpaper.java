/*
 * Live wallpaper that redraws every 40 ms, about 25 frames a second, while visible. Each frame
 * paints black, stretches a saved picture over the surface and moves five red circles down,
 * wrapping them to the top. Becoming visible starts the loop, and hiding, surface teardown and
 * engine teardown cancel the pending frame.
 */
package com.belvomex.vishugreetings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class HuntFallWallpaper extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new FallEngine();
	}

	class FallEngine extends Engine {
		private final Handler handler = new Handler();
		private final Runnable drawFrame = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};
		final Ballon[] ballons = new Ballon[5];
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private boolean visible;
		private String picturePath;
		private Bitmap picture;

		FallEngine() {
			for (int i = 0; i < ballons.length; i++) {
				ballons[i] = new Ballon();
				// Staggers the five circles: x runs 40, 100 ... 280, the start y runs 0, -90 ...
				// -360 so later ones enter later, and speeds run 3 to 7 pixels a frame.
				ballons[i].set(40 + i * 60, -i * 90, 3 + i);
			}
			paint.setColor(Color.RED);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				draw();
			} else {
				handler.removeCallbacks(drawFrame);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			visible = false;
			handler.removeCallbacks(drawFrame);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(drawFrame);
		}

		void draw() {
			// the picture saved by "set as wallpaper", read again when it changes
			String path = getSharedPreferences("cube2settings", MODE_PRIVATE).getString("ownkiss", null);
			// A missing key leaves the last picture on screen; a new path is decoded at full size.
			if (path != null && !path.equals(picturePath)) {
				picturePath = path;
				picture = BitmapFactory.decodeFile(path);
			}
			SurfaceHolder holder = getSurfaceHolder();
			Rect frame = holder.getSurfaceFrame();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				canvas.drawColor(Color.BLACK);
				if (picture != null) {
					// A null source rect draws the whole bitmap, scaled to fill the frame without
					// keeping its aspect ratio.
					canvas.drawBitmap(picture, null, frame, null);
				}
				for (Ballon b : ballons) {
					b.y += b.vy;
					// With speed 7 on an 800-pixel frame, y 798 becomes 805 and is set back to 0
					// with its own x and speed.
					if (b.y > frame.height()) {
						b.set(b.x, 0, b.vy);
					}
					canvas.drawCircle(b.x, b.y, 20, paint);
				}
				holder.unlockCanvasAndPost(canvas);
			}
			// Removing before posting keeps at most one frame queued when draw is also called from
			// onVisibilityChanged; a hidden engine posts nothing, which ends the loop.
			handler.removeCallbacks(drawFrame);
			if (visible) {
				handler.postDelayed(drawFrame, 40);
			}
		}
	}
}
