/*
 * Binds activity_login's inflated view tree to typed fields. inflate creates the views and hands
 * the root to bind, which looks up each required child by id and builds the binding only when all
 * four are found. The root and the four children are set once in the constructor, so a binding
 * stays tied to the one tree it was built from.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.nortatia.sts.android.R;

/**
 * Typed handle onto activity_login: a LinearLayout root with the PIN field, the login button, the
 * forgot-PIN link and the error text.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView forgotPinTextView;

  @NonNull
  public final EditText pin;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView errorView, @NonNull TextView forgotPinTextView, @NonNull EditText pin) {
    this.rootView = rootView;
    this.button = button;
    this.errorView = errorView;
    this.forgotPinTextView = forgotPinTextView;
    this.pin = pin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand below. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being looked up, so the exception names the first one missing.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.forgotPinTextView;
      TextView forgotPinTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPinTextView == null) {
        break missingId;
      }

      id = R.id.pin;
      EditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast needs the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ActivityLoginBinding((LinearLayout) rootView, button, errorView,
          forgotPinTextView, pin);
    }
    // Reached only through a break. For example, if the layout lacks forgotPinTextView, the first
    // two lookups succeed and the third breaks out. The message then ends with that view's full
    // resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
