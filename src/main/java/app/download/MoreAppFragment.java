/*
 * Lists other apps, read as JSON from the moreApp key of the mapDetails preferences file. Each
 * MoreAppItem supplies an image URL, a title and a package name. The adapter shows the first two
 * and stores the package name in the holder. Tapping a row opens that package's store page, trying
 * the market: scheme first and falling back to the web listing.
 */
package app.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.lucky.block.maxminedev.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MoreAppFragment extends Fragment {

    /**
     * Captures ArrayList<MoreAppItem> so that Gson builds typed elements instead of generic maps.
     */
    public Type listType = new TypeToken<ArrayList<MoreAppItem>>() {}.getType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_vp_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv);

        // Returns null when the key is missing.
        String json = view.getContext().getSharedPreferences("mapDetails", Context.MODE_PRIVATE).getString(
                "moreApp", null);
        Gson gson = new Gson();
        ArrayList<MoreAppItem> items = gson.fromJson(json, listType);
        MoreAppAdapter adapter = new MoreAppAdapter(items);
        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    /**
     * An inner, non-static class, so its click listener can call the enclosing fragment's
     * startActivity.
     */
    public class MoreAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        /**
         * Written by onBindViewHolder each time the holder is reused, and read only when the row
         * is clicked.
         */
        public String packageName;

        public MoreAppViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_more_app, parent, false));
            image = itemView.findViewById(R.id.imageTitle);
            title = (TextView) itemView.findViewById(R.id.textTitle);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT
                    // with MULTIPLE_TASK gives it its own task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // Used when no app handles market: URIs; the listing for the same package
                        // opens over HTTP.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });
        }
    }

    /**
     * Also an inner class, since creating MoreAppViewHolder instances needs an enclosing
     * MoreAppFragment.
     */
    public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppViewHolder> {
        public ArrayList<MoreAppItem> items;

        public MoreAppAdapter(ArrayList<MoreAppItem> items) {
            this.items = items;
        }

        @Override
        public MoreAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new MoreAppViewHolder(inflater, parent);
        }

        @Override
        public void onBindViewHolder(MoreAppViewHolder holder, int position) {
            // Unlike map rows, imageUrl goes to Glide as a complete address with no server prefix.
            Glide.with(holder.image).load(items.get(position).imageUrl).into(holder.image);
            holder.title.setText(items.get(position).title);
            holder.packageName = items.get(position).packageName;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

}
