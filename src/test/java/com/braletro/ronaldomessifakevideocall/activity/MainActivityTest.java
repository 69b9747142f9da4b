/*
 * Launches MainActivity and checks both the profile list and the button that opens the wallpaper
 * categories.
 */
package com.braletro.ronaldomessifakevideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braletro.ronaldomessifakevideocall.R;
import com.braletro.ronaldomessifakevideocall.activity.hd_wallpapers.WallpaperCategoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsBothProfilesAndOpensWallpaperCategories() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView profiles = activity.findViewById(R.id.profile_recycler_view);
        // setupActivity runs a layout pass, so both rows exist as children. The rows follow the
        // order of the profile JSON array, with Ronaldo first and Messi second.
        assertEquals(2, profiles.getChildCount());
        assertEquals("Cristiano Ronaldo", ((TextView) profiles.getChildAt(0).findViewById(R.id.name_txt1)).getText().toString());
        assertEquals("Lionel Messi", ((TextView) profiles.getChildAt(1).findViewById(R.id.name_txt1)).getText().toString());

        // The click starts the category list. The started intent is read from the shadow instead
        // of being launched, so only its target class is checked.
        activity.findViewById(R.id.hd_wallpapers_btn).performClick();
        assertEquals(WallpaperCategoryListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
