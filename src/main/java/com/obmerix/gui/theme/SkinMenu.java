package com.obmerix.gui.theme;

import java.lang.reflect.Field;

import javax.swing.JMenu;

public class SkinMenu extends JMenu {
    
    public SkinMenu() {
        super();
        ensurePopupMenuCreated();
    }
    
    public SkinMenu(String str) {
        super(str);
        ensurePopupMenuCreated();
    }
    
    /**
     * Creates a {@link SkinPopupMenu} for this menu, installs its window listener and
     * stores it in the {@code popupMenu} field of {@link JMenu} through reflection.
     */
    private void ensurePopupMenuCreated() {
        // The popup is created eagerly in the constructor, with this menu as its invoker.
        SkinPopupMenu popupMenu = new SkinPopupMenu();
        popupMenu.setInvoker(this);
        popupListener = createWinListener(popupMenu);
        // Without the field the popup is built but never stored, so JMenu keeps its own popup.
        if (POPUP_MENU == null) {
            return;
        }
        try {
            POPUP_MENU.set(this, popupMenu);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Looked up once per class. It is null when reflective access to JMenu is refused.
     */
    private static final Field POPUP_MENU = popupMenuField();
    
    /**
     * Touches the field once without an instance. For an instance field this always fails with
     * NullPointerException, which is ignored.
     */
    public static void warmUpPopupMenuAccess() {
        if (POPUP_MENU == null) {
            return;
        }
        try {
            POPUP_MENU.get(null);
        } catch (NullPointerException e) {
            // expected: the field is an instance field and no instance is given
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    /**
     * Best effort, might even return <code>null</code> if there are problems with reflection.
     */
    private static Field popupMenuField() {
        try {
            // Any failure here, including a refused setAccessible, is caught below and gives null.
            Field f = JMenu.class.getDeclaredField("popupMenu");
            f.setAccessible(true);
            return f;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
