package com.fenravo.textonphotos.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TabHost;

/**
 * Poems in one tab per category; a tap hands the poem back as extra "result", its lines joined by "-".
 */
public class ShairiTabs extends Activity {

    private static final int[] POEMS = {R.array.poetry_love, R.array.poetry_life, R.array.poetry_friends};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shairi_tabs);
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        String[] titles = getResources().getStringArray(R.array.poetry_tabs);
        for (int i = 0; i < titles.length; i++) {
            final String[] poems = getResources().getStringArray(POEMS[i]);
            tabHost.addTab(tabHost.newTabSpec(titles[i]).setIndicator(titles[i]).setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    ListView list = new ListView(ShairiTabs.this);
                    String[] shown = new String[poems.length];
                    for (int p = 0; p < poems.length; p++) {
                        shown[p] = poems[p].replace("-", "\n");
                    }
                    list.setAdapter(new ArrayAdapter<>(ShairiTabs.this, android.R.layout.simple_list_item_1, shown));
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            setResult(RESULT_OK, new Intent().putExtra("result", poems[position]));
                            finish();
                        }
                    });
                    return list;
                }
            }));
        }
    }
}
