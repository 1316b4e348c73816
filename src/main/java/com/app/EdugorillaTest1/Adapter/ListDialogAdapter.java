/*
 * Lists strings in a RecyclerView and reports the tapped string to a listener. The adapter always
 * shows whatever list ae currently points to. filterList swaps in a new list and redraws every
 * row, so a caller can narrow the rows shown. A tap then reports the text at that row's index in
 * the list that is active at the moment of the tap.
 */
package com.app.EdugorillaTest1.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.ViewHolder> {
    public ArrayList<String> contactList, contactListFiltered;
    public ArrayList<String> ae;
    public View v2;
    public ContactsAdapterListener contactsAdapterListener;

    public ListDialogAdapter(ArrayList<String> items, ContactsAdapterListener contactsAdapterListener) {

        this.contactsAdapterListener = contactsAdapterListener;
        this.ae = items;
    }

    /**
     * This replaces the reference rather than copying the contents, and notifyDataSetChanged
     * rebinds every visible row. An empty list shows no rows.
     */
    public void filterList(ArrayList<String> filterllist) {
        ae = filterllist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ae.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.item.setText(ae.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ae is read at click time, so the item comes from the list active then. The
                // listener runs before the redraw.
                contactsAdapterListener.onContactSelected(ae.get(position));
                notifyDataSetChanged();
            }
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        this.v2 = parent;
        View view = inflater.inflate(R.layout.recitem, parent, false);

        return new ListDialogAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView item;

        public ViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
        }
    }

    public interface ContactsAdapterListener {
        void onContactSelected(String item);
    }

}
