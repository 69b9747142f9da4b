/*
 * Binds each JSON category object to a card row and starts Full_Size_Wallaper_Activity on a tap,
 * passing the category name and a URL. The JSON array is held as given, so getItemCount and every
 * lookup read it live. Rows and the wallpaper_urls resource share one position index. Each view
 * holder finds its three views once, so binding only sets text, an image and a listener.
 */
package category;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.ronaldomessifakevideocall.R;
import com.braletro.ronaldomessifakevideocall.activity.hd_wallpapers.Full_Size_Wallaper_Activity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists the wallpaper categories; a tap opens the category's wallpaper full size. The wallpaper
 * addresses come from R.array.wallpaper_urls, in the same order as the categories.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Used on each tap both to start the full-size activity and to read the wallpaper_urls
     * resource.
     */
    private Context context;
    JSONArray categories;

    public CategoryAdapter(Context context, JSONArray categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_adapter, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        try {
            // Each object needs a "wallpaperleName" string and a "wallpaperImg" int drawable id. A
            // missing key throws JSONException, which is only printed, so a recycled holder keeps
            // whatever it showed before.
            holder.nameText.setText(categories.getJSONObject(position).getString("wallpaperleName"));
            holder.categoryImage.setImageResource(categories.getJSONObject(position).getInt("wallpaperImg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listener captures this bind's position. A row rebound to another position gets a new
        // listener, so taps follow the current binding.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Full_Size_Wallaper_Activity.class);
                try {
                    intent.putExtra("wallpaperleName", categories.getJSONObject(position).getString("wallpaperleName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The URL array is read again on every tap and indexed by position, so it needs at
                // least as many entries as the JSON array; a shorter one throws
                // ArrayIndexOutOfBoundsException here. Example: tapping position 1 sends
                // wallpaper_urls[1].
                intent.putExtra("image_url", context.getResources().getStringArray(R.array.wallpaper_urls)[position]);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.length();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView categoryImage;
        TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.category_card);
            categoryImage = itemView.findViewById(R.id.category_img);
            nameText = itemView.findViewById(R.id.category_name_txt);
        }
    }
}
