/*
 * Signs the stored user back in to the CAS login page in the background and saves the token the
 * server returns. onHandleIntent reads the saved username and decoded password, sends a GET for
 * the login page, stores its Set-Cookie headers in a static CookieManager and copies the page's
 * input fields into the parameters map. postForm then POSTs that map with the cookies attached. A
 * CASTGC cookie in the reply becomes the new token and triggers a user-info reload, RxBus refresh
 * events and, for a type other than 31, an UPDATE_UI broadcast. Missing credentials, a non-200
 * status, a reply without CASTGC or any exception opens LoginActivity instead.
 */
package link.xjtu.user;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import link.xjtu.core.RxBus;
import link.xjtu.core.net.BaseRetrofitFactory;
import link.xjtu.core.util.DESBase64Util;
import link.xjtu.main.model.event.CardListEvent;
import link.xjtu.main.model.event.DrawerEvent;
import link.xjtu.user.model.entity.UserInfo;
import link.xjtu.user.view.LoginActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rx.functions.Action1;

public class ReLoginService extends IntentService {

    public static final String REQUSET_URL = "https://cas.xjtu.edu.cn/login";

    private static final String TAG = "UPDATE_UI";
    /**
     * Assigned in onCreate, which runs before onHandleIntent, so it is always set when a request
     * is handled.
     */
    UserRepository repository;
    HttpURLConnection getCon;
    HttpURLConnection postCon;
    /**
     * Collects the login page body line by line; it is created in onCreate and only appended to in
     * onHandleIntent.
     */
    StringBuilder html;
    static final String FRAGMENT_TYPE = "FRAGMENT_TYPE";
    static final String COOKIES_HEADER = "Set-Cookie";
    /**
     * Static, so cookies added here outlive a single service instance; postForm joins everything
     * in this store into the Cookie header.
     */
    static CookieManager msCookieManager = new CookieManager();
    /**
     * Form fields keyed by input name; a later put with the same name replaces the earlier value.
     */
    Map<String, String> parameters = new HashMap<>();
    /**
     * Set from the intent before any request and read in postForm to decide whether to send the
     * UPDATE_UI broadcast.
     */
    private int type;

    public ReLoginService() {
        super("ReLoginService");
    }

