/*
 * Shows a list of UpcomingEventsModal items in one of three card layouts, chosen once for the
 * whole list by the constructor's type: 1 for event cards, 2 for upcoming classes, 3 for past
 * classes. getItemViewType turns that type into the view type, and onCreateViewHolder inflates the
 * matching layout into a ButterKnife-bound holder. onBindViewHolder sends each row to an init
 * method that resets the recycled views, fills text and visibility from the item, and sets tap
 * handlers. Taps open a purchase screen, a Zoom session or a recording page. Recording URLs are
 * fetched on demand and kept in a map shared by all rows, so repeat taps skip the request.
 */
package com.app.EdugorillaTest1.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.UpcomingEventsModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.LiveClassPurchaseActivity;
import com.app.EdugorillaTest1.Views.LiveClassRecordingWebView;
import com.app.EdugorillaTest1.Views.ZoomSession;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Typed on the base ViewHolder because three unrelated holder classes are produced; binding casts
 * back to the right one by view type.
 */
public class UpcomingEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Inflates every card and also supplies the context used to start the purchase, Zoom and
     * recording activities.
     */
    public LayoutInflater layout_inflator;
    /**
     * Stored as given, without a copy; getItemCount and each bind read it by adapter position.
     */
    public ArrayList<UpcomingEventsModal> upcoming_event_modal_list;
    public Context context;
    /**
     * Layout selector for the whole list. The values 1, 2 and 3 match the cases in
     * getItemViewType, and the init methods also test it to choose tap behaviour.
     */
    public int type;
    /**
     * Created anew on each uncached recording tap; the request callbacks dismiss whatever dialog
     * this field holds when they run.
     */
    public ProgressDialog progress_dialog;
    // Recording URLs already fetched, keyed by schedule id
    public HashMap schedule_id_video_url_map=new HashMap();
    /**
     * context is used for strings, drawables and toasts as well as for building the inflater.
     */
    public UpcomingEventsAdapter(Context context, ArrayList<UpcomingEventsModal> upcoming_event_modal_list, int type)
    {
        this.upcoming_event_modal_list = upcoming_event_modal_list;
        this.context = context;
        layout_inflator = LayoutInflater.from(context);
        this.type = type;
    }
    /**
     * Holder for lc_upcoming_event_card rows; ButterKnife fills these fields from itemView in the
     * constructor through the generated binding class.
     */
    public class UpcomingEventCardViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.parent_card)
        public CardView parent_card;
        @BindView(R.id.tv_course_name)
        public TextView tv_course_name;
        @BindView(R.id.tv_subject_name)
        public TextView tv_subject_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_title_name)
        public TextView tv_title_name;
        @BindView(R.id.tv_teacher_name)
        public TextView tv_teacher_name;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_duration)
        public TextView tv_duration;
        @BindView(R.id.cl_buy_now)
        public ConstraintLayout cl_buy_now;
        @BindView(R.id.ll_live)
        public LinearLayout ll_live;
        @BindView(R.id.ll_course_name)
        public LinearLayout ll_course_name;
        @BindView(R.id.ll_time_duration)
        public LinearLayout ll_time_duration;
        @BindView(R.id.ll_start_learning)
        public LinearLayout ll_start_learning;
        /**
         * Named tv_free but bound to the ll_free container, so it is a LinearLayout whose
         * visibility marks free items.
         */
        @BindView(R.id.ll_free)
        public LinearLayout tv_free;

        public UpcomingEventCardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holder for lc_upcoming_class rows; it has the same card fields as the event holder, minus
     * the course name, buy-now and free views.
     */
    public class UpcomingClassViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.parent_card)
        public CardView parent_card;
        @BindView(R.id.tv_subject_name)
        public TextView tv_subject_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_title_name)
        public TextView tv_title_name;
        @BindView(R.id.tv_teacher_name)
        public TextView tv_teacher_name;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_duration)
        public TextView tv_duration;
        @BindView(R.id.ll_live)
        public LinearLayout ll_live;
        @BindView(R.id.ll_time_duration)
        public LinearLayout ll_time_duration;
        @BindView(R.id.ll_start_learning)
        public LinearLayout ll_start_learning;
        public UpcomingClassViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
    /**
     * Holder for lc_past_classes rows; it adds the attendee block and has no time, duration or
     * live views.
     */
    public class PastClassCardViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.parent_card)
        public CardView parent_card;
        @BindView(R.id.tv_subject_name)
        public TextView tv_subject_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_title_name)
        public TextView tv_title_name;
        @BindView(R.id.tv_teacher_name)
        public TextView tv_teacher_name;
        @BindView(R.id.ll_start_learning)
        public LinearLayout ll_start_learning;
        @BindView(R.id.ll_total_attendees)
        public LinearLayout ll_total_attendees;
        @BindView(R.id.tv_total_students)
        public TextView tv_total_students;
        public PastClassCardViewHolder(@NonNull View itemView) {
          super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder=null;
        View view=null;
        // Each view type pairs one layout with one holder class; onBindViewHolder relies on the
        // same pairing when it casts.
        switch (viewType)
        {
            case 1:
                view= layout_inflator.inflate(R.layout.lc_upcoming_event_card, parent, false);
                holder=new UpcomingEventCardViewHolder(view);
                break;
            case 2:
                view=layout_inflator.inflate(R.layout.lc_upcoming_class, parent, false);
                holder=new UpcomingClassViewHolder(view);
                break;
            case 3:
                view=layout_inflator.inflate(R.layout.lc_past_classes, parent, false);
                holder=new PastClassCardViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {

        // Switches on the holder's own view type rather than on type, so each cast matches the
        // class created for that number in onCreateViewHolder.
        switch (holder.getItemViewType())
        {
            case 1:
                initUpcomingEventCardHolder((UpcomingEventCardViewHolder) holder, position);
                break;
            case 2:
                initUpcomingClassHolder((UpcomingClassViewHolder) holder, position);
                break;
            case 3:
                initPastClassCardHolder((PastClassCardViewHolder) holder,position);
                break;
        }
    }

    @Override
    public int getItemCount()
    {
        // The count is the list's current size, read fresh on each call.
        return upcoming_event_modal_list.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position is ignored. Every row of one adapter gets the same view type, so RecyclerView
        // can reuse any holder for any row.
        switch (type)
        {
            case 1:
            {
                return 1;
            }
            case 2:
            {
                return 2;
            }
            case 3:
            {
                return 3;
            }
            default:
                return -1;
        }
    }

    /**
     * Binds an event card. Holders are recycled, so the first steps set every optional view back
     * to GONE and replace any earlier tap handler before the item's state turns the right ones on
     * again.
     */
    private void initUpcomingEventCardHolder(UpcomingEventCardViewHolder holder, @SuppressLint("RecyclerView") int adapter_position)
    {
        UpcomingEventsModal upcoming_events_modal=upcoming_event_modal_list.get(adapter_position);

        // This no-op is replaced below only for purchased items with a real meeting and for
        // unpurchased items.
        holder.itemView.setOnClickListener(v->{
        });
        //InitialSetup
        holder.ll_live.setVisibility(View.GONE);
        holder.cl_buy_now.setVisibility(View.GONE);
        holder.tv_free.setVisibility(View.GONE);
        holder.ll_course_name.setVisibility(View.GONE);
        holder.ll_start_learning.setVisibility(View.GONE);

        // The text is set even when the name is null; the surrounding ll_course_name row is shown
        // further down only when the name is non-null.
        holder.tv_course_name.setText(upcoming_events_modal.getCourseName());
        // When the subject name is null, the view is cleared.
        if (upcoming_events_modal.getSubjectName()!=null)
        {
            holder.tv_subject_name.setText(upcoming_events_modal.getSubjectName());
        }
        else
        {
            holder.tv_subject_name.setText("");
        }

        holder.tv_title_name.setText(upcoming_events_modal.getLectureName());
        // The teacher line is the By_for_teacher string, a space and the name. A null name clears
        // the text so that a recycled card shows no stale teacher.
        if (upcoming_events_modal.getTeacherName()!=null)
        {
            holder.tv_teacher_name.setText(context.getResources().getString(R.string.By_for_teacher)+" " +upcoming_events_modal.getTeacherName());
        }
        else
        {
            holder.tv_teacher_name.setText("");
        }
        // getFormattedDate is called twice with the same pattern and start date. Element 0 of the
        // returned array becomes the date text and element 1 the time text, each trimmed.
        holder.tv_date.setText(LocaleHelper.getFormattedDate("dd MMM yyyy, hh:mm aaa",upcoming_events_modal.getStartdate())[0].trim());
        holder.tv_time.setText(LocaleHelper.getFormattedDate("dd MMM yyyy, hh:mm aaa",upcoming_events_modal.getStartdate())[1].trim());


        // Duration is taken as minutes and split into whole hours and leftover minutes.
        int total_duration=upcoming_events_modal.getDuration();
        int hours=total_duration/60;
        int mins=total_duration%60;
        // For example, 135 gives hours 2 and mins 15, shown as 2, the hrs string, 15 and the mins
        // string. 120 shows only 2 and hrs. 45, like any value below 60, is shown as 45 and mins.
        if(total_duration > 59)
        {
            if (mins!=0)
            {
                holder.tv_duration.setText(new StringBuilder().append(hours).append(" ").append(context.getResources().getString(R.string.hrs)).append(" ").append(mins).append(" ").append(context.getResources().getString(R.string.mins)).toString());
            }
            else
            {
                holder.tv_duration.setText(new StringBuilder().append(hours).append(" ").append(context.getResources().getString(R.string.hrs)).toString());
            }

        }
        else
        {
            holder.tv_duration.setText(new StringBuilder().append(total_duration).append(" ").append(context.getResources().getString(R.string.mins)).toString());
        }
        // Purchased items can go live; unpurchased ones get the buy flow in the else branch.
        if (upcoming_events_modal.isPurchased())
        {

            // For list type 1 with a course name, tapping parent_card shows a long toast with the
            // start date and time, built from the class_will_get_live_on and at strings.
            if (type ==1)
            {
                if (upcoming_events_modal.getCourseName()!=null)
                {
                    holder.ll_course_name.setVisibility(View.VISIBLE);
                    holder.parent_card.setOnClickListener(v -> {
                        Toast.makeText(context, context.getString(R.string.class_will_get_live_on)+" "+LocaleHelper.getFormattedDate("dd MMM yyyy, hh:mm aaa",upcoming_events_modal.getStartdate())[0].trim()+" "+context.getString(R.string.at)+" "+LocaleHelper.getFormattedDate("dd MMM yyyy, hh:mm aaa",upcoming_events_modal.getStartdate())[1].trim(), Toast.LENGTH_LONG).show();

                    });

                }
            }

            // A meeting id or password equal to the text "null" means there is no session to join.
            // Returning here leaves the live badge and start-learning row hidden and the row tap
            // as the no-op set at the top.
            if(upcoming_events_modal.getMeetingId().equals("null")|| upcoming_events_modal.getMeetingPassword().equals("null")|| type == 3)
            {
                return;
            }
            // Reached only when both meeting values are real: the live badge and start-learning
            // row are shown, and a row tap opens the Zoom session.
            holder.ll_live.setBackground(context.getDrawable(R.drawable.bg_tv_live));
            holder.ll_live.setVisibility(View.VISIBLE);
            holder.ll_start_learning.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                startZoomSession(upcoming_events_modal);
            });

        }
        else
        {
            // For unpurchased items the course row appears when a name exists, the free badge when
            // isFree is true, and the live badge when both meeting values are real. No Zoom tap is
            // set.
            if (upcoming_events_modal.getCourseName()!=null)
            {
                holder.ll_course_name.setVisibility(View.VISIBLE);
            }
            if (upcoming_events_modal.isFree())
            {
                holder.tv_free.setVisibility(View.VISIBLE);
            }
            if(!upcoming_events_modal.getMeetingId().equals("null") && !upcoming_events_modal.getMeetingPassword().equals("null"))
            {
                holder.ll_live.setBackground(context.getDrawable(R.drawable.bg_tv_live));
                holder.ll_live.setVisibility(View.VISIBLE);
            }

            // Buy-now is always shown for unpurchased items. A row tap opens
            // LiveClassPurchaseActivity with the course id, language, demo flag and subject id as
            // extras.
            holder.cl_buy_now.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(v -> {
                Intent i = new Intent(context, LiveClassPurchaseActivity.class);
                i.putExtra("live_class_course_id", upcoming_events_modal.getLiveCourseId());
                i.putExtra("language", upcoming_events_modal.getLanguage());
                i.putExtra("is_demo_available", upcoming_events_modal.isDemoAvailable());
                i.putExtra("subject_id", upcoming_events_modal.getSubjectId());
                layout_inflator.getContext().startActivity(i);
            });
        }
    }

    /**
     * Binds an upcoming-class card in the same way as the event card, but it has no course,
     * buy-now or free views. It sets no handler for unpurchased items, so their tap stays a no-op.
     */
    private void initUpcomingClassHolder(UpcomingClassViewHolder holder,@SuppressLint("RecyclerView") int adapter_position)
    {
        UpcomingEventsModal upcoming_events_modal=upcoming_event_modal_list.get(adapter_position);

        //InitViews
        holder.itemView.setOnClickListener(v->{
        });
        // Only the live badge and the start-learning row are reset before the item's state is
        // applied.
        holder.ll_live.setVisibility(View.GONE);
        holder.ll_start_learning.setVisibility(View.GONE);

        if (upcoming_events_modal.getSubjectName()!=null)
        {
            holder.tv_subject_name.setText(upcoming_events_modal.getSubjectName());
        }

        holder.tv_title_name.setText(upcoming_events_modal.getLectureName());
        if (upcoming_events_modal.getTeacherName()!=null)
        {
            holder.tv_teacher_name.setText(context.getResources().getString(R.string.By_for_teacher)+" " +upcoming_events_modal.getTeacherName());
        }
        holder.tv_date.setText(LocaleHelper.getFormattedDate("dd MMM yyyy, hh:mm aaa",upcoming_events_modal.getStartdate())[0].trim());
        holder.tv_time.setText(LocaleHelper.getFormattedDate("dd MMM yyyy, hh:mm aaa",upcoming_events_modal.getStartdate())[1].trim());
        int total_duration=upcoming_events_modal.getDuration();
        int hours=total_duration/60;
        int mins=total_duration%60;
        if(total_duration > 59)
        {
            if (mins!=0)
            {
                holder.tv_duration.setText(new StringBuilder().append(hours).append(" ").append(context.getResources().getString(R.string.hrs)).append(" ").append(mins).append(" ").append(context.getResources().getString(R.string.mins)).toString());
            }
            else
            {
                holder.tv_duration.setText(new StringBuilder().append(hours).append(" ").append(context.getResources().getString(R.string.hrs)).toString());
            }

        }
        else
        {
            holder.tv_duration.setText(new StringBuilder().append(total_duration).append(" ").append(context.getResources().getString(R.string.mins)).toString());
        }
        if (upcoming_events_modal.isPurchased())
        {
            // For list type 2, tapping parent_card shows the same goes-live toast as the event
            // card.
            if (type == 2)
            {
                holder.parent_card.setOnClickListener(v ->
                {
                    Toast.makeText(context, context.getString(R.string.class_will_get_live_on)+" "+LocaleHelper.getFormattedDate("dd MMM yyyy, hh:mm aaa",upcoming_events_modal.getStartdate())[0].trim()+" "+context.getString(R.string.at)+" "+LocaleHelper.getFormattedDate("dd MMM yyyy, hh:mm aaa",upcoming_events_modal.getStartdate())[1].trim(), Toast.LENGTH_LONG).show();

                });
            }

            // Same early exit as the event card: without a real meeting id and password, the row
            // keeps its no-op tap and hidden live views.
            if(upcoming_events_modal.getMeetingId().equals("null")|| upcoming_events_modal.getMeetingPassword().equals("null")|| type == 3)
            {
                return;
            }
            holder.ll_live.setBackground(context.getDrawable(R.drawable.bg_tv_live));
            holder.ll_live.setVisibility(View.VISIBLE);
            holder.ll_start_learning.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                startZoomSession(upcoming_events_modal);
            });
        }
    }

    /**
     * Binds a past-class card: the date without a time, the attendee count, and a recording link
     * when one exists.
     */
    private void initPastClassCardHolder(PastClassCardViewHolder holder,@SuppressLint("RecyclerView") int adapter_position)
    {
        UpcomingEventsModal upcoming_events_modal=upcoming_event_modal_list.get(adapter_position);
        //InitViews
        holder.itemView.setOnClickListener(v->{

        });
        holder.ll_start_learning.setVisibility(View.GONE);

        if (upcoming_events_modal.getSubjectName()!=null)
        {
            holder.tv_subject_name.setText(upcoming_events_modal.getSubjectName());
        }

        holder.tv_title_name.setText(upcoming_events_modal.getLectureName());

        // The attendee block is hidden here and shown again once the count is set, so it ends up
        // visible on every bound row.
        holder.ll_total_attendees.setVisibility(View.GONE);

        if (upcoming_events_modal.getTeacherName()!=null)
        {
            holder.tv_teacher_name.setText(context.getResources().getString(R.string.By_for_teacher)+" " +upcoming_events_modal.getTeacherName());
        }
        holder.tv_date.setText(LocaleHelper.getFormattedDate("dd MMM yyyy, hh:mm aaa",upcoming_events_modal.getStartdate())[0].trim());
        // The count is shown as its decimal text; for example, 42 becomes "42".
        holder.tv_total_students.setText(String.valueOf(upcoming_events_modal.getAttendeeCount()));
        holder.ll_total_attendees.setVisibility(View.VISIBLE);

        // Only items flagged with a recording get the start-learning row and a tap handler; other
        // items keep the no-op set above.
        if (upcoming_events_modal.isDropBoxVideoAvailable())
        {
            holder.ll_start_learning.setVisibility(View.VISIBLE);
            // The anonymous listener also holds the two helpers below, so they share this row's
            // item and the adapter's fields.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Map keys are boxed int schedule ids, as stored by the success callback. A
                    // second tap on schedule 17 therefore finds the saved URL and opens it
                    // directly, with no request and no dialog.
                    if(schedule_id_video_url_map.containsKey(upcoming_events_modal.getScheduleId()))
                    {
                        directClickHandler(schedule_id_video_url_map.get(upcoming_events_modal.getScheduleId()).toString());
                    }
                    else
                    {
                        // When the URL is not cached, a new loading dialog goes into the shared
                        // field and then the URL request starts; the callbacks dismiss the dialog.
                        progress_dialog=new ProgressDialog(context);
                        progress_dialog.setMessage(context.getResources().getString(R.string.loading_please_wait));
                        progress_dialog.show();
                        getVideoURL(upcoming_events_modal.getScheduleId());
                    }
                }
                // Opens LiveClassRecordingWebView with the URL passed as the "url" extra.
                public void directClickHandler(String url)
                {
                    Intent i=new Intent(layout_inflator.getContext(),LiveClassRecordingWebView.class);
                    i.putExtra("url",url);
                    layout_inflator.getContext().startActivity(i);
                }
                // Posts a multipart form carrying the action name and the schedule id as text to
                // the generic handler. Retrofit's enqueue runs the call in the background and, on
                // Android, delivers the callback on the main thread, so the dialog and toasts can
                // be touched there.
                public void getVideoURL(int schedule_id)
                {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("action", "get_dropbox_recorded_video_play_url");
                    builder.addFormDataPart("live_class_schedule_id", String.valueOf(schedule_id));

                    MultipartBody request = builder.build();
                    ApiInterface apiInterface = ApiClient.getClient(false).create(ApiInterface.class);
                    Call<String> respons = apiInterface.androidGenericHandler(request);
                    respons.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                            // The raw string body is turned into a Response by
                            // ApiClient.getResponseModal before the status is checked.
                            Response res = ApiClient.getResponseModal(response.body());
                            // Only a non-null body with a true status caches the URL and opens
                            // the recording. The dialog is dismissed in every case.
                            if (res!=null && res.getStatus()) {
                                try
                                {
                                    // The URL is cached under the schedule id before the dialog is
                                    // dismissed and the page opened. If anything in this try
                                    // throws, the exception is printed and the remaining steps in
                                    // it are skipped.
                                    schedule_id_video_url_map.put(schedule_id,res.getResult().getData());
                                    progress_dialog.dismiss();

                                    String drop_box_url=res.getResult().getData();
                                    directClickHandler(drop_box_url);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            else
                            {
                                progress_dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            t.getLocalizedMessage();
                            // On a transport failure, the error's localized message is shown as a
                            // short toast and the dialog is dismissed. Nothing is cached, so the
                            // next tap sends the request again.
                            Toast.makeText(context,t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
                            progress_dialog.dismiss();

                        }
                    });
                }
            });
        }


    }

    /**
     * Starts ZoomSession with the meeting id, password, lecture name and schedule id as extras. It
     * is reached only from purchased rows whose meeting id and password both differ from "null".
     */
    private void startZoomSession(UpcomingEventsModal upcoming_events_modal)
    {
        Intent i=new Intent(layout_inflator.getContext(), ZoomSession.class);
        i.putExtra("zoom_meeting_id", upcoming_events_modal.getMeetingId());
        i.putExtra("zoom_meeting_password", upcoming_events_modal.getMeetingPassword());
        i.putExtra("live_class_lecture_name", upcoming_events_modal.getLectureName());
        i.putExtra("live_class_schedule_id", upcoming_events_modal.getScheduleId());
        layout_inflator.getContext().startActivity(i);
    }
}
