/*
 * Lists AMap search results (PoiItem objects) as rows showing each result's title and snippet, and
 * reports the tapped row's position to an optional listener.
 */
package com.project.aibaoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.project.aibaoji.R;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LViewHolder> {
    private Context context;
    /**
     * Held by reference with no default, so it must be non-null before the first layout;
     * getItemCount reads its size each time.
     */
    private List<PoiItem> poiItems;
    public LocItemClickListener itemClickListener;

    public interface LocItemClickListener{
        void onClick(int position);
    }

    public void setOnItemClickListerer(LocItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    public LocationAdapter(Context context,List<PoiItem> poiItems){
        this.context=context;
        this.poiItems=poiItems;
    }

    @Override
    public LViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_location,parent,false);
        return new LViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LViewHolder holder, final int position) {
        holder.tv_title.setText(poiItems.get(position).getTitle());
        holder.tv_content.setText(poiItems.get(position).getSnippet());
        // A fresh listener on each bind captures the position this row was last bound at; with no
        // listener set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    itemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return poiItems.size();
    }

    public class LViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_title,tv_content;

        /**
         * The two text views are found once per inflated row and reused on every bind.
         */
        public LViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