    /**
     * The type extra is read back in onHandleIntent, which substitutes 31 when it is absent.
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, ReLoginService.class);
        intent.putExtra(FRAGMENT_TYPE, type);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        repository = UserRepository.getInstance(this);
        html = new StringBuilder();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            type = intent.getIntExtra(FRAGMENT_TYPE, 31);
            String username = repository.getUserName();
            // The password is stored DES-encoded by UserRepository.setUserPassword, so it must be
            // decoded before it can be sent in the form.
            String password = DESBase64Util.decodeInfo(repository.getUserPassword());
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                URL url = new URL(BaseRetrofitFactory.server(REQUSET_URL));
                getCon = (HttpURLConnection) url.openConnection();
                getCon.setConnectTimeout(5000);
                getCon.setRequestMethod("GET");
                // Reading the header fields sends the GET implicitly, so the cookies are captured
                // before the status code is checked.
                Map<String, List<String>> headerFields = getCon.getHeaderFields();
                List<String> cookiesHeader = headerFields.get(COOKIES_HEADER);

                if (cookiesHeader != null) {
                    for (String cookie : cookiesHeader) {
                        // Only the first cookie that HttpCookie.parse returns for each header is
                        // kept, and it is stored without a URI.
                        msCookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                    }
                }

                // For any status other than 200, postForm is skipped and the login screen opens.
                if (getCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = getCon.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String line = null;
                    while ((line = reader.readLine()) != null)
                        html.append(line);

                    getCon.disconnect();
                    Document doc = Jsoup.parse(html.toString());
                    // Every input element is copied, not only hidden ones, and the submit button's
                    // name/value pair is left out.
                    Elements elementsByTag = doc.getElementsByTag("input");
                    for (Element e : elementsByTag) { //获得登陆需要的隐藏值
                        if (!e.attr("name").equals("submit"))
                            parameters.put(e.attr("name"), e.attr("value"));
                    }
                    // The credentials are put after the scraped fields, so they replace any page
                    // inputs that are also named username or password.
                    parameters.put("username", username);
                    parameters.put("password", password);
                    postForm();
                } else
                    directToLogin();
            } else
                directToLogin();

        } catch (Exception e) {
            // Errors thrown from postForm land here as well, so any failure along the way ends on
            // the login screen.
            e.printStackTrace();
            directToLogin();
        } finally {
            // Both connections are disconnected here whether the handling path succeeded or
            // failed.
            if (getCon != null)
                getCon.disconnect();
            if (postCon != null)
                postCon.disconnect();
        }

    }

    /**
     * Precondition: onHandleIntent has already filled parameters and the cookie store. The map is
     * sent form-encoded, and the token is then taken from the reply's cookies.
     */
    private void postForm() throws Exception {
        URL url = new URL(BaseRetrofitFactory.server(REQUSET_URL));
        postCon = (HttpURLConnection) url.openConnection();
        postCon.setRequestMethod("POST");
        // Sent only when at least one cookie was stored; the stored cookies are joined with ";"
        // into a single header value.
        if (msCookieManager.getCookieStore().getCookies().size() > 0)
            postCon.setRequestProperty("Cookie", TextUtils.join(";", msCookieManager.getCookieStore().getCookies()));

        postCon.setDoInput(true);
        postCon.setDoOutput(true);
        postCon.setDoOutput(true);

        // Opening the output stream starts the request; the body written below is the form string
        // from getQuery.
        OutputStream os = postCon.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
        writer.write(getQuery());
        writer.flush();
        writer.close();
        os.close();

        // Reading the headers completes the POST so that its Set-Cookie values can be examined.
        Map<String, List<String>> headerFields = postCon.getHeaderFields();
        List<String> cookiesHeader = headerFields.get("Set-Cookie");
        boolean hasToken = false;
        if (cookiesHeader != null) {
            for (String cookie : cookiesHeader) {
                // Only the CASTGC cookie carries the token. For example, "CASTGC=abc; Path=/"
                // yields "abc". If Set-Cookie is present but has no CASTGC, the login screen
                // opens.
                if (cookie.contains("CASTGC")) {
                    hasToken = true;
                    String token = cookie.split(";")[0].replace("CASTGC=", "").trim();
                    if (TextUtils.isEmpty(token)) {
                        directToLogin();
                    } else {
                        repository.setNewToken(token);
                        getUserInfo();
                        // Once the token is saved, the card list and drawer are refreshed. The
                        // UPDATE_UI broadcast is skipped for type 31, the default.
                        RxBus.getDefault().post(CardListEvent.DEFAULT_CARD_LIST_EVENT);
                        RxBus.getDefault().post(new DrawerEvent(DrawerEvent.USER_INFO_CHANGE));
                        RxBus.getDefault().post(new DrawerEvent(DrawerEvent.DRAWER_ITEM_CHANGE));
                        Logger.i("RECEIVE_BROADCAST", "" + type);

                        if (type != 31) {
                            Intent intent = new Intent();
                            intent.putExtra(FRAGMENT_TYPE, type);
                            intent.setAction(TAG);
                            sendBroadcast(intent);
                        }
                    }
                }
            }
        }
        // hasToken is true once any cookie contains CASTGC, even an empty one, so that case opens
        // the login screen only through the empty-token branch.
        if (!hasToken)
            directToLogin();

        postCon.disconnect();
    }

    /**
     * Subscribing is enough to refresh the stored details, because getUser saves them to UserPref
     * inside its map step; the callback only logs the result.
     */
    private void getUserInfo() {
        repository.getUser().subscribe(new Action1<UserInfo>() {
            @Override
            public void call(UserInfo userInfo) {
                Logger.d("User Info " + userInfo);
            }
        });
    }

    /**
     * Builds an application/x-www-form-urlencoded body in HashMap iteration order, encoding keys
     * and values as UTF-8; for example {"a":"x y"} gives "a=x+y", and an empty map gives "".
     */
    private String getQuery() throws Exception {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service rather than
     * from an activity context.
     */
    protected void directToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
