/*
 * Shows a list of strings as chips, one chip per entry. Each chip is inflated from chip_layout,
 * and the holder gets its text view from ButterKnife.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class ChipsAdapter extends RecyclerView.Adapter<ChipsAdapter.ChipViewHolder> {
    /**
     * The caller's list is kept as passed, so changes to it appear only after the caller notifies
     * the adapter.
     */
    public ArrayList<String>list;
    public Context context;
    public ChipsAdapter(ArrayList<String> list, Context context){
        this.list=list;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChipViewHolder holder, int position) {
        // The entry's text is set as is, with no formatting; an empty string gives an empty chip.
        holder.item.setText(list.get(position));
    }

    @NonNull
    @Override
    public ChipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chip_layout, parent, false);
        // Each new chip row is wrapped in a holder, whose constructor binds the item text view.
        return new ChipViewHolder(v);
    }

    public class ChipViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item)
        public TextView item;
        public ChipViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
