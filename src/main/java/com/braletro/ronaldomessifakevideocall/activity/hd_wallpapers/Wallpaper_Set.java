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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import kotlin.jvm.functions.Function1;

import ads.NativeAdLoaderProvider;

/**
 * Downloads the chosen image in the background and sets it as home or lock screen wallpaper.
 */
public class Wallpaper_Set extends AppCompatActivity {
    /**
     * Static, so it holds the last downloaded bitmap across instances; it is written from the
     * download thread and read on the UI thread without synchronisation.
     */
    static Bitmap wallpaperBitmap;
    Activity activity;
    Button cancel_btn;
    private Dialog dialog;
    Button home_screen_btn;
    String imageUrl;
    Button lock_screeen_btn;
    Toolbar toolbar;
    String wallpaperleName;

    private void setHomeScreenWallpaper() {
        // Allowing all operations on the calling thread lets setBitmap run here without a
        // StrictMode penalty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // The last argument 1 is WallpaperManager.FLAG_SYSTEM, the home screen; the null crop
            // means the whole bitmap is used.
            manager.setBitmap(wallpaperBitmap, null, true, 1);
            // The dialog is only dismissed on success; on IOException it stays open.
            this.dialog.dismiss();
            Toast.makeText(getApplicationContext(), "Wallpaper Set Successfully", 0).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any screenType other than "HomeScreen" sets the lock screen.
     */
    private void showSetWallpaperDialog(final String screenType) {
        DialogHelper dialogHelper = DialogHelper.INSTANCE;
        dialogHelper.showLoadingDialog(this, this.activity, new Function1<Dialog, Unit>() {
            @Override
            public Unit invoke(Dialog dialog) {
                // The dialog must be stored before either setter runs, since both dismiss it on
                // success.
                Wallpaper_Set.this.dialog = dialog;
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
            // 2 is WallpaperManager.FLAG_LOCK. The toast comes before dismiss here, the reverse of
            // the home screen order.
            manager.setBitmap(wallpaperBitmap, null, true, 2);
            Toast.makeText(getApplicationContext(), "Wallpaper Set Successfully", 1).show();
            this.dialog.dismiss();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a plain thread; if it has not finished, or failed, the bitmap is still null or the
     * one from the previous image when a button is pressed.
     */
    public void downloadImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL image_url = new URL(url);
                    URLConnection connection = (HttpURLConnection) image_url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    // decodeStream returns null for data it cannot decode, which also leaves the
                    // bitmap null.
                    Wallpaper_Set.wallpaperBitmap = BitmapFactory.decodeStream(connection.getInputStream());
                } catch (IOException e) {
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
        // The download starts at once so the bitmap is ready by the time the user chooses a
        // screen.
        downloadImage(this.imageUrl);
        this.home_screen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
