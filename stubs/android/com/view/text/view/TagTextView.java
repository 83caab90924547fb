/*
 * Stand-in for TagTextView (com.github.ChinaLike:TagTextView, not served here), a TextView that can put tags
 * before its text. The app only sets plain text on it, so it is a plain TextView.
 */
package com.view.text.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
