/*
 * Keeps timed lines sorted by time: loadLrc splits the text into rows, parseLine turns each row's
 * leading time tags into one Line per tag, and the list is sorted. setCurrentTimeMillis moves
 * currentLine to the last line whose time has passed. onDraw draws that line at the centre, with
 * earlier lines stacked above and later ones below.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a timed lyric (LRC text): the line for the current play position is highlighted and
 * kept in the middle of the view, the lines before and after it above and below. Without a
 * lyric, the hint text is shown in the middle.
 */
public class LyricView extends View {

    /**
     * Matches [mm:ss], [mm:ss.f], [mm:ss.ff] or [mm:ss.fff], with one to three minute digits and a
     * dot or colon before the fraction.
     */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    private final List<Line> lines = new ArrayList<>();
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String hintText = "";
    /**
     * Index into lines of the highlighted row; it is set to 0 whenever lines change, so it is a
     * valid index while lines is not empty.
     */
    private int currentLine;
    private float lineSpacing;

    public LyricView(Context context) {
        super(context);
        init();
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // scaledDensity follows the user's font size setting as well as the screen.
        float density = getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextSize(15 * density);
        normalPaint.setColor(Color.argb(0x99, 0xff, 0xff, 0xff));
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(16 * density);
        currentPaint.setColor(Color.WHITE);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        lineSpacing = 14 * density;
    }

    /**
     * Reads a timed lyric. Returns true if it holds at least one timed line; otherwise the view
     * is left empty and false is returned.
     */
    public boolean loadLrc(String lrcText) {
        lines.clear();
        currentLine = 0;
        if (!TextUtils.isEmpty(lrcText)) {
            for (String raw : lrcText.split("\\r?\\n|\\r")) {
                parseLine(raw.trim());
            }
            // Collections.sort is stable, so lines with equal times keep their order in the text;
            // sorting interleaves rows that carry several tags.
            Collections.sort(lines, new Comparator<Line>() {
                @Override
                public int compare(Line a, Line b) {
                    return a.time < b.time ? -1 : (a.time == b.time ? 0 : 1);
                }
            });
        }
        invalidate();
        // Null or empty text, or text with no leading time tags, leaves the list empty and returns
        // false.
        return !lines.isEmpty();
    }

    private void parseLine(String raw) {
        Matcher matcher = TIME_TAG.matcher(raw);
        List<Long> times = new ArrayList<>();
        // Only tags that start exactly where the previous one ended count, so a tag inside the
        // text stays part of it and a row without a leading tag adds nothing.
        int textStart = 0;
        // A line may carry several time tags in front of its text.
        while (matcher.find() && matcher.start() == textStart) {
            long minutes = Long.parseLong(matcher.group(1));
            long seconds = Long.parseLong(matcher.group(2));
            long millis = 0;
            String fraction = matcher.group(3);
            if (fraction != null) {
                millis = Long.parseLong(fraction);
                // The fraction is scaled to milliseconds by its digit count: .5 gives 500, .50
                // gives 500 and .500 stays 500.
                if (fraction.length() == 1) {
                    millis *= 100;
                } else if (fraction.length() == 2) {
                    millis *= 10;
                }
            }
            // For example, [01:02.34] gives 60000 + 2000 + 340 = 62340 ms.
            times.add(minutes * 60000 + seconds * 1000 + millis);
            textStart = matcher.end();
        }
        String text = raw.substring(textStart).trim();
        for (Long time : times) {
            // Each tag gets its own Line with the same text: [00:12.34][01:05.00]Hello adds Hello
            // at 12340 ms and at 65000 ms.
            lines.add(new Line(time, text));
        }
    }

    /** Highlights the line being sung at the given play position. */
    public void setCurrentTimeMillis(long timeMillis) {
        if (lines.isEmpty()) {
            return;
        }
        // Linear scan for the last line at or before the position; with times 0, 5000 and 9000, a
        // position of 7000 gives 1. Before the first line's time, the first line stays
        // highlighted.
        int line = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).time <= timeMillis) {
                line = i;
            } else {
                break;
            }
        }
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    /** Drops the lyric and shows the given hint instead. */
    public void reset(String hint) {
        lines.clear();
        currentLine = 0;
        setHintText(hint);
    }

    public void setHintText(String hint) {
        hintText = hint == null ? "" : hint;
        invalidate();
    }

    /** The lyric's lines without their times, one per row; the given text when there is none. */
    public String getLrcText(String defaultText) {
        if (lines.isEmpty()) {
            return defaultText;
        }
        StringBuilder builder = new StringBuilder();
        // A text carried by several tags appears once per tag, in time order.
        for (Line line : lines) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(line.text);
        }
        return builder.toString();
    }

    public int getCurrentLine() {
        return currentLine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        if (lines.isEmpty()) {
            if (!TextUtils.isEmpty(hintText)) {
                canvas.drawText(hintText, centerX, centerY, currentPaint);
            }
            return;
        }
        // Rows are one normal text height plus spacing apart. At density 1 that is 15 + 14 = 29
        // px, so a 300 px view centred at 150 fits rows above down to 150 - 5 × 29 = 5.
        float step = normalPaint.getTextSize() + lineSpacing;
        canvas.drawText(lines.get(currentLine).text, centerX, centerY, currentPaint);
        for (int i = currentLine - 1, row = 1; i >= 0; i--, row++) {
            float y = centerY - row * step;
            if (y < 0) {
                break;
            }
            canvas.drawText(lines.get(i).text, centerX, y, normalPaint);
        }
        for (int i = currentLine + 1, row = 1; i < lines.size(); i++, row++) {
            float y = centerY + row * step;
            if (y > getHeight() + step) {
                break;
            }
            canvas.drawText(lines.get(i).text, centerX, y, normalPaint);
        }
    }

    private static final class Line {
        final long time;
        final String text;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }
    }
}
