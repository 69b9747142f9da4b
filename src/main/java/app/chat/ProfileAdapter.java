/*
 * Shows contact profiles stored in a JSONArray as clickable cards and opens ChatMainActivity for
 * the tapped one. Each array element is read as an object with the keys profileName, mobileNumber
 * and profileImage. The context field is shared state. The constructor sets it, each holder
 * creation overwrites it with the row view's context, and the click handler uses it to start the
 * activity.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.ronaldomessifakevideocall.R;
import com.braletro.ronaldomessifakevideocall.activity.my_chat.ChatMainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder> {

    private Context context;
    JSONArray profiles;

    public ProfileAdapter(Context context, JSONArray profiles) {
        this.context = context;
        this.profiles = profiles;
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_category_list_adapter, parent,false);
        return new ProfileViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {

        // A missing key or wrong type stops the rest of this block and the error is only printed.
        // Fields after the failing one keep whatever the recycled holder showed for an earlier
        // row.
        try {
            holder.nameText.setText(profiles.getJSONObject(position).getString("profileName"));
            holder.numberText.setText(profiles.getJSONObject(position).getString("mobileNumber"));
            // The profileImage value must be an int drawable resource id, not a name or a path.
            holder.profileImage.setImageResource(profiles.getJSONObject(position).getInt("profileImage"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each bind attaches a new listener that replaces the previous one and captures the
        // position given for this bind.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatMainActivity.class);
                try {
                    // If the name can't be read, the activity still starts, just without the
                    // profileName extra.
                    intent.putExtra("profileName", profiles.getJSONObject(position).getString("profileName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return profiles.length();
    }

    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        CircleImageView profileImage;
        TextView nameText, numberText;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            cardView = itemView.findViewById(R.id.cardView_1);
            profileImage = itemView.findViewById(R.id.profile_image1);
            nameText = itemView.findViewById(R.id.name_txt1);
            numberText = itemView.findViewById(R.id.number_txt1);
        }
    }
}
