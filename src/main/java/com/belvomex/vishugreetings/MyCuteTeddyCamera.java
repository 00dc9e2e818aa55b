/*
 * Runs a full-screen, landscape camera screen that lays the frame picked on the selection screen
 * over the camera view and saves a photo on touch. onCreate reads the "cam" preference, a frame
 * number from "1" to "12", and shows the matching drawable rotated in an overlay. It then builds a
 * CameraSurface inside the cam1 layout and registers this activity as its CameraCallback. A touch
 * starts a capture, guarded by captureStarted. The surface hands back JPEG bytes through
 * onJpegPictureTaken, which picks the file from photoStep; at step 0 the photo becomes
 * PlayPhoto1.jpg and the Change activity replaces this one.
 */
package com.belvomex.vishugreetings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.FileOutputStream;

public class MyCuteTeddyCamera extends Activity implements CameraCallback {

	private SurfaceView preview = null;
	private SurfaceHolder previewHolder = null;
	private Camera camera = null;
	private boolean inPreview = false;
	private boolean cameraConfigured = false;
	private FrameLayout cameraholder=null;
	private FrameLayout cameraholder1=null;
	private CameraSurface camerasurface=null;
	String appname="belvomex";
	String packagename="belvomex";
	/**
	 * Both fields are read only by the pause thread in onJpegPictureTaken, whose loop ends when
	 * _active is false or the waited count reaches _splashTime.
	 */
	protected boolean _active = true;
	protected int _splashTime = 1000; // wait time after a picture is handled
	private View.OnClickListener onButtonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			v.getId();
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	     
	     setRequestedOrientation(
	     ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    
		 setContentView(R.layout.cam);
		 appname=getString(R.string.app_name);
			// SelectPhoto stores the frame choice under key "cam" in the "cam" preferences. The
			// default "" (nothing chosen) leaves imageview2 untouched. So does any other value,
			// such as the "two" written after a later capture.
			SharedPreferences sf = this.getSharedPreferences("cam",
					Context.MODE_PRIVATE);
			String frameNumber = sf.getString("cam", "");
			if(frameNumber.length()>0){
			
			
				// Every branch does the same work with a different drawable, bg1 for "1" through
				// bg12 for "12". A new frame needs a new branch here and a matching writer in
				// SelectPhoto.
				if(frameNumber.equals("1")){
					 ImageView img=(ImageView)findViewById(R.id.imageview2);
					 img.setVisibility(View.VISIBLE);

					 // A 270-degree rotation swaps the bitmap's sides, so a drawable 480 wide and
					 // 800 tall comes out 800 wide and 480 tall. The true flag asks for filtered
					 // sampling during the transform.
					 Matrix matrix = new Matrix();
					    matrix.postRotate(270);

					 Bitmap icon1 = BitmapFactory.decodeResource(getResources(),R.drawable.bg1);

					 // Rotating Bitmap
					 Bitmap rotatedBitmap = Bitmap.createBitmap(icon1, 0, 0, icon1.getWidth(), icon1.getHeight(), matrix, true);

					 img.setImageBitmap(rotatedBitmap);
				    
				}else if(frameNumber.equals("2")){
					 ImageView img=(ImageView)findViewById(R.id.imageview2);
					 img.setVisibility(View.VISIBLE);

					 Matrix matrix = new Matrix();
					    matrix.postRotate(270);

					 Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.bg2);

					 // Rotating Bitmap
					 Bitmap rotatedBitmap = Bitmap.createBitmap(icon1, 0, 0, icon1.getWidth(), icon1.getHeight(), matrix, true);
					 img.setImageBitmap(rotatedBitmap);
				}else if(frameNumber.equals("3")){
					 ImageView img=(ImageView)findViewById(R.id.imageview2);

					 img.setVisibility(View.VISIBLE);

					 Matrix matrix = new Matrix();
					    matrix.postRotate(270);

					 Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.bg3);

					 // Rotating Bitmap
					 Bitmap rotatedBitmap = Bitmap.createBitmap(icon1, 0, 0, icon1.getWidth(), icon1.getHeight(), matrix, true);
					 img.setImageBitmap(rotatedBitmap);
				}else if(frameNumber.equals("4")){
					 ImageView img=(ImageView)findViewById(R.id.imageview2);

					 img.setVisibility(View.VISIBLE);

					 Matrix matrix = new Matrix();
					    matrix.postRotate(270);

					 Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.bg4);

