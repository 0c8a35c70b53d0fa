/*
 * Plain data holder for one quiz question. QuizActivity shows the question text and the three
 * options on its radio buttons, then compares getAnswerNr with the checked button's number.
 * categoryID and difficulty carry the chapter id and difficulty label by which QuizActivity asks
 * for questions.
 */
package com.elrinor.devdoot.devdoot.QuizFiles;

/** One three-option question; answerNr is the number (1 to 3) of the right option. */
public class Question {
    /**
     * The full constructor leaves id at 0 until setId is called; the no-argument constructor with
     * setters allows filling a Question field by field.
     */
    private int id;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    /**
     * QuizActivity adds one to the checked button's index before comparing. For example, choosing
     * the third button gives 3, which scores only when answerNr is 3.
     */
    private int answerNr;
    /**
     * Free text; QuizActivity passes the difficulty spinner's label unchanged when asking for
     * questions.
     */
    private String difficulty;
    private int categoryID;

    public Question() {
    }

    public Question(String question, String option1, String option2, String option3,
                    int answerNr, String difficulty, int categoryID) {
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.answerNr = answerNr;
        this.difficulty = difficulty;
        this.categoryID = categoryID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public int getAnswerNr() {
        return answerNr;
    }

    public void setAnswerNr(int answerNr) {
        this.answerNr = answerNr;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }
}
