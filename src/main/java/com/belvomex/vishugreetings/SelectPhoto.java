/*
 * Shows the frame-selection screen with a banner ad and turns each frame choice into a stored
 * number and a jump to the camera screen. Every handler writes "is" as false and "cam" as "1" to
 * "12" into the "cam" preferences. It then starts MyCuteTeddyCamera, whose onCreate reads that
 * number to pick its overlay. Frames 1 and 2 are wired to buttons in onCreate; frames 3 to 12 use
 * the public methods bg3 to bg12. The Intent carries no extras, so the preference is the only link
 * between the two screens.
 */
package com.belvomex.vishugreetings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SelectPhoto extends Activity {

	PackageManager pm;
	String DeviceID = "";
	String emailId = "";
	String rID = "";
	AdView mAdView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selectsanta);

		// The banner is built in code. AdView needs its ad unit id and size set before loadAd, and
		// the request is built with no extra options.
		mAdView = new AdView(this);
		mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdListener(new ToastAdListener(this));
		LinearLayout layout = (LinearLayout) findViewById(R.id.rootViewGroup);
		// On addView, LinearLayout converts these RelativeLayout params to its own type, keeping
		// full width and content height. The banner is appended after the layout's existing
		// children.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.MATCH_PARENT,
		RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, params);
		AdRequest adRequest = new AdRequest.Builder().build(); 
				
		mAdView.loadAd(adRequest);
		
		
		
		// Frames 1 and 2 are bound to these two buttons by id from the selectsanta layout.
		Button frame1Button = (Button) this.findViewById(R.id.record_start_stop);
		Button frame2Button = (Button) this.findViewById(R.id.record_start_stop1);
		frame1Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// commit() writes synchronously, so the choice is stored before the camera screen
				// starts and reads it. This activity is not finished and stays beneath the camera
				// screen.
				SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
			    SharedPreferences.Editor se = sfa.edit();
				se.putBoolean("is", false);
				se.putString("cam", "1");
				se.commit();

				Intent intent=new Intent().setClass(SelectPhoto.this,MyCuteTeddyCamera.class);
				
				startActivity(intent);
				
			
			}
			
			
		});
		
		
		frame2Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
			    SharedPreferences.Editor se = sfa.edit();
				se.putBoolean("is", false);
				se.putString("cam", "2");
				se.commit();

				Intent intent=new Intent().setClass(SelectPhoto.this,MyCuteTeddyCamera.class);
				
				startActivity(intent);
				
			}
			
			
		});
	
	
		
	}
	
	
    /**
     * finish() ends only this activity; the activity below it in the task shows again.
     */
    @Override
    public void onBackPressed() {    
       
       finish(); 
    }
	private LayoutInflater layoutInflater;
	private Context context;
	
	/**
	 * Public, returning void and taking one View: the form Android needs for a handler named by
	 * android:onClick in a layout. Stores "3". bg4 to bg12 differ only in the number they store,
	 * and each value matches a branch in MyCuteTeddyCamera.onCreate.
	 */
	public void bg3(View v){
		
		
		
		SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
					SharedPreferences.Editor se0 = sfa.edit();
					se0.putBoolean("is", false);
					se0.putString("cam", "3");
					se0.commit();

		Intent intent=new Intent().setClass(SelectPhoto.this,MyCuteTeddyCamera.class);
		
		startActivity(intent);
	}
	public void bg4(View v){
		
		
		SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
					SharedPreferences.Editor se0 = sfa.edit();
					se0.putBoolean("is", false);
					se0.putString("cam", "4");
					se0.commit();

			Intent intent=new Intent().setClass(SelectPhoto.this,MyCuteTeddyCamera.class);
		
		startActivity(intent);
	
	}
	public void bg5(View v){
		
		
		SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
					SharedPreferences.Editor se0 = sfa.edit();
					se0.putBoolean("is", false);
					se0.putString("cam", "5");
					se0.commit();
			
			Intent intent=new Intent().setClass(SelectPhoto.this,MyCuteTeddyCamera.class);
		
		startActivity(intent);
	}
	public void bg6(View v){
		
		
		SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
					SharedPreferences.Editor se0 = sfa.edit();
					se0.putBoolean("is", false);
					se0.putString("cam", "6");
					se0.commit();
			
			Intent intent=new Intent().setClass(SelectPhoto.this,MyCuteTeddyCamera.class);
		
		startActivity(intent);
	}
	public void bg7(View v){
		
		
		SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
					SharedPreferences.Editor se0 = sfa.edit();
					se0.putBoolean("is", false);
					se0.putString("cam", "7");
					se0.commit();
			
			Intent intent=new Intent().setClass(SelectPhoto.this,MyCuteTeddyCamera.class);
		
		startActivity(intent);
	}
	public void bg8(View v){
		
		
		SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
					SharedPreferences.Editor se0 = sfa.edit();
					se0.putBoolean("is", false);
					se0.putString("cam", "8");
					se0.commit();

			Intent intent=new Intent().setClass(SelectPhoto.this,MyCuteTeddyCamera.class);
		
		startActivity(intent);
	}
	public void bg9(View v){
		
		
		SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
					SharedPreferences.Editor se0 = sfa.edit();
					se0.putBoolean("is", false);
					se0.putString("cam", "9");
					se0.commit();

			Intent intent=new Intent().setClass(SelectPhoto.this,MyCuteTeddyCamera.class);
		
		startActivity(intent);
	}
	public void bg10(View v){
		
		
		SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
					SharedPreferences.Editor se0 = sfa.edit();
					se0.putBoolean("is", false);
					se0.putString("cam", "10");
					se0.commit();

			Intent intent=new Intent().setClass(SelectPhoto.this,MyCuteTeddyCamera.class);
		
		startActivity(intent);
	}
	public void bg11(View v){
		
		
		SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
					SharedPreferences.Editor se0 = sfa.edit();
					se0.putBoolean("is", false);
					se0.putString("cam", "11");
					se0.commit();

			Intent intent=new Intent().setClass(SelectPhoto.this,MyCuteTeddyCamera.class);
		
		startActivity(intent);
	}
	/**
	 * "12" is the highest frame number. A larger value would need a new drawable branch in
	 * MyCuteTeddyCamera.onCreate, or that screen shows no overlay.
	 */
	public void bg12(View v){
		
		
		SharedPreferences sfa = getSharedPreferences("cam", Context.MODE_PRIVATE);
					SharedPreferences.Editor se0 = sfa.edit();
					se0.putBoolean("is", false);
					se0.putString("cam", "12");
					se0.commit();

			Intent intent=new Intent().setClass(SelectPhoto.this,MyCuteTeddyCamera.class);
		
		startActivity(intent);
	}
	
}
