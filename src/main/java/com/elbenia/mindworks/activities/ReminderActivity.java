/*
 * Lets the user turn a daily reminder on or off and choose its time. The time and state are kept
 * in the default shared preferences, and a repeating alarm is aimed at AlarmReceiver. onCreate
 * binds views; initParameters then reads the saved hour, minute and switch state and shows the
 * time; initViews reflects the switch and builds the time dialog once. Turning the switch off
 * saves and cancels at once, while the dialog's Done button saves the time and state and calls
 * setNotification. Both scheduling and cancelling use the PendingIntent from getReminderIntent, so
 * the two always refer to the same alarm.
 */
package com.elbenia.mindworks.activities;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbenia.mindworks.R;
import com.elbenia.mindworks.receivers.AlarmReceiver;

import java.util.Calendar;
import java.util.Date;

public class ReminderActivity extends AppCompatActivity {


    private static final String TAG = "ReminderActivity";

    private Dialog dialog;
    private TimePicker timePicker;

    /**
     * The hour is 0 to 23, as the TimePicker reports it; both values are 0 when nothing has been
     * saved.
     */
    private int selectedHour,selectedMinute;
    private boolean isSwitchOn;
    private SharedPreferences sharedPreferences;
    /**
     * One editor serves every save; commit writes synchronously, so the preferences are updated
     * before the alarm is changed.
     */
    private SharedPreferences.Editor editor;

    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;

