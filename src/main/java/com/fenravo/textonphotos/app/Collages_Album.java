/*
 * Shows the saved image files from PhotoBook_Utils.getFilePaths in a two-column grid under an ad
 * banner, full screen with no title bar. onCreate sizes the grid first, because gridview_maker
 * sets columnWidth, and the adapter needs that width to build its cells. onResume reads the path
 * list again and installs a new adapter, so any change to that list since the last visit shows up
 * when the screen returns.
 */
package com.fenravo.textonphotos.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Collages_Album extends Activity {

	private Photobook_grid_Adapter image_adapter;
	private GridView photo_gridview;
	private PhotoBook_Utils image_utils;	
	private ArrayList<String> image_array;
	private int columnWidth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The window feature and flags must be set before setContentView, or the platform rejects
		// the title request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		

		setContentView(R.layout.photo_gridview);

		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		image_array  = new ArrayList<String>();
		photo_gridview = (GridView) findViewById(R.id.photo_grid);
		image_utils = new PhotoBook_Utils(this);
		// Must run before the adapter is built: columnWidth is still 0 until this call sets it.
		gridview_maker();
		image_array = image_utils.getFilePaths();
		image_adapter = new Photobook_grid_Adapter(this,image_array, columnWidth);
		photo_gridview.setAdapter(image_adapter);
	}

	@Override
	protected void onResume() {

		super.onResume();
		// onResume also runs right after onCreate, so on first start the paths are read and the
		// adapter is built twice.
		image_array = image_utils.getFilePaths ();
		image_adapter = new Photobook_grid_Adapter(this,image_array, columnWidth);
		photo_gridview.setAdapter(image_adapter);
	}
	@Override
	public void onBackPressed() {
		
		 super.onBackPressed(); 
		 
		
	}
	// Two fixed-width columns with 8dp padding and spacing
	private void gridview_maker() {
        Resources res = getResources();
        float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, res.getDisplayMetrics());
        int gridwidth = image_utils.getScreenWidth();
        // Three paddings are taken from the width: the left edge, the right edge and the gap
        // between the two columns. Example: a 1080 px screen at density 3 gives padding 24 px, so
        // each column is (1080 - 72) / 2 = 504 px.
        columnWidth = (int) ((gridwidth - 3 * padding) / 2);
        int num_columns = 2;
        photo_gridview.setNumColumns(num_columns);
        photo_gridview.setColumnWidth(columnWidth);
        photo_gridview.setStretchMode(GridView.NO_STRETCH);
        photo_gridview.setPadding((int) padding, (int) padding, (int) padding,
                (int) padding);
        photo_gridview.setHorizontalSpacing((int) padding);
        photo_gridview.setVerticalSpacing((int) padding);
	}
	
}
