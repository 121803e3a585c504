/*
 * Full-screen page that shows a promotional image and an animated download button, both chosen by
 * the "clicked" intent extra. Only the value 1 has content: it sets the image, and the button then
 * opens a Google Play listing through ACTION_VIEW. For any other value, including the default 0,
 * the image keeps whatever the layout defines and a tap on the button does nothing.
 */
package com.fenravo.textonphotos.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class DetailActivity extends AppCompatActivity {
    Animation animation;
    ImageView detail;
    int clicked;
    Button download;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // These calls must come before setContentView for the title-less, fullscreen window to
        // take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_detail);

        animation = AnimationUtils.loadAnimation(this, R.anim.tween);
        detail= (ImageView)findViewById(R.id.detail);
        download = (Button)findViewById(R.id.dwnload);
      // The tween animation from resources runs on the button once, as soon as the view is set up.
      download.startAnimation(animation);

        clicked = getIntent().getIntExtra("clicked", 0);
        switch (clicked) {
            case 1:
                detail.setImageResource(R.drawable.adkeyboard);
                break;
        }
        download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the clicked field at tap time; it holds the value taken from the intent in
                // onCreate.
                switch (clicked) {
                    case 1:
                        String url = "https://play.google.com/store/apps/details?id=com.urdukeyboard.easyurdutyping&hl=en";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        break;
                }
            }
        });
    }
    @Override
    public void onBackPressed() {

         super.onBackPressed();


    }
}
