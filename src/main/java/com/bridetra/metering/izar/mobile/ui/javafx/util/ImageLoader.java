/*
 * Loads images from classpath resources and keeps them in two static caches. Raster images are
 * resolved under the images folder and cached per resource path. SVG images are rendered through
 * the pluggable renderer at a pixel size taken from on-screen bounds, and cached per id and size.
 * setSvgRenderer and setDefaultContainer need to be called before any SVG lookup, because
 * getSvgImage dereferences both fields without null checks. clearCache empties both caches, and
 * writePngImageToFile stores any Image as a PNG file.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ImageLoader
{

    private static final Logger LOG = LoggerFactory.getLogger( ImageLoader.class );

    private static final String IMAGE_PATH = "/images/";

    /**
     * Raster cache keyed by absolute resource path; a missing resource is stored as null, which
     * get also returns for an absent key, so it is read again on the next request.
     */
    private static final Map<String, Image> IMAGE_CACHE = new HashMap<String, Image>();

    /**
     * SVG cache keyed by id plus rendered size, so one SVG rendered at two sizes yields two
     * entries.
     */
    private static final Map<String, Image> CACHE = new HashMap<String, Image>();

    /**
     * Used only on an SVG cache miss whose resource exists.
     */
    private static ISvgRenderer svgRenderer = null;

    public static ISvgRenderer getSvgRenderer()
    {
        return svgRenderer;
    }

    public static void setSvgRenderer( ISvgRenderer svgRenderer )
    {
        ImageLoader.svgRenderer = svgRenderer;
    }

    /**
     * Shared by every bounds-based SVG lookup to convert local bounds to screen pixels.
     */
    private static Node defaultContainer;

    public static void setDefaultContainer( Node defaultContainer )
    {
        ImageLoader.defaultContainer = defaultContainer;
    }

    private ImageLoader()
    {
        // prevent initialization
    }

    public static void loadSvgImage( final ImageView image, final String id )
    {
        if ( image != null )
        {
            // The view's current local bounds decide the rendered size, so the view should already
            // have its final layout size.
            final Bounds boundsOnScreen = image.getBoundsInLocal();
            image.setImage( getSvgImage( id, boundsOnScreen ) );
        }
    }

    public static void loadSvgImage( final ImageView image, final String id, final Bounds boundsOnScreen )
    {
        if ( image != null )
        {
            image.setImage( getSvgImage( id, boundsOnScreen ) );
        }
    }

    public static Image getSvgImage( final String id, final Bounds boundsOnScreen )
    {
        // localToScreen gives null while the container is not shown in a window; the local bounds
        // are then used unchanged.
        final Bounds screenBoundsOnScreen = defaultContainer.localToScreen( boundsOnScreen );
        final Bounds resolvedBounds = screenBoundsOnScreen == null ? boundsOnScreen : screenBoundsOnScreen;
        final int widthReal = (int) Math.round( resolvedBounds.getWidth() );
        final int heightReal = (int) Math.round( resolvedBounds.getHeight() );
        // A rounded size of 0 falls back to the truncated local size, e.g. a screen width of 0 but
        // a local width of 24.7 gives 24.
        final int width = widthReal > 0 ? widthReal : (int) boundsOnScreen.getWidth();
        final int height = heightReal > 0 ? heightReal : (int) boundsOnScreen.getHeight();

        return getSvgImage( id, width, height );
    }

    public static Image getSvgImage( final String id, final int width, final int height )
    {
        Image result = null;
        // Key is id, '#', height, 'x', width, e.g. id "/icons/meter" at height 32 and width 48
        // gives "/icons/meter#32x48".
        final String translate = id + '#' + Integer.toString( height ) + 'x' + Integer.toString( width );
        final Image image = CACHE.get( translate );
        if ( image == null )
        {
            final URL svgFile = ImageLoader.class.getResource( id + ".svg" );
            // Nothing is cached on this path, so a missing SVG is logged and returns null on every
            // call.
            if ( svgFile == null )
            {
                LOG.warn( "Could not get resource with name {}", id + ".svg" );
            }
            else
            {
                final Image svgImage = svgRenderer.genImageForSvg( svgFile, width, height );
                CACHE.put( translate, svgImage );
                result = svgImage;
            }
        }
        else
        {
            result = image;
        }
        return result;
    }

    /**
     * When the image cannot be found, an empty ImageView is returned; otherwise it is scaled to
     * fitHeight with its width following the aspect ratio.
     */
    public static ImageView getImageView( final String fileName, final int fitHeight )
    {
        final ImageView result = new ImageView();
        final Image img = getImage( fileName );
        if ( img != null )
        {
            result.setImage( img );
            result.setSmooth( true );
            result.setFitHeight( fitHeight );
            result.setPreserveRatio( true );
        }
        return result;
    }

    public static Image getImage( String fileName )
    {

        // Covers both null and "", so a missing name fails fast instead of producing a bare folder
        // path.
        if ( StringUtils.isEmpty( fileName ) )
        {
            throw new IllegalArgumentException( "Couldn't load image NULL" );
        }

        String baseUri;
        // A leading slash is dropped so "/a.png" and "a.png" both resolve to "/images/a.png".
        if ( fileName.charAt( 0 ) == '/' )
        {
            baseUri = IMAGE_PATH + fileName.substring( 1 );
        }
        else
        {
            baseUri = IMAGE_PATH + fileName;
        }

        return getImageAbsolute( baseUri );
    }

    public static Image getImageAbsolute( final String uri )
    {
        Image result = IMAGE_CACHE.get( uri );
        // An empty uri skips loading and returns null without touching the cache.
        if ( ( result == null ) && StringUtils.isNotEmpty( uri ) )
        {
            try (final InputStream resource = ImageLoader.class.getResourceAsStream( uri ))
            {
                if ( resource != null )
                {
                    result = new Image( resource );
                }

            }
            catch ( Exception ex )
            {
                // Failures while opening, reading or closing the stream are rethrown with the uri,
                // and nothing is cached for it.
                throw new IllegalArgumentException( "Couldn't load " + uri, ex );
            }

            IMAGE_CACHE.put( uri, result );
        }
        return result;
    }

    public static void clearCache()
    {
        CACHE.clear();
        IMAGE_CACHE.clear();
    }

    public static void writePngImageToFile( final Image image, final File pngFile )
    {
        try
        {
            // createNewFile returns false for an existing file, which the FileOutputStream below
            // then overwrites; all failures are logged, never thrown to the caller.
            if ( pngFile.createNewFile() )
            {
                LOG.info( "Create new file {}.", pngFile.getName() );
            }

            final PngEncoder encoder = new PngEncoder( image );
            try (final OutputStream os = new FileOutputStream( pngFile ))
            {
                encoder.encode( os );
            }
            catch ( Exception ex )
            {
                LOG.error( "Cannot open stream.", ex );
            }
        }
        catch ( Exception ex )
        {
            LOG.error( "Cannot create file.", ex );
        }
    }

}
