package com.zalratec.office.thirdpart.emf.io;

import java.io.IOException;

import app.core.StringJoinUtils;

/**
 * IOException for an unrecognised tag. It can be built from a numeric code, a plain message, or
 * nothing.
 */
public class UndefinedTagException extends IOException {

	private static final long serialVersionUID = 7504997713135869344L;

	public UndefinedTagException(int code) {
		super(StringJoinUtils.format(code, "Code: (") + ")");
	}

	public UndefinedTagException(String message) {
		super(message);
	}

	/**
	 * The message stays null.
	 */
	public UndefinedTagException() {
	}

}
