/*
 * Loads one club's detail at construction and copies its fields into observable strings and a
 * background color for data binding, keeping the depart list, apply URL and join flag for the
 * click handlers. Clicks on departments, activities and joining either post a ClubEvent on the
 * RxBus for another component to route, or start ClubWebActivity directly. Until the detail
 * response arrives the handlers see the defaults: a fresh depart list object, an empty apply URL
 * and joining not allowed.
 */
package link.xjtu.club.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import link.xjtu.club.model.ClubEvent;
import link.xjtu.club.model.ClubIDRequest;
import link.xjtu.club.model.ClubService;
import link.xjtu.club.model.entity.ClubActivityList;
import link.xjtu.club.model.entity.ClubDepartList;
import link.xjtu.club.model.entity.ClubDetail;
import link.xjtu.club.view.ClubWebActivity;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.net.NetworkHelper;

public class ClubDetailViewModel extends BaseViewModel {

    public ClubDetail detail;
    public ObservableField<String> clubName = new ObservableField<>();
    public ObservableField<String> clubComment = new ObservableField<>();
    public ObservableField<String> clubDes = new ObservableField<>();
    public ObservableField<String> clubInfo = new ObservableField<>();
    private ClubDepartList mClubDepartList = new ClubDepartList();
    public static final String DEPART = "DEPART";
    public static final String URL = "URL";
    /**
     * This stays empty until the detail response sets it. It serves joining.
     */
    private String mApplyUrl = "";
    /**
     * Defaults to false, so a join click before the response only shows the message.
     */
    private boolean isAllow;
    public ObservableInt backColor = new ObservableInt();
    /**
     * Kept from the constructor so the activity click can name the club without waiting for the
     * response.
     */
    private int clubId;

    public ClubDetailViewModel(Context context, int id){
        super(context);
        clubId = id;
        ClubService.Factory.create().getClubDetail(new ClubIDRequest(id))
                .compose(NetworkHelper.defaultCall(context))
                .subscribe(clubDetail -> {
                    detail = clubDetail;
                    setDetailPage(clubDetail);
                }
                , onError);
    }

    private void setDetailPage(ClubDetail clubDetail){
        clubName.set(clubDetail.clubName);
        clubComment.set(clubDetail.clubTitle);
        clubDes.set(clubDetail.clubSummary);
        clubInfo.set(clubDetail.introduction);
        mClubDepartList = clubDetail.departList;
        mApplyUrl = clubDetail.applyUrl;
        isAllow = clubDetail.isAllow;
        // The join button color follows isAllow: one RGB color when online joining is open, a grey
        // when it is not.
        if (clubDetail.isAllow){
            backColor.set(Color.rgb(35, 187, 234));
        }else {
            backColor.set(Color.rgb(169, 169, 169));
        }
    }

    private void setActivityPage(ClubActivityList clubActivityList){

    }

    public void onClickDepart(View view){
        // A departType other than the two handled values does nothing; the native case hands the
        // departments to a listener via the bus, the web case opens the depart URL in-app.
        switch (mClubDepartList.departType){
            case "native":
                RxBus.getDefault().post(new ClubEvent(ClubEvent.DIRECT_TO_CLUB_DEPART, mClubDepartList.clubDepartments));
                break;
            case "web":
                Log.i("WEB_TYPE", mClubDepartList.departUrl);
                context.startActivity(ClubWebActivity.newIntent(context, mClubDepartList.departUrl, "NORMAL"));
                break;
        }
    }

    public void onClickActivity(View view){
        RxBus.getDefault().post(new ClubEvent(ClubEvent.DIRECT_TO_CLUB_ACTIVITY, clubId));
    }

    public void onClickJoinUs(View view){
        if (isAllow){
            // The apply URL is sent with the "INJECTION" mode, unlike the "NORMAL" mode used for
            // depart pages.
            RxBus.getDefault().post(new ClubEvent(ClubEvent.DIRECT_TO_CLUB_WEB, mApplyUrl,
                    "INJECTION"));
        }else {
            showSnackBar("该社团目前还未开放在线报名功能");
        }
    }
}
