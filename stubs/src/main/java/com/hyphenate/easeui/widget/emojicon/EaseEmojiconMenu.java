// Stand-in for EaseUI's EaseEmojiconMenu: holds the emoji groups, one tab per group.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EaseEmojiconMenu extends LinearLayout {
    private final List<EaseEmojiconGroupEntity> groups = new ArrayList<>();

    public EaseEmojiconMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity group) {
        if (group == null) return;
        groups.add(group);
        // Only a text tab is added, while EaseUI's menu also shows each group's emojicons.
        TextView tab = new TextView(getContext());
        tab.setText(group.getName() != null ? group.getName() : String.valueOf(groups.size()));
        tab.setPadding(16, 8, 16, 8);
        addView(tab);
    }

    public List<EaseEmojiconGroupEntity> getGroups() {
        return groups;
    }
}
