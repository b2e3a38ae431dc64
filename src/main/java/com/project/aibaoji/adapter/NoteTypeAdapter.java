/*
 * Shows a list of NoteTab.Data entries as rows that display only each entry's title, and reports
 * row taps to one optional listener as the row's position. The list passed in is kept by
 * reference, so the caller owns it and must notify the adapter after changing it.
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
import com.project.aibaoji.bean.NoteTab;

import java.util.ArrayList;
import java.util.List;

public class NoteTypeAdapter extends RecyclerView.Adapter<NoteTypeAdapter.NViewHolder> {
    private Context context;
    /**
     * The constructor replaces this with its argument, and getItemCount reads its size, so the
     * list given must not be null.
     */
    private List<NoteTab.Data> typeIdList = new ArrayList<>();
    public RelativeItemClickListener itemClickListener;

    public NoteTypeAdapter(Context context, List<NoteTab.Data> typeIdList) {
        this.context = context;
        this.typeIdList = typeIdList;
    }

    public void setOnItemClickListerer(RelativeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public NViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_notetype, parent, false);
        return new NViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NViewHolder holder, final int position) {


        holder.tv_name.setText(typeIdList.get(position).getTitle());

        // The listener is read when the tap happens, so one set after binding still gets taps;
        // with none set, taps are dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return typeIdList.size();
    }

    public interface RelativeItemClickListener {
        void onClick(int position);
    }

    public class NViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public NViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
