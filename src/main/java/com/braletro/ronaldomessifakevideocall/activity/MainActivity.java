/*
 * Builds two in-memory profile objects, hands them to ProfileAdapter in a vertical list, and wires
 * the wallpapers button to WallpaperCategoryListActivity. The profiles exist only in this
 * JSONArray, and their order is the list order, so Ronaldo is row 0 and Messi row 1.
 */
package com.braletro.ronaldomessifakevideocall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.ronaldomessifakevideocall.R;
import com.braletro.ronaldomessifakevideocall.activity.hd_wallpapers.WallpaperCategoryListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chat.ProfileAdapter;

/**
 * The home screen: the two chat profiles and the way into the wallpaper categories.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each object carries profileName, mobileNumber and a drawable id under profileImage.
        JSONArray profiles = new JSONArray();
        try {
            // ChatActivity picks its script by exactly these names.
            profiles.put(new JSONObject().put("profileName", "Cristiano Ronaldo")
                    .put("mobileNumber", "+351 000 000 007").put("profileImage", R.drawable.ronaldo_img_01));
            profiles.put(new JSONObject().put("profileName", "Lionel Messi")
                    .put("mobileNumber", "+54 000 000 010").put("profileImage", R.drawable.messi_image_002));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView profileRecyclerView = findViewById(R.id.profile_recycler_view);
        // Without a layout manager RecyclerView lays out no rows; LinearLayoutManager stacks them
        // vertically.
        profileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        profileRecyclerView.setAdapter(new ProfileAdapter(this, profiles));

        Button wallpapersButton = findViewById(R.id.hd_wallpapers_btn);
        // A tap only starts the category list; MainActivity is not finished and stays beneath it
        // on the back stack.
        wallpapersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WallpaperCategoryListActivity.class));
            }
        });
    }
}
