package com.zalratec.office.thirdpart.emf.io;

import java.io.IOException;

import app.core.BaseSpec;
import app.core.StringHelpers;

/**
 * IOException signalling that an action left bytes unread. It keeps the action and the leftover
 * bytes for the caller.
 */
public class IncompleteActionException extends IOException {

	private static final long serialVersionUID = -6817511986951461967L;

	private byte[] rest;
	private BaseSpec action;

	/**
	 * rest must be non-null, because its length is read while building the message before the
	 * fields are set.
	 */
	public IncompleteActionException(BaseSpec action, byte[] rest) {
		super(StringHelpers.appendAndBuild(new StringBuilder("Action ").append(action).append(" contains "), rest.length, " unread bytes"));
		this.action = action;
		this.rest = rest;
	}

	public BaseSpec getAction() {
		return this.action;
	}

	public byte[] getBytes() {
		return this.rest;
	}

}
