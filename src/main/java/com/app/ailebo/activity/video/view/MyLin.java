/*
 * A LinearLayout with no added behavior; each constructor passes its arguments straight to the
 * matching LinearLayout constructor.
 */
package com.app.ailebo.activity.video.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLin extends LinearLayout {
    public MyLin(Context context) {
        super(context);
    }

    /**
     * This two-argument form is the one layout inflation uses when the view is declared in XML.
     */
    public MyLin(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLin(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
