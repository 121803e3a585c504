package com.fenravo.textonphotos.app;

import android.content.Context;
import android.widget.ImageView;

/**
 * A sticker on the canvas: moves, shows and hides its delete control like the text clipart.
 */
public class ClipArtlogo extends Clipart {

    public ImageView image;

    public ClipArtlogo(Context context) {
        // Only the two-argument Clipart constructor runs, so userText, sb and seekbarVal stay null
        // on a sticker.
        super(context, R.layout.clipartlogo);
        image = (ImageView) findViewById(R.id.image);
    }
}
