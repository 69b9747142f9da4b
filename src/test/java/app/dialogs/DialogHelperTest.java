/*
 * Drives DialogHelper's three dialogs on a real AppCompatActivity under Robolectric. It finds each
 * shown dialog through ShadowDialog and clicks its views directly. Timing is checked by advancing
 * the paused main looper, and callbacks record their results in atomic holders.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.braletro.ronaldomessifakevideocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    /**
     * setupActivity takes the activity through create, start and resume, so dialogs can be shown
     * on it.
     */
    private static Activity activity() {
        return Robolectric.setupActivity(AppCompatActivity.class);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void loadingDialogHandsItselfToTheActionAfterThreeSeconds() {
        Activity activity = activity();
        AtomicReference<Dialog> handed = new AtomicReference<>();
        DialogHelper.INSTANCE.showLoadingDialog(activity, activity, dialog -> {
            handed.set(dialog);
            return Unit.INSTANCE;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please Wait", text(dialog, R.id.exit_title_txt));
        assertEquals("Loading...", text(dialog, R.id.exit_sub_title_txt));
        // The hand-over is delayed. After 2900 ms nothing has arrived; after another 200 ms, 3100
        // ms in all, the same dialog arrives. The delay therefore falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(handed.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertSame(dialog, handed.get());
    }

    @Test
    public void exitDialogNoOnlyDismissesAndYesRunsTheActionFirst() {
        Activity activity = activity();
        AtomicInteger runs = new AtomicInteger();
        // Records whether the dialog was still showing when the action ran, which shows the order
        // of run and dismiss.
        AtomicReference<Boolean> showingWhenRun = new AtomicReference<>();
        DialogHelper.INSTANCE.showExitDialog(activity, activity, "Exit Chat", "Sure?", () -> {
            runs.incrementAndGet();
            showingWhenRun.set(ShadowDialog.getLatestDialog().isShowing());
            return Unit.INSTANCE;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Exit Chat", text(dialog, R.id.exit_title_txt));
        assertEquals("Sure?", text(dialog, R.id.exit_sub_title_txt));
        // No dismisses the dialog and never calls the action.
        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, runs.get());

        // The same dialog object is shown again so that its Yes button can be tested.
        dialog.show();
        dialog.findViewById(R.id.yes_btn).performClick();
        assertEquals(1, runs.get());
        // The action ran while the dialog was still showing, so the dismiss comes after it.
        assertTrue(showingWhenRun.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cameraPermissionDialogDismissFinishesAndSettingsOpensAppDetails() {
        Activity activity = activity();
        DialogHelper.INSTANCE.showCameraPermissionDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positive opens the app-details settings screen for this package, as a package: URI, and
        // leaves the activity running. idle runs any work the click posted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertFalse(activity.isFinishing());

        DialogHelper.INSTANCE.showCameraPermissionDialog(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Negative finishes the activity instead.
        assertTrue(activity.isFinishing());
    }
}
