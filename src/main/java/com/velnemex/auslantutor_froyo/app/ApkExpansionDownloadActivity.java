/*
 * Checks on creation whether the expansion files need downloading; if not, it finishes at once,
 * otherwise it creates a client stub for MediaApkDownloaderService and shows a progress screen.
 * The stub is connected on each resume and disconnected on stop; once connected, DownloaderClient
 * receives a proxy to the service, which the pause, Wi-Fi and cellular buttons use. State
 * callbacks update the status text, the dashboard and cellular-approval panels and the pause
 * button label, progress callbacks fill the speed, time and progress views, and a completed
 * download finishes the activity. Analytics events record each outcome and button press.
 */
package com.velnemex.auslantutor_froyo.app;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnemex.auslantutor_froyo.app.databinding.DownloaderActivityLayoutBinding;
import com.velnemex.auslantutor_froyo.app.media.MediaApkDownloaderService;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ridbc.auslan.tutor.keysigns.R;

public class ApkExpansionDownloadActivity extends AnalyticsActivity {
    private static final Logger LOG = LoggerFactory.getLogger(ApkExpansionDownloadActivity.class);

    private DownloaderActivityLayoutBinding binding;

    /**
     * Last state reported by the service, starting at 0; setState compares against it so the
     * status text changes only on a real transition.
     */
    private int mState;
    /**
     * Set only in onServiceConnected; the pause and cellular handlers require it to be set before
     * they run.
     */
    private IDownloaderService downloaderService;
    /**
     * Created only on the download path; it routes the service's callbacks to a DownloaderClient.
     */
    private IStub downloaderStub;
    /**
     * Mirrors the pause button label: true means the button offers to resume.
     */
    private boolean mStatePaused;

    protected TextView mStatusText;
    protected TextView progressFractionView;
    protected TextView progressPercentView;
    protected TextView averageSpeedView;
    protected TextView timeRemainingView;
    protected ProgressBar progressBar;
    protected View mDashboard;
    protected View mCellMessage;

    protected Button mPauseButton;
    protected Button mWiFiSettingsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pending intent lets the download service bring this activity back; NEW_TASK with
        // CLEAR_TOP clears any activities above an existing instance, and FLAG_UPDATE_CURRENT
        // keeps an existing pending intent while updating its extras.
        Intent launchIntent = new Intent(this, ApkExpansionDownloadActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, /* requestCode= */0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            // NO_DOWNLOAD_REQUIRED means the files are already present. In that case no layout is
            // inflated and downloaderStub stays null, so onResume and onStop skip the service.
            if (DownloaderClientMarshaller.startDownloadServiceIfRequired(this, pendingIntent,
                    MediaApkDownloaderService.class) == DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
                analytics().sendEvent("NoDownloadRequired");
                LOG.info("No APK Expansion file download required, finishing activity");
                finish();
            } else {
                analytics().sendEvent("Download Required");
                LOG.info("APK Expansion file download required, initialising download manager view");
                // Created here so onResume, which follows onCreate, can connect it; callbacks only
                // arrive after that connect, by which point the views below are bound.
                downloaderStub = DownloaderClientMarshaller.CreateStub(new DownloaderClient(), MediaApkDownloaderService.class);
                binding = DownloaderActivityLayoutBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
                mStatusText = binding.statusText;
                progressFractionView = binding.progressAsFraction;
                progressPercentView = binding.progressAsPercentage;
                averageSpeedView = binding.progressAverageSpeed;
                timeRemainingView = binding.progressTimeRemaining;
                progressBar = binding.progressBar;
                mDashboard = binding.downloaderDashboard;
                mCellMessage = binding.approveCellular;
                mPauseButton = binding.pauseButton;
                mWiFiSettingsButton = binding.wifiSettingsButton;

                mPauseButton.setOnClickListener(__ -> pauseButtonClicked());
                mWiFiSettingsButton.setOnClickListener(__ -> wifiSettingsButtonClicked());
                binding.resumeOverCellular.setOnClickListener(__ -> resumeOverCellularButtonClicked());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On this failure the activity stays open with no content view and no stub, and only
            // the log records it.
            LOG.error("Failed to start expansion file download");
        }
    }

