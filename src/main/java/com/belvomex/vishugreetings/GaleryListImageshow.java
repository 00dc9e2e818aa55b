/*
 * Shows one image at a time from the "patharr" path array passed in the intent, starting at "pos".
 * Next moves forward and wraps to the first image past the end. Prev moves back and stops at the
 * first image. The share button sends the image currently shown.
 */
package com.belvomex.vishugreetings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class GaleryListImageshow extends Activity {
	int position;
	String patharr[];
	ImageView iv;
	Button bt;
	Button next, prev;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.galeryimage_zoomdialog);

		bt = (Button) findViewById(R.id.bt);
		iv = (ImageView) findViewById(R.id.imageView1);
		next = (Button) findViewById(R.id.next);
		prev = (Button) findViewById(R.id.prev);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// getInt returns 0 when "pos" is absent from the extras.
			position = extras.getInt("pos");
			patharr = extras.getStringArray("patharr");
		}

		Bitmap bmp = BitmapFactory.decodeFile(patharr[position]);
		iv.setImageBitmap(bmp);

		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				// Uses the current position, so the share follows next and prev.
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file://" + patharr[position]));
				startActivity(Intent.createChooser(share, "Share Image!"));

			}
		});

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This holds for every valid index, so the upper end is caught by the exception:
				// with three paths and position 2, the increment to 3 makes patharr[3] throw, and
				// the catch resets position to 0.
				if (position < patharr.length) {
					try {
						position++;
						Bitmap bmp = BitmapFactory
								.decodeFile(patharr[position]);
						iv.setImageBitmap(bmp);
					} catch (Exception e) {
						// past the last image: wrap around to the first one
						position = 0;
						Bitmap bmp = BitmapFactory
								.decodeFile(patharr[position]);
						iv.setImageBitmap(bmp);

					}
				}
			}
		});

		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No wrap backward: at index 0 the click does nothing.
				if (position > 0) {
					position--;
					Bitmap bmp = BitmapFactory.decodeFile(patharr[position]);
					iv.setImageBitmap(bmp);
				}
			}
		});

	}

}
