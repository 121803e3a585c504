/*
 * Activity that adds one button for each title in poetry_tabs, and each button shows the matching
 * string array from POEMS. showTab keeps the raw poems in a field and gives the list a copy in
 * which each "-" becomes a line break. A tap on a poem returns the raw poem, dashes included, as
 * extra "result" with RESULT_OK and finishes.
 */
package com.fenravo.textonphotos.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Poems in one tab per category; a tap hands the poem back as extra "result", its lines joined by "-".
 */
public class ShairiTabs extends Activity {

    /**
     * Indexed by tab position, so tab i shows POEMS[i]; the array needs an entry for each title.
     */
    private static final int[] POEMS = {R.array.poetry_love, R.array.poetry_life, R.array.poetry_friends};

    LinearLayout tabs;
    ListView list;
    String[] poems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shairi_tabs);
        tabs = (LinearLayout) findViewById(R.id.tabs);
        list = (ListView) findViewById(R.id.poems);
        String[] titles = getResources().getStringArray(R.array.poetry_tabs);
        for (int i = 0; i < titles.length; i++) {
            final int tab = i;
            Button button = new Button(this);
            button.setText(titles[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
            // Zero width with weight 1 splits the row equally among the buttons.
            tabs.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("result", poems[position]));
                finish();
            }
        });
        // Showing the first tab at start also fills poems before any item tap can read it.
        showTab(0);
    }

    /** Lists the tab's poems, a line each, and marks its button as the one chosen. */
    void showTab(int tab) {
        poems = getResources().getStringArray(POEMS[tab]);
        String[] shown = new String[poems.length];
        for (int p = 0; p < poems.length; p++) {
            shown[p] = poems[p].replace("-", "\n");
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shown));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The chosen tab's button is disabled and the others are enabled, so the chosen one
            // reads as selected and tapping it again does nothing.
            tabs.getChildAt(i).setEnabled(i != tab);
        }
    }
}
