/*
 * Loads club lists from ClubService and caches each successful result in a ClubPref created for
 * the given club type, so the last fetched list can be read again without the network. Network
 * results pass through NetworkHelper.defaultCall before they are stored.
 */
package link.xjtu.club;

import android.content.Context;

import java.util.List;

import link.xjtu.club.model.ClubPref;
import link.xjtu.club.model.ClubRequest;
import link.xjtu.club.model.ClubService;
import link.xjtu.club.model.entity.ClubItem;
import link.xjtu.club.model.entity.ClubList;
import link.xjtu.core.BaseRepository;
import link.xjtu.core.net.NetworkHelper;

import rx.Observable;

public class ClubRepository extends BaseRepository{

    private ClubService service;
    private ClubPref clubPref;

    public ClubRepository(Context context, String clubType){
        super(context);
        service = ClubService.Factory.create();
        clubPref = ClubPref.Factory.create(context,clubType);
    }

    public Observable<ClubList> getClubItemsFromNet(int type,int begin, int number){
        // An exception thrown while building the request is returned as an error Observable, so
        // callers handle it in onError.
        try {
            return service.getClubList(new ClubRequest(type,begin,number))
                    .compose(NetworkHelper.defaultCall(context))
                    .doOnNext(clubList -> clubPref.setClub(clubList));
        }catch (Exception e){
            return Observable.error(e);
        }
    }

    public List<ClubItem> getClubItemsFromDisk(){
        // Returns null when nothing has been cached yet.
        return clubPref.getClub()==null ?
                null : clubPref.getClub().clubList;
    }

    public int getClubNum(){
        // Unlike getClubItemsFromDisk, this assumes a cached list exists and does not check for
        // null.
        return clubPref.getClub().clubList.size();
    }

    @Override
    public void clear() {
        // Clears only the cache of this repository's club type.
        clubPref.clear();
    }
}
