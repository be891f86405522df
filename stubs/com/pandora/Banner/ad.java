/* Stand-in for the Pandora ad SDK (see com.pandora.Pandora): a banner is a small labelled view. */
package com.pandora.Banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class ad extends TextView {
    public ad(Context context) {
        super(context);
        setText("Pandora");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
    }
}
