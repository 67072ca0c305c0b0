/*
 * Builds an info page with two cards: one opens this app's store listing, and the other shares an
 * invitation text through a chooser. Both build their link from the running package name at click
 * time. The store card tries the market: scheme first and falls back to the web listing.
 */
package app.download;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lucky.block.maxminedev.R;

public class InfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        CardView rateCard = view.findViewById(R.id.cardView);
        rateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + v.getContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack once it is left, and
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app handles market: URIs, so the same listing is
                    // opened over HTTP instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + v.getContext().getPackageName())));
                }
            }
        });
        CardView shareCard = view.findViewById(R.id.cardView2);
        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joined as share_text1, the app name, share_text2, the web listing for this
                // package, then share_text3. With package a.b, the link part ends in
                // details?id=a.b. followed by share_text3.
                String shareText = v.getContext().getString(R.string.share_text1) + " "
                        + v.getContext().getString(R.string.app_name) + ". "
                        + v.getContext().getString(R.string.share_text2)
                        + " http://play.google.com/store/apps/details?id="
                        + v.getContext().getPackageName() + ". "
                        + v.getContext().getString(R.string.share_text3);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, shareText);
                // createChooser makes the system ask which app receives the text, under the
                // share_title heading.
                startActivity(Intent.createChooser(i, v.getContext().getString(R.string.share_title)));
            }
        });
        return view;
    }
}
