/*
 * Gives typed access to the downloader_activity_layout views: the cellular-approval and dashboard
 * containers, the pause, resume-over-cellular and Wi-Fi settings buttons, the progress bar and the
 * progress and status labels. inflate builds the layout without attaching it, optionally adds it
 * to parent, and then calls bind. bind looks up every required ID in a fixed order and builds the
 * binding only when all of them are found. If any ID is absent, bind throws a NullPointerException
 * that names the first one missing.
 */
package com.velnemex.auslantutor_froyo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnemex.auslantutor_froyo.app.Label;

import ridbc.auslan.tutor.keysigns.R;

public final class DownloaderActivityLayoutBinding {
  /**
   * Holds the same object that was passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout approveCellular;

  @NonNull
  public final LinearLayout downloaderDashboard;

  @NonNull
  public final Button pauseButton;

  @NonNull
  public final Label progressAsFraction;

  @NonNull
  public final Label progressAsPercentage;

  @NonNull
  public final Label progressAverageSpeed;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Label progressTimeRemaining;

  @NonNull
  public final Button resumeOverCellular;

  @NonNull
  public final Label statusText;

  @NonNull
  public final Button wifiSettingsButton;

  /**
   * The argument order must match the call at the end of bind. Several neighbouring parameters
   * share a type, so swapping two Label or Button arguments would still compile but would bind the
   * wrong views.
   */
  private DownloaderActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout approveCellular, @NonNull LinearLayout buttonRow,
      @NonNull Button cancelButton, @NonNull LinearLayout downloaderDashboard,
      @NonNull Button pauseButton, @NonNull Label progressAsFraction,
      @NonNull Label progressAsPercentage, @NonNull Label progressAverageSpeed,
      @NonNull ProgressBar progressBar, @NonNull Label progressTimeRemaining,
      @NonNull Button resumeOverCellular, @NonNull Label statusText,
      @NonNull Label textPausedParagraph1, @NonNull Label textPausedParagraph2,
      @NonNull Button wifiSettingsButton) {
    this.rootView = rootView;
    this.approveCellular = approveCellular;
    this.downloaderDashboard = downloaderDashboard;
    this.pauseButton = pauseButton;
    this.progressAsFraction = progressAsFraction;
    this.progressAsPercentage = progressAsPercentage;
    this.progressAverageSpeed = progressAverageSpeed;
    this.progressBar = progressBar;
    this.progressTimeRemaining = progressTimeRemaining;
    this.resumeOverCellular = resumeOverCellular;
    this.statusText = statusText;
    this.wifiSettingsButton = wifiSettingsButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloaderActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloaderActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the layout's own top LinearLayout, which bind needs for its
    // cast; a requested attach happens through addView.
    View root = inflater.inflate(R.layout.downloader_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloaderActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and the first null result leaves the block, so only one ID
    // is ever reported. For example, if both pauseButton and statusText are absent, the message
    // names pauseButton.
    missingId: {
      // findViewById's result is cast to the declared type, so a view with this ID but a different
      // class throws ClassCastException here rather than the missing-view exception.
      LinearLayout approveCellular = rootView.findViewById(R.id.approveCellular);
      if (approveCellular == null) {
        id = R.id.approveCellular;
        break missingId;
      }

      // buttonRow, cancelButton and the two paused-text labels are required just like the rest, so
      // leaving any of them out of the layout makes bind throw.
      LinearLayout buttonRow = rootView.findViewById(R.id.buttonRow);
      if (buttonRow == null) {
        id = R.id.buttonRow;
        break missingId;
      }

      Button cancelButton = rootView.findViewById(R.id.cancelButton);
      if (cancelButton == null) {
        id = R.id.cancelButton;
        break missingId;
      }

      LinearLayout downloaderDashboard = rootView.findViewById(R.id.downloaderDashboard);
      if (downloaderDashboard == null) {
        id = R.id.downloaderDashboard;
        break missingId;
      }

      Button pauseButton = rootView.findViewById(R.id.pauseButton);
      if (pauseButton == null) {
        id = R.id.pauseButton;
        break missingId;
      }

      Label progressAsFraction = rootView.findViewById(R.id.progressAsFraction);
      if (progressAsFraction == null) {
        id = R.id.progressAsFraction;
        break missingId;
      }

      Label progressAsPercentage = rootView.findViewById(R.id.progressAsPercentage);
      if (progressAsPercentage == null) {
        id = R.id.progressAsPercentage;
        break missingId;
      }

      Label progressAverageSpeed = rootView.findViewById(R.id.progressAverageSpeed);
      if (progressAverageSpeed == null) {
        id = R.id.progressAverageSpeed;
        break missingId;
      }

      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      Label progressTimeRemaining = rootView.findViewById(R.id.progressTimeRemaining);
      if (progressTimeRemaining == null) {
        id = R.id.progressTimeRemaining;
        break missingId;
      }

      Button resumeOverCellular = rootView.findViewById(R.id.resumeOverCellular);
      if (resumeOverCellular == null) {
        id = R.id.resumeOverCellular;
        break missingId;
      }

      Label statusText = rootView.findViewById(R.id.statusText);
      if (statusText == null) {
        id = R.id.statusText;
        break missingId;
      }

      Label textPausedParagraph1 = rootView.findViewById(R.id.textPausedParagraph1);
      if (textPausedParagraph1 == null) {
        id = R.id.textPausedParagraph1;
        break missingId;
      }

      Label textPausedParagraph2 = rootView.findViewById(R.id.textPausedParagraph2);
      if (textPausedParagraph2 == null) {
        id = R.id.textPausedParagraph2;
        break missingId;
      }

      Button wifiSettingsButton = rootView.findViewById(R.id.wifiSettingsButton);
      if (wifiSettingsButton == null) {
        id = R.id.wifiSettingsButton;
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root cast to LinearLayout
      // can still fail if the layout's top view has another type.
      return new DownloaderActivityLayoutBinding((LinearLayout) rootView, approveCellular,
          buttonRow, cancelButton, downloaderDashboard, pauseButton, progressAsFraction,
          progressAsPercentage, progressAverageSpeed, progressBar, progressTimeRemaining,
          resumeOverCellular, statusText, textPausedParagraph1, textPausedParagraph2,
          wifiSettingsButton);
    }
    // getResourceName gives the package:type/entry form, which is appended to the fixed prefix of
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
