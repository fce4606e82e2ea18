/*
 * TextView that outlines its text. When useStroke is set, onDraw draws the text twice. The first
 * pass uses the stroke color, a 4 px FILL_AND_STROKE paint and fake bold. The second uses the fill
 * color with no stroke width, no bold and no shadow, so the fill is drawn on top of the outline.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvora.magic.R;

import java.lang.reflect.Field;

/**
 *
 * 文字换色
 *
 */

public class StrokeTextView extends AppCompatTextView {
    int fillColor;
    int strokeColor;
    private boolean useStroke = true;
    /**
     * The TextView's own TextPaint, so settings made here change how super.onDraw draws.
     */
    TextPaint paint = getPaint();

    public StrokeTextView(Context context, int strokeColor, int argb) {
        super(context);
        this.fillColor = argb;
        this.strokeColor = strokeColor;
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Attribute index 1 is the fill color and index 0 the stroke color; 0xffffff is used when
        // either is absent.
        fillColor = a.getColor(1, 0xffffff);
        strokeColor = a.getColor(0, 0xffffff);
        a.recycle();
    }

    public StrokeTextView(Context context, AttributeSet attrs,
                          int defStyle, int strokeColor, int argb) {
        super(context, attrs, defStyle);
        this.fillColor = argb;
        this.strokeColor = strokeColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (useStroke) {
            super.setTextColor(0xFF0000FF);

            // 描边颜色
            setTextColorUseReflection(strokeColor);
            // The stroke width widens each glyph so the first pass leaves a border around the
            // later fill.
            paint.setStrokeWidth(4);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(true);
            super.onDraw(canvas);

            // 文字填充色
            setTextColorUseReflection(fillColor);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(false);
            paint.setShadowLayer(0, 0, 0, 0);
        }
        // With useStroke set, this is the fill pass. Otherwise it is a plain single draw.
        super.onDraw(canvas);
    }

    private void setTextColorUseReflection(int color) {
        Field textColorField;
        try {
            // TextView.onDraw sets its paint from mCurTextColor, so that field is written directly
            // to change the drawing color for each pass. Setting the paint alone would be
            // overwritten.
            textColorField = TextView.class
                    .getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Runs even when the reflection fails; the exceptions above are only printed.
        paint.setColor(color);

    }
}
