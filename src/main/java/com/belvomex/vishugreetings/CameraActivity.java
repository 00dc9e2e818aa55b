/*
 * Full-screen camera screen that takes a photo, lays a chosen frame image over it, saves the
 * result to external storage and offers to share it. The surface callbacks drive the camera's
 * life: creation opens it, a size change configures it and starts the preview, and destruction
 * stops and releases it. Twelve frame buttons store the chosen drawable in selectfrm and show it
 * on the preview surface. The capture button runs CameraTask, which calls takePicture, and the
 * JPEG callback composes, saves, shares and restarts the preview. The previewing flag is shared by
 * all of these and gates capture.
 */
package com.belvomex.vishugreetings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraActivity extends Activity implements Callback {

    /**
     * Hold the display size from onCreate until the first photo arrives, when the JPEG callback
     * replaces them with that photo's pixel size; being static, the values outlive this activity
     * instance.
     */
    private static int wid=0;
    private static int hgt=0;
    Activity act;
    private Button btnCapture1;
    String savedImageName;
    private Camera camera = null;
    private SurfaceView cameraSurfaceView = null;
    private SurfaceHolder cameraSurfaceHolder = null;
    /**
     * True only while the preview runs: surfaceChanged and the JPEG callback set it, CameraTask
     * and surfaceDestroyed clear it, and the capture button ignores taps while it is false.
     */
    private boolean previewing = false;
    private Display display = null;
    private LayoutInflater layoutInflater = null;
    private View cameraViewControl = null;
    private View cameraViewControl2 = null;
    private LayoutParams layoutParamsControl = null;
    ImageButton fm1,fm2,fm3,fm4,fm5,fm6,fm7,fm8,fm9,fm10,fm11,fm12,fm13,fm14,fm15;
    /**
     * Created and shown by CameraTask.onPreExecute, then dismissed both by
     * CameraTask.onPostExecute and by the JPEG callback.
     */
    private ProgressDialog progressBar;
    private Button btnCapture = null;
    static int click=0;
    /**
     * Frame drawn over each saved photo; starts as R.drawable.frame and is replaced by whichever
     * frame button was tapped last.
     */
    Drawable selectfrm;
    Button showfrm,showeffects;

    /**
     * Does nothing; it is only passed to takePicture alongside the two picture callbacks.
     */
    ShutterCallback cameraShutterCallback = new ShutterCallback() {

        public void onShutter()
        {
        }
    };


    /**
     * Ignores the raw image; the camera may deliver null data here when no raw buffer is
     * available.
     */
    PictureCallback cameraPictureCallbackRaw = new PictureCallback() {

        public void onPictureTaken(byte[] data, Camera camera)
        {

        }
    };
    PictureCallback cameraPictureCallbackJpeg = new PictureCallback() {

        public void onPictureTaken(byte[] data, Camera camera)
        {

            // onPostExecute may already have closed this dialog, because doInBackground returns at
            // once.
            progressBar.dismiss();
            // Decodes the full-resolution JPEG; from here on the photo's size, not the screen's,
            // sizes the composite.
            Bitmap cameraBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // For example, a 3264x2448 photo makes wid 3264 and hgt 2448, which both the composite
            // and the frame bounds use.
            wid=cameraBitmap.getWidth();
            hgt=cameraBitmap.getHeight();

            // A mutable copy is needed because a bitmap decoded this way cannot back a Canvas; at
            // 3264x2448 in ARGB_8888 it takes 4 bytes per pixel, about 32 MB, on top of the
            // decoded photo.
            Bitmap newImage = Bitmap.createBitmap(wid, hgt, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newImage);
            canvas.drawBitmap(cameraBitmap, 0f, 0f, null);
            // Stretches the frame over the whole photo, so a frame with a different aspect ratio
            // is distorted rather than cropped.
            selectfrm.setBounds(0, 0, wid, hgt);

            // Only mounted external storage gets the framed, timestamped and shared copy;
            // otherwise the else branch runs.
            boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
            if(isSDPresent){

                // The frame is painted only in this branch and after the photo, so it covers the
                // photo wherever the frame is opaque.
                selectfrm.draw(canvas);

                // mkdirs returns false and changes nothing when the directory already exists, so
                // repeated captures reuse it.
                File storagePath = new File(Environment.getExternalStorageDirectory() + "/foruframes/");
                storagePath.mkdirs();
                // The millisecond timestamp gives each capture its own file name; two captures in
                // the same millisecond would share one.
                String savedImageName=Long.toString(System.currentTimeMillis())+".jpg";
                Log.d("image", ""+savedImageName);

                File myImage = new File(storagePath, savedImageName);


                try {
                    FileOutputStream out = new FileOutputStream(myImage);
                    // FileOutputStream has no buffer, so the compressed bytes are already in the
                    // file before the share chooser starts below.
                    newImage.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    Log.d("nrrrrrrrrrrrrrrrrrrrrrrrrrrro", "nnnnnnnnnnnnno");

                    try{
                        // Offers the saved file to any app that accepts ACTION_SEND with type
                        // image/jpg.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpg");
                        intent.putExtra(android.content.Intent.EXTRA_EMAIL, "https://play.google.com/store/search?q=framecraft.diwaliphotoframe");
                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Valentains Day Camera & More apps by Frame Craft");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, "Happy Valentains Day");

                        // Rebuilds the path from the same directory and name used for myImage, so
                        // the stream points at the file just written.
                        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/foruframes/",savedImageName));
                        Log.d("imageopen",""+savedImageName);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Any failure to start the chooser is swallowed, so the stream is still
                        // closed and the preview restarted.
                        startActivity(Intent.createChooser(intent, "Send Email"));
                    }catch(Exception e) {


                    }

                    // Only releases the stream; compress has already written the data.
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    // Raised when the file cannot be created; it is only logged, and the callback
                    // goes on to restart the preview.
                    Log.d("In Saving File", ""+e);
                } catch (IOException e) {
                    Log.d("In Saving File", ""+e);
                }

            }

            else{
                // Without mounted storage the composite is saved unframed as PNG under one fixed
                // name, so each capture replaces the last, and nothing is shared; PNG is lossless,
                // so the quality 80 is ignored.
                Log.d("no", "nnnnnnnnnnnnno");
                String path = Environment.getExternalStorageDirectory().toString();
                OutputStream out = null;
                File folder=new File(path+"/folder/subfolder");
                folder.mkdirs();
                File myImage = new File(path+"/folder/subfolder/image"+".jpg");
                try {
                    out = new FileOutputStream(myImage);
                    newImage.compress(Bitmap.CompressFormat.PNG, 80, out);

                    out.flush();
                    out.close();

                } catch (FileNotFoundException e) {
                    Log.d("In Saving File", ""+e);
                } catch (IOException e) {
                    Log.d("In Saving File", ""+e);
                }

            }
            // takePicture leaves the preview stopped; restarting it and setting previewing
            // re-enables the capture button.
            camera.startPreview();
            previewing = true;
            // Both full-size bitmaps are no longer used, so their pixel memory is freed now rather
            // than at garbage collection.
            newImage.recycle();
            cameraBitmap.recycle();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        display = getWindowManager().getDefaultDisplay();
        wid=display.getWidth();
        hgt=display.getHeight();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_camera);


        cameraSurfaceView = (SurfaceView)findViewById(R.id.cameraSurfaceView);
        cameraSurfaceHolder = cameraSurfaceView.getHolder();
        cameraSurfaceHolder.addCallback(this);
        // Push buffers are needed for camera preview on old platform versions; newer ones set the
        // type themselves and ignore this call.
        cameraSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        layoutInflater = LayoutInflater.from(getBaseContext());
        layoutParamsControl =
                new LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT);
        // Both overlay layouts fill the screen and sit above the preview in the order added;
        // cameraViewControl keeps only the second.
        cameraViewControl = layoutInflater.inflate(R.layout.cambutton, null);
        addContentView(cameraViewControl, layoutParamsControl);

        cameraViewControl = layoutInflater.inflate(R.layout.showfram, null);
        addContentView(cameraViewControl, layoutParamsControl);

        // Default frame, used if a capture happens before any frame button is tapped.
        selectfrm=getResources().getDrawable(R.drawable.frame);
        fm1 = (ImageButton) findViewById(R.id.fm1);
        // Each frame button shows its image on the preview surface and loads its own drawable as
        // the frame for the next capture; fm1 to fm12 map to bg1 to bg12.
        fm1.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg1);
                selectfrm=getResources().getDrawable(R.drawable.bg1);
            }
        });



        fm2 = (ImageButton) findViewById(R.id.fm2);
        fm2.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {

                cameraSurfaceView.setBackgroundResource(R.drawable.bg2);
                selectfrm=getResources().getDrawable(R.drawable.bg2);
            }
        });
        fm3 = (ImageButton) findViewById(R.id.fm3);
        fm3.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg3);
                selectfrm=getResources().getDrawable(R.drawable.bg3);
            }
        });
        fm4 = (ImageButton) findViewById(R.id.fm4);
        fm4.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg4);
                selectfrm=getResources().getDrawable(R.drawable.bg4);
            }
        });
        fm5 = (ImageButton) findViewById(R.id.fm5);
        fm5.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg5);
                selectfrm=getResources().getDrawable(R.drawable.bg5);
            }
        });

        fm6 = (ImageButton) findViewById(R.id.fm6);
        fm6.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg6);
                selectfrm=getResources().getDrawable(R.drawable.bg6);
            }
        });
        fm7 = (ImageButton) findViewById(R.id.fm7);
        fm7.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg7);
                selectfrm=getResources().getDrawable(R.drawable.bg7);
            }
        });
        fm8 = (ImageButton) findViewById(R.id.fm8);
        fm8.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg8);
                selectfrm=getResources().getDrawable(R.drawable.bg8);
            }
        });
        fm9 = (ImageButton) findViewById(R.id.fm9);
        fm9.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg9);
                selectfrm=getResources().getDrawable(R.drawable.bg9);
            }
        });
        fm10 = (ImageButton) findViewById(R.id.fm10);
        fm10.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg10);
                selectfrm=getResources().getDrawable(R.drawable.bg10);
            }
        });

        fm11 = (ImageButton) findViewById(R.id.fm11);
        fm11.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg11);
                selectfrm=getResources().getDrawable(R.drawable.bg11);
            }
        });

        fm12 = (ImageButton) findViewById(R.id.fm12);
        fm12.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {
                cameraSurfaceView.setBackgroundResource(R.drawable.bg12);
                selectfrm=getResources().getDrawable(R.drawable.bg12);
            }
        });

        btnCapture = (Button)findViewById(R.id.btnCapture);
        btnCapture.setOnClickListener(new View.OnClickListener( ) {

            public void onClick(View arg0) {
                // one picture at a time, and only while the preview runs
                if (!previewing) return;
                // execute runs onPreExecute right away on this UI thread, so takePicture is called
                // before this handler returns.
                CameraTask camTask = new CameraTask(getApplicationContext());
                camTask.execute();

            }
        });




    }


    public void surfaceChanged(SurfaceHolder sh, int format, int w, int h) {
        // Now that the size is known, set up the camera parameters and begin
        // the preview.
        if (camera == null) return;
        if(previewing){
            // The preview size may not be changed while the preview runs, so the preview is
            // stopped first.
            camera.stopPreview();
            previewing = false;
        }

        try {
            Camera.Parameters parameters = camera.getParameters();


            // The value set is the opposite of the current configuration: a portrait configuration
            // sets "landscape" and any other sets "portrait".
            if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
                parameters.set("orientation", "portrait");


            }else{
                parameters.set("orientation", "landscape");

            }

            // For example, a surface width of 1080 with sizes 1280x720, 960x540 and 1920x1080
            // gives differences of 200, 120 and 840, so 960x540 is chosen; only width counts, and
            // a tie keeps the earlier size because the test is strict.
            List<Size> sizes = parameters.getSupportedPreviewSizes();
            Size optimalSize = null;
            double minDiff = Double.MAX_VALUE;

            int targetWidth = w;

            // Pick the supported preview size whose width is closest to the surface width
            for (Size size : sizes) {

                if (Math.abs(size.width - targetWidth) < minDiff) {
                    optimalSize = size;
                    w = optimalSize.width;
                    h = optimalSize.height;
                    minDiff = Math.abs(size.width - targetWidth);
                }
            }
            // w and h now hold the chosen size, or the surface size if the list was empty.
            parameters.setPreviewSize(w, h);


            camera.setParameters(parameters);



            // This holder is the only one registered for these callbacks, so it is the surface
            // that sh reports on.
            camera.setPreviewDisplay(cameraSurfaceHolder);
            camera.startPreview();

            previewing = true;
        } catch (IOException e) {
            // Only IOException is caught here; previewing then stays false, so capture stays
            // disabled.
            e.printStackTrace();
        }
    }

    /**
     * Wraps the capture in an AsyncTask whose background step does nothing: onPreExecute shows the
     * dialog and takes the picture, and onPostExecute closes the dialog.
     */
    public class CameraTask extends AsyncTask<Void,Void,Void> {
        ProgressDialog progressbar;
        Context context;

        public CameraTask(Context context) {
            this.context = context;
        }
        protected void onPreExecute() {
            // Stored in the activity's field so the JPEG callback can also close it.
            progressBar = new ProgressDialog(CameraActivity.this);
            progressBar.setMessage(" Loading Image.....");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.show();
            super.onPreExecute();
            // the camera is used on the thread that opened it; taking a picture stops the preview
            camera.takePicture(cameraShutterCallback, cameraPictureCallbackRaw, cameraPictureCallbackJpeg);
            // Cleared at once, so further taps are ignored until the JPEG callback restarts the
            // preview.
            previewing = false;

        }

        /**
         * Returns immediately, so onPostExecute does not wait for the picture.
         */
        protected Void doInBackground(Void... arg0) {
            return null;
        }
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            progressBar.dismiss();
        }
    }




    protected void start1() {
    }



    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, acquire the camera.

        try {
            // Opens the first back-facing camera and returns null when the device has none; camera
            // then stays null and surfaceChanged returns early.
            camera = Camera.open();

        }
        catch (RuntimeException e)
        {

            // camera stays null, so no preview starts and capture stays disabled.
            Toast.makeText(getApplicationContext(), "Device camer is not working properly, please try after sometime.", Toast.LENGTH_LONG).show();
            return;
        }


    }



    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return, so stop the preview.
        // Because the CameraDevice object is not a shared resource, it's very
        // important to release it here.
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        // Cleared so surfaceChanged does nothing until surfaceCreated opens the camera again.
        camera = null;
        previewing = false;

    }





}
