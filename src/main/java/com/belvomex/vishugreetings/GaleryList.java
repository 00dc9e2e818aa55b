/*
 * Lists the image files in the app-named folder on external storage and shows them in a ListView.
 * A first pass over the folder counts files ending in .jpg, .JPG, .png or .PNG to size two
 * parallel arrays, and a second pass fills them with absolute paths and names. The adapter is
 * built in LoadImages behind a progress dialog and then attached to the list. Tapping a row opens
 * GaleryListImageshow with the tapped index and the static path array. zoomImage shows one image
 * in a dialog that has a share button.
 */
package com.belvomex.vishugreetings;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;

public class GaleryList extends Activity {

	/**
	 * The raw listing of the folder, which includes files that are not images; it is static.
	 */
	public static File[] listFile;
	public ListView list;
	File file;

	public GridViewAdapter adapter;

	/**
	 * Parallel to FileNameStrings: the same index refers to the same file. Static, so other
	 * classes see the latest listing.
	 */
	public static String FilePathStrings[];
	private String FileNameStrings[];

	/**
	 * k is the next free slot while the arrays are filled. imagesListed is static, so its count
	 * carries over between instances.
	 */
	public int k = 0;
	public static int imagesListed = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galerygridview_main);
		list = (ListView) findViewById(R.id.listView1);

		boolean isSDCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		

		// Without mounted external storage there is no folder to list, so the activity closes at
		// once.
		if (!isSDCardExist) {
			Toast.makeText(this, "Error! No SDCARD Found!",
					Toast.LENGTH_LONG).show();
			finish();
			return;
		} else {
			// Locate the image folder on the SD card

			file = new File(Environment.getExternalStorageDirectory(),
					getString(R.string.app_name));
			// Create the folder if it does not exist
			file.mkdirs();
		}
		

		// Both passes must use the same suffix test. If they differ, the second pass writes past
		// the arrays sized by cnt. For example, a folder with a.jpg, b.txt and c.PNG gives cnt 2
		// and fills indexes 0 and 1.
		if (file.isDirectory()) {
			listFile = file.listFiles();
			int cnt = 0;
			for (int i = 0; i < listFile.length; i++) {
				if (listFile[i].getName().endsWith(".jpg")
						|| listFile[i].getName().endsWith(".JPG")
						|| listFile[i].getName().endsWith(".PNG")
						|| listFile[i].getName().endsWith(".png")) {
					cnt++;
				}
			}
			// finish does not stop onCreate, so the rest of the method still runs with empty
			// arrays.
			if (cnt == 0) {
				finish();
			}
			Toast.makeText(getApplicationContext(),
					"Album Empty" + cnt, Toast.LENGTH_LONG).show();
			FilePathStrings = new String[cnt];

			FileNameStrings = new String[cnt];
			for (int i = 0; i < listFile.length; i++) {
				if (listFile[i].getName().endsWith(".jpg")
						|| listFile[i].getName().endsWith(".JPG")
						|| listFile[i].getName().endsWith(".PNG")
						|| listFile[i].getName().endsWith(".png")) {
					// Get the path of the image file
					FilePathStrings[k] = listFile[i].getAbsolutePath();

					FileNameStrings[k] = listFile[i].getName();
					k++;
					imagesListed++;
				}
			}
		}
		// The adapter is created on a background thread and attached to the list in onPostExecute
		// on the UI thread.
		new LoadImages().execute();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent i = new Intent(GaleryList.this,
						GaleryListImageshow.class);
				// The list position indexes FilePathStrings, which is also sent so the viewer can
				// step through it.
				i.putExtra("pos", position);
				i.putExtra("patharr", FilePathStrings);
				startActivity(i);

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		// On Back, the activity finishes and false is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				list.invalidate();
				
			} catch (Exception e) {

			}
			GaleryList.this.finish();
		}
		return false;
	}

	/**
	 * The position is copied to a final local so the share listener can read it.
	 */
	public void zoomImage(int pos) {
		final int position = pos;
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.setContentView(R.layout.galeryimage_zoomdialog);

		ImageView imageview = (ImageView) dialog.findViewById(R.id.imageView1);
		Button bt = (Button) dialog.findViewById(R.id.bt);

		Bitmap bmp = BitmapFactory
				.decodeFile(FilePathStrings[position]);
		imageview.setImageBitmap(bmp);
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(
						Intent.EXTRA_STREAM,
						Uri.parse("file://"
								+ FilePathStrings[position]));
				startActivity(Intent.createChooser(share, "Share Image!"));

			}
		});

		dialog.show();

	}

	 /**
	  * onPreExecute shows the progress dialog, doInBackground builds the adapter, and
	  * onPostExecute attaches it and then dismisses the dialog.
	  */
	 class LoadImages extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress = null;

		@Override
		protected Void doInBackground(Void... params) {
			adapter = new GridViewAdapter(GaleryList.this,FilePathStrings,FileNameStrings);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			list.setAdapter(adapter);
			progress.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(GaleryList.this, null,
					"Loading ....");
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
}
