/*
 * Shows one news item. onCreateView reads its url, title and original link from the arguments and
 * starts two requests, one for the article body and one for the attachments of an id cut from the
 * url. It also sets up a favourite button whose icon reflects whether the item is saved. Both sets
 * of listeners receive this fragment, and the static showContent is the entry point that puts
 * returned HTML into the web view. The favorite flag, false by default, is what gates the
 * attachment menu item.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;

import link.xjtu.R;
import link.xjtu.activity.HostActivity;
import link.xjtu.model.Collector;
import link.xjtu.network.ApiClient;
import link.xjtu.helper.UserSession;

public class NewsDetailFragment extends Fragment {


    WebView webView;
    private ApiClient client;
    private String newsUrl;
    private String newsTitle;
    private String originUrl;
    UserSession prefs;
    Collector news;
    private FloatingActionButton favoriteButton;

    /**
     * Boxed Boolean; it is unboxed in the menu and click code, so it must not be set to null.
     */
    Boolean favorite = false;


    public NewsDetailFragment() {
        // Required empty public constructor
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_news_detail, menu);
        // Checked only when the menu is built, so a later change to the flag shows up only once
        // the menu is created again.
        if (!favorite)
            menu.findItem(R.id.news_detail_menu_attachment).setVisible(false);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_news_detail, container, false);
        // Arguments are required; a missing bundle or a null news_url fails below, since replace
        // is called on the url.
        Bundle bundle = getArguments();
        newsUrl = bundle.getString("news_url");
        newsTitle = bundle.getString("news_title");
        originUrl = bundle.getString("news_origin_url");

        prefs = UserSession.getInstance(getContext());
        // Built from the arguments and used as the key for the saved-favourites lookup in
        // updateFavorite.
        news = new Collector();
        news.title = newsTitle;
        news.url = newsUrl;
        news.originUrl = originUrl;

        webView = ((WebView)rootView.findViewById(R.id.detail_webview));
        client  = ApiClient.getInstance(getActivity().getApplicationContext());
        com.a.a.a.q request = client.fetchNewsDetail(newsUrl,new NewsDetailSuccessListener(this),
                new NewsDetailErrorListener(this));
        client.addRequest(request);
        setHasOptionsMenu(true);


        // Strips the fixed path prefix and then every remaining slash, e.g.
        // "/campusInfo/getNews/123/" becomes "123".
        String id = newsUrl.replace("/campusInfo/getNews/", "").replace("/", "");
        com.a.a.a.o attachRequest = client.fetchAttachments(id, new NewsAttachmentSuccessListener(this), new NewsAttachmentErrorListener(this));
        client.addRequest(attachRequest);


        favoriteButton = ((FloatingActionButton) rootView.findViewById(R.id.news_detail_favorite));
        // Hidden only briefly, as updateFavorite picks the icon and makes it visible again
        // straight away.
        favoriteButton.setVisibility(View.GONE);
        updateFavorite(news);

        favoriteButton.setOnClickListener(new FavoriteClickListener(this));

        return rootView;
    }

    final void updateFavorite(Collector col) {
        // A filled bookmark marks an item already saved, an outline one that is not; the button
        // ends up visible either way.
        if (UserSession.PreferenceHolder.contains(col)) {
            favoriteButton.setIcon(R.drawable.ic_bookmark_white);
        } else {
            favoriteButton.setIcon(R.drawable.ic_bookmark_outline_white);
        }
        favoriteButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the given html in the web view.
     */
    static void showContent(NewsDetailFragment fragment, String html) {
        // With a null base URL, relative links in the HTML resolve against about:blank rather than
        // the news site.
        fragment.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        fragment.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        fragment.webView.getSettings().setJavaScriptEnabled(true);
        fragment.webView.requestFocus();
        fragment.webView.setWebViewClient(new NewsWebViewClient(fragment));
    }

    @Override public void onDetach() {
        super.onDetach();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.news_detail_menu_browse:
                new StringBuilder("url:").append(originUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // An empty or null original link only shows the toast and no browser intent is
                // started.
                if (TextUtils.isEmpty(originUrl)) {
                    Toast.makeText(getContext(), "没有原始地址", Toast.LENGTH_SHORT).show();
                    break;
                }
                intent.setData(Uri.parse(originUrl));
                startActivity(intent);
                break;
            case R.id.news_detail_menu_attachment:
                // Opens the attachments through the host, so the hosting activity must be a
                // HostActivity when this branch runs.
                if (favorite) {
                    ((HostActivity) getActivity())
                            .openAttachments(newsUrl);
                } else {
                    Toast.makeText(getContext(),"本新闻没有附件~",Toast.LENGTH_SHORT)
                            .show();
                }

                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