    @BindView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_reminder_tv_hours)
    TextView tvHours;
    @BindView(R.id.activity_reminder_tv_minutes)
    TextView tvMinutes;
    @BindView(R.id.activity_reminder_tv_am_pm)
    TextView tvAmPm;
    @BindView(R.id.activity_reminder_layout_switch)
    LinearLayout layoutSwitch;
    @BindView(R.id.activity_reminder_tv_on)
    TextView tvOn;
    @BindView(R.id.activity_reminder_tv_off)
    TextView tvOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        // Binding must come before initParameters, because setTime there writes into tvHours,
        // tvMinutes and tvAmPm.
        ButterKnife.bind(this);
        initParameters();
        // initViews runs second because it reads isSwitchOn, and prepareTimerDialog reads
        // sharedPreferences and the selected time.
        initViews();

    }

    void initParameters(){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        selectedHour = sharedPreferences.getInt("ReminderHour",0);
        selectedMinute = sharedPreferences.getInt("ReminderMinute",0);
        // The keys ReminderHour, ReminderMinute and IsReminderSet are shared with the Done handler
        // and switchOnOff, so renaming one in only one place loses the saved value.
        isSwitchOn = sharedPreferences.getBoolean("IsReminderSet",false);
        setTime(selectedHour,selectedMinute);
    }

    void initViews(){
        tvTitle.setText(R.string.daily_cup_reminder);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);

        // Exactly one of the On and Off labels is visible, and the selected state of layoutSwitch
        // mirrors isSwitchOn.
        tvOn.setVisibility(isSwitchOn?View.VISIBLE:View.INVISIBLE);
        tvOff.setVisibility(isSwitchOn?View.INVISIBLE:View.VISIBLE);
        layoutSwitch.setSelected(isSwitchOn);

        // The dialog is built once here and reused; showTimerDialog only shows it, and onDestroy
        // dismisses it.
        prepareTimerDialog();
    }

    /**
     * Flips the switch on screen. Off is saved and the alarm cancelled at once, since the time
     * dialog opens only while it is on; on is saved with a time through Done.
     */
    @OnClick(R.id.activity_reminder_layout_switch) void switchOnOff(){
        isSwitchOn=!isSwitchOn;
            tvOn.setVisibility(isSwitchOn?View.VISIBLE:View.INVISIBLE);
            tvOff.setVisibility(isSwitchOn?View.INVISIBLE:View.VISIBLE);
            layoutSwitch.setSelected(isSwitchOn);
        if(!isSwitchOn){
            editor.putBoolean("IsReminderSet",false);
            editor.commit();
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(getReminderIntent());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity's window.
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns without showing anything while the switch is off, so a time can only be picked and
     * scheduled with the reminder on.
     */
    public void showTimerDialog(View view) {

        if(!isSwitchOn)
            return;

        dialog.show();
    }

    public void prepareTimerDialog(){

        dialog= new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_time_picker);

        final TextView tvDone = (TextView) dialog.findViewById(R.id.dialog_time_picker_tv_done);
        final TextView tvCancel = (TextView) dialog.findViewById(R.id.dialog_time_picker_tv_cancel);
        timePicker = (TimePicker) dialog.findViewById(R.id.dialog_time_picker_time);

        // A saved time, 0:00 included, is applied; with none saved the picker keeps its default time.
        if(sharedPreferences.contains("ReminderHour")){
            timePicker.setCurrentHour(selectedHour);
            timePicker.setCurrentMinute(selectedMinute);
        }

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCurrentHour gives 0 to 23 whatever the picker's display mode, which is the
                // range setTime and setNotification expect.
                final int hours = timePicker.getCurrentHour();
                final int minutes = timePicker.getCurrentMinute();
                // Saves the current switch state together with the time; the reminder is set and
                // scheduled only through Done.
                editor.putBoolean("IsReminderSet",isSwitchOn);
                editor.putInt("ReminderHour",hours);
                editor.putInt("ReminderMinute",minutes);
                editor.commit();
                setTime(hours,minutes);
                setNotification(hours,minutes);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    // Shows a 24-hour time in 12-hour form with an AM/PM label
    void setTime(int hours,int minutes){

        String amPm="";
        // For example, 0:05 shows 12 05 AM, 12:30 shows 12 30 PM, and 15:07 shows 03 07 PM.
        if(hours==0){
            hours+=12;
            amPm=getString(R.string.am);
        }
        else if(hours==12)
            amPm=getString(R.string.pm);
        else if(hours>12){
            hours-=12;
            amPm=getString(R.string.pm);
        }else
            amPm=getString(R.string.am);

        // Padding tests for greater than 9, so 9 becomes "09" while 10 stays "10".
        tvHours.setText((hours>9?"":"0")+hours);
        tvMinutes.setText((minutes>9?"":"0")+minutes);
        tvAmPm.setText(amPm);
    }

    // Request code 0 and an intent without extras give the same PendingIntent on every call,
    // so setting a new time replaces the earlier alarm and switching off cancels it.
    private PendingIntent getReminderIntent() {
        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and only refreshes its
        // extras, and this intent has none.
        return PendingIntent.getBroadcast(this, 0,
                new Intent(this, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    void setNotification(int hours,int minutes) {
        pendingIntent = getReminderIntent();
        alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = System.currentTimeMillis();
        Log.i(TAG, "timeInMillis: " + timeInMillis);

        Logger.addRecordToLog(ReminderActivity.this,"hours " +hours+ "minutes " +minutes,"triggered "+new Date());
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day, so after its first time the alarm
        // repeats daily.
        long delayTime = 24 * 60 * 60 * 1000;
        calendar.setTimeZone(calendar.getTimeZone());
        // Sets today's date at the chosen time, or tomorrow's when that time has already passed,
        // so the alarm does not fire at once.
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: at 18:00, choosing 08:00 gives today at 08:00, which is not after now, so it
        // moves to tomorrow at 08:00. Choosing 18:00 exactly also moves, because equal counts as
        // passed.
        if (calendar.getTimeInMillis() <= timeInMillis) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Log.i(TAG, "hour: " + hours);
        Log.i(TAG, "minute: " + minutes);
        Log.i(TAG, "" + calendar.getTimeInMillis());
        Logger.addRecordToLog(ReminderActivity.this, "calendar Alaram Time" +calendar.getTimeInMillis(),"triggered "+new Date());

        // RTC_WAKEUP uses wall-clock time and wakes the device; a new setRepeating with the same
        // PendingIntent replaces the earlier alarm.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), delayTime, pendingIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything adds no items, so the toolbar shows only the
        // up arrow and the title view.
        return true;
    }
}
