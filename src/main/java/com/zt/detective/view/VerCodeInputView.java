/*
 * Limits an edit field to numeric input of at most CODE_LENGTH characters. It hands the whole text
 * to the registered listener each time a change leaves exactly CODE_LENGTH characters. With no
 * listener set, changes are not reported.
 */
package com.zt.detective.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a verification code of CODE_LENGTH digits; the listener hears the code once all of
 * them are typed.
 */
public class VerCodeInputView extends AppCompatEditText {

    public static final int CODE_LENGTH = 4;

    private OnCompleteListener onCompleteListener;

    public VerCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The length filter makes CODE_LENGTH the maximum, so with 4 the fourth digit fires
        // onComplete, and any later edit that again leaves four characters fires it again.
        if (onCompleteListener != null && text.length() == CODE_LENGTH) {
            onCompleteListener.onComplete(text.toString());
        }
    }

    public interface OnCompleteListener {
        void onComplete(String content);
    }
}
