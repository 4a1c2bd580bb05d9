package com.velnemex.auslantutor_froyo.app.model;

/**
 * A word category: its id in the word database and its name.
 */
public class Category {
    private final Identifier id;
    private final String text;

    public Category(Identifier id, String text) {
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
