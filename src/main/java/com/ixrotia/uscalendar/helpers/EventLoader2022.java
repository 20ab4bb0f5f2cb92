package com.ixrotia.uscalendar.helpers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrotia.uscalendar.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EventLoader2022, loads and manages events for 2022 for mapping them to arrays
 */
public class EventLoader2022 {

    /**
     * Used to open the asset file, inflate rows and look up the three note views in this
     * activity's current layout.
     */
    private Activity activity;
    /**
     * Entries whose "holiday" flag is true go to holidays and all others to events. Both stay
     * empty until setEvents runs.
     */
    private ArrayList<Event> holidays, events;

    public EventLoader2022(Activity activity) {
        this.activity = activity;
        holidays = new ArrayList<>();
        events = new ArrayList<>();
    }

    /**
     * Appends to both lists without clearing them, so a second call adds every entry again. A
     * malformed entry throws JSONException and stops the loop, and entries added before it stay
     * loaded.
     */
    public void setEvents() throws IOException, JSONException {
        /*

        Loading the events here
        from the "holidays2022.json" file
        in the assets folder.

         */

        // Load the file from the assets dir
        InputStream is = activity.getAssets().open("holidays2022.json");

        /*
        Read all of the content
        and then close it.
         */
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();

        // Store the file content into a string.

        // The asset bytes are decoded as UTF-8, so non-ASCII names must be stored in that
        // encoding.
        String json = new String(buffer, "UTF-8");

        // The top level must be an object holding an "events" array, or this throws JSONException.
        JSONArray eventArray = new JSONObject(json).getJSONArray("events");

        for (int i = 0; i < eventArray.length(); i++) {

            JSONObject eventObject = eventArray.getJSONObject(i);

            // Parse all event details
            // from the file
            // and then cast it into an
            // object

            String name = eventObject.getString("name");
            // All seven keys are required, and a missing one throws JSONException for the whole
            // load.
            String type = eventObject.getString("type");
            String to = eventObject.getString("to");
            String except = eventObject.getString("except");
            String month = eventObject.getString("month");
            String day = eventObject.getString("day");
            boolean holiday = eventObject.getBoolean("holiday");

            // This split decides what each lookup sees: only holidays reach setHolidays and
            // getHolidaysByMonthAndDay.
            if (holiday) {
                Event event = new Event(name, type, to, except, month, day, holiday);
                holidays.add(event);
            } else {
                Event event = new Event(name, type, to, except, month, day, holiday);
                events.add(event);
            }


        }

    }

    /**
     * Events come first, then holidays. With 3 events and 2 holidays, indices 0-2 are events and
     * 3-4 are holidays. Each call builds a new array.
     */
    public Event[] getAll() {
        Event[] all = new Event[this.events.size() + this.holidays.size()];

        for (int i = 0; i < this.events.size(); i++) all[i] = this.events.get(i);
        for (int i = 0; i < this.holidays.size(); i++)
            all[this.events.size() + i] = this.holidays.get(i);

        return all;
    }

    /**
     * Each call returns a fresh copy. An empty list gives a zero-length array, unlike the by-month
     * lookups, which return null.
     */
    public Event[] getHolidays() {
        Event[] holidays = new Event[this.holidays.size()];
        for (int i = 0; i < this.holidays.size(); i++) holidays[i] = this.holidays.get(i);
        return holidays;
    }

    public Event[] getEvents() {
        Event[] events = new Event[this.events.size()];
        for (int i = 0; i < this.events.size(); i++) events[i] = this.events.get(i);
        return events;
    }

    /**
     * Returns null, not an empty array, when nothing matches. Stored months match only if they are
     * written in lowercase, because the argument is lowercased and compared exactly.
     */
    public Event[] getEventsByMonth(String month) {

        // Ensure text lowercase.
        month = month.toLowerCase();

        Event[] events = null;
        for (int i = 0; i < this.events.size(); i++) {

            // If the month of the event equals the parameter
            // then add it to the list

            if (this.events.get(i).getMonth().equals(month)) {
                // If it is null, it means that
                // it is the first event.
                if (events == null) {
                    // Results keep list order. Each later match copies the array into a new one
                    // that is one slot longer.
                    events = new Event[]{
                            this.events.get(i)
                    };
                } else {
                    // Refresh the list.
                    Event[] newEventList = new Event[events.length + 1];

                    // Copy over the old list.
                    for (int x = 0; x < events.length; x++) newEventList[x] = events[x];

                    // Insert the new object.
                    newEventList[events.length] = this.events.get(i);

                    events = newEventList;
                }
            }

        }

        return events;
    }

    /**
     * Same contract as getEventsByMonth but over holidays: null when the month has none, and
     * stored months must be lowercase to match.
     */
    public Event[] getHolidaysByMonth(String month) {

        // Ensure text lowercase.
        month = month.toLowerCase();

        Event[] events = null;
        for (int i = 0; i < this.holidays.size(); i++) {

            // If the month of the event equals the parameter
            // then add it to the list

            if (this.holidays.get(i).getMonth().equals(month)) {
                // If it is null, it means that
                // it is the first event.
                if (events == null) {
                    events = new Event[]{
                            this.holidays.get(i)
                    };
                } else {
                    // Refresh the list.
                    Event[] newEventList = new Event[events.length + 1];

                    // Copy over the old list.
                    for (int x = 0; x < events.length; x++) newEventList[x] = events[x];

                    // Insert the new object.
                    newEventList[events.length] = this.holidays.get(i);

                    events = newEventList;
                }
            }

        }

        return events;
    }

