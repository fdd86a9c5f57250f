package com.zalratec.office.thirdpart.emf.io;

import java.io.IOException;

import app.core.EmfTag;
import app.core.StringHelpers;

/**
 * IOException signalling that an EMF tag left bytes unread. It keeps the tag and the leftover
 * bytes for inspection.
 */
public class IncompleteTagException extends IOException {

	private static final long serialVersionUID = -7808675150856818588L;

	private byte[] rest;
	private EmfTag tag;

	/**
	 * rest must be non-null, because rest.length is read while building the message passed to
	 * super.
	 */
	public IncompleteTagException(EmfTag tag, byte[] rest) {
		super(StringHelpers.appendAndBuild(new StringBuilder("Tag ").append(tag).append(" contains "), rest.length, " unread bytes"));
		this.tag = tag;
		this.rest = rest;
	}

	public byte[] getBytes() {
		return this.rest;
	}

	public EmfTag getTag() {
		return this.tag;
	}

}
