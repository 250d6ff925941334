/*
 * Binds fragment_overview to typed fields. inflate creates the tree detached and hands the root to
 * bind. bind looks up the account button, the swipe-to-refresh layout and the card list, and
 * builds the binding only when all three exist. The binding keeps the root and these three views
 * for the one tree it was built from.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

/**
 * Typed handle onto fragment_overview: a LinearLayout root with the account button and the card
 * list inside its swipe-to-refresh layout.
 */
public final class FragmentOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton accountIcon;

  @NonNull
  public final SwipeRefreshLayout dashboardSwipeToRefresh;

  @NonNull
  public final RecyclerView overviewCards;

  private FragmentOverviewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton accountIcon,
      @NonNull SwipeRefreshLayout dashboardSwipeToRefresh, @NonNull RecyclerView overviewCards) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.dashboardSwipeToRefresh = dashboardSwipeToRefresh;
    this.overviewCards = overviewCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A fragment passes its container for layout params and attaches nothing itself.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. With overviewCards absent, for example, the first two lookups succeed and the
    // third breaks out.
    missingId: {
      id = R.id.accountIcon;
      ImageButton accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.dashboardSwipeToRefresh;
      SwipeRefreshLayout dashboardSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.overviewCards;
      RecyclerView overviewCards = ViewBindings.findChildViewById(rootView, id);
      if (overviewCards == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; a different root throws
      // ClassCastException.
      return new FragmentOverviewBinding((LinearLayout) rootView, accountIcon,
          dashboardSwipeToRefresh, overviewCards);
    }
    // Turns the numeric id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
