/*
 * Fetches a video list from a remote API, shows it in a three-column grid, and lets the user open
 * a video after an interstitial ad or save it and share it. getvdo's callback appends title and
 * URL entries to the static al_cat_list and pushes them into the adapter. A grid tap records its
 * index in c_pos. The share buttons request storage permission, and a grant runs
 * DownloadFileFromURL on the entry at c_pos. The download writes an mp4 into a folder named after
 * the app, registers it with the media store and offers a share dialog.
 */
package com.cs.fifteenauguststatus2018.Activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cs.fifteenauguststatus2018.Adapter.Customadapter;
import com.cs.fifteenauguststatus2018.Dialogbox.CustomDialogClass;
import com.cs.fifteenauguststatus2018.Helper.loadads;
import com.cs.fifteenauguststatus2018.Model.model;
import com.cs.fifteenauguststatus2018.R;
import com.cs.fifteenauguststatus2018.Rest.ApiClient;
import com.cs.fifteenauguststatus2018.Rest.ApiInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.halilibo.bettervideoplayer.BetterVideoCallback;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.tapadoo.alerter.Alerter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListofVideoActivity extends AppCompatActivity implements BetterVideoCallback {


     Intent shareIntent;
    int imgid;
    Customadapter.CatAdapterbigCallback cal;
    /**
     * Public and static, so it outlives this screen; onCreate clears it because getvdo appends
     * rather than replaces.
     */
    public static ArrayList<model> al_cat_list = new ArrayList<>();

    BetterVideoPlayer bvp;
    TextView tv_currentplay;
    String category = "";
    String img_nm = "";
    String title_video;
    /**
     * Index of the last grid tap, which the download after a permission grant uses. It stays 0
     * until the first tap.
     */
    int c_pos = 0;
    RelativeLayout facebook_rel, insta_rel, share_rel, whatsapp_rel;
    int download_pos = 0;
    int adpos = 0;
    boolean isload = false;
    String url = null;
    TextView text_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        // Without this, each new instance would add the server list again on top of the old
        // entries.
        al_cat_list.clear();

        text_view = findViewById(R.id.text_view);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CrimsonText-Regular.ttf");

        text_view.setTypeface(custom_font);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        rv_round_list = findViewById(R.id.rv_round_list);
        // Three items per row.
        rv_round_list.setLayoutManager(new GridLayoutManager(this, 3));
        ImageView iv_load = findViewById(R.id.iv_load);
        whatsapp_rel = findViewById(R.id.whatsapp_rel);
        facebook_rel = findViewById(R.id.facebook_rel);
        insta_rel = findViewById(R.id.insta_rel);
        share_rel = findViewById(R.id.share_rel);
        // Each share button asks for storage first; the grant (801) downloads the video at c_pos.
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(ListofVideoActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 801);
            }
        };
        whatsapp_rel.setOnClickListener(share);
        facebook_rel.setOnClickListener(share);
        insta_rel.setOnClickListener(share);
        share_rel.setOnClickListener(share);

        Glide.with(this).load(R.mipmap.loader).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_load);
        // The loader overlay stays up until getvdo gets an answer; each branch of onResponse and
        // onFailure hides it.
        findViewById(R.id.rl_load).setVisibility(View.VISIBLE);


        cal = new Customadapter.CatAdapterbigCallback() {

            @Override
            public void onItemClicked(final int position) {
                // Set at once, before the ad, so the share buttons act on this video.
                c_pos = position;

                // The player screen opens only from callbackCall, once the ad helper calls back.
                // The position travels as a string extra, so the receiver has to parse it.
                loadads.getInstance().loadInterstitialAds(ListofVideoActivity.this, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {

                        Intent ii = new Intent(ListofVideoActivity.this, PlayVdoActivity.class);
                        ii.putExtra("position", String.valueOf(position));
                        startActivity(ii);
                    }
                });
            }
        };

        // Assigned before getvdo runs, so the network callback finds a non-null adapter to update.
        adapter2 = new Customadapter(ListofVideoActivity.this, al_cat_list, cal);

        rv_round_list.setAdapter(adapter2);

        // Called last, after the adapter is attached, because onResponse calls adapter2.setitem.
        getvdo();
    }

    Customadapter adapter2;
    RecyclerView rv_round_list;

    @Override
    public void onStarted(BetterVideoPlayer player) {

    }

    @Override
    public void onPaused(BetterVideoPlayer player) {

    }

    @Override
    public void onPreparing(BetterVideoPlayer player) {

    }

    @Override
    public void onPrepared(BetterVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onError(BetterVideoPlayer player, Exception e) {

    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {

    }

    @Override
    public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 801 comes from the share buttons and 802 from the single retry made below after a first
        // denial.
        switch (requestCode) {
            case 801: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Only the first result, write storage, is checked. The URL and title are
                    // passed in that order and read in doInBackground as f_url[0] and f_url[1].
                    new DownloadFileFromURL().execute(al_cat_list.get(c_pos).getUrl(), al_cat_list.get(c_pos).getTitle());

                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        String[] PERMISSIONS = {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                        };

                        // After a denial the request is made once more under 802, and a denial of
                        // 802 only shows the message, so the prompts cannot loop. An empty result
                        // array does nothing in either case.
                        ActivityCompat.requestPermissions(this, PERMISSIONS, 802);
                        Alerter.create(this)
                                .setTitle("Message")
                                .setText("You must accept permissions!")
                                .setBackgroundColorRes(R.color.colorPrimary)
                                .show();

                    }
                }
            }
            break;


            case 802: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    new DownloadFileFromURL().execute(al_cat_list.get(c_pos).getUrl(), al_cat_list.get(c_pos).getTitle());

                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        Alerter.create(this)
                                .setTitle("Message")
                                .setText("You must accept permissions!")
                                .setBackgroundColorRes(R.color.colorPrimary)
                                .show();
                    }
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * An inner class, so it can use the activity for dialogs, strings and the content resolver.
     * Its fields carry the outcome from the background thread to onPostExecute.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;
        /**
         * The file to write, or null after a failure.
         */
        File videoFile;
        /**
         * True when the file already existed and nothing was downloaded.
         */
        boolean issaved = false;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ListofVideoActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCanceledOnTouchOutside(false);
            // A percent scale, matching the values doInBackground publishes.
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The back key can close the dialog, but no listener here stops the task, so the
            // download continues.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                // This connection supplies only the content length. The bytes are read from a
                // second stream opened by openStream.
                conection.connect();
                // getting file length

                int lenghtOfFile = conection.getContentLength();
                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream(), 8192);
                // A folder named after the app at the root of external storage. mkdirs returns
                // false when the folder already exists, which does not stop the download.
                File root = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator);
                root.mkdirs();
                File target = new File(root, f_url[1] + ".mp4");
                // The server's title becomes the file name, so canonical paths are compared. A
                // title such as "../x" resolves outside root, throws here, and ends in the catch
                // below.
                if (!target.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid video name: " + f_url[1]);
                }
                videoFile = target;
                issaved = false;
                // An existing file with the same name is kept and marked as saved, so two videos
                // with the same title end up sharing one file.
                if (!videoFile.exists()) {
                    output = new FileOutputStream(videoFile);
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        // the server may not report a length
                        if (lenghtOfFile > 0) {
                            // For a length of 2000000 and 500000 bytes read, (500000*100)/2000000
                            // = 25. Because total is a long, the product does not overflow, and
                            // multiplying before dividing stops integer division from giving 0.
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        }
                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();
                } else {
                    issaved = true;
                    input.close();
                }

            } catch (Exception e) {
                // Any failure is logged and onPostExecute still runs. The streams are closed, a
                // partial file is deleted and videoFile cleared, so the first use there throws and
                // its catch ends it once the dialog is dismissed.
                Log.e("Error: ", e.getMessage());
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                // Deletes only a file this task began writing; a file that already existed
                // (issaved) is left alone.
                if (videoFile != null && !issaved) videoFile.delete();
                videoFile = null;
            }

            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            try {
                // dismiss the dialog after the file was downloaded
                pDialog.dismiss();

                // This line is the first use of videoFile, so after a failure it throws here. The
                // toast appears only for a new download.
                if (videoFile.getAbsolutePath() != null) {
                    if (!issaved)
                        Toast.makeText(ListofVideoActivity.this, "Video Saved In " + getString(R.string.app_name) + " Folder", Toast.LENGTH_SHORT).show();
                }

                ContentValues values = new ContentValues();

                // Registers the path with the media store so media apps can list it; this also
                // runs when the file already existed.
                values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

                ContentResolver contentResolver = getContentResolver();
                Uri videoPath = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);


                new CustomDialogClass(ListofVideoActivity.this, new CustomDialogClass.OnDialogClickListener() {
                    @Override
                    public void onDialogImageRunClick(int position) {
                        // Only position 1 starts a share; other values from CustomDialogClass do
                        // nothing here.
                        if (position == 1) {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            // The share sends a file URI built from the saved file, not the URI
                            // returned by the insert above.
                            Uri videoUri = Uri.fromFile(videoFile);
                            sharingIntent.setType("video/mp4");
                            sharingIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                            startActivity(Intent.createChooser(sharingIntent, "Share Video"));
                        }
                    }
                }).show();

            } catch (Exception e) {
                // Covers the null videoFile after a failed download as well as any error from the
                // insert or the dialog.
                e.printStackTrace();
            }
        }

    }


    /**
     * Requests the video list once per call. Each entry of the response's "data" array gives a
     * title from video_name and a URL from video_url, and is appended to al_cat_list.
     */
    public void getvdo() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call call = apiInterface.getVdo("15august", "YOUR_API_KEY");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response.isSuccessful()) {
                    try {

                        // The body has no declared type here, so it is written back to JSON text
                        // with Gson before org.json parses it.
                        String json = new Gson().toJson(response.body());
                        JSONObject jobject = new JSONObject(json);
                        JSONArray videos = jobject.getJSONArray("data");
                        // If any entry lacks a key, getString throws, setitem is skipped and the
                        // message is toasted. Entries appended before that point stay in
                        // al_cat_list.
                        for (int i = 0; i < videos.length(); i++) {

                            JSONObject jsnObj = videos.getJSONObject(i);
                            model obj = new model();
                            obj.setTitle(jsnObj.getString("video_name"));
                            obj.setUrl(jsnObj.getString("video_url"));
                            obj.setIscurrentclick(false);
                            al_cat_list.add(obj);

                        }


                        adapter2.setitem(al_cat_list, true);

                        findViewById(R.id.rl_load).setVisibility(View.GONE);


                    } catch (Exception e) {
                        findViewById(R.id.rl_load).setVisibility(View.GONE);
                        Toast.makeText(ListofVideoActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // An unsuccessful HTTP status only hides the loader and shows no message.
                    findViewById(R.id.rl_load).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                findViewById(R.id.rl_load).setVisibility(View.GONE);
                Toast.makeText(ListofVideoActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
