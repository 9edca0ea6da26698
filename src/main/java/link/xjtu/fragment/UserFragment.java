/*
 * Shows the user's avatar and an editable display name, with AvatarClickListener and
 * SaveClickListener handling the two buttons; both receive this fragment, which is why avatar,
 * prefs and avatarUpdated are public. The name box is filled with the nickname, or the account
 * when the nickname is empty. Each time the view is created and the network is available, it shows
 * a progress dialog and starts the uploadAvatar request with the stored session id and password;
 * both upload listeners get that dialog.
 */
package link.xjtu.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import link.xjtu.R;
import link.xjtu.network.ApiClient;
import link.xjtu.util.UiUtils;
import link.xjtu.helper.UserSession;

public class UserFragment extends Fragment {

    OnUserInteractionListener listener;
    public UserSession prefs;
    public ImageView avatar;
    EditText nameInput;
    public boolean avatarUpdated = false;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnUserInteractionListener; otherwise a
            // ClassCastException is thrown here.
            listener = (OnUserInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " +
                    "OnFragmentInteractionListener");
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = UserSession.getInstance(getContext());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Fetched again here, so the field is set even if the view is built before onCreate has
        // run for this instance.
        prefs = UserSession.getInstance(getContext());
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_user, container, false);
        avatar = ((ImageView) rootView.findViewById(R.id.user_avatar));
        Bitmap bitmap = prefs.getAvatarBitmap();
        // A null bitmap from prefs leaves the image view empty.
        avatar.setImageBitmap(bitmap);

        ((Button) rootView.findViewById(R.id.user_update))
                .setOnClickListener(new AvatarClickListener(this));

        nameInput = ((EditText) rootView.findViewById(R.id.user_name));
        String nickname = prefs.getNickname();
        String account = prefs.getAccount();
        // A null or empty nickname falls back to the account; when both are empty the box keeps
        // the layout's text.
        if (nickname != null && !nickname.equals("")) {
            nameInput.setText(nickname);
        } else if (account != null &&  !account.equals("")) {
            nameInput.setText(account);
        }

        ((Button) rootView.findViewById(R.id.user_done))
                .setOnClickListener(new SaveClickListener(this));

        if (!UiUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "网络未打开", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is shown before the request exists, so every path below must close it or
            // hand it to a listener.
            ProgressDialog progressDialog = new ProgressDialog(getContext());
            UiUtils.showProgress(progressDialog, "正在更新头像", "请稍等~");
            // This local shadows the field but comes from the same getInstance call.
            UserSession prefs = UserSession.getInstance(getContext());
            ApiClient client = ApiClient.getInstance(getContext());
            // The upload sends the stored session id and password. Both listeners receive the
            // progress dialog.
            com.a.a.p request = client.uploadAvatar(prefs.getSessionId(), prefs.getPassword(), new
                            AvatarUploadSuccessListener
                                    (this,
                                            prefs,
                                            progressDialog),
                    new AvatarUploadErrorListener(this, progressDialog));
            // A null request closes the dialog at once and shows the toast, so the dialog does not
            // stay on screen.
            if (request != null)
                client.addRequest(request);
            else {
                progressDialog.dismiss();
                Toast.makeText(getContext(), "未知错误", Toast.LENGTH_SHORT).show();
            }
        }
        return rootView;
    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override public void onStop() {
        super.onStop();
    }
}
