/*
 * Wraps a layout whose root is a FrameLayout in a typed holder, either by inflating it or by
 * binding an existing view, and hands that root back through getRoot.
 */
package ru.jalrolio.ecosystem.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ru.jalrolio.ecosystem.app.R;

public final class ActivityRootBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivityRootBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityRootBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the caller must add the returned
    // root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ActivityRootBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and only then added by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRootBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a FrameLayout.
    return new ActivityRootBinding((FrameLayout) rootView);
  }
}
