package com.garvora.magic.models;

/**
 * One question of the help page and its answer.
 */
public class QA {
    public String question;
    public String answer;

    public QA(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
