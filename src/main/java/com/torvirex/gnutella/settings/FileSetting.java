/*
 * File setting that stores a path in absolute form and reads any stored text back as a File, so a
 * relative path is saved resolved against the working directory.
 */
package com.torvirex.gnutella.settings;

import java.io.File;

public final class FileSetting extends AbstractSetting<File> {

    FileSetting(String key, File defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected File parse(String text) {
        return new File(text);
    }

    @Override
    protected String format(File value) {
        return value.getAbsolutePath();
    }
}
