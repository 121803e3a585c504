/*
 * Shows one saved image full screen and offers three actions on it: delete the file and close,
 * share it through a chooser, or set it as the system wallpaper. The image is picked by the
 * "position" extra, an index into the list from PhotoBook_Utils.getFilePaths, which is read once
 * in onCreate. That index must therefore match the ordering the caller used. The bitmap decoded in
 * onCreate is kept in photo_bitmap and reused as-is when the wallpaper is set, so no second decode
 * happens.
 */
package com.fenravo.textonphotos.app;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Collages_Wallpaper extends Activity implements OnClickListener {

	private PhotoBook_Utils photo_utils;
	private ArrayList<String> _imagePaths;
	/**
	 * Index into _imagePaths, set from the "position" extra; it is 0 when the extra is absent.
	 */
	int photo_position;
	Bitmap photo_bitmap;
	ImageView photo_img,set_wallpaper_button,delete_button,photo_share_button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.wallpaper_act);
		
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		
		delete_button = (ImageView) findViewById(R.id.delete_photo);
		set_wallpaper_button = (ImageView) findViewById (R.id.setwallpaper_photo);
		photo_share_button = (ImageView) findViewById (R.id.share_photo);
		
		delete_button.setOnClickListener(this);
		set_wallpaper_button.setOnClickListener(this);
		photo_share_button.setOnClickListener(this);
		
		photo_img = (ImageView) findViewById (R.id.main_photo);
		
		photo_utils = new PhotoBook_Utils(getApplicationContext());
		
		photo_position = getIntent().getIntExtra("position", 0);
		_imagePaths = photo_utils.getFilePaths();
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// ARGB_8888 keeps four bytes per pixel, so a 1080 x 1920 image takes 8,294,400 bytes in
		// memory. decodeFile returns null for a file it cannot decode, and the view is then left
		// with no image.
		photo_bitmap = BitmapFactory.decodeFile( _imagePaths.get(photo_position), options);
		
		photo_img.setImageBitmap(photo_bitmap);
	
	
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.delete_photo:
			File file = new File(_imagePaths.get(photo_position));		
			// finish runs whether or not the file existed or was removed, so the caller comes back
			// to its screen either way.
			if (file.exists()) {
				file.delete();
			}
			finish();
			break;
			
		case R.id.share_photo:
			Intent share = new Intent(Intent.ACTION_SEND);
		    share.setType("image/*");
		    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + _imagePaths.get(photo_position)));

		    try {
		        // A failure to start the chooser is reported with a toast.
		        startActivity(Intent.createChooser(share, "Share photo"));
		    } catch (Exception e) {
		        Toast.makeText(this, "Photo could not be shared", Toast.LENGTH_SHORT).show();
		    }
			break;
			
		case R.id.setwallpaper_photo:
			
				
				// The current display size in pixels is read so it can be suggested to the
				// wallpaper manager as the desired wallpaper size.
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int height = metrics.heightPixels;
				int width = metrics.widthPixels;

		        WallpaperManager myWallpaperManager  = WallpaperManager.getInstance(this);
		        try {
		        	// setBitmap can throw IOException. In that case the size suggestion and the
		        	// success toast are skipped, and the failure toast is shown instead.
		        	myWallpaperManager.setBitmap(photo_bitmap);
					myWallpaperManager.suggestDesiredDimensions(width, height);
					Toast.makeText(this,"Wallpaper Set",Toast.LENGTH_SHORT).show();
				}catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this, "Wallpaper not set", Toast.LENGTH_SHORT).show();
				}
			
		}
		
	}
}
