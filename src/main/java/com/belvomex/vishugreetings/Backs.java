/*
 * Shows the backs layout and offers four handlers, each taking a View it does not use and starting
 * one other activity of the app with an explicit Intent that carries no extras.
 */
package com.belvomex.vishugreetings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Backs extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backs);
	}

	public void frameCamera(View v) {
		startActivity(new Intent().setClass(Backs.this, SelectPhoto.class));
	}

	public void cameraFrames(View v) {
		startActivity(new Intent().setClass(Backs.this, CameraActivity.class));
	}

	public void galleryPhoto(View v) {
		startActivity(new Intent().setClass(Backs.this, GestureImageActivity.class));
	}

	public void album(View v) {
		startActivity(new Intent().setClass(Backs.this, GaleryList.class));
	}
}
