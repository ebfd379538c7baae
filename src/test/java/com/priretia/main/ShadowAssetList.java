package com.priretia.main;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Robolectric's AssetManager, listing a folder as a phone does: AssetManager.list(dir) gives the direct children of
 * dir (files and folders), where Robolectric's gives every path below it ("yoo/DefaultPackage/x.version" for "").
 */
@Implements(AssetManager.class)
public class ShadowAssetList extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] below = ShadowArscAssetManager10.nativeList(ptr, path);
        if (below == null) return null;
        Set<String> children = new LinkedHashSet<>();
        for (String p : below) children.add(p.contains("/") ? p.substring(0, p.indexOf('/')) : p);
        return children.toArray(new String[0]);
    }
}
