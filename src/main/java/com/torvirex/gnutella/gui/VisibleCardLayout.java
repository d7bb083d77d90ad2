package com.torvirex.gnutella.gui;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.function.Function;

/**
 * A CardLayout that sizes its container to the visible card only, instead of to the largest of all cards as a stock
 * {@code CardLayout} does.
 */
public class VisibleCardLayout extends CardLayout {
    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return sizeOfVisibleCard(parent, Component::getPreferredSize);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return sizeOfVisibleCard(parent, Component::getMinimumSize);
    }

    /** The stock {@code CardLayout} minimum: the largest minimum size over all cards. */
    public Dimension largestCardMinimumSize(Container parent) {
        return super.minimumLayoutSize(parent);
    }

    private Dimension sizeOfVisibleCard(Container parent, Function<Component, Dimension> componentSize) {
        // Holding the tree lock keeps the children and their visibility fixed while they are read,
        // as AWT layout methods do.
        synchronized (parent.getTreeLock()) {
            Dimension card = new Dimension();

            // The first visible child is taken as the card. With none visible, only the insets and
            // gaps remain.
            for (Component c : parent.getComponents()) {
                if (c.isVisible()) {
                    card = componentSize.apply(c);
                    break;
                }
            }

            Insets insets = parent.getInsets();
            // Gaps count twice because CardLayout insets each card by hgap and vgap on both sides.
            return new Dimension(insets.left + insets.right + card.width + 2 * getHgap(),
                    insets.top + insets.bottom + card.height + 2 * getVgap());
        }
    }
}
