/*
 * Robolectric tests of the video list screen against a MockWebServer that serves both the video
 * API and the video files; ApiClient.BASE_URL is pointed at it before each test. Each /videos
 * answer is held on a semaphore until open() has seen the loader visible, and the test then polls
 * the main looper until the loader hides. The fields status, secondTitle and cut change what the
 * server sends next: an error code, a malformed entry, or a video body cut off midway. AsyncTasks
 * run inline, so a share's download is finished by the time the permission answer returns.
 */
package com.cs.fifteenauguststatus2018.Activities;

import static com.cs.fifteenauguststatus2018.MainActivityTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.cs.fifteenauguststatus2018.Dialogbox.CustomDialogClass;
import com.cs.fifteenauguststatus2018.R;
import com.cs.fifteenauguststatus2018.Rest.ApiClient;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Semaphore;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListofVideoActivityTest {

    /**
     * Every request goes through the dispatcher set in setUp. JUnit builds a new test instance per
     * test, so each test gets its own server and fields.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The response code sent for /videos: 500 gives an HTTP error, and 0 gives a status line the
     * HTTP client cannot parse.
     */
    private int status = 200;
    /**
     * Spliced into the JSON unescaped, so a value containing quotes and braces can close the
     * second entry and start a third one.
     */
    private String secondTitle = "Flag";
    /**
     * Path and query of the latest /videos request, recorded only after the gate has let it
     * through.
     */
    private String lastQuery;
    /**
     * When true, file downloads are sent in 2-byte chunks and the connection drops partway through
     * the body.
     */
    private boolean cut;
    /** Holds each answer of the API back until the test has seen the loader. */
    private final Semaphore gate = new Semaphore(0);

    /** Stands in for the device's media provider, which takes the _data column of legacy apps. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test can read, after the activity's call, the values the activity passed
         * to insert.
         */
        static ContentValues inserted;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            // Returns a row URI the way a real provider would, so the insert gives its caller a
            // non-null result.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Registered under MediaStore's authority, so the activity's inserts into MediaStore.Video
        // reach MediaProvider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Only /videos requests wait on the gate; files under /v/ are answered at once, so
                // a share's download never blocks.
                if (request.getPath().startsWith("/videos")) {
                    // Blocks the server's thread until open() releases a permit. Each open()
                    // releases exactly one, so each lets exactly one API answer through.
                    gate.acquire();
                    lastQuery = request.getPath();
                    // Two entries: "Parade" with /v/0.mp4 and secondTitle with /v/1.mp4, both as
                    // absolute URLs on this server.
                    return new MockResponse().setResponseCode(status).setBody("{\"data\":["
                            + "{\"video_name\":\"Parade\",\"video_url\":\"" + server.url("/v/0.mp4") + "\"},"
                            + "{\"video_name\":\"" + secondTitle + "\",\"video_url\":\"" + server.url("/v/1.mp4") + "\"}]}");
                }
                // Any other path is a video file: the whole body by default, or a broken chunked
                // body when cut is set.
                return cut ? new MockResponse().setChunkedBody("video bytes", 2)
                        .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY) : new MockResponse().setBody("video bytes");
            }
        });
        server.start();
        // Set before any activity is built, because getClient reads BASE_URL each time it builds a
        // client.
        ApiClient.BASE_URL = server.url("/").toString();
        // Runs every AsyncTask's work directly on the calling thread, so a download started by a
        // permission answer completes inside that answer.
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the list and waits until the API's answer has hidden the loader. */
    private ListofVideoActivity open() throws InterruptedException {
        // setup() takes the activity through create, start and resume, which sends the API call;
        // the gate holds the answer back, so the loader must still show.
        ListofVideoActivity activity = Robolectric.buildActivity(ListofVideoActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_load).getVisibility());
        gate.release();
        // Polls for at most 200 × 25 ms = 5 s, idling the main looper each time so the answer,
        // which ApiClient posts there, can run and hide the loader.
        for (int i = 0; i < 200 && activity.findViewById(R.id.rl_load).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loader must be gone even when the answer was an error, which is what
        // badAnswersHideTheLoader relies on.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_load).getVisibility());
        return activity;
    }

    private static RecyclerView grid(ListofVideoActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv_round_list);
    }

    @Test
    public void listShowsEveryVideoOnceAndTapPlaysIt() throws Exception {
        // The first open() fills the shared static list; the second checks that the list is
        // refilled to 2 entries rather than growing to 4.
        open();
        ListofVideoActivity activity = open();
        // The request carries the category and key as query parameters on the videos path.
        assertEquals("/videos?category=15august&key=YOUR_API_KEY", lastQuery);
        RecyclerView grid = grid(activity);
        assertEquals(2, ListofVideoActivity.al_cat_list.size());
        assertEquals(2, grid.getChildCount());
        // The cell's root view is itself the title TextView.
        assertEquals("Parade", ((TextView) grid.getChildAt(0)).getText().toString());

        grid.getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVdoActivity.class.getName(), play.getComponent().getClassName());
        // The position travels as the String "1", which PlayVdoActivity parses back into index 1.
        assertEquals("1", play.getStringExtra("position"));
        PlayVdoActivity player = Robolectric.buildActivity(PlayVdoActivity.class, play).setup().get();
        assertEquals("Flag", ((TextView) player.findViewById(R.id.tv_currentplay)).getText().toString());
        // The player's first child is the platform VideoView, which records the source URI it was
        // given.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.bvp)).getChildAt(0);
        assertEquals(server.url("/v/1.mp4").toString(), shadowOf(video).getVideoURIString());
    }

    @Test
    public void badAnswersHideTheLoader() throws Exception {
        // A 500 answer hides the loader without showing any toast.
        status = 500;
        open();
        assertNull(ShadowToast.getLatestToast());
        status = 200;
        // The body becomes {"video_name":"Flag"},{"video_name":"No url","video_url":…}, so the
        // second entry has no video_url and reading it fails with "No value for video_url".
        secondTitle = "Flag\"},{\"video_name\":\"No url";
        open();
        assertEquals("No value for video_url", ShadowToast.getTextOfLatestToast());
        // With code 0, the status line is rejected by the HTTP client, and that error's message is
        // shown as a toast.
        status = 0;
        open();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unexpected status line"));
    }

    private File saved(String title) {
        // Downloads are saved as title plus .mp4 in a "15 August Status" folder on external
        // storage, so "Flag" becomes 15 August Status/Flag.mp4.
        return new File(Environment.getExternalStorageDirectory(), "15 August Status/" + title + ".mp4");
    }

    /** Taps the second video, then a share button, and answers the storage request with 801. */
    private ListofVideoActivity shareSecond() throws Exception {
        ListofVideoActivity activity = open();
        grid(activity).getChildAt(1).performClick();
        activity.findViewById(R.id.whatsapp_rel).performClick();
        // Tapping share asks for storage permission with request code 801.
        assertEquals(801, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drops any intents started so far, so only the share chooser shows up afterwards.
        shadowOf(activity).clearNextStartedActivities();
        // Granting runs the download inline, so the file exists once this returns.
        answer(activity, 801, PackageManager.PERMISSION_GRANTED);
        return activity;
    }

    @Test
    public void grantedShareSavesTheVideoAndSharesIt() throws Exception {
        ListofVideoActivity activity = shareSecond();
        File file = saved("Flag");
        assertEquals("video bytes", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals("Video Saved In 15 August Status Folder", ShadowToast.getTextOfLatestToast());
        // The saved file is registered with the media provider by its absolute path in the _data
        // column.
        assertEquals(file.getAbsolutePath(), MediaProvider.inserted.getAsString(MediaStore.Video.Media.DATA));
        CustomDialogClass dialog = (CustomDialogClass) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_share).performClick();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savedFileIsKeptAndEscapingTitleIsRefused() throws Exception {
        // A file already at the target path is kept as it is: there is no download and no saved
        // toast, but the share dialog still appears.
        File file = saved("Flag");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "old".getBytes("UTF-8"));
        shareSecond();
        assertEquals("old", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertNull(ShadowToast.getLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialogClass);

        // "../x" would resolve to 15 August Status/../x.mp4, that is x.mp4 directly in external
        // storage; the share must write nothing there and show no share dialog.
        secondTitle = "../x";
        // Cleared so that getLatestDialog reflects only the second share.
        ShadowDialog.reset();
        shareSecond();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "x.mp4").exists());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialogClass);
    }

    @Test
    public void brokenDownloadIsDroppedAndDoneAgain() throws Exception {
        // A cut download must leave no partial file and show neither the saved toast nor the share
        // dialog.
        cut = true;
        shareSecond();
        assertFalse(saved("Flag").exists());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialogClass);
        // With the body intact, a second share downloads the file again, so the failed attempt
        // left nothing behind to block it.
        cut = false;
        shareSecond();
        assertEquals("video bytes", new String(Files.readAllBytes(saved("Flag").toPath()), "UTF-8"));
    }

    @Test
    public void deniedShareAsksOnceMoreAndAlerts() throws Exception {
        ListofVideoActivity activity = open();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Denying 801 must bring a second request with code 802 and an alert containing the
        // permission message, added as child 1 under the content root.
        answer(activity, 801, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertEquals(802, again.requestCode);
        assertTrue(((TextView) content.getChildAt(1)).getText().toString().contains("You must accept permissions!"));
        // Denying 802 sends no new request, so the last request stays the same object, and the
        // content root gains a third child.
        answer(activity, 802, PackageManager.PERMISSION_DENIED);
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
        assertEquals(3, content.getChildCount());
    }
}
