/*
 * Shows ModelItem texts in item_sar rows with their HTML rendered, and reports two kinds of tap. A
 * tap on the row gives the listener the item itself, and a tap on the row's btn_open gives the
 * row's current position through onadditem. ListActivityTest shows the row tap starting a share
 * and the button opening SarPagerActivity at that index.
 */
package com.cs.fifteenauguststatus2018.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cs.fifteenauguststatus2018.Model.ModelItem;
import com.cs.fifteenauguststatus2018.R;

import java.util.List;

/**
 * The saved texts: a tap on a row reports its item, the row's button reports its position.
 */
public class SarListAdapter extends RecyclerView.Adapter<SarListAdapter.MyViewHolder> {

    private List<ModelItem> list;
    private Context context;
    private OnItemClickListener listener;

    /**
     * This adapter fires only onItemClick and onadditem; it never calls ondecreasecount.
     */
    public interface OnItemClickListener {
        void onItemClick(ModelItem item);

        void onadditem(int pos);

        void ondecreasecount(ModelItem qty);
    }

    public SarListAdapter(List<ModelItem> list, Context context, OnItemClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sar, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ModelItem item = list.get(position);
        // Html.fromHtml turns the markup into styled text, so "<b>first</b>" is shown as a bold
        // "first" with no tags.
        holder.tv_sar.setText(Html.fromHtml(item.getStr_sar()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
        holder.btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so after rows are inserted or removed the
                // button still reports the row's current index.
                listener.onadditem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sar;
        View btn_open;

        public MyViewHolder(View view) {
            super(view);
            tv_sar = view.findViewById(R.id.tv_sar);
            btn_open = view.findViewById(R.id.btn_open);
        }
    }
}
