/*
 * A movable view on the canvas, built by inflating a layout into itself. A touch shows its
 * controls and drags it with the finger, the delete control removes it from its parent, and
 * disableAll() hides the controls again. The text form also wires a seek bar whose progress sets
 * the text size, the shown value and txtsize together. ClipArtlogo passes another layout to the
 * layout constructor, so it gets the drag, the controls and the delete, but not the seek bar.
 */
package com.fenravo.textonphotos.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.hamcheesedev.outlinedtextview.OutlinedTextView;

/**
 * The text on the canvas: drag it to move it; a touch shows its controls (delete, size seek bar and
 * its value), and disableAll() hides them again.
 */
public class Clipart extends RelativeLayout {

    public OutlinedTextView userText;
    public SeekBar sb;
    public TextView seekbarVal;
    // The size last set with the seek bar; 0 until it is moved.
    public int txtsize;
    // The clipart itself, which MainActivity removes before adding it again.
    public RelativeLayout layGroup;
    View controls;
    float dx, dy;

    public Clipart(Context context) {
        // The layout constructor has to run first, because it inflates R.layout.clipart so that
        // the findViewById calls below can find its children.
        this(context, R.layout.clipart);
        userText = (OutlinedTextView) findViewById(R.id.userText);
        seekbarVal = (TextView) findViewById(R.id.seekbarVal);
        sb = (SeekBar) findViewById(R.id.sb);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as the size, which setTextSize reads as scaled pixels:
                // setProgress(44) gives text size 44 and shows "44".
                txtsize = progress;
                userText.setTextSize(progress);
                seekbarVal.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    Clipart(Context context, int layout) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this, true);
        layGroup = this;
        controls = findViewById(R.id.controls);
        findViewById(R.id.del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(Clipart.this);
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        controls.setVisibility(VISIBLE);
                        // Keeps the offset between the view's position and the finger's raw screen
                        // point, so each move puts the view at the finger plus that offset. With
                        // the view at (0,0), a down at raw (10,10) gives an offset of (-10,-10),
                        // and a move to (60,90) places the view at (50,80).
                        dx = getX() - event.getRawX();
                        dy = getY() - event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        setX(event.getRawX() + dx);
                        setY(event.getRawY() + dy);
                        break;
                }
                // Returning true claims the whole gesture, so the moves after a down also come to
                // this listener.
                return true;
            }
        });
    }

    public void disableAll() {
        // Only hides the controls; the view stays on the canvas, and its next touch shows them
        // again.
        controls.setVisibility(GONE);
    }
}
