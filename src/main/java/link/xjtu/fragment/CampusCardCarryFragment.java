/*
 * Runs the campus card transfer form. On view creation it finds the password, amount and
 * verification code fields, requests a verification code and wires the code image and the transfer
 * button to their click listeners. A request is queued only when the session is logged in, has a
 * non-empty id and token, and the token encodes; the code image spins while it waits. checkInput
 * validates the fields in a fixed order and toasts the first problem. The host must implement
 * CampusCardNavigator.
 */
package link.xjtu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import link.xjtu.R;
import link.xjtu.helper.UserSession;
import link.xjtu.network.ApiClient;

/**
 * A simple {@link Fragment} subclass.
 */
public class CampusCardCarryFragment extends Fragment {

    CardView card;
    EditText passwordEdit;
    EditText amountEdit;
    EditText verifyCodeEdit;
    ImageView loadingIcon;
    Button transferButton;
    String cachedUserId;
    String cachedToken;
    String cachedCode;

    UserSession userHelper;
    ApiClient apiClient;
    /**
     * Loaded in onCreateView and given a linear interpolator, so the spin runs at constant speed.
     */
    private Animation loadingAnimation;
    CampusCardNavigator listener;

    String tag="TransferFragment";

    public CampusCardCarryFragment() {
        // Required empty public constructor
    }

    // Drops non-ASCII characters and letters, then parses the rest; -1 if it is not a number.
    private static int parseAmount(String text) {
        // The class [^\x00-\xff] removes every character above 0xFF, and ASCII letters are removed
        // too, while digits, punctuation and spaces stay. "50元" becomes "50", but "5 0" keeps its
        // space and fails to parse.
        String digits = text.replaceAll("[^\\x00-\\xff]|[a-zA-Z]", "");
        int amount;
        try {
            amount = Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            amount = -1;
        }
        return amount;
    }

    // Checks the transfer form and shows a toast for the first problem found.
    static boolean checkInput(CampusCardCarryFragment fragment, String password, String amount, String verifyCode) {
        // Checks run in order: empty password, empty code, empty amount, the reserved-token test,
        // password length, then the amount range. Only one toast appears per call.
        boolean valid = false;
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(fragment.getContext(), "没有填写密码哦～", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(fragment.getContext(), "没有填写验证码哦～", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(amount)) {
            Toast.makeText(fragment.getContext(), "没有填写金额哦～", Toast.LENGTH_SHORT).show();
        } else if (!password.matches("%|#|\\*|@|drop|delete") && !amount.matches("%|#|\\*|@|drop|delete")
                && !verifyCode.matches("%|#|\\*|@|drop|delete")) {
            // Length is counted in characters, so exactly six are required; five characters give a
            // toast ending in 5.
            if (password.length() != 6) {
                Toast.makeText(fragment.getContext(),
                        "密码位数应为6位,当前位数为:" + password.length(), Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Letters are stripped before parsing, so "50abc" counts as 50.
                int value = parseAmount(amount);
                // Accepts 1 through 500 inclusive. Parse failures arrive as -1 and are rejected.
                if (value > 0 && value <= 500) {
                    valid = true;
                } else {
                    Toast.makeText(fragment.getContext(),
                            "填写金额应小于500且大于0", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Reached when any field is exactly one of %, #, *, @, drop or delete, because matches
            // must cover the whole string; "drop1" does not land here.
            Toast.makeText(fragment.getContext(), "格式错误", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    /**
     * Lets code holding the fragment reach the private setLoading and stop the code image spin.
     */
    static void hideLoading(CampusCardCarryFragment fragment) {
        fragment.setLoading(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement CampusCardNavigator or a ClassCastException naming it is
            // thrown.
            listener = (CampusCardNavigator) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is non-null here because onAttach has already run.
        userHelper = UserSession.getInstance(getContext());
        apiClient = ApiClient.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_campuscard_carry, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.main_toolbar);
        toolbar.setTitle("转账");

        AppCompatActivity actionBarActivity;
        actionBarActivity = (AppCompatActivity) getActivity();
        actionBarActivity.setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = actionBarActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        card = (CardView) view.findViewById(R.id.card_material);
        passwordEdit = (EditText) view.findViewById(R.id.transfer_password);
        amountEdit = (EditText) view.findViewById(R.id.transfer_amount);
        verifyCodeEdit = (EditText) view.findViewById(R.id.edit_verify_code);
        loadingIcon = (ImageView) view.findViewById(R.id.verify_code_image);
        transferButton = (Button) view.findViewById(R.id.btn_transfer);
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.progress_icon_loading);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
        // Must come after the loadingIcon and loadingAnimation lookups, since setLoading skips the
        // spin while either is null.
        requestVerificationCode();
        // Tapping the code image goes to CodeImageClickListener, built with this fragment.
        loadingIcon.setOnClickListener(new CodeImageClickListener(this));

        transferButton.setOnClickListener(new TransferClickListener(this));

        return view;
    }

    /**
     * Passing false only clears the animation; it does not change the image resource.
     */
    private void setLoading(boolean loading) {

        if (loadingIcon != null && loadingAnimation != null) {
            if (loading) {
                loadingIcon.setImageResource(R.drawable.loading);
                loadingIcon.startAnimation(loadingAnimation);
            } else {
                loadingIcon.clearAnimation();
            }
        }
    }

    public final void requestVerificationCode() {
        com.a.a.p request = null;
        // When the session is not logged in, nothing is queued and the icon does not spin.
        if (userHelper.isLoggedIn()){


        String userToken = userHelper.getUserToken();
        String userId = userHelper.getUserId();


        ApiClient client = this.apiClient;
        VerificationSuccessListener successListener = new VerificationSuccessListener(this);
        VerificationErrorListener errorListener = new VerificationErrorListener(this);
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken)) {
            String url = client.baseUrl + "/stuInfo/getTransferVerificationCodeUrl/";
            Map<String, String> params = new HashMap<>(3);
            params.put("user_id", userId);
            // A null result from encodeToken leaves request null, so nothing is sent and no
            // message is shown.
            String encodedToken = client.encodeToken(userToken);
            if (encodedToken != null) {
                params.put("user_token", encodedToken);
                JSONObject body = new JSONObject(params);
                request = new com.a.a.a.n(url, body, successListener, errorListener);
                request.j = new com.a.a.f(client.timeoutMs, client.maxRetries, client.backoffMultiplier);
            }
        } else {
            new StringBuilder("Some param is Null").append(userId).append(",").append(userToken);
        }
        if (request != null) {
            // The spinner starts only when a request is actually queued.
            setLoading(true);
            this.apiClient.addToQueue(request);
        }

        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is no longer referenced.
        listener = null;
    }

}
