/*
 * Lists city names in the province row layout, one row per list entry, and reports the tapped
 * row's index to a listener.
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
import com.project.aibaoji.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.PviewHolder> {
    private Context context;
    private List<CityBean.Data> list = new ArrayList<>();
    /**
     * Null until setProvinceOnItemClickListener is called; taps are ignored until then.
     */
    private onProvinceItemClickListener listener;

    public CityAdapter(Context applayerContext, List<CityBean.Data> lis) {
        this.context = applayerContext;
        // The list is kept by reference, so the caller must notify the adapter after changing it.
        this.list = lis;
    }

    public interface onProvinceItemClickListener {
        void onClick(int pos);
    }
    public void setProvinceOnItemClickListener(onProvinceItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
        return new PviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PviewHolder holder, final int position) {

        holder.tv_provinceName.setText(list.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Position is captured at bind time and equals the list index, as there is no
                    // header row.
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class PviewHolder extends RecyclerView.ViewHolder {
        private TextView tv_provinceName;

        public PviewHolder(View itemView) {
            super(itemView);
            tv_provinceName = itemView.findViewById(R.id.tv_provinceName);
        }
    }
}
