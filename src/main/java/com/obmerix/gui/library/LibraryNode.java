package com.obmerix.gui.library;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the library's tree, shown by its name.
 */
public class LibraryNode extends DefaultMutableTreeNode {

    private final String name;

    public LibraryNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
