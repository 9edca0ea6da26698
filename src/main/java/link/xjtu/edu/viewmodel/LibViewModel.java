/*
 * Shows a library account's borrowed books with a title line giving the borrow count and the fine.
 * The constructor fills the list and the title from the repository's disk copy. A pull to refresh,
 * through the listener from onRefreshListener, calls getBookListFromNet, which replaces both from
 * the network and clears the refreshing flag on success or failure. The nested adapter builds each
 * row's label by comparing the book's date with today, styling the day count with spans.
 */
package link.xjtu.edu.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import link.xjtu.R;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.net.NetworkException;
import link.xjtu.edu.EduRepository;
import link.xjtu.edu.model.entity.Book;
import link.xjtu.edu.model.entity.BookResponse;
import link.xjtu.main.model.event.MainEvent;

public class LibViewModel extends BaseViewModel {
    /**
     * Set true when a network fetch starts, and set back to false in both the success and the
     * error handler.
     */
    public final ObservableBoolean swipeRefreshViewRefreshing = new ObservableBoolean(false);
    /**
     * Keeps this default text until a disk response with a non-null bookNum arrives, or until any
     * successful network response.
     */
    public final ObservableField<String> libTitle = new ObservableField<String>("未查询到当前账户信息");
    private static final String BORROW = "借阅数:";
    private static final String MONEY = "欠费:￥";
    /**
     * Parses both the book date and today's date. SimpleDateFormat accepts unpadded numeric fields
     * when parsing, so the single-digit month or day from currentDate still parses.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Today, taken at each call, so remaining days count from the day they are shown.
     */
    private static String currentDate() {
        Calendar gmtCal = Calendar.getInstance();
        int year = gmtCal.get(Calendar.YEAR);
        int month = gmtCal.get(Calendar.MONTH) + 1;
        int day = gmtCal.get(Calendar.DAY_OF_MONTH);
        // Month and day are not zero-padded. Calendar.MONTH is zero-based, hence the plus one.
        return year + "-" + month + "-" + day;
    }

    BookListAdapter adapter;
    EduRepository repository;

    public LibViewModel(Context context, BookListAdapter adapter) {
        super(context);
        this.adapter = adapter;
        adapter.openLoadAnimation();
        repository = EduRepository.getInstance(context);
        // The disk response is used without a null check, so the repository must return an object
        // even when nothing is cached; only bookNum is tested.
        BookResponse response = repository.getBookListFromDisk();
        adapter.setNewData(response.books);
        // With no list cached the default title stays (and Logger.d(null) would throw).
        if (response.bookNum != null) {
            setLibTitle(response.bookNum, response.fine);
            Logger.d(repository.getBookListFromDisk().bookNum);
        }
    }


    private void setLibTitle(String num, String fine) {
        // For num "3" and fine "0.00" this gives 借阅数:3  欠费:￥0.00, with two spaces between the
        // parts.
        libTitle.set(BORROW + num + "  " + MONEY + fine);
    }

    public void getBookListFromNet() {
        swipeRefreshViewRefreshing.set(true);
        // There is no completion handler, so only the success and error handlers reset the
        // refreshing flag.
        repository.getBookList()
                .subscribe(bookResponse -> {
                            adapter.setNewData(bookResponse.books);
                            setLibTitle(bookResponse.bookNum, bookResponse.fine);
                            swipeRefreshViewRefreshing.set(false);
                        }, throwable -> {
                            if (throwable instanceof NetworkException) {
                                // Status 301 is taken as an expired library login: the user is
                                // told to log in again, and a LIB_UNLOGIN event is posted on
                                // RxBus. Any other NetworkException status gets the connection
                                // hint. Errors of other types show no message.
                                if (((NetworkException) throwable).status == 301) {
                                    showSnackBar("图书馆登录信息失效,请重新登录!");
                                    RxBus.getDefault().post(new MainEvent(MainEvent.LIB_UNLOGIN));
                                } else {
                                    showSnackBar("请检查网络连接");
                                }
                            }
                            swipeRefreshViewRefreshing.set(false);
                        }
                );
    }

    public SwipeRefreshLayout.OnRefreshListener onRefreshListener() {
        // Each refresh gesture starts a new fetch.
        return () -> getBookListFromNet();
    }

    /**
     * Binds each Book to edu_book_list_item: its title, its raw date, and a styled count of
     * remaining or overdue days.
     */
    public static class BookListAdapter extends BaseQuickAdapter<Book> {

        public BookListAdapter(List<Book> data) {
            super(R.layout.edu_book_list_item, data);
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, Book book) {
            baseViewHolder.setText(R.id.book_title, book.title);
            baseViewHolder.setText(R.id.book_date, book.date);
            baseViewHolder.setText(R.id.remain_date, getRemainDays(book.date));
        }

        private SpannableString getRemainDays(String bookTime) {
            String days = "未能获取时间";
            SpannableString spStr;
            try {
                // Both strings parse to midnight, so the difference is whole days in milliseconds.
                long different = DATE_FORMAT.parse(bookTime).getTime() - DATE_FORMAT.parse(currentDate()).getTime();
                // Integer division by 86,400,000 gives the day count. For a book due in three
                // days, 259,200,000 / 86,400,000 = 3; a date two days past gives -2.
                long remainDays = different / (1000 * 60 * 60 * 24);
                // Zero, a due date of today, counts as remaining.
                if (remainDays >= 0) {
                    days = "剩余" + remainDays + "天";
                    spStr = new SpannableString(days);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#23bbea"));
                    // The span runs from index 2, just after the two-character prefix, to one
                    // before the end, just before the 天 suffix. Only the digits are coloured and
                    // sized to 22 dip; for 剩余3天 that range is [2,3).
                    spStr.setSpan(foregroundColorSpan, 2, spStr.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(22, true);
                    spStr.setSpan(absoluteSizeSpan, 2, spStr.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // A negative count shows as overdue, so -2 becomes 逾期2天, styled in red the
                    // same way.
                    days = "逾期" + Math.abs(remainDays) + "天";
                    spStr = new SpannableString(days);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#bc1717"));
                    spStr.setSpan(foregroundColorSpan, 2, spStr.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(22, true);
                    spStr.setSpan(absoluteSizeSpan, 2, spStr.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // A date that fails to parse falls back to the plain 未能获取时间 text, with no spans.
                spStr = new SpannableString(days);
            }
            return spStr;
        }
    }
}
