/*
 * Binds a list of model videos to item_video cells that show only the title. A tapped cell is
 * reported to the callback by position, not by item, so the receiver must index the same list this
 * adapter shows. setitem swaps in a new list and redraws only when asked to.
 */
package com.cs.fifteenauguststatus2018.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cs.fifteenauguststatus2018.Model.model;
import com.cs.fifteenauguststatus2018.R;

import java.util.ArrayList;

/**
 * The grid of videos: a cell shows the video's title, a tap reports its position.
 */
public class Customadapter extends RecyclerView.Adapter<Customadapter.MyViewHolder> {

    private Context context;
    private ArrayList<model> al_cat_list;
    private CatAdapterbigCallback callback;

    public interface CatAdapterbigCallback {
        void onItemClicked(int position);
    }

    public Customadapter(Context context, ArrayList<model> al_cat_list, CatAdapterbigCallback callback) {
        this.context = context;
        this.al_cat_list = al_cat_list;
        this.callback = callback;
    }

    /**
     * With refresh false, the list is swapped silently and the grid keeps its old rows until
     * something else calls notifyDataSetChanged.
     */
    public void setitem(ArrayList<model> al_cat_list, boolean refresh) {
        this.al_cat_list = al_cat_list;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tv_title.setText(al_cat_list.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens rather than when the row was
                // bound, so a row that has moved since binding still reports its current place.
                callback.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_cat_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }
}
