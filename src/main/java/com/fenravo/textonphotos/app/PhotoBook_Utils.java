package com.fenravo.textonphotos.app;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Lists the pictures MainActivity.saveBitmap writes to Photext/ on external storage.
 */
public class PhotoBook_Utils {

    private final Context context;

    public PhotoBook_Utils(Context context) {
        this.context = context;
    }

    /**
     * Paths of the png, jpg and jpeg files, sorted by name so that a grid position and
     * Collages_Wallpaper's index agree; empty when the folder is missing or holds none.
     */
    public ArrayList<String> getFilePaths() {
        ArrayList<String> paths = new ArrayList<String>();
        // listFiles gives null when Photext is missing or is not a directory.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Photext").listFiles();
        if (files == null) {
            return paths;
        }
        // Files are ordered by path name, so post1.png comes before post2.jpeg.
        Arrays.sort(files);
        for (File file : files) {
            // Lower-casing with Locale.ROOT makes .PNG and .JPG match whatever the device locale.
            String name = file.getName().toLowerCase(Locale.ROOT);
            // isFile keeps out directories whose names end like pictures.
            if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
