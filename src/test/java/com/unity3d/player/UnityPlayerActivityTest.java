/*
 * Robolectric tests of the launcher activity that the manifest starts. They check that the player
 * view fills the container and that sdkInit is answered only after the user agreement is ticked
 * and accepted. They also cover the close path from the refusal dialog and the two-press back
 * exit. All steps go through AppDriver, and replies to Unity are read from the static
 * UnityPlayer.SENT list. setUp clears that list so that each test sees only its own messages.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.priretia.main.AppDriver;
import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.game.GM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** The launcher from the manifest, and the first start's user agreement before sdkInit. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        UnityPlayer.SENT.clear();
    }

    /**
     * Matches only a reply sent to Launcher with exactly the payload {"code":0}, so a different
     * code or a reply to another target does not count.
     */
    private boolean sdkInitSent() {
        for (String[] m : UnityPlayer.SENT)
            if (m[0].equals("Launcher") && m[1].equals("sdkInit") && m[2].equals("{\"code\":0}")) return true;
        return false;
    }

    /**
     * Fails the test if no dialog is on top, then looks up the id only inside that dialog. A view
     * from an earlier dialog is therefore not found.
     */
    private View dialogView(int id) {
        Dialog dialog = driver.topDialog();
        assertNotNull(dialog);
        return dialog.findViewById(id);
    }

    @Test
    public void launcherStartsFromManifestAndShowsThePlayer() throws Exception {
        Activity launcher = driver.start(null);
        assertTrue(launcher instanceof UnityPlayerActivity);
        View container = launcher.findViewById(R.id.unity_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(((android.view.ViewGroup) container).getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void sdkInitWaitsForTheTickedAgreementAndLaterStartsSkipIt() throws Exception {
        driver.start(null);
        driver.unity("sdkInit", "{}");
        // On a first start, sdkInit opens the agreement dialog instead of replying.
        assertNotNull(dialogView(R.id.cb_read_agree));

        // refuse -> continue-use dialog -> back to the agreement
        driver.click("left_tv");
        // content_tv is the view that marks the continue-use dialog.
        assertNotNull(dialogView(R.id.content_tv));
        driver.click("right_tv");
        assertNotNull(dialogView(R.id.cb_read_agree));

        // agree without the tick: only a reminder
        driver.click("right_tv");
        assertFalse(sdkInitSent());
        assertTrue(driver.topDialog().isShowing());

        ((CheckBox) dialogView(R.id.cb_read_agree)).setChecked(true);
        driver.click("right_tv");
        assertTrue(sdkInitSent());
        // The default of true means a missing First_Open_App key would fail this check, so the
        // flag must have been written as false.
        assertFalse(GM.Asp.getBoolean("First_Open_App", true));

        // a later start goes straight on
        UnityPlayer.SENT.clear();
        // With the stored flag now false, sdkInit replies at once without showing the dialog.
        driver.unity("sdkInit", "{}");
        assertTrue(sdkInitSent());
    }

    @Test
    public void closingFromTheContinueDialogEndsTheLauncher() throws Exception {
        Activity launcher = driver.start(null);
        driver.unity("sdkInit", "{}");
        // The first left_tv refuses the agreement, and the second presses left_tv on the
        // continue-use dialog.
        driver.click("left_tv");
        driver.click("left_tv");
        // Either a finishing or an already destroyed launcher passes.
        assertTrue(launcher.isFinishing() || launcher.isDestroyed());
        assertFalse(sdkInitSent());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        Activity game = driver.start(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        game.dispatchKeyEvent(back);
        assertFalse(game.isFinishing());
        // The 2.1 s wait is longer than the two-second window, so this second press only shows
        // another toast. Two toasts are counted.
        driver.waitFor(2100);
        game.dispatchKeyEvent(back);
        assertFalse(game.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException that carries the status, so the
        // test JVM keeps running. The empty checkPermission allows every other action, including
        // restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This press comes within two seconds of the previous one, so it should call
            // System.exit(0).
            game.dispatchKeyEvent(back);
            fail("the second back within 2 s ends the process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the previous manager in finally keeps later tests from having their exits
            // blocked.
            System.setSecurityManager(before);
        }
        assertTrue(game.isFinishing());
    }
}
