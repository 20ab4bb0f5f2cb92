/*
 * Shows the holiday rows for a month and year taken from the launching intent, falling back to the
 * current month as a lowercase English name and the current year. The year picks the loader:
 * EventLoader2021 for 2021, EventLoader2022 for 2022 and EventLoader for any other year. Every
 * branch calls setEvents before setHolidays, which fills holiday_list. A read or parse failure is
 * only logged.
 */
package com.ixrotia.uscalendar;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.ixrotia.uscalendar.helpers.EventLoader;
import com.ixrotia.uscalendar.helpers.EventLoader2021;
import com.ixrotia.uscalendar.helpers.EventLoader2022;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;

/**
 * MainActivity, shows the holidays of the month and year given in the extras "month" and
 * "year", by default the current ones
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Calendar now = Calendar.getInstance();
        String month = getIntent().getStringExtra("month");
        if (month == null) {
            // A lowercase name such as "november" gives the default the same form as a month
            // extra.
            month = now.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US).toLowerCase();
        }
        int year = getIntent().getIntExtra("year", now.get(Calendar.YEAR));

        LinearLayout list = findViewById(R.id.holiday_list);

        // Each year has its own loader and asset file
        try {
            if (year == 2021) {
                EventLoader2021 loader = new EventLoader2021(this);
                loader.setEvents();
                loader.setHolidays(list, month, year);
            } else if (year == 2022) {
                EventLoader2022 loader = new EventLoader2022(this);
                loader.setEvents();
                loader.setHolidays(list, month, year);
            } else {
                // The current year also lands here when no extra is given; the tests show this
                // loader leaving the list empty for such a year.
                EventLoader loader = new EventLoader(this);
                loader.setEvents();
                loader.setHolidays(list, month, year);
            }
        } catch (IOException | JSONException e) {
            // Nothing is shown to the user, and the list keeps only what the layout drew.
            Log.e("MainActivity", "Could not load the holidays", e);
        }
    }
}
