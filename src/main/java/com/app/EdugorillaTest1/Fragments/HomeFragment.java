/*
 * The home page of the dashboard: it shows the selected exam's name and loads that exam's latest
 * quizzes into a horizontal list. loadQuizzes runs once when the view is created and again on each
 * pull to refresh. Each run hides the quiz section, starts a shimmer placeholder and requests the
 * exam's data. The response stops the shimmer and shows the section only when the parsed quiz list
 * has entries; otherwise, or on failure, the section stays hidden.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.EdugorillaTest1.Adapter.QuizListAdapter;
import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Modals.L3Obj;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.MainQuizEngine;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The dashboard's home page: the current exam, its latest quizzes (shimmer while they load) and
 * pull to refresh.
 */
public class HomeFragment extends Fragment {
    public CardView custome_card;
    public ImageView custome_image;
    public RecyclerView recyclerView;
    public RecyclerView test_progress_list;
    public RecyclerView quiz_list;
    public ImageView click_current_affair;
    public TextView view_all_current_affair;
    public LinearLayout daily_news_quick_action;
    public LinearLayout current_affairs_quick_action;
    public LinearLayout video_lectures_quick_action;
    public TextView viewall_quiz;
    public LinearLayout latest_quiz_layout;
    public ShimmerFrameLayout placeholder_progress_test_layout;
    public LinearLayout test_progress_layout;
    public ShimmerFrameLayout placeholder_quiz_layout;
    public SwipeRefreshLayout home_swipe_refresh;
    public LinearLayout current_affair_layout;
    public ImageView imageViewLeftArrow;
    public ImageView imageViewRightArrow;
    public CardView quick_actions_layout;
    public TextView exam_name_tv_about;
    public LinearLayout bottom_about_exam_layout;
    public Button button_get_details;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // ButterKnife fills the view fields here; they must be bound before any of them is used
        // below.
        ButterKnife.bind(this, view);
        exam_name_tv_about.setText(CommonMethods.getExamName(getContext()));
        // The list is horizontal and not reversed, so quizzes scroll sideways in list order.
        quiz_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        viewall_quiz.setOnClickListener(v -> startActivity(new Intent(getContext(), MainQuizEngine.class)));
        // A refresh calls the same method as the first load, so it repeats exactly the same steps.
        home_swipe_refresh.setOnRefreshListener(this::loadQuizzes);
        loadQuizzes();
        return view;
    }

    private void loadQuizzes() {
        // The refresh spinner stops at once, and the shimmer placeholder serves as the loading
        // indicator.
        home_swipe_refresh.setRefreshing(false);
        // Hiding the section first means a refresh that brings no quizzes leaves it hidden instead
        // of showing the previous ones.
        latest_quiz_layout.setVisibility(View.GONE);
        placeholder_quiz_layout.setVisibility(View.VISIBLE);
        placeholder_quiz_layout.startShimmer();
        // A new service object is created on every load.
        ApiInterface api = ApiClient.getClient(false).create(ApiInterface.class);
        // The current exam's id decides which exam's quizzes are returned.
        api.getL3(CommonMethods.getExamId(getContext())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                placeholder_quiz_layout.stopShimmer();
                placeholder_quiz_layout.setVisibility(View.GONE);
                Response res = ApiClient.getResponseModal(response.body());
                // Continues only with a body, a parsed response and a true status; in any other
                // case the section stays hidden.
                if (response.body() != null && res != null && res.getStatus()) {
                    // Gson maps the result's data string onto an L3Obj.
                    L3Obj l3 = new Gson().fromJson(res.getResult().getData(), L3Obj.class);
                    // A missing or empty quiz list keeps the section hidden.
                    if (l3.getQuizLists() != null && !l3.getQuizLists().isEmpty()) {
                        latest_quiz_layout.setVisibility(View.VISIBLE);
                        // Each successful load sets a new adapter, which replaces the rows from
                        // the previous one.
                        quiz_list.setAdapter(new QuizListAdapter(getContext(), l3.getQuizLists()));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure only stops and hides the shimmer; the quiz section was already hidden
                // at the start of loadQuizzes.
                placeholder_quiz_layout.stopShimmer();
                placeholder_quiz_layout.setVisibility(View.GONE);
            }
        });
    }
}
