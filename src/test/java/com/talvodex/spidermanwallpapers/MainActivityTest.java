/*
 * Robolectric tests that drive MainActivity through an online and an offline start, its options
 * menu, navigation drawer, back key and exit dialog. They check the toasts, started intents, grid
 * state and ad state that result. Before each test, Picasso's shared instance is replaced by one
 * that records the requested URLs and fails every download. Helpers start the activity and drain
 * the main looper, read private fields by reflection, and open the drawer and let its slide
 * finish. Another helper makes store links resolvable, so a test can see which link the activity
 * settles on.
 */
package com.talvodex.spidermanwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The URLs the first two grid cells are expected to request, in binding order.
     */
    private static final String FIRST = "https://i.pinimg.com/564x/ab/61/5a/ab615a64bb323a90a4eb0a928eff2e3c.jpg";
    private static final String SECOND = "https://i.pinimg.com/564x/12/21/91/1221910366947e49c03236408c20d23a.jpg";
    /**
     * Used both as the shared text and as the web page that rating falls back to.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.talvodex.spidermanwallpapers";
    /** The URLs that the grid handed to Picasso; nothing is downloaded. */
    private static final List<String> requested = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before each test, so each test starts with an empty list of recorded URLs.
        offlinePicasso();
    }

    static void offlinePicasso() {
        // Cleared by hand because the list is static and would otherwise carry over from earlier
        // tests.
        requested.clear();
        try {
            // setSingletonInstance throws IllegalStateException once a singleton exists. Only the
            // first call in a process installs this instance; later calls keep it, and it still
            // records into the same static list.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .requestTransformer(new Picasso.RequestTransformer() {
                        @Override
                        public Request transformRequest(Request request) {
                            // Each request passes through here before any download, so the list
                            // keeps the order in which cells asked for images.
                            requested.add(request.uri.toString());
                            return request;
                        }
                    })
                    .downloader(new Downloader() {
                        @Override
                        public Response load(Uri uri, int networkPolicy) throws IOException {
                            // Failing the load makes each image request give up instead of
                            // reaching the network.
                            throw new IOException("no network in tests");
                        }

                        @Override
                        public void shutdown() {
                        }
                    }).build());
        } catch (IllegalStateException setByAnEarlierTest) {
            // The singleton outlives a test, and so does the recorder it was built with.
        }
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper, so work queued during start-up is done
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start, post-create, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static MainActivity startOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, code that asks ConnectivityManager for the active network sees
        // none during the following start.
        shadowOf(cm).setActiveNetworkInfo(null);
        return start();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the runtime class itself, not inherited
        // ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static Menu optionsMenu(MainActivity activity) {
        // Menu items are invoked through the toolbar's menu instead of a real tap.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static Menu drawerMenu(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    private static DrawerLayout drawer(MainActivity activity) {
        return activity.findViewById(R.id.drawer_layout);
    }

    /** Lets the drawer's slide run to its end, then tells whether it is open. */
    private static boolean drawerOpenAfterSliding(MainActivity activity) {
        // The drawer moves by scrolling. Advancing the clock a second and calling computeScroll
        // ends the slide, so isDrawerOpen reports the final state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer(activity).computeScroll();
        idle();
        return drawer(activity).isDrawerOpen(GravityCompat.START);
    }

    /** Opens the drawer, picks the item and checks that the drawer closed after it. */
    private static void pick(MainActivity activity, int id) {
        // false opens the drawer without animation, so it is open at once.
        drawer(activity).openDrawer(GravityCompat.START, false);
        // Returns true only if the item was found and its action was handled.
        assertTrue(drawerMenu(activity).performIdentifierAction(id, 0));
        assertFalse(drawerOpenAfterSliding(activity));
    }

    private static Intent nextStarted(MainActivity activity) {
        // Takes the oldest started intent not yet read, and gives null when none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets the given link resolve to an activity; a start that no activity takes fails, as on a device. */
    private static void resolves(String uri) {
        // With this on, starting an intent that nothing resolves throws ActivityNotFoundException
        // instead of passing silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // The package and class names are arbitrary; only the intent match matters.
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Page";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    private static void answerExitDialog(int button) {
        // Picks the dialog shown most recently, so each call answers the one just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        // Idling lets the click's dismissal and any finish happen before the caller asserts.
        idle();
    }

    @Test
    public void startsOnlineWithTheGridAndTheAds() throws Exception {
        MainActivity activity = start();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Wallpapers", toolbar.getTitle().toString());
        assertNotNull(optionsMenu(activity).findItem(R.id.action_search));
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        assertSame(activity.adapter, grid.getAdapter());
        assertEquals(100, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(FIRST, requested.get(0));
        assertEquals(SECOND, requested.get(1));
        assertEquals("Loading..", ShadowToast.getTextOfLatestToast());
        // The banner keeps the last request it received in its private field request, so a
        // non-null value means loadAd was called.
        assertNotNull(field(activity.findViewById(R.id.adView), "request"));
        assertTrue(((InterstitialAd) field(activity, "interstitialAd")).isLoaded());
    }

    @Test
    public void closingTheScreenStopsTheInterstitialTimer() throws Exception {
        // Takes a snapshot of the live threads before start-up, so only threads started by the
        // activity are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads from the default Executors factory are named pool-N-thread-M, and exactly
            // one new one is expected.
            if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
                timers.add(thread);
            }
        }
        assertEquals(1, timers.size());

        // Destroying the screen must stop the timer; join waits up to five seconds for the thread
        // to end before the check.
        controller.pause().stop().destroy();

        timers.get(0).join(5000);
        assertFalse(timers.get(0).isAlive());
    }

    @Test
    public void startsOfflineWithTheGridAndNoBanner() throws Exception {
        // An offline start still fills the grid and requests images, but the banner must never
        // receive a request.
        MainActivity activity = startOffline();

        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(100, activity.adapter.getItemCount());
        assertEquals(FIRST, requested.get(0));
        assertNull(field(activity.findViewById(R.id.adView), "request"));
    }

    @Test
    public void optionsMenuOpensSettingsAndRefreshRestarts() {
        MainActivity activity = start();

        // The settings item only starts SettingsActivity. The refresh item, which is
        // action_search, finishes the activity and starts one with an equal intent.
        optionsMenu(activity).performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        optionsMenu(activity).performIdentifierAction(R.id.action_search, 0);
        assertTrue(activity.isFinishing());
        // filterEquals compares action, data, type, component and categories, but not extras.
        assertTrue(activity.getIntent().filterEquals(nextStarted(activity)));
    }

    @Test
    public void refreshOfflineSaysSo() {
        MainActivity activity = startOffline();

        // Refresh while offline still finishes the screen, with a different toast from the one
        // shown at start-up.
        optionsMenu(activity).performIdentifierAction(R.id.action_search, 0);

        assertEquals("Internet Not Connected!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitFromTheOptionsMenuAsksFirst() {
        MainActivity activity = start();

        optionsMenu(activity).performIdentifierAction(R.id.action_exit, 0);
        // A negative answer leaves the activity running, and only the positive one finishes it.
        answerExitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        optionsMenu(activity).performIdentifierAction(R.id.action_exit, 0);
        answerExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerRebindsTheGridAndOpensSettings() {
        MainActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);

        // Each of these drawer items must put a new adapter on the grid while reusing the same
        // list instance.
        for (int id : new int[] {R.id.wallpaper, R.id.favorites}) {
            CustomAdapter before = activity.adapter;
            pick(activity, id);
            assertNotSame(before, activity.adapter);
            assertSame(activity.adapter, grid.getAdapter());
            assertSame(before.list, activity.adapter.list);
        }

        pick(activity, R.id.Settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseItsWebPage() {
        MainActivity activity = start();
        // At first only the web link resolves, so the market link's start must fail and the web
        // page opens instead.
        resolves(STORE);
        pick(activity, R.id.rate_us);
        assertEquals(STORE, nextStarted(activity).getDataString());

        // Registrations add up, so both links now resolve and the market link is the one started.
        resolves("market://details?id=com.talvodex.spidermanwallpapers");
        pick(activity, R.id.rate_us);
        Intent market = nextStarted(activity);
        assertEquals("market://details?id=com.talvodex.spidermanwallpapers", market.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // Masking checks that these three flags are set and ignores any others the activity adds;
        // together they keep the store page out of this app's task and history.
        assertEquals(flags, market.getFlags() & flags);
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOrElseItsWebPage() {
        MainActivity activity = start();
        // Uses the same fallback order as rating, with the developer page instead of the app page.
        resolves("https://play.google.com/store/apps/developer?id=Sample+Studio");
        pick(activity, R.id.more_app);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
                nextStarted(activity).getDataString());

        resolves("market://developer?id=Sample+Studio");
        pick(activity, R.id.more_app);
        assertEquals("market://developer?id=Sample+Studio", nextStarted(activity).getDataString());
    }

    @Test
    public void shareOffersTheStoreLinkAndExitAsks() {
        MainActivity activity = start();

        // shere is the drawer item's id as it stands. It must start a chooser that wraps a
        // plain-text SEND carrying the store link.
        pick(activity, R.id.shere);
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));

        // The drawer's exit item leads to the same confirmation dialog as the options-menu exit.
        pick(activity, R.id.exit);
        answerExitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        pick(activity, R.id.exit);
        answerExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity activity = start();
        drawer(activity).openDrawer(GravityCompat.START, false);

        // The first back press only closes the open drawer. The second, with the drawer closed,
        // finishes the activity.
        activity.onBackPressed();
        assertFalse(drawerOpenAfterSliding(activity));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
