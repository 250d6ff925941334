/*
 * Declares the single method that injects dependencies into an ItemsAnswerFragment.
 */
package dev.nortatia.sts.android.ui.answer.items;

public interface ItemsAnswerFragment_GeneratedInjector {
  void injectItemsAnswerFragment(ItemsAnswerFragment itemsAnswerFragment);
}
