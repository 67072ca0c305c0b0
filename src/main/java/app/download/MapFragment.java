/*
 * Lists map entries stored as JSON in shared preferences. onCreateView parses the string into
 * MapItem objects and hands them to MapAdapter, which loads each preview image from the configured
 * server with Glide. Each bind stores the row's MapItem in its MapViewHolder. Tapping the row
 * sends that item to DetailActivity and then asks InterstitialAds to show an ad. MapAdapter and
 * MapViewHolder are static, so MapSecondFragment reuses them for its own list.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lucky.block.maxminedev.DetailActivity;
import com.lucky.block.maxminedev.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MapFragment extends Fragment {

    /**
     * An anonymous TypeToken subclass preserves the ArrayList<MapItem> element type, which erasure
     * would otherwise hide from Gson.
     */
    public Type listType = new TypeToken<ArrayList<MapItem>>() {}.getType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_vp_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv);

        // Reads the mapDetails key from the mapDetails preferences file; the default null is
        // returned when the key was never written.
        String json = view.getContext().getSharedPreferences("mapDetails", Context.MODE_PRIVATE).getString(
                "mapDetails", null);
        Gson gson = new Gson();
        ArrayList<MapItem> items = gson.fromJson(json, listType);
        MapAdapter adapter = new MapAdapter(items);
        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    public static class MapViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView description;
        /**
         * Set on every bind so that the click listener, created once per holder, sends the entry
         * the row currently shows.
         */
        public MapItem item;

        public MapViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_list, parent, false));
            image = (ImageView) itemView.findViewById(R.id.imageTitle);
            title = (TextView) itemView.findViewById(R.id.textTitle);
            description = (TextView) itemView.findViewById(R.id.descript);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, DetailActivity.class);
                    // The whole MapItem travels under the extra key "position", not an index.
                    intent.putExtra("position", item);
                    context.startActivity(intent);
                    // Called after startActivity, so the ad request follows the detail screen
                    // launch.
                    InterstitialAds.showInterstitial(v.getContext());
                }
            });
        }
    }

    public static class MapAdapter extends RecyclerView.Adapter<MapViewHolder> {
        public ArrayList<MapItem> items;

        public MapAdapter(ArrayList<MapItem> items) {
            this.items = items;
        }

        @Override
        public MapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new MapViewHolder(inflater, parent);
        }

        // Uses the second image as preview when the map has more than one.
        @Override
        public void onBindViewHolder(MapViewHolder holder, int position) {
            // The URL is server_ip, then /dir/modsmaps/, the folder and the image name. For folder
            // f with images [a.png, b.png] it loads f/b.png; with only [a.png] it loads f/a.png.
            if (items.get(position).images.size() > 1) {
                Glide.with(holder.image).load("http://" + holder.image.getContext().getString(R.string.server_ip)
                        + "/dir/modsmaps/" + items.get(position).folder + "/" + items.get(position).images.get(1)).into(holder.image);
            } else {
                Glide.with(holder.image).load("http://" + holder.image.getContext().getString(R.string.server_ip)
                        + "/dir/modsmaps/" + items.get(position).folder + "/" + items.get(position).images.get(0)).into(holder.image);
            }
            holder.title.setText(items.get(position).getTitle());
            holder.description.setText(items.get(position).getDescription());
            holder.item = items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

}
