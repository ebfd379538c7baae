/*
 * Web screen that adds nothing to the behavior it inherits.
 */
package com.evvonix.cube_watch;

import android.os.Bundle;

public class GanMiniProgramActivity extends GanWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
