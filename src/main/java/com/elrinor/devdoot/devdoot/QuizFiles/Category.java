package com.elrinor.devdoot.devdoot.QuizFiles;

/** One chapter of the quiz: its row id and its title. */
public class Category {
    private int id;
    private String subject;

    public Category() {
    }

    public Category(String subject) {
        this.subject = subject;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
