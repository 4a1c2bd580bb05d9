package com.velnemex.auslantutor_froyo.app.model;

/**
 * The id of a word or category in the word database, kept as the text that queries and URIs
 * carry.
 */
public class Identifier {
    private final String id;

    private Identifier(String id) {
        this.id = id;
    }

    public static Identifier id(String id) {
        return new Identifier(id);
    }

    public String asString() {
        return id;
    }
}
