/*
 * Drives the demo screens under Robolectric. DemoMainActivity hosts three tab fragments and
 * switches between them by hiding and showing. DemoActivity binds an EditText to two text views.
 * Tabs are tapped through the RecyclerView tab bar that sits beside the R.id.frameLayout
 * container. shownTab idles the main looper before reading the fragment manager, so queued
 * transactions have run.
 */
package com.priretia.mvvmhabit.game.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.view.features.home.AssetTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The demo screens start by intent; the tab host switches its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    /**
     * Runs every task queued on the main looper, so posted fragment transactions and data-binding
     * updates take effect before a check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one fragment of the tab host that is added and not hidden. */
    private static Fragment shownTab(DemoMainActivity activity) {
        // The fragment transactions started by a tap are committed later on the looper; idling
        // first makes getFragments reflect them.
        idle();
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                // A second visible fragment fails the test, so a tab switch must hide the previous
                // one.
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    private static void tapTab(DemoMainActivity activity, int index) {
        // The tab bar has no id: it is the RecyclerView beside the tab container.
        findTabs((ViewGroup) activity.findViewById(R.id.frameLayout).getParent()).getChildAt(index).performClick();
    }

    /**
     * Returns the first direct child of root that is a RecyclerView, and throws AssertionError
     * when there is none.
     */
    private static RecyclerView findTabs(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof RecyclerView) return (RecyclerView) root.getChildAt(i);
        }
        throw new AssertionError("no tab bar");
    }

    @Test
    public void tabHostStartsByIntentAndSwitchesItsTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoMainActivity.class);
        DemoMainActivity activity = Robolectric.buildActivity(DemoMainActivity.class, intent).setup().get();
        Fragment first = shownTab(activity);
        assertTrue(first instanceof DemoFragment);

        tapTab(activity, 1);
        assertTrue(shownTab(activity) instanceof Demo2Fragment);
        // The first tab is hidden rather than removed, which the assertSame below relies on.
        assertTrue(first.isHidden());

        tapTab(activity, 2);
        Fragment third = shownTab(activity);
        assertTrue(third instanceof Demo3Fragment);

        tapTab(activity, 0);
        assertSame(first, shownTab(activity)); // shown again, not made anew
        // Three fragments after visiting every tab and returning: none was created twice.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void tabsStillSwitchAfterTheScreenIsRecreated() {
        ActivityController<DemoMainActivity> controller = Robolectric.buildActivity(DemoMainActivity.class).setup();
        tapTab(controller.get(), 1);
        // Idles so that the tab change is committed before the activity is recreated.
        shownTab(controller.get());
        // recreate destroys and rebuilds the activity while the fragment manager restores its
        // fragments; the host must not add duplicates, which the count of three checks.
        DemoMainActivity activity = controller.recreate().get();
        assertTrue(shownTab(activity) instanceof DemoFragment); // the first tab, as the tab bar shows
        tapTab(activity, 2);
        assertTrue(shownTab(activity) instanceof Demo3Fragment);
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void thirdTabMarksTheTappedIndicatorTitle() {
        DemoMainActivity activity = Robolectric.buildActivity(DemoMainActivity.class).setup().get();
        tapTab(activity, 2);
        View tab = shownTab(activity).requireView();
        List<AssetTextView> titles = new ArrayList<>();
        // Gathers the AssetTextView titles under the indicator depth-first, in child order, so
        // index 1 is the second title, item2.
        collect(tab.findViewById(R.id.indicator), titles);
        assertEquals(3, titles.size());
        assertEquals("item2", titles.get(1).getText().toString());
        int blue = ContextCompat.getColor(activity, R.color.primary_assist_blue);
        assertEquals(blue, titles.get(0).getCurrentTextColor()); // the first title starts selected

        // Tapping the second title turns it blue and turns the first one light.
        titles.get(1).performClick();
        assertEquals(blue, titles.get(1).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.primary_assist_light), titles.get(0).getCurrentTextColor());
    }

    /**
     * Adds view itself when it is an AssetTextView, then recurses into each child of a ViewGroup
     * in order.
     */
    private static void collect(View view, List<AssetTextView> into) {
        if (view instanceof AssetTextView) into.add((AssetTextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void demoScreenStartsByIntentWithItsTitleAndTwoWayText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class);
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        // The title bar shows the home_page string.
        assertEquals(activity.getString(R.string.home_page), ((TextView) activity.findViewById(R.id.navi1_title)).getText().toString());

        ((EditText) activity.findViewById(R.id.et)).setText("abc");
        // The binding updates tv and bt through the looper, so it must run before they are read.
        idle();
        assertEquals("abc", ((TextView) activity.findViewById(R.id.tv)).getText().toString());
        assertEquals("abc", ((TextView) activity.findViewById(R.id.bt)).getText().toString());
        // The screen stays open after the edit.
        assertFalse(activity.isFinishing());
    }
}
