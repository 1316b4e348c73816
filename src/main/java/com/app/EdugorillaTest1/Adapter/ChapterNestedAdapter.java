/*
 * Lists a live class's chapters, one row each. A row shows a 1-based number, the chapter name, the
 * scheduled date, the start time and a duration in hours and minutes. The schedule value is
 * formatted twice through LocaleHelper, once per pattern. Rows alternate between light grey and
 * white backgrounds.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.ChapterModal;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class ChapterNestedAdapter extends RecyclerView.Adapter<ChapterNestedAdapter.ViewHolder> {

    public ArrayList<ChapterModal>chapter_details;
    public Context context;

    public ChapterNestedAdapter(ArrayList<ChapterModal> chapter_details,  Context context) {
        this.chapter_details = chapter_details;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return chapter_details.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ChapterModal data = chapter_details.get(position);
        // The displayed number is position plus one, so the first row reads "1.".
        holder.chapter_number.setText((position+1)+".");
        holder.chapter_name.setText(data.getChapterName());

        int hour = 0;
        int min = 0;

        // Only the first element of the result is shown, as the date for this pattern.
        String[] dateTime = LocaleHelper.getFormattedDate("dd/MM/yyyy", data.getScheduleDate());
        holder.live_class_date.setText(dateTime[0]);

        // Here the second element is shown, trimmed, as the start time.
        String[] dateTime_time = LocaleHelper.getFormattedDate("dd MMM yyyy, hh:mm aaa", data.getScheduleDate());
      holder.live_class_start_time.setText(dateTime_time[1].trim());

        // The duration is taken as minutes: 135 gives hour 2 and min 15.
        hour = data.getDuration() / 60;
        min = data.getDuration() % 60;

        // For 60 or more, the hour count is shown with the hrs string, and the mins part is added
        // only when nonzero. So 135 shows "2 hrs 15 mins" and 120 shows "2 hrs". Below 60, only
        // minutes appear, so 45 shows "45 mins".
        if(data.getDuration() > 59){
            if (min == 0) {
                holder.live_class_duration_time.setText(new StringBuilder().append(hour).append(" ").append(context.getResources().getString(R.string.hrs)).toString());
            } else {
                holder.live_class_duration_time.setText(new StringBuilder().append(hour).append(" ").append(context.getResources().getString(R.string.hrs)).append(" ").append(min).append(" ").append(context.getResources().getString(R.string.mins)).toString());
            }
        } else {
            holder.live_class_duration_time.setText(new StringBuilder().append(data.getDuration()).append(" ").append(context.getResources().getString(R.string.mins)).toString());
        }

        // Alternate row backgrounds
        if ((2 * (position / 2)) - position == 0){
            // Reached for even positions: position 4 gives 2*2-4 = 0. Position 3 gives 2*1-3 = -1
            // and takes the white branch.
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.html_light_grey));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.html_white));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_class_chapter_list_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chapter_number)
        public TextView chapter_number;
        @BindView(R.id.chapter_name)
        public TextView chapter_name;
        @BindView(R.id.live_class_date)
        public TextView live_class_date;
        @BindView(R.id.live_class_start_time)
        public TextView live_class_start_time;
        @BindView(R.id.live_class_duration_time)
        public TextView live_class_duration_time;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
