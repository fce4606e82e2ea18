// Stand-in for LFilePicker's screen: browses folders from a start path, shows files matching the filter, and
// returns the picked file paths under "paths" (one tap picks in single mode; "OK" returns the ticked ones otherwise).
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Only file names are listed, with folders in brackets and a tick after picked files; the
 * LFilePicker screen uses its own layout with icons and, in multi mode, check boxes.
 */
public class FilePickerActivity extends Activity {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_MULTI = "multi";
    static final String EXTRA_FILTER = "filter";
    static final String EXTRA_START = "start";

    private final List<File> entries = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String[] filter;
    private boolean multi;
    private File current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) setTitle(title);
        multi = getIntent().getBooleanExtra(EXTRA_MULTI, true);
        filter = getIntent().getStringArrayExtra(EXTRA_FILTER);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setVisibility(multi ? View.VISIBLE : View.GONE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(picked);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok);
        setContentView(root);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File f = entries.get(position);
                if (f.isDirectory()) {
                    show(f);
                } else if (!multi) {
                    finishWith(new ArrayList<>(Arrays.asList(f.getAbsolutePath())));
                } else if (!picked.remove(f.getAbsolutePath())) {
                    picked.add(f.getAbsolutePath());
                    show(current);
                } else {
                    show(current);
                }
            }
        });
        String start = getIntent().getStringExtra(EXTRA_START);
        File dir = start == null ? null : new File(start);
        show(dir != null && dir.isDirectory() ? dir : getFilesDir());
    }

    private void show(File dir) {
        current = dir;
        entries.clear();
        adapter.clear();
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            adapter.add("..");
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isHidden() || (!f.isDirectory() && !accepted(f))) continue;
                entries.add(f);
                adapter.add((f.isDirectory() ? "[" + f.getName() + "]" : f.getName())
                        + (picked.contains(f.getAbsolutePath()) ? "  \u2713" : ""));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private boolean accepted(File f) {
        if (filter == null || filter.length == 0) return true;
        String name = f.getName().toLowerCase(Locale.US);
        for (String ext : filter) {
            if (name.endsWith(ext.toLowerCase(Locale.US))) return true;
        }
        return false;
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
        finish();
    }
}
