/*
 * Lists quizzes for the exam ID returned by CommonMethods.getExamId. getDataExam shows a progress
 * layout, hides the list and requests the exam's data asynchronously. The callback hides the
 * progress layout, parses the reply into the static l3Obj and, if it holds any quizzes, fills the
 * RecyclerView through a QuizListAdapter. The request runs from onCreate and again from onResume,
 * which follows onCreate on every start, so the list is refreshed whenever the screen returns to
 * the foreground. The close icon finishes the activity.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.QuizListAdapter;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.L3Obj;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import com.google.gson.Gson;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;

public class MainQuizEngine extends AppCompatActivity {

    @BindView(R.id.title_page)
    public TextView title_page;

    @BindView(R.id.iv_close)
    public ImageView close;

    @BindView(R.id.recyclerQuizList)
    public RecyclerView recyclerQuizList;

    @BindView(R.id.ll_progress_layout)
    public LinearLayout ll_progress_layout;

    public RecyclerView.Adapter mAdapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Static, so the last parsed result is shared across instances and outlives this activity.
     */
    public static L3Obj l3Obj;
    public Context context;
    public int exam_id;
    /**
     * True only after a response with at least one quiz; set false on network failure, and left
     * unchanged when the body is null or the list is empty.
     */
    public Boolean flagLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_quiz_engine);
        ButterKnife.bind(this);
        context = this;
        title_page.setText(getResources().getString(R.string.latest_quizzes));
        // The exam ID is read once here and reused by every onResume request.
        exam_id = CommonMethods.getExamId(Objects.requireNonNull(context));
        getDataExam(exam_id);

        close.setOnClickListener(v -> finish());
    }

    private void getDataExam(int exam_id){
        ll_progress_layout.setVisibility(View.VISIBLE);
        recyclerQuizList.setVisibility(View.GONE);
        ApiInterface apiService = ApiClient.getInstance().getClient(true).create(ApiInterface.class);
        Call<String> call = apiService.getL3(exam_id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                ll_progress_layout.setVisibility(View.GONE);
                // A null body, for example from a non-2xx reply, leaves the list hidden with no
                // message shown.
                if(response.body() != null){
                    Response responseModal = ApiClient.getResponseModal(response.body());
                    Gson gson = new Gson();
                    // The reply is parsed in two steps: first into the wrapper Response, then its
                    // result data into L3Obj with Gson.
                    l3Obj = gson.fromJson(responseModal.getResult().getData(), L3Obj.class);

                    if (l3Obj.getQuizLists() != null && l3Obj.getQuizLists().size()>0){
                        recyclerQuizList.setVisibility(View.VISIBLE);
                        mAdapter = new QuizListAdapter(context,l3Obj.getQuizLists());
                        layoutManager = new LinearLayoutManager(context);
                        recyclerQuizList.setHasFixedSize(true);
                        recyclerQuizList.setLayoutManager(layoutManager);
                        recyclerQuizList.setAdapter(mAdapter);
                        flagLoaded = true;
                    }else {
                        recyclerQuizList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The list stays hidden on failure, because the start of getDataExam already set
                // it to GONE.
                flagLoaded = false;
                ll_progress_layout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getDataExam(exam_id);
    }
}
