/*
 * Runs the app's RepositoryService and view models against an in-process BackendServer loaded from
 * a JSON data file, one test per API group, and checks the values that data yields. setUp turns
 * demo mode off and calls start, which stops any running server, binds a new one to a free port,
 * publishes its loopback URL and rebuilds the application component before taking a fresh
 * RepositoryService. A test that needs other data or another signed-in user calls start again
 * mid-test. Several tests change server state (enrollments, inbox actions, badges, stored
 * feedback) and then read it back, so the order of calls inside each test matters; tearDown stops
 * whichever server is current.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.model.configuration.AppInformation;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.email.FeedbackRequest;
import com.ixvivik.insidetesla.model.employee.BadgePhotoRequest;
import com.ixvivik.insidetesla.model.employee.DeviceRegistryEntry;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;
import com.ixvivik.insidetesla.model.employee.EmployeeSearchResult;
import com.ixvivik.insidetesla.model.inbox.BulkApprovalRequest;
import com.ixvivik.insidetesla.model.inbox.FilterParam;
import com.ixvivik.insidetesla.model.inbox.InboxNotification;
import com.ixvivik.insidetesla.model.inbox.InboxTasksRequest;
import com.ixvivik.insidetesla.model.learning.CourseEvent;
import com.ixvivik.insidetesla.model.learning.LearningContent;
import com.ixvivik.insidetesla.model.learning.SessionEnrollment;
import com.ixvivik.insidetesla.model.learning.Topic;
import com.ixvivik.insidetesla.model.mobileauth.EmployeeAddMobileBadge;
import com.ixvivik.insidetesla.model.mobileauth.EmployeeRemoveMobileBadge;
import com.ixvivik.insidetesla.model.organization.FeatureAbility;
import com.ixvivik.insidetesla.model.organization.Holiday;
import com.ixvivik.insidetesla.model.organization.HolidayRequest;
import com.ixvivik.insidetesla.model.cms.KnowledgeBaseRequest;
import com.ixvivik.insidetesla.model.timeOff.LeaveRequest;
import com.ixvivik.insidetesla.model.timecard.TimecardRequest;
import com.ixvivik.insidetesla.service.RepositoryService;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel;
import com.ixvivik.insidetesla.viewmodel.LoginViewModel;
import com.mellarel.badgecloud.BadgeCloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;

/** One test per API group: the app's RepositoryService and view models against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {
    /**
     * Path is relative to the working directory; tests that need altered data write a modified
     * copy to a temp file and leave this file untouched.
     */
    private static final File DATA = new File("stubs/backend/backend-data.json");
    /**
     * Taken from today's date when the class loads, so the holiday request always spans the whole
     * current year.
     */
    private static final String YEAR = String.valueOf(LocalDate.now().getYear());
    /**
     * Replaced by every call to start; tearDown stops only the latest instance.
     */
    private BackendServer server;
    private RepositoryService repo;

    @Before
    public void setUp() throws Exception {
        // Session is set through static calls, so demo mode is switched off explicitly before each
        // test instead of relying on what an earlier test left behind.
        Session.setDemoMode(false);
        start(DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start(File data) throws Exception {
        // Stops the previous server before creating a new one, so a restart inside a test does not
        // leave two servers running.
        if (server != null) server.stop();
        server = new BackendServer(data);
        // Port 0 lets the server pick a free port; start returns the one it bound, which goes into
        // the URL below.
        int port = server.start(0);
        // The URL is published under insidetesla.api before the component is rebuilt on the next
        // line; BadgeReaderTest reads the same property back.
        System.setProperty("insidetesla.api", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
        ((App) RuntimeEnvironment.getApplication()).getApplicationComponent("https://hrosapi.example/hrosmobileapi/api/ion/", null, true);
        // The repository comes from a new LearningViewModel created after the component rebuild,
        // so it uses the freshly started server.
        repo = new LearningViewModel().getRepositoryService();
    }

    @Test
    public void employee() throws Exception {
        // With the default token the current user resolves to employee 100001.
        EmployeeDetail me = repo.getEmployeeDetailByUsername().blockingGet().responseObject;
        assertEquals("100001", me.employeeId);
        // totalRecord counts every match for "ri" (three), while records holds only the requested
        // page, here one entry.
        EmployeeSearchResult page2 = repo.getEmployeesAutoComplete("ri", 1, 2, null, null).blockingGet().responseObject;
        assertEquals(3, page2.totalRecord);
        assertEquals(1, page2.records.size());
        // A term with no match yields totalRecord 0, not an error.
        assertEquals(0, repo.getEmployeesAutoComplete("nobody here", 20, 1, null, null).blockingGet().responseObject.totalRecord);
        assertEquals(2, repo.getEmployeesByManagerId("100002").blockingGet().responseObject.size());
        assertEquals("DE", repo.getEmployeeDetailsById("100004").blockingGet().responseObject.countryCode);
        // Builds an unsigned three-part token whose payload carries a upn claim; after the restart
        // below the current user resolves to 100002 instead of 100001.
        Session.setAccessToken("e30." + Base64.getUrlEncoder().withoutPadding().encodeToString("{\"upn\":\"SRivera@example.com\"}".getBytes()) + ".");
        // The server and component are rebuilt after the token changes, and the next lookup then
        // answers for the other employee.
        start(DATA);
        assertEquals("100002", repo.getEmployeeDetailByUsername().blockingGet().responseObject.employeeId);
    }

    @Test
    public void organization() {
        // Countries come back in the data's order, US then DE, which the list equality below
        // depends on.
        List<String> countries = repo.getCountriesWithHolidays().blockingGet().responseObject.stream().map(c -> c.countryCode).collect(Collectors.toList());
        assertEquals(Arrays.asList("US", "DE"), countries);
        HolidayRequest request = new HolidayRequest();
        request.countryCode = "DE";
        // January 1 to December 31 of the current year; the three German holidays come back in
        // date order.
        request.startDate = YEAR + "-01-01";
        request.endDate = YEAR + "-12-31";
        List<Holiday> holidays = repo.postHolidayRequest(request).blockingGet().responseObject;
        assertEquals(Arrays.asList("Neujahr", "Tag der Deutschen Einheit", "Weihnachten"), holidays.stream().map(h -> h.name).collect(Collectors.toList()));
        // With 2 as the second argument two locations match "plant"; with null the first match for
        // "berl" is BER01.
        assertEquals(2, repo.getLocationForTypeAhead("plant", 2).blockingGet().responseObject.size());
        assertEquals("BER01", repo.getLocationForTypeAhead("berl", null).blockingGet().responseObject.get(0).locationCode);
        assertEquals(2, repo.getCulinarySchedule("PAL01").blockingGet().responseObject.size());
        // Contact links are looked up by a context name plus a country code.
        assertEquals("Werkschutz", repo.getContactLinksByContext("SafetyContactList", "DE").blockingGet().responseObject.get(0).title);
    }

    @Test
    public void cms() {
        assertEquals(2, repo.getCmsHomePageContent().blockingGet().responseObject.size());
        KnowledgeBaseRequest kb = new KnowledgeBaseRequest();
        // Descending by publish date, first page of ten, filtered by "safety"; the first hit is
        // the recap article.
        kb.desc = true;
        kb.orderBy = "drupalpublishdate";
        kb.pageNumber = 1;
        kb.pageSize = "10";
        kb.searchTerm = "safety";
        assertEquals("Safety week recap", repo.getCmsKnowledgeBaseContent(kb).blockingGet().responseObject.cmsContentList.get(0).title);
        assertEquals("Welcome to the new app", repo.getCmsContentById(1).blockingGet().responseObject.title);
    }

    @Test
    public void learning() {
        // The view model is used here only to build request objects for the repository calls.
        LearningViewModel vm = new LearningViewModel();
        List<LearningContent> required = repo.getLearningContentWithProgress(vm.generateRequiredLearningContentRequest(), 1, 10).blockingGet().responseObject.learningContentList;
        assertEquals(101, required.get(0).learningContentId);
        // Enrollment is stateful: 201 starts not enrolled, the enroll call succeeds, and the same
        // status query then reports enrolled.
        assertFalse(repo.getLearningEnrollmentStatus(201).blockingGet().responseObject.isEnrolled);
        assertTrue(repo.postEnrollEmployeesInLearningContent(201).blockingGet().responseObject.successfulEnrollment);
        assertTrue(repo.getLearningEnrollmentStatus(201).blockingGet().responseObject.isEnrolled);
        // Content 301 reports an unsuccessful enrollment in the response instead of failing the
        // call.
        assertFalse(repo.postEnrollEmployeesInLearningContent(301).blockingGet().responseObject.successfulEnrollment);

        // After posting topic 3 and putting topic 1, the learner lists exactly one topic,
        // Software.
        repo.postLearnerTopic(3).blockingGet();
        assertTrue(repo.putLearnerTopic(1).blockingGet().responseObject);
        List<String> topics = new ArrayList<>();
        for (Topic t : repo.getCurrentLearner().blockingGet().responseObject.topics) topics.add(t.topic);
        assertEquals(Collections.singletonList("Software"), topics);

        // Searching sessions for course code SAF-102 yields an event with a single session.
        CourseEvent event = repo.getSearchLearningEvents(vm.generateSessionSearchRequest("SAF-102")).blockingGet().responseObject.items.get(0);
        assertEquals(1, event.sessions.size());
        EmployeeDetail me = repo.getEmployeeDetailByUsername().blockingGet().responseObject;
        // Enrolls the current employee in that session; the returned enrollment id is what fetches
        // the content below.
        SessionEnrollment enrolled = repo.postSessionEnroll(vm.generateSessionEnrollmentRequest(me, event.sessions.get(0)), null).blockingGet().responseObject;
        LearningContent content = repo.getLearningContentByEnrollment(null, enrolled.learningSessionEnrollmentId).blockingGet().responseObject;
        // The content fetched by enrollment carries the chosen session's name.
        assertEquals("Forklift - morning", content.session.name);
    }

    @Test
    public void inbox() {
        // Six approval tasks exist before any action is taken.
        assertEquals(6, approvals().size());
        ArrayList<BulkApprovalRequest> actions = new ArrayList<>();
        // Acts on the first two approvals: task 9001 is approved and the other one denied.
        for (InboxNotification task : approvals().subList(0, 2)) {
            BulkApprovalRequest a = new BulkApprovalRequest();
            a.action = task.userTaskId == 9001 ? "Approve" : "Deny";
            a.userTaskId = task.userTaskId;
            a.workflowExecutionId = task.workflowExecutionId;
            actions.add(a);
        }
        assertTrue(repo.postSubmitBulkInboxTasks(actions).blockingGet().success);
        // Both acted-on tasks leave the Approvals tab, leaving four in this order.
        assertEquals(Arrays.asList(9003, 9006, 9007, 9008), approvals().stream().map(t -> t.userTaskId).collect(Collectors.toList()));
        InboxTasksRequest denied = new InboxTasksRequest();
        denied.tab = "All";
        FilterParam status = new FilterParam();
        status.id = "Status";
        status.filterName = "Denied";
        denied.filterBy = Collections.singletonList(status);
        // The denied task, 9002, is the first item under the All tab filtered by status Denied.
        assertEquals(9002, (int) repo.getInboxTasks(denied).blockingGet().responseObject.items.get(0).userTaskId);
        // The home page count agrees with the four approvals still open.
        assertEquals(4, repo.getHomePageData(true).blockingGet().responseObject.inboxItems.approvalsInboxCount);
    }

    /**
     * Each call re-queries the server, so it reflects the latest state; page size 100 keeps the
     * whole tab on one page.
     */
    private List<InboxNotification> approvals() {
        InboxTasksRequest request = new InboxTasksRequest();
        request.tab = "Approvals";
        request.pageNumber = 1;
        request.pageSize = 100;
        return repo.getInboxTasks(request).blockingGet().responseObject.items;
    }

    @Test
    public void leaveAndTimecard() {
        LeaveRequest leave = new LeaveRequest();
        leave.employeeIds = Collections.singletonList("100001");
        // The leave window runs from one month before to one month after today; exactly one
        // approved leave falls in it.
        leave.fromDate = LocalDate.now().minusMonths(1).toString();
        leave.toDate = LocalDate.now().plusMonths(1).toString();
        leave.status = Collections.singletonList("Approved");
        assertEquals(1, repo.getEmployeeLeaveList(leave).blockingGet().responseObject.employeeLeaveRequestDetailsList.size());
        TimecardRequest timecard = new TimecardRequest();
        timecard.employeeIdList = Collections.singletonList("100001");
        // The timecard window covers the last seven days up to today, with one punch expected.
        timecard.fromDate = LocalDate.now().minusDays(7).toString();
        timecard.toDate = LocalDate.now().toString();
        assertEquals(1, repo.getEmployeesTimeCard(timecard).blockingGet().responseObject.get(0).employeePunches.size());
    }

    @Test
    public void badge() throws Exception {
        // Requesting a badge for 100001 returns number 70001 and an invitation link.
        EmployeeAddMobileBadge badge = repo.requestMobileBadgeById("100001").blockingGet().responseObject;
        assertEquals("70001", badge.getNumber());
        // The invitation href must begin with the badge cloud server's base URL followed by
        // /api/invitations/.
        assertTrue(badge.getInvitation().getHref().startsWith(BadgeCloudServer.start().baseUrl() + "/api/invitations/"));
        // Removal succeeds once; repeating it for the same badge surfaces as a RuntimeException
        // from blockingGet.
        assertTrue(repo.removeMobileBadge(new EmployeeRemoveMobileBadge("100001", "70001")).blockingGet().success);
        try {
            repo.removeMobileBadge(new EmployeeRemoveMobileBadge("100001", "70001")).blockingGet();
            fail("a removed badge is gone");
        } catch (RuntimeException expected) {
        }
        // Before any submission the photo query returns a null responseObject.
        assertNull(repo.getEmployeePhotoIfExists().blockingGet().responseObject);
        BadgePhotoRequest photo = new BadgePhotoRequest();
        // The photo string submitted here comes back unchanged as the stored photo's image.
        photo.base64EncodedBadgePhoto = "aGVsbG8=";
        photo.badgePickupLocationCode = "PAL01";
        repo.submitBadgePortalRequest(photo).blockingGet();
        assertEquals("aGVsbG8=", repo.getEmployeePhotoIfExists().blockingGet().responseObject.image);
        assertEquals("Tier 2", repo.getEmployeeParkingTier().blockingGet().responseObject.get(0).tier);
    }

    @Test
    public void settings() throws Exception {
        // Settings and feature abilities are combined by LoginViewModel into the home feature list
        // and the disabled feature string.
        AppInformation info = repo.getMobileAppSettings(null).blockingGet().responseObject;
        List<FeatureAbility> features = repo.getFeatureAbility("Android").blockingGet().responseObject;
        info = new LoginViewModel().generateAppInformation(info, features);
        assertEquals("mobile_badge,daily_menu,holiday", info.homeFeatureList);
        assertEquals("compensation", info.disabledFeatureString);
        // SessionHelper copies the settings into Session; with the default data access is not
        // blocked.
        SessionHelper.setDataFromAppInfo(info);
        assertFalse(Session.getBlockAccess());

        FeedbackRequest feedback = new FeedbackRequest();
        feedback.feedback = "Great app";
        repo.postMobileAppFeedbackEmail(feedback).blockingGet();
        DeviceRegistryEntry device = new DeviceRegistryEntry();
        device.deviceId = "device-1";
        device.deviceToken = "token-1";
        repo.addUpdateDeviceRegistry(device).blockingGet();
        // server.list exposes stored records by collection name, showing the feedback and device
        // entries were persisted.
        assertEquals("Great app", server.list("feedback").get(0).getAsJsonObject().get("feedback").getAsString());
        assertEquals("token-1", server.list("deviceRegistry").get(0).getAsJsonObject().get("deviceToken").getAsString());

        // Parses the data file into memory; the edits below touch only this copy, and it is
        // written to a temp file.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(DATA.toPath()))).getAsJsonObject();
        JsonObject gates = data.getAsJsonObject("appSettings").getAsJsonObject("default");
        // blockAccess is stored as the string "true", alongside a forced app version and a global
        // message title.
        gates.addProperty("blockAccess", "true");
        gates.addProperty("androidAppVersion", "2099.1.1");
        gates.addProperty("globalMessageTitle", "Heads up");
        File gated = File.createTempFile("backend-gated", ".json");
        // The temp file is removed when the JVM exits.
        gated.deleteOnExit();
        Files.write(gated.toPath(), data.toString().getBytes());
        // Restarting with the gated file replaces both the server and the repository.
        start(gated);
        info = repo.getMobileAppSettings(null).blockingGet().responseObject;
        SessionHelper.setDataFromAppInfo(info);
        // The gate values reach Session through setDataFromAppInfo, and the title is read straight
        // from the response.
        assertTrue(Session.getBlockAccess());
        assertEquals("2099.1.1", Session.getAppVersionFromApi());
        assertEquals("Heads up", info.globalMessageTitle);
    }
}
