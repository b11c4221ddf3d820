/*
 * Stand-in for the rating bar widget of the SimpleRatingBar library, which no package registry
 * reached here serves. It hands on to the platform's RatingBar, which does the real work: the
 * project only inflates it from XML and calls setRating and getRating.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
