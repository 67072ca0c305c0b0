/*
 * Runs the download dialog for one file of a map: it shows a preloaded native ad, offers a
 * download or an install button, and fetches the file in the background. The caller sets mapInfo,
 * position, holder and context before the view is created; mapsDir comes from DownloadAdapter. The
 * static loadedNativeAd and adLoaded are filled by loadNativeAd's callback, read by onCreateView,
 * and reset in onStop, which starts the next load. DownloadTask writes the file under mapsDir,
 * then updates both the dialog's button and the list row's holder and records the result in
 * SharedPreferences under the same key DownloadAdapter reads.
 */
package app.download;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lucky.block.maxminedev.DetailActivity;
import com.lucky.block.maxminedev.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadDialogFragment extends androidx.fragment.app.DialogFragment {
    public LinearLayout downloadButton;
    public TextView downloadLabel;
    public ImageView downloadIcon;
    public TextView fileNameView;
    public DownloadAdapter.ViewHolder holder;
    public int position;
    public MapItem mapInfo;
    /**
     * Static and set by DownloadAdapter's constructor; it must be set before a download or install
     * runs.
     */
    public static String mapsDir;

    public Context context;

    /**
     * Shared by all instances: the ad callback writes it and whichever dialog is created next
     * shows it.
     */
    public static UnifiedNativeAd loadedNativeAd;
    public static boolean adLoaded = false;
    public FrameLayout adContainer;
    /**
     * Per instance, so it only holds an ad this same dialog object showed before.
     */
    public UnifiedNativeAd previousNativeAd;


    @Override
    public void onStart(){
        super.onStart();
        Dialog d = getDialog();
        if (d != null)
        {
            // Stretches the dialog to full width; the height follows its content.
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_dialog, container,false);

        adContainer = view.findViewById(R.id.fl_adplaceholder);
        // Binds an ad only if one has arrived; otherwise the placeholder stays as inflated.
        if(adLoaded){
            if(previousNativeAd!=null){
                // Frees the ad this instance showed earlier before the shared one replaces it.
                previousNativeAd.destroy();
            }
            previousNativeAd = loadedNativeAd;

            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);


            UnifiedNativeAd nativeAd = loadedNativeAd;


            // The views have to be registered with the ad view before the ad is attached on the
            // setNativeAd line below.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


            MediaView mediaView = adView.getMediaView();
            // The media view is filled without a null check, so the layout must contain ad_media.
            mediaView.setMediaContent(nativeAd.getMediaContent());


            // Missing text assets use INVISIBLE, which keeps their space in the layout, while a
            // missing icon below uses GONE and frees it.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Attaching the ad after its asset views are registered and filled lets the ad view
            // use them.
            adView.setNativeAd(nativeAd);

            VideoController videoController = nativeAd.getVideoController();

            // The lifecycle callback is only installed for ads that carry video.
            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(new VideoLifecycleListener(this));
            }

            // Clears any earlier content so the placeholder holds a single ad view.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }

        downloadButton = (LinearLayout) view.findViewById(R.id.btnDownload);
        downloadLabel = (TextView) view.findViewById(R.id.tvDownload);
        downloadIcon = (ImageView) view.findViewById(R.id.ivDownload);
        fileNameView = (TextView) view.findViewById(R.id.tvFileName2);
        // Needs mapInfo and a valid position; a null mapInfo throws NullPointerException and a
        // position outside fileNames throws ArrayIndexOutOfBoundsException.
        fileNameView.setText(mapInfo.fileNames[position]);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        // Same flag key and stale-file check as DownloadAdapter, so the dialog and its list row
        // show the same state.
        if(preferences.getInt(mapInfo.mapId + "_" + mapInfo.fileNames[position] + "_saved",0) == 1){
            File downloadedFile = new File(mapsDir + "/" + mapInfo.fileNames[position]);
            if(!downloadedFile.exists()){
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(mapInfo.mapId + "_" + mapInfo.fileNames[position] + "_saved", 0).apply();
                downloadButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        ((DetailActivity)context).onDownloadClicked();
                        new DownloadDialogFragment.DownloadTask(holder).execute("http://"+v.getContext().getString(R.string.server_ip)+"/dir/modsmaps/"+mapInfo.mapId+"/"+mapInfo.fileNames[position]);
                    }
                });
            }else{

                downloadButton.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.detail_install_button));
                downloadIcon.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.install_icon));
                downloadLabel.setText(view.getContext().getString(R.string.detail_install));
                downloadButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        PackageManager pm = v.getContext().getPackageManager();
                        try
                        {
                            // Throws NameNotFoundException if the named package is not installed,
                            // which jumps to the toast below and skips building the intent.
                            pm.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);
                            File file = new File(mapsDir + "/" + mapInfo.fileNames[position]);

                            // A content URI from FileProvider lets another app open the file
                            // without a raw file path; the authority must match a provider
                            // declared in the manifest.
                            Uri fileUri = FileProvider.getUriForFile(v.getContext(), "com.lucky.block.maxminedev.share", file);
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            final Intent mcIntent = new Intent(Intent.ACTION_VIEW);
                            String extension = getFileExtension(mapInfo.fileNames[position]);
                            // getFileExtension keeps the leading dot, so substring(1) strips it
                            // before the MIME lookup; a name without a dot sends a null type.
                            mcIntent.setDataAndType(fileUri, extension == null ? null : mime.getMimeTypeFromExtension( extension.substring(1) ) );
                            // NEW_TASK lets startActivity work from a view's context even when
                            // that context is not an Activity.
                            mcIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Grants the receiving app read access to the content URI for this
                            // intent.
                            mcIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try{
                                v.getContext().startActivity(mcIntent);
                            }catch(ActivityNotFoundException anfe){
                                Toast.makeText(v.getContext(),v.getContext().getString(R.string.download_adapter_no_handler_for_this_type),Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (PackageManager.NameNotFoundException e)
                        {
                            Toast.makeText(v.getContext(),v.getContext().getString(R.string.download_adapter_minecraft_no_install),Toast.LENGTH_SHORT).show();
                        }


                    }
                });
            }
        }else{
            downloadButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    ((DetailActivity)context).onDownloadClicked();
                    // This branch takes the file name from the holder's current adapter position,
                    // where the other download branch uses position.
                    new DownloadDialogFragment.DownloadTask(holder).execute("http://"+v.getContext().getString(R.string.server_ip)+"/dir/modsmaps/"+mapInfo.mapId+"/"+mapInfo.fileNames[holder.getAdapterPosition()]);
                }
            });
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    /**
     * Returns the extension with its dot, in lower case, or null when there is no dot. Example:
     * "World.MCWORLD?x=1" loses the query, lastIndexOf finds ".MCWORLD", and ".mcworld" is
     * returned.
     */
    public final String getFileExtension(String mUrl) {
        String extension = "";

        int i = mUrl.indexOf("?");
        if (i > -1) {
            mUrl = mUrl.substring(0, i);
        }

        int x = mUrl.lastIndexOf(".");

        if (x == -1) {
            return null;
        }
        extension = mUrl.substring(x);

        // Cuts at a "%" or "/" that follows the last dot, so "a.b/c" gives ".b".
        int s = extension.indexOf("%");
        if (s > -1) {
            extension = extension.substring(0, s);
        }
        int y = extension.indexOf("/");
        if (y > -1) {
            extension = extension.substring(0, y);
        }

        return extension.toLowerCase();

    }


    /**
     * Requests one native ad; the result lands asynchronously in the static fields rather than
     * being returned. If both flags are false it shows a toast through the field context and
     * returns without a request, and only useGoogle adds a listener for ads.
     */
    public final void loadNativeAd(boolean useGoogle, boolean useFacebook,Context context){
        if(!useGoogle && !useFacebook){
            Toast.makeText(this.context,"At least one ad format must be checked to request an ad.",Toast.LENGTH_SHORT).show();
            return;
        }
        String adUnitId = context.getString(R.string.admob_native);
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

        if (useGoogle) {
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    // Setting the flag is all that happens here; the ad appears only in a dialog
                    // whose view is created after this point.
                    DownloadDialogFragment.adLoaded = true;
                    loadedNativeAd = ad;
                }
            };

            builder.forUnifiedNativeAd(listener);
        }

        // Native ad options with video started muted
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();
        builder.withNativeAdOptions(adOptions);


        AdListener adListener = new AdListener(){
            // A failed load leaves adLoaded false, so onCreateView shows no ad.
            @Override
            public void onAdFailedToLoad(int errorCode){
            }
        };
        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();

        // The request starts asynchronously; this method returns before the ad arrives.
        adLoader.loadAd(new PublisherAdRequest.Builder().build());



    }


    @Override
    public void onStop(){
        // Only after an ad was loaded is the flag cleared and a new request started, so the next
        // dialog can show a different ad.
        if(adLoaded){
            adLoaded = false;
            loadNativeAd(true,true,getContext());
        }

        super.onStop();
    }

    /**
     * Downloads one file of the map into mapsDir. It always returns null; the outcome is passed to
     * onPostExecute through downloadSucceeded and errorCode.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<String, Void, String> {

        public DownloadAdapter.ViewHolder holder;
        public File mapsFolder;
        /**
         * Stays false unless the write finishes, which sends onPostExecute to the download look.
         */
        public boolean downloadSucceeded = false;
        /**
         * 1 after FileNotFoundException, which leads to the storage permission check; 0 by default
         * and after other IOExceptions, which leads to the connection toast.
         */
        public int errorCode;
        public final DownloadDialogFragment fragment = DownloadDialogFragment.this;

        public DownloadTask(DownloadAdapter.ViewHolder holder){
            this.holder = holder;
        }


        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so the folder exists before the file
            // is opened for writing.
            mapsFolder = new File(mapsDir);
            if (!mapsFolder.exists()) {
                mapsFolder.mkdirs();
            }

            holder.downloadLabel.setText(context.getString(R.string.detail_loading));
            // Both the list row and the dialog show the loading text while the download runs.
            downloadLabel.setText(context.getString(R.string.detail_loading));
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... urls) {



            try {


                // Resolved first, so an unusable name fails before any network traffic.
                File targetFile = resolveMapFile(mapInfo.fileNames[position]);
                URL url = new URL(urls[0]);
                // Opens a separate connection just to read the length; the data is read from a
                // second connection on the next lines. -1 means no length was sent.
                int contentLength = url.openConnection().getContentLength();
                byte[] buffer;
                try (DataInputStream is = new DataInputStream(url.openStream())) {
                    if (contentLength < 0) {
                        // No length given (a chunked answer): read to the end
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        // Reads in 8 KB chunks until read returns -1, growing the byte stream as
                        // needed.
                        for (int n; (n = is.read(chunk)) != -1; ) {
                            bytes.write(chunk, 0, n);
                        }
                        buffer = bytes.toByteArray();
                    } else {
                        buffer = new byte[contentLength];
                        // Throws EOFException if the stream ends before contentLength bytes, which
                        // lands in the IOException branch with errorCode 0.
                        is.readFully(buffer);
                    }
                }

                // The whole file is held in memory and written in one go; try-with-resources
                // closes the file stream even if the write throws.
                try (DataOutputStream fos = new DataOutputStream(new FileOutputStream(targetFile))) {
                    fos.write(buffer);
                    fos.flush();
                }
                downloadSucceeded = true;
            } catch (FileNotFoundException e) {
                Log.e("Error: ", e.getMessage());
                // FileNotFoundException comes from opening the target file for writing, or from
                // the connection when the server has no such file.
                errorCode = 1;
            } catch (MalformedURLException mue) {

                // A malformed URL leaves errorCode at its default of 0.
                mue.printStackTrace();
            } catch (IOException ioe) {
                errorCode = 0;
                ioe.printStackTrace();
            }
            return null;
        }

        /**
         * Canonicalizes both paths and accepts the target only if it sits strictly inside mapsDir.
         * "a.zip" resolves to <mapsDir>/a.zip and passes, while "../x" resolves outside the folder
         * and throws IOException, which doInBackground treats as errorCode 0.
         */
        private File resolveMapFile(String fileName) throws IOException {
            File base = new File(mapsDir).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            if (!target.getPath().startsWith(base.getPath() + File.separator)) {
                throw new IOException("Invalid map file name: " + fileName);
            }
            return target;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread, so the button views of the row and of the dialog can be
            // changed here.
            if(downloadSucceeded) {
                holder.downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_install_button));
                holder.downloadIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.install_icon));
                holder.downloadLabel.setText(context.getString(R.string.detail_install));


                downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_install_button));
                downloadIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.install_icon));
                downloadLabel.setText(context.getString(R.string.detail_install));

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                // Sets the per-file flag read by DownloadAdapter and by onCreateView, plus a
                // per-map flag keyed by map id alone.
                editor.putInt(mapInfo.mapId + "_" + mapInfo.fileNames[position] + "_saved", 1).apply();
                editor.putInt(mapInfo.mapId + "_saved", 1).apply();
                // Replaces the download click handler, so a second tap no longer starts a new
                // download.
                downloadButton.setOnClickListener(new MinecraftShareListener(this));

            }else{
                // On failure both the row and the dialog go back to the download look, undoing the
                // loading text.
                holder.downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_download_button));
                holder.downloadIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_icon));
                holder.downloadLabel.setText(context.getString(R.string.detail_download));

                downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_download_button));
                downloadIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_icon));
                downloadLabel.setText(context.getString(R.string.detail_download));
                // Writing failed without storage permissions: ask for them on Android 6.0+; else say the file could not be had
                if(errorCode ==1 && (!(androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) || !(androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        ((DetailActivity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                        ((DetailActivity) context).permissionListener = new DetailActivityListener(this);
                    }
                }else{
                    Toast.makeText(context,context.getString(R.string.download_adapter_no_internet_connection),Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

}
