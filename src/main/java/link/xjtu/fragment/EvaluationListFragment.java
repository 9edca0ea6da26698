/*
 * Shows and edits the evaluation of one course, chosen by the course number from the fragment's
 * arguments. Through EvalListener, the host supplies the Evaluation draft and the
 * EvaluationCourse, saves both whenever the fragment becomes invisible after its first visibility
 * call, and receives submissions from the confirm menu item. EvaluationAdapter works on
 * adapter.evaluation, which checkInput validates before submission. A course already evaluated
 * hides the list and shows the header and footer.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import link.xjtu.R;
import link.xjtu.model.Evaluation;
import link.xjtu.model.EvaluationCourse;

public class EvaluationListFragment extends Fragment {

    private RecyclerView recyclerView;
    private EvalListener listener;
    private EvaluationAdapter adapter;
    private TextView footerView, headerView;
    private EvaluationCourse evaluationItem;
    /**
     * index, status and courseNum are written in onSaveInstanceState under the same keys used for
     * the arguments.
     */
    int index;
    boolean status;
    private String courseNum = "";



    /**
     * Lets setUserVisibleHint ignore its first call, which can arrive before onCreateView has set
     * the adapter and evaluationItem.
     */
    private boolean firstVisibility = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (EvalListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement EvalListener");
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_evalude_confirm, menu);
    }

    /**
     * Counts scores of 6 or more. Exactly five such scores is rejected; otherwise the input is
     * rejected when the suggestion or comment is blank after trimming. Example: scores [6,6,6,6,6]
     * give a count of 5 and show the toast, while [6,6,6,6,5] pass on to the text check.
     */
    private boolean checkInput() {

        boolean result = true;
        List<Integer> scores = adapter.evaluation.getScores();
        int count = 0;
        for (int i = 0; i < scores.size(); i++) {
            if (scores.get(i) >= 6) {
                count++;
            }
        }
        if (count == 5) {
            Toast.makeText(getContext(), "不可以将所有课程都全选六星", Toast.LENGTH_SHORT).show();
            result = false;
        } else if ((adapter.evaluation.suggestion.trim().equals(""))||(adapter.evaluation.comment.trim().equals(""))){
            Toast.makeText(getContext(), "评价不可以为空哦", Toast.LENGTH_SHORT).show();
            result = false;
        }
        return result;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, index stays 0 and courseNum stays "".
        if(getArguments() != null){
            Bundle bundle = getArguments();
            index = bundle.getInt("EVAL_ITEM_INDEX");
            status = bundle.getBoolean("EVAL_ITEM_STATUS");
            courseNum = bundle.getString("EVAL_ITEM_COURSE_NUM");
        }
        // The host's isEvaluated result replaces any status taken from the arguments.
        status = listener.getCourse(courseNum).isEvaluated();
        this.getClass().getSimpleName();
        new StringBuilder("onCreateView: status: ").append(status)
                .append(",courseNum:").append(courseNum)
                .append(",index:").append(index);
        Evaluation post = listener.getEvaluation(courseNum);
        evaluationItem = listener.getCourse(courseNum);
        // When the host's draft carries another course number, it is relabelled with this course
        // number and the course's index. Its other contents are kept.
        if(!post.courseNum.equals(courseNum)){
            post.courseNum = courseNum;
            post.index = evaluationItem.index;
        }
        this.getClass().getSimpleName();
        new StringBuilder("onCreateView: \npost:").append(post)
                .append(",item:").append(evaluationItem);
        View rootView = inflater.inflate(R.layout.fragment_evaluation_list ,container, false);
        TextView nameView = (TextView) rootView.findViewById(R.id.evaluation_course_name);

        TextView teacherView = (TextView) rootView.findViewById(R.id.evaluation_course_teacher);
        teacherView.setText(evaluationItem.teacherName);
        nameView.setText(evaluationItem.courseName);
        recyclerView = (RecyclerView) rootView.findViewById(2131558659);
        adapter = new EvaluationAdapter(this, post);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Freezing stops the RecyclerView from handling layout requests and scrolling.
        recyclerView.setLayoutFrozen(true);


        // These must be found before disableEvaluation runs just below, since that method changes
        // their visibility.
        headerView = (TextView)rootView.findViewById(R.id.header);
        footerView = (TextView)rootView.findViewById(R.id.footer);
        adapter.notifyDataSetChanged();
        if (status) {
            disableEvaluation();
        }
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back and returns true at once. Confirm submits only for a course not yet
        // evaluated whose input passes checkInput, passing the stored index; confirm then falls
        // through to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                new StringBuilder("title:").append((Object) item.getTitle());
                getActivity().onBackPressed();
                return true;
            case R.id.evaluation_menu_confirm:
                this.getClass().getSimpleName();
                new StringBuilder("menu confirm : post ").append(adapter.evaluation);
                if (!status) {
                    if (checkInput()) {
                        listener.submitEvaluation(adapter.evaluation,index);
                    }
                } else {
                    Toast.makeText(getContext(), "本课程已评教", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so restored values do not affect the lookups already made
        // there.
        if(savedInstanceState == null)
        {
           this.getClass().getSimpleName();
        }else {
            //return system recall
            index = savedInstanceState.getInt("EVAL_ITEM_INDEX");
            status = savedInstanceState.getBoolean("EVAL_ITEM_STATUS");
            courseNum = savedInstanceState.getString("EVAL_ITEM_COURSE_NUM");
            this.getClass().getSimpleName();
            new StringBuilder("onActivity: status: ").append(status)
                    .append(",courseNum:").append(courseNum)
                    .append(",index:").append(index);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getClass().getSimpleName();
        new StringBuilder("onResume: status: ").append(status)
                .append(",courseNum:").append(courseNum)
                .append(",index:").append(index);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("EVAL_ITEM_INDEX",index);
        outState.putBoolean("EVAL_ITEM_STATUS",status);
        outState.putString("EVAL_ITEM_COURSE_NUM",courseNum);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        /* when user out of view, this will invoke. also invoke before onCreateView */
        super.setUserVisibleHint(isVisibleToUser);
        // The first call is skipped; after that, each switch to invisible hands the current draft
        // and course back to the host.
        if(firstVisibility){
            firstVisibility = false;
        }else {
            if (!isVisibleToUser) {
                listener.saveEvaluation(adapter.evaluation);
                listener.saveCourse(evaluationItem);
                this.getClass().getSimpleName();
                new StringBuilder("onPause : ").append(evaluationItem)
                        .append("index :").append(index);
            }
        }
    }



    /**
     * Needs onCreateView to have run, because it uses headerView, footerView, recyclerView and
     * adapter. It marks the course evaluated, shows the header and footer, hides the list and
     * refreshes the adapter.
     */
    public final void disableEvaluation(){

        status = true;
        headerView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // status was set to true just above, so evaluationItem.status is always set to 1 here.
        if ( status){
            evaluationItem.status = 1;
        }

        adapter.notifyDataSetChanged();
        new StringBuilder().append(this.getClass().getSimpleName()).append("disableme");
        new StringBuilder("status:").append(status);
    }
}
