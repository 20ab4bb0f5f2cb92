/*
 * Holds one entry's fields as the loaders build them, all as text except the holiday flag. getDay
 * parses the day on every call, so a day that is not a number throws NumberFormatException only
 * when it is read.
 */
package com.ixrotia.uscalendar.helpers;

/**
 * Event, one holiday or observance as it stands in a year's asset file
 */
public class Event {

    private String name, type, to, except, month, day;
    private boolean holiday;

    public Event(String name, String type, String to, String except, String month, String day, boolean holiday) {
        this.name = name;
        this.type = type;
        this.to = to;
        this.except = except;
        this.month = month;
        this.day = day;
        this.holiday = holiday;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTo() {
        return to;
    }

    public String getExcept() {
        return except;
    }

    public String getMonth() {
        return month;
    }

    /**
     * The day is stored as the file's text, such as "4", and read as a number.
     */
    public int getDay() {
        // Leading zeros vanish here: "07" and "7" both give 7.
        return Integer.parseInt(day);
    }
}
