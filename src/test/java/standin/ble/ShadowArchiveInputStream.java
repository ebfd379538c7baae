package standin.ble;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

/**
 * The Nordic DFU library's ZIP reader names each entry by its canonical path less the first character, which is the
 * entry's own name only where the process's working directory is "/", as on Android. Under Robolectric the working
 * directory is the project's, so every entry would be missed: this gives the name relative to the extraction
 * directory, as on Android.
 */
@Implements(className = "no.nordicsemi.android.dfu.internal.ArchiveInputStream", isInAndroidSdk = false)
public class ShadowArchiveInputStream {
    @Implementation
    protected String validateFilename(String filename, String intendedDir) throws IOException {
        String path = new File(filename).getCanonicalPath(), dir = new File(intendedDir).getCanonicalPath();
        if (!path.startsWith(dir + File.separator)) throw new IllegalStateException("File is outside extraction target directory.");
        return path.substring(dir.length() + 1);
    }
}
