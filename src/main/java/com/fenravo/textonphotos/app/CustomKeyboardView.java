/*
 * A KeyboardView that, when a key whose first code is 46 or 1748 is long-pressed, opens a popup of
 * twenty buttons. Touching one of them inserts that button's tag text into KeyboardMain.mEditText
 * at the cursor. A new popup is inflated on every such long press and stored in the static
 * popupView and popupWindow fields, so only the latest one is reachable. Sound and vibration
 * follow the flags on KeyboardMain.getKbContext(), both when the popup opens and when a popup
 * button is released. onDraw paints custom images over keys with codes -1 and -1000 after the
 * default drawing.
 */
package com.fenravo.textonphotos.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import java.util.List;

public class CustomKeyboardView extends KeyboardView {

	/**
	 * Static and replaced on each long press, so every instance of this view shares the most
	 * recent popup.
	 */
	public static View popupView;

	Context context;
	public static PopupWindow popupWindow;
	Rect location;
	/**
	 * Fixed at twenty slots, one for each button id punch1 to punch20 looked up in setKeys.
	 */
	private Button[] punchButtons = new Button[20];

	public CustomKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean onLongPress(Keyboard.Key popupKey) {
		boolean isLongPressAvailable = false;

		// Only the first code of the key is checked; returning false for other keys leaves them to
		// the default long-press handling.
		if (popupKey.codes[0] == 46 || popupKey.codes[0] == 1748) {

			popUpKeys();

			// location comes from a freshly inflated view that has not been laid out yet, so all
			// its fields are 0. With Gravity.BOTTOM the y offset counts up from the bottom of the
			// window. For a key 120 px high, the popup therefore appears at x -15, 125 px above
			// the bottom edge.
			popupWindow.showAtLocation(popupView, Gravity.BOTTOM,
					location.left - 15, location.bottom + popupKey.height + 5);
			soundEffect();
			isLongPressAvailable = true;
		}

		return isLongPressAvailable;
	}

	/**
	 * Sound plays only when soundState is set, and the defaultSound flag chooses between the two
	 * sound methods. Vibration is checked separately, so either one can happen without the other.
	 */
	void soundEffect() {
		if (KeyboardMain.getKbContext().soundState) {
			if (KeyboardMain.getKbContext().defaultSound)
				KeyboardMain.getKbContext().defaultSound();
			else
				KeyboardMain.getKbContext().sound();
		}
		if (KeyboardMain.getKbContext().vibState) {
			KeyboardMain.getKbContext().vibration();
		}
	}

	private void popUpKeys() {

		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		popupView = layoutInflater.inflate(R.layout.popup, null);

		popupWindow = new PopupWindow(popupView);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);

		popupWindow.setOutsideTouchable(true);

		// A non-null background drawable lets a touch outside the popup dismiss it, together with
		// setOutsideTouchable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		location = new Rect();

		location.right = (location.left + popupView.getWidth());
		location.bottom = (location.top + popupView.getHeight());

		setKeys();

	}

	private void setKeys() {
		punchButtons[0] = (Button) popupView.findViewById(R.id.punch1);
		punchButtons[1] = (Button) popupView.findViewById(R.id.punch2);
		punchButtons[2] = (Button) popupView.findViewById(R.id.punch3);
		punchButtons[3] = (Button) popupView.findViewById(R.id.punch4);
		punchButtons[4] = (Button) popupView.findViewById(R.id.punch5);
		punchButtons[5] = (Button) popupView.findViewById(R.id.punch6);
		punchButtons[6] = (Button) popupView.findViewById(R.id.punch7);
		punchButtons[7] = (Button) popupView.findViewById(R.id.punch8);
		punchButtons[8] = (Button) popupView.findViewById(R.id.punch9);
		punchButtons[9] = (Button) popupView.findViewById(R.id.punch10);
		punchButtons[10] = (Button) popupView.findViewById(R.id.punch11);
		punchButtons[11] = (Button) popupView.findViewById(R.id.punch12);
		punchButtons[12] = (Button) popupView.findViewById(R.id.punch13);
		punchButtons[13] = (Button) popupView.findViewById(R.id.punch14);
		punchButtons[14] = (Button) popupView.findViewById(R.id.punch15);
		punchButtons[15] = (Button) popupView.findViewById(R.id.punch16);
		punchButtons[16] = (Button) popupView.findViewById(R.id.punch17);
		punchButtons[17] = (Button) popupView.findViewById(R.id.punch18);
		punchButtons[18] = (Button) popupView.findViewById(R.id.punch19);
		punchButtons[19] = (Button) popupView.findViewById(R.id.punch20);

		for (int index = 0; index < punchButtons.length; index++) {

			// Each button gets 20sp text and its own touch listener. The loop relies on setKeys
			// having filled all twenty slots.
			punchButtons[index].setTextSize(20);

			punchButtons[index].setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					boolean result = false;
					// ACTION_MASK removes the pointer index bits, so a second finger's down and up
					// events also match these cases.
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN:
						v.setPressed(true);
						result = true;
						// Text is inserted on touch down. The matching up event plays the feedback
						// and dismisses the popup, so each popup inserts at most once per touch.
						addText(v);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_POINTER_UP:
						if (KeyboardMain.getKbContext().soundState) {
							if (KeyboardMain.getKbContext().defaultSound)
								KeyboardMain.getKbContext().defaultSound();
							else
								KeyboardMain.getKbContext().sound();
						}
						if (KeyboardMain.getKbContext().vibState) {
							KeyboardMain.getKbContext().vibration();
						}
						v.setPressed(false);
						result = true;
						popupWindow.dismiss();

						break;
					}
					return result;
				}

				// Inserts the button's tag text at the cursor position
				private void addText(View v) {

					// getSelectionEnd returns -1 when there is no cursor, and then nothing is
					// inserted. The text is split at the selection end and the tag is placed in
					// between. Example: "abc" with the cursor at 1 and tag "x" becomes "axbc" with
					// the cursor at 2. The cursor always moves forward by one.
					int cursor = KeyboardMain.mEditText.getSelectionEnd();
					if (cursor >= 0) {
						String tag = (String) v.getTag();
						String text = KeyboardMain.mEditText.getText().toString()
								.substring(0,
										KeyboardMain.mEditText
												.getSelectionEnd());
						text = text + tag.concat(KeyboardMain.mEditText
								.getText()
								.toString()
								.substring(
										KeyboardMain.mEditText.getSelectionEnd(),
										KeyboardMain.mEditText.getText()
												.length()));
						KeyboardMain.mEditText.setText(text);
						KeyboardMain.mEditText.setSelection(cursor + 1);
					}

				}
			});
		}

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setTextSize(40);
		paint.setColor(Color.BLACK);
		List<Keyboard.Key> keys = getKeyboard().getKeys();
		// Code -1 keys are covered with key_b_btn and code -1000 keys with shift. Each image is
		// stretched to the key's exact bounds over what super.onDraw drew.
		for (Keyboard.Key key : keys) {
			if (key.codes[0] == -1) {
				Drawable dr = getResources().getDrawable(R.drawable.key_b_btn);
				dr.setBounds(key.x, key.y, key.x + key.width, key.y
						+ key.height);
				dr.draw(canvas);
			}
			if (key.codes[0] == -1000) {
				Drawable dr = getResources().getDrawable(R.drawable.shift);
				dr.setBounds(key.x, key.y, key.x + key.width, key.y
						+ key.height);
				dr.draw(canvas);
			}
		}
	}
}
