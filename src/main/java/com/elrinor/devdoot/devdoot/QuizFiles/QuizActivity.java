/*
 * Runs a quiz round. onCreate fills the chapter spinner from the database helper's categories and
 * keeps that list so positions map back to ids. Start loads the questions for the chosen chapter
 * and difficulty and shows the first one. Each Confirm scores the checked option and advances;
 * when the list runs out, the score is shown and Confirm is disabled. The last four fields hold
 * the state of the round in progress.
 */
package com.elrinor.devdoot.devdoot.QuizFiles;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elrinor.devdoot.devdoot.R;

import java.util.ArrayList;
import java.util.List;

/** The history quiz: pick a chapter and a difficulty, answer its questions one by one, see the score. */
public class QuizActivity extends AppCompatActivity implements View.OnClickListener {
    private Spinner spinnerCategory, spinnerDifficulty;
    private Button buttonStart, buttonConfirm;
    private TextView textViewQuestion, textViewScore;
    private RadioGroup radioGroup;
    private RadioButton rb1, rb2, rb3;

    /**
     * Kept in the same order as the chapter spinner's entries, so a spinner position indexes
     * straight into this list.
     */
    private List<Category> categories;
    private ArrayList<Question> questionList;
    /**
     * Counts the questions already shown, which also makes it the index of the next one; it is
     * incremented after display.
     */
    private int questionCounter;
    private Question currentQuestion;
    private int score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        spinnerCategory = findViewById(R.id.spinner_category);
        spinnerDifficulty = findViewById(R.id.spinner_difficulty);
        buttonStart = findViewById(R.id.button_start);
        buttonConfirm = findViewById(R.id.button_confirm);
        textViewQuestion = findViewById(R.id.text_view_question);
        textViewScore = findViewById(R.id.text_view_score);
        radioGroup = findViewById(R.id.radio_group);
        rb1 = findViewById(R.id.radio_button1);
        rb2 = findViewById(R.id.radio_button2);
        rb3 = findViewById(R.id.radio_button3);

        categories = HistoryDbHelper.getInstance(this).getAllCategories();
        List<String> subjects = new ArrayList<>();
        for (Category category : categories) {
            subjects.add(category.getSubject());
        }
        ArrayAdapter<String> adapterCategories = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subjects);
        adapterCategories.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategory.setAdapter(adapterCategories);

        buttonStart.setOnClickListener(this);
        buttonConfirm.setOnClickListener(this);
        // Confirm stays off until a round starts, so checkAnswer never runs before questionList
        // and currentQuestion are set.
        buttonConfirm.setEnabled(false);
    }

    private void startQuiz() {
        int categoryId = categories.get(spinnerCategory.getSelectedItemPosition()).getId();
        String difficulty = spinnerDifficulty.getSelectedItem().toString();
        ArrayList<Question> questions = HistoryDbHelper.getInstance(this).getQuestions(categoryId, difficulty);
        // An empty result leaves any round in progress untouched, because nothing has been reset
        // yet.
        if (questions.isEmpty()) {
            Toast.makeText(this, R.string.no_questions, Toast.LENGTH_SHORT).show();
            return;
        }
        questionList = questions;
        questionCounter = 0;
        score = 0;
        textViewScore.setText("");
        buttonConfirm.setEnabled(true);
        showNextQuestion();
    }

    private void showNextQuestion() {
        // Clearing first stops the previous answer from carrying over to the next question or to
        // the final screen.
        radioGroup.clearCheck();
        if (questionCounter < questionList.size()) {
            currentQuestion = questionList.get(questionCounter);
            textViewQuestion.setText(currentQuestion.getQuestion());
            rb1.setText(currentQuestion.getOption1());
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            questionCounter++;
        } else {
            buttonConfirm.setEnabled(false);
            // With three questions and two answered right, the score string receives 2 and 3.
            textViewScore.setText(getString(R.string.score, score, questionList.size()));
        }
    }

    private void checkAnswer() {
        int checkedId = radioGroup.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) {
            Toast.makeText(this, R.string.choose_answer, Toast.LENGTH_SHORT).show();
            return;
        }
        // Turns the checked button into a one-based option number. This relies on the three radio
        // buttons being the group's only children, in order.
        int answerNr = radioGroup.indexOfChild(findViewById(checkedId)) + 1;
        if (answerNr == currentQuestion.getAnswerNr()) {
            score++;
        }
        showNextQuestion();
    }

    @Override
    public void onClick(View view) {
        if (view == buttonStart) {
            startQuiz();
        } else if (view == buttonConfirm) {
            checkAnswer();
        }
    }
}
