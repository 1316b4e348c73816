package com.app.EdugorillaTest1.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.TestModals.EbookModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

/**
 * The ebooks of an ebook course, one name a row. The bundle picker shows them for a course not
 * bought yet, so a row opens nothing and no progress dialog is needed.
 */
public class EbookAdapter extends RecyclerView.Adapter<EbookAdapter.ViewHolder> {
    public ArrayList<EbookModal> ebooks;

    public EbookAdapter(Context context, ArrayList<EbookModal> ebooks, ProgressDialog progress_dialog) {
        this.ebooks = ebooks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ebook_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.ebook_name.setText(ebooks.get(position).getEbookName());
    }

    @Override
    public int getItemCount() {
        return ebooks.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView ebook_name;

        public ViewHolder(View view) {
            super(view);
            ebook_name = view.findViewById(R.id.tv_ebook_name);
        }
    }
}
