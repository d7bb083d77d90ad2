package com.obmerix.gui.library;

import com.obmerix.util.BoundedFileWalker;
import com.torvirex.gnutella.gui.IconManager;
import com.torvirex.gnutella.settings.FileSetting;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * A library node for the files under the folder that a setting names.
 */
public class FileSettingDirectoryHolder extends LibraryNode {

    private final FileSetting setting;

    public FileSettingDirectoryHolder(FileSetting setting, String name) {
        super(name);
        this.setting = setting;
    }

    public File getDirectory() {
        return setting.getValue();
    }

    public Icon getIcon() {
        return IconManager.instance().getIconForFile(getDirectory());
    }

    /** Whether the file is a regular file under the folder. */
    public boolean accept(File file) {
        return file.isFile() && file.toPath().toAbsolutePath().normalize()
                .startsWith(getDirectory().toPath().toAbsolutePath().normalize());
    }

    /** The files under the folder, its subfolders' too, that this holder accepts. */
    public List<File> getFiles() {
        List<File> files = new ArrayList<>();
        BoundedFileWalker.walk(getDirectory(), (Path file, BasicFileAttributes attributes) -> {
            if (accept(file.toFile())) {
                files.add(file.toFile());
            }
        });
        return files;
    }
}
