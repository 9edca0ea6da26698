/*
 * Loads course scores into a sectioned RecyclerView, first from the disk cache and then from the
 * network, and drives a swipe-refresh flag. `setupRecyclerView` must run before
 * `getGradeListFromNet`, because both loads write into the adapter it creates. Both pipelines turn
 * the repository's per-semester score lists into one flat list. Each non-empty semester becomes a
 * header entity followed by its score entities, and the semesters are ordered by header text,
 * descending.
 */
package link.xjtu.edu.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.edu.EduRepository;
import link.xjtu.edu.model.entity.Score;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GradeViewModel extends BaseViewModel {
    /**
     * Set true when a network load starts and cleared on both success and error, so views
     * observing it can show the refresh state.
     */
    public final ObservableBoolean swipeRefreshViewRefreshing = new ObservableBoolean(false);
    /**
     * Null until `setupRecyclerView` runs; the network subscriber calls `setNewData` on it.
     */
    GradeAdapter adapter;
    EduRepository repository;

    public GradeViewModel(Context context) {
        super(context);
        repository = EduRepository.getInstance(context);
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with null data; rows appear only once a pipeline calls `setNewData`.
        adapter = new GradeAdapter(R.layout.edu_grade_list_item, R.layout.edu_grade_list_header, null);
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(1);
        // Show cached grades first, grouped per semester with the newest semester on top
        Observable.just(repository.getScoreFromDisk())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap((Func1<List<List<Score>>, Observable<List<Score>>>) Observable::from)
                .filter(scores -> scores != null && scores.size() != 0)
                .map(scores -> {
                    // The header goes first so the sort comparator can read each group's label
                    // through `get(0).header`.
                    List<GradeEntity> list = new LinkedList<>();
                    // The label comes from the first score only, so every score in a group is
                    // shown under that score's school year and semester.
                    list.add(new GradeEntity(true, scores.get(0).schoolYear + " " + scores.get(0).semester));
                    for (int i = 0; i < scores.size(); ++i) {
                        list.add(new GradeEntity(scores.get(i)));
                    }
                    return list;
                })
                .toSortedList((gradeEntities, gradeEntities2) -> -gradeEntities.get(0).header.compareTo(gradeEntities2.get(0).header))
                .concatMap((Func1<List<List<GradeEntity>>, Observable<List<GradeEntity>>>) Observable::from)
                .concatMap((Func1<List<GradeEntity>, Observable<GradeEntity>>) Observable::from)
                .toList()
                .subscribe(this.adapter::setNewData, onError);
        // `timer` without a scheduler emits on RxJava's computation scheduler, so this network
        // load starts about 100 ms later, off the main thread.
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            Logger.d("Refreshing");
            getGradeListFromNet();
        });
    }

    public SwipeRefreshLayout.OnRefreshListener onRefreshListener() {
        // Each pull gesture starts a fresh network load through the same method.
        return this::getGradeListFromNet;
    }

    public void getGradeListFromNet() {
        swipeRefreshViewRefreshing.set(true);
        // `bindUntilEvent(DESTROY)` drops the subscription when the activity is destroyed, which
        // requires `context` to be a `BaseActivity`. The steps that follow match the disk
        // pipeline.
        repository.getScoreList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .concatMap((Func1<List<List<Score>>, Observable<List<Score>>>) Observable::from)
                .filter(scores -> scores != null && scores.size() != 0)
                .map(scores -> {
                    List<GradeEntity> list = new LinkedList<>();
                    list.add(new GradeEntity(true, scores.get(0).schoolYear + " " + scores.get(0).semester));
                    for (int i = 0; i < scores.size(); ++i) {
                        list.add(new GradeEntity(scores.get(i)));
                    }
                    return list;
                })
                .toSortedList((gradeEntities, gradeEntities2) -> -gradeEntities.get(0).header.compareTo(gradeEntities2.get(0).header))
                .concatMap((Func1<List<List<GradeEntity>>, Observable<List<GradeEntity>>>) Observable::from)
                .concatMap((Func1<List<GradeEntity>, Observable<GradeEntity>>) Observable::from)
                .toList()
                .subscribe(gradeEntities -> {
                    Logger.d(gradeEntities.toString());
                    this.adapter.setNewData(gradeEntities);
                    // The flag is cleared only after the adapter holds the new rows.
                    swipeRefreshViewRefreshing.set(false);
                }, throwable -> {
                    onError.call(throwable);
                    // The error path clears the flag too; otherwise the indicator would keep
                    // spinning after a failed load.
                    swipeRefreshViewRefreshing.set(false);
                });
    }

    /**
     * Holds either a header string (`isHeader` true) or a `Score` in `t`, never both.
     */
    class GradeEntity extends SectionEntity<Score> {
        public GradeEntity(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public GradeEntity(Score score) {
            super(score);
        }

        @Override
        public String toString() {
            // Gives the readable form used by the `Logger.d` call on a successful network load.
            return isHeader ? "Header : " + header : "Section : " + t.toString();
        }
    }

    /**
     * The section adapter renders header entities with `sectionHeadResId` through `convertHead`
     * and score entities with `layoutResId` through `convert`.
     */
    class GradeAdapter extends BaseSectionQuickAdapter<GradeEntity> {

        public GradeAdapter(int layoutResId, int sectionHeadResId, List<GradeEntity> data) {
            super(layoutResId, sectionHeadResId, data);
        }


        @Override
        protected void convertHead(BaseViewHolder helper, GradeEntity item) {
            helper.setText(R.id.tv_edu_grade_header, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, GradeEntity item) {
            // Only non-header entities reach here, so `t` holds a `Score`.
            helper.setText(R.id.tv_edu_grade_name, item.t.courseName);
            helper.setText(R.id.tv_edu_grade_score, item.t.score);
        }
    }
}
