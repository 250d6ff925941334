/*
 * Connects the fragment's four view fields to views in an inflated layout. The constructor looks
 * up each id in source and writes the result into the target. Each lookup fails with an exception
 * naming the field when the id is missing, and the typed lookups also fail when the view has the
 * wrong type. unbind nulls the same four fields and drops the target.
 */
package dev.nortatia.sts.android.ui.questionnaireforms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dev.nortatia.sts.android.R;

public class QuestionnaireFormsFragment_ViewBinding implements Unbinder {
  private QuestionnaireFormsFragment target;

  public QuestionnaireFormsFragment_ViewBinding(QuestionnaireFormsFragment target, View source) {
    this.target = target;

    // The quoted text is used only to name the field in the failure message.
    target.questionnaireRecyclerView = Utils.findRequiredViewAsType(source, R.id.questionnaire_recycler_view, "field 'questionnaireRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.questionnaire_swipe_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.emptyQuestionnaires = Utils.findRequiredView(source, R.id.empty_questionnaires, "field 'emptyQuestionnaires'");
  }

  @Override
  public void unbind() {
    QuestionnaireFormsFragment target = this.target;
    // Dropping target first makes unbind single-use, so a second call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionnaireRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tabLayout = null;
    target.emptyQuestionnaires = null;
  }
}
