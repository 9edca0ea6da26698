/*
 * Shows one weekday's courses in a RecyclerView. The day index comes from the "date" argument, and
 * courses that CourseManager.isHidden reports for their week string are dropped. The floating
 * button hands a new CourseItem to the host through CurriculumListener.onInsertCourse. The refresh
 * menu item shows a progress view and queues a course fetch with the stored username and password,
 * and first queues a term load when UserSession has no token. The host must implement both
 * CampusCardNavigator and CurriculumListener.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.o;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.Iterator;
import java.util.List;

import link.xjtu.R;
import link.xjtu.helper.UserSession;
import link.xjtu.model.CourseItem;
import link.xjtu.model.CourseManager;
import link.xjtu.network.ApiClient;

public class CurriculumDailyFragment extends Fragment {

    CurriculumListener dailyListener;
    RecyclerView recyclerView;

    private FloatingActionButton fab;
    /**
     * Stays -1 when the fragment is created without arguments; it is passed as-is to getCourses.
     */
    public int date = -1;

    Toast toast;
    private Menu menu;
    public DailyCourseAdapter adapter;
    UserSession userHelper;
    ApiClient apiClient;
    CampusCardNavigator listener;
    /**
     * Resolved from colour resources in onCreate.
     */
    int normalColor, highlightColor, titleColor;


    /**
     * Swaps the refresh item's action view between a progress layout and none. It returns quietly
     * when the menu has not been created yet or lacks the item, so callers may invoke it before
     * the menu exists.
     */
    public final void showProgress(boolean show){
        if (menu == null){
            return;
        }
        MenuItem item = menu.findItem(R.id.menu_curriculum_fresh);
        if (item == null){
            return;
        }
        if (show){
            MenuItemCompat.setActionView(item,R.layout.menu_progress);
        }else {
            MenuItemCompat.setActionView(item,null);
        }
    }

    public CurriculumDailyFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both casts are in one try block, so the host failing either interface raises the same
        // ClassCastException.
        try {
            listener = (CampusCardNavigator) context;
            dailyListener = (CurriculumListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userHelper = UserSession.getInstance(getContext());
        apiClient = ApiClient.getInstance(getContext());

        titleColor = ContextCompat.getColor(getContext(),R.color.colorPrimary);
        normalColor = ContextCompat.getColor(getContext(),R.color.cardview_light_background);
        highlightColor = ContextCompat.getColor(getContext(),R.color.cardview_shadow_start_color);
        if (getArguments() != null) {
            date = getArguments().getInt("date");
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so showProgress can find the refresh item later.
        this.menu = menu;
        inflater.inflate(R.menu.menu_curriculum_daily_view, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_curriculum_detail, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Courses are read from the CourseManager singleton returned by getInstance.
        CourseManager courseManager = CourseManager.getInstance();

        List<CourseItem> list = courseManager.getCourses(date);

        // Iterator.remove drops entries during the loop without a ConcurrentModificationException;
        // it removes from the list getCourses returned.
        for (Iterator<CourseItem> iterator = list.iterator(); iterator.hasNext(); ) {
            CourseItem item = iterator.next();
            if(CourseManager.isHidden(item.week)){
                iterator.remove();
            }
        }
        // The empty view is shown only when nothing is left after filtering hidden courses.
        if(list.size() == 0){
            TextView emptyView = (TextView) rootView.findViewById(R.id.course_detail_empty_view);
            emptyView.setVisibility(View.VISIBLE);
        }
        new StringBuilder("init list : ").append(list.toString());
        // The adapter receives this fragment along with the filtered list.
        adapter = new DailyCourseAdapter(this, list);
        recyclerView.setAdapter(adapter);



        setHasOptionsMenu(true);

        fab = (FloatingActionButton)rootView.findViewById(R.id.fab_curriculum);
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new CourseItem is handed to the host to insert; this fragment does not add it
                // to any list itself.
                CourseItem tmpCourse = new CourseItem();
                dailyListener.onInsertCourse(tmpCourse);
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_curriculum_fresh:
                showProgress(true);

                String id = userHelper.getUsername();
                String pass = userHelper.getPassword();
                // When the static token is empty, a term-load request is queued first; the course
                // fetch is queued in every case.
                if (TextUtils.isEmpty(UserSession.getToken())) {
                    o request = apiClient.loadTerms(
                            new InitSuccessListener(this),
                            new InitErrorListener(this));
                    apiClient.addRequest(request);
                }
                o request=apiClient.fetchCourses(
                            id, pass,
                            new LoadSuccessListener(this),
                            new LoadErrorListener(this));
                apiClient.addRequest(request);
                break;
        }
        // Returns true for every item without calling super.
        return true;
    }


    @Override
    public void onStop() {
        super.onStop();
    }
}
