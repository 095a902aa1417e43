/*
 * Shows ListActivity's static list of saved texts as swipeable pages, one padded TextView per text
 * with its HTML rendered, and opens at the index ListActivity left in posofsar. The pager asks the
 * adapter for a page only when it needs one and removes the page when it falls out of range, so
 * pages are built on demand rather than all at once.
 */
package com.cs.fifteenauguststatus2018.Activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cs.fifteenauguststatus2018.R;

/**
 * Pages through ListActivity's list of saved texts, opened at the row chosen there.
 */
public class SarPagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sar_pager);
        ViewPager pager = findViewById(R.id.vp_sar);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ListActivity.al_sar.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key object returned by instantiateItem is the page view itself, so matching
                // by identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(SarPagerActivity.this);
                page.setPadding(32, 32, 32, 32);
                page.setText(Html.fromHtml(ListActivity.al_sar.get(position).getStr_sar()));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the pager already has pages to move to; for example, posofsar 1
        // opens on the second text.
        pager.setCurrentItem(ListActivity.posofsar);
    }
}
