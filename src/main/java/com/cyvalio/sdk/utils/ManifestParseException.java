/*
 * Unchecked error that ManifestPatcher.mergeBlock throws when a module file has no end-marker
 * line; patch() catches it and skips that module.
 */
package com.cyvalio.sdk.utils;

/**
 * Thrown when a manifest block cannot be parsed.
 */
public class ManifestParseException extends RuntimeException {

	public ManifestParseException() {
		super();
	}

	public ManifestParseException(String detailMessage) {
		super(detailMessage);
	}

	public ManifestParseException(Throwable cause) {
		super(cause);
	}

	public ManifestParseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
