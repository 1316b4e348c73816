/*
 * Shows free live-class chapters as cards and sends each tap to the action that fits the class
 * state. onBindViewHolder resets the reused holder, then fills in the names, a readable duration
 * and two schedule texts. It sets the tap to a Toast, a Zoom session screen or a recorded-video
 * player, depending on whether the class is active, has meeting credentials and has a Dropbox
 * recording. For a recording, the first tap per schedule id shows a progress dialog and calls
 * getVideoURL, whose callback caches the URL and opens it through directClickHandler; later taps
 * read the cache directly.
 */
package com.app.EdugorillaTest1.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.conf.util.ConfUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.ChapterModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.LiveClassRecordingWebView;
import com.app.EdugorillaTest1.Views.ZoomSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;

public class FreeLiveClassAdapter extends RecyclerView.Adapter<FreeLiveClassAdapter.ViewHolder> {
    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount; the adapter
     * keeps the caller's list reference.
     */
    public ArrayList<ChapterModal> free_chapter_list;
    public Context context;
    public LayoutInflater layout_inflator;
    /**
     * Shared between the click handler that creates and shows it and the network callbacks that
     * dismiss it, so it has to be set before getVideoURL is called.
     */
    public ProgressDialog progress_dialog;
    /**
     * Maps a schedule id to its recording URL and is filled only on a successful response. It
     * lives as long as this adapter, so a row that is bound again reuses it.
     */
    public HashMap schedule_id_video_url_map = new HashMap();

    public FreeLiveClassAdapter(ArrayList<ChapterModal> free_chapter_list, Context context) {
        this.free_chapter_list = free_chapter_list;
        this.context = context;
        layout_inflator = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public FreeLiveClassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ConfUtil.inflateView(parent, R.layout.free_live_class_item_list, parent, false);
        return new FreeLiveClassAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FreeLiveClassAdapter.ViewHolder holder, int position) {

        // Holders are recycled, so the tap action and the three optional views are reset first;
        // otherwise a row could keep the Live button or the tap action of the item it showed
        // before.
        holder.itemView.setOnClickListener(v -> { });
        holder.live_class_play.setVisibility(View.GONE);
        holder.ll_live.setVisibility(View.GONE);
        holder.ll_live_status.setVisibility(View.GONE);

        ChapterModal chapter_modal = free_chapter_list.get(position);

        holder.chapter_name.setText(chapter_modal.getChapterName());

        // The teacher line gets the R.string.By text and a space only when a teacher name exists.
        // With neither a subject nor a teacher, both texts are cleared so that text from a
        // recycled row does not remain.
        if (chapter_modal.getSubjectName() != null || chapter_modal.getSubjectTeacherName() != null) {
           holder. tv_subject_name.setText(chapter_modal.getSubjectName());
          holder.  tv_teacher_name_name.setText(chapter_modal.getSubjectTeacherName() != null ? context.getResources().getString(R.string.By) + " " + chapter_modal.getSubjectTeacherName() : "");

        } else {
            holder.tv_subject_name.setText("");
            holder.tv_teacher_name_name.setText("");
        }

        @SuppressLint("SimpleDateFormat") SimpleDateFormat server_to_utc_date_format = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.getDefault());
        String format;
        server_to_utc_date_format.setTimeZone(TimeZone.getTimeZone("UTC"));
        int responseDuration, currentHour, currentMin;
        responseDuration = chapter_modal.getDuration();
        // The duration is in minutes and is split into hours and a remainder. For example, 135
        // gives 2 hrs 15 mins, 120 gives 2 hrs with the minutes part dropped, and 45 stays 45 mins
        // because it is under 60.
        currentHour = responseDuration / 60;
        currentMin = responseDuration % 60;

        if (responseDuration > 59) {
            if (currentMin != 0) {
                holder.live_class_duration_time.setText(context.getResources().getString(R.string.Duration) + " " + currentHour + " " + context.getResources().getString(R.string.hrs) + " " + currentMin + " " + context.getResources().getString(R.string.mins));
            } else {
                holder.live_class_duration_time.setText(context.getResources().getString(R.string.Duration) + " " + currentHour + " " + context.getResources().getString(R.string.hrs));
            }

        } else {
            holder.live_class_duration_time.setText(context.getResources().getString(R.string.Duration) + " " + responseDuration + " " + context.getResources().getString(R.string.mins));
        }

        String utcDate2;
        String utcDate3;

        format = "dd MMM";
        // Index 0 of the helper's result is shown as the date and index 1, trimmed, as the start
        // time. Both texts also feed the "starts on" Toast.
        utcDate2 = LocaleHelper.getFormattedDate(format, chapter_modal.getScheduleDate())[0];
        format = "dd MMM yyyy, hh:mm aaa";
        utcDate3 = LocaleHelper.getFormattedDate(format, chapter_modal.getScheduleDate())[1].trim();


