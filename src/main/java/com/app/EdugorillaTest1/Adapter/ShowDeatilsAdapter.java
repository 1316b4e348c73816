/*
 * Lists the names of a package's child items, one text row each, from a list that the caller owns
 * and passes in.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.TestModals.BuyPackageChildModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

/**
 * The items a package holds, one name a row, in the package details dialog.
 */
public class ShowDeatilsAdapter extends RecyclerView.Adapter<ShowDeatilsAdapter.ViewHolder> {
    public ArrayList<BuyPackageChildModal> list;
    public Context context;

    public ShowDeatilsAdapter(ArrayList<BuyPackageChildModal> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the name of each child is shown; no other field of the child is read.
        holder.name.setText(list.get(position).getName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the context given at construction, so the rows take that context's theme.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.show_details_item, parent, false));
    }

    /**
     * This is an inner (non-static) class, so each holder keeps a reference to its adapter
     * instance; it reads only the name view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_child_name);
        }
    }
}
