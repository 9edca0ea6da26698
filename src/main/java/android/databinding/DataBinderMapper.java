/*
 * Maps Android layout resources to their data-binding classes and binding-property ids to their
 * names. getLayoutId turns a root view's tag string into a layout resource id, and that id, passed
 * with the view, lets getDataBinder choose the binding class whose static bind builds the
 * ViewDataBinding. Both switches cover the same 37 layouts, so a layout added to one must be added
 * to the other or it cannot be bound. convertBrIdToString is a separate lookup from an int id into
 * a fixed table of property names. No instance state is kept, so calls can come in any order.
 */
package android.databinding;

import android.view.View;

import link.xjtu.R;
import link.xjtu.databinding.ArrangementCourseActivityBinding;
import link.xjtu.databinding.ArrangementEditActivityBinding;
import link.xjtu.databinding.ArrangementShowActivityBinding;
import link.xjtu.databinding.ClubActivityBinding;
import link.xjtu.databinding.ClubActivityListFragmentBinding;
import link.xjtu.databinding.ClubDepartFragmentBinding;
import link.xjtu.databinding.ClubDetailFragmentBinding;
import link.xjtu.databinding.ClubListFragmentBinding;
import link.xjtu.databinding.ClubListItemBinding;
import link.xjtu.databinding.ClubMainPageFragmentBinding;
import link.xjtu.databinding.ClubResultActivityBinding;
import link.xjtu.databinding.ClubStupidFragmentBinding;
import link.xjtu.databinding.CommentShowFragmentBinding;
import link.xjtu.databinding.ConfessionCreateFragmentBinding;
import link.xjtu.databinding.ConfessionShowFragmentBinding;
import link.xjtu.databinding.CoreReplyViewBinding;
import link.xjtu.databinding.CourseFragmentBinding;
import link.xjtu.databinding.DigestListFragmentBinding;
import link.xjtu.databinding.EduEvalDetailFragmentBinding;
import link.xjtu.databinding.EduEvalListFragmentBinding;
import link.xjtu.databinding.EduGradeOldFragmentBinding;
import link.xjtu.databinding.EduLibActivityBinding;
import link.xjtu.databinding.EduLibLoginActiviyBinding;
import link.xjtu.databinding.EduRoomActivityBinding;
import link.xjtu.databinding.EduRoomPageFragmentBinding;
import link.xjtu.databinding.LifeStuFlowFragmentBinding;
import link.xjtu.databinding.LifeTransferShowFragmentBinding;
import link.xjtu.databinding.MainActivityBinding;
import link.xjtu.databinding.MainDrawerBinding;
import link.xjtu.databinding.MainDrawerHeaderBinding;
import link.xjtu.databinding.MainFragmentBinding;
import link.xjtu.databinding.MessageFragmentBinding;
import link.xjtu.databinding.ReferStudentBinding;
import link.xjtu.databinding.UpdateFragmentBinding;
import link.xjtu.databinding.UserActivityBinding;
import link.xjtu.databinding.UserInfoItemBinding;
import link.xjtu.databinding.UserLoginActivityBinding;

/**
 * The class and its methods have package-level access, so only code in android.databinding can use
 * this mapper. Each method is a pure lookup over constants and keeps no state between calls.
 */
