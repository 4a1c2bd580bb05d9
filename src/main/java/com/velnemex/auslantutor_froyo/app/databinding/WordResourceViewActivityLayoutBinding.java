/*
 * Wraps the word_resource_view_activity_layout layout, whose root FrameLayout is exposed both
 * through getRoot and as fragmentContainer. inflate builds the layout and bind checks the root and
 * casts it.
 */
package com.velnemex.auslantutor_froyo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ridbc.auslan.tutor.keysigns.R;

public final class WordResourceViewActivityLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and fragmentContainer are interchangeable.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private WordResourceViewActivityLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordResourceViewActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordResourceViewActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's FrameLayout and not parent; addView
    // attaches it when requested.
    View root = inflater.inflate(R.layout.word_resource_view_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordResourceViewActivityLayoutBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView", since there is no
    // child lookup to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself serves as the fragment container.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new WordResourceViewActivityLayoutBinding((FrameLayout) rootView, fragmentContainer);
  }
}
