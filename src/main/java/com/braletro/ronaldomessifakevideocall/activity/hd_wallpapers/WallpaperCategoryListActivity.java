/*
 * Lists wallpaper categories in a vertical RecyclerView. onCreate fills an in-memory JSONArray
 * with three fixed entries, each holding a title under "wallpaperleName" and a drawable resource
 * id under "wallpaperImg". It then sets up the toolbar and hands the array to CategoryAdapter. The
 * adapter, list and RecyclerView fields are read through getters that throw while the field is
 * still null, so populateCategories must run before setupRecyclerView.
 */
package com.braletro.ronaldomessifakevideocall.activity.hd_wallpapers;

import app.dialogs.DialogHelper;
import dialogs.NetworkUtil;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.braletro.ronaldomessifakevideocall.R;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.NativeAdLoaderProvider;
import category.CategoryAdapter;

public final class WallpaperCategoryListActivity extends AppCompatActivity {
    /**
     * Public, but set only through setCategoryAdapter in setupRecyclerView; reading it through
     * getCategoryAdapter before then throws.
     */
    public CategoryAdapter categoryAdapter;
    public RecyclerView videoCallRecyclerView;
    private Toolbar toolbar;

    /**
     * Filled by populateCategories and read by setupRecyclerView through getCategoryList, which
     * throws while it is null.
     */
    public JSONArray categoryList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call_list);


        // Only shows a dialog; setup carries on without a network, since the categories are built
        // locally.
        if (!NetworkUtil.INSTANCE.isNetworkAvailable(getApplicationContext())) {
            DialogHelper.INSTANCE.showNoInternetDialog(this);
        }
        TemplateView view = findViewById(R.id.my_template);
        // The native ad is loaded into the TemplateView from this layout, independent of the
        // category list.
        NativeAdLoaderProvider.getInstance().loadNativeAd(this, view);


        // Order matters: setupRecyclerView reads getCategoryList, which throws if
        // populateCategories has not run yet.
        populateCategories();
        setupToolbar();
        setupRecyclerView();
    }


    public final void populateCategories() {
        try {
            // A new array on each call, so calling again replaces the three entries instead of
            // appending three more.
            setCategoryList(new JSONArray());

            JSONObject obj = new JSONObject();
            obj.put("wallpaperleName", "Cristiano Ronaldo HD Wallpapers");
            // The value stored is an int drawable resource id, not an image URL; every entry uses
            // the same two keys.
            obj.put("wallpaperImg", R.drawable.ronaldo_img_01);
            getCategoryList().put(obj);

            JSONObject obj2 = new JSONObject();
            obj2.put("wallpaperleName", "Lionel Messi HD Wallpapers");
            obj2.put("wallpaperImg", R.drawable.messi_image_001);
            getCategoryList().put(obj2);

            JSONObject obj3 = new JSONObject();
            obj3.put("wallpaperleName", "Ronaldo And Messi HD Wallpapers");
            obj3.put("wallpaperImg", R.drawable.ronaldo_icon);
            getCategoryList().put(obj3);
        } catch (Throwable throwable) {
            // Any exception from put, including the checked JSONException, leaves this method
            // unchanged and undeclared through rethrow.
            throw rethrow(throwable);
        }
    }

    public final CategoryAdapter getCategoryAdapter() {
        CategoryAdapter categoryAdapter = this.categoryAdapter;
        if (categoryAdapter != null) {
            return categoryAdapter;
        }
        // This call throws UninitializedPropertyAccessException, so the return below is not
        // reached; the other two getters behave the same way.
        Intrinsics.throwUninitializedPropertyAccessException("videoCallListAdapter");
        return null;
    }

    public final JSONArray getCategoryList() {
        JSONArray jSONArray = this.categoryList;
        if (jSONArray != null) {
            return jSONArray;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoCallsList");
        return null;
    }

    public final RecyclerView getVideoCallRecyclerView() {
        RecyclerView recyclerView = this.videoCallRecyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("video_call_recyclerview");
        return null;
    }

    public final void setupRecyclerView() {
        View findViewById = findViewById(R.id.video_call_recyclerview);
        // Throws if the layout has no view with this id, before the cast is attempted.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.video_call_recyclerview)");
        setVideoCallRecyclerView((RecyclerView) findViewById);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        getVideoCallRecyclerView().setLayoutManager(layoutManager);
        // The adapter receives this activity and the array that populateCategories built.
        setCategoryAdapter(new CategoryAdapter(this, getCategoryList()));
        getVideoCallRecyclerView().setAdapter(getCategoryAdapter());
    }

    public final void setupToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws if setSupportActionBar left no action bar, before the up arrow is enabled.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        Toolbar toolbar = this.toolbar;
        Intrinsics.checkNotNull(toolbar);

        // The back arrow finishes the activity through the static helper below, which takes the
        // activity as an explicit parameter.
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(this, v));

        setTitle("Wallpaper Category");
    }

    private static final void onNavigationClick(WallpaperCategoryListActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Each setter rejects null by throwing, so a field that has been set stays non-null and its
     * getter no longer throws.
     */
    public final void setCategoryAdapter(CategoryAdapter categoryAdapter) {
        Intrinsics.checkNotNullParameter(categoryAdapter, "<set-?>");
        this.categoryAdapter = categoryAdapter;
    }


    public final void setCategoryList(JSONArray jSONArray) {
        Intrinsics.checkNotNullParameter(jSONArray, "<set-?>");
        this.categoryList = jSONArray;
    }


    public final void setVideoCallRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.videoCallRecyclerView = recyclerView;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
