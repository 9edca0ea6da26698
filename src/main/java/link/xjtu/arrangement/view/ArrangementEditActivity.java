/*
 * Shows a form for creating or editing one arrangement, with name, date-time and location fields
 * bound to an ArrangementEditViewModel and a save action in the toolbar menu. The launch extras
 * pick the mode. When "visiable" is true, the fields, id and list position come from the extras
 * and the delete button shows; otherwise the date field starts at the current time. Setting the
 * time takes two steps: tapping the date field opens the date dialog, and its listener stores the
 * day in temp and opens the time dialog. That listener merges both into choose and writes the text
 * to the field and the view model. Course names picked elsewhere arrive as CourseEvent on RxBus
 * and fill the name field.
 */
package link.xjtu.arrangement.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.trello.rxlifecycle.ActivityEvent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import link.xjtu.R;
import link.xjtu.arrangement.model.event.CourseEvent;
import link.xjtu.arrangement.viewmodel.ArrangementEditViewModel;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.databinding.ArrangementEditActivityBinding;

import rx.functions.Action1;

public class ArrangementEditActivity extends BaseActivity {
    ArrangementEditActivityBinding binding;
    ArrangementEditViewModel viewModel;



    private TimePickerDialog tpd = null;
    private DatePickerDialog dpd = null;
    /**
     * Start value for both pickers; in edit mode it is moved to the stored arrangement time before
     * the dialogs are built.
     */
    Calendar now = Calendar.getInstance();
    /**
     * Combined result: day from temp plus hour and minute from the time dialog.
     */
    Calendar choose=Calendar.getInstance();
    /**
     * Holds the year, month and day from the date dialog until the time dialog reports back.
     */
    Calendar temp=Calendar.getInstance();
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ArrangementEditActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.arrangement_edit_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        final ArrangementEditViewModel viewModel = new ArrangementEditViewModel(this);
        binding.setViewModel(viewModel);

        Intent intent = getIntent();

        // Edit mode: the caller passes the arrangement's fields plus its id and list position, and
        // the view model needs them to update or delete the right entry.
        if(intent.getBooleanExtra("visiable",false)){
            binding.arraEditDelete.setVisibility(View.VISIBLE);
            binding.arraEditName.setText(intent.getStringExtra("arrangeName"));
            binding.arraEditDate.setText(intent.getStringExtra("arrangeTime"));
            binding.arraEditLocale.setText(intent.getStringExtra("arrangeLocale"));
            viewModel.visiable = true;
            viewModel.id=intent.getStringExtra("arrangeId");
            viewModel.name = intent.getStringExtra("arrangeName");
            viewModel.date = intent.getStringExtra("arrangeTime");
            viewModel.locale = intent.getStringExtra("arrangeLocale");
            viewModel.position = intent.getIntExtra("position",0);

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // If the text does not match "yyyy-MM-dd HH:mm", the catch leaves now at the
                // current time, so the pickers open at the present moment instead of the stored
                // one.
                Date date = sdf.parse(intent.getStringExtra("arrangeTime"));
                now.setTime(date);
            } catch (ParseException e) {
                System.out.println("Response 1 failed: " + e);
            }
        }else{
            binding.arraEditDelete.setVisibility(View.INVISIBLE);
            binding.arraEditDate.setText(DateFormat.format("yyy-MM-dd HH:mm", now));
        }
        // TYPE_NULL stops the soft keyboard from typing into the date field, so the text changes
        // only through the dialogs.
        binding.arraEditDate.setInputType(InputType.TYPE_NULL);
        // The focus listener covers the tap that first focuses the field, and the click listener
        // covers taps once it already has focus; together every tap opens the date dialog.
        binding.arraEditDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    dpd.show(getFragmentManager(), "Datepickerdialog");
                }
            }
        });

        binding.arraEditDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dpd.show(getFragmentManager(), "Datepickerdialog");
            }
        });



        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
                // Example: picking a day in the date dialog, then 14:30, sets choose to that day
                // at 14:30, and the field shows the day followed by "14:30".
                choose.set(temp.get(Calendar.YEAR),temp.get(Calendar.MONTH),temp.get(Calendar.DAY_OF_MONTH),hourOfDay,minute);
                binding.arraEditDate.setText(DateFormat.format("yyy-MM-dd HH:mm", choose).toString());
                viewModel.date = DateFormat.format("yyy-MM-dd HH:mm", choose).toString();
                tpd.dismiss();
            }
        };

        new TimePickerDialog();
        // Built after now is settled, so in edit mode both dialogs open on the stored
        // arrangement's hour and minute; the last argument selects 24-hour mode.
        tpd = TimePickerDialog.newInstance(onTimeSetListener,now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);

        // onDateSetListener is a field initialised with the instance, so it already exists here;
        // the month is the zero-based Calendar month.
        dpd = DatePickerDialog.newInstance(
                onDateSetListener,
                now.get(Calendar.YEAR),now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        // Subscribes to course picks only after binding exists, since the callback writes into it.
        register();
    }

    private DatePickerDialog.OnDateSetListener onDateSetListener =new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // The dialog returns the same zero-based month it was given, so it goes straight into
            // Calendar.
            temp.set(year,monthOfYear,dayOfMonth);
            dpd.dismiss();
            // Chaining the time dialog here makes a date choice always continue to a time choice
            // before anything is written.
            tpd.show(getFragmentManager(), "Timepickerdialog");
        }
    };

    public void register(){
        RxBus
                .getDefault()
                .toObserverable(CourseEvent.class)
                .compose(this.<CourseEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<CourseEvent>() {
                    @Override
                    public void call(CourseEvent courseEvent) {
                        binding.arraEditName.setText(courseEvent.course);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        // Inflates the menu that holds action_finish, the save action handled below.
        getMenuInflater().inflate(R.menu.arrangement_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like back and closes the screen without saving.
                onBackPressed();
                break;
            // When adding or editing, the view model finishes the screen after the server
            // replies.
            case R.id.action_finish:
                // Saving runs validation in the view model; on an empty name the screen stays open
                // with a snackbar.
                binding.getViewModel().onClickAdd();

                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.getViewModel() != null) {
            // Lets the view model release its resources after the activity's own teardown.
            binding.getViewModel().destroy();
        }
    }
}
