/*
 * Gives typed access to the about_view_layout layout. inflate builds the layout and hands its root
 * to bind, which finds the Label with ID aboutHtmlTextView and keeps it next to the ScrollView
 * root.
 */
package com.velnemex.auslantutor_froyo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnemex.auslantutor_froyo.app.Label;

import ridbc.auslan.tutor.keysigns.R;

public final class AboutViewLayoutBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Label aboutHtmlTextView;

  private AboutViewLayoutBinding(@NonNull ScrollView rootView,
      @NonNull Label aboutHtmlTextView) {
    this.rootView = rootView;
    this.aboutHtmlTextView = aboutHtmlTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so root is the layout's own top view and
    // not parent; any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.about_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with its ID in hand, so the lines after the block
    // run only on failure.
    missingId: {
      Label aboutHtmlTextView = rootView.findViewById(R.id.aboutHtmlTextView);
      if (aboutHtmlTextView == null) {
        id = R.id.aboutHtmlTextView;
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException.
      return new AboutViewLayoutBinding((ScrollView) rootView, aboutHtmlTextView);
    }
    // Turns the numeric ID into its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
