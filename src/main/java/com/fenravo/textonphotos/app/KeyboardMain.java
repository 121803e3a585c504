/*
 * Activity whose custom keyboard view edits a single EditText. onCreate loads two Urdu layouts and
 * listens to the view; onPress lets the view play its key sound; onKey types, deletes or switches
 * layout at the current selection. The done key (-1) returns the text as extra "result" with
 * RESULT_OK and finishes. The EditText and the activity sit in static fields set in onCreate, so
 * callers outside the instance reach the latest one.
 */
package com.fenravo.textonphotos.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.widget.EditText;

/**
 * The Urdu keyboard screen that MainActivity starts for a result: its keys type into mEditText at the
 * cursor, and the done key (-1) hands the text back as extra "result".
 */
public class KeyboardMain extends Activity implements KeyboardView.OnKeyboardActionListener {

    public static EditText mEditText;
    private static KeyboardMain kbContext;

    public boolean soundState = true;
    public boolean defaultSound = true;
    public boolean vibState = true;

    CustomKeyboardView keyboardView;
    Keyboard letters, shifted;
    ToneGenerator toneGenerator;

    public static KeyboardMain getKbContext() {
        return kbContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboard_main);
        kbContext = this;
        mEditText = (EditText) findViewById(R.id.edittext);
        // Only this keyboard types here, not the system's.
        mEditText.setShowSoftInputOnFocus(false);
        mEditText.requestFocus();
        letters = new Keyboard(this, R.xml.urdu);
        shifted = new Keyboard(this, R.xml.urdu_shift);
        keyboardView = (CustomKeyboardView) findViewById(R.id.keyboardview);
        keyboardView.setKeyboard(letters);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    /** The system key click. */
    public void defaultSound() {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
    }

    /** The keyboard's own click, a short tone made in code. */
    public void sound() {
        if (toneGenerator == null) {
            // The tone generator is made on the first click and reused afterwards, on the system
            // stream at volume 60 out of 100.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 60);
        }
        // Each click is a 30 ms beep.
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 30);
    }

    public void vibration() {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(25);
    }

    @Override
    public void onPress(int primaryCode) {
        keyboardView.soundEffect();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = mEditText.getText();
        // getSelectionStart and getSelectionEnd return -1 when there is no selection; clamping to
        // 0 keeps the edits below in range by working at the start of the text.
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        switch (primaryCode) {
            case -1:
                setResult(RESULT_OK, new Intent().putExtra("result", text.toString()));
                finish();
                break;
            case -1000:
                // -1000 toggles between the two layouts by checking which one is shown now.
                keyboardView.setKeyboard(keyboardView.getKeyboard() == letters ? shifted : letters);
                break;
            case Keyboard.KEYCODE_DELETE:
                // A selection is deleted whole, with min and max because a backward selection has
                // start after end. With only a cursor, the character before it is deleted, and at
                // position 0 nothing happens.
                if (start != end) {
                    text.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
                break;
            default:
                // Any other code is one character that replaces the selection, or is inserted at
                // the cursor when the selection is empty: with "سلم" and the cursor at 2, the key
                // 'ا' gives "سلام".
                text.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
