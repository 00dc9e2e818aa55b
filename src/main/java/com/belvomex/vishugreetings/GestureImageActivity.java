/*
 * Lets the user pick a gallery photo, shows it in a gesture view under a swappable frame overlay,
 * and turns the framed result into a JPEG on external storage that can be shared or used as a live
 * wallpaper. onCreate opens the picker right away, and onActivityResult loads the chosen photo and
 * then wires every button, so the controls exist only once the picker has returned. The save
 * button and setwall both snapshot the frame layout's drawing cache into a millisecond-named file
 * and add it to the media store. Both record the name in savedImageName, which the share button
 * and the wallpaper preferences read, so those always refer to the latest save.
 */
package com.belvomex.vishugreetings;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GestureImageView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GestureImageActivity extends Activity{
	Bitmap bm=null;
	protected View MyView;
	FrameLayout framedPhoto;
	private GestureImageView mImage;
	private float curScale = 1.0f;
	private float curRotate = 0.0f;
	Button facebookimg;


	private static final int SELECT_PICTURE = 1;


	private String messageToPost;
	private String mPath;
	private SparseArray<TextView> mTextViews;

	private static final String KEY = "facebook-credentials";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String APP_ID = "33333333";
	private static final String[] PERMISSIONS = new String[] {"publish_stream"};
	/**
	 * Both defaults are replaced in onCreate: appname by the app label, which names the folder on
	 * external storage holding saved images, and packagename by the package name, which rate
	 * passes on as the store id.
	 */
	String appname="samplestudio";
	String packagename="samplestudio";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture);
		
		// This button is only looked up here; its click listener is attached in onActivityResult,
		// where it sends the last saved image through a send-intent chooser.
		this.facebookimg=(Button)findViewById(R.id.facebook);

		mTextViews = new SparseArray<TextView>();


		appname= getString(R.string.app_name);
		packagename= getPackageName();
		// The picker starts on creation with request code 1. RESULT_LOAD_IMAGE is declared further
		// down, but as a static field it is already set when the class loads, so the value is
		// ready here.
		Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	    startActivityForResult(i, RESULT_LOAD_IMAGE);    

	}
	private static int RESULT_LOAD_IMAGE = 1;
	private static int RESULT_LOAD_IMAGE1 = 2;
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 // Only a successful pick with data loads a photo. A cancel or missing data skips this
		 // block but still reaches the button wiring below, so the frame controls work over an
		 // empty photo view.
		 if (
				    requestCode == RESULT_LOAD_IMAGE && 
				    resultCode == RESULT_OK &&
				    data != null) {

				   //get the uri
				   Uri selectedImage = data.getData();

				   //the column we are interested in
				   String [] filePathColumn = {
				                  MediaStore.Images.Media.DATA
				   };

				   //the content resolver
				   ContentResolver cr = getContentResolver();

				   //cursor to point to the result set
				   Cursor c = cr.query(
				                  selectedImage, 
				                  filePathColumn, 
				                  null, 
				                  null, 
				                  null);

				   //move to first row, if the provider gave any
				   boolean found = c != null && c.moveToFirst();

				   //get the column index, -1 when the provider has no path column
				   int columnIndex = found ? c.getColumnIndex(filePathColumn [0]) : -1;

				   //get the string value which is an image path
				   String imagePath = columnIndex >= 0 ? c.getString(columnIndex) : null;

				   //close cursor
				   if (c != null) c.close();

				   mImage = (GestureImageView) findViewById(R.id.iv_gesture);
				   //decode the file into a bitmap and show it
				   mImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		
		 }
		 // This runs on every result, whatever its outcome. Each call looks the views up again and
		 // registers new listeners, which replace the ones set earlier.
		 framedPhoto=(FrameLayout)findViewById(R.id.iv_gesture1);
		 // img is the frame overlay, whose background the fm buttons swap. framedPhoto is the
		 // layout that gets captured when saving.
		 img =(ImageView)findViewById(R.id.imageView1);

		 ImageButton fm1= (ImageButton) findViewById(R.id.fm1);
		 ImageButton fm2=(ImageButton) findViewById(R.id.fm2);
		 ImageButton fm3=(ImageButton) findViewById(R.id.fm3);
		 ImageButton fm4=(ImageButton) findViewById(R.id.fm4);
		 ImageButton fm5=(ImageButton) findViewById(R.id.fm5);
		 ImageButton fm6=(ImageButton) findViewById(R.id.fm6);
		 ImageButton fm7=(ImageButton) findViewById(R.id.fm7);
		 ImageButton fm8=(ImageButton) findViewById(R.id.fm8);
		 ImageButton fm9=(ImageButton) findViewById(R.id.fm9);
		 ImageButton fm10=(ImageButton) findViewById(R.id.fm10);
		 ImageButton fm11=(ImageButton) findViewById(R.id.fm11);
		 ImageButton fm12=(ImageButton) findViewById(R.id.fm12);


		 // The twelve frame buttons each set one drawable as the overlay background, but not in
		 // order: fm1 to fm7 give bg2 to bg8, fm8 gives bg1, and fm9 to fm12 give bg9 to bg12.
		 fm1.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 img.setBackgroundResource(R.drawable.bg2);
			 }
		 });

		 fm2.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 img.setBackgroundResource(R.drawable.bg3);
			 }
		 });
		 fm3.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 img.setBackgroundResource(R.drawable.bg4);
			 }
		 });
		 fm4.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 img.setBackgroundResource(R.drawable.bg5);
			 }
		 });
		 fm5.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 img.setBackgroundResource(R.drawable.bg6);
			 }
		 });
		 fm6.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 img.setBackgroundResource(R.drawable.bg7);
			 }
		 });
		 fm7.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 img.setBackgroundResource(R.drawable.bg8);
			 }
		 });
		 fm8.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 img.setBackgroundResource(R.drawable.bg1);
			 }
		 });
		 fm9.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 img.setBackgroundResource(R.drawable.bg9);
			 }
		 });

		 fm10.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 img.setBackgroundResource(R.drawable.bg10);
			 }
		 });
		 fm11.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 img.setBackgroundResource(R.drawable.bg11);
			 }
		 });
		 fm12.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 img.setBackgroundResource(R.drawable.bg12);
			 }
		 });
		 // The save button snapshots the framed photo to a JPEG and stores its name in
		 // savedImageName, so a later share attaches this file.
		 Button but =  (Button) findViewById(R.id.button1);
		 but.setOnClickListener(new View.OnClickListener(){

			 @Override
			 public void onClick(View v) {
				 framedPhoto=(FrameLayout)findViewById(R.id.iv_gesture1);
				 img = ( ImageView) findViewById(R.id.imageView1);
					 
				 // render the frame layout (photo plus frame) into a bitmap
				 framedPhoto.setDrawingCacheEnabled(true);
				 Bitmap bm =framedPhoto.getDrawingCache();
				 try{

					 File dir = new File (Environment.getExternalStorageDirectory() + "/"+appname+"/");
					 dir.mkdirs();
					 // The name is the current time in milliseconds plus ".jpg", so each save
					 // makes a new file instead of overwriting the last one.
					 savedImageName=Long.toString(System.currentTimeMillis()) + ".jpg";
					 Log.d("image", ""+savedImageName);
					 File myImage = new File(dir, savedImageName);
					 FileOutputStream out = new FileOutputStream(myImage);
					 // The JPEG is written at quality 100. insertImage then adds it to the media
					 // store so gallery apps list it, using the file name as both title and
					 // description.
					 bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
					 out.flush();
					 out.close();
					 MediaStore.Images.Media.insertImage(getContentResolver(), myImage.getAbsolutePath(), myImage.getName(),  
							 myImage.getName());
					 Toast.makeText(getApplicationContext(), "File is Saved in  " + myImage, 1000).show();

					 Log.d("post wall", ""+bm);
					 framedPhoto.setDrawingCacheEnabled(false);
				 }catch(Exception e)
				 {
					 e.printStackTrace();
				 }
			 }

		 });

		 // The share button builds a send intent that attaches the file named by savedImageName in
		 // the app folder, so it depends on a save or setwall having run in this instance. Any
		 // exception is swallowed, so a failed share does nothing visible.
		 facebookimg.setOnClickListener(new View.OnClickListener(){

			 @Override
			 public void onClick(View v) {

				 try{
					 
					 Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

					 emailIntent .setType("image/jpg");
					 emailIntent .putExtra(android.content.Intent.EXTRA_EMAIL, "https://play.google.com/store/search?q="+getPackageName());
					 // the mail subject
					 emailIntent .putExtra(Intent.EXTRA_SUBJECT, "Greetings Photo Frames camera & More apps by Sample Studio");
					 emailIntent .putExtra(android.content.Intent.EXTRA_TEXT, "Thanks");
					 // the last saved image as attachment
					 Uri uri = Uri.fromFile(new File (Environment.getExternalStorageDirectory() + "/"+appname+"/",savedImageName));
					 Log.d("imageopen", ""+savedImageName);
					 emailIntent.putExtra(Intent.EXTRA_STREAM,  uri);
					 startActivity(Intent.createChooser(emailIntent , "Send Email"));
				 }catch(Exception e){}




			 }

		 });
		
	}

	private int CAMERA_REQUEST1 = 1;



	ImageView img;
	String savedImageName;
	ByteArrayOutputStream bos;

	Bitmap myBitmap;
	Uri chosenImageUri;
	Uri contentUri;
	Bitmap bitmap;

	private ArrayAdapter<String> adapterScale;
	int bmpHeight;
	int bmpWidth;
	int defaultSpinnerScaleSelection;
	float[] floatScale;
	int i;
	File imgFile;
	String name;
	FileOutputStream out;
	Bitmap share;
	String[] strScale;
	private Bitmap mBitmap = null;

	/**
	 * Not a framework callback. It reads chosenImageUri through the content resolver into bitmap.
	 * A FileNotFoundException or IOException is logged and leaves bitmap holding whatever the
	 * mPath branch or an earlier call put there.
	 */
	protected void onActivityResult1() {

		Log.e("image111111111111", ""+bitmap);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		if(mPath!= null){
			bitmap = BitmapFactory.decodeFile("./mnt/sdcard/folder/subfolder/image.jpg",options);
		}
		try {
			bitmap = MediaStore.Images.Media.getBitmap(
					this.getContentResolver(), chosenImageUri);

			Log.d("image", ""+bitmap);
		} catch (FileNotFoundException e) {
			Log.d("Exception", "FileNotFoundException");
			e.printStackTrace();
		} catch (IOException e) {
			Log.d("Exception", "IOException");
			e.printStackTrace();
		}
		return;
	}
	/**
	 * Returns the DATA column of the first row from a managed query on the contentUri field, or
	 * null when no cursor comes back. The parameter is not used in the query.
	 */
	private String getRealPathFromURI(Uri chosenImageUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery( contentUri, proj, null, null, null);        
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		}
		return null;
	}


	/**
	 * Click handler from the layout. It saves the framed image the same way the save button does,
	 * stores the path for the wallpaper, and then opens a wallpaper screen.
	 */
	public void setwall(View v)
	{

		framedPhoto=(FrameLayout)findViewById(R.id.iv_gesture1);
		img =(ImageView)findViewById(R.id.imageView1);
		// render the frame layout (photo plus frame) into a bitmap
		framedPhoto.setDrawingCacheEnabled(true);
		Bitmap bm =framedPhoto.getDrawingCache();
		try{

			File dir = new File (Environment.getExternalStorageDirectory() + "/"+appname+"/");
			dir.mkdirs();
			savedImageName=Long.toString(System.currentTimeMillis()) + ".jpg";
			Log.d("image", ""+savedImageName);
			File myImage = new File(dir, savedImageName);
			FileOutputStream out = new FileOutputStream(myImage);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			MediaStore.Images.Media.insertImage(getContentResolver(), myImage.getAbsolutePath(), myImage.getName(),  
					myImage.getName());
			Toast.makeText(getApplicationContext(), "File is Saved in  " + myImage, 1000).show();

			Log.d("post wall", ""+bm);

			framedPhoto.setDrawingCacheEnabled(false);

		}catch(Exception e){

			e.printStackTrace();
		}

		// store the saved image path for the live wallpaper
		SharedPreferences sfa = getSharedPreferences("cube2settings", MODE_PRIVATE);
		// These preferences are written after the try block whatever its outcome, so the stored
		// path is built from the current value of savedImageName.
		SharedPreferences.Editor se = sfa.edit();
		se.putBoolean("is", false);	
		se.putString("ownkiss", Environment.getExternalStorageDirectory() + "/"+appname+"/" + savedImageName);
		// commit writes synchronously, so the path is already on disk when the wallpaper preview
		// starts and reads it.
		se.commit();

		Intent localIntent = new Intent();
		try {
			// ACTION_CHANGE_LIVE_WALLPAPER, which opens the preview of one given wallpaper, exists
			// from API 16. Older releases get only the general live wallpaper chooser, with a
			// toast telling the user to pick it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				// open the preview of this app's live wallpaper directly
				localIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				// The component's package part is the Java package of Backs, and its class part is
				// the full name of HuntFallWallpaper.
				localIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(Backs.class.getPackage().getName(), HuntFallWallpaper.class.getCanonicalName()));
				startActivityForResult(localIntent, 0);

				localIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			}
			else
			{
				try {

					Intent localIntent2 = new Intent();
					localIntent2.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					startActivity(localIntent2);
					Toast.makeText(getApplicationContext(), "Set Christmas Live Wall", Toast.LENGTH_SHORT).show();
				}
				catch (ActivityNotFoundException localActivityNotFoundException) {}
			}
		}
		catch(Exception e)
		{

		}
	}
	public void rate(View v){
		searchonPlay(packagename);
	}
	/**
	 * Tries the store app's market scheme first. If no activity handles it, startActivity throws
	 * ActivityNotFoundException, and the catch retries with the store's web address, which a
	 * browser can open.
	 */
	public void searchonPlay(String name){
		try {
			String url = "market://details?id=" + name;
			Intent i1 = new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url));
			startActivity(i1);
		} catch (Exception e) {
			String url = "https://play.google.com/store/apps/details?id=" + name;
			Intent i1 = new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url));
			startActivity(i1);
		}	
	}


	/**
	 * Encodes the bitmap as lossless PNG into a byte array and puts it, under "picture", into a
	 * parameter Bundle together with the fixed message "hi..". The message argument is not used.
	 */
	public void postToWall(String message, Bitmap bitmap) {

		Log.e("image upload bitmap", ""+bitmap);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		Log.e("image upload bitmap", ""+bitmap);
		byte[] data = bos.toByteArray();
		Log.e("image upload11111111", ""+data);
		Bundle parameters = new Bundle();
		parameters.putString("message", "hi..");
		parameters.putByteArray("picture", data);
		Log.e("Test picture", "got response: picture "  + data);

	}

	private void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
}
