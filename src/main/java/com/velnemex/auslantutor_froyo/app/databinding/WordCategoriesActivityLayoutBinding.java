/*
 * Wraps the word_categories_activity_layout root with no child views. inflate builds the layout
 * and bind only checks the root and casts it to LinearLayout.
 */
package com.velnemex.auslantutor_froyo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ridbc.auslan.tutor.keysigns.R;

public final class WordCategoriesActivityLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  private WordCategoriesActivityLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordCategoriesActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordCategoriesActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so root is the layout's LinearLayout; attaching, when asked, is done by
    // addView.
    View root = inflater.inflate(R.layout.word_categories_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordCategoriesActivityLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case bind checks, and it throws a
    // NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root passes the check, but a root that is not a LinearLayout throws
    // ClassCastException here.
    return new WordCategoriesActivityLayoutBinding((LinearLayout) rootView);
  }
}
