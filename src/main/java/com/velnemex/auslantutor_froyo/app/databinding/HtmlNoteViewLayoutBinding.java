/*
 * Gives typed access to the html_note_view_layout layout. inflate builds the layout and calls bind
 * on its root, which must contain a Label with ID htmlTextView and must itself be a ScrollView.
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

public final class HtmlNoteViewLayoutBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Label htmlTextView;

  private HtmlNoteViewLayoutBinding(@NonNull ScrollView rootView, @NonNull Label htmlTextView) {
    this.rootView = rootView;
    this.htmlTextView = htmlTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlNoteViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlNoteViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that root stays the layout's ScrollView; attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.html_note_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlNoteViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup records the ID and jumps past the return, falling through to the throw.
    missingId: {
      Label htmlTextView = rootView.findViewById(R.id.htmlTextView);
      if (htmlTextView == null) {
        id = R.id.htmlTextView;
        break missingId;
      }

      // If the root is not a ScrollView, the cast throws ClassCastException even though the Label
      // was found.
      return new HtmlNoteViewLayoutBinding((ScrollView) rootView, htmlTextView);
    }
    // Resolves the ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
