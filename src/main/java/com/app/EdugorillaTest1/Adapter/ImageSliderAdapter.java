/*
 * Feeds an image slider from one of three lists: e-book courses, video packages or generic slider
 * entries. The constructor accepts all three, but getCount and onBindViewHolder both pick the
 * first non-null list in the same order (e-books, then videos, then slider entries), so they agree
 * on which data is shown and the other lists are ignored. Each page loads its image with Glide and
 * gets a tap that opens the matching screen: EbookActivity, VideoCourse or DownloadedVideos
 * depending on is_online, or the shared slider handler in CommonMethods.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.MultipleVideoCoursesModal;
import com.app.EdugorillaTest1.Modals.SliderModal;
import com.app.EdugorillaTest1.Modals.TestModals.EbookCourseModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.DownloadedVideos;
import com.app.EdugorillaTest1.Views.EbookActivity;
import com.app.EdugorillaTest1.Views.VideoCourse;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter
        extends SliderViewAdapter<ImageSliderAdapter.SliderAdapterViewHolder> {

    public final List<EbookCourseModal> ebook_courses_items;
    public final List<MultipleVideoCoursesModal> video_packages_items;
    /**
     * Read only for video packages, where it chooses between the server-prefixed image with
     * VideoCourse and the stored image value with DownloadedVideos. Because it is a Boolean, it
     * must be non-null when that branch runs.
     */
    public Boolean is_online;

    public Context context;
    public LayoutInflater layout_inflator;

    public final ArrayList<SliderModal> slider_items;

    public ImageSliderAdapter(Context context, ArrayList<EbookCourseModal> ebook_courses_items, List<MultipleVideoCoursesModal> video_packages_items,Boolean is_online,ArrayList<SliderModal> slider_items) {
        this.ebook_courses_items= ebook_courses_items;
        this.context = context;
        layout_inflator = LayoutInflater.from(context);
        this.video_packages_items=video_packages_items;
        this.is_online=is_online;
        this.slider_items=slider_items;
    }

    /**
     * The order of checks matches onBindViewHolder; with all three lists null, the slider has zero
     * pages.
     */
    @Override
    public int getCount() {
        if(ebook_courses_items !=null) {
            return ebook_courses_items.size();
        }

        else if(video_packages_items !=null) {
            return video_packages_items.size();
        }
        else if(slider_items !=null){
            return slider_items.size();
        }
        else
            return  0;
    }

    @Override
    public void onBindViewHolder(SliderAdapterViewHolder viewHolder, int position) {
        String imageUrl;
        if(ebook_courses_items !=null){
            final EbookCourseModal ebook_package_data = ebook_courses_items.get(position);

            // The stored image path is appended to the BASE_URL string resource before Glide loads
            // it, fitted to the center, into the page image.
            Glide.with(viewHolder.itemView)
                    .load(context.getResources().getString(R.string.BASE_URL)+ebook_package_data.getEbookCourseImageUrl())
                    .fitCenter().into(viewHolder.imageViewBackground);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(layout_inflator.getContext(), EbookActivity.class);
                    intent.putExtra("ebook_course_id",ebook_package_data.getEbookCourseId());
                    intent.putExtra("ebook_course_name",ebook_package_data.getEbookCourseName());
                    layout_inflator.getContext().startActivity(intent);
                }
            });

        }
        else if(video_packages_items !=null) {
            final MultipleVideoCoursesModal video_package_data = video_packages_items.get(position);
            // Online packages load from BASE_URL plus the stored path, while offline ones load the
            // stored value unchanged; the same flag picks the target screen on tap.
            if(is_online){
                 imageUrl=  context.getResources().getString(R.string.BASE_URL)+video_package_data.getVideoPackageImageUrl();
            }
            else {
                imageUrl= video_package_data.getVideoPackageImageUrl();
            }
            Glide.with(viewHolder.itemView)
                    .load(imageUrl)
                    .fitCenter().into(viewHolder.imageViewBackground);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if(is_online) {
                        intent = new Intent(layout_inflator.getContext(), VideoCourse.class);
                        intent.putExtra("video_course_id", video_package_data.getPackageId());
                    }
                    else {
                        // The offline launch passes the package id, the image value and the name,
                        // while the online launch passes only the course id.
                        intent = new Intent(layout_inflator.getContext(), DownloadedVideos.class);
                        intent.putExtra("video_package_id", video_package_data.getPackageId());
                        intent.putExtra("video_course_image_uri",video_package_data.getVideoPackageImageUrl());
                        intent.putExtra("video_package_name",video_package_data.getVideoPackageName());
                    }
                    layout_inflator.getContext().startActivity(intent);
                }
            });
        } else if(slider_items !=null){
            final SliderModal slider_data = slider_items.get(position);

            Glide.with(viewHolder.itemView)
                    .load(context.getResources().getString(R.string.BASE_URL)+slider_data.getImage_url()).fitCenter()
                     .into(viewHolder.imageViewBackground);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The slider entry and the context are handed to
                    // CommonMethods.homeSliderClickListener, which decides what the tap does.
                    CommonMethods.homeSliderClickListener(slider_data,context);
                }
            });
        }

    }

    @Override
    public SliderAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent view, so no parent is passed for the page's layout parameters.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout, null);
        return new SliderAdapterViewHolder(inflate);
    }

    /**
     * Keeps the page's root view and the image view with id myimage, which every branch loads
     * into.
     */
    public static class SliderAdapterViewHolder extends SliderViewAdapter.ViewHolder {

        public View itemView;
        public ImageView imageViewBackground;

        public SliderAdapterViewHolder(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.myimage);
            this.itemView = itemView;
        }
    }
}
