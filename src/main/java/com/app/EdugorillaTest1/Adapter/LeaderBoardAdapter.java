/*
 * Shows a ranked leaderboard in a RecyclerView. onCreateViewHolder inflates the row layout, and
 * the holder binds its child views through ButterKnife. onBindViewHolder then fills a row from the
 * list entry at the same index. The rank comes from the adapter position, not from the entry, so
 * rows are numbered in list order. The first three rows show a trophy image in place of the
 * number, and every later row shows the number.
 */
package com.app.EdugorillaTest1.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.LeaderBoardModal;
import com.app.EdugorillaTest1.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardViewHolder> {
    public Context context;
    /**
     * Keeps the caller's list reference, so edits the caller makes to that list are what the
     * adapter reads on its next bind.
     */
    public ArrayList<LeaderBoardModal> leaderBoardModalArrayList;


    public LeaderBoardAdapter(Context context, ArrayList<LeaderBoardModal> leaderBoardModalArrayList) {
        this.context = context;
        this.leaderBoardModalArrayList = leaderBoardModalArrayList;
    }

    @Override
    public int getItemCount() {
        return leaderBoardModalArrayList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(LeaderBoardViewHolder holder, int position) {
        LeaderBoardModal leaderBoardModal = leaderBoardModalArrayList.get(position);

        // Both visibilities are reset on every bind because a recycled row keeps the state of the
        // row it showed before. Without this, a former top-three row would keep its number hidden.
        holder.tv_serial.setVisibility(View.VISIBLE);
        holder.medal.setVisibility(View.GONE); // By default medal will be have GONE visibility for un-necessary positions

        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);


        // Show medal images for positions 0,1,2 ( 1st,2nd,3rd positions )
        if (position <= 2) {
            holder.medal.setVisibility(View.VISIBLE);
            holder.tv_serial.setVisibility(View.GONE); // hide serial number if medal is showing

            // Decide medal images based on positions
            Drawable drawable = position == 0 ? context.getResources().getDrawable(R.drawable.trophy) : position == 1 ? context.getResources().getDrawable(R.drawable.trophy2) : context.getResources().getDrawable(R.drawable.trophy3);
            holder.medal.setImageDrawable(drawable);
        }

        // The rank text is set even when it is hidden, so a medal row still carries it; position 4
        // shows "5".
        holder.tv_serial.setText(String.valueOf(position + 1));

        holder.tv_name.setText(Utils.capitalize(leaderBoardModal.getName()));

        holder.tv_value.setText(String.valueOf(leaderBoardModal.getValue()));


        // The image is loaded only when a value is present, with user_profile as the fallback
        // drawable. Otherwise the view is reset to user_profile.
        if (leaderBoardModal.getStudentProfileImage() != null) {
            Utils.LoadImage(context,holder.student_profile_image,leaderBoardModal.getStudentProfileImage(),R.drawable.user_profile);
        } else {
            // Loading no image shows user_profile and cancels an earlier load into this row's view.
            Utils.LoadImage(context,holder.student_profile_image,null,R.drawable.user_profile);
        }

    }


    @Override
    public LeaderBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_item, parent, false);
        return new LeaderBoardViewHolder(v);
    }

    /**
     * This is an inner (non-static) holder, so each holder holds a reference to its adapter.
     * ButterKnife.bind fills the annotated fields from the inflated row, and it fails when a
     * required id is absent.
     */
    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_value)
        public TextView tv_value;
        @BindView(R.id.tv_serial)
        public TextView tv_serial;
        @BindView(R.id.medal)
        public ImageView medal;
        @BindView(R.id.pro_image)
        public CircleImageView student_profile_image;

        public LeaderBoardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
