/*
 * Parses each bundled demo-data asset through the app's model/demoData classes with demo mode on
 * and checks one or more sample fields from it. Date fields in the schedule and track data are
 * relative to today, so their expected values are built with the Track.Companion helpers instead
 * of fixed strings. The last test unlocks the hidden demo sign-in with four taps on the logo,
 * follows the started activity to MainActivity2 and checks the home screen shows demo content.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.fragment.HomeFragment;

import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.demoData.Employee;
import com.ixvivik.insidetesla.model.demoData.Learning;
import com.ixvivik.insidetesla.model.demoData.Misc;
import com.ixvivik.insidetesla.model.demoData.MobileBadge;
import com.ixvivik.insidetesla.model.demoData.News;
import com.ixvivik.insidetesla.model.demoData.Organization;
import com.ixvivik.insidetesla.model.demoData.Schedule;
import com.ixvivik.insidetesla.model.demoData.TimeOff;
import com.ixvivik.insidetesla.model.demoData.Track;
import com.ixvivik.insidetesla.model.demoData.Vehicle;
import com.ixvivik.insidetesla.model.schedule.ScheduleResponse;
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoMetaDataType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Each demo data asset parsed through the app's own model/demoData class. */
@RunWith(RobolectricTestRunner.class)
public class DemoDataTest {
    /**
     * The Robolectric application, passed to each demo-data class.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Demo mode is switched on before each test.
        Session.setDemoMode(true);
    }

    @Test
    public void misc() {
        Misc misc = new Misc(context);
        assertEquals("2024.2.1", misc.appInformation().appVersion);
        assertEquals("inside_tesla", misc.applicationList().get(1).applicationKey);
        assertEquals("US", misc.countryList().get(0).countryCode);
        assertEquals("Independence Day", misc.holidayList().get(2).name);
        // Three release notes are bundled in the misc asset.
        assertEquals(3, misc.releaseNotesList().size());
    }

    @Test
    public void employee() {
        Employee employee = new Employee(context);
        assertEquals("100001", employee.employeeDetail().employeeId);
        // The demo search result holds four employee records.
        assertEquals(4, employee.employeeSearchResult().records.size());
        assertEquals("Tier 2", employee.parkingTierList().get(0).tier);
    }

    @Test
    public void badgePortal() {
        MobileBadge badge = new MobileBadge(context);
        assertEquals("20481", badge.employeeAddMobileBadge().getNumber());
        assertEquals("FRE", badge.locationsAndRegionsList().get(0).locationCode);
        assertEquals(100001, badge.employeeGallagherBadgePhoto().employeeId);
    }

    @Test
    public void cms() {
        News news = new News(context);
        assertEquals(101, news.article().contentId);
        assertEquals(3, news.cmsContentList().size());
    }

    @Test
    public void organization() {
        Organization organization = new Organization(context);
        assertEquals("FRE", organization.locationTypeAheadList().get(0).locationCode);
        assertEquals(2, organization.locationListForCulinarySchedule().size());
        assertEquals("Food Trucks", organization.culinaryScheduleList().get(2).title);
    }

    @Test
    public void workSchedule() {
        Schedule schedule = new Schedule(context);
        ScheduleResponse response = schedule.scheduleResponse();
        // The third schedule entry starts at 11:00 two days from today, computed with the same
        // helper the data uses.
        assertEquals(Track.Companion.dateStringAfter(2) + "T11:00:00",
                response.schedulesAndSummary.schedules.get(0).schedule.get(2).startDate);
        assertEquals(1, response.timeOffs.teamTimeOffDetail.pendingManagerApproval);
        // The leave request date comes from dateString1, with a midnight time.
        assertEquals(Track.Companion.dateString1() + "T00:00:00", schedule.employeeLeaveList().get(0).requestedDate);
    }

    @Test
    public void track() {
        Track track = new Track(context);
        // Calendar options hold a fixed date, not one relative to today.
        assertEquals("2022-11-14", track.calendarOptionsList().get(0).startDate);
        // The second punch's sheet date is one day after today, in UTC form with a trailing Z.
        assertEquals(Track.Companion.dateStringAfter(1) + "T00:00:00Z",
                track.timecardResponseList().get(0).employeePunches.get(1).timeSheetDate);
    }

    @Test
    public void learning() {
        Learning learning = new Learning(context);
        assertEquals(3, learning.learningContentResponseWithEnrollment().learningContentList.size());
        assertEquals(2001, learning.learner().learnerId);
        assertEquals("Leading Safe Teams", learning.learningContentFullCourseInstructorLed().metaData.get("Title"));
        assertEquals(4, learning.topicListComplete().size());
        assertEquals(2, learning.pagedResponseLearningCourseEvent().items.get(0).sessions.size());
    }

    @Test
    public void vehicle() {
        Vehicle vehicle = new Vehicle(context);
        assertEquals("5001", vehicle.vehicleInfo().groups.get(0).groupDetail.get(0).attributes.get(0).fieldType.value);
        // Metadata is looked up by type; the second MAKE entry is Honda.
        assertEquals("Honda", vehicle.metadata(VehicleInfoMetaDataType.MAKE).get(1).metaDataDescription);
    }

    @Test
    public void timeOff() {
        // TimeOff also serves vehicle metadata; its second MODEL entry is Civic.
        assertEquals("Civic", new TimeOff(context).metadata(VehicleInfoMetaDataType.MODEL).get(1).metaDataDescription);
    }

    @Test
    public void demoSignInReachesHomeWithDemoContent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View logo = login.findViewById(R.id.insideTeslaLogo);
        // Four taps on the logo, each a down then up event, reveal the demo button.
        for (int i = 0; i < 4; i++) {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Each event has the same down and event time and sits at point (1,1) inside the
                // logo.
                logo.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
            }
        }
        assertEquals(View.VISIBLE, login.findViewById(R.id.demoButtonLayout).getVisibility());
        login.findViewById(R.id.demoButton).performClick();
        // Two seconds of looper time let the demo sign-in finish and start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        // MainActivity2 is built from the exact intent the login screen started.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Session.getDemoMode());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainActivityLayout) instanceof HomeFragment);
        // The session's employee is the demo employee from the bundled asset.
        assertEquals(new Employee(context).employeeDetail().employeeId, Session.getEmployeeDetail().employeeId);
        // The home list has at least one item from demo content.
        assertTrue(((RecyclerView) main.findViewById(R.id.itemRecycler)).getAdapter().getItemCount() > 0);
    }
}
