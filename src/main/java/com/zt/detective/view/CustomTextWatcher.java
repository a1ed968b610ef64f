/*
 * Lets callers implement only the after-change step: the two earlier TextWatcher callbacks are
 * left empty, and afterTextChanged forwards the edited text to onAfterTextChanged.
 */
package com.zt.detective.view;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class CustomTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        onAfterTextChanged(editable);
    }

    protected abstract void onAfterTextChanged(Editable editable);
}
