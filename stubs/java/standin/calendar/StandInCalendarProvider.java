// A stand-in for the phone's calendar storage (the system calendar provider, authority com.android.calendar: a
// device service): calendars, events, reminders and extended properties kept in memory, answering the queries,
// inserts, updates and deletes an app makes through CalendarContract ("column=? AND ..." selections). Tests and
// ./start put it on the Robolectric device.
package standin.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInCalendarProvider extends ContentProvider {
    public static final String AUTHORITY = "com.android.calendar";
    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
    }

    /** The rows of the table the uri names (only the one of ".../table/id"), matching the selection. */
    private synchronized List<ContentValues> rows(Uri uri, String selection, String[] args) {
        List<ContentValues> out = new ArrayList<>();
        // Only selections of "column=?" terms joined by " AND " are understood, each compared as a
        // string to its argument, unlike the system provider's SQL selections.
        String[] terms = selection == null || selection.isEmpty() ? new String[0] : selection.split(" AND ");
        for (ContentValues row : table(uri)) {
            boolean match = uri.getPathSegments().size() < 2 || uri.getLastPathSegment().equals(row.getAsString("_id"));
            for (int i = 0; i < terms.length && match; i++)
                match = String.valueOf(row.get(terms[i].replace("=?", "").trim())).equals(args[i]);
            if (match) out.add(row);
        }
        return out;
    }

    /**
     * sortOrder is ignored, so rows come back in insertion order, unlike the system calendar
     * provider, which sorts by it.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<ContentValues> rows = rows(uri, selection, args);
        Set<String> columns = new LinkedHashSet<>();
        if (projection != null) columns.addAll(Arrays.asList(projection));
        else for (ContentValues row : rows) columns.addAll(row.keySet());
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            List<Object> values = new ArrayList<>();
            for (String column : columns) values.add(row.get(column));
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", nextId++);
        table(uri).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong("_id"));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<ContentValues> rows = rows(uri, selection, args);
        for (ContentValues row : rows) row.putAll(values);
        return rows.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> rows = rows(uri, selection, args);
        table(uri).removeAll(rows);
        return rows.size();
    }

    /**
     * Gives null for every uri, unlike the system provider, which returns a MIME type.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }
}
