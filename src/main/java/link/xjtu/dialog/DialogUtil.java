/*
 * Fetches the list of notices from the network through DialogService and decides which of them the
 * app should show. getDialogListFromNet stores the fetched list in dialogItems only when its first
 * entry's id differs from the id saved in DialogPref, and then saves that id. getDialogInfo wraps
 * that call and emits dialogItems, so a list already seen comes out as whatever was stored
 * earlier, or as an empty list. A separate SharedPreferences file named "Dialog" keeps a
 * space-joined string of ids the user chose not to see again.
 */
package link.xjtu.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import link.xjtu.core.BaseRepository;
import link.xjtu.core.net.BaseRequest;
import link.xjtu.core.net.NetworkHelper;
import link.xjtu.dialog.model.DialogInfo;
import link.xjtu.dialog.model.DialogItem;
import link.xjtu.dialog.model.DialogList;
import link.xjtu.dialog.model.DialogPref;
import link.xjtu.dialog.model.DialogService;

import rx.Observable;
import rx.functions.Action1;

/**
 * 得到 dialog 的信息
 */

public class DialogUtil extends BaseRepository {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static DialogUtil dialogUtil = null;
    /**
     * Null until a request changes it; getDialogInfo turns a null into an empty list.
     */
    private List<DialogInfo> dialogItems = null;
    private DialogPref pref;

    private DialogUtil(Context context) {
        super(context);
        pref = DialogPref.Factory.create(context);
    }

    /**
     * Later calls return the existing instance, whatever context they pass.
     */
    public static DialogUtil getInstance(Context context) {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(context);
        }
        return dialogUtil;
    }

    public Observable<DialogList> getDialogListFromNet() {
        DialogService dialogService = DialogService.Factory.create();
        // The request carries the current user id and both tokens taken from BaseRepository.
        return dialogService.getDialogListWithToken(new BaseRequest(commonPref.getCurrentUserId(), getRequestToken(), getNewRequestToken()))
                .compose(NetworkHelper.<DialogList>defaultCall())
                .doOnNext(new Action1<DialogList>() {
                    @Override
                    public void call(DialogList dialogList) {
                        Log.d("dialogItem:", dialogList.dialogList.isEmpty() + "hh");
                        // An empty list, or one whose first id matches the saved id, leaves
                        // dialogItems unchanged, so the same notices are not offered twice; only
                        // the first entry's id is compared.
                        if (!dialogList.dialogList.isEmpty()
                                && (pref.getDialogId() == null || !pref.getDialogId().equals(dialogList.dialogList.get(0).params.id))) {
                            dialogItems = dialogList.dialogList;
                            pref.setDialogId(dialogList.dialogList.get(0).params.id);
                        }
                        Log.d("dialogItem:", dialogList.dialogList.toString());
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("GET_HERE", "HERE_ERROR");
                        throwable.printStackTrace();
                        // On failure the list becomes empty, so getDialogInfo emits an empty list
                        // instead of earlier items.
                        dialogItems = new ArrayList<>();
                    }
                });
    }

    /**
     * The notices to show, once the request has ended. The result is never null.
     */
    public Observable<List<DialogInfo>> getDialogInfo() {
        // Errors become a null item so that map still runs and emits dialogItems; map ignores the
        // dialogList it receives.
        return getDialogListFromNet()
                .onErrorReturn(throwable -> null)
                .map(dialogList -> {
                    if (dialogItems == null) {
                        dialogItems = new ArrayList<>();
                    }
                    Log.d("dialogItem:FINAL", dialogItems.toString());
                    return dialogItems;
                });
    }

    public String getNotShowDialogId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Dialog", Context.MODE_PRIVATE);
        // With nothing saved, the default is a single space.
        String s = pref.getString("DialogId", " ");
        return s;
    }

    public void addNotShowDialogId(Context context, DialogItem dialogItem) {
        SharedPreferences pref = context.getSharedPreferences("Dialog", Context.MODE_PRIVATE);
        String s = pref.getString("DialogId", " ");
        SharedPreferences.Editor editor = pref.edit();
        // Each new id is appended after a space, so the empty store " " with id 7 becomes "  7";
        // repeat items are never saved, and an id already present is saved again.
        if (!dialogItem.isRepeat) {
            Log.i("SAVE_DialogId", s + " " + dialogItem.id);
            editor.putString("DialogId", s + " " + dialogItem.id);
        }
        editor.apply();
    }

    /**
     * Holds nothing that needs releasing, so clearing does nothing.
     */
    @Override
    public void clear() {

    }
}
