package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.AttemptedAdapter;
import com.app.EdugorillaTest1.CustomViews.CustomRecyclerView;
import com.app.EdugorillaTest1.Modals.AttemptedModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.LeadsActivity;

import com.app.EdugorillaTest1.Helpers.AppPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import app.conf.util.ConfUtil;
import app.logging.LogRouter;

/**
 * Lists attempted tests page by page. Page 1 and later pages arrive in different shapes. While a
 * further page is being fetched, a null entry at the end of list stands for the load-more footer.
 */
public class AssessmentFragment extends Fragment {
    public Context context;
    public ArrayList<AttemptedModal> list;
    public AttemptedAdapter attemptedAdapter;

    @BindView(R.id.ll_progress_layout)
    public LinearLayout progressBar;
    @BindView(R.id.recyclerview)
    public CustomRecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    public TextView empty;
    @BindView(R.id.car_view)
    public CardView car_view;
    @BindView(R.id.tv1)
    public TextView tv1;
    /**
     * The last page requested. It starts at 1 and goes up, stepping back when a later page fails,
     * so reload() asks again for the
     * current page, not for page 1.
     */
    public int page = 1;
    /**
     * Set to true once any row is shown and to false when the request fails. reload() fetches
     * again only while it is false.
     */
    public Boolean flagLoaded= false;
    /**
     * Stops the scroll listener from asking for another page while one is pending. It is cleared
     * when a page after the first comes back with rows, or by a scroll after one failed; an empty
     * page ends the list.
     */
    public boolean isLoading = false;
    /** A later page failed: the user's next scroll asks for it again. */
    public boolean retryOnScroll = false;

    public AssessmentFragment() {
        // Required empty public constructor

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        LogRouter.debug("**onAttach");

    }

    public static AssessmentFragment newInstance() {
        AssessmentFragment fragment = new AssessmentFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        LogRouter.debug("**onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_assessment, container, false);
        ButterKnife.bind(this, view);
        // The list must exist before initViews(), which hands it to the adapter.
        list = new ArrayList<AttemptedModal>();
        initViews();
        LogRouter.debug("**onCreateView");
        if(AppPreferences.getBoolean("show_leads",true)){
            car_view.setVisibility(View.VISIBLE);
            car_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), LeadsActivity.class));
                }
            });
        }else{
            car_view.setVisibility(View.GONE);
        }

        // Only the first page is requested here. Later pages come from the scroll listener.
        getData(page);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogRouter.debug("**onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogRouter.debug("**onPause");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogRouter.debug("**onDetach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogRouter.debug("**onDestroy");
    }

    private void getData(final int page) {
        // Only the first page shows the full progress layout. Later pages use the null footer row
        // added by loadMore().
        if (page == 1)
            progressBar.setVisibility(View.VISIBLE);
        final ApiInterface apiService = ConfUtil.getApiService(false, ApiInterface.class);
        Call call = apiService.makeGetRequest("/api/v1/mytests/attempted?page=" + page);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progressBar.setVisibility(View.GONE);
                Response res = ApiClient.getResponseModal(response.body());
                try {
                    JSONArray coursePlans;
                    JSONObject subCategories;
                    JSONArray upComing;
                    LogRouter.debug("Response Attempted:  %s", response.body());
                    // Page 1 data is an object whose "attempted" array holds the rows at index 1.
                    // Other pages return the row array directly.
                    if(page == 1){
                        subCategories = new JSONObject(res.getResult().getData());

                        upComing = subCategories.getJSONArray("attempted");
                        coursePlans = upComing.getJSONArray(1);
                    }
                    else
                    {
                        coursePlans = new JSONArray(res.getResult().getData());
                    }

                    // This drops the footer before new rows are appended, so it has to come before
                    // the loop. Page 1 has no footer. An empty page is past the last one.
                    if(page!=1)
                    {
                        isLoading = coursePlans.length() == 0;
                        finishLoadMore();
                    }


                    // Each row is positional: 0 title, 1 question count, 2 marks, 3 minutes, 4
                    // url, 5 id, 6 date. A short or mistyped row throws, the rest of the page is
                    // skipped and the adapter is not notified.
                    for (int i = 0; i < coursePlans.length(); i++) {
                        JSONArray arr= coursePlans.getJSONArray(i);
                        AttemptedModal modal = new AttemptedModal();
                        modal.setTitle(arr.getString(0));
                        modal.setQuestion(arr.getInt(1));
                        modal.setMarks(arr.getInt(2));
                        modal.setMinutes(arr.getInt(3));
                        modal.setUrl(arr.getString(4));
                        modal.setId(arr.getInt(5));
                        modal.setDate(arr.getString(6));

                        list.add(modal);
                    }

                    if (list.size() > 0) {

                        // The adapter is pointed at this list before the full refresh.
                        attemptedAdapter.list = list;
                        attemptedAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        flagLoaded = true;
                        empty.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }
                } catch (final Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                LogRouter.broadcast.info("Error Attempted: %s", t.getLocalizedMessage());
                empty.setVisibility(View.VISIBLE);
                // Clearing flagLoaded lets reload() try again.
                flagLoaded=false;
                if (page != 1) {
                    finishLoadMore();
                    AssessmentFragment.this.page--;
                    // isLoading stays set until the user scrolls again, so the layout after the
                    // footer goes does not ask again at once.
                    retryOnScroll = true;
                }
            }
        });
    }

    /**
     * reload() calls this again, which builds a new adapter over the same list.
     */
    private void initViews() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        attemptedAdapter = new AttemptedAdapter(list, context);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(attemptedAdapter);
        initScrollListener();
    }

    private void initScrollListener() {


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (retryOnScroll && dy != 0) {
                    retryOnScroll = false;
                    isLoading = false;
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (!isLoading && linearLayoutManager != null) {
                    // Fires when the last entry of list is fully visible.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == list.size()-1) {
                        //bottom of list!
                        loadMore();
                        // Set in the same call as loadMore(), before the scroll it requests is
                        // laid out, so no second request starts.
                        isLoading = true;
                    }
                }
            }
        });

    }

    private void loadMore() {
        // The null entry is the footer placeholder. finishLoadMore() removes the last element on
        // the assumption that it is still this null.
        // The insert is posted because changing the adapter inside a scroll callback throws. The
        // null is added in the same step: a layout between adding it and announcing it would leave
        // the list inconsistent.
        recyclerView.post(new Runnable() {
            public void run() {
                list.add(null);
                attemptedAdapter.notifyItemInserted(list.size() - 1);
                recyclerView.scrollToPosition(list.size() - 1);
            }
        });


        // Incremented before the request, so page always names the page being fetched.
        page++;


        getData(page);
    }

    private void finishLoadMore() {
        // The last element is the null footer only if nothing else was appended after loadMore().
        int position = list.size() - 1;
        list.remove(position);
        attemptedAdapter.notifyItemRemoved(position);
    }

    /**
     * Fetches the current page again, but only when nothing has loaded yet. Any exception raised
     * here, for example while views are unbound, is caught.
     */
    public void reload() {
        try {
            if(!flagLoaded) {
                initViews();
                getData(page);
            }
        }
        catch (Exception e)
        {
            LogRouter.debug("%s",e);
        }
    }
}
