package app.note.core.view.calendar;

/**
 * One day of the calendar: year, month (1-12) and day of month.
 */
public class DateModel {
    public int year;
    /**
     * 1-12, unlike Calendar and CalendarView, which count from 0.
     */
    public int month;
    public int day;
}
