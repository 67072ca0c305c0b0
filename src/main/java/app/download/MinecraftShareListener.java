/*
 * Click handler that opens a downloaded map file in an external app. It finds the file through the
 * DownloadTask's fragment and holder and wraps it in a FileProvider content URI. It then guesses a
 * MIME type from the extension and fires ACTION_VIEW with read permission granted.
 */
package app.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lucky.block.maxminedev.R;

import java.io.File;

public class MinecraftShareListener implements View.OnClickListener {
    public final DownloadDialogFragment.DownloadTask task;

    public MinecraftShareListener(DownloadDialogFragment.DownloadTask task) {
        this.task = task;
    }

    // Opens the downloaded file with its handler, but only when Minecraft is installed.
    @Override
    public void onClick(View v) {
        PackageManager pm = task.fragment.context.getPackageManager();
        try {
            // Throws NameNotFoundException when the package com.mojang.minecraftpe is absent,
            // which jumps straight to the outer catch and its short toast.
            pm.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);
            Context context = task.fragment.context;
            // The holder's current adapter position indexes fileNames, so the file matches the
            // tapped row.
            File file = new File(DownloadDialogFragment.mapsDir + "/" + task.fragment.mapInfo.fileNames[task.holder.getAdapterPosition()]);
            // The authority must match a FileProvider declared for this app, and the file must lie
            // under its configured paths, or getUriForFile throws.
            Uri fileUri = FileProvider.getUriForFile(context, "com.lucky.block.maxminedev.share", file);

            MimeTypeMap mime = MimeTypeMap.getSingleton();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // MimeTypeMap wants the extension without its dot, so the first character is dropped,
            // e.g. ".zip" -> "zip". An unknown extension, or none, gives a null type.
            String extension = task.fragment.getFileExtension(task.fragment.mapInfo.fileNames[task.holder.getAdapterPosition()]);
            intent.setDataAndType(fileUri, extension == null ? null : mime.getMimeTypeFromExtension(extension.substring(1)));
            // NEW_TASK lets the start succeed even when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the receiving app read the content URI, which it could not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                task.fragment.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A long toast is shown when no installed app accepts this data and type.
                Toast.makeText(task.fragment.context, task.fragment.context.getString(R.string.download_adapter_no_handler_for_this_type), Toast.LENGTH_LONG).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(task.fragment.context, task.fragment.context.getString(R.string.download_adapter_minecraft_no_install), Toast.LENGTH_SHORT).show();
        }
    }
}
