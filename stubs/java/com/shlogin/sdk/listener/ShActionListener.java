// A stand-in for the carrier one-key login SDK (com.shlogin.sdk): click callback of a custom view.
package com.shlogin.sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShActionListener {
    void onClick(Context context, View view);
}
