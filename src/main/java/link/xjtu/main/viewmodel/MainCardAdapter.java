/*
 * Binds the main screen's card list, choosing a layout for each item type and filling each card
 * from the entity behind it. Cards never navigate by themselves. Each tap posts a MainEvent on the
 * RxBus default instance, and a subscriber elsewhere handles it. The news card hosts its own
 * nested RecyclerView with a MainNewsCardAdapter. The held Context serves layout managers and
 * dimension lookups until destory clears it.
 */
package link.xjtu.main.viewmodel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import link.xjtu.R;
import link.xjtu.arrangement.ArrangementRepository;
import link.xjtu.arrangement.model.entity.ArrangementCardItem;
import link.xjtu.core.RxBus;
import link.xjtu.course.model.entity.Course;
import link.xjtu.digest.model.entity.DigestItem;
import link.xjtu.digest.model.entity.Lecture;
import link.xjtu.digest.model.entity.NewsList;
import link.xjtu.life.model.entity.LifeCardItem;
import link.xjtu.main.model.MainCardItem;
import link.xjtu.main.model.event.MainEvent;

public class MainCardAdapter extends BaseMultiItemQuickAdapter<MainCardItem> {
    Context context;
    ArrangementRepository arrangementRepository;

    /**
     * Each item's type code picks the layout used when a holder is created. Codes 1, 2, 3, 4, 6
     * and 7 are registered here, and convert switches on the same codes.
     */
    public MainCardAdapter(List<MainCardItem> data, Context context) {
        super(data);
        this.context = context;
        arrangementRepository = ArrangementRepository.getInstance(context);

        addItemType(1, R.layout.course_card);
        addItemType(2, R.layout.main_news_card);
        addItemType(3, R.layout.main_lecture_card);
        addItemType(4, R.layout.main_life_card);
        addItemType(6, R.layout.user_login_card);
        addItemType(7, R.layout.arrangement_card);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MainCardItem item) {
        // The holder's view type is the item's type code, so each case casts item to the entity
        // class for that code. An item whose class does not match its code throws
        // ClassCastException.
        switch (viewHolder.getItemViewType()) {
            case 1: {
                if (item != null) {
                    Course course = (Course) item;
                    viewHolder.setText(R.id.tv_curriculum_name, course.courseName);
                    viewHolder.setText(R.id.tv_curriculum_location, course.classroom);
                    viewHolder.setText(R.id.tv_curriculum_teacher, course.teachers.toString());
                }
                // The listener is attached even when item is null, so every course card opens the
                // curriculum whatever its content.
                viewHolder.getConvertView().setOnClickListener(v -> {
                    RxBus.getDefault().post(new MainEvent(MainEvent.CURRICULUM));
                });
                break;
            }
            case 2: {
                NewsList newsList = (NewsList) item;

                RecyclerView rvNews = viewHolder.getView(R.id.rv_digest_card_list);
                rvNews.setLayoutManager(new LinearLayoutManager(context));
                ViewGroup.LayoutParams lp = rvNews.getLayoutParams();
                // The cast binds before the multiplication, so the dimension is truncated to whole
                // pixels and then multiplied by four, sizing the list to four rows. For example,
                // 72.6 px becomes 72 and the list is 288 px tall.
                lp.height = (int) context.getResources().getDimension(R.dimen.digest_news_card_item_height) * 4; //单个Item高度 * 4
                rvNews.setLayoutParams(lp);
                rvNews.setHasFixedSize(true);
                // A new nested adapter is built on every bind, so a recycled card shows the
                // newsList of the item now bound.
                MainNewsCardAdapter newsCardAdapter = new MainNewsCardAdapter(newsList.newsList);
                rvNews.setAdapter(newsCardAdapter);

                //查看更多资讯按钮Click监听
                viewHolder.setOnClickListener(R.id.btn_main_news_more, view -> {
                    MainEvent event = new MainEvent(MainEvent.DIGEST_NEWS_LIST);
                    RxBus.getDefault().post(event);
                });

                break;
            }
            case 3: {
                Lecture lecture = (Lecture) item;
                viewHolder.setText(R.id.tv_digest_lecture_title, lecture.lectureTitle);
                String lectureDate = lecture.lectureDate;
                // Only values longer than five characters are cut. substring(5) keeps everything
                // from index 5, so a ten-character value shows its last five characters. Shorter
                // or null values pass through unchanged.
                if (lectureDate != null && lectureDate.length() > 5) {
                    lectureDate = lectureDate.substring(5); //截取日期显示
                }
                viewHolder.setText(R.id.tv_digest_lecture_date, lectureDate);

                //更多讲座
                viewHolder.setOnClickListener(R.id.btn_main_lecture_more, view -> {
                    RxBus.getDefault().post(new MainEvent(MainEvent.DIGEST_LECTURE_LIST));
                });

                //Lecture讲座Click监听
                viewHolder.setOnClickListener(R.id.ll_digest_lecture, view -> {
                    MainEvent event = new MainEvent(MainEvent.DIGEST_LECTURE_DETAIL);
                    // The lambda captures this bind's lecture, which is converted to a DigestItem
                    // only when tapped.
                    event.digestItem = DigestItem.convertWith(lecture);
                    RxBus.getDefault().post(event);
                });

                break;
            }

            case 4: {
                LifeCardItem lifeCardItem = (LifeCardItem) item;

                viewHolder.setText(R.id.tv_life_card_balance, "金额(元)\n"
                        + lifeCardItem.balance.getBalance());
                viewHolder.setText(R.id.tv_life_card_stu_flow, "流量(GB)\n"
                        + lifeCardItem.stuFlow.getStuFlow());
                // The text and the icon of each figure post the same event, so either is a tap
                // target: flow posts LIFE_STU_FLOW and balance posts LIFE_TRANSFER_SHOW.
                viewHolder.setOnClickListener(R.id.tv_life_card_stu_flow, v -> {
                            RxBus.getDefault().post(new MainEvent(MainEvent.LIFE_STU_FLOW));
                        }
                );
                viewHolder.setOnClickListener(R.id.img_life_card_stu_flow, v -> {
                            RxBus.getDefault().post(new MainEvent(MainEvent.LIFE_STU_FLOW));
                        }
                );
                viewHolder.setOnClickListener(R.id.tv_life_card_balance, v -> {
                            RxBus.getDefault().post(new MainEvent(MainEvent.LIFE_TRANSFER_SHOW));
                        }
                );
                viewHolder.setOnClickListener(R.id.img_life_card_balance, v -> {
                            RxBus.getDefault().post(new MainEvent(MainEvent.LIFE_TRANSFER_SHOW));
                        }
                );
                break;
            }
            case 7: {
                // This card gets no click listener. A null item leaves both TextViews with
                // whatever text they already held.
                if (item != null) {
                    ArrangementCardItem arrangementCardItem = (ArrangementCardItem) item;
                    viewHolder.setText(R.id.card_view_arrangement_name, arrangementCardItem.arrangement.arrangeName);
                    viewHolder.setText(R.id.card_view_arrangement_deadline, arrangementCardItem.arrangement.getArrangeDeadline());
                }
                break;
            }

            case 6: {
                viewHolder.setOnClickListener(R.id.btn_user_card_login, v -> {
                    //登入事件
                    RxBus.getDefault().post(new MainEvent(MainEvent.LOGIN));
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * Drops the adapter's reference to the Context, which the news card case reads on each bind.
     */
    public void destory() {
        this.context = null;
    }
}
