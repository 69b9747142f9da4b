/*
 * Shows one wallpaper full size from the image URL and name passed in the starting intent, then
 * passes both on to Wallpaper_Set when the set button is pressed. onCreate does all the work: it
 * warns if there is no network, loads a banner ad, and wires the toolbar back arrow to finish. It
 * then starts an asynchronous Picasso load into the large ImageView and hides the loading image
 * once that load succeeds.
 */
package com.braletro.ronaldomessifakevideocall.activity.hd_wallpapers;

import app.dialogs.DialogHelper;
import dialogs.NetworkUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.braletro.ronaldomessifakevideocall.R;
import com.squareup.picasso.Picasso;

import ads.NativeAdLoaderProvider;

public class Full_Size_Wallaper_Activity extends AppCompatActivity {
    TextView Set_wallpaper_button;
    ImageView full_size_image;
    ImageView loading_img;
    Toolbar toolbar;
    String imageUrl;
    String wallpaperleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallaper_full_size);
        // The dialog does not stop setup; the screen is still built and the image load is still
        // attempted without a network.
        if (!NetworkUtil.INSTANCE.isNetworkAvailable(getApplicationContext())) {
            DialogHelper.INSTANCE.showNoInternetDialog(this);
        }
        NativeAdLoaderProvider.getInstance().loadBannerAd(this, this, (FrameLayout) findViewById(R.id.ad_view_container));
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Full_Size_Wallaper_Activity.this.finish();
            }
        });
        this.full_size_image = (ImageView) findViewById(R.id.hd_full_size_images);
        this.Set_wallpaper_button = (TextView) findViewById(R.id.Set_wallpaper_button);
        this.loading_img = (ImageView) findViewById(R.id.loading_img);
        // The "image_url" and "wallpaperleName" keys must match the ones the starting screen puts
        // and the ones Wallpaper_Set reads back.
        Intent intent = getIntent();
        this.imageUrl = intent.getStringExtra("image_url");
        this.wallpaperleName = intent.getStringExtra("wallpaperleName");
        setTitle(this.wallpaperleName);
        // 0 is View.VISIBLE; the loading image stays up until Picasso reports success.
        this.loading_img.setVisibility(0);
        Picasso.get().load(this.imageUrl).into(this.full_size_image, new com.squareup.picasso.Callback() {
            @Override
            public void onError(Exception exception) {
            }

            @Override
            public void onSuccess() {
                // 8 is View.GONE, which removes the loading image so it no longer takes layout
                // space.
                Full_Size_Wallaper_Activity.this.loading_img.setVisibility(8);
            }
        });
        // Passes the same URL and name on, and Wallpaper_Set fetches the image again over its own
        // connection instead of reusing the bitmap Picasso shows here.
        this.Set_wallpaper_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(Full_Size_Wallaper_Activity.this.getApplicationContext(), Wallpaper_Set.class);
                intent2.putExtra("wallpaperleName", Full_Size_Wallaper_Activity.this.wallpaperleName);
                intent2.putExtra("image_url", Full_Size_Wallaper_Activity.this.imageUrl);
                Full_Size_Wallaper_Activity.this.startActivity(intent2);
            }
        });
    }
}
