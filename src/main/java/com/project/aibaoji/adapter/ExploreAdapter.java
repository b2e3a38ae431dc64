/*
 * Shows tag titles in view_explore rows of a RecyclerView and reports a tapped row's position
 * through ItemViewClickListener. The adapter keeps the caller's list object, so every bind and
 * count reads that list's current contents.
 */
package com.project.aibaoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.aibaoji.R;
import com.project.aibaoji.bean.HotExploreBean;

import java.util.ArrayList;
import java.util.List;

public class ExploreAdapter extends RecyclerView.Adapter<ExploreAdapter.ExViewHolder> {
    private List<HotExploreBean.Data.Data1> list = new ArrayList<>();
    public ItemViewClickListener itemClickListener;
    private Context context;

    public ExploreAdapter(Context context, List<HotExploreBean.Data.Data1> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListerer(ItemViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemViewClickListener{
        void onClick(int position);
    }

    @NonNull
    @Override
    public ExViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_explore, parent, false);
        return new ExViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExViewHolder holder, int position) {

        // Only the tag title is bound. The caller reads the rest of the item by the reported
        // position.
        holder.tv_content.setText(list.get(position).getTagTitle());
        // The listener is set again on every bind, replacing the one from the holder's earlier
        // row, so the position it reports matches the row shown now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ExViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_content;

        public ExViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
