/*
 * Gives typed access to the video_view_layout layout. inflate builds the layout and passes its
 * root to bind, which requires a VideoView with ID videoView and keeps it with the LinearLayout
 * root.
 */
package com.velnemex.auslantutor_froyo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ridbc.auslan.tutor.keysigns.R;

public final class VideoViewLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView videoView;

  private VideoViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the layout's top view instead of parent;
    // parent.addView performs the optional attach.
    View root = inflater.inflate(R.layout.video_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the VideoView is absent, its ID is saved and control leaves the block to reach the throw.
    missingId: {
      VideoView videoView = rootView.findViewById(R.id.videoView);
      if (videoView == null) {
        id = R.id.videoView;
        break missingId;
      }

      // The LinearLayout cast depends on the layout's root type and fails with ClassCastException
      // for any other type.
      return new VideoViewLayoutBinding((LinearLayout) rootView, videoView);
    }
    // Maps the absent ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
