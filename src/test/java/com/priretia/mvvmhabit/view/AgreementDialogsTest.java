/*
 * Builds each first-start dialog on a plain AppCompatActivity, fills its two button labels and a
 * Boolean callback through refreshData, and clicks the buttons to record what the callback
 * receives, in order.
 */
package com.priretia.mvvmhabit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.priretia.mvvmhabit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The two dialogs of the first start: what each button reports and when agreeing counts. */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogsTest {
    /**
     * A field initializer, so each test method gets a fresh activity, since JUnit makes a new
     * instance per test.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    @Test
    public void agreementCountsOnlyWithTheBoxTicked() {
        List<Boolean> refused = new ArrayList<>();
        UserAgreementDialog dialog = new UserAgreementDialog(activity);
        // refreshData shows the dialog; the callback is the list's add, so each report is appended
        // in click order.
        dialog.refreshData(activity.getString(R.string.refuse), activity.getString(R.string.agree), refused::add);
        assertTrue(dialog.isShowing());

        // With the box unticked, the right button reports false.
        dialog.findViewById(R.id.right_tv).performClick();
        assertEquals(List.of(false), refused);
        assertFalse(dialog.isReadAgree());

        ((CheckBox) dialog.findViewById(R.id.cb_read_agree)).setChecked(true);
        assertTrue(dialog.isReadAgree());
        // Once the box is ticked, the left button reports true.
        dialog.findViewById(R.id.left_tv).performClick();
        assertEquals(List.of(false, true), refused);
    }

    @Test
    public void continueDialogReportsCloseOrContinue() {
        List<Boolean> close = new ArrayList<>();
        ContinuedUseDialog dialog = new ContinuedUseDialog(activity);
        // The labels are plain strings here; the first one shows on left_tv.
        dialog.refreshData("Close", "Continue", close::add);
        assertTrue(dialog.isShowing());
        assertEquals("Close", ((TextView) dialog.findViewById(R.id.left_tv)).getText().toString());

        // Right reports false and left reports true, the same mapping as the agreement dialog.
        dialog.findViewById(R.id.right_tv).performClick();
        dialog.findViewById(R.id.left_tv).performClick();
        assertEquals(List.of(false, true), close);
    }
}