					 // rotate Image
					 Bitmap rotatedBitmap = Bitmap.createBitmap(icon1, 0, 0, icon1.getWidth(), icon1.getHeight(), matrix, true);
					 img.setImageBitmap(rotatedBitmap);	
				}else if(frameNumber.equals("5")){
					ImageView img=(ImageView)findViewById(R.id.imageview2);
					 img.setVisibility(View.VISIBLE);

					 Matrix matrix = new Matrix();
					    matrix.postRotate(270);

					 Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.bg5);

					 // rotate Image
					 Bitmap rotatedBitmap = Bitmap.createBitmap(icon1, 0, 0, icon1.getWidth(), icon1.getHeight(), matrix, true);
					 img.setImageBitmap(rotatedBitmap);	
				}else if(frameNumber.equals("6")){
					 ImageView img=(ImageView)findViewById(R.id.imageview2);
					 img.setVisibility(View.VISIBLE);

					 Matrix matrix = new Matrix();
					    matrix.postRotate(270);

					 Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.bg6);

					 // rotate Image
					 Bitmap rotatedBitmap = Bitmap.createBitmap(icon1, 0, 0, icon1.getWidth(), icon1.getHeight(), matrix, true);
					 img.setImageBitmap(rotatedBitmap);	
				}else if(frameNumber.equals("7")){
					 ImageView img=(ImageView)findViewById(R.id.imageview2);
					 img.setVisibility(View.VISIBLE);

					 Matrix matrix = new Matrix();
					    matrix.postRotate(270);

					 Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.bg7);

					 // rotate Image
					 Bitmap rotatedBitmap = Bitmap.createBitmap(icon1, 0, 0, icon1.getWidth(), icon1.getHeight(), matrix, true);
					 img.setImageBitmap(rotatedBitmap);	
				}else if(frameNumber.equals("8")){
					ImageView img=(ImageView)findViewById(R.id.imageview2);
					 img.setVisibility(View.VISIBLE);

					 Matrix matrix = new Matrix();
					    matrix.postRotate(270);

					 Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.bg8);

					 // rotate Image
					 Bitmap rotatedBitmap = Bitmap.createBitmap(icon1, 0, 0, icon1.getWidth(), icon1.getHeight(), matrix, true);
					 img.setImageBitmap(rotatedBitmap);
				
				}else if(frameNumber.equals("9")){
					 ImageView img=(ImageView)findViewById(R.id.imageview2);
					 img.setVisibility(View.VISIBLE);

					 Matrix matrix = new Matrix();
					    matrix.postRotate(270);

					 Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.bg9);

					 // rotate Image
					 Bitmap rotatedBitmap = Bitmap.createBitmap(icon1, 0, 0, icon1.getWidth(), icon1.getHeight(), matrix, true);
					 img.setImageBitmap(rotatedBitmap);
				
				}else if(frameNumber.equals("10")){
					ImageView img=(ImageView)findViewById(R.id.imageview2);
					 img.setVisibility(View.VISIBLE);

					 Matrix matrix = new Matrix();
					    matrix.postRotate(270);

					 Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.bg10);

					 // rotate Image
					 Bitmap rotatedBitmap = Bitmap.createBitmap(icon1, 0, 0, icon1.getWidth(), icon1.getHeight(), matrix, true);
					 img.setImageBitmap(rotatedBitmap);
				
				}else if(frameNumber.equals("11")){
					ImageView img=(ImageView)findViewById(R.id.imageview2);
					 img.setVisibility(View.VISIBLE);

					 Matrix matrix = new Matrix();
					    matrix.postRotate(270);

					 Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.bg11);

					 // rotate Image
					 Bitmap rotatedBitmap = Bitmap.createBitmap(icon1, 0, 0, icon1.getWidth(), icon1.getHeight(), matrix, true);
					 img.setImageBitmap(rotatedBitmap);
				
				}else if(frameNumber.equals("12")){
					 ImageView img=(ImageView)findViewById(R.id.imageview2);
					 img.setVisibility(View.VISIBLE);

					 Matrix matrix = new Matrix();
					    matrix.postRotate(270);

					 Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(),R.drawable.bg12);

					 // rotate Image
					 Bitmap rotatedBitmap = Bitmap.createBitmap(icon1, 0, 0, icon1.getWidth(), icon1.getHeight(), matrix, true);
					 img.setImageBitmap(rotatedBitmap);
				}
			}
			
     	
		// The holder must be looked up before setupPictureMode, which adds the camera view to it.
		// A null holder would end in that method's catch and show the busy toast.
		cameraholder = (FrameLayout) findViewById(R.id.cam1);
		setupPictureMode();
	}
	
	/**
	 * Creates a new CameraSurface, adds it to cameraholder at content size and registers this
	 * activity for its callbacks. Any exception is reported only by a toast. If the constructor
	 * threw, camerasurface keeps its previous value, which starts as null.
	 */
	private void setupPictureMode() {
		try{
		camerasurface = new CameraSurface(MyCuteTeddyCamera.this);
	 	cameraholder.addView(camerasurface,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	    camerasurface.setCallback(this);
	    
		}catch (Exception e) {
			
			Toast.makeText(MyCuteTeddyCamera.this, "Camaera busy plesae try after some time", 9).show();
			
			
		}

	}
	
	

	/**
	 * Selects where onJpegPictureTaken writes. 0 saves PlayPhoto1.jpg and leaves; 1 to 3 save
	 * PlayPhoto2 to PlayPhoto4 and advance, with 3 wrapping back to 0.
	 */
	int photoStep = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

			if (photoStep < 4) {
				
				try {
					if(captureStarted == 0){
						camerasurface.startTakePicture();
						
						captureStarted=1;
						Toast.makeText(MyCuteTeddyCamera.this, "Saveing & Loading Image", 9).show();
					}
				} catch (Exception e) {
					
				}
				
			}
		
									if(photoStep == 4){
										
										photoStep=0;
										
										cameraholder = (FrameLayout) findViewById(R.id.cam1);
										setupPictureMode();
										camerasurface.startTakePicture();
										
									}
		
		return super.onTouchEvent(event);

	}
