/*
 * Declares an empty class with only the implicit default constructor.
 */
package com.renvarix.edu.hnydzj.bean;

public class Reception {
}
