package com.zt.detective.view.waveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zt.detective.view.VerCodeInputView;

/**
 * The login screen's code field: the digits spaced out in one centred line.
 */
public class PinView extends VerCodeInputView {

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLetterSpacing(1f);
    }
}
