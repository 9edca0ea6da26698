/*
 * Holds one process-wide set of club option lists, the current community id and a tint color
 * string, shared through a singleton that is created lazily. Neither list getter ever returns
 * null, because a missing list is replaced with an empty one and kept. Until it is set,
 * communityId is "1" and the tint is "f05181".
 */
package link.xjtu.club;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import link.xjtu.club.model.entity.OptionList;

public class OptionListUtil {

    private static OptionListUtil optionListUtil;
    private OptionList list;
    private List<OptionList> optionLists;
    private String communityId = "1";
    /**
     * The tint is kept as six hex digits with no leading '#'.
     */
    private String tintColor = "f05181";
    private OptionListUtil() {
    }

    public static OptionListUtil getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // instance.
        if (optionListUtil == null) {
            optionListUtil = new OptionListUtil();
        }
        return optionListUtil;
    }

    public void setOptionList(OptionList list) {
        this.list = list;
    }

    public void setOptionLists(List<OptionList> optionLists) {
        this.optionLists = optionLists;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setTintColor(String tintColor){ this.tintColor = tintColor;}

    public OptionList getOptionList() {
        if (list == null) {
            Logger.e("GET_EMPTY_LIST", "OptionList is empty");
            // The empty OptionList is stored in the field, so later calls return the same object
            // instead of logging again.
            list = new OptionList();
        }
        return list;
    }

    public List<OptionList> getOptionLists() {
        if (optionLists == null)
            optionLists = new ArrayList<>();
        return optionLists;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getTintColor(){ return tintColor;}

}
