/*
 * Wraps the fragment_audio_answer_base layout, whose root is a FrameLayout, and exposes that same
 * root as the content field as well. Unlike the other bindings, bind does no id lookups.
 */
package dev.nortatia.sts.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dev.nortatia.sts.android.R;

public final class FragmentAudioAnswerBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object that getRoot returns, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout content;

  private FragmentAudioAnswerBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioAnswerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioAnswerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_answer_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioAnswerBaseBinding bind(@NonNull View rootView) {
    // An explicit null check, since there are no lookups here to fail first; a null root throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a FrameLayout; no child views are checked.
    FrameLayout content = (FrameLayout) rootView;

    return new FragmentAudioAnswerBaseBinding((FrameLayout) rootView, content);
  }
}
