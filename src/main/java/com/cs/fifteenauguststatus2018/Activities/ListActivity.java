/*
 * Shows the items stored by DatabaseHandler in a vertical list, newest first, with a banner ad and
 * a back button. Tapping an item shares its HTML text together with a store link to this app. The
 * other tap callback stores the position in the static posofsar and opens SarPagerActivity, which
 * can read that position and the static list.
 */
package com.cs.fifteenauguststatus2018.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.cs.fifteenauguststatus2018.Adapter.SarListAdapter;
import com.cs.fifteenauguststatus2018.Database.DatabaseHandler;
import com.cs.fifteenauguststatus2018.Model.ModelItem;
import com.cs.fifteenauguststatus2018.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListActivity extends AppCompatActivity {

	RecyclerView rv_list;
	TextView tv1;
	/**
	 * Static, so the list and posofsar outlive this screen and other classes in the package can
	 * reach them; each onCreate replaces the list with a fresh database read.
	 */
	static List<ModelItem> al_sar = new ArrayList<>();
	static int posofsar=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		rv_list	 	= 	findViewById(R.id.rv_list);
		tv1 	 	= 	findViewById(R.id.tv1);


		AdRequest adRequest = new AdRequest.Builder().build();
		AdView mAdView = findViewById(R.id.adView);
		mAdView.loadAd(adRequest);


		DatabaseHandler db = new DatabaseHandler(this);
		al_sar			   = db.GetItemList();
		// Reverses the list in place, so the row read last shows first; rows A, B, C are displayed
		// as C, B, A.
		Collections.reverse(al_sar);

		LinearLayoutManager layoutManager	= 	new LinearLayoutManager(this);
		final SarListAdapter adapter2 = new SarListAdapter(al_sar,this, new SarListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(ModelItem item) {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/html");
				// The subject carries the store link built from this package name.
				String shareBody = "https://play.google.com/store/apps/details?id="+getPackageName();
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
				// The text is the item's string parsed as HTML, so markup becomes styled text
				// instead of showing literally.
				sharingIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(item.getStr_sar()));
				startActivity(Intent.createChooser(sharingIntent, "Share"));

			}

			@Override
			public void onadditem(int pos) {

				// Set before SarPagerActivity is started, so the position is in place when that
				// screen opens.
				posofsar=pos;
				Intent ii 		=	new 	Intent(ListActivity.this, SarPagerActivity.class);
				startActivity(ii);

			}

			@Override
			public void ondecreasecount(ModelItem qty) {

			}
		});



		rv_list.setAdapter(adapter2);
		rv_list.setLayoutManager(layoutManager);


		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

					onBackPressed();

			}
		});
	}

}
