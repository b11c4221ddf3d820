/*
 * Stand-in for the loading indicator widget of the AVLoadingIndicatorView library, which no
 * package registry reached here serves. It hands on to the platform's indeterminate ProgressBar:
 * the project only inflates it from XML.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
