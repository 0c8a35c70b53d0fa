/*
 * Robolectric tests drive the quiz screen the way a user would, through the main menu, the two
 * spinners, the radio buttons and the confirm button, and check what it shows against the
 * questions HistoryDbHelper returns. openQuiz reaches QuizActivity, start picks a chapter and
 * difficulty by spinner position, and answeredQuestions then walks the database's questions in
 * order. The helpers rely on the quiz showing questions in that same order. dbHelperRules checks
 * the helper's data directly.
 */
package com.elrinor.devdoot.devdoot.QuizFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.elrinor.devdoot.devdoot.MainActivity;
import com.elrinor.devdoot.devdoot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /** Opens the quiz from the main screen's menu. */
    private static QuizActivity openQuiz() {
        // The quiz is built from the intent the menu click actually started, so anything
        // MainActivity puts in that intent reaches QuizActivity as it would on a device.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.quiz);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
    }

    /**
     * Positions are zero-based: chapter 0 is "1) …", difficulty 0 is Easy and 2 is the one
     * answeredQuestions reads as "Hard".
     */
    private static void start(QuizActivity quiz, int chapter, int difficulty) {
        ((Spinner) quiz.findViewById(R.id.spinner_category)).setSelection(chapter);
        ((Spinner) quiz.findViewById(R.id.spinner_difficulty)).setSelection(difficulty);
        quiz.findViewById(R.id.button_start).performClick();
    }

    private static int answeredQuestions(QuizActivity quiz, boolean rightly) {
        // This is fixed to chapter 1 at Hard, so it is only valid right after start(quiz, 0, 2).
        List<Question> questions = HistoryDbHelper.getInstance(quiz).getQuestions(1, "Hard");
        RadioGroup group = (RadioGroup) quiz.findViewById(R.id.radio_group);
        TextView question = (TextView) quiz.findViewById(R.id.text_view_question);
        int shown = 0;
        for (Question q : questions) {
            assertEquals(q.getQuestion(), question.getText().toString());
            assertEquals(q.getOption1(), ((RadioButton) group.getChildAt(0)).getText().toString());
            // A wrong pick maps the answer 1 to 2, 2 to 3 and 3 to 1, so it always differs from
            // the right one while answers stay within 1 to 3.
            int pick = rightly ? q.getAnswerNr() : q.getAnswerNr() % 3 + 1;
            ((RadioButton) group.getChildAt(pick - 1)).setChecked(true);
            // Each confirm must move to the next question, or the next loop pass fails on the
            // question text.
            quiz.findViewById(R.id.button_confirm).performClick();
            shown++;
        }
        return shown;
    }

    @Test
    public void quizAsksChapterQuestionsAndScores() {
        QuizActivity quiz = openQuiz();
        Spinner chapters = (Spinner) quiz.findViewById(R.id.spinner_category);
        assertEquals(10, chapters.getCount());
        assertEquals("1) इतिहास म्हणजे काय ?", chapters.getItemAtPosition(0));
        assertEquals("10) ऐतिहासिक काळ", chapters.getItemAtPosition(9));

        start(quiz, 0, 2);
        // Chapter 1 at Hard has 6 questions, all answered rightly, giving 6 / 6.
        assertEquals(6, answeredQuestions(quiz, true));
        TextView score = (TextView) quiz.findViewById(R.id.text_view_score);
        assertEquals("Score: 6 / 6", score.getText().toString());

        // Starting again must reset the score, since all wrong answers now give 0 / 6 and not 6 /
        // 12.
        start(quiz, 0, 2);
        answeredQuestions(quiz, false);
        assertEquals("Score: 0 / 6", score.getText().toString());
    }

    @Test
    public void quizBranches() {
        QuizActivity quiz = openQuiz();
        // Chapter 6, on stone tools, at Easy has 10 questions.
        start(quiz, 5, 0);
        TextView score = (TextView) quiz.findViewById(R.id.text_view_score);
        for (int i = 0; i < 10; i++) {
            // The score stays empty until the last of the ten answers is confirmed.
            assertEquals("", score.getText().toString());
            ((RadioButton) quiz.findViewById(R.id.radio_button1)).setChecked(true);
            quiz.findViewById(R.id.button_confirm).performClick();
        }
        // Only the total is checked, because option 1 is not always right, so the count of right
        // answers can vary.
        assertTrue(score.getText().toString().endsWith("/ 10"));

        // Chapter 2 and chapter 3 have none.
        start(quiz, 1, 0);
        assertEquals(quiz.getString(R.string.no_questions), ShadowToast.getTextOfLatestToast());
        // Clearing the toast makes sure the next assertion sees a toast from chapter 3, not the
        // one left over from chapter 2.
        ShadowToast.reset();
        start(quiz, 2, 0);
        assertEquals(quiz.getString(R.string.no_questions), ShadowToast.getTextOfLatestToast());

        // Confirm with nothing chosen.
        start(quiz, 0, 2);
        quiz.findViewById(R.id.button_confirm).performClick();
        assertEquals(quiz.getString(R.string.choose_answer), ShadowToast.getTextOfLatestToast());
        // After that refusal, the question stays on screen and the quiz does not end.
        assertFalse(((TextView) quiz.findViewById(R.id.text_view_question)).getText().toString().isEmpty());
    }

    @Test
    public void dbHelperRules() {
        HistoryDbHelper db = HistoryDbHelper.getInstance(RuntimeEnvironment.getApplication());
        List<Category> chapters = db.getAllCategories();
        assertEquals(10, chapters.size());
        for (int i = 0; i < 10; i++) {
            // Ids run from 1 to 10 in list order, and each subject carries the same "n) " prefix
            // the spinner shows.
            assertEquals(i + 1, chapters.get(i).getId());
            assertTrue(chapters.get(i).getSubject().startsWith((i + 1) + ") "));
        }
        assertEquals(33, db.getAllQuestions().size());
        assertEquals(1, db.getQuestions(1, "Easy").size());
        assertEquals(16, db.getQuestions(1, "Medium").size());
        for (Question q : db.getQuestions(1, "Medium")) {
            assertEquals("Medium", q.getDifficulty());
            assertEquals(1, q.getCategoryID());
        }
        // Difficulty matching is case-sensitive.
        assertEquals(0, db.getQuestions(1, "medium").size());
        // Chapter 6 has Easy questions but none at Hard.
        assertEquals(0, db.getQuestions(6, "Hard").size());
    }
}
