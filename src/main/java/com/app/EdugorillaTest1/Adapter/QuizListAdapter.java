/*
 * Shows quizzes in a RecyclerView, one row per element of the given list. Each row has the quiz
 * name and a details line built from the question count and the duration.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.L3Obj;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

/**
 * The latest quizzes: each with its name, number of questions and time.
 */
public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<L3Obj.Quiz> quizzes;

    public QuizListAdapter(Context context, ArrayList<L3Obj.Quiz> quizzes) {
        this.context = context;
        this.quizzes = quizzes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's context, so
        // themed attributes come from that context.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.quiz_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        L3Obj.Quiz quiz = quizzes.get(position);
        holder.tv_quiz_name.setText(quiz.getName());
        // The quiz_details format takes two arguments in this order: the question count first,
        // then the duration.
        holder.tv_quiz_details.setText(context.getString(R.string.quiz_details, quiz.getQuestions(), quiz.getDuration()));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return quizzes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_quiz_name;
        public final TextView tv_quiz_details;

        public ViewHolder(View view) {
            super(view);
            tv_quiz_name = view.findViewById(R.id.tv_quiz_name);
            tv_quiz_details = view.findViewById(R.id.tv_quiz_details);
        }
    }
}
