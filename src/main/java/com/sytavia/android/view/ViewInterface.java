/*
 * Callbacks for a screen: show progress, take an object, message or list result, report errors,
 * validate input.
 */
package com.sytavia.android.view;

import java.util.ArrayList;

public interface ViewInterface {
    void showLoading();

    void onRequestSuccess(Object data);

    void onRequestSuccess(String message);

    void onRequestFailed(String error);

    void onRequestSuccess(ArrayList datas);

    boolean isValidInput();
}
