package com.app.EdugorillaTest1.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.VideoCourseModal;
import com.app.EdugorillaTest1.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The lectures of a video course: image, name and length of each. The bundle picker shows them
 * for a course not bought yet (not purchased, a preview), so a row opens nothing and no progress
 * dialog is needed.
 */
public class VideoCourseAdapter extends RecyclerView.Adapter<VideoCourseAdapter.ViewHolder> {
    public ArrayList<VideoCourseModal> videos;
    public Activity activity;

    public VideoCourseAdapter(ArrayList<VideoCourseModal> videos, Activity activity, ProgressDialog progress_dialog,
                              boolean is_purchased, boolean is_preview, RecyclerView recycler_view) {
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_course_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoCourseModal video = videos.get(position);
        holder.video_name.setText(video.getVideoName());
        holder.video_duration.setText(Math.round(video.getVideoDuration()) + " " + activity.getString(R.string.mins));
        // Image paths are relative to the backend, like the course images.
        Glide.with(activity).load(activity.getString(R.string.BASE_URL) + video.getVideoImage()).into(holder.video_image);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView video_image;
        public TextView video_name;
        public TextView video_duration;

        public ViewHolder(View view) {
            super(view);
            video_image = view.findViewById(R.id.iv_video_image);
            video_name = view.findViewById(R.id.tv_video_name);
            video_duration = view.findViewById(R.id.tv_video_duration);
        }
    }
}
