/*
 * Supplies a fixed run of five rows to a RecyclerView. Each row is a fresh inflation of the slide1
 * layout with nothing bound into it, so every row looks exactly as the layout defines it.
 */
package com.app.EdugorillaTest1.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class InfinteRecyclerView extends RecyclerView.Adapter<InfinteRecyclerView.Holder> {

    public Context context;
    public ArrayList data;


    public  InfinteRecyclerView(Context context){
        this.context = context;

    }

    @Override
    public InfinteRecyclerView.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the context given to the constructor; the parent is passed for
        // layout parameters, but the view is not attached to it.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = inflater.inflate(
                R.layout.slide1, parent,false );

        return new InfinteRecyclerView.Holder( view );
    }


    @Override
    public void onBindViewHolder(InfinteRecyclerView.Holder holder, @SuppressLint("RecyclerView") final int position) {

    }


    @Override
    public int getItemCount() {
        // A constant count, so the number of rows does not depend on any list.
        return 5;
    }
    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super( view );
        }

    }

}
