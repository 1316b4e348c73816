/*
 * Shows package choices as a single-selection list. Tapping an unselected row reports its modal to
 * the OnItemClickListener. The tap then moves the selected flag from the previous row to this one,
 * and only the two affected rows are redrawn. A selected row gets a highlighted background and is
 * made non-clickable. The arrow on any row opens a dialog listing that package's child items
 * through ShowDeatilsAdapter.
 */
package com.app.EdugorillaTest1.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.TestModals.BuyPackageChildModal;
import com.app.EdugorillaTest1.Modals.TestModals.BuyPackageParentModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class BuyPackageParentAdapter extends RecyclerView.Adapter<BuyPackageParentAdapter.BuyPackageParentViewHolder> {
    /**
     * Position of the currently selected row, or -1 before any selection. It is passed into
     * setSelectedInView as the row to deselect.
     */
    public int last_selected_item=-1;
    public Context context;
    public OnItemClickListener listener;
    public ArrayList<BuyPackageParentModal> packageParentModalsList;

    public BuyPackageParentAdapter(Context context, ArrayList<BuyPackageParentModal> packageParentModalsList, OnItemClickListener listener) {
        this.context = context;
        this.packageParentModalsList = packageParentModalsList;
        this.listener = listener ;

    }

    /**
     * Marks current_selected_item selected on its modal and records it as the new selection. It
     * then clears the flag on the previous row. Example: with row 0 selected, tapping row 2 sets
     * modal 2 selected and modal 0 unselected, stores 2, and notifies rows 2 and 0 so both rebind
     * with their new backgrounds.
     */
    private void setSelectedInView(int current_selected_item, int last_selected_item) {
        BuyPackageParentModal currentSelectedModal = packageParentModalsList.get(current_selected_item);
        currentSelectedModal.setSelected(true);
        packageParentModalsList.set(current_selected_item,currentSelectedModal);
        this.last_selected_item=current_selected_item;
        // On the first selection the previous position is -1, so there is no earlier modal to
        // clear.
        if(last_selected_item>=0) {
            BuyPackageParentModal lastSelectedIemModal = packageParentModalsList.get(last_selected_item);
            lastSelectedIemModal.setSelected(false);
            packageParentModalsList.set(last_selected_item, lastSelectedIemModal);


        }

        notifyItemChanged(current_selected_item);
        notifyItemChanged(last_selected_item);



    }

    /**
     * Builds a dialog from custom_activiton_code_details whose list shows the given child modals
     * one per row. Its close icon dismisses it. A new dialog and adapter are built on every call.
     */
    private void showDetailsDialog( ArrayList<BuyPackageChildModal> buyPackageChildModalArrayList ) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_activiton_code_details,null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(v);
        ImageView iv_close_dailog = v.findViewById(R.id.iv_close_dailog);
        TextView tv_details_title = v.findViewById(R.id.tv_details_title) ;
        RecyclerView recyclerView = v.findViewById(R.id.recyclarview_list_show_details);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ShowDeatilsAdapter deatilsAdapter = new ShowDeatilsAdapter(buyPackageChildModalArrayList,context);
        recyclerView.setAdapter(deatilsAdapter);
        tv_details_title.setText(R.string.test_coverred_in_tihs_package);
        iv_close_dailog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });

        alertDialog.show();






    }

    @Override
    public int getItemCount() {
        return packageParentModalsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final BuyPackageParentViewHolder holder, final int position) {
        final BuyPackageParentModal currentItem = packageParentModalsList.get(position);
        holder.title.setText(currentItem.getName());

        // The listener is told first, and the selection is moved afterwards. Taps on a row that is
        // already selected do nothing.
        holder.itemView.setOnClickListener(v -> {
            if(!currentItem.isSelected()) {

                listener.onItemClick(currentItem);
                setSelectedInView( position,last_selected_item);


            }

        });
        // The background follows the modal's selected flag on every bind, so a recycled holder
        // never keeps a stale highlight.
        if(currentItem.isSelected()){
            holder.container.setBackground(ContextCompat.getDrawable(context,R.drawable.background_selected_activationcode));
            holder.itemView.setClickable(false);

        } else{
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.html_white));

        }

        // Opens the package's child list for this row, whether or not the row is selected.
        holder.arrow.setOnClickListener(v -> {
            showDetailsDialog(currentItem.getBuyPackageChildModalArrayList() );
        });

    }

    @NonNull
    @Override
    public BuyPackageParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.buy_package_parent_item,parent,false);
        return new BuyPackageParentViewHolder(v);
    }

    public class BuyPackageParentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.l1_title)
        public TextView title;
        @BindView(R.id.iv_arrow)
        public TextView arrow;
        @BindView(R.id.container)
        public RelativeLayout container;

        public BuyPackageParentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Receives the modal of the row the user just selected.
     */
    public interface OnItemClickListener{
        void onItemClick(BuyPackageParentModal buyPackageParentModal);
    }

}
