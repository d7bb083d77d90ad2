package com.obmerix.gui.theme;

import javax.swing.JPopupMenu;

/**
 * This is just a marker class: popup menus of this class keep {@link SkinPopupMenuUI}'s behaviour
 * on macOS.
 *
 * @see SkinMenu
 */
public class SkinPopupMenu extends JPopupMenu {
}
