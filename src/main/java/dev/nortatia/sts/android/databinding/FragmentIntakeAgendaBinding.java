/*
 * Binds an inflated fragment_intake_agenda layout to a ConstraintLayout root and nine child views,
 * including a SwipeRefreshLayout, two AppCompatToggleButton fields and a RecyclerView. inflate
 * builds the tree and hands the root to bind. bind resolves each id under the root in a fixed
 * order and constructs the binding only when all are found. The layout ids are snake_case while
 * the fields are camelCase, so a missing-view error spells the name differently from the field.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

public final class FragmentIntakeAgendaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found by id below the root. It is a separate view from rootView,
   * which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout agendaHeader;

  @NonNull
  public final SwipeRefreshLayout agendaSwipeToRefresh;

  @NonNull
  public final TextView emptyIntakeAgenda;

  @NonNull
  public final AppCompatToggleButton filterDueToggleBtn;

  @NonNull
  public final AppCompatToggleButton filterMissingToggleBtn;

  @NonNull
  public final LinearLayoutCompat filters;

  /**
   * Typed as plain View, so any view class under line1 passes the lookup and only its presence is
   * checked.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentIntakeAgendaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agendaHeader,
      @NonNull SwipeRefreshLayout agendaSwipeToRefresh, @NonNull TextView emptyIntakeAgenda,
      @NonNull AppCompatToggleButton filterDueToggleBtn,
      @NonNull AppCompatToggleButton filterMissingToggleBtn,
      @NonNull LinearLayoutCompat filters, @NonNull View line1, @NonNull View line2,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.agendaHeader = agendaHeader;
    this.agendaSwipeToRefresh = agendaSwipeToRefresh;
    this.emptyIntakeAgenda = emptyIntakeAgenda;
    this.filterDueToggleBtn = filterDueToggleBtn;
    this.filterMissingToggleBtn = filterMissingToggleBtn;
    this.filters = filters;
    this.line1 = line1;
    this.line2 = line2;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntakeAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntakeAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs. Attaching,
    // when requested, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_intake_agenda, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if agenda_header and recyclerView are both absent, the error names agenda_header, the
   * first one checked, and the later lookups are skipped.
   */
  @NonNull
  public static FragmentIntakeAgendaBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id holds the snake_case resource, so an error here names agenda_header, not agendaHeader.
      id = R.id.agenda_header;
      ConstraintLayout agendaHeader = ViewBindings.findChildViewById(rootView, id);
      if (agendaHeader == null) {
        break missingId;
      }

      id = R.id.agenda_swipe_to_refresh;
      SwipeRefreshLayout agendaSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (agendaSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.empty_intake_agenda;
      TextView emptyIntakeAgenda = ViewBindings.findChildViewById(rootView, id);
      if (emptyIntakeAgenda == null) {
        break missingId;
      }

      id = R.id.filter_due_toggle_btn;
      AppCompatToggleButton filterDueToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterDueToggleBtn == null) {
        break missingId;
      }

      id = R.id.filter_missing_toggle_btn;
      AppCompatToggleButton filterMissingToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterMissingToggleBtn == null) {
        break missingId;
      }

      id = R.id.filters;
      LinearLayoutCompat filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.line1;
      // With a plain View target no ClassCastException can occur here. The null check is the only
      // test.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups returned null. The root cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentIntakeAgendaBinding((ConstraintLayout) rootView, agendaHeader,
          agendaSwipeToRefresh, emptyIntakeAgenda, filterDueToggleBtn, filterMissingToggleBtn,
          filters, line1, line2, recyclerView);
    }
    // Reached by any break. id still holds the failed lookup's id, because each step assigns it
    // before looking up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
