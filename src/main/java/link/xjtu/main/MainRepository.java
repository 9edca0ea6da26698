/*
 * Acts as a single shared facade for the main screen, combining the course, digest, life, user,
 * edu and arrangement repositories. Home cards are identified by integer item types:
 * getDataFromNet refreshes the chosen types over the network and emits each type as its data
 * arrives, while getDataFromDisk builds card objects from cached data. It also builds the
 * navigation drawer entries from string and icon resource arrays, stores the chosen card-type list
 * in preferences, and clears the cached data on logout or on cache reset.
 */
package link.xjtu.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import link.xjtu.R;
import link.xjtu.arrangement.ArrangementRepository;
import link.xjtu.arrangement.model.entity.ArrangementCardItem;
import link.xjtu.club.ClubRepository;
import link.xjtu.club.model.ClubType;
import link.xjtu.core.BaseRepository;
import link.xjtu.course.CourseRepository;
import link.xjtu.course.model.entity.Course;
import link.xjtu.digest.DigestRepository;
import link.xjtu.digest.model.entity.Lecture;
import link.xjtu.digest.model.entity.NewsList;
import link.xjtu.edu.EduRepository;
import link.xjtu.life.LifeRepository;
import link.xjtu.life.model.entity.LifeCardItem;
import link.xjtu.main.model.DrawerItem;
import link.xjtu.main.model.ItemTypeList;
import link.xjtu.main.model.MainCardItem;
import link.xjtu.main.model.MainPref;
import link.xjtu.user.UserRepository;
import link.xjtu.user.model.entity.UserBasic;

import rx.Observable;

public class MainRepository extends BaseRepository {
    UserRepository userRepository;
    CourseRepository courseRepository;
    DigestRepository digestRepository;
    LifeRepository lifeRepository;
    MainPref mainPref;
    EduRepository eduRepository;
    ArrangementRepository arrangementRepository;
    /**
     * This is a lazily created singleton; only the first context passed to getInstance is used to
     * build it.
     */
    private static MainRepository repository;

    private MainRepository(Context context) {
        super(context);
        lifeRepository = new LifeRepository(context);
        courseRepository = CourseRepository.getInstance(context);
        digestRepository = DigestRepository.getInstance(context);
        userRepository = UserRepository.getInstance(context);
        eduRepository = EduRepository.getInstance(context);
        arrangementRepository = ArrangementRepository.getInstance(context);
        mainPref = MainPref.Factory.create(context);
    }

    public static MainRepository getInstance(Context context) {
        if (repository == null) {
            repository = new MainRepository(context);
        }
        return repository;
    }

    /**
     * Each type's observable is mapped to emit its own type number, so subscribers learn which
     * card to refresh. Types with no request (null) are skipped. mergeDelayError lets the other
     * types complete before any error is reported. A type whose observable emits more than once,
     * such as the merged pairs for types 1 and 4, emits its number more than once.
     */
    public Observable<Integer> getDataFromNet(List<Integer> itemTypeList) {
        List<Observable<Integer>> list = new ArrayList<>();
        for (int i = 0; i < itemTypeList.size(); i++) {
            final int itemType = itemTypeList.get(i);
            Observable<Object> ob = getDataFromNet(itemType);
            if (ob != null) {
                list.add(ob.map(o -> itemType));
            }
        }
        return Observable.mergeDelayError(list);
    }

    /**
     * Returns null for types 5, 6 and unknown types, and for type 1 when the course repository
     * reports that no update is needed. Callers must handle null.
     */
    public Observable<Object> getDataFromNet(int itemType) {
        Observable ob = null;
        switch (itemType) {
            case 1:
                if (courseRepository.needUpdate()) {
                    ob = Observable.mergeDelayError(courseRepository.getCurrWeek(), courseRepository.getCurriculum());
                }
                break;
            case 2:
                ob = digestRepository.getNewsList(0, 4, "", "");
                break;
            case 3:
                ob = digestRepository.getLectureList(0, 4);
                break;
            case 4:
                ob = Observable.mergeDelayError(lifeRepository.getBalance(), lifeRepository.getStuFlow(false));
                break;
            case 7:
                ob = arrangementRepository.getArrangementList();
                break;
            default:
                break;
        }
        return ob;
    }

