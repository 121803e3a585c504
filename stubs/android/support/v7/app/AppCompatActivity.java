// Stand-in for appcompat-v7's AppCompatActivity, which no reachable registry serves: a plain
// framework Activity whose support action bar hands on to the framework action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
