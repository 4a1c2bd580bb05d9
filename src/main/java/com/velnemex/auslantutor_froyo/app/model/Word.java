package com.velnemex.auslantutor_froyo.app.model;

/**
 * An Auslan word: its id in the word database and its text.
 */
public class Word {
    private final Identifier id;
    private final String text;

    public Word(Identifier id, String text) {
        this.id = id;
        this.text = text;
    }

    public Identifier getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