@SuppressWarnings("unchecked")
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;
    public DataBinderMapper() {
    }
    /**
     * Binds an already inflated single root view to its binding class, chosen by layout resource
     * id. The view is handed to the chosen class's bind together with bindingComponent, and no
     * checks are made here on the view or component. The result is typed as the ViewDataBinding
     * base class, so callers must cast to the concrete class they expect.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each case pairs one R.layout constant with the binding class that bind should build. For
        // example, R.layout.main_activity selects MainActivityBinding.bind(view,
        // bindingComponent).
        switch(layoutId) {
                case R.layout.arrangement_course_activity:
                    return ArrangementCourseActivityBinding.bind(view, bindingComponent);
                case R.layout.arrangement_edit_activity:
                    return ArrangementEditActivityBinding.bind(view, bindingComponent);
                case R.layout.arrangement_show_activity:
                    return ArrangementShowActivityBinding.bind(view, bindingComponent);
                case R.layout.club_activity:
                    return ClubActivityBinding.bind(view, bindingComponent);
                case R.layout.club_activity_list_fragment:
                    return ClubActivityListFragmentBinding.bind(view, bindingComponent);
                case R.layout.club_depart_fragment:
                    return ClubDepartFragmentBinding.bind(view, bindingComponent);
                case R.layout.club_detail_fragment:
                    return ClubDetailFragmentBinding.bind(view, bindingComponent);
                case R.layout.club_list_fragment:
                    return ClubListFragmentBinding.bind(view, bindingComponent);
                case R.layout.club_list_item:
                    return ClubListItemBinding.bind(view, bindingComponent);
                case R.layout.club_main_page_fragment:
                    return ClubMainPageFragmentBinding.bind(view, bindingComponent);
                case R.layout.club_result_activity:
                    return ClubResultActivityBinding.bind(view, bindingComponent);
                case R.layout.club_stupid_fragment:
                    return ClubStupidFragmentBinding.bind(view, bindingComponent);
                case R.layout.comment_show_fragment:
                    return CommentShowFragmentBinding.bind(view, bindingComponent);
                case R.layout.confession_create_fragment:
                    return ConfessionCreateFragmentBinding.bind(view, bindingComponent);
                case R.layout.confession_show_fragment:
                    return ConfessionShowFragmentBinding.bind(view, bindingComponent);
                case R.layout.core_reply_view:
                    return CoreReplyViewBinding.bind(view, bindingComponent);
                case R.layout.course_fragment:
                    return CourseFragmentBinding.bind(view, bindingComponent);
                case R.layout.curriculum_update_fragment:
                    // Here the class name does not follow the layout name:
                    // curriculum_update_fragment is bound by UpdateFragmentBinding. Keep this
                    // pairing when renaming either one.
                    return UpdateFragmentBinding.bind(view, bindingComponent);
                case R.layout.digest_list_fragment:
                    return DigestListFragmentBinding.bind(view, bindingComponent);
                case R.layout.edu_eval_detail_fragment:
                    return EduEvalDetailFragmentBinding.bind(view, bindingComponent);
                case R.layout.edu_eval_list_fragment:
                    return EduEvalListFragmentBinding.bind(view, bindingComponent);
                case R.layout.edu_grade_old_fragment:
                    return EduGradeOldFragmentBinding.bind(view, bindingComponent);
                case R.layout.edu_lib_activity:
                    return EduLibActivityBinding.bind(view, bindingComponent);
                case R.layout.edu_lib_login_activiy:
                    return EduLibLoginActiviyBinding.bind(view, bindingComponent);
                case R.layout.edu_room_activity:
                    return EduRoomActivityBinding.bind(view, bindingComponent);
                case R.layout.edu_room_page_fragment:
                    return EduRoomPageFragmentBinding.bind(view, bindingComponent);
                case R.layout.life_stu_flow_fragment:
                    return LifeStuFlowFragmentBinding.bind(view, bindingComponent);
                case R.layout.life_transfer_show_fragment:
                    return LifeTransferShowFragmentBinding.bind(view, bindingComponent);
                case R.layout.main_activity:
                    return MainActivityBinding.bind(view, bindingComponent);
                case R.layout.main_drawer:
                    return MainDrawerBinding.bind(view, bindingComponent);
                case R.layout.main_drawer_header:
                    return MainDrawerHeaderBinding.bind(view, bindingComponent);
                case R.layout.main_fragment:
                    return MainFragmentBinding.bind(view, bindingComponent);
                case R.layout.message_fragment:
                    return MessageFragmentBinding.bind(view, bindingComponent);
                case R.layout.refer_student:
                    return ReferStudentBinding.bind(view, bindingComponent);
                case R.layout.user_activity:
                    return UserActivityBinding.bind(view, bindingComponent);
                case R.layout.user_info_item:
                    return UserInfoItemBinding.bind(view, bindingComponent);
                case R.layout.user_login_activity:
                    return UserLoginActivityBinding.bind(view, bindingComponent);
        }
        // Any layout id outside the switch, including 0 from a failed tag lookup, ends here with
        // null and no exception. Callers must handle a null binding.
        return null;
    }
    /**
     * This overload takes several root views for one layout, but it always returns null whatever
     * the id, so no layout can be bound from more than one root view.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
    /**
     * Converts a root view's tag into a layout resource id. Each tag is the text "layout/", then
     * the layout name, then "_0". The result is meant for the layoutId parameter of getDataBinder,
     * and 0 means the tag was not recognised.
     */
    int getLayoutId(String tag) {
        // A view without a tag gets the same 0 result as an unknown tag. This check comes first
        // because calling hashCode on null would throw.
        if (tag == null) {
            return 0;
        }
        // Switching on the String hash picks the one candidate case quickly, rather than comparing
        // the tag with every known string. Each case constant is the hash of the string tested in
        // that case, so both must change together if a tag changes.
        final int code = tag.hashCode();
        switch(code) {
            case -1924698133: {
                // Different strings can share a hash, so equals confirms the exact tag before the
                // layout id is returned. Without it, an unrelated tag with a colliding hash would
                // map to this layout.
                if(tag.equals("layout/club_detail_fragment_0")) {
                    return R.layout.club_detail_fragment;
                }
                // A tag that only shares the hash breaks out of the switch instead of falling
                // through to the next case, so it ends at the final return of 0.
                break;
            }
            case -1878481745: {
                if(tag.equals("layout/edu_grade_old_fragment_0")) {
                    return R.layout.edu_grade_old_fragment;
                }
                break;
            }
            case -1753320372: {
                if(tag.equals("layout/digest_list_fragment_0")) {
                    return R.layout.digest_list_fragment;
                }
                break;
            }
            case -1641758018: {
                if(tag.equals("layout/comment_show_fragment_0")) {
                    return R.layout.comment_show_fragment;
                }
                break;
            }
            case -1389669048: {
                if(tag.equals("layout/refer_student_0")) {
                    return R.layout.refer_student;
                }
                break;
            }
            case -1364469626: {
                if(tag.equals("layout/user_info_item_0")) {
                    return R.layout.user_info_item;
                }
                break;
            }
            case -1330819999: {
                if(tag.equals("layout/main_activity_0")) {
                    return R.layout.main_activity;
                }
                break;
            }
            case -1275081094: {
                if(tag.equals("layout/edu_eval_detail_fragment_0")) {
                    return R.layout.edu_eval_detail_fragment;
                }
                break;
            }
            case -1267507900: {
                if(tag.equals("layout/club_activity_0")) {
                    return R.layout.club_activity;
                }
                break;
            }
            case -1221180631: {
                if(tag.equals("layout/life_stu_flow_fragment_0")) {
                    return R.layout.life_stu_flow_fragment;
                }
                break;
            }
            case -1130130442: {
                if(tag.equals("layout/edu_room_activity_0")) {
                    return R.layout.edu_room_activity;
                }
                break;
            }
            case -1041845122: {
                if(tag.equals("layout/club_list_fragment_0")) {
                    return R.layout.club_list_fragment;
                }
                break;
            }
            case -975485169: {
                if(tag.equals("layout/user_activity_0")) {
                    return R.layout.user_activity;
                }
                break;
            }
            case -972936088: {
                if(tag.equals("layout/club_depart_fragment_0")) {
                    return R.layout.club_depart_fragment;
                }
                break;
            }
            case -969130590: {
                if(tag.equals("layout/edu_lib_login_activiy_0")) {
                    return R.layout.edu_lib_login_activiy;
                }
                break;
            }
            case -686521947: {
                if(tag.equals("layout/club_stupid_fragment_0")) {
                    return R.layout.club_stupid_fragment;
                }
                break;
            }
            case -578340815: {
                if(tag.equals("layout/confession_create_fragment_0")) {
                    return R.layout.confession_create_fragment;
                }
                break;
            }
            case -313739202: {
                if(tag.equals("layout/message_fragment_0")) {
                    return R.layout.message_fragment;
                }
                break;
            }
            case -259827601: {
                if(tag.equals("layout/club_main_page_fragment_0")) {
                    return R.layout.club_main_page_fragment;
                }
                break;
            }
            case -150638750: {
                if(tag.equals("layout/main_fragment_0")) {
                    return R.layout.main_fragment;
                }
                break;
            }
            case 80217502: {
                if(tag.equals("layout/club_result_activity_0")) {
                    return R.layout.club_result_activity;
                }
                break;
            }
            case 192457709: {
                if(tag.equals("layout/life_transfer_show_fragment_0")) {
                    return R.layout.life_transfer_show_fragment;
                }
                break;
            }
            case 456453889: {
                if(tag.equals("layout/club_list_item_0")) {
                    return R.layout.club_list_item;
                }
                break;
            }
            case 502045944: {
                if(tag.equals("layout/curriculum_update_fragment_0")) {
                    return R.layout.curriculum_update_fragment;
                }
                break;
            }
            case 562479824: {
                if(tag.equals("layout/confession_show_fragment_0")) {
                    return R.layout.confession_show_fragment;
                }
                break;
            }
            case 618153475: {
                if(tag.equals("layout/main_drawer_0")) {
                    return R.layout.main_drawer;
                }
                break;
            }
            case 969075643: {
                if(tag.equals("layout/arrangement_edit_activity_0")) {
                    return R.layout.arrangement_edit_activity;
                }
                break;
            }
            case 1163826635: {
                if(tag.equals("layout/main_drawer_header_0")) {
                    return R.layout.main_drawer_header;
                }
                break;
            }
            case 1192663653: {
                if(tag.equals("layout/user_login_activity_0")) {
                    return R.layout.user_login_activity;
                }
                break;
            }
            case 1495677526: {
                if(tag.equals("layout/club_activity_list_fragment_0")) {
                    return R.layout.club_activity_list_fragment;
                }
                break;
            }
            case 1499527400: {
                if(tag.equals("layout/arrangement_show_activity_0")) {
                    return R.layout.arrangement_show_activity;
                }
                break;
            }
            case 1550316426: {
                if(tag.equals("layout/arrangement_course_activity_0")) {
                    return R.layout.arrangement_course_activity;
                }
                break;
            }
            case 1664875782: {
                if(tag.equals("layout/core_reply_view_0")) {
                    return R.layout.core_reply_view;
                }
                break;
            }
            case 1679374971: {
                if(tag.equals("layout/edu_room_page_fragment_0")) {
                    return R.layout.edu_room_page_fragment;
                }
                break;
            }
            case 1781783464: {
                if(tag.equals("layout/edu_lib_activity_0")) {
                    return R.layout.edu_lib_activity;
                }
                break;
            }
            case 1932413184: {
                if(tag.equals("layout/course_fragment_0")) {
                    return R.layout.course_fragment;
                }
                break;
            }
            case 2029218509: {
                if(tag.equals("layout/edu_eval_list_fragment_0")) {
                    return R.layout.edu_eval_list_fragment;
                }
                break;
            }
        }
        // Reached for a tag that matched no hash, or matched a hash but failed the equals check.
        // For example, "layout/main_activity_1" has a different suffix and falls through to here.
        return 0;
    }
    /**
     * Returns the name for a binding-property id by indexing into InnerBrLookup.sKeys, so an id is
     * just its position in that array. For example, id 0 gives "_all", id 8 gives "user" and id 9
     * gives "viewModel".
     */
    String convertBrIdToString(int id) {
        // Keeps the lookup inside the array bounds. With ten names the valid ids are 0 through 9,
        // so -1 or 10 returns null instead of throwing ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Holds the id-to-name table in a nested class, apart from the mapper's instance methods.
     * Being static, it is shared by every DataBinderMapper and never rebuilt per instance.
     */
    private static class InnerBrLookup {
        /**
         * Names appear in the order of the ids they stand for. Inserting or reordering entries
         * changes the name returned for every later id, so the order must match the ids callers
         * pass in. The array is non-final and package-visible, so code in this package could
         * replace or alter it, and convertBrIdToString would then see the change.
         */
        static String[] sKeys = new String[] {
        "_all",
        "drawer",
        "drawerViewModel",
        "jobFairViewModel",
        "lectureViewModel",
        "newsViewModel",
        "replyContent",
        "replyItem",
        "user",
        "viewModel"};
    }
}
