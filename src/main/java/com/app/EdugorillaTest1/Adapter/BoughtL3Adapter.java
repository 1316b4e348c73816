/*
 * Lists purchased test entries in a RecyclerView, one row per BoughtL3Modal, each showing its
 * name, its test count and a start button. The button opens TestListActivity for that entry. Rows
 * are inflated from l4_list_item, and the holder gets its views from ButterKnife. updateList swaps
 * in a fresh copy of the data and redraws every row.
 */
package com.app.EdugorillaTest1.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.TestModals.BoughtL3Modal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.TestListActivity;

import java.util.ArrayList;

public class BoughtL3Adapter extends RecyclerView.Adapter<BoughtL3Adapter.BoughtL3ViewHolder> {
    public Context context;
    public ArrayList<BoughtL3Modal>list, itemsCopy;
    public BoughtL3Adapter(Context context, ArrayList<BoughtL3Modal>list){
        this.context=context;
        // The caller's list is kept as passed, not copied, so changes made through it show up on
        // the next bind.
        this.list=list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BoughtL3ViewHolder holder, int position) {

      BoughtL3Modal modal =  list.get(position);

        holder.title.setText(modal.getName());
        holder.start.setText(context.getString(R.string.attemptt));


        // The listener captures the modal of this bind, so a recycled holder always launches with
        // its latest item's data.
        holder.start.setOnClickListener(v -> {
            // The id extra is the third '/'-separated piece of the URL, parsed as an int. For
            // "/tests/42", split gives "", "tests", "42", so 42 is sent. A URL with fewer pieces
            // or a non-numeric third piece throws when the button is clicked.
            context.startActivity(new Intent(context, TestListActivity.class)
                    .putExtra("title", modal.getName())
                    .putExtra("list_num", 3)
                    .putExtra("open_list", true)
                    .putExtra("finish", true)
                    .putExtra("id", Integer.parseInt(modal.getUrl().split("/")[2])));

        });
        holder.test_details.setText(modal.getTest() + " " +context.getString(R.string.test_available));
    }

    @NonNull
    @Override
    public BoughtL3ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.l4_list_item, parent, false);
        return new BoughtL3ViewHolder(v);
    }


    public class BoughtL3ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.l4_list_item)
        public TextView title;
        @BindView(R.id.test_details)
        public TextView test_details;
        @BindView(R.id.button_start_test)
        public Button start;
        public BoughtL3ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void updateList(ArrayList<BoughtL3Modal> items) {
        // Copying into a new list keeps later changes to the caller's items from reaching the
        // adapter until the next updateList.
        list = new ArrayList<>();
        list.addAll(items);

        this.notifyDataSetChanged();
    }
}
