/*
 * A text view that sets FontUtil.customFont as its typeface when created; only the two-argument
 * constructor used by layout inflation is declared.
 */
package com.velnemex.auslantutor_froyo.app;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velnemex.auslantutor_froyo.app.util.FontUtil;

public class Label extends AppCompatTextView {

    public Label(Context context, AttributeSet attrs) {
        super(context, attrs);
        commonInit();
    }

    private void commonInit() {
        setTypeface(FontUtil.customFont);
    }
}
