// Stand-in for the SimpleSideDrawer library, which no reachable registry serves: a small side drawer
// that puts a layout over the left edge of the activity's content, hidden until toggled.
package com.navdrawer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SimpleSideDrawer {

    private final Activity activity;
    private View leftBehind;

    public SimpleSideDrawer(Activity activity) {
        this.activity = activity;
    }

    public View setLeftBehindContentView(int layout) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        leftBehind = LayoutInflater.from(activity).inflate(layout, content, false);
        leftBehind.setVisibility(View.GONE);
        content.addView(leftBehind);
        return leftBehind;
    }

    public void toggleLeftDrawer() {
        leftBehind.bringToFront();
        leftBehind.setVisibility(leftBehind.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