        if (chapter_modal.isClassActive()) {

            // An active class whose meeting id and password are both the literal text "null" has
            // no meeting yet, so the row shows the start date and a tap only announces it. Any
            // other pair opens ZoomSession with the meeting details, lecture name and schedule id.
            if (chapter_modal.getZoomMeetingId().equals("null") && chapter_modal.getZoomMeetingPassword().equals("null")) {
                holder.ll_live_status.setVisibility(View.VISIBLE);
                holder. tv_live.setText(context.getResources().getString(R.string.live_classes_starts_on));

                holder. itemView.setOnClickListener(v -> {
                    Toast.makeText(context, context.getString(R.string.class_will_get_live_on) + " " + utcDate2 + utcDate3, Toast.LENGTH_SHORT).show();
                });

                holder. live_class_date.setText(utcDate2);
                holder.live_class_start_time.setText(utcDate3);
            } else {
                holder.ll_live.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(layout_inflator.getContext(), ZoomSession.class);
                    intent.putExtra("zoom_meeting_id", chapter_modal.getZoomMeetingId());
                    intent.putExtra("zoom_meeting_password", chapter_modal.getZoomMeetingPassword());
                    intent.putExtra("live_class_lecture_name", chapter_modal.getChapterName());
                    intent.putExtra("live_class_schedule_id", chapter_modal.getLiveClassScheduleId());
                    layout_inflator.getContext().startActivity(intent);
                });
            }

        } else {
            // An inactive class shows its start time under the "started at" label, and a tap
            // reports that the class has ended, unless a recording replaces the listener below.
            holder.  ll_live_status.setVisibility(View.VISIBLE);
            holder.  tv_live.setText(context.getResources().getString(R.string.live_classes_started_at));
            holder. live_class_date.setText(utcDate2);
            holder.live_class_start_time.setText(utcDate3);
            holder.itemView.setOnClickListener(v -> {
                Toast.makeText(context, context.getString(R.string.live_classes_class_ended), Toast.LENGTH_SHORT).show();
            });
        }

        // This runs after the state branches, so a recording's listener overwrites whichever one
        // they set. Any row with a Dropbox video, active or not, therefore plays the recording on
        // tap.
        if (chapter_modal.isDropboxVideoAvailable()) {
            holder.live_class_play.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A cached URL opens at once, with no dialog and no request. Otherwise the
                    // dialog is created and shown before the request, so the callback has one to
                    // dismiss.
                    if (schedule_id_video_url_map.containsKey(chapter_modal.getLiveClassScheduleId()))
                        directClickHandler(schedule_id_video_url_map.get(chapter_modal.getLiveClassScheduleId()).toString());

                    else {
                        progress_dialog = new ProgressDialog(context);
                        progress_dialog.setMessage(context.getResources().getString(R.string.loading_please_wait));
                        progress_dialog.show();
                        getVideoURL(chapter_modal.getLiveClassScheduleId());
                    }
                }
            });


        }


    }

    @Override
    public int getItemCount() {
        return free_chapter_list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chapter_name)
        public TextView chapter_name;
        @BindView(R.id.live_class_date)
        public TextView live_class_date;
        @BindView(R.id.live_class_start_time)
        public TextView live_class_start_time;
        @BindView(R.id.live_class_duration_time)
        public TextView live_class_duration_time;
        @BindView(R.id.live_class_play)
        public ImageView live_class_play;
        @BindView(R.id.ll_live)
        public LinearLayout ll_live;
        @BindView(R.id.ll_live_status)
        public LinearLayout ll_live_status;
        @BindView(R.id.tv_subject_name)
        public TextView tv_subject_name;
        @BindView(R.id.tv_teacher_name_name)
        public TextView tv_teacher_name_name;
        @BindView(R.id.cv_parent)
        public CardView cv_parent;
        @BindView(R.id.tv_live)
        public TextView tv_live;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Opens LiveClassRecordingWebView with the URL under the "url" extra, starting it from the
     * inflater's context.
     */
    public void directClickHandler(String url){
        Intent intent = new Intent(layout_inflator.getContext(), LiveClassRecordingWebView.class);
        intent.putExtra("url", url);
        layout_inflator.getContext().startActivity(intent);
    }

    /**
     * Posts a multipart form holding an action name and the schedule id to the generic handler,
     * and handles the reply asynchronously. Callers must have shown progress_dialog first, since
     * both callbacks dismiss it.
     */
    public void getVideoURL(int schedule_id) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("action", "get_dropbox_recorded_video_play_url");
        builder.addFormDataPart("live_class_schedule_id", String.valueOf(schedule_id));
        MultipartBody request = builder.build();

        ApiInterface apiInterface = ConfUtil.getApiService(false, ApiInterface.class);
        apiInterface.androidGenericHandler(request).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {

                // Success needs a body, a parsed response model and a true status; otherwise the
                // dialog just closes and nothing opens.
                Response responseModal = ApiClient.getResponseModal(response.body());


                if (response.body() != null && responseModal != null && responseModal.getStatus()) {
                    try {
                        // Caching before opening means the next tap on any row with this schedule
                        // id skips the request.
                        schedule_id_video_url_map.put(schedule_id, responseModal.getResult().getData());

                        progress_dialog.dismiss();
                        directClickHandler(responseModal.getResult().getData());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    progress_dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                e.getLocalizedMessage();
                progress_dialog.dismiss();
                Toast.makeText(context, e.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show();
            }


        });

    }

}
