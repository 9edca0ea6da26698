/*
 * Binds each news item to a card row that shows its title and a shortened date, and turns a tap on
 * the row into a detail event posted on the shared RxBus instead of opening anything itself.
 */
package link.xjtu.main.viewmodel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.digest.model.entity.DigestItem;
import link.xjtu.digest.model.entity.NewsItem;
import link.xjtu.main.model.event.MainEvent;

public class MainNewsCardAdapter extends BaseQuickAdapter<NewsItem> {


    public MainNewsCardAdapter(List<NewsItem> data) {
        super(R.layout.digest_news_card_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final NewsItem item) {

        helper.setText(R.id.tv_digest_news_title, item.newsTitle);
        // Keeps the text from index 5 onward and writes it back into the item, so "2016-09-12"
        // becomes "09-12"; null dates and dates of five characters or fewer are shown unchanged.
        if (item.publishedDate != null && item.publishedDate.length() > 5) {
            item.publishedDate = item.publishedDate.substring(5);
        }
        helper.setText(R.id.tv_digest_news_date, item.publishedDate);
        // The listener captures this item, converts it with DigestItem.convertWith and posts it as
        // a DIGEST_NEWS_DETAIL MainEvent for whoever subscribes.
        helper.getConvertView().setOnClickListener(view -> {
            MainEvent event_digest = new MainEvent(MainEvent.DIGEST_NEWS_DETAIL);
            event_digest.digestItem = DigestItem.convertWith(item);
            RxBus.getDefault().post(event_digest);
        });
    }


}
