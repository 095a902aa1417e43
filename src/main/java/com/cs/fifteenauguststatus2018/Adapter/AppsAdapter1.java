/*
 * Binds a list of Modelpojo apps to rows inflated from item_app, setting each row's icon resource
 * and label. A tap on a row hands that row's Modelpojo to the listener given at construction. The
 * list is kept by reference, so the caller's later changes appear once the adapter is notified of
 * them.
 */
package com.cs.fifteenauguststatus2018.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.fifteenauguststatus2018.Modelpojo;
import com.cs.fifteenauguststatus2018.R;

import java.util.List;

/**
 * A row of store apps, each an icon over its label; a tap reports the app to the listener.
 */
public class AppsAdapter1 extends RecyclerView.Adapter<AppsAdapter1.MyViewHolder> {

    private List<Modelpojo> productlist;
    private Context context;
    private OnItemClickListener listener;

    /**
     * Listeners must implement all three methods, but this adapter only ever calls onItemClick.
     */
    public interface OnItemClickListener {
        void onItemClick(Modelpojo item);

        void onadditem(Modelpojo qty);

        void ondecreasecount(Modelpojo qty);
    }

    public AppsAdapter1(List<Modelpojo> productlist, Context context, OnItemClickListener listener) {
        this.productlist = productlist;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener captures this row's item. The listener is rebuilt
        // on every bind, so a recycled row reports its new item rather than the one it showed
        // before.
        final Modelpojo item = productlist.get(position);
        holder.iv_icon.setImageResource(item.getImage());
        holder.tv_name.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
