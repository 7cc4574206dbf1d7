// Stand-in for the MNPasswordEditText library (not served by any registry here): only the members this app calls.
package com.maning.pswedittextlibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A digits-only code field. The listener hears every change of the text, with isComplete true once the
 * text has android:maxLength characters (6 when the layout sets none).
 */
public class MNPasswordEditText extends EditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_MAX_LENGTH = 6;

    private final int maxLength;
    private OnTextChangeListener onTextChangeListener;

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLength = attrs == null ? DEFAULT_MAX_LENGTH
                : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_MAX_LENGTH);
        if ((getInputType() & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_NUMBER) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        setFilters(new InputFilter[]{
                DigitsKeyListener.getInstance("0123456789"), new InputFilter.LengthFilter(maxLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    String text = s.toString();
                    onTextChangeListener.onTextChange(text, text.length() == maxLength);
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChange(String text, boolean isComplete);
    }
}
