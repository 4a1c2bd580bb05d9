/*
 * Gives typed access to the activity_main layout. inflate builds the layout and passes its root to
 * bind, which requires a ListView with ID home_listview and wraps it together with the
 * LinearLayout root.
 */
package com.velnemex.auslantutor_froyo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ridbc.auslan.tutor.keysigns.R;

public final class ActivityMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView homeListview;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ListView homeListview) {
    this.rootView = rootView;
    this.homeListview = homeListview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's top view; attaching, when
    // requested, is a separate addView call on parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early records which ID was absent; a successful lookup returns
    // from inside it.
    missingId: {
      ListView homeListview = rootView.findViewById(R.id.home_listview);
      if (homeListview == null) {
        id = R.id.home_listview;
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, homeListview);
    }
    // Builds the exception message from the resource name of the absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