/**
 * 0 means no capture is in progress. onTouchEvent sets it to 1, and only the failure path in
 * onJpegPictureTaken sets it back to 0.
 */
int captureStarted=0;
	@Override
	public void onJpegPictureTaken(byte[] data, Camera camera) {
		
		try {
			if (photoStep == 0) {
				// External storage is used only when mounted for reading and writing; otherwise
				// the file goes to the app's private files directory. The name is fixed, so each
				// capture replaces the previous PlayPhoto1.jpg.
				String state = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(state)) {
					FileOutputStream outStream = new FileOutputStream(Environment.getExternalStorageDirectory()+"/PlayPhoto1"+".jpg");
					outStream.write(data);
					outStream.close();
					
					
				} else {
					// no external storage: save to app files instead
					FileOutputStream outStream = new FileOutputStream(getFilesDir().getAbsolutePath()+"/PlayPhoto1"+".jpg");
					outStream.write(data);
					outStream.close();
					
				}
				
				// Starting Change and then calling finish() replaces this screen. finish() does
				// not return early, so the pause thread and startPreview below still run.
				Intent intent=new Intent().setClass(MyCuteTeddyCamera.this,Change.class);
				startActivity(intent);
				finish();
				
			} else if (photoStep == 1) {
				FileOutputStream outStream = new FileOutputStream("/sdcard/PlayPhoto2.jpg");
				outStream.write(data);
				outStream.close();
				photoStep++;
				SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
				SharedPreferences.Editor se = sfa.edit();
				se.putBoolean("is", false);
				se.putString("cam", "two");
				se.commit();
				
			} else if (photoStep == 2) {
				FileOutputStream outStream = new FileOutputStream("/sdcard/PlayPhoto3.jpg");
				outStream.write(data);
				outStream.close();
				photoStep++;
				SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
				SharedPreferences.Editor se = sfa.edit();
				se.putBoolean("is", false);
				se.putString("cam", "thr");
				se.commit();
				
			} else if (photoStep == 3) {
				FileOutputStream outStream = new FileOutputStream("/sdcard/PlayPhoto4.jpg");
				outStream.write(data);
				outStream.close();
				photoStep=0;
				SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
				SharedPreferences.Editor se = sfa.edit();
				se.putBoolean("is", false);
				se.putString("cam", "four");
				se.commit();
				
				
			}
		
		// With sleep(2) per pass and waited growing by 10, a _splashTime of 1000 gives 100 passes,
		// about 200 ms of sleeping. The thread changes no other state and nothing joins it.
		Thread waitThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// pause after a picture is handled
					while (_active && (waited < _splashTime)) {
						sleep(2);
						if (_active) {
							waited += 10;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				}
				}
			};

			waitThread.start();
		
		} catch (Exception e) {
			e.printStackTrace();
			// nothing was saved: say so, and the next touch takes the picture again
			Toast.makeText(MyCuteTeddyCamera.this, "Image not saved", Toast.LENGTH_LONG).show();
			captureStarted = 0;
		}
		
		// Runs after both success and failure, so the camera view resumes after each handled
		// picture.
		camerasurface.startPreview();
		
	}

	
	/**
	 * The shutter, raw data and preview frame callbacks have empty bodies; only the JPEG result is
	 * acted on.
	 */
	@Override
	public void onShutter() {
		
		

	}

	@Override
	public void onRawPictureTaken(byte[] data, Camera camera) {
		
		

	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		
		

	}
	
	/**
	 * Builds the name from the current time in milliseconds, so a call at 12345 ms gives
	 * "/sdcard/12345.3gp". Two calls in the same millisecond get the same name.
	 */
	@Override
	public String onGetVideoFilename() {

		String filename = String.format("/sdcard/%d.3gp",
				System.currentTimeMillis());
		return filename;
	}

}
