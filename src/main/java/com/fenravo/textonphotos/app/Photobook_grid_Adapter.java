/*
 * Adapter that shows a list of picture paths as a grid of square ImageViews and opens
 * Collages_Wallpaper with the cell's position when a cell is tapped. Each picture is decoded
 * twice: first only for its size, then with a sample size that brings its shorter side down near
 * the cell width, so a large file is not loaded at full size.
 */
package com.fenravo.textonphotos.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The album's cells: each picture decoded near the column's width, in a square of that width; a tap
 * opens it in Collages_Wallpaper.
 */
public class Photobook_grid_Adapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<String> filePaths;
    private final int imageWidth;

    public Photobook_grid_Adapter(Activity activity, ArrayList<String> filePaths, int imageWidth) {
        this.activity = activity;
        this.filePaths = filePaths;
        this.imageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return filePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return filePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only a new cell needs the crop scale and the square
        // layout size.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new GridView.LayoutParams(imageWidth, imageWidth));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePaths.get(position), options);
        // The sample is the shorter side divided by the cell width, and at least 1: a 1000x800
        // picture in 200-pixel cells gives 4. The inner max keeps a zero width from dividing by
        // zero. A failed bounds decode leaves the sizes at -1, which gives a sample of 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(imageWidth, 1));
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(filePaths.get(position), options));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra is the index in this list, so it points to the right picture only
                // while the page reads the files in the same order.
                activity.startActivity(new Intent(activity, Collages_Wallpaper.class).putExtra("position", position));
            }
        });
        return imageView;
    }
}
