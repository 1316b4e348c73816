/*
 * Lists L0 entries as a grid of titles and reports taps through the OnLoItemClicked callback given
 * to the constructor. Each tap passes the shown title plus a numeric id taken from the entry's
 * URL.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.conf.util.ConfUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.L0;
import com.app.EdugorillaTest1.R;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

public class L0Adapter extends RecyclerView.Adapter<L0Adapter.L0ViewHolder> {
    public boolean autoskip = false;
    public ArrayList<L0> l0List;
    public Context context;
    public OnLoItemClicked onLoItemClicked;

    public L0Adapter(ArrayList<L0> l0List, Context context, OnLoItemClicked onLoItemClicked){
        this.l0List = l0List;
        this.context = context;
        this.onLoItemClicked = onLoItemClicked;
    }

    @NonNull
    @Override
    public L0Adapter.L0ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = ConfUtil.inflateView(parent, R.layout.l0_list_item_grid, parent, false);
        return new L0Adapter.L0ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull L0Adapter.L0ViewHolder holder, int position) {
        // The shown title is the name, and the click passes this displayed text.
        holder.title.setText(l0List.get(position).getName());
        holder.itemView.setOnClickListener(view -> onLoItemClicked.onItemClicked(holder.title.getText().toString(), Integer.parseInt(l0List.get(position).getUrl().split("/")[5])));
    }

    @Override
    public int getItemCount() {
        return l0List.size();
    }

    public class L0ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_l0_title)
        public TextView title;

        @BindView(R.id.MKLoader)
        public MKLoader mkLoader;

        public L0ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped title and the id parsed from that entry's URL.
     */
    public interface OnLoItemClicked{
        void onItemClicked(String title,int id);
    }

}
