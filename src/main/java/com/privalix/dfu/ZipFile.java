package com.privalix.dfu;

import android.net.Uri;

/**
 * A firmware package for the DFU: its name and where the downloaded file is.
 */
public class ZipFile {
    private String name;
    private Uri uri;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
