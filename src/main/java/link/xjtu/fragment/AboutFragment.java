/*
 * Builds the about screen. onCreateView inflates the layout and makes the toolbar the activity's
 * support action bar with an up button. It shows the installed app's version name and fills a
 * frozen, fixed-size list through AboutAdapter, spaced by SpacingDecoration. The two static
 * helpers take the fragment as an argument: one asks for confirmation and hands the confirm click
 * to ClearCacheClickListener, the other opens a chooser for a prepared mail message.
 */
package link.xjtu.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import link.xjtu.R;
import link.xjtu.helper.UserSession;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutFragment extends Fragment {

    public AboutFragment() {
        // Required empty public constructor
    }

    // Asks the user to confirm clearing the cache.
    static void showClearCacheDialog(AboutFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        // Only a positive button is set. The clearing itself is left to ClearCacheClickListener,
        // which receives the fragment.
        builder.setTitle("清除缓存").setPositiveButton("确认", new ClearCacheClickListener(fragment));
        builder.create().show();
    }

    // Opens a mail app with a prepared message to the support address.
    static void sendFeedbackEmail(AboutFragment fragment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle mail messages, not every
        // share target.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        String userName = UserSession.getInstance(fragment.getContext()).getUserName();
        // The subject ends with the session's user name, or the anonymous placeholder when the
        // name is null or empty; an empty name gives 联系我们-佚名.
        intent.putExtra(Intent.EXTRA_SUBJECT,
                "联系我们-" + (TextUtils.isEmpty(userName) ? "佚名" : userName));
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n");
        try {
            // If no app can take the intent, startActivity throws ActivityNotFoundException and
            // the toast below is shown instead of a crash.
            fragment.startActivity(Intent.createChooser(intent, "发送邮件..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getContext(), "您没有安装邮件APP.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.main_toolbar);
        toolbar.setTitle("关于我们");
        TextView versionTextView = (TextView) view.findViewById(R.id.textView_welcome_text);
        // Any failure reading package info is only logged, and the version text keeps whatever the
        // layout set.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            versionTextView.setText("西交Link V " + version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppCompatActivity actionBarActivity;
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        actionBarActivity = (AppCompatActivity) getActivity();
        actionBarActivity.setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = actionBarActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        float spacing = getResources().getDimension(R.dimen.item_horizontal_spacing);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.about_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // Freezing the layout stops scrolling and relayout requests, which together with
        // setHasFixedSize suits a short list that never changes.
        recyclerView.setLayoutFrozen(true);
        AboutAdapter mAdapter = new AboutAdapter(this);
        recyclerView.setAdapter(mAdapter);

        // getDimension has already converted the resource to pixels, so the decoration gets a
        // pixel value.
        recyclerView.addItemDecoration(new SpacingDecoration(this,spacing));

        return view;
    }
}