    @Override
    protected void onResume() {
        LOG.info("Resuming");
        if (null != downloaderStub) {
            LOG.info("Connecting download service");
            // Connecting on each resume pairs with the disconnect in onStop; callbacks reach
            // DownloaderClient only while connected.
            downloaderStub.connect(this);
        } else {
            LOG.warn("No downloader stub to connect to");
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        LOG.info("Stopping");
        if (null != downloaderStub) {
            LOG.info("Disconnecting download service");
            downloaderStub.disconnect(this);
        } else {
            LOG.info("No downloader stub to disconnect from");
        }
        super.onStop();
    }

    /**
     * Sends the opposite of the current state, then flips the label at once instead of waiting;
     * the next onDownloadStateChanged sets it again from the state the service reports.
     */
    protected void pauseButtonClicked() {
        if (mStatePaused) {
            analytics().buttonClicked("ContinueDownload");
            downloaderService.requestContinueDownload();
        } else {
            analytics().buttonClicked("PauseDownload");
            downloaderService.requestPauseDownload();
        }
        setButtonPausedState(!mStatePaused);
    }

    protected void wifiSettingsButtonClicked() {
        analytics().buttonClicked("WifiSettings");
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    protected void resumeOverCellularButtonClicked() {
        analytics().buttonClicked("ResumeDownloadOverCellular");
        // The cellular flag is set before asking to continue so the resumed download may use
        // mobile data; the approval panel is then hidden without waiting for a state change.
        downloaderService.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
        downloaderService.requestContinueDownload();
        mCellMessage.setVisibility(View.GONE);
    }


    /**
     * Helpers maps the state to a status string resource; repeated reports of the same state leave
     * the text and the log untouched.
     */
    private void setState(int newState) {
        if (mState != newState) {
            LOG.info("Download state changed from {} to {}", mState, newState);
            mState = newState;
            mStatusText.setText(Helpers.getDownloaderStringResourceIDFromState(newState));
        }
    }

    private void setButtonPausedState(boolean paused) {
        mStatePaused = paused;
        int stringResourceID = paused ? R.string.text_button_resume :
                R.string.text_button_pause;
        mPauseButton.setText(stringResourceID);
    }

    /**
     * Receives the service's callbacks through the stub created in onCreate and updates this
     * activity's views and fields.
     */
    private class DownloaderClient implements IDownloaderClient {
        @Override
        public void onServiceConnected(Messenger m) {
            LOG.info("Download service connected");
            downloaderService = DownloaderServiceMarshaller.CreateProxy(m);
            // Hands the stub's messenger to the service so its state and progress reports come
            // back to this client.
            downloaderService.onClientUpdated(downloaderStub.getMessenger());
        }

        @Override
        public void onDownloadStateChanged(int newState) {
            setState(newState);
            boolean showDashboard = true;
            boolean showCellMessage = false;
            boolean paused;
            boolean indeterminate;

            switch (newState) {
                case IDownloaderClient.STATE_IDLE:
                case IDownloaderClient.STATE_CONNECTING:
                case IDownloaderClient.STATE_FETCHING_URL:
                    indeterminate = true;
                    paused = false;
                    break;

                case IDownloaderClient.STATE_DOWNLOADING:
                    paused = false;
                    indeterminate = false;
                    break;

                // Every failure state hides the dashboard and leaves the button offering resume.
                case IDownloaderClient.STATE_FAILED:
                case IDownloaderClient.STATE_FAILED_CANCELED:
                case IDownloaderClient.STATE_FAILED_FETCHING_URL:
                case IDownloaderClient.STATE_FAILED_UNLICENSED:
                    analytics().sendEvent("DownloadFailed");
                    paused = true;
                    indeterminate = false;
                    showDashboard = false;
                    break;

                case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION:
                case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
                    analytics().sendEvent("DownloadPausedByCellular");
                    indeterminate = false;
                    paused = true;
                    showDashboard = false;
                    showCellMessage = true;
                    break;

                case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
                    analytics().sendEvent("DownloadPausedByRequest");
                    paused = true;
                    indeterminate = false;
                    break;

                case IDownloaderClient.STATE_PAUSED_ROAMING:
                case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE:
                    analytics().sendEvent("DownloadPausedByUnavailability");
                    paused = true;
                    indeterminate = false;
                    break;

                // Returns before the view updates below, since the activity is finishing.
                case IDownloaderClient.STATE_COMPLETED:
                    analytics().sendEvent("DownloadCompleted");
                    finish();
                    return;

                // Any other state shows the dashboard with an indeterminate bar and a resume
                // label.
                default:
                    paused = true;
                    indeterminate = true;
                    showDashboard = true;
            }

            int newDashboardVisibility = showDashboard ? View.VISIBLE : View.GONE;
            if (mDashboard.getVisibility() != newDashboardVisibility) {
                mDashboard.setVisibility(newDashboardVisibility);
            }
            int cellMessageVisibility = showCellMessage ? View.VISIBLE : View.GONE;
            if (mCellMessage.getVisibility() != cellMessageVisibility) {
                mCellMessage.setVisibility(cellMessageVisibility);
            }

            progressBar.setIndeterminate(indeterminate);
            setButtonPausedState(paused);
        }

        @Override
        public void onDownloadProgress(DownloadProgressInfo progress) {
            LOG.info("Updating download progress");
            averageSpeedView.setText(getString(R.string.kilobytes_per_second,
                    Helpers.getSpeedString(progress.mCurrentSpeed)));
            timeRemainingView.setText(getString(R.string.time_remaining,
                    Helpers.getTimeRemaining(progress.mTimeRemaining)));

            // ProgressBar takes int values, so both totals are shifted right by 8, dividing by
            // 256, to stay within int range while keeping their ratio; e.g. 1,000,000,000 becomes
            // 3,906,250.
            progressBar.setMax((int) (progress.mOverallTotal >> 8));
            progressBar.setProgress((int) (progress.mOverallProgress >> 8));
            // Integer division truncates, e.g. 999 of 1000 shows 99%.
            long progressPercent = progress.mOverallProgress * 100L / progress.mOverallTotal;
            progressPercentView.setText(Long.toString(progressPercent) + "%");
            progressFractionView.setText(Helpers.getDownloadProgressString(progress.mOverallProgress, progress.mOverallTotal));
        }
    }
}
