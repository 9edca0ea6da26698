/*
 * Pages news items into a list with load-more. The constructor sets up the adapter and fetches the
 * first PAGE_SIZE items from offset 0, passing two empty strings as the last arguments.
 * onLoadMoreRequested then requests the next page from mCurrentSize, the running count of items
 * received, which also serves as the offset. Both requests stop delivering once the hosting
 * activity is destroyed, and errors go to the inherited onError handler. Tapping a row posts a
 * detail-navigation event on the RxBus.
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
import link.xjtu.digest.model.entity.NewsItem;

public class NewsListViewModel extends BaseViewModel implements BaseQuickAdapter.RequestLoadMoreListener {
    public static final int PAGE_SIZE = 15;

    int mCurrentSize = 0;
    DigestRepository repository;
    NewsListAdapter adapter;

    public NewsListViewModel(Context context, NewsListAdapter newsListAdapter) {
        super(context);
        repository = DigestRepository.getInstance(context);
        adapter = newsListAdapter;
        newsListAdapter.openLoadAnimation();
        // The adapter compares each page against PAGE_SIZE to decide whether to ask for more.
        newsListAdapter.openLoadMore(PAGE_SIZE, true);
        newsListAdapter.setOnLoadMoreListener(this);
        repository
                .getNewsList(0, PAGE_SIZE, "", "")
                .compose(((BaseActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(newsList -> {
                    Logger.d("on next");
                    newsListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                    newsListAdapter.setNewData(newsList);
                    // The count must include the first page, or the first load-more would request
                    // offset 0 again.
                    mCurrentSize += newsList.size();
                    if (newsList.size() < PAGE_SIZE) {
                        // 加载完毕
                    }
                }, onError);
    }

    @Override
    public void onLoadMoreRequested() {
        // Captures the offset at request time. If mCurrentSize has moved by the time the reply
        // arrives, the filter discards it, so the same offset is never appended twice.
        final int requestSize = mCurrentSize;
        repository
                .getNewsList(requestSize, PAGE_SIZE, "", "")
                .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .filter(newsList -> requestSize == mCurrentSize)
                .subscribe(
                        newsItems -> {
                            // For example, 15 returned items keep load-more enabled, while 3 items
                            // mark the end of the list.
                            boolean hasMoreNews = newsItems.size() == PAGE_SIZE;
                            adapter.notifyDataChangedAfterLoadMore(newsItems, hasMoreNews);
                            mCurrentSize += newsItems.size();
                        }, onError
                );
    }

    public static class NewsListAdapter extends BaseQuickAdapter<NewsItem> {

        public NewsListAdapter(List<NewsItem> data) {
            super(R.layout.digest_news_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, NewsItem newsItem) {
            baseViewHolder.setText(R.id.tv_digest_news_title, newsItem.newsTitle);
            baseViewHolder.setText(R.id.tv_digest_news_date, exchangeDate(newsItem.publishedDate));
            // A tap posts the news item, converted to a DigestItem, as a detail-navigation event.
            baseViewHolder.setOnClickListener(R.id.ll_digest_news, view -> RxBus.getDefault().post(new DigestEvent(DigestEvent.DIRECT_TO_DIGEST_DETAIL, DigestItem.convertWith(newsItem))));
        }

        /**
         * Returns the date without its first five characters. Inputs shorter than five characters
         * throw StringIndexOutOfBoundsException.
         */
        public String exchangeDate(String date) {
            return date.substring(5);
        }
    }
}
