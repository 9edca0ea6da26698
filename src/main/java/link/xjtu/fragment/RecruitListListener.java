package link.xjtu.fragment;

/**
 * What a host of the fragment must implement to be attached to it.
 */
public interface RecruitListListener {
}
