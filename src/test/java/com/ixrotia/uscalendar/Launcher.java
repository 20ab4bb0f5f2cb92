/*
 * Runs MainActivity under Robolectric in place of a device. start builds an intent that carries
 * only the extras that are not null and brings the activity through setup. screen reads the
 * finished holiday_list rows and the visible notes back as text lines. The start test joins the
 * two from the -Dmonth and -Dyear properties, and the other tests reuse both static methods.
 */
package com.ixrotia.uscalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launcher, not a test: Robolectric is the app's host here. It starts MainActivity with the
 * extras taken from -Dmonth and -Dyear and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        String month = System.getProperty("month"), year = System.getProperty("year");
        // A -Dyear that is not a number makes Integer.valueOf throw before the activity starts.
        for (String line : screen(start(month, year == null ? null : Integer.valueOf(year)))) {
            System.out.println(line);
        }
    }

    /** Starts MainActivity as its host does, with the extras that are not null. */
    public static MainActivity start(String month, Integer year) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Leaving an extra out makes MainActivity fall back to the current month or year.
        if (month != null) intent.putExtra("month", month);
        if (year != null) intent.putExtra("year", (int) year);
        // setup runs the lifecycle through create and resume, so onCreate has filled the list
        // before get returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Each row's text and icon name, then the text of each visible note. */
    public static List<String> screen(Activity activity) {
        List<String> lines = new ArrayList<>();
        LinearLayout list = activity.findViewById(R.id.holiday_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView icon = row.findViewById(R.id.imageView);
            // The icon is named by the resource it was created from, such as national_holiday,
            // read through the Robolectric shadow.
            String name = icon.getDrawable() == null ? "no icon" : activity.getResources()
                    .getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId());
            // One row's text can span lines, as in "10 - Columbus Day\n     Except some states*".
            lines.add("[" + name + "] " + ((TextView) row.findViewById(R.id.textView)).getText());
        }
        for (int id : new int[]{R.id.except_one, R.id.except_two, R.id.except_three}) {
            TextView note = activity.findViewById(id);
            // Hidden notes are left out, so the lines list only the notes the activity turned on.
            if (note.getVisibility() == View.VISIBLE) lines.add(note.getText().toString());
        }
        return lines;
    }
}
