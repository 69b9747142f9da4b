/*
 * Sets a downloaded image as the home or lock screen wallpaper. onCreate reads the name and URL
 * extras, and downloadImage fetches and decodes the URL on a background thread into the static
 * wallpaperBitmap. Each button opens a loading dialog through DialogHelper. Its callback stores
 * the dialog and calls the home or lock setter, which checks the bitmap, passes it to
 * WallpaperManager, dismisses the dialog and shows a result toast. A null bitmap takes the same
 * failure path as a failed setBitmap.
 */
package com.braletro.ronaldomessifakevideocall.activity.hd_wallpapers;

import app.dialogs.DialogHelper;
import dialogs.NetworkUtil;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.braletro.ronaldomessifakevideocall.R;

import kotlin.Unit;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.jvm.functions.Function1;

import ads.NativeAdLoaderProvider;

public class Wallpaper_Set extends AppCompatActivity {
    /**
     * Static, so it holds the last downloaded bitmap across instances; volatile, since it is
     * written from the download thread and read on the UI thread. Null until a download succeeds.
     */
    static volatile Bitmap wallpaperBitmap;
    /**
     * Set to this in onCreate and handed to DialogHelper next to the activity itself.
     */
    Activity activity;
    Button cancel_btn;
    private Dialog dialog;
    Button home_screen_btn;
    String imageUrl;
    Button lock_screeen_btn;
    Toolbar toolbar;
    String wallpaperleName;

    private void setHomeScreenWallpaper() {
        // Relaxes StrictMode for the calling thread so the blocking setBitmap below is not
        // flagged; the relaxed policy stays on that thread after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // Turning a missing bitmap into an IOException sends it to the same dismiss-and-report
            // branch as a setBitmap failure.
            if (wallpaperBitmap == null) {
                throw new IOException("The image has not been downloaded");
            }
            // Arguments: no crop hint, backup allowed, and which = 1,
            // WallpaperManager.FLAG_SYSTEM, so only the home screen changes.
            manager.setBitmap(wallpaperBitmap, null, true, 1);
            this.dialog.dismiss();
            // Toast length 0 is LENGTH_SHORT; the lock-screen setter uses 1, LENGTH_LONG, and
            // shows its toast before dismissing.
            Toast.makeText(getApplicationContext(), "Wallpaper Set Successfully", 0).show();
        } catch (IOException e) {
            e.printStackTrace();
            this.dialog.dismiss();
            Toast.makeText(getApplicationContext(), "Wallpaper could not be set", 0).show();
        }
    }

    private void showSetWallpaperDialog(final String screenType) {
        DialogHelper dialogHelper = DialogHelper.INSTANCE;
        dialogHelper.showLoadingDialog(this, this.activity, new Function1<Dialog, Unit>() {
            @Override
            public Unit invoke(Dialog dialog) {
                // The dialog must be stored before either setter runs, since both dismiss it.
                Wallpaper_Set.this.dialog = dialog;
                // Any value other than "HomeScreen", not only "LockScreen", goes to the
                // lock-screen setter.
                if (screenType.equals("HomeScreen")) {
                    Wallpaper_Set.this.setHomeScreenWallpaper();
                } else {
                    Wallpaper_Set.this.setLockScreenWallpaper();
                }
                return null;
            }
        });
    }

    private void setLockScreenWallpaper() {
        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        try {
            if (wallpaperBitmap == null) {
                throw new IOException("The image has not been downloaded");
            }
            // which = 2 is WallpaperManager.FLAG_LOCK, so only the lock screen wallpaper is
            // replaced.
            manager.setBitmap(wallpaperBitmap, null, true, 2);
            Toast.makeText(getApplicationContext(), "Wallpaper Set Successfully", 1).show();
            this.dialog.dismiss();
        } catch (IOException e) {
            e.printStackTrace();
            this.dialog.dismiss();
            Toast.makeText(getApplicationContext(), "Wallpaper could not be set", 1).show();
        }
    }

    /**
     * Runs on a plain thread; if it has not finished, or failed, the bitmap is still null when a
     * button is pressed, and setting the wallpaper reports a failure.
     */
    public void downloadImage(final String url) {
        // Cleared before the thread starts, so a bitmap that an earlier instance left in the
        // static field is not applied for this URL.
        Wallpaper_Set.wallpaperBitmap = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A malformed URL string throws MalformedURLException, an IOException, which
                    // the catch below logs while the bitmap stays null.
                    URL image_url = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) image_url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream input = connection.getInputStream()) {
                        // BitmapFactory.decodeStream returns null for data it cannot decode, which
                        // also leaves the field null.
                        Wallpaper_Set.wallpaperBitmap = BitmapFactory.decodeStream(input);
                    } finally {
                        // Runs after the try-with-resources has closed the stream, whether or not
                        // decoding threw.
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        this.activity = this;

        if (!NetworkUtil.INSTANCE.isNetworkAvailable(getApplicationContext())) {
            DialogHelper.INSTANCE.showNoInternetDialog(this);
        }
        this.home_screen_btn = (Button) findViewById(R.id.home_screen_btn);
        this.lock_screeen_btn = (Button) findViewById(R.id.lock_screeen_btn);
        this.cancel_btn = (Button) findViewById(R.id.cancel_btn);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Wallpaper_Set.this.finish();
            }
        });
        Intent intent = getIntent();
        this.wallpaperleName = intent.getStringExtra("wallpaperleName");
        this.imageUrl = intent.getStringExtra("image_url");
        setTitle(this.wallpaperleName);
        NativeAdLoaderProvider.getInstance().loadNativeAd(this, findViewById(R.id.my_template));
        // Called from onCreate, so each new instance of this screen fetches the image again from
        // the network.
        downloadImage(this.imageUrl);
        this.home_screen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal must match the check in showSetWallpaperDialog; any other string
                // selects the lock screen.
                Wallpaper_Set.this.showSetWallpaperDialog("HomeScreen");
            }
        });
        this.lock_screeen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Wallpaper_Set.this.showSetWallpaperDialog("LockScreen");
            }
        });
        this.cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Wallpaper_Set.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
