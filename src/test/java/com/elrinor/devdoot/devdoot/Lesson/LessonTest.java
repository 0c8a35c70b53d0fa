/*
 * Drives MainActivity's lesson menu and its update check against an AppServer. AsyncTask work goes
 * into a PausedExecutorService, so each test decides when it runs via runAll and then idles the
 * main looper to deliver results. One test walks the three sample-lesson buttons and the three
 * locked ones. The other two feed the check a newer version, a truncated JSON file, a stopped
 * server and no network, then read the dialog or toast each produces.
 */
package com.elrinor.devdoot.devdoot.Lesson;

import static com.elrinor.devdoot.devdoot.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.VideoView;

import com.elrinor.devdoot.devdoot.MainActivity;
import com.elrinor.devdoot.devdoot.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Holds submitted AsyncTask work until runAll, so the update check never races the assertions.
     */
    private final PausedExecutorService versionCheck = new PausedExecutorService();
    private AppServer server;

    @Before
    public void setUp() {
        // Installed before any activity starts, so even the first check lands in the paused
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(versionCheck);
    }

    @After
    public void tearDown() {
        // server is null when a test has already stopped it itself, as updateCheckBranches does.
        if (server != null) server.stop();
        versionCheck.shutdown();
    }

    /** Starts the stand-in serving the given appVersion.json. */
    private void serveVersionFile(String json) throws Exception {
        // Places the file at android/appVersion.json under the served root, where these tests
        // expect the update check to look.
        Path android = folder.newFolder("android").toPath();
        Files.write(android.resolve("appVersion.json"), json.getBytes(StandardCharsets.UTF_8));
        server = startServer(folder.getRoot().toPath());
    }

    /** Starts the app's main screen and lets its update check finish. */
    private MainActivity startMain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Runs the queued check, then delivers its result on the main thread; without both steps,
        // no dialog or toast would exist yet.
        versionCheck.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void lessonsOpenSampleVideosOrAskForPurchase() throws Exception {
        // With the files under stubs/server, the check must show no dialog, as the next assertion
        // requires.
        server = startServer(Paths.get("stubs/server"));
        MainActivity main = startMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The three arrays line up by index: the button, the fragment class it should show, and
        // that fragment's video address resource.
        int[] buttons = {R.id.marLession, R.id.engLession, R.id.mathLession};
        Class<?>[] screens = {LessMarVideoFragment.class, LessEngVideoFragment.class, LessMathVideoFragment.class};
        int[] videos = {R.string.marathi_video_url, R.string.english_video_url, R.string.maths_video_url};
        for (int i = 0; i < buttons.length; i++) {
            ShadowToast.reset();
            shown(main).getView().findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment video = shown(main);
            assertEquals(screens[i], video.getClass());
            // Exactly one back-stack entry means the video screen was pushed over the lesson menu.
            assertEquals(1, main.getFragmentManager().getBackStackEntryCount());
            VideoView videoView = (VideoView) video.getView().findViewById(R.id.videoView);
            // Compares the resolved address the VideoView received, not the resource id.
            assertEquals(main.getString(videos[i]), shadowOf(videoView).getVideoURIString());
            assertEquals("Full Videos will available after purchase the app.", ShadowToast.getTextOfLatestToast());
            // Going back restores the lesson menu; any work queued meanwhile is drained before the
            // next button is clicked.
            main.getFragmentManager().popBackStackImmediate();
            versionCheck.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // These buttons must only toast and leave the lesson menu in place.
        for (int button : new int[]{R.id.evsLession, R.id.genLession, R.id.sciLession}) {
            ShadowToast.reset();
            shown(main).getView().findViewById(button).performClick();
            assertEquals("Videos will available after purchase the app.", ShadowToast.getTextOfLatestToast());
            assertTrue(shown(main) instanceof LessonStartFragment);
        }
    }

    @Test
    public void newVersionShowsUpdateDialog() throws Exception {
        serveVersionFile("{\"Version\":[{\"version\":\"1.1\"}]}");
        // The screen turns while its check is still running; the new screen's check shows the dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        versionCheck.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button must launch a view intent for the download address checked below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://downloads.example/apk/app.apk", intent.getDataString());
    }

    @Test
    public void updateCheckBranches() throws Exception {
        // A cut-off JSON file makes parsing fail, which must produce the error toast and no
        // dialog.
        serveVersionFile("{\"Version\":[{\"version\"");
        startMain();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Json parsing erro: "));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the server stopped the fetch yields nothing, giving the could-not-get-json toast.
        server.stop();
        server = null;
        startMain();
        assertEquals("Couldn't get json from server, Check LogCat for possible errors", ShadowToast.getTextOfLatestToast());

        // No active network: the code's toast, and the lesson buttons still answer once it is back.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Each startMain builds a new MainActivity, so every branch runs its own fresh check.
        MainActivity offline = startMain();
        assertEquals("Sorry. Please Connect Internet.", ShadowToast.getTextOfLatestToast());
        shown(offline).getView().findViewById(R.id.marLession).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(offline) instanceof LessMarVideoFragment);
    }
}
