/*
 * Shows a second map list that behaves like MapFragment's but is parsed from the mapDetails2 key
 * of the same preferences file. It reuses MapFragment.MapAdapter, so its rows load the same server
 * previews and open DetailActivity when tapped.
 */
package app.download;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lucky.block.maxminedev.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MapSecondFragment extends Fragment {

    /**
     * The TypeToken keeps the generic element type so Gson builds MapItem objects.
     */
    public Type listType = new TypeToken<ArrayList<MapItem>>() {}.getType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_vp_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv);

        // Same file as MapFragment but a different key, so the two tabs hold independent lists; an
        // absent key yields null.
        String json = view.getContext().getSharedPreferences("mapDetails", Context.MODE_PRIVATE).getString(
                "mapDetails2", null);
        Gson gson = new Gson();
        ArrayList<MapItem> items = gson.fromJson(json, listType);
        MapFragment.MapAdapter adapter = new MapFragment.MapAdapter(items);
        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

}
