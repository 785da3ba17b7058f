// Stand-in for the Magic request broker client's exception, which can't be had here.
package com.magicsoftware.api;

/**
 * A failed request; the message ends with a numeric code in parentheses.
 */
public class Mgexception extends Exception {

	private static final long serialVersionUID = 1L;

	public Mgexception(String message) {
		super(message);
	}
}
