/*
 * Home screen with a banner ad, styled header fonts, a tile that opens ListofVideoActivity after
 * an interstitial ad, and two horizontal rows of six tiles that open store links. initView builds
 * the rows and the tile listener, and onResume calls it every time, so the lists are cleared and
 * refilled. onResume also asks for storage permission until the user denies it once, and
 * onRequestPermissionsResult records that denial in storageDenied. Back goes through a confirm
 * dialog, an interstitial and ExitActivity, and onDestroy releases the ad helper with the saved
 * context.
 */
package com.cs.fifteenauguststatus2018;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cs.fifteenauguststatus2018.Activities.ExitActivity;
import com.cs.fifteenauguststatus2018.Activities.ListofVideoActivity;
import com.cs.fifteenauguststatus2018.Adapter.AppsAdapter1;
import com.cs.fifteenauguststatus2018.Adapter.AppsAdapter2;
import com.cs.fifteenauguststatus2018.Database.DatabaseHandler;
import com.cs.fifteenauguststatus2018.Helper.SessionManager;
import com.cs.fifteenauguststatus2018.Helper.loadads;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and handed to the ad helper in onDestroy.
     */
    Context context;
    DatabaseHandler db;
    TextView tv_header, video_txt;
    private RecyclerView recyclerView, recyclerView2;
    /**
     * Backing lists for the two rows; initView rebuilds both on each resume.
     */
    private List<Modelpojo> productlist = new ArrayList<>();
    private List<Modelpojo> productlist2 = new ArrayList<>();
    private AppsAdapter1 mAdapter;
    private AppsAdapter2 mAdapter2;
    SessionManager sessionManager;
    // Set once the user denies storage, so the screen stops asking again on each resume.
    boolean storageDenied = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        context = this;

        tv_header = findViewById(R.id.tv_header);
        video_txt = findViewById(R.id.video_txt);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CrimsonText-Bold.ttf");
        tv_header.setTypeface(custom_font);
        video_txt.setTypeface(custom_font);
    }

    /**
     * Each call replaces the tile listener and attaches fresh adapters, so repeated resumes do not
     * stack handlers or duplicate tiles.
     */
    void initView() {

        findViewById(R.id.iv_sar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The video list opens only from the ad helper's callback.
                loadads.getInstance().loadInterstitialAds(MainActivity.this, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {
                            Intent ii = new Intent(MainActivity.this, ListofVideoActivity.class);
                            startActivity(ii);
                    }
                });
            }
        });


        // initView runs on every resume, so start from empty lists
        productlist.clear();
        // Each entry pairs an icon, a store link and a label; a tap opens the link through
        // getStore_url.
        productlist.add(new Modelpojo(R.mipmap.aniversary, "https://play.google.com/store/apps/details?id=com.cs.anniversaryvideostatus2017", "Anniversary Video Status"));
        productlist.add(new Modelpojo(R.mipmap.gn, "https://play.google.com/store/apps/details?id=com.cs.goodnightvideostatus2017", "Good Night Video status"));
        productlist.add(new Modelpojo(R.mipmap.sad, "https://play.google.com/store/apps/details?id=com.cs.sadvideostatus2017", "Sad Video status"));
        productlist.add(new Modelpojo(R.mipmap.bday, "https://play.google.com/store/apps/details?id=com.cs.birthdayvideostatus2017", "Birthday VIdeo status"));
        productlist.add(new Modelpojo(R.mipmap.female, "https://play.google.com/store/apps/details?id=com.cs.femalevideostatus2017", "Female Video status"));
        productlist.add(new Modelpojo(R.mipmap.punjabi, "https://play.google.com/store/apps/details?id=com.cs.punjabivideostatus2017", "Punjabi Video status"));


        recyclerView = findViewById(R.id.rv_apps);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that its size does not depend on the adapter's contents, so it
        // skips measuring itself again when items change.
        recyclerView.setHasFixedSize(true);

        mAdapter = new AppsAdapter1(productlist, MainActivity.this, new AppsAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(Modelpojo item) {

                String url = item.getStore_url();

                // ACTION_VIEW on the link lets the system choose an app that can open it.
                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse(url));
                startActivity(i1);

            }

            @Override
            public void onadditem(Modelpojo qty) {

            }

            @Override
            public void ondecreasecount(Modelpojo qty) {

            }
        });

        recyclerView.setAdapter(mAdapter);


        // The second row follows the same pattern as the first, with its own list and adapter.
        productlist2.clear();
        productlist2.add(new Modelpojo(R.mipmap.sorry, "https://play.google.com/store/apps/details?id=com.cs.sorryvideostatus2017", "Sorry Video status"));
        productlist2.add(new Modelpojo(R.mipmap.love, "https://play.google.com/store/apps/details?id=com.cs.lovevideostatus2017", "Love Video status"));
        productlist2.add(new Modelpojo(R.mipmap.missu, "https://play.google.com/store/apps/details?id=com.cs.missyouvideostatus2017", "Miss You Video statu"));
        productlist2.add(new Modelpojo(R.mipmap.romantic, "https://play.google.com/store/apps/details?id=com.cs.romanticvideostatus2017", "Romantic Video status"));
        productlist2.add(new Modelpojo(R.mipmap.cute, "https://play.google.com/store/apps/details?id=com.cs.cutevideostatus2017", "CUTE Video statsu"));
        productlist2.add(new Modelpojo(R.mipmap.funny, "https://play.google.com/store/apps/details?id=com.cs.funnyvideostatus2017", "Funny Video status"));


        recyclerView2 = findViewById(R.id.rv_apps2);
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(mLayoutManager2);
        recyclerView2.setItemAnimator(new DefaultItemAnimator());
        recyclerView2.setHasFixedSize(true);

        mAdapter2 = new AppsAdapter2(productlist2, MainActivity.this, new AppsAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(Modelpojo item) {

                String url = item.getStore_url();

                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse(url));
                startActivity(i1);

            }

            @Override
            public void onadditem(Modelpojo qty) {

            }

            @Override
            public void ondecreasecount(Modelpojo qty) {

            }
        });

        recyclerView2.setAdapter(mAdapter2);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared ad helper with the context saved in onCreate.
        loadads.getInstance().destroy(context);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly. Yes shows an interstitial, and only its
        // callback opens ExitActivity and finishes; No just closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Exit Alert");
        builder.setIcon(R.mipmap.logo);
        builder.setMessage("Do you want to exit application ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                loadads.getInstance().loadInterstitialAds(MainActivity.this, new loadads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(MainActivity.this, ExitActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the permission check. A permission dialog pauses and resumes the screen, so
        // initView runs again after each answer.
        initView();
        // Manifest here is android.Manifest through the import, which takes precedence over the
        // Manifest class in this package.
        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // hasPermissions is checked on every resume. A grant makes the check pass, and a recorded
        // denial stops further prompts.
        if (!storageDenied && !loadads.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 101);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101: {
                // Only the first result, WRITE_EXTERNAL_STORAGE, decides. A denial is kept; an empty
                // array, as when the request is interrupted, triggers another request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else if (grantResults.length > 0) {
                    storageDenied = true;
                } else {
                    String[] PERMISSIONS = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                    };

                    ActivityCompat.requestPermissions(this, PERMISSIONS, 101);

                }
            }
            break;
            default:
                break;
        }
    }
}