    /**
     * Returns null only when both lookups find nothing. If just one side is null, the other array
     * is sorted and returned on its own.
     */
    public Event[] getAllByMonth(String month) {

        // Ensure text lowercase.
        month = month.toLowerCase();

        Event[] holidays = this.getHolidaysByMonth(month);
        Event[] events   = this.getEventsByMonth(month);

        Event[] finalEvents;

        if (events != null && holidays != null) {

            finalEvents = new Event[events.length + holidays.length];

            // Holidays are copied ahead of events, and Arrays.sort on objects is stable, so on a
            // shared day a holiday stays before an event.
            for (int i = 0; i < holidays.length; i++) finalEvents[i] = holidays[i];
            for (int i = 0; i < events.length; i++)
                finalEvents[holidays.length + i] = events[i];
        } else {

            if (events == null) {
                finalEvents = holidays;
            } else {
                finalEvents = events;
            }

        }

        // Nothing to sort when the month has no entries
        if (finalEvents == null) {
            // Callers must handle null here, because it is the only way an empty month is
            // reported.
            return null;
        }

        Arrays.sort(finalEvents, new Comparator<Event>() {
            @Override
            public int compare(Event event, Event t1) {
                // Sorts by day, ascending. For example, days 25, 4 and 4 become 4, 4 and 25, and
                // the two 4s keep their order.
                return event.getDay() - t1.getDay();
            }
        });

        return finalEvents;
    }

    /**
     * Clears parent first, so a call that draws nothing leaves it empty. The three note views are
     * hidden as well, and only the notes of the rows drawn are shown again.
     */
    public void setHolidays(LinearLayout parent, String month, int year) {
        // Clear the layout

        parent.removeAllViews();

        // Make it lowercase
        month = month.toLowerCase();

        TextView except_one_textView = activity.findViewById(R.id.except_one);
        TextView except_two_textView = activity.findViewById(R.id.except_two);
        TextView except_three_textView = activity.findViewById(R.id.except_three);
        except_one_textView.setVisibility(View.GONE);
        except_two_textView.setVisibility(View.GONE);
        except_three_textView.setVisibility(View.GONE);

        // Loop through all of the events
        for (int i = 0; i < holidays.size(); i++) {
            // Check the month is same?
            if (holidays.get(i).getMonth().equals(month)) {
                // Only year 2022 draws rows. Any other year leaves parent empty after the clear
                // above.
                if (year == 2022) {
                    int day = holidays.get(i).getDay();
                    String name = holidays.get(i).getName();

                    // The string that is going to be
                    // placed as text on the created
                    // TextView

                    String text = String.format("%d - %s", day, name);

                    // "none" and "all" are the only values that add no extra line. Any other
                    // value, even an empty one, adds a line.
                    if (!holidays.get(i).getExcept().equals("none")) {
                        text += "\n     Except " + holidays.get(i).getExcept();
                    }

                    if (!holidays.get(i).getTo().equals("all")) {
                        text += "\n     Only for " + holidays.get(i).getTo();
                    }

                    // Inflate the holiday row view
                    View view = LayoutInflater.from(activity).inflate(R.layout.holiday_view_main, null);

                    TextView textView = view.findViewById(R.id.textView);
                    ImageView imageView = view.findViewById(R.id.imageView);

                    // Display the text

                    textView.setText(text);

                    // The type must match one of these four strings exactly, including case. Any
                    // other type leaves the image view with what the layout gives it.
                    switch (holidays.get(i).getType()) {
                        case "Federal holiday":
                            imageView.setImageResource(R.drawable.national_holiday);
                            break;
                        case "Jewish holiday":
                            imageView.setImageResource(R.drawable.jewish_holiday);
                            break;
                        case "State holiday":
                            imageView.setImageResource(R.drawable.state_holiday);
                            break;
                        case "Hindu holiday":
                            imageView.setImageResource(R.drawable.hindu_holiday);
                            break;
                    }

                    // Rows appear in holiday list order, not sorted by day.
                    parent.addView(view);

                    // Show the matching exception notes
                    if (holidays.get(i).getTo().contains("*") || holidays.get(i).getExcept().contains("*")) {
                        // contains matches substrings, so "***" in either field turns on all three
                        // notes, and "**" turns on the first two.
                        except_one_textView.setVisibility(View.VISIBLE);
                    }
                    if (holidays.get(i).getTo().contains("**") || holidays.get(i).getExcept().contains("**")) {
                        except_two_textView.setVisibility(View.VISIBLE);
                    }
                    if (holidays.get(i).getTo().contains("***") || holidays.get(i).getExcept().contains("***")) {
                        except_three_textView.setVisibility(View.VISIBLE);
                    }

                }
            }

        }
    }

    /**
     * Only holidays are searched. The day is compared as the text of the int, so a day of 7
     * matches "7" but not "07". Returns null when nothing matches.
     */
    public Event[] getHolidaysByMonthAndDay(String month, String day) {
        // Ensure text lowercase.
        month = month.toLowerCase();

        Event[] events = null;
        for (int i = 0; i < holidays.size(); i++) {

            // If the day and month of the holiday equal the parameters
            // then add it to the list

            if (String.valueOf(holidays.get(i).getDay()).equals(day)) {

                // The month must already be stored in lowercase to equal the lowercased argument.
                if (month.equals(holidays.get(i).getMonth())) {

                    // If it is null, it means that
                    // it is the first event.
                    if (events == null) {
                        events = new Event[]{
                                this.holidays.get(i)
                        };
                    } else {
                        // Refresh the list.
                        Event[] newEventList = new Event[events.length + 1];

                        // Copy over the old list.
                        for (int x = 0; x < events.length; x++) newEventList[x] = events[x];

                        // Insert the new object.
                        newEventList[events.length] = holidays.get(i);

                        events = newEventList;
                    }

                }
            }

        }

        return events;
    }
}
