/*
 * Builds one tappable child per Type, in enum order, so setTitle finds a face by its ordinal; taps
 * reach the listener only after setSmileySelectedListener has set one.
 */
package com.hsalf.smileyrating;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the smiley rating widget, which no registry reached here serves: five faces in a
 * row, each a plain coloured circle with its title under it; a tap on a face reports its type.
 */
public class SmileyRating extends LinearLayout {

    public enum Type { GREAT, GOOD, OKAY, BAD, TERRIBLE }

    public interface OnSmileySelectedListener {
        void onSmileySelected(Type type);
    }

    private static final int[] FACE_COLORS = {
            Color.rgb(0x2E, 0x7D, 0x32), Color.rgb(0x9E, 0x9D, 0x24), Color.rgb(0xF9, 0xA8, 0x25),
            Color.rgb(0xEF, 0x6C, 0x00), Color.rgb(0xC6, 0x28, 0x28)};

    private OnSmileySelectedListener listener;

    public SmileyRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (Type type : Type.values()) {
            GradientDrawable face = new GradientDrawable();
            face.setShape(GradientDrawable.OVAL);
            face.setColor(FACE_COLORS[type.ordinal()]);
            face.setSize(96, 96);
            TextView smiley = new TextView(context);
            smiley.setGravity(Gravity.CENTER);
            smiley.setCompoundDrawablesWithIntrinsicBounds(null, face, null, null);
            smiley.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onSmileySelected(type);
                }
            });
            addView(smiley, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setTitle(Type type, String title) {
        ((TextView) getChildAt(type.ordinal())).setText(title);
    }

    public void setSmileySelectedListener(OnSmileySelectedListener listener) {
        this.listener = listener;
    }
}
