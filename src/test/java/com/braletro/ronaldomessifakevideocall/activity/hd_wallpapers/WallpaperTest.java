/*
 * Covers the wallpaper flow end to end: the category list, the full-size screen, the wallpaper-set
 * screen and the offline dialog. A local HTTP server serves a real PNG, so image loading runs over
 * a real socket while the main looper is advanced by hand. Downloads finish on background threads,
 * so waitFor polls by alternating looper time with real sleeps. Wallpaper_Set.wallpaperBitmap is
 * static and shared between tests, so each test that reads it sets it first.
 */
package com.braletro.ronaldomessifakevideocall.activity.hd_wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.ronaldomessifakevideocall.R;
import com.braletro.ronaldomessifakevideocall.activity.MainActivity;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private HttpServer server;
    private String imageUrl;

    /** Serves one of the wallpaper host stand-in's images on this machine. */
    @Before
    public void serveImage() throws Exception {
        // Read from a path relative to the working directory, so the tests must run from the
        // project root.
        byte[] png = Files.readAllBytes(Paths.get("stubs/wallpapers/messi.png"));
        // Port 0 lets the system choose a free port, and the URL is built from the bound port
        // afterward. Backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/messi.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/messi.png";
    }

    @After
    public void stopServer() {
        // Delay 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Runs up to 500 rounds. Each round advances main-looper time by 50 ms so posted callbacks
     * run, then sleeps 20 ms of real time so background threads can progress. If done never
     * becomes true, the final assert fails after about 10 s of real sleeping.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private Intent wallpaperIntent() {
        // The same two extras CategoryAdapter sends, with the URL pointing at the local server.
        return new Intent().putExtra("wallpaperleName", "Lionel Messi HD Wallpapers").putExtra("image_url", imageUrl);
    }

    @Test
    public void categoryListShowsThreeCategoriesAndOpensTheTappedOne() {
        WallpaperCategoryListActivity activity = Robolectric.setupActivity(WallpaperCategoryListActivity.class);
        assertEquals("Wallpaper Category", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.video_call_recyclerview);
        String[] names = {"Cristiano Ronaldo HD Wallpapers", "Lionel Messi HD Wallpapers", "Ronaldo And Messi HD Wallpapers"};
        // Three rows, in category order. Tapping row 1 must send the name and URL at index 1.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.category_name_txt)).getText().toString());
        }

        list.getChildAt(1).findViewById(R.id.category_card).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Full_Size_Wallaper_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(names[1], started.getStringExtra("wallpaperleName"));
        assertEquals(activity.getResources().getStringArray(R.array.wallpaper_urls)[1], started.getStringExtra("image_url"));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar, where its navigation button sits; afterwards
        // the activity must be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullSizeShowsTheImageThenOpensWallpaperSet() throws Exception {
        // Picasso's provider must exist before the activity loads the image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Full_Size_Wallaper_Activity activity = Robolectric.buildActivity(Full_Size_Wallaper_Activity.class, wallpaperIntent()).setup().get();
        assertEquals("Lionel Messi HD Wallpapers", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        View loading = activity.findViewById(R.id.loading_img);
        // The loading view goes GONE once the image has arrived, and only then is the drawable
        // checked.
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertNotNull(((ImageView) activity.findViewById(R.id.hd_full_size_images)).getDrawable());

        activity.findViewById(R.id.Set_wallpaper_button).performClick();
        // Set forwards the same two extras to Wallpaper_Set.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Wallpaper_Set.class.getName(), started.getComponent().getClassName());
        assertEquals("Lionel Messi HD Wallpapers", started.getStringExtra("wallpaperleName"));
        assertEquals(imageUrl, started.getStringExtra("image_url"));
    }

    @Test
    public void wallpaperSetSetsTheDownloadedImageOnHomeAndLockScreens() throws Exception {
        // Cleared so that waitFor sees this test's download, not a bitmap left by another test.
        Wallpaper_Set.wallpaperBitmap = null;
        Wallpaper_Set activity = Robolectric.buildActivity(Wallpaper_Set.class, wallpaperIntent()).setup().get();
        waitFor(() -> Wallpaper_Set.wallpaperBitmap != null);
        WallpaperManager manager = WallpaperManager.getInstance(activity);

        activity.findViewById(R.id.home_screen_btn).performClick();
        // Setting is delayed. At 2900 ms the home wallpaper is still unset; by 3100 ms it is the
        // downloaded bitmap object itself, followed by the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertSame(Wallpaper_Set.wallpaperBitmap, home);
        assertEquals("Wallpaper Set Successfully", ShadowToast.getTextOfLatestToast());

        // The lock screen follows the same path, and after 3100 ms the latest dialog is no longer
        // showing.
        activity.findViewById(R.id.lock_screeen_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertSame(Wallpaper_Set.wallpaperBitmap, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Cancel finishes the screen.
        activity.findViewById(R.id.cancel_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedDownloadSetsNoWallpaperAndSaysSo() {
        // A bitmap is already in the static field, but the image URL is changed to /missing.png,
        // which the server answers with 404. Neither screen gets a wallpaper: each click ends with
        // the dialog closed and the failure toast shown.
        Wallpaper_Set.wallpaperBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        imageUrl = imageUrl.replace("messi", "missing");
        Wallpaper_Set activity = Robolectric.buildActivity(Wallpaper_Set.class, wallpaperIntent()).setup().get();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        int[] buttons = {R.id.home_screen_btn, R.id.lock_screeen_btn};
        for (int button : buttons) {
            activity.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Wallpaper could not be set", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(null, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void offlineScreenShowsNoInternetDialogWhoseOkOpensHome() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, isNetworkAvailable returns false, and the category screen shows
        // the no-internet dialog when it starts.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = Robolectric.setupActivity(WallpaperCategoryListActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK starts MainActivity. idle runs anything the click posted before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
