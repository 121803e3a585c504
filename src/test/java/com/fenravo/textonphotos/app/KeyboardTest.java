/*
 * Robolectric tests of text that reaches MainActivity's canvas from KeyboardMain and from
 * ShairiTabs. Each test taps an editor icon, builds the started activity from the captured intent
 * and drives it. It then hands the result back through receiveResult, as the system would. press()
 * finds a key by its first code and touches its centre, so the tests depend on the key layout only
 * through those codes.
 */
package com.fenravo.textonphotos.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Text that comes to the canvas from the Urdu keyboard and from the poems. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    private MainActivity a;

    @Before
    public void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps a view and returns the activity it started for a result, together with the request
     * needed to deliver the answer back.
     */
    private ShadowActivity.IntentForResult tap(int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Presses the key with this code; a long press holds it past the long-press timeout. */
    private static void press(CustomKeyboardView view, int code, boolean longPress) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                // A key's bounds are in keyboard coordinates; adding the view's padding turns the
                // key's centre into a touch point on the view.
                float x = view.getPaddingLeft() + key.x + key.width / 2f;
                float y = view.getPaddingTop() + key.y + key.height / 2f;
                touch(view, MotionEvent.ACTION_DOWN, x, y);
                // Holding 1500 ms goes past the long-press timeout, so the view's long-press
                // handling runs; 10 ms is a plain tap.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(longPress ? 1500 : 10));
                touch(view, MotionEvent.ACTION_UP, x, y);
                // Idling after the up event runs any posted work, so the key's effect is complete
                // before the caller checks it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    @Test
    public void typedKeysAndPopupMarkComeBackToCanvas() {
        ShadowActivity.IntentForResult started = tap(R.id.writeing);
        KeyboardMain kb = Robolectric.buildActivity(KeyboardMain.class, started.intent).setup().get();
        CustomKeyboardView keys = kb.keyboardView;
        press(keys, 'س', false);
        press(keys, 'ل', false);
        press(keys, 'م', false);
        // Moving the cursor to 2 makes the next key insert inside the word, turning "سلم" into
        // "سلام".
        KeyboardMain.mEditText.setSelection(2);
        press(keys, 'ا', false);
        assertEquals("سلام", KeyboardMain.mEditText.getText().toString());

        // The shifted layout's key is typed at the cursor, and the delete right after removes only
        // that character, so the word ends up unchanged.
        press(keys, -1000, false);
        press(keys, 'آ', false);
        press(keys, -1000, false);
        press(keys, Keyboard.KEYCODE_DELETE, false);
        assertEquals("سلام", KeyboardMain.mEditText.getText().toString());

        KeyboardMain.mEditText.setSelection(4);
        // A long press on this key opens the popup of marks; touching one mark types its tag at
        // the cursor and closes the popup.
        press(keys, 1748, true);
        assertTrue(CustomKeyboardView.popupWindow.isShowing());
        View mark = CustomKeyboardView.popupView.findViewById(R.id.punch3);
        touch(mark, MotionEvent.ACTION_DOWN, 1, 1);
        touch(mark, MotionEvent.ACTION_UP, 1, 1);
        assertFalse(CustomKeyboardView.popupWindow.isShowing());
        assertEquals("سلام" + mark.getTag(), KeyboardMain.mEditText.getText().toString());

        // The done key returns the text. Handing it back must set it on the text clipart with a
        // typeface and stroke width 8, and place the clipart in layBg.
        press(keys, -1, false);
        assertTrue(kb.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(kb).getResultCode());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(kb).getResultIntent());
        assertEquals("سلام" + mark.getTag(), a.clipart_userTxt.userText.getText().toString());
        assertNotNull(a.clipart_userTxt.userText.getTypeface());
        assertEquals(8f, a.clipart_userTxt.userText.getStrokeWidth(), 0.01f);
        assertSame(a.findViewById(R.id.layBg), a.clipart_userTxt.getParent());
    }

    @Test
    public void keyboardReturnWithNothingTypedAndBack() {
        ShadowActivity.IntentForResult started = tap(R.id.writeing);
        KeyboardMain kb = Robolectric.buildActivity(KeyboardMain.class, started.intent).setup().get();
        // Back without done gives RESULT_CANCELED, so the clipart stays off the canvas.
        kb.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(kb).getResultCode());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, shadowOf(kb).getResultIntent());
        assertNull(a.clipart_userTxt.getParent());

        started = tap(R.id.writeing);
        kb = Robolectric.buildActivity(KeyboardMain.class, started.intent).setup().get();
        // Done on an empty field still returns OK with an empty string, which becomes empty
        // clipart text.
        press(kb.keyboardView, -1, false);
        assertEquals("", shadowOf(kb).getResultIntent().getStringExtra("result"));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(kb).getResultIntent());
        assertEquals("", a.clipart_userTxt.userText.getText().toString());
    }

    @Test
    public void pickedPoemStandsOnCanvasWithLineBreaks() {
        ShadowActivity.IntentForResult started = tap(R.id.shariimg);
        ShairiTabs tabs = Robolectric.buildActivity(ShairiTabs.class, started.intent).setup().get();
        assertTrue(tabs.tabs.getChildCount() >= 2);
        // Picks the second tab's first poem. Its dash must come back raw in the result and turn
        // into a line break on the canvas, with size 20 and colour 0xFF800000.
        tabs.tabs.getChildAt(1).performClick();
        tabs.list.performItemClick(null, 0, 0);
        String poem = shadowOf(tabs).getResultIntent().getStringExtra("result");
        assertTrue(poem.contains("-"));
        shadowOf(a).receiveResult(started.intent, shadowOf(tabs).getResultCode(), shadowOf(tabs).getResultIntent());
        assertEquals(poem.replace("-", "\n"), a.clipart_userTxt.userText.getText().toString());
        assertEquals(20f, a.clipart_userTxt.userText.getTextSize(), 0.01f);
        assertEquals(0xFF800000, a.clipart_userTxt.userText.getCurrentTextColor());
    }
}
