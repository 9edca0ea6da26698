/*
 * Pages lecture entries into a list with load-more. The constructor links the adapter's load-more
 * to this view model and fetches the first PAGE_SIZE items from offset 0. Each later
 * onLoadMoreRequested fetches the next page starting at mCurrentSize. mCurrentSize counts the
 * items received so far and serves as the next offset, so every delivered page must add its size
 * to it. Tapping a row posts a detail-navigation event on the RxBus.
 */
package link.xjtu.digest.viewmodel;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.List;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.digest.DigestRepository;
import link.xjtu.digest.model.DigestEvent;
import link.xjtu.digest.model.entity.DigestItem;
import link.xjtu.digest.model.entity.Lecture;

public class LectureListViewModel extends BaseViewModel implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final int PAGE_SIZE = 15;

    DigestRepository repository;
    private LectureListAdapter adapter;
    private int mCurrentSize = 0;

    public LectureListViewModel(Context context, LectureListAdapter lectureListAdapter) {
        super(context);
        assert lectureListAdapter != null;
        repository = DigestRepository.getInstance(context);
        adapter = lectureListAdapter;
        lectureListAdapter.openLoadAnimation();
        // Passing PAGE_SIZE lets the adapter tell whether the first page filled up before it asks
        // for more.
        lectureListAdapter.openLoadMore(PAGE_SIZE, true);
        lectureListAdapter.setOnLoadMoreListener(this);
        // The context must be a BaseActivity or the cast throws, and the binding ends the stream
        // once that activity is destroyed.
        repository
                .getLectureList(0, PAGE_SIZE)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(lectures -> {
                    Logger.d("on next");
                    mCurrentSize  += lectures.size();
                    lectureListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                    lectureListAdapter.setNewData(lectures);
                }, onError);
    }

    @Override
    public void onLoadMoreRequested() {
        // Captures the offset at request time. The filter below drops the reply if mCurrentSize
        // has changed since then, so a page that arrives late is not appended after newer data.
        final int requestSize = mCurrentSize;
        repository
                .getLectureList(requestSize, PAGE_SIZE)
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .filter(lectures -> requestSize == mCurrentSize)
                .subscribe(
                        lectures -> {
                            // A full page means more may remain: 15 items keeps load-more open,
                            // while 7 items closes it.
                            boolean hasMoreNews = lectures.size() == PAGE_SIZE;
                            adapter.notifyDataChangedAfterLoadMore(lectures, hasMoreNews);
                            mCurrentSize += lectures.size();
                        }, onError
                );
    }

    public static class LectureListAdapter extends BaseQuickAdapter<Lecture> {
        public LectureListAdapter(List<Lecture> data) {
            super(R.layout.digest_lecture_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Lecture lecture) {
            baseViewHolder.setText(R.id.tv_digest_lecture_title, lecture.lectureTitle);
            baseViewHolder.setText(R.id.tv_digest_lecture_date, exchangeDate(lecture.lectureDate));
            // A tap posts the lecture, converted to a DigestItem, as a detail-navigation event.
            baseViewHolder.setOnClickListener(R.id.ll_digest_lecture, view -> RxBus.getDefault().post(new DigestEvent(DigestEvent.DIRECT_TO_DIGEST_DETAIL, DigestItem.convertWith(lecture))));
        }

        /**
         * Drops the first five characters of the date string. A string shorter than five
         * characters throws StringIndexOutOfBoundsException.
         */
        public String exchangeDate(String date) {
            return date.substring(5);
        }
    }
}
