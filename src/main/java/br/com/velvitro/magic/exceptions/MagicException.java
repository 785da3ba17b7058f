/*
 * Checked exception that wraps an Mgexception, reusing its message and cause, or carries a plain
 * message alone. getErrorCode and getErrorMessage both split that message at its first
 * parenthesised group: one keeps the digits inside it, the other the text around it.
 */
package br.com.velvitro.magic.exceptions;

import com.magicsoftware.api.Mgexception;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MagicException extends Exception {

	private static final long serialVersionUID = 7268463389407500103L;

	/**
	 * Stays null when the exception is built from a plain message.
	 */
	private Mgexception mgException;

	public MagicException(Mgexception mgException) {
		super(mgException.getMessage(), mgException.getCause());
		this.setMgException(mgException);
	}

	public MagicException(String message) {
		super(message);
	}

	public Mgexception getMgException() {
		return mgException;
	}

	public void setMgException(Mgexception mgException) {
		this.mgException = mgException;
	}

	public int getErrorCode() {
		// The error code is the digits inside the first parenthesised group, e.g. "Failed (code
		// 42)" gives 42; no parentheses, or no digits in them, gives 0.
		Pattern pattern = Pattern.compile("\\((.*?)\\)", Pattern.DOTALL);
		Matcher matcher = pattern.matcher(this.getMessage());
		if (matcher.find()) {
			String digits = matcher.group(1).replaceAll("\\D+", "");
			return digits.isEmpty() ? 0 : Integer.parseInt(digits);
		} else {
			return 0;
		}
	}

	public String getErrorMessage() {
		Pattern pattern = Pattern.compile("\\((.*?)\\)", Pattern.DOTALL);
		Matcher matcher = pattern.matcher(this.getMessage());
		if (matcher.find()) {
			// Removes every occurrence of the matched group, parentheses included; a message with
			// no parentheses gives an empty string, not the whole message.
			return this.getMessage().replace(matcher.group(0), "");
		} else {
			return "";
		}
	}

}
