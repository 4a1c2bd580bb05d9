/*
 * Wraps the words_list_activity_layout root, which has no child views. inflate builds the layout
 * and bind checks the root and casts it to LinearLayout.
 */
package com.velnemex.auslantutor_froyo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ridbc.auslan.tutor.keysigns.R;

public final class WordsListActivityLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  private WordsListActivityLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordsListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordsListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's LinearLayout for bind's cast; attaching is done by
    // addView only when asked.
    View root = inflater.inflate(R.layout.words_list_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordsListActivityLayoutBinding bind(@NonNull View rootView) {
    // The null check is bind's only validation, and it throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new WordsListActivityLayoutBinding((LinearLayout) rootView);
  }
}
