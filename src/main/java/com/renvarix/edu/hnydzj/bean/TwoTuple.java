/*
 * Immutable pair of two values of independent types, fixed at construction; null values are stored
 * as given.
 */
package com.renvarix.edu.hnydzj.bean;

/**
 * 二元组
 */
public class TwoTuple<A, B> {
    private final A first;
    private final B second;

    public TwoTuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
