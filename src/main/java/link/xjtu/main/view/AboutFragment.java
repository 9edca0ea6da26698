/*
 * Shows the about screen: a slogan with the app version and a fixed three-row list for clearing
 * the cache, checking for updates and sending an email. Each row's click handler is attached at
 * bind time. Clearing the cache posts a card-list event and a drawer event on RxBus so other
 * screens reload their data.
 */
package link.xjtu.main.view;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.main.MainRepository;
import link.xjtu.main.model.ItemTypeList;
import link.xjtu.main.model.event.CardListEvent;
import link.xjtu.main.model.event.DrawerEvent;
import link.xjtu.user.UserRepository;

public class AboutFragment extends BaseFragment {
    private final static String LOG_ABOUT = "log_about";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads versionName for this app's own package from the package manager. If the lookup throws
     * NameNotFoundException, it returns an empty string, so the slogan still shows just the
     * prefix.
     */
    public String getVersionName() {
        String versionName = "";
        try {
            PackageManager pm = getActivity().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return versionName;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_about_fragment, container, false);
        setupToolBar(R.string.main_title);
        TextView tvSlogen = (TextView) view.findViewById(R.id.slogen);
        // The version is appended after the V, so version 1.2 gives 西交Link  V1.2. Any exception
        // here leaves the layout's own text in place.
        try {
            String version = getVersionName();
            tvSlogen.setText("西交Link  V" + version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.about_recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setHasFixedSize tells RecyclerView that adapter changes do not change its size.
        // setLayoutFrozen(true) stops scrolling and postpones layout requests while the list stays
        // frozen.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutFrozen(true);
        RecyclerView.Adapter mAdapter = new AboutAdapter();
        recyclerView.setAdapter(mAdapter);
        float hMargin = getResources().getDimension(R.dimen.activity_horizontal_margin);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // One Paint is kept in the decoration and reused on every draw instead of being
            // allocated per frame.
            Paint paint = new Paint();

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                // An alpha of 30 out of 255 with near-black RGB makes a faint grey line.
                paint.setARGB(30, 10, 10, 10);
                int size = parent.getChildCount();
                for (int i = 0; i < size; i++) {
                    View child = parent.getChildAt(i);
                    float left = child.getLeft();
                    // Draws over each visible row's top edge, inset by hMargin on each side. For
                    // example, a row from 0 to 1080 px with a 48 px margin gets a line from 48 to
                    // 1032 at its top.
                    c.drawLine(left + hMargin, child.getTop(), child.getRight() - hMargin, child.getTop(), paint);
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // No extra offsets are added, so the line is drawn on the row's own pixels rather
                // than in a gap between rows.
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        return view;
    }

    private void showDialog(final String title) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.i("CLICK", "POS" + i);
                        MainRepository mainRepository = MainRepository.getInstance(getContext());
                        // The cache is cleared first, then the card types are read back and both
                        // events are posted, so listeners reload from the cleared state.
                        mainRepository.clearCache();
                        ItemTypeList itemTypeList = new ItemTypeList(mainRepository.getCardTypeList());
                        RxBus.getDefault().post(new CardListEvent(itemTypeList, CardListEvent.DATA_CHANGE));
                        RxBus.getDefault().post(new DrawerEvent(DrawerEvent.USER_INFO_CHANGE));
                        // Snackbar.make needs getView() to be non-null, so this depends on the
                        // fragment's view still being attached when the button is pressed.
                        Snackbar.make(getView(), "缓存清除成功", Snackbar.LENGTH_SHORT).show();
                    }
                })
                .create();
        dialog.show();
    }

    private void sendEmailToUs() {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser mostly to email apps.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        // TextUtils.isEmpty treats null and an empty nickname alike, so the subject ends with 佚名
        // in both cases.
        String name = UserRepository.getInstance(getContext()).getUserFromDisk().userInfo.nickname;
        if (TextUtils.isEmpty(name)) {
            name = "佚名";
        }
        i.putExtra(Intent.EXTRA_SUBJECT, "联系我们-" + name);
        i.putExtra(Intent.EXTRA_TEXT, "\n\n");
        try {
            // If starting the chooser throws ActivityNotFoundException, the user sees a toast
            // instead of a crash.
            startActivity(Intent.createChooser(i, "发送邮件..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "您没有安装邮件APP.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Serves a fixed list of three rows from the s array. Each row's text and click action depend
     * only on its position.
     */
    class AboutAdapter extends RecyclerView.Adapter {
        String[] s = {"清空缓存", "检查更新", "联系我们"};

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.main_about_list_item, parent, false);
            return new AboutViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AboutViewHolder aboutViewHolder = (AboutViewHolder) holder;
            aboutViewHolder.textView.setText(s[position % s.length]);
            // Row 1, check for updates, is greyed out to match its click handler, which only
            // reports that updating is unavailable.
            if (position == 1) {
                aboutViewHolder.textView.setTextColor(ContextCompat.getColor(getContext(), R.color.md_grey_300));
            }
            aboutViewHolder.view.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the position captured at bind time: 0 opens the clear-cache
                            // dialog, 1 shows the toast, and 2 starts the email chooser.
                            switch (position) {
                                case 0: {
                                    showDialog("清空缓存");
                                    Log.i(LOG_ABOUT, "清空缓存");
                                    break;
                                }
                                case 1: {
                                    Log.i(LOG_ABOUT, "检查更新");
                                    Toast.makeText(getActivity(), "自动更新功能暂时无法使用", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                                case 2:
                                    Log.i(LOG_ABOUT, "联系我们");
                                    sendEmailToUs();
                                    break;
                            }
                        }
                    }
            );

        }

        @Override
        public int getItemCount() {
            return s.length;
        }

        class AboutViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView textView;

            public AboutViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                textView = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }
}
