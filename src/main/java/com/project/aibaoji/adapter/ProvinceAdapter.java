/*
 * Lists province entries by name, one text row each, and forwards row taps to an optional listener
 * with the row's position. The caller uses that position to index the same list it passed in. The
 * list is held by reference, so the caller changes it and then notifies the adapter.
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
import com.project.aibaoji.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.PviewHolder> {
    private List<ProvinceBean.Data> list = new ArrayList<>();
    private Context context;
    private onProvinceItemClickListener listener;

    public ProvinceAdapter(Context context, List<ProvinceBean.Data> list) {
        this.context = context;
        this.list = list;
    }

    public void setProvinceOnItemClickListener(onProvinceItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
        return new PviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PviewHolder holder, final int position) {
        // Shows only getName; other fields of the entry are not shown in the row.
        holder.tv_provinceName.setText(list.get(position).getName());

        // The listener is checked at tap time, so taps made before setProvinceOnItemClickListener
        // is called do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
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

        public PviewHolder(View view) {
            super(view);
            tv_provinceName = view.findViewById(R.id.tv_provinceName);
        }
    }

    /**
     * Receives the adapter position of the tapped row, which is an index into the list given to
     * the constructor.
     */
    public interface onProvinceItemClickListener {
        void onClick(int postion);
    }
}
