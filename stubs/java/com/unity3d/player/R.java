// Stands for the R class of the Unity library module (package com.unity3d.player), which holds the two
// resources UnityPlayerActivity reads. The build pins these ids like the app's own R.java files; the
// resources are in src/main/res (drawable/bg_unity.xml, values/launcher.xml).
package com.unity3d.player;

public final class R {
    public static final class drawable {
        public static int bg_unity = 0x7f08021d;
    }

    public static final class style {
        public static int UnityThemeSelector = 0x7f1404d9;
    }
}