    /**
     * The list can contain null entries for types 5 and 7, in the same positions as the input
     * list.
     */
    public List<MainCardItem> getDataFromDisk(List<Integer> itemList) {
        List<MainCardItem> cardItems = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            cardItems.add(getDataFromDisk(itemList.get(i)));
        }
        return cardItems;
    }

    /**
     * Type 7 yields null when there is no valid arrangement. The default branch returns a bare
     * card whose item type is never set.
     */
    public MainCardItem getDataFromDisk(int itemType) {
        MainCardItem cardItem = null;
        switch (itemType) {
            case 1:
                Course course = courseRepository.getCurrOrNextCourse();
                course.setItemType(1);
                cardItem = course;
                break;
            case 2:
                NewsList newsList = digestRepository.getLastNewsList();
                newsList.setItemType(2);
                cardItem = newsList;
                break;
            case 3:
                Lecture lecture = digestRepository.getLastLecture();
                lecture.setItemType(3);
                cardItem = lecture;
                break;
            case 7:
                if (arrangementRepository.getValidArrangement().size() != 0) {
                    ArrangementCardItem arrangement = new ArrangementCardItem(arrangementRepository.getLastArrangement());
                    arrangement.setItemType(7);
                    cardItem = arrangement;
                }
                break;
            case 4:
                LifeCardItem item = new LifeCardItem();
                item.balance = lifeRepository.getBalanceFromDisk();
                item.stuFlow = lifeRepository.getStuFlowFromDisk();
                item.setItemType(4);
                cardItem = item;
                break;
            case 6:
                cardItem = new MainCardItem();
                cardItem.setItemType(6);
                break;
            case 5:
                // no card for this type
                break;
            default:
                cardItem = new MainCardItem();
                break;
        }
        return cardItem;
    }

    /**
     * Always returns a new list, empty when nothing is stored, so callers can change it without
     * touching the stored preference.
     */
    public List<Integer> getCardTypeList() {
        List<Integer> list;
        if (mainPref.getItemTypeList() == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
            list.addAll(mainPref.getItemTypeList().list);
        }
        return list;
    }

    /**
     * Stores the card list used for a user who is not logged in; clear uses it to reset after
     * logout.
     */
    public void setInitItemTypeList() {
        mainPref.setItemTypeList(ItemTypeList.UNLOGIN_ITEM_TYPE_LIST);
    }

    public void setDefaultItemTypeList() {
        mainPref.setItemTypeList(ItemTypeList.DEFAULT_ITEM_TYPE_LIST);
    }

    public void setItemTypeList(List<Integer> list) {
        mainPref.setItemTypeList(new ItemTypeList(list));
    }

    public UserBasic getUserFromDisk() {
        UserBasic user = userRepository.getUserFromDisk();
        return user;
    }

    public void logout() {
        userRepository.logout()
                .subscribe(
                        o -> Logger.d("Log out"),
                        throwable -> throwable.printStackTrace()
                );
    }

    public void showPortrait(Context context, Target target) {
        userRepository.showPortraitFromDisk(context, target);
    }

    public Drawable getPortrait(Context context) {
        return userRepository.getPortraitFromDisk(context);
    }

    public Observable<Object> getTeacherFunc() {
        return userRepository.getTeacherFunc();
    }

    /**
     * Student-only entries come before the default ones, and non-students get only the defaults.
     * The user stored on disk must be present, since its userType is read directly.
     */
    public List<DrawerItem> getDrawerListFromDisk(Context context) {
        List<DrawerItem> list = new ArrayList<>(10);
        if (userRepository.getUserFromDisk().userType == UserBasic.UserType.Student) {
            Logger.d("ADD User DRAWER");
            list.addAll(getStudentDrawerListFromDisk(context));
        } else {
            Logger.d("NOT Student");
        }
        list.addAll(getDefaultDrawerFromDisk(context));
        return list;
    }

    public List<DrawerItem> getDefaultDrawerFromDisk(Context context) {
        // These type codes are matched to the title and icon resource arrays by index, so the
        // title array must not have more than four entries. Missing icons fall back to the face
        // drawable. The TypedArray is recycled after use, as the Android resource API requires.
        int[] type = {4, 22, 23, 25};
        List<DrawerItem> list = new ArrayList<>(10);
        String[] titles = context.getResources().getStringArray(R.array.default_drawer_title);
        TypedArray iconIdS = context.getResources().obtainTypedArray(R.array.default_icons_id);
        for (int i = 0; i < titles.length; i++) {
            DrawerItem drawerItem = new DrawerItem();
            drawerItem.title = titles[i];
            drawerItem.type = type[i];
            drawerItem.drawableId = iconIdS.getResourceId(i, R.drawable.ic_face_white_24dp);
            list.add(drawerItem);
        }
        iconIdS.recycle();
        return list;
    }

    public List<DrawerItem> getStudentDrawerListFromDisk(Context context) {
        // The same index rule applies here, with five type codes.
        int[] type = {5, 6, 7, 8, 9};
        String[] titles = context.getResources().getStringArray(R.array.user_drawer_title);
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.user_icons_id);
        List<DrawerItem> list = new ArrayList<>(10);
        for (int i = 0; i < titles.length; i++) {
            DrawerItem drawerItem = new DrawerItem();
            drawerItem.title = titles[i];
            drawerItem.type = type[i];
            drawerItem.drawableId = typedArray.getResourceId(i, R.drawable.ic_face_white_24dp);
            list.add(drawerItem);
        }
        typedArray.recycle();
        return list;
    }

    /**
     * Builds 13 placeholder items titled "hello" with an empty icon URL and no type set.
     */
    public List<DrawerItem> getSampleDrawerList() {
        List<DrawerItem> drawerItems = new ArrayList<>(15);
        for (int i = 0; i < 13; i++) {
            DrawerItem item = new DrawerItem();
            item.title = "hello";
            item.iconUrl = "";
            drawerItems.add(item);
        }
        return drawerItems;
    }

    public boolean isLibLogin() {
        return eduRepository.isLibLogin();
    }

    /**
     * Clears every child repository and the common preferences, but keeps the preference version
     * and open count across the wipe by reading them first and writing them back. The card list is
     * then reset to the not-logged-in set.
     */
    @Override
    public void clear() {
        userRepository.clear();
        lifeRepository.clear();
        courseRepository.clear();
        digestRepository.clear();
        eduRepository.clear();
        arrangementRepository.clear();
        int prefVersion = commonPref.getPrefVersion();
        int openTimes = commonPref.getOpenTimes();
        commonPref.clear();
        commonPref.setPrefVersion(prefVersion);
        commonPref.setOpenTimes(openTimes);
        setInitItemTypeList();
    }

    /**
     * Builds one club repository for each club type, keyed by that type's value as a string, and
     * clears it.
     */
    public void clearClub(Context context) {
        for (ClubType clubType : ClubType.values()) {
            ClubRepository repository = new ClubRepository(context, String.valueOf(clubType.value()));
            repository.clear();
        }
    }

    /**
     * Unlike clear, this leaves the common preferences untouched and resets the card list to the
     * default set instead of the not-logged-in set.
     */
    public void clearCache() {
        userRepository.clear();
        lifeRepository.clear();
        courseRepository.clear();
        digestRepository.clear();
        arrangementRepository.clear();
        eduRepository.clear();
        setDefaultItemTypeList();
    }
}
