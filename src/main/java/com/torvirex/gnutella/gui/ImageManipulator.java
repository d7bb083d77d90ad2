package com.torvirex.gnutella.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.plaf.IconUIResource;

/**
 * This class contains a collection of image manipulation functions that can be
 * used to effect changes on Icons. <p>
 *
 * Brightened, darkened and resized versions of each <code>Icon</code> are
 * drawn once and then cached. <p>
 */
public class ImageManipulator extends RGBImageFilter {
    /**
    * Caches resized copies of each original <code>Icon</code>, keyed by
    * <code>Dimension</code>.
    */
   private static final Map<Icon, Map<Dimension, Icon>> RESIZED =
       Collections.synchronizedMap(new WeakHashMap<Icon, Map<Dimension, Icon>>());

    /**
     * Whether the image should be brightened or darkened.
     */
    private final boolean brighter;
    
    /**
     * The percent to brighten or darken by.  This should be the numerator
     * in the fraction (percent/100).
     */
    private final int percent;
    
    /**
     * The constructor is private because new instances should be constructed
     * through the public static methods.
     */
    private ImageManipulator(boolean brighter, int percent) {
        this.brighter = brighter;
        this.percent = percent;
        // filterRGB ignores x and y, so RGBImageFilter may filter just the colour table of indexed
        // images instead of every pixel.
        canFilterIndexColorModel = true;
    }
    
    /**
     * Default brighted Icons.
     */
    private static final Map<Icon, Icon> BRIGHTENED =
        Collections.synchronizedMap(new WeakHashMap<Icon, Icon>());
    
    /**
     * Default darkened Icons.
     */
    private static final Map<Icon, Icon> DARKENED =
        Collections.synchronizedMap(new WeakHashMap<Icon, Icon>());
    
    /**
     * Brightens an icon.
     */
    public static Icon brighten(Icon icon) {
        if(icon == null)
            return null;
        else {
            // Weak keys let an entry go once the icon is unreferenced. The synchronized map runs
            // computeIfAbsent under its lock, so each icon is filtered only once.
            return BRIGHTENED.computeIfAbsent(icon, i -> filtered(i, true));
        }
    }

    /**
     * Darkens an icon.
     */
    public static Icon darken(Icon icon) {
        if(icon == null)
            return null;
        else {
            return DARKENED.computeIfAbsent(icon, i -> filtered(i, false));
        }
    }

    private static Icon filtered(Icon icon, boolean brighten) {
        Image img = getImage(icon);
        // An ImageIcon without an image yields null, and the icon itself is then cached unchanged.
        if(img == null)
            return icon;
        img = brighten ? brighten(img) : darken(img);
        return new IconUIResource(new ImageIcon(img));
    }
    
    
    /**
     * Darkens an <tt>Image</tt>.
     *
     * @param img the <tt>Image</tt> instance to darken.
     *
     * @return the darkened version of <tt>img</tt>.
     */
    private static Image darken(Image img) {
        // Darkening uses 10% and brightening uses 20%.
        return manipulate(img, false, 10);
    }

    /**
     * Brightens an <tt>Image</tt> by combining a brighter
     * <code>ImageFilter</code>
     * with the given <tt>img</tt>.
     *
     * @param img the <tt>Image</tt> to brighten.
     *
     * @return the brightened image.
     */
    private static Image brighten(Image img) {
        return manipulate(img, true, 20);
    }
    
    
    /**
     * Combines the specified <tt>Image</tt> with a
     * <code>FilteredImageSource</code> and then manipulates it according
     * to the other parameters of the method.
     *
     * @param img the original <tt>Image</tt> to manipulate.
     * @param brighten <tt>true</tt> to brighten the <tt>Image</tt>, 
     *  <tt>false</tt> to darken the <code>Image</code>.
     * @param percent the amount to brighten or darken by.  This should be a
     *  percentage, for instance 10 is for 10%, 25 for 25%, etc.
     */
    private static Image manipulate(Image img, boolean brighten, int percent) {
        ImageFilter filter = new ImageManipulator(brighten, percent);
        ImageProducer prod = new FilteredImageSource(img.getSource(), filter);
            // The toolkit image is produced lazily, and pixels pass through the filter when it is
            // drawn.
            return Toolkit.getDefaultToolkit().createImage(prod);
    }
        
        
    /**
     * Returns a copy of the <code>Icon</code> resized to the given size.
     * Resized copies are cached per <code>Icon</code> and size in
     * <code>RESIZED</code>, so each size is only computed once. <p>
     *
     * @param icon the <code>Icon</code> to get a <code>resize</code>d
     *  <code>Icon</code> of.
     * @param width specified width of the resized <code>Icon</code>.
     * @param height specified height of the resized <code>Icon</code>.
     */
    public static Icon resize(Icon icon, int width, int height) {
        if(icon == null) return null;

        // Get cached icon for given Icon arguments.
        // It will be calculated when there's no cache.
        Map<Dimension, Icon> sizes = RESIZED.computeIfAbsent(icon, k -> new ConcurrentHashMap<>());
        // Keyed by requested size, so equal Dimensions share one entry. scale must not modify this
        // map, because ConcurrentHashMap forbids that inside computeIfAbsent.
        return sizes.computeIfAbsent(new Dimension(width, height), d -> scale(icon, width, height));
    }

