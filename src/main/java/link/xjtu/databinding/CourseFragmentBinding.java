/*
 * Binds the course_fragment layout to a CourseViewModel. It holds the layout's views and listens
 * to four observables on the view model: a week-info list, the current month, the current weekday
 * and a snackbar. It pushes their values into the views. Changes are recorded as bits in
 * mDirtyFlags by setViewModel, invalidateAll and the onChangeViewModel handlers. executeBindings
 * then takes and clears those bits and refreshes only the views whose mask overlaps them.
 * Instances come from the static inflate and bind factories, which check the root view's layout
 * tag before building the binding.
 */
package link.xjtu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.pelrifen.bindingsnackbar.BindingSnackbar;
import com.github.pelrifen.bindingsnackbar.ObservableBindingSnackbar;
import com.github.pelrifen.bindingsnackbar.SnackbarBindingAdapter;

import link.xjtu.R;
import link.xjtu.course.viewmodel.CourseViewModel;

public class CourseFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView courseWeek1;
    public final TextView courseWeek2;
    public final TextView courseWeek3;
    public final TextView courseWeek4;
    public final TextView courseWeek5;
    public final TextView courseWeek6;
    public final TextView courseWeek7;
    /**
     * Bit set of pending work: 1 week info, 2 current month, 4 current weekday, 8 snackbar, 16 new
     * view model, 32 full refresh. Masks in executeBindings combine one field bit with 16 and 32,
     * for example 49 = 32|16|1.
     */
    private long mDirtyFlags;
    private CourseViewModel mViewModel;
    private final FrameLayout rootLayout;
    public final TextView scheduleAllWeek;
    public final GridLayout scheduleGridlayout;
    private final ScrollView scheduleScrollView;

    static {
        sIncludes = null;
        // Only schedule_gridlayout is located by its id; it lands in slot 10 of the bindings
        // array, after slots 0 to 9, which hold the views that the constructor casts and clears
        // tags on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schedule_gridlayout, 10);
    }

    public CourseFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable slots, matching localFieldId 0 to 3 in onFieldChange
        // and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4);
        // This all-ones value is overwritten moments later by invalidateAll, which leaves exactly
        // bit 32.
        this.mDirtyFlags = -1L;
        // Walks the root's view tree and fills an array of 11 views, indexed as the casts below
        // expect.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.courseWeek1 = (TextView) bindings[3];
        // Each bound view has its tag cleared once it has been found in the tree.
        this.courseWeek1.setTag(null);
        this.courseWeek2 = (TextView) bindings[4];
        this.courseWeek2.setTag(null);
        this.courseWeek3 = (TextView) bindings[5];
        this.courseWeek3.setTag(null);
        this.courseWeek4 = (TextView) bindings[6];
        this.courseWeek4.setTag(null);
        this.courseWeek5 = (TextView) bindings[7];
        this.courseWeek5.setTag(null);
        this.courseWeek6 = (TextView) bindings[8];
        this.courseWeek6.setTag(null);
        this.courseWeek7 = (TextView) bindings[9];
        this.courseWeek7.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scheduleScrollView = (ScrollView) bindings[1];
        this.scheduleScrollView.setTag(null);
        this.scheduleAllWeek = (TextView) bindings[2];
        this.scheduleAllWeek.setTag(null);
        // The grid was found by id rather than by tag, so there is no tag to clear here.
        this.scheduleGridlayout = (GridLayout) bindings[10];
        setRootTag(root);
        // Schedules the first pass so every view is filled before any observable has fired.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 32 is part of every mask (49, 50, 52, 56 and
            // 63) and so already forces every view to refresh on the next pass.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a change that arrived after the last pass, counts
            // as pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 9 is the same id setViewModel reports through notifyPropertyChanged; any other id
            // is ignored and reported as not handled with false.
            case 9:
                setViewModel((CourseViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(CourseViewModel ViewModel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 16 appears in all four masks, so the next pass re-reads every observable from
            // the new view model and moves each listener registration onto it.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public CourseViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 week info, 1
        // month, 2 weekday, 3 snackbar. Each handler marks only its own bit, so a change to one
        // observable refreshes only its views.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelWeekInfo((ObservableArrayList) object, fieldId);
            case 1:
                return onChangeViewModelCurrMonth((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelCurrWeekDay((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelSnackbar((ObservableBindingSnackbar) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelWeekInfo(ObservableArrayList<String> ViewModelWeekInfo, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the list dirty and returns true; any other fieldId leaves the
            // flags untouched and returns false.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCurrMonth(ObservableField<String> ViewModelCurrMonth, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCurrWeekDay(ObservableField<Integer> ViewModelCurrWeekDay, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSnackbar(ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        int week5Color;
        int week4Color;
        ObservableArrayList<String> viewModelWeekInfo;
        String viewModelWeekInfoGet2;
        String viewModelWeekInfoGet6;
        String viewModelWeekInfoGet0;
        String viewModelWeekInfoGet3;
        String viewModelWeekInfoGet1;
        String viewModelWeekInfoGet5;
        String viewModelWeekInfoGet4;
        ObservableField<String> viewModelCurrMonth;
        String viewModelCurrMonthGet;
        ObservableField<Integer> viewModelCurrWeekDay;
        Integer viewModelCurrWeekDayGet;
        boolean week2Daycompare6;
        boolean week2Daycompare1;
        boolean week2Daycompare4;
        boolean week2Daycompare7;
        boolean week2Daycompare2;
        boolean week2Daycompare5;
        boolean week2Daycompare3;
        int week6Color;
        int week1Color;
        int week7Color;
        int week2Color;
        int week3Color;
        ObservableBindingSnackbar viewModelSnackbar;
        BindingSnackbar viewModelSnackbarGet;
        // Takes the flags and clears them under the lock, so a change arriving while views are
        // being updated sets fresh bits and is handled on a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Defaults used when the view model or an observable is null: null texts, no weekday
        // match, colour 0 and a null snackbar.
        int safeUnbox = 0;
        viewModelWeekInfo = null;
        viewModelWeekInfoGet2 = null;
        viewModelWeekInfoGet6 = null;
        viewModelWeekInfoGet0 = null;
        viewModelWeekInfoGet3 = null;
        viewModelWeekInfoGet1 = null;
        viewModelWeekInfoGet5 = null;
        viewModelWeekInfoGet4 = null;
        viewModelCurrMonth = null;
        viewModelCurrMonthGet = null;
        viewModelCurrWeekDay = null;
        viewModelCurrWeekDayGet = null;
        week2Daycompare6 = false;
        week2Daycompare1 = false;
        week2Daycompare4 = false;
        week2Daycompare7 = false;
        week2Daycompare2 = false;
        week2Daycompare5 = false;
        week2Daycompare3 = false;
        week5Color = 0;
        week4Color = 0;
        week6Color = 0;
        week1Color = 0;
        week7Color = 0;
        week2Color = 0;
        week3Color = 0;
        viewModelSnackbar = null;
        viewModelSnackbarGet = null;
        CourseViewModel viewModel = this.mViewModel;
        // 63 covers every bit from 1 to 32, so a pass with no relevant bits reads nothing from the
        // view model.
        if ((63 & dirtyFlags) != 0) {
            // Example: after only the week list changes, the flags are 1; 1 & 49 is nonzero while
            // 50, 52 and 56 give zero, so only the seven week texts are refreshed.
            if ((49 & dirtyFlags) != 0) {
                ObservableArrayList<String> viewModelWeekInfo2;
                if (viewModel != null) {
                    viewModelWeekInfo2 = viewModel.weekInfo;
                } else {
                    viewModelWeekInfo2 = null;
                }
                // Registration happens even when the list is null, so the listener in slot 0
                // always follows whatever list the current view model holds.
                updateRegistration(0, viewModelWeekInfo2);
                if (viewModelWeekInfo2 != null) {
                    viewModelWeekInfo = viewModelWeekInfo2;
                    // Entries 0 to 6 become the texts of courseWeek1 to courseWeek7 in the write
                    // step further down.
                    viewModelWeekInfoGet2 = getFromList(viewModelWeekInfo2, 2);
                    viewModelWeekInfoGet6 = getFromList(viewModelWeekInfo2, 6);
                    viewModelWeekInfoGet0 = getFromList(viewModelWeekInfo2, 0);
                    viewModelWeekInfoGet3 = getFromList(viewModelWeekInfo2, 3);
                    viewModelWeekInfoGet1 = getFromList(viewModelWeekInfo2, 1);
                    viewModelWeekInfoGet5 = getFromList(viewModelWeekInfo2, 5);
                    viewModelWeekInfoGet4 = getFromList(viewModelWeekInfo2, 4);
                }
            }
            if ((50 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelCurrMonth = viewModel.currMonth;
                }
                // Slot 1 follows the month field even when it is null.
                updateRegistration(1, viewModelCurrMonth);
                if (viewModelCurrMonth != null) {
                    viewModelCurrMonthGet = viewModelCurrMonth.get();
                }
            }
            if ((52 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelCurrWeekDay = viewModel.currWeekDay;
                }
                // Slot 2 follows the weekday field even when it is null.
                updateRegistration(2, viewModelCurrWeekDay);
                if (viewModelCurrWeekDay != null) {
                    viewModelCurrWeekDayGet = viewModelCurrWeekDay.get();
                }
                // A null weekday unboxes to 0, which matches none of 1 to 7, so all seven labels
                // take course_other_week.
                safeUnbox = DynamicUtil.safeUnbox(viewModelCurrWeekDayGet);
                // Example: weekday 3 makes only week2Daycompare3 true, so courseWeek3 gets
                // course_curr_week and the other six labels get course_other_week.
                week2Daycompare6 = safeUnbox == 6;
                week2Daycompare1 = safeUnbox == 1;
                week2Daycompare4 = safeUnbox == 4;
                week2Daycompare7 = safeUnbox == 7;
                week2Daycompare2 = safeUnbox == 2;
                week2Daycompare5 = safeUnbox == 5;
                week2Daycompare3 = safeUnbox == 3;
                if ((52 & dirtyFlags) != 0) {
                    if (week2Daycompare6) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                if ((52 & dirtyFlags) != 0) {
                    if (week2Daycompare1) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if ((52 & dirtyFlags) != 0) {
                    if (week2Daycompare4) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                if ((52 & dirtyFlags) != 0) {
                    if (week2Daycompare7) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                if ((52 & dirtyFlags) != 0) {
                    if (week2Daycompare2) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                if ((52 & dirtyFlags) != 0) {
                    if (week2Daycompare5) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                if ((52 & dirtyFlags) != 0) {
                    if (week2Daycompare3) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // Each label's colour comes from its own comparison; exactly one label is
                // highlighted when the weekday lies in 1 to 7, and none otherwise.
                if (week2Daycompare6) {
                    week6Color = getColorFromResource(this.courseWeek6, R.color.course_curr_week);
                } else {
                    week6Color = getColorFromResource(this.courseWeek6, R.color.course_other_week);
                }
                if (week2Daycompare1) {
                    week1Color = getColorFromResource(this.courseWeek1, R.color.course_curr_week);
                } else {
                    week1Color = getColorFromResource(this.courseWeek1, R.color.course_other_week);
                }
                if (week2Daycompare4) {
                    week4Color = getColorFromResource(this.courseWeek4, R.color.course_curr_week);
                } else {
                    week4Color = getColorFromResource(this.courseWeek4, R.color.course_other_week);
                }
                if (week2Daycompare7) {
                    week7Color = getColorFromResource(this.courseWeek7, R.color.course_curr_week);
                } else {
                    week7Color = getColorFromResource(this.courseWeek7, R.color.course_other_week);
                }
                if (week2Daycompare2) {
                    week2Color = getColorFromResource(this.courseWeek2, R.color.course_curr_week);
                } else {
                    week2Color = getColorFromResource(this.courseWeek2, R.color.course_other_week);
                }
                if (week2Daycompare5) {
                    week5Color = getColorFromResource(this.courseWeek5, R.color.course_curr_week);
                } else {
                    week5Color = getColorFromResource(this.courseWeek5, R.color.course_other_week);
                }
                if (week2Daycompare3) {
                    week3Color = getColorFromResource(this.courseWeek3, R.color.course_curr_week);
                } else {
                    week3Color = getColorFromResource(this.courseWeek3, R.color.course_other_week);
                }
            }
            if ((56 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelSnackbar = viewModel.snackbar;
                }
                // Slot 3 follows the snackbar observable even when it is null.
                updateRegistration(3, viewModelSnackbar);
                if (viewModelSnackbar != null) {
                    viewModelSnackbarGet = viewModelSnackbar.get();
                }
            }
        }
        // Writes happen after all reads, and each group is guarded by the same mask that gated its
        // read, so its locals hold fresh values rather than the null defaults.
        if ((49 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.courseWeek1, viewModelWeekInfoGet0);
            TextViewBindingAdapter.setText(this.courseWeek2, viewModelWeekInfoGet1);
            TextViewBindingAdapter.setText(this.courseWeek3, viewModelWeekInfoGet2);
            TextViewBindingAdapter.setText(this.courseWeek4, viewModelWeekInfoGet3);
            TextViewBindingAdapter.setText(this.courseWeek5, viewModelWeekInfoGet4);
            TextViewBindingAdapter.setText(this.courseWeek6, viewModelWeekInfoGet5);
            TextViewBindingAdapter.setText(this.courseWeek7, viewModelWeekInfoGet6);
        }
        // The colours are applied only when the weekday or the whole binding was marked dirty; a
        // week-list change alone keeps the previous colours.
        if ((52 & dirtyFlags) != 0) {
            this.courseWeek1.setTextColor(week1Color);
            this.courseWeek2.setTextColor(week2Color);
            this.courseWeek3.setTextColor(week3Color);
            this.courseWeek4.setTextColor(week4Color);
            this.courseWeek5.setTextColor(week5Color);
            this.courseWeek6.setTextColor(week6Color);
            this.courseWeek7.setTextColor(week7Color);
        }
        if ((56 & dirtyFlags) != 0) {
            // The snackbar value is attached to the scroll view; a null view model or snackbar
            // field passes null.
            SnackbarBindingAdapter.setSnackbar(this.scheduleScrollView, viewModelSnackbarGet);
        }
        // The month text goes into scheduleAllWeek, and a null month gives null text.
        if ((50 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.scheduleAllWeek, viewModelCurrMonthGet);
        }
    }

    public static CourseFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CourseFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates course_fragment into the given parent, attaching it only when attachToRoot is
        // true, and returns the binding built for it.
        return (CourseFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.course_fragment, root, attachToRoot, bindingComponent);
    }

    public static CourseFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CourseFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new view, so its tag check
        // applies.
        return bind(inflater.inflate(R.layout.course_fragment, null, false), bindingComponent);
    }

    public static CourseFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CourseFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for course_fragment is accepted; any other view, including one with
        // no tag, throws a RuntimeException naming the tag it found.
        if ("layout/course_fragment_0".equals(view.getTag())) {
            return new CourseFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
