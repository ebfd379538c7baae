// A stand-in for the phone's photo album (the system media provider, authority "media": a device service): pictures
// kept as files in the shared storage's Pictures folder with their rows in memory. It takes what MediaStore's
// insertImage writes (insert, the picture through openFile, then is_pending 0) and answers the queries of a picture
// picker on .../external/file and .../external/images/media (all its rows are images; a "bucket_id=?" in the
// selection narrows to that folder; sorted by the sort order's first column; limit and offset as asked).
// Tests and ./start put it on the Robolectric device.
package standin.album;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInAlbumProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "mime_type", "media_type", "width",
            "height", "_size", "duration", "orientation", "date_added", "date_modified", "bucket_id", "bucket_display_name",
            "relative_path", "is_pending"};
    /**
     * Rows live only in this list, unlike the real media provider, which keeps them in a database.
     */
    private final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private static File folder() {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir;
    }

    private synchronized ContentValues row(Uri uri) {
        for (ContentValues row : rows) if (uri.getLastPathSegment().equals(row.getAsString("_id"))) return row;
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // The insert URI is ignored and relative_path overwritten, so every picture lands in
        // Pictures as an images/media row, unlike the real provider, which honours both.
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        String name = values.getAsString("_display_name") != null ? values.getAsString("_display_name") : "IMG_" + id;
        String mime = values.getAsString("mime_type") != null ? values.getAsString("mime_type") : "image/jpeg";
        if (!name.contains(".")) name += mime.endsWith("png") ? ".png" : ".jpg";
        File file = new File(folder(), name);
        long now = System.currentTimeMillis() / 1000;
        row.put("_id", id);
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", name);
        row.put("mime_type", mime);
        row.put("media_type", 1);
        row.put("bucket_display_name", Environment.DIRECTORY_PICTURES);
        row.put("bucket_id", folder().getAbsolutePath().toLowerCase().hashCode());
        row.put("relative_path", Environment.DIRECTORY_PICTURES + "/");
        row.put("orientation", 0);
        row.put("duration", 0);
        if (!row.containsKey("date_added")) row.put("date_added", now);
        if (!row.containsKey("date_modified")) row.put("date_modified", now);
        if (!row.containsKey("is_pending")) row.put("is_pending", 0);
        rows.add(row);
        measure(row);
        return ContentUris.withAppendedId(Uri.parse("content://media/external/images/media"), id);
    }

    /** Size and dimensions from the picture's file. */
    private static void measure(ContentValues row) {
        File file = new File(row.getAsString("_data"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        if (file.exists()) BitmapFactory.decodeFile(file.getPath(), o);
        row.put("_size", file.length());
        row.put("width", Math.max(0, o.outWidth));
        row.put("height", Math.max(0, o.outHeight));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Selection and args are ignored; only a URI ending in a row's id matches, unlike the real
        // provider, which also changes rows matching a selection.
        ContentValues row = row(uri);
        if (row == null) return 0;
        row.putAll(values);
        measure(row);
        if (Integer.valueOf(0).equals(row.getAsInteger("is_pending")))
            System.out.println("[album] picture saved: " + row.getAsString("_data") + " (" + row.get("width") + " x " + row.get("height") + ")");
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        ContentValues row = row(uri);
        if (row == null) return 0;
        rows.remove(row);
        new File(row.getAsString("_data")).delete();
        return 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri);
        if (row == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(row.getAsString("_data")), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancel) {
        Bundle q = queryArgs == null ? Bundle.EMPTY : queryArgs;
        String sort = q.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        Matcher m = Pattern.compile("(?i)\\s*limit\\s+(\\d+)(\\s+offset\\s+(\\d+))?").matcher(sort == null ? "" : sort);
        int limit = q.getInt(ContentResolver.QUERY_ARG_LIMIT, Integer.MAX_VALUE), offset = q.getInt(ContentResolver.QUERY_ARG_OFFSET, 0);
        if (m.find()) {
            limit = Integer.parseInt(m.group(1));
            offset = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
            sort = sort.substring(0, m.start());
        }
        String limits = q.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (limits != null) {
            String[] p = limits.replaceAll("(?i)offset", ",").split("[ ,]+");
            limit = Integer.parseInt(p[0].trim());
            if (p.length > 1) offset = Integer.parseInt(p[1].trim());
        }
        return rows(uri, projection, q.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                q.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort, limit, offset);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        Bundle q = new Bundle();
        q.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        q.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
        q.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
        return query(uri, projection, q, null);
    }

    private synchronized Cursor rows(Uri uri, String[] projection, String selection, String[] args, String sort, int limit, int offset) {
        List<ContentValues> found = new ArrayList<>();
        String bucket = null;
        // Any other selection term is ignored, unlike the real provider, which evaluates the whole
        // SQL selection.
        if (selection != null && args != null && selection.contains("bucket_id=?")) {
            // the n-th "?" of the selection is bucket_id's
            int n = selection.substring(0, selection.indexOf("bucket_id=?")).split("\\?", -1).length - 1;
            if (n < args.length) bucket = args[n];
        }
        boolean one = uri.getPathSegments().size() > 3 && uri.getLastPathSegment().matches("\\d+");
        boolean table = uri.getPath().matches("/external(_primary)?/(file|images/media)(/\\d+)?"); // no thumbnails, videos, audio
        for (ContentValues row : rows)
            if (table && Integer.valueOf(0).equals(row.getAsInteger("is_pending")) && (bucket == null || bucket.equals(row.getAsString("bucket_id")))
                    && (!one || uri.getLastPathSegment().equals(row.getAsString("_id")))) found.add(row);
        if (sort != null && !sort.trim().isEmpty()) {
            String[] s = sort.trim().split("[ ,]+");
            // Only the first sort column counts and non-numeric values compare as 0, where SQL
            // would also order text.
            Comparator<ContentValues> by = Comparator.comparing(r -> r.get(s[0]) instanceof Number ? ((Number) r.get(s[0])).doubleValue() : 0);
            by = by.thenComparing(r -> r.getAsLong("_id"));
            found.sort(s.length > 1 && s[1].equalsIgnoreCase("DESC") ? by.reversed() : by);
        }
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = offset; i < found.size() && i - offset < limit; i++) {
            Object[] values = new Object[columns.length];
            for (int c = 0; c < columns.length; c++)
                values[c] = columns[c].toLowerCase().startsWith("count(") ? found.size() : found.get(i).get(columns[c]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Collection URIs give null here, while the real provider names a directory type for them.
        ContentValues row = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? row(uri) : null;
        return row == null ? null : row.getAsString("mime_type");
    }
}
