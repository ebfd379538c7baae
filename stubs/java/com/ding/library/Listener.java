/*
 * Stand-in for com.ding.library.Listener of an activity-result / permission helper library that no
 * registry here serves. Only the members the project calls.
 */
package com.ding.library;

import android.content.Intent;

public interface Listener {
    interface PermissionResultListener {
        void permissionGranted();

        void permissionDenied(String permission, boolean askAgain);
    }

    interface ResultListener {
        void onResult(Intent data);

        void onCancel();
    }
}
