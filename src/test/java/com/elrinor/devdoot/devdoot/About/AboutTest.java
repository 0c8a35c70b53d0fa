/*
 * Checks that the about menu item shows a list with one TextView row per entry of the
 * android_aboutinfo string array, in the same order.
 */
package com.elrinor.devdoot.devdoot.About;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrinor.devdoot.devdoot.MainActivity;
import com.elrinor.devdoot.devdoot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void aboutShowsOneRowPerLine() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.about);
        // Running pending main-looper work lets the fragment transaction commit before the list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        // Robolectric runs no layout pass by itself. An explicit measure and a 1000 by 2000 layout
        // make the RecyclerView create its child rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String[] lines = main.getResources().getStringArray(R.array.android_aboutinfo);
        assertEquals(lines.length, list.getChildCount());
        for (int i = 0; i < lines.length; i++) {
            assertEquals(lines[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
    }
}
