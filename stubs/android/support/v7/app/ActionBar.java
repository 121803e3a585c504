// Stand-in for appcompat-v7's ActionBar: the two calls the app makes, handed on to the framework bar.
package android.support.v7.app;

import android.view.View;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayShowCustomEnabled(boolean enabled) {
        bar.setDisplayShowCustomEnabled(enabled);
    }

    public void setCustomView(View view) {
        bar.setCustomView(view);
    }
}
