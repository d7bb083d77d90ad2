/*
 * A named library node that passes its name to LibraryNode and adds nothing.
 */
package com.obmerix.gui.library;

public final class TextNode extends LibraryNode {

    public TextNode(String name) {
        super(name);
    }
}
