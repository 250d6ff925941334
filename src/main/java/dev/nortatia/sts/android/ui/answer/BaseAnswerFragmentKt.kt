/*
 * Bundle keys that newInstance factories write and onActivityCreated reads back.
 */
@file:JvmName("BaseAnswerFragmentKt")

package dev.nortatia.sts.android.ui.answer

const val QUESTION_FORM_ID = "QUESTION_FORM_ID"
const val QUESTION_FORM_POSITION = "QUESTION_FORM_POSITION"
