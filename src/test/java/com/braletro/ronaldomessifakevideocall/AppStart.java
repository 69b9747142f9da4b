package com.braletro.ronaldomessifakevideocall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braletro.ronaldomessifakevideocall.activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: launches MainActivity under Robolectric as the device would and prints
 * the texts that its screen shows. Run it with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void launch() {
        // The device creates the manifest's providers at app start; Robolectric leaves it to us.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setupActivity drives the activity through resume to visible, so the texts below are
        // those a user would see.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        System.out.println("== " + main.getClass().getSimpleName());
        printTexts(main.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown is false for a view that is hidden or inside a hidden parent, so such text is
        // not printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Children are visited in order, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