    /**
     * Scales in bicubic passes that at most halve the size each time, until
     * the exact target size is reached.
     */
    private static Icon scale(Icon icon, int width, int height) {
        // Non-positive sizes return the icon unchanged, and that is cached too.
        if (width <= 0 || height <= 0) {
            return icon;
        }
        Image image = getImage(icon);
        if (image == null) {
            return icon;
        }
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        if (w <= 0 || h <= 0) {
            return icon;
        }
        BufferedImage current = toArgb(image, w, h);
        do {
            // Each axis at most halves per pass, and takes the target once halving would pass it.
            // For 200x50 to 25x25 the passes are 100x25, 50x25, 25x25. Upscaling, e.g. 16 to 32,
            // takes one pass. The loop always runs at least once, even at the target size.
            int nextW = Math.max(width, w / 2 >= width ? w / 2 : width);
            int nextH = Math.max(height, h / 2 >= height ? h / 2 : height);
            w = nextW;
            h = nextH;
            current = drawScaled(current, w, h);
        } while (w != width || h != height);
        return new ImageIcon(current);
    }

    private static BufferedImage toArgb(Image image, int w, int h) {
        // Returned as is, since drawScaled only reads its source.
        if (image instanceof BufferedImage buffered && buffered.getType() == BufferedImage.TYPE_INT_ARGB) {
            return buffered;
        }
        BufferedImage copy = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return copy;
    }

    private static BufferedImage drawScaled(BufferedImage source, int width, int height) {
        BufferedImage target = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = target.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.drawImage(source, 0, 0, width, height, null);
        g.dispose();
        return target;
    }

    /**
     * Get a <code>java.awt.Image</code> from the given icon.
     */
    private static Image getImage(Icon icon) {
        if(icon instanceof ImageIcon)
            return ((ImageIcon)icon).getImage();
        else {
            BufferedImage buffer = new BufferedImage(
                icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics g = buffer.getGraphics();
            // A throwaway JLabel supplies the component argument paintIcon requires.
            icon.paintIcon(new JLabel(), g, 0, 0);
            g.dispose();
            return buffer;
        }
    }
    
    /**
     * Overrides <tt>RGBImageFilter.filterRGB</tt> to specify a manipulated
     * version of <code>rgb</code> that is <tt>brighter</tt> or <tt>darker</tt>
     * depending on how this <tt>ImageFilter</tt> is specified to work.
     *
     * @param x the x-coordinate of the pixel
     * @param y the y-coordinate of the pixel
     * @param rgb the rgb value of the pixel
     *
     * @return the modified rgb value
     */
    @Override
    public int filterRGB(int x, int y, int rgb) {
        // Leave the alpha bits(i.e. & 0xff000000) unchanged, but manipulate 
        // each color channel by the configured percent.
        return (rgb & 0xff000000) | 
               (filter(rgb >> 16) << 16) | 
               (filter(rgb >>  8) <<  8) |
               (filter(rgb));
    }

    // Manipulate just one color in an rgb pixel.
    private int filter(int color) {
        // Shifted values still carry higher channels and sign bits, so only the low 8 bits are
        // kept.
        color = color & 0xff;
        if(brighter) {
            // Brightening moves the channel toward 255 by percent, darkening moves it toward 0.
            // With 20, channel 100 becomes 255 - 155*80/100 = 131. With 10, darkening gives
            // 100*90/100 = 90.
            color = 255 - ((255 - color) * (100 - percent) / 100);
        } else
            color = color * (100 - percent) / 100;
        // Clamping only matters for percent outside 0..100. With 10 and 20 the results stay in
        // range.
        if(color < 0)
            color = 0;
        if(color > 255)
            color = 255;
        return color;
    }
}
