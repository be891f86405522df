/*
 * Replacement for the JustifiedTextView library, which can't be had here: a TextView that
 * justifies its text by spreading the words of each full line, through TextView's own
 * inter-word justification.
 */
package com.uncopt.android.widget.text.justify;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifiedTextView extends TextView {
    public JustifiedTextView(Context context) {
        this(context, null);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }
}
