package com.sytavia.android.model.helper;

import android.widget.EditText;

public class CustomHelper {
    /**
     * A null string, such as a device id that could not be read, counts as empty.
     */
    public static boolean isStringNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isStringNotEmpty(EditText editText) {
        return isStringNotEmpty(editText.getText().toString());
    }
}
