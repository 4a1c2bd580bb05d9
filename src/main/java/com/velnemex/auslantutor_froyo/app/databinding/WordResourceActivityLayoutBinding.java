/*
 * Wraps the word_resource_activity_layout layout. inflate builds the layout and bind looks up a
 * FrameLayout with ID resource_view_fragment_container, keeping whatever it finds next to the
 * LinearLayout root.
 */
package com.velnemex.auslantutor_froyo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ridbc.auslan.tutor.keysigns.R;

public final class WordResourceActivityLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null when the inflated layout has no view with this ID, so callers must check for null
   * before using it.
   */
  @Nullable
  public final FrameLayout resourceViewFragmentContainer;

  private WordResourceActivityLayoutBinding(@NonNull LinearLayout rootView,
      @Nullable FrameLayout resourceViewFragmentContainer) {
    this.rootView = rootView;
    this.resourceViewFragmentContainer = resourceViewFragmentContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordResourceActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordResourceActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own LinearLayout, which bind casts;
    // attaching is a separate addView.
    View root = inflater.inflate(R.layout.word_resource_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordResourceActivityLayoutBinding bind(@NonNull View rootView) {
    // The container is optional and may be absent from some layout variants.
    FrameLayout resourceViewFragmentContainer = rootView.findViewById(R.id.resource_view_fragment_container);

    // No ID check guards this call, so bind never throws for a missing container; only the
    // LinearLayout cast can fail.
    return new WordResourceActivityLayoutBinding((LinearLayout) rootView,
        resourceViewFragmentContainer);
  }
}
