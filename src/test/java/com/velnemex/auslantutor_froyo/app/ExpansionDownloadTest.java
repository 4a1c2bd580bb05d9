/*
 * Tests the expansion-file download flow in Robolectric. The first two tests cover the check that
 * decides when the download screen opens. The next three cover how that screen reacts to the
 * downloader service's states and progress reports, including its panel for approving the mobile
 * network. The last covers the alarm receiver that restarts the service. downloadScreen binds a
 * real MediaApkDownloaderService, so the screen's client stub and the service trade messages
 * through the main looper. idle() drains that looper after each step. Screens.writeExpansionFile
 * creates the file that decides whether a download is required.
 */
package com.velnemex.auslantutor_froyo.app;

import static com.velnemex.auslantutor_froyo.app.Screens.nextStarted;
import static com.velnemex.auslantutor_froyo.app.Screens.start;
import static com.velnemex.auslantutor_froyo.app.Screens.writeExpansionFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnemex.auslantutor_froyo.app.media.MediaApkDownloaderAlarmReceiver;
import com.velnemex.auslantutor_froyo.app.media.MediaApkDownloaderService;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.RandomAccessFile;

import ridbc.auslan.tutor.keysigns.R;

@RunWith(RobolectricTestRunner.class)
public class ExpansionDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The download screen, bound to a real download service: the host's part of binding it.
     */
    private ApkExpansionDownloadActivity downloadScreen() {
        // The service's binder is registered under its component name, so the screen's bindService
        // connects to this instance.
        MediaApkDownloaderService service = Robolectric.buildService(MediaApkDownloaderService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaApkDownloaderService.class), service.onBind(new Intent()));
        ApkExpansionDownloadActivity screen = start(ApkExpansionDownloadActivity.class, new Intent());
        // Draining the looper lets the bind callback and the first state message arrive before the
        // caller reads the screen.
        idle();
        return screen;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(ApkExpansionDownloadActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Expected state texts come from the downloader library's own string resources, so they follow
     * whatever that library displays.
     */
    private String stateText(int stringId) {
        return app.getString(stringId);
    }

    @Test
    public void startOpensTheDownloadScreenWhenTheMainFileIsMissingOrItsSizeIsWrong() throws Exception {
        String download = ApkExpansionDownloadActivity.class.getName();
        // With no expansion file at all, starting home opens the download screen at once.
        assertEquals(download, nextStarted(start(MainActivity.class, new Intent())).getComponent().getClassName());

        // A main file now exists, but its length is not the configured size, so home still asks
        // for the download.
        try (RandomAccessFile main = new RandomAccessFile(writeExpansionFile(app, true, 1), "rw")) {
            assertEquals(download, nextStarted(start(MainActivity.class, new Intent())).getComponent().getClassName());

            // Home starts nothing only once the length equals R.integer.mainApkExpansionFileSize.
            main.setLength(app.getResources().getInteger(R.integer.mainApkExpansionFileSize));
            assertNull(nextStarted(start(MainActivity.class, new Intent())));
        }
    }

    @Test
    public void downloadScreenFinishesWhenNoDownloadIsRequired() throws Exception {
        // With the main file written, the download screen has nothing to fetch and finishes during
        // its own start.
        writeExpansionFile(app, true, 1);
        assertTrue(start(ApkExpansionDownloadActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void downloadScreenShowsTheServicesStatesAndPausesAndResumes() {
        ApkExpansionDownloadActivity screen = downloadScreen();
        // Opening the screen also starts the service, and before any command the status reads the
        // idle state.
        assertEquals(MediaApkDownloaderService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(stateText(com.google.android.vending.expansion.downloader.R.string.state_idle),
                text(screen, R.id.statusText));

        // The pause click only sends a request; the new state shows after idling, and the button
        // then offers Resume.
        screen.findViewById(R.id.pauseButton).performClick();
        idle();
        assertEquals(stateText(com.google.android.vending.expansion.downloader.R.string.state_paused_by_request),
                text(screen, R.id.statusText));
        assertEquals("Resume", text(screen, R.id.pauseButton));

        // Resuming is a download attempt, which the licence server refuses.
        screen.findViewById(R.id.pauseButton).performClick();
        // Draining lets both the resume request and the failure report from the service arrive.
        idle();
        assertEquals(stateText(com.google.android.vending.expansion.downloader.R.string.state_failed_unlicensed),
                text(screen, R.id.statusText));
        // On this failure the progress dashboard is hidden, while the button still offers Resume
        // for a further attempt.
        assertEquals(View.GONE, screen.findViewById(R.id.downloaderDashboard).getVisibility());
        assertEquals("Resume", text(screen, R.id.pauseButton));
    }

    @Test
    public void downloadScreenShowsProgressReports() {
        ApkExpansionDownloadActivity screen = downloadScreen();
        // The screen's private stub gives the messenger that a proxy uses to send it state and
        // progress messages, just as the service would.
        IStub stub = ReflectionHelpers.getField(screen, "downloaderStub");
        IDownloaderClient downloadingService = DownloaderClientMarshaller.CreateProxy(stub.getMessenger());
        downloadingService.onDownloadStateChanged(IDownloaderClient.STATE_DOWNLOADING);
        // The arguments are a 4 MiB total, 1 MiB done, 65,000 ms remaining and a speed of 1.5.
        downloadingService.onDownloadProgress(new DownloadProgressInfo(4 << 20, 1 << 20, 65_000, 1.5f));
        idle();

        // 1 MiB of 4 MiB is 25%, and the fraction shows both sizes in MB with two decimals.
        assertEquals("25%", text(screen, R.id.progressAsPercentage));
        assertEquals("1.00MB / 4.00MB", text(screen, R.id.progressAsFraction));
        assertEquals("1.50 KB/s", text(screen, R.id.progressAverageSpeed));
        // 65,000 ms is 65 s, which the screen shows as 1:05.
        assertEquals("Time remaining: 1:05", text(screen, R.id.progressTimeRemaining));
        ProgressBar progressBar = screen.findViewById(R.id.progressBar);
        // Both bar values are byte counts divided by 256: 1 MiB gives 4096 and 4 MiB gives 16384.
        assertEquals(1 << 12, progressBar.getProgress());
        assertEquals(1 << 14, progressBar.getMax());
    }

    @Test
    public void cellularPanelOpensWifiSettingsOrResumesOverTheMobileNetwork() {
        ApkExpansionDownloadActivity screen = downloadScreen();
        IStub stub = ReflectionHelpers.getField(screen, "downloaderStub");
        // This state asks the user for the mobile network, so it should show the approval panel in
        // place of the dashboard.
        DownloaderClientMarshaller.CreateProxy(stub.getMessenger())
                .onDownloadStateChanged(IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION);
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.approveCellular).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.downloaderDashboard).getVisibility());

        screen.findViewById(R.id.wifiSettingsButton).performClick();
        // The Wi-Fi button hands off to the system Wi-Fi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted(screen).getAction());

        screen.findViewById(R.id.resumeOverCellular).performClick();
        // The panel hides right after the click, before any looper idle; the resumed attempt then
        // fails unlicensed, just as a plain resume does.
        assertEquals(View.GONE, screen.findViewById(R.id.approveCellular).getVisibility());
        idle();
        assertEquals(stateText(com.google.android.vending.expansion.downloader.R.string.state_failed_unlicensed),
                text(screen, R.id.statusText));
    }

    @Test
    public void alarmStartsTheDownloadServiceWhileADownloadIsRequired() throws Exception {
        // With no expansion file, the alarm starts the download service.
        new MediaApkDownloaderAlarmReceiver().onReceive(app, new Intent());
        assertEquals(MediaApkDownloaderService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Once the file is written, no download is required, so the alarm starts nothing; the
        // earlier start was already taken off the queue.
        writeExpansionFile(app, true, 1);
        new MediaApkDownloaderAlarmReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
