/*
 * Shows one image per string in the list, loading each through Glide, and reports row taps with
 * the entry's position to an optional listener. The list is held by reference, so the caller
 * changes it and notifies the adapter.
 */
package com.project.aibaoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.project.aibaoji.R;

import java.util.ArrayList;

public class ReleaseAdapter extends RecyclerView.Adapter<ReleaseAdapter.RViewHolder> {
    private Context context;
    /**
     * The constructor replaces this with its argument, and getItemCount reads its size, so the
     * list given must not be null.
     */
    private ArrayList<String> list = new ArrayList<>();
    public RelativeItemClickListener itemClickListener;

    public ReleaseAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListerer(RelativeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_release, parent, false);
        return new RViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, final int position) {

        // Each string is handed to Glide as the load model. The default head icon shows while
        // loading and if loading fails, for example on a bad path. Unlike the comment avatars, no
        // crop or transform is applied. Results are cached in memory and on disk.
        Glide.with(context).load(list.get(position))
                .apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap.icon_default_head)))
                .skipMemoryCache(false)
                .placeholder(R.mipmap.icon_default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img);

        // Taps made while no listener is set are dropped. The position passed is the one captured
        // at bind time.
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
        return list.size();
    }

    public interface RelativeItemClickListener {
        void onClick(int position);
    }

    public class RViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;

        public RViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
        }
    }
}
