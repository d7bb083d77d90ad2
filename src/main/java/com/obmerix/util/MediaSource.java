/*
 * Holds exactly one media source: the file constructor leaves the URL null, and the URL
 * constructor leaves the file null.
 */
package com.obmerix.util;

import java.io.File;

/**
 * Represents the source of media: either a file or a URL.
 */
public class MediaSource {
	private final File file;
	private final String url;

	public MediaSource(final File file) {
		this.file = file;
		this.url = null;
	}
	
	public MediaSource(final String url) {
		this.file = null;
		this.url = url;
	}

	public File getFile() {
		return file;
	}

	public String getURL() {
		return url;
	}
}
