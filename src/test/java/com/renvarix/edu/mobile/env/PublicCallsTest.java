/*
 * Exercises public calls of the app's classes under Robolectric, with each test building its own
 * objects from App's context. It covers the DBManager cache keyed by request path, the
 * StartPagerAdapter's mapping of pager positions onto a fixed list of views, and the first-install
 * flag saved and read by StartActivity. It also covers ExaminationActivity's static main, whose
 * standard output is captured. Results are read back through the same classes, or through a direct
 * SQLite query on the cache table.
 */
package com.renvarix.edu.mobile.env;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renvarix.edu.mobile.env.DB.DBHelper;
import com.renvarix.edu.mobile.env.DB.DBManager;
import com.renvarix.edu.mobile.env.adapter.StartPagerAdapter;
import com.renvarix.edu.mobile.env.constant.Constant;
import com.renvarix.edu.mobile.env.ui.App;
import com.renvarix.edu.mobile.env.ui.activity.ExaminationActivity;
import com.renvarix.edu.mobile.env.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The public calls of classes that no screen uses. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void dbManagerReplacesAndReads() {
        DBManager db = new DBManager();
        db.insertData("/news?id='1'", "old");
        // The second insert under the same key replaces the first rather than adding a row, so the
        // value read back is "new". The row count of 2 below confirms it: one row for this key and
        // one for /other.
        db.insertData("/news?id='1'", "new");
        db.insertData("/other", "x");
        assertEquals("new", db.getData("/news?id='1'"));
        assertEquals("x", db.getData("/other"));
        // A key never stored reads back as the empty string, not null.
        assertEquals("", db.getData("/none"));
        // Reads the cache table through a fresh DBHelper, so the count reflects what DBManager
        // actually wrote rather than its own lookup.
        SQLiteDatabase read = new DBHelper(App.getContext()).getReadableDatabase();
        Cursor rows = read.rawQuery("SELECT * FROM cache", null);
        assertEquals(2, rows.getCount());
        rows.close();
        read.close();
    }

    @Test
    public void startPagerAdapterWrapsPositions() {
        Context context = App.getContext();
        List<View> views = Arrays.asList(new View(context), new View(context), new View(context));
        StartPagerAdapter adapter = new StartPagerAdapter(views);
        ViewPager pager = new ViewPager(context);
        // Position 1 lies inside the three views, so it maps straight to view 1 and the count
        // stays 3.
        assertSame(views.get(1), adapter.instantiateItem((View) pager, 1));
        assertEquals(3, adapter.getCount());
        // Position 5 over 3 views shows view 2; a position at or past the count adds one page.
        assertSame(views.get(2), adapter.instantiateItem((View) pager, 5));
        assertEquals(4, adapter.getCount());
        // Position 3 wraps to view 0, so the pager now holds all three distinct views as children.
        assertSame(views.get(0), adapter.instantiateItem((View) pager, 3));
        assertEquals(3, pager.getChildCount());
        // Destroying at positions 5 and 3 removes the views they wrapped to (2 and 0), leaving
        // only view 1 attached to the pager.
        adapter.destroyItem((View) pager, 5, views.get(2));
        adapter.destroyItem((View) pager, 3, views.get(0));
        assertEquals(1, pager.getChildCount());
        assertSame(views.get(1), pager.getChildAt(0));
    }

    @Test
    public void oneInstallIsSavedAndRead() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();
        start.getOneInstall();
        assertTrue(Constant.ONEINSTALL);
        // The saved value is observed through Constant.ONEINSTALL after each getOneInstall call,
        // first false and then true again.
        StartActivity.saveOneInstall(start, false);
        start.getOneInstall();
        assertFalse(Constant.ONEINSTALL);
        StartActivity.saveOneInstall(start, true);
        start.getOneInstall();
        assertTrue(Constant.ONEINSTALL);
    }

    @Test
    public void examinationMainPrintsReversedAndSorted() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Swaps System.out for an autoflushing buffer so everything main prints is captured; the
        // finally restores the real stream even if main throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            ExaminationActivity.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Drops carriage returns so the expected text holds where lines end in CRLF.
        String printed = new String(buffer.toByteArray()).replace("\r", "");
        assertEquals("A,B,C,D\n排序前\nd\na\nc\n排序后\na\nc\nd\n", printed);
    }
}
