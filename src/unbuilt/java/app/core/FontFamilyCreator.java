/*
 * Builds Typeface objects from font files by reaching android.graphics.FontFamily through
 * reflection. The static block looks up the class, its constructor, addFontWeightStyle and
 * Typeface.createFromFamiliesWithDefault once; if a class or method is missing, all four stay
 * null. Both factory methods create one FontFamily, add each font's bytes with addFont and turn
 * the family into a Typeface with createTypeface, returning null as soon as any step fails.
 * Resource fonts are copied to a temporary file and memory-mapped, while URI fonts are mapped
 * directly and cached by URI for the call.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public final class FontFamilyCreator extends TypefaceFactory {

    public static final Class familyClass;
    public static final Constructor familyConstructor;
    public static final Method addFontWeightStyleMethod;
    public static final Method createFromFamiliesMethod;

    static {
        Class tempFamilyClass;
        Constructor tempFamilyConstructor;
        Method tempAddFontWeightStyle;
        Method tempCreateFromFamiliesWithDefault;

        try {
            tempFamilyClass = Class.forName("android.graphics.FontFamily");
            tempFamilyConstructor = tempFamilyClass.getConstructor();
            tempAddFontWeightStyle = tempFamilyClass.getMethod(
                    "addFontWeightStyle", new Class[]{ByteBuffer.class, int.class, List.class, int.class, boolean.class}
            );
            // The one-element array exists only to get the FontFamily[] class needed to look up
            // the method's parameter type.
            final Object arrayInstance = Array.newInstance(tempFamilyClass, 1);
            tempCreateFromFamiliesWithDefault = Typeface.class.getMethod(
                    "createFromFamiliesWithDefault", new Class[]{arrayInstance.getClass()}
            );
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            tempFamilyClass = null;
            tempFamilyConstructor = null;
            tempAddFontWeightStyle = null;
            tempCreateFromFamiliesWithDefault = null;
        }
        familyClass = tempFamilyClass;
        familyConstructor = tempFamilyConstructor;
        addFontWeightStyleMethod = tempAddFontWeightStyle;
        createFromFamiliesMethod = tempCreateFromFamiliesWithDefault;
    }

    public static boolean addFont(
            final Object family,
            final ByteBuffer fontBuffer,
            final int ttcIndex,
            final int weight,
            final boolean italic
    ) {
        // Passes null for the List argument. An access or invocation failure gives false;
        // otherwise the method's own boolean result is returned.
        try {
            final Object obj = addFontWeightStyleMethod.invoke(
                    family,
                    new Object[]{fontBuffer, ttcIndex, null, weight, italic}
            );
            return ((Boolean) obj).booleanValue();
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    /**
     * Wraps the single family in a one-element FontFamily array and calls the static method with a
     * null receiver; reflection failures give null.
     */
    public static Typeface createTypeface(final Object family) {
        final Object obj;
        Method createMethod = createFromFamiliesMethod;
        Class clazz = familyClass;
        Object familiesArray = Array.newInstance(clazz, 1);
        Array.set(familiesArray, 0, family);
        try {
            obj = createMethod.invoke(null, new Object[]{familiesArray});
            return (Typeface)obj;
        }
        catch(IllegalAccessException e) {
            return null;
        }
        catch(InvocationTargetException e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromResourceFamily(
            final Context context,
            final CompositeRules family,
            Resources resources,
            int style
    ) {
        // A failed construction swallows the exception and leaves the object null, which makes the
        // method return null.
        Object fontFamilyObject = null;

        try {
            fontFamilyObject = familyConstructor.newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
        }

        if (fontFamilyObject == null) return null;

        // Every rule must load and be added; the first failure returns null for the whole family.
        for (final Rule rule : family.items) {
            final int resourceId = rule.resourceId;

            // Each rule gets its own temporary file, deleted in the finally block whether or not
            // the copy and mapping work.
            File tempFile = CommonAppUtils.createTempFontFile(context);

            ByteBuffer buffer;
            if (tempFile == null) {
                buffer = null;
            } else {
                try {
                    if (!CommonAppUtils.copyRawResourceToFile(tempFile, resources, resourceId)) {
                        buffer = null;
                    } else {
                        try (FileInputStream inputStream = new FileInputStream(tempFile)) {
                            FileChannel channel = inputStream.getChannel();
                            long size = channel.size();
                            // Maps the whole file read-only. The mapping stays valid after the
                            // stream is closed and the file is deleted.
                            buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                        } catch (IOException e) {
                            buffer = null;
                        }
                    }
                } finally {
                    tempFile.delete();
                }
            }

            // A missing temporary file, a failed copy and a mapping error all arrive here as a
            // null buffer.
            if (buffer == null) {
                return null;
            }

            if (!FontFamilyCreator.addFont(
                    fontFamilyObject,
                    buffer,
                    rule.ttcIndex,
                    rule.weight,
                    rule.italic
            )) {
                return null;
            }
        }

        return FontFamilyCreator.createTypeface(fontFamilyObject);
    }

    @Override
    public final Typeface createFromFontInfos(
            Context context,
            FontInfo[] fonts,
            int style
    ) {

        Object fontFamilyObject = null;

        try {
            fontFamilyObject = familyConstructor.newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
        }

        if (fontFamilyObject == null) {
            return null;
        }

        // Cache for this call only, so fonts sharing a URI, such as several ttcIndex entries of
        // one collection, are mapped once.
        BufferCache bufferCache = new BufferCache(0);
        for (final FontInfo font : fonts) {
            final Uri uri = font.uri;
            ByteBuffer buffer = (ByteBuffer) bufferCache.get(uri);
            if (buffer == null) {
                buffer = CommonAppUtils.mapUriToBuffer(
                        context,
                        uri
                );
                bufferCache.put(uri, buffer);
            }

            // A null buffer or a refused add ends the whole build with null.
            if (buffer == null || !FontFamilyCreator.addFont(
                    fontFamilyObject,
                    buffer,
                    font.ttcIndex,
                    font.weight,
                    font.italic
            )) {
                return null;
            }
        }

        Typeface typeface = FontFamilyCreator.createTypeface(fontFamilyObject);
        // Applies the requested style to the built typeface; a null result is returned unchanged.
        return typeface == null ? null : Typeface.create(
                typeface,
                style
        );
    }
}
