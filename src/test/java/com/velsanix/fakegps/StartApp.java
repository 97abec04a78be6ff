/*
 * Runs the app headlessly as a JUnit test. It launches MainActivity, then for each name in the
 * taps property clicks the bottom-bar item whose title matches, idling the main looper after every
 * step. After start-up and after each tap, print writes the activity title, the current page
 * index, and the visible non-empty texts of the current page and of the bottom bar.
 */
package com.velsanix.fakegps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric plays the device, starts the launcher activity, taps the
 * bottom-bar items named in -Dtaps (e.g. Map,Recent) and prints the texts of each screen it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity);
        BottomNavigationView bar = activity.findViewById(R.id.bottomNavigationBar);
        // When taps is unset, the split gives one empty entry, which taps only an item whose title
        // is empty.
        for (String tap : System.getProperty("taps", "").split(",")) {
            for (int i = 0; i < bar.getMenu().size(); i++) {
                MenuItem item = bar.getMenu().getItem(i);
                // Titles are compared ignoring case and after trimming, so " map,RECENT" taps Map
                // and then Recent. A name that matches no item is skipped without any output.
                if (item.getTitle().toString().equalsIgnoreCase(tap.trim())) {
                    System.out.println("> tap " + item.getTitle());
                    // The item's view carries the item's id, so clicking it goes through the
                    // navigation listener just as a user tap would.
                    activity.findViewById(item.getItemId()).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    print(activity);
                }
            }
        }
    }

    private static void print(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The page fragment is found by the tag the pager adapter gives it, built from the pager's
        // id and the current position. For example, page 1 is looked up under
        // "android:switcher:<viewPager id>:1".
        View page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pager.getCurrentItem()).getView();
        System.out.println("=== " + activity.getTitle() + ", page " + pager.getCurrentItem());
        printTexts(page);
        printTexts(activity.findViewById(R.id.bottomNavigationBar));
    }

    private static void printTexts(View view) {
        // Views that are INVISIBLE or GONE are skipped together with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Children are visited depth first, in child order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
