package com.obmerix.gui.theme;

import com.formdev.flatlaf.FlatLaf;
import com.formdev.flatlaf.util.GrayFilter;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BaseMultiResolutionImage;
import java.awt.image.BufferedImage;
import java.awt.image.MultiResolutionImage;
import java.awt.image.RGBImageFilter;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.plaf.IconUIResource;

/**
 * Builds the grayed-out versions of icons, keeping every resolution variant
 * of multi-resolution images.
 */
public final class DisabledIcons {
    private DisabledIcons() {
    }

    /**
     * Gray an icon with an arbitrary filter. Null when the icon has nothing
     * loaded.
     */
    public static Icon grayed(Icon icon, RGBImageFilter filter) {
        Image grayed = grayedImage(icon, filter);
        // IconUIResource marks the icon as belonging to the look and feel, so a look-and-feel
        // switch replaces it.
        return grayed == null ? null : new IconUIResource(new ImageIcon(grayed));
    }

    /**
     * A disabled icon for any {@link ImageIcon} whose image finished loading,
     * using the theme's gray filter or FlatLaf's default one. Icons that
     * provide their own disabled icon are left alone.
     */
    public static Icon flatLaf(Icon icon, boolean dark) {
        // Null: these icons supply their own disabled version.
        if (icon instanceof FlatLaf.DisabledIconProvider) {
            return null;
        }
        // A theme-defined filter wins only if it is an RGBImageFilter; any other value falls back
        // to FlatLaf's filter for the dark or light case.
        Object themeFilter = UIManager.get("Component.grayFilter");
        RGBImageFilter filter = themeFilter instanceof RGBImageFilter
                ? (RGBImageFilter) themeFilter
                : GrayFilter.createDisabledIconFilter(dark);
        return grayed(icon, filter);
    }

    static Image grayedImage(Icon icon, RGBImageFilter filter) {
        if (!(icon instanceof ImageIcon)) {
            return null;
        }
        ImageIcon imageIcon = (ImageIcon) icon;
        if (imageIcon.getImageLoadStatus() != MediaTracker.COMPLETE) {
            // Unfinished loads have no pixels to transform.
            return null;
        }
        Image image = imageIcon.getImage();
        if (image instanceof MultiResolutionImage) {
            List<Image> variants = ((MultiResolutionImage) image).getResolutionVariants();
            Image[] grayedVariants = new Image[variants.size()];
            for (int i = 0; i < grayedVariants.length; i++) {
                grayedVariants[i] = filtered(variants.get(i), filter);
                // One unusable variant fails the whole image, so no multi-resolution image is
                // returned with some variants left ungrayed.
                if (grayedVariants[i] == null) {
                    return null;
                }
            }
            return new BaseMultiResolutionImage(grayedVariants);
        }
        return filtered(image, filter);
    }

    static BufferedImage filtered(Image image, RGBImageFilter filter) {
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        // Image reports -1 for a size that is not yet known, so such images yield null.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Drawing into an ARGB buffer gives one pixel layout whatever the source type, and keeps
        // transparency.
        BufferedImage copy = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        try {
            g.drawImage(image, 0, 0, null);
        } finally {
            g.dispose();
        }
        int[] pixels = copy.getRGB(0, 0, width, height, null, 0, width);
        for (int i = 0; i < pixels.length; i++) {
            // The index maps back to coordinates: width 16, i = 35 gives x = 3, y = 2.
            pixels[i] = filter.filterRGB(i % width, i / width, pixels[i]);
        }
        copy.setRGB(0, 0, width, height, pixels, 0, width);
        return copy;
    }
}
