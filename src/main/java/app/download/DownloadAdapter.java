/*
 * Shows one row per file of a map and decides, for each row, whether its button offers a download
 * or an install. The constructor fixes the maps folder under external storage, copies it into the
 * static mapsDir of DownloadDialogFragment so both classes read and write the same files, and
 * starts preloading a native ad for the dialog. onBindViewHolder reads a per-file flag from the
 * default SharedPreferences and checks that the file still exists before choosing the install
 * look. Every row's button gets a DownloadListener built with this adapter and its holder.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lucky.block.maxminedev.DetailActivity;
import com.lucky.block.maxminedev.R;

import java.io.File;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {
    public Context context;

    public MapItem mapItem;
    /**
     * Static and overwritten by every constructor call, so the last adapter created sets the
     * folder for all readers.
     */
    public static String downloadDir;

    public DetailActivity activity;

    public DownloadDialogFragment adFragment;


    public DownloadAdapter(Context context, MapItem mapItem){
        this.context = context;
        this.mapItem = mapItem;

        // Example: a package named a.b gives <external root>/a.b/maps; the file name is appended
        // to this path when checking a saved file.
        downloadDir = Environment.getExternalStorageDirectory().toString()+"/"+context.getPackageName()+"/maps";
        // The context must be a DetailActivity, or this cast throws ClassCastException.
        this.activity = (DetailActivity) context;
        // Must follow the line above, because the dialog's download task and install button build
        // file paths from mapsDir.
        DownloadDialogFragment.mapsDir = downloadDir;

        adFragment = new DownloadDialogFragment();
        adFragment.context = this.activity;

        // Starts the ad request now, so an ad may already be loaded by the time a dialog is
        // opened.
        adFragment.loadNativeAd(true,true,activity);

    }

    @Override
    public int getItemCount(){
        // One row per file name; an empty array gives an empty list.
        return mapItem.fileNames.length;
    }

    @Override
    public DownloadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        View v = LayoutInflater.from(this.context).inflate(R.layout.item_download, parent, false);
        DownloadAdapter.ViewHolder vh = new DownloadAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(DownloadAdapter.ViewHolder holder, final int position){



        holder.fileNameView.setText(mapItem.fileNames[position]);
        // The download look is set first on every bind because holders are recycled and may still
        // show another row's install look.
        holder.downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_download_button));
        holder.downloadIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_icon));
        holder.downloadLabel.setText(context.getString(R.string.detail_download));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key joins map id, file name and "_saved"; for example map 42 and file a.zip read
        // "42_a.zip_saved". 1 means a finished download, and the default 0 covers files never
        // fetched.
        if(preferences.getInt(mapItem.mapId + "_" + mapItem.fileNames[position] + "_saved",0) == 1){
            File downloadedFile = new File(downloadDir + "/" + mapItem.fileNames[position]);
            // A flag of 1 whose file is gone is reset to 0, so the row keeps its download look.
            if(!downloadedFile.exists()){
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(mapItem.mapId + "_" + mapItem.fileNames[position] + "_saved", 0).apply();
                holder.downloadButton.setOnClickListener(new DownloadListener(this, holder) );
            }else{
                holder.downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_install_button));
                holder.downloadIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.install_icon));
                holder.downloadLabel.setText(context.getString(R.string.detail_install));
                holder.downloadButton.setOnClickListener(new DownloadListener(this, holder));
            }
        }else{
            holder.downloadButton.setOnClickListener(new DownloadListener(this, holder));

        }

    }





    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView downloadIcon;
        public TextView downloadLabel;
        public LinearLayout downloadButton;
        public TextView fileNameView;

        public ViewHolder(View itemView){
            super(itemView);
            downloadButton = (LinearLayout) itemView.findViewById(R.id.btnDownload);
            downloadLabel = (TextView) itemView.findViewById(R.id.tvDownload);
            downloadIcon = (ImageView) itemView.findViewById(R.id.ivDownload);
            fileNameView = (TextView) itemView.findViewById(R.id.tvFileName);

        }
    }
}
