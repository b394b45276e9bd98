// Stand-in for com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker (library not served): number pickers for day, month, year, hour and minute over one Date.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Which fields show: layout attributes picker_displayDaysOfMonth, picker_displayMonth, picker_displayYears,
 * picker_displayHours, picker_displayMinutes (booleans, read by name; all shown when absent) or the setters.
 */
public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final Calendar calendar = Calendar.getInstance();
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private Date maxDate;
    private final NumberPicker day;
    private final NumberPicker month;
    private final NumberPicker year;
    private final NumberPicker hour;
    private final NumberPicker minute;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // These are plain NumberPickers, whereas the library draws wheel pickers with further
        // options, such as a minute step and a minimum date, none of which exist in this stub.
        day = addPicker(1, 31, null);
        month = addPicker(0, 11, new DateFormatSymbols().getShortMonths());
        year = addPicker(MIN_YEAR, MAX_YEAR, null);
        hour = addPicker(0, 23, null);
        minute = addPicker(0, 59, null);
        minute.setFormatter(value -> String.format("%02d", value));

        setDisplayDaysOfMonth(attribute(attrs, "picker_displayDaysOfMonth"));
        setDisplayMonths(attribute(attrs, "picker_displayMonth"));
        setDisplayYears(attribute(attrs, "picker_displayYears"));
        setDisplayHours(attribute(attrs, "picker_displayHours"));
        setDisplayMinutes(attribute(attrs, "picker_displayMinutes"));
        updatePickers();
    }

    private static boolean attribute(AttributeSet attrs, String name) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) {
                    return attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
        // A missing attribute means the field is shown, so all five fields show by default; the
        // library hides month, day of month and year unless asked and also has a combined day
        // wheel (picker_displayDays), which this stub lacks.
        return true;
    }

    private NumberPicker addPicker(int min, int max, String[] labels) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (labels != null) {
            String[] shown = new String[max - min + 1];
            System.arraycopy(labels, 0, shown, 0, shown.length);
            picker.setDisplayedValues(shown);
        }
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onPicked());
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return picker;
    }

    private void onPicked() {
        Calendar picked = (Calendar) calendar.clone();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.set(Calendar.YEAR, year.getValue());
        picked.set(Calendar.MONTH, month.getValue());
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        picked.set(Calendar.HOUR_OF_DAY, hour.getValue());
        picked.set(Calendar.MINUTE, minute.getValue());
        setCalendar(picked.getTime());
        Date date = getDate();
        String displayed = DateFormat.getDateFormat(getContext()).format(date) + " "
                + DateFormat.getTimeFormat(getContext()).format(date);
        for (OnDateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDateChanged(displayed, date);
        }
    }

    private void setCalendar(Date date) {
        Date value = maxDate != null && date.after(maxDate) ? maxDate : date;
        calendar.setTime(value);
        updatePickers();
    }

    private void updatePickers() {
        year.setMaxValue(maxDate != null ? Math.max(MIN_YEAR, yearOf(maxDate)) : MAX_YEAR);
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH));
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    private static int yearOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public void setDefaultDate(Date date) {
        setCalendar(date);
    }

    public Date getMaxDate() {
        return maxDate == null ? null : new Date(maxDate.getTime());
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate == null ? null : new Date(maxDate.getTime());
        setCalendar(getDate());
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    public void setDisplayDaysOfMonth(boolean display) {
        day.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setDisplayMonths(boolean display) {
        month.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setDisplayYears(boolean display) {
        year.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setDisplayHours(boolean display) {
        hour.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setDisplayMinutes(boolean display) {
        minute.setVisibility(display ? View.VISIBLE : View.GONE);
    }
}
