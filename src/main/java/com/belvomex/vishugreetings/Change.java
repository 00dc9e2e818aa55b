/*
 * Shows a photo read from PlayPhoto1.jpg, turned 90 degrees, over one of twelve frame backgrounds
 * picked by the "cam" preference. The photo comes from external storage when it is mounted and
 * from the app's files directory otherwise. Two actions capture the whole window as an image file
 * in a folder named after the app. The exit_btn click offers that file to a send chooser. setwall
 * stores the file's path in the "cube2settings" preferences and opens the live wallpaper screen
 * for HuntFallWallpaper. rate opens this app's store page. mainLayout, backLayout and appname are
 * set in onCreate and read by both capture paths, so onCreate must run first.
 */
package com.belvomex.vishugreetings;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Full-screen activity that composes the framed photo and saves screen captures of it.
 */
public class Change extends Activity {
	/**
	 * Cleared by onTouchEvent on the first ACTION_DOWN.
	 */
	protected boolean _active = true;
	protected int _splashTime = 1000;
	/**
	 * One listener for both the Back and exit_btn buttons; it tells them apart by view id.
	 */
	private View.OnClickListener onButtonClick;
	/**
	 * Replaced in onCreate by the app_name string and then used as the folder name for saved
	 * captures.
	 */
	String appname="belvomex";
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.save);
		appname=getString( R.string.app_name);
		mainLayout = (LinearLayout) findViewById(R.id.LinearLayout01);
		backLayout = (LinearLayout) findViewById(R.id.Back1);
		// The "cam" key holds the frame number as a string. An empty default, or any value other
		// than "1" to "12", leaves imageview2 as the layout defines it. For example, "3" sets bg3
		// as its background and shows it.
		SharedPreferences sf = getSharedPreferences("cam", MODE_PRIVATE);
		String frameNumber = sf.getString("cam", "");
		if (frameNumber.length() > 0) {
			if (frameNumber.equals("1")) {
				ImageView img = (ImageView) findViewById(R.id.imageview2);
				img.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg1));
				img.setVisibility(View.VISIBLE);
			} else if (frameNumber.equals("2")) {

				ImageView img = (ImageView) findViewById(R.id.imageview2);
				img.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg2));
				img.setVisibility(View.VISIBLE);
			} else if (frameNumber.equals("3")) {

				ImageView img = (ImageView) findViewById(R.id.imageview2);
				img.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg3));
				img.setVisibility(View.VISIBLE);
			} else if (frameNumber.equals("4")) {

				ImageView img = (ImageView) findViewById(R.id.imageview2);
				img.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg4));
				img.setVisibility(View.VISIBLE);
			} else if (frameNumber.equals("5")) {

				ImageView img = (ImageView) findViewById(R.id.imageview2);
				img.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg5));
				img.setVisibility(View.VISIBLE);
			} else if (frameNumber.equals("6")) {

				ImageView img = (ImageView) findViewById(R.id.imageview2);
				img.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg6));
				img.setVisibility(View.VISIBLE);
			} else if (frameNumber.equals("7")) {

				ImageView img = (ImageView) findViewById(R.id.imageview2);
				img.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg7));
				img.setVisibility(View.VISIBLE);
			} else if (frameNumber.equals("8")) {

				ImageView img = (ImageView) findViewById(R.id.imageview2);
				img.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg8));
				img.setVisibility(View.VISIBLE);
			} else if (frameNumber.equals("9")) {

				ImageView img = (ImageView) findViewById(R.id.imageview2);
				img.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg9));
				img.setVisibility(View.VISIBLE);
			} else if (frameNumber.equals("10")) {

				ImageView img = (ImageView) findViewById(R.id.imageview2);
				img.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg10));
				img.setVisibility(View.VISIBLE);
			} else if (frameNumber.equals("11")) {

				ImageView img = (ImageView) findViewById(R.id.imageview2);
				img.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg11));
				img.setVisibility(View.VISIBLE);
			} else if (frameNumber.equals("12")) {

				ImageView img = (ImageView) findViewById(R.id.imageview2);
				img.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg12));
				img.setVisibility(View.VISIBLE);
			}

		}
		// Storage is chosen by mount state: the external storage root if mounted, else the
		// internal files directory.
		String state = Environment.getExternalStorageState();
		Bitmap bmp = null;
		if (Environment.MEDIA_MOUNTED.equals(state)) {

			// PlayPhoto1.jpg must exist and decode here, because bmp is dereferenced below when
			// the rotated copy is made.
			bmp = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory()
					+ "/PlayPhoto1.jpg");
		} else {

			bmp = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath()
					+ "/PlayPhoto1" + ".jpg");
		}
		ImageView img = (ImageView) findViewById(R.id.imageview1);
		// The unrotated bitmap is shown first and then replaced by the rotated copy a few lines
		// down.
		img.setImageBitmap(bmp);
		img.setVisibility(View.VISIBLE);
		// Rotates clockwise by 90 degrees, so width and height swap: a 640x480 photo becomes
		// 480x640. The final true turns on filtering while resampling.
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
				bmp.getHeight(), matrix, true);
		img.setImageBitmap(rotated);
		onButtonClick = new View.OnClickListener() {
			@Override
			public void onClick(View vButton) {
				switch (vButton.getId()) {
				case R.id.Back: {
					// Back only closes this screen and returns to the previous activity.
					Change.this.finish();

				}
					break;
				case R.id.exit_btn: {
					// hide the controls so they are not part of the captured screen
					Button btn = (Button) findViewById(R.id.Back);
					btn.setVisibility(View.INVISIBLE);
					Button btn1 = (Button) findViewById(R.id.exit_btn);
					btn1.setVisibility(View.INVISIBLE);
					Button btn2 = (Button) findViewById(R.id.exit_wall);
					btn2.setVisibility(View.INVISIBLE);
					// The layout holding the Back control is hidden too, so the capture shows only
					// the frame and photo.
					backLayout.setVisibility(View.INVISIBLE);

					// Takes the window's root view, so the frame background and the photo are both
					// in the cached bitmap.
					View v = mainLayout.getRootView();
					v.setDrawingCacheEnabled(true);
					v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
			                  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					
					// The cache bitmap is built from the current drawing, after the buttons were
					// hidden above.
					v.buildDrawingCache(true);

					// create a bitmap from it
					Bitmap bm= v.getDrawingCache();
					
					String state = Environment.getExternalStorageState();
					String extStorageDirectory;
					if (Environment.MEDIA_MOUNTED.equals(state)) {

						extStorageDirectory = Environment
								.getExternalStorageDirectory().toString();

					} else {
						
						extStorageDirectory =getFilesDir().getAbsolutePath();
					}
					// Creates the app-named folder if absent. The result of mkdirs is not checked,
					// so an existing folder is fine.
					new File(extStorageDirectory, appname).mkdirs();
					// System.nanoTime gives a new name for each save, for example <storage>/<app
					// name>/123456789.jpg.
					String mPath = extStorageDirectory+ "/"+appname+"/"
							+ System.nanoTime() + ".jpg";
					
					FileOutputStream fout1;
					try {
						fout1 = new FileOutputStream(mPath);
						// Writes PNG data. PNG is lossless, so the quality value of 90 has no
						// effect.
						bm.compress(Bitmap.CompressFormat.PNG, 90, fout1);
						fout1.flush();
						fout1.close();

					} catch (FileNotFoundException e) {
						
						Toast.makeText(Change.this, "not found",
								Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					} catch (IOException e) {
						
						Toast.makeText(Change.this, "io exception",
								Toast.LENGTH_SHORT).show();
					}
					
					// Shows the saved path before the chooser opens.
					Toast.makeText(Change.this,mPath, Toast.LENGTH_SHORT).show();
					Intent sendIntent = new Intent(Intent.ACTION_SEND,
							Uri.parse("mms://"));
					
					sendIntent.setType("image/jpeg");
					sendIntent.putExtra(Intent.EXTRA_STREAM,
														
							Uri.parse("file://" + mPath));
					startActivity(Intent.createChooser(sendIntent, "MMS:"));

					// startActivity returns at once, so the buttons become visible again while the
					// chooser is still open.
					btn.setVisibility(View.VISIBLE);
					btn1.setVisibility(View.VISIBLE);
					btn2.setVisibility(View.VISIBLE);
				}

					break;

				}
			}
		};

		Button btn = (Button) this.findViewById(R.id.exit_btn);
		btn.setOnClickListener(onButtonClick);
		btn = (Button) this.findViewById(R.id.Back);
		btn.setOnClickListener(onButtonClick);
	}

	/**
	 * Returns true, so this activity consumes every touch that reaches it. Only ACTION_DOWN
	 * changes state.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}

	/**
	 * Both are set in onCreate. The capture code hides backLayout and reads mainLayout's root
	 * view.
	 */
	LinearLayout mainLayout, backLayout;

	/**
	 * Captures the screen as the exit_btn click does, then sets up the live wallpaper. It takes a
	 * View so it can serve as a click handler; the argument is never read.
	 */
	public void setwall(View v) {

		Button btn = (Button) findViewById(R.id.Back);
		btn.setVisibility(View.INVISIBLE);
		Button btn1 = (Button) findViewById(R.id.exit_btn);
		btn1.setVisibility(View.INVISIBLE);
		Button btn2 = (Button) findViewById(R.id.exit_wall);
		btn2.setVisibility(View.INVISIBLE);
		backLayout.setVisibility(View.INVISIBLE);
		View root = mainLayout.getRootView();
		root.setDrawingCacheEnabled(true);
		root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		
		root.buildDrawingCache(true);

		// create a bitmap from it
		Bitmap bm= root.getDrawingCache();
		
		String state = Environment.getExternalStorageState();
		String extStorageDirectory;
		if (Environment.MEDIA_MOUNTED.equals(state)) {

			extStorageDirectory = Environment.getExternalStorageDirectory()
					.toString();

		} else {
			
			extStorageDirectory =getFilesDir().getAbsolutePath();
		}
		new File(extStorageDirectory, appname).mkdirs();
		String mPath = extStorageDirectory + "/"+appname+"/"
				+ System.nanoTime() + ".jpg";
		FileOutputStream fout1;
		try {
			fout1 = new FileOutputStream(mPath);
			bm.compress(Bitmap.CompressFormat.PNG, 90, fout1);
			fout1.flush();
			fout1.close();

		} catch (FileNotFoundException e) {
			
			Toast.makeText(this, "not found", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		} catch (IOException e) {
			
			Toast.makeText(this, "io exception", Toast.LENGTH_SHORT).show();
		}
		btn.setVisibility(View.VISIBLE);
		btn1.setVisibility(View.VISIBLE);
		btn2.setVisibility(View.VISIBLE);
		// Saves the capture's path under "ownkiss" and sets "is" to false. commit writes the
		// values synchronously before the wallpaper screen is launched.
		SharedPreferences spref = getSharedPreferences("cube2settings", MODE_PRIVATE);
		SharedPreferences.Editor settings = spref.edit();

		settings.putBoolean("is", false);
		settings.putString("ownkiss", mPath);
		settings.commit();

		Intent localIntent = new Intent();

		try {
			// On API 16 and above, opens the wallpaper preview for HuntFallWallpaper directly.
			// Older versions get the general live wallpaper chooser and a toast instead.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			    localIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			    localIntent.putExtra(
			            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
			            new ComponentName(Change.class.getPackage().getName(),
			                    HuntFallWallpaper.class.getCanonicalName()));
			    startActivityForResult(localIntent, 0);
			
				localIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			} else {
				try {
					Intent intent = new Intent();
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					startActivity(intent);
					Toast.makeText(getApplicationContext(), "Set  Live Wall",
							Toast.LENGTH_SHORT).show();
				} catch (android.content.ActivityNotFoundException ex) {
				}
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Passes this app's own package id to the store lookup.
	 */
	public void rate(View v) {

		searchonPlay(getPackageName());

	}

	public void searchonPlay(String appname) {
		try {
			String url = "market://details?id=" + appname;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch (Exception e) {
			String url = "https://play.google.com/store/apps/details?id="
					+ appname;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}

	}

}
