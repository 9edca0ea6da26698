/*
 * Shows a lecture page in a WebView, using the URL and title passed in the fragment arguments,
 * with a floating button for its favorite state. onCreateView builds a Lecture from the arguments
 * and queues a page request whose listeners receive this fragment. The static showHtml then puts
 * the fetched HTML into the WebView. updateFavoriteIcon picks the button icon from
 * UserSession.cache.isFavorite for a lecture.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.getbase.floatingactionbutton.FloatingActionButton;

import link.xjtu.R;
import link.xjtu.helper.UserSession;
import link.xjtu.model.Lecture;
import link.xjtu.network.ApiClient;

public class LectureDetailFragment extends Fragment {
    private ApiClient requestManager;
    UserSession userHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    WebView webView;
    Lecture lecture;

    // 将讲座页面的 HTML 载入 WebView
    static void showHtml(LectureDetailFragment fragment, String html) {
        // Loads the HTML as text/html decoded as UTF-8, then adjusts settings and installs a
        // LectureWebViewClient that receives the fragment.
        fragment.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        fragment.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        fragment.webView.getSettings().setJavaScriptEnabled(true);
        fragment.webView.requestFocus();
        fragment.webView.setWebViewClient(new LectureWebViewClient(fragment));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The session is fetched here rather than in onCreate, so it is set only once a view is
        // created.
        userHelper = UserSession.getInstance(getContext());
        View view = inflater.inflate(R.layout.fragment_lecture_detail, container, false);
        // Arguments must be present; without them getArguments returns null and the next line
        // throws NullPointerException.
        Bundle bundle = getArguments();
        String url = bundle.getString("lecture_url");
        String title = bundle.getString("lecture_title");
        // Only the title and URL are known here, so the two middle constructor values are null.
        lecture = new Lecture(title, null, null, url);

        webView = (WebView) view.findViewById(R.id.curricularWeb);

        requestManager = ApiClient.getInstance(getActivity().getApplicationContext());
        com.a.a.a.q request =
                requestManager.createPageRequest(url, new LecturePageListener(this), new LecturePageErrorListener(this));
        requestManager.addToRequestQueue(request);
        // 设置菜单
        setHasOptionsMenu(true);


        favoriteButton = (FloatingActionButton) view.findViewById(R.id.favoriteButton);
        // Hidden first; updateFavoriteIcon, called right after, sets the icon and shows it again.
        favoriteButton.setVisibility(View.GONE);
        updateFavoriteIcon(lecture);

        favoriteButton.setOnClickListener(new FavoriteButtonListener(this));
        return view;
    }

    private FloatingActionButton favoriteButton;

    /**
     * Chooses the on or off drawable from the cache's favorite check for the given lecture, then
     * makes the button visible. It takes the lecture as a parameter, so a caller can pass one
     * other than the field.
     */
    final void updateFavoriteIcon(Lecture lecture) {
        if (UserSession.cache.isFavorite(lecture))
            favoriteButton.setIcon(R.drawable.btn_favourite_on);
        else
            favoriteButton.setIcon(R.drawable.btn_favourite_off);
        favoriteButton.setVisibility(View.VISIBLE);
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

}
