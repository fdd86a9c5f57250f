/*
 * Keeps ten untyped public fields that separate groups of methods reuse for unrelated roles. One
 * group is a set of lazily built ColorStyle objects, one per field. The others are a search-intent
 * handler, a GalleryItem list behind FileItemProvider, and a folder reload for the image viewer.
 * Each style getter builds its ColorStyle when its field is null and, on later calls, recolors the
 * same ColorFactory objects in place, so one instance per field is kept and returned. Which type a
 * field holds depends on the constructor used and on which methods run, so every method expects
 * its fields to already hold the types it casts them to.
 */
package app.core;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The FileItemProvider methods read items as an ArrayList of GalleryItem and take that list's
 * monitor for each insert, clear and removal.
 */
public final class ImageGalleryAdapter implements FileItemProvider {

    // The fields are shared by several groups of methods and hold different types in each.
    public Object rootFile;
    /**
     * Holds the header ColorStyle for getHeaderStyle. For applySearchIntent it holds a
     * TypedDelegate carrying the MainActivity and the typed text. For onLoadFinished it holds the
     * ImageEntry currently shown.
     */
    public Object searchState;
    /**
     * Holds the bar ColorStyle for getBarStyle, the MaterialDialog that applySearchIntent
     * dismisses, and the FileSystem used by isChecked and onLoadFinished.
     */
    public Object dialog;
    /**
     * Holds the selected-state ColorStyle for getSelectedStyle and the FileComparator that
     * onLoadFinished sorts with.
     */
    public Object defaultStyle;
    /**
     * Holds the text ColorStyle for getTextStyle and the optional EntryFilter for onLoadFinished;
     * a null filter there means a plain folder listing.
     */
    public Object baseStyle;
    /**
     * Holds the overlay ColorStyle for getOverlayStyle and, for every list method, the ArrayList
     * of GalleryItem whose monitor guards it.
     */
    public Object items;
    /**
     * Holds the pressed ColorStyle for getPressedStyle and the optional TaskListener attached to
     * the task in isChecked.
     */
    public Object listener;
    /**
     * Holds the divider ColorStyle for getDividerStyle and, in onLoadFinished, the folder path
     * string to list.
     */
    public Object cachedPaths;
    /**
     * Holds the border ColorStyle for getBorderStyle and, in onLoadFinished, the target path
     * string passed to FileQuery.
     */
    public Object weakCache;
    /**
     * Holds the icon ColorStyle for getIconStyle and, in onLoadFinished, the AceImageActivity
     * whose UI thread receives the new list.
     */
    public Object executor;

    /**
     * Leaves every field null, which is the state in which each style getter builds its ColorStyle
     * on its first call. Of the three constructors, only this one leaves the fields null.
     */
    public ImageGalleryAdapter() {
    }

    /**
     * Fills all ten fields: the context itself, its primary and secondary members, two maps, three
     * flags that start false, a plain Object and a thread pool.
     */
    public ImageGalleryAdapter(AppContext fileExplorer) {
        // Collections.synchronizedMap locks each single call on the map; iterating over it still
        // requires holding the map's lock.
        this.cachedPaths = Collections.synchronizedMap(new HashMap<>());
        // A WeakHashMap drops an entry once its key is no longer strongly reachable anywhere else.
        this.weakCache = new WeakHashMap<>();
        this.baseStyle = new AtomicBoolean(false);
        this.defaultStyle = new AtomicBoolean(false);
        this.rootFile = new AtomicBoolean(false);
        this.searchState = new Object();
        this.items = fileExplorer;
        this.dialog = fileExplorer.primary;
        this.listener = fileExplorer.secondary;
        // A cached thread pool starts threads on demand and reuses idle ones; the factory receives
        // the name prefix shown.
        this.executor = Executors
                .newCachedThreadPool(new NamedThreadFactory(5, "uil-pool-d-"));
    }

    /**
     * Stores the album model, listener and loader, then creates five callbacks that each hold this
     * instance. Four of them also take one of the int arguments, in the order size, style, tint
     * and background color.
     */
    public ImageGalleryAdapter(
            AlbumModel albumModel,
            AlbumEventListener albumListener,
            ArtworkLoader artworkLoader,
            int imageSize,
            int imageStyle,
            int coverTint,
            int backgroundColor) {
        this.items = albumModel;
        this.listener = albumListener;
        this.executor = artworkLoader;
        this.cachedPaths = new ObservableList();
        // load runs with a CallbackFactory bound to this before baseStyle, defaultStyle, rootFile,
        // searchState and dialog are assigned, so any callback fired from inside load finds those
        // fields still null.
        this.weakCache = artworkLoader.load(albumModel.id, new CallbackFactory(this, 1));
        this.baseStyle = new ImageSizeCallback(this, imageSize);
        this.defaultStyle = new ImageStyleCallback(this, imageStyle);
        this.rootFile = new ImageTintCallback(this, coverTint);
        this.searchState = new ImageSelectCallback(this, backgroundColor);
        // The scroll callback is both stored in dialog and added to the model's observers list, so
        // the model reaches it through that list.
        ImageScrollCallback scrollPlayer = new ImageScrollCallback(this);
        this.dialog = scrollPlayer;
        albumModel.observers.add(scrollPlayer);
    }

    /**
     * Maps any non-negative index to a color with period 7. Traces: index 0 gives slot 0, then 5,
     * so accent6. Index 1 and index 8 give black. Index 3 gives slot 3, then 1, so accent2.
     */
    public static int getAccentColor(Map palette, int index) {
        // every seventh index starting at 1 is black, the others cycle through the accent entries
        int slot = index % 7;
        if (slot == 1) {
            // -16777216 is 0xFF000000, opaque black in ARGB.
            return -16777216;
        } else {
            // Adding 5 modulo 7 maps slots 0, 2, 3, 4, 5 and 6 to 5, 0, 1, 2, 3 and 4, which are
            // exactly the six ACCENT_NAMES indices. For example, index 9 gives slot 2, then 0, so
            // accent1.
            slot += 5;
            slot %= 7;
            // The palette must map the chosen name to an Integer; a missing name gives null, and
            // unboxing null throws NullPointerException.
            return (Integer) palette.get(ACCENT_NAMES[slot]);
        }
    }

    /**
     * The first call sets up a black normal state plus checked, pressed and selected shades
     * derived from themeColor. Later calls recolor only those three factories, so normal keeps the
     * black from the first build. The same object is returned each time, so callers already
     * holding it see the new colors.
     */
    public ColorStyle getSelectedStyle(int themeColor) {
        // defaultStyle must be null or a ColorStyle built here; any other non-null value fails the
        // casts in the else branch.
        if (defaultStyle == null) {
            defaultStyle = new ColorStyle();
            // Stroke and tint are both -1, which equals Color.WHITE.
            ColorFactory disabledFactory = new ColorFactory(-16777216, 19);
            disabledFactory.strokeColor = -1;
            disabledFactory.setTintColor(-1);
            ((ColorStyle) defaultStyle).normal = disabledFactory;
            // a black theme color is lightened, any other color is darkened
            int shade;
            // Masking with 0xffffff drops alpha, so both 0x00000000 and 0xFF000000 count as black.
            // Only black gets the positive factor 0.15; every other color gets -0.5.
            if ((themeColor & 0xffffff) == 0) {
                shade = Color.rgb(
                        ColorMath.adjust(Color.red(themeColor) & 255, 0.15f),
                        ColorMath.adjust(Color.green(themeColor) & 255, 0.15f),
                        ColorMath.adjust(Color.blue(themeColor) & 255, 0.15f));
            } else {
                shade = Color.rgb(
                        ColorMath.adjust(Color.red(themeColor) & 255, -0.5),
                        ColorMath.adjust(Color.green(themeColor) & 255, -0.5),
                        ColorMath.adjust(Color.blue(themeColor) & 255, -0.5));
            }

            disabledFactory = new ColorFactory(shade, 19);
            disabledFactory.strokeColor = -1;
            disabledFactory.setTintColor(-1);
            ((ColorStyle) defaultStyle).checked = disabledFactory;
            // The pressed shade uses factor 0.25 for black and -0.25 for any other color.
            if ((themeColor & 0xffffff) == 0) {
                shade = Color.rgb(
                        ColorMath.adjust(Color.red(themeColor) & 255, 0.25),
                        ColorMath.adjust(Color.green(themeColor) & 255, 0.25),
                        ColorMath.adjust(Color.blue(themeColor) & 255, 0.25));
            } else {
                shade = Color.rgb(
                        ColorMath.adjust(Color.red(themeColor) & 255, -0.25),
                        ColorMath.adjust(Color.green(themeColor) & 255, -0.25),
                        ColorMath.adjust(Color.blue(themeColor) & 255, -0.25));
            }

            // Unlike the checked factory, this one gets no tint, and a single instance backs both
            // pressed and pressedAlt.
            disabledFactory = new ColorFactory(shade, 19);
            disabledFactory.strokeColor = -1;
            ((ColorStyle) defaultStyle).pressed = disabledFactory;
            ((ColorStyle) defaultStyle).pressedAlt = disabledFactory;
            // For selected, a non-black theme color is used unchanged, while black goes through
            // adjust with 0.5.
            if ((themeColor & 0xffffff) == 0) {
                shade = Color.rgb(
                        ColorMath.adjust(Color.red(themeColor) & 255, 0.5),
                        ColorMath.adjust(Color.green(themeColor) & 255, 0.5),
                        ColorMath.adjust(Color.blue(themeColor) & 255, 0.5));
            } else {
                shade = themeColor;
            }

            disabledFactory = new ColorFactory(shade, 19);
            disabledFactory.strokeColor = -1;
            ((ColorStyle) defaultStyle).selected = disabledFactory;
            ((ColorStyle) defaultStyle).selectedAlt = disabledFactory;
        } else {
            // Recomputes the same three shades as the first build. These branches must stay in
            // step with the ones above, or the colors will change after the first theme update.
            int shade;
            if ((themeColor & 0xffffff) == 0) {
                shade = Color.rgb(
                        ColorMath.adjust(Color.red(themeColor) & 255, 0.15f),
                        ColorMath.adjust(Color.green(themeColor) & 255, 0.15f),
                        ColorMath.adjust(Color.blue(themeColor) & 255, 0.15f));
            } else {
                shade = Color.rgb(
                        ColorMath.adjust(Color.red(themeColor) & 255, -0.5),
                        ColorMath.adjust(Color.green(themeColor) & 255, -0.5),
                        ColorMath.adjust(Color.blue(themeColor) & 255, -0.5));
            }

            ColorFactory checkedFactory = (ColorFactory) ((ColorStyle) defaultStyle).checked;
            checkedFactory.setColor(shade);
            ((ColorStyle) defaultStyle).checked = checkedFactory;
            if ((themeColor & 0xffffff) == 0) {
                shade = Color.rgb(
                        ColorMath.adjust(Color.red(themeColor) & 255, 0.25),
                        ColorMath.adjust(Color.green(themeColor) & 255, 0.25),
                        ColorMath.adjust(Color.blue(themeColor) & 255, 0.25));
            } else {
                shade = Color.rgb(
                        ColorMath.adjust(Color.red(themeColor) & 255, -0.25),
                        ColorMath.adjust(Color.green(themeColor) & 255, -0.25),
                        ColorMath.adjust(Color.blue(themeColor) & 255, -0.25));
            }

            // pressed and pressedAlt share one instance, so this single setColor recolors both
            // slots; the same holds for selected and selectedAlt below.
            ColorFactory pressedFactory = (ColorFactory) ((ColorStyle) defaultStyle).pressed;
            pressedFactory.setColor(shade);
            ((ColorStyle) defaultStyle).pressed = pressedFactory;
            ((ColorStyle) defaultStyle).pressedAlt = pressedFactory;
            if ((themeColor & 0xffffff) == 0) {
                shade = Color.rgb(
                        ColorMath.adjust(Color.red(themeColor) & 255, 0.5),
                        ColorMath.adjust(Color.green(themeColor) & 255, 0.5),
                        ColorMath.adjust(Color.blue(themeColor) & 255, 0.5));
            } else {
                shade = themeColor;
            }

            ColorFactory selectedFactory = (ColorFactory) ((ColorStyle) defaultStyle).selected;
            selectedFactory.setColor(shade);
            ((ColorStyle) defaultStyle).selected = selectedFactory;
            ((ColorStyle) defaultStyle).selectedAlt = selectedFactory;
        }

        // Returns the cached instance, not a copy, so later calls change what earlier callers
        // hold.
        return (ColorStyle) (this.defaultStyle);
    }

    /**
     * One shared factory with themeColor backs normal and both focused slots. Pressed and selected
     * use fixed colors, so later calls recolor only that shared factory.
     */
    public ColorStyle getBorderStyle(int themeColor) {
        if ((weakCache) == null) {
            weakCache = new ColorStyle();
            ColorFactory primaryFactory = new ColorFactory(themeColor, 19);
            primaryFactory.strokeColor = -1;
            ((ColorStyle) (weakCache)).normal = primaryFactory;
            ((ColorStyle) (weakCache)).focused = primaryFactory;
            ((ColorStyle) (weakCache)).focusedAlt = primaryFactory;
            // -2565928 is 0xFFD8D8D8, the same grey that getDarkStyle uses for selected.
            ColorFactory lightFactory = new ColorFactory(-2565928, 19);
            ((ColorStyle) (weakCache)).pressed = lightFactory;
            ((ColorStyle) (weakCache)).pressedAlt = lightFactory;
            // -1 is opaque white; this factory has neither stroke nor tint set.
            ColorFactory whiteFactory = new ColorFactory(-1, 19);
            ((ColorStyle) (weakCache)).selected = whiteFactory;
            ((ColorStyle) (weakCache)).selectedAlt = whiteFactory;
        } else {
            // Only the factory read from normal is recolored, and the focused slots are pointed
            // back at it. The pressed and selected colors stay as they were first built.
            ColorFactory primaryFactory = ((ColorFactory) ((ColorStyle) (weakCache)).normal);
            primaryFactory.setColor(themeColor);
            ((ColorStyle) (weakCache)).focused = primaryFactory;
            ((ColorStyle) (weakCache)).focusedAlt = primaryFactory;
        }

        return (ColorStyle) (this.weakCache);
    }

    /**
     * Every slot is a shade of themeColor tinted with themeColor itself: factor 0.6 for pressed,
     * and 0.8 for normal, checked and selected. The focused slots are never set.
     */
    public ColorStyle getTextStyle(int themeColor) {
        if ((baseStyle) == null) {
            baseStyle = new ColorStyle();
            ColorFactory lightColor = new ColorFactory(
                    Color.rgb(ColorMath.adjust(Color.red(themeColor) & 255, 0.6f),
                            ColorMath.adjust(Color.green(themeColor) & 255, 0.6f),
                            ColorMath.adjust(Color.blue(themeColor) & 255, 0.6f)),
                    19);
            lightColor.setTintColor(themeColor);
            ((ColorStyle) (baseStyle)).pressed = lightColor;
            ((ColorStyle) (baseStyle)).pressedAlt = lightColor;
            ColorFactory mediumColor = new ColorFactory(
                    Color.rgb(ColorMath.adjust(Color.red(themeColor) & 255, 0.8f),
                            ColorMath.adjust(Color.green(themeColor) & 255, 0.8f),
                            ColorMath.adjust(Color.blue(themeColor) & 255, 0.8f)),
                    19);
            mediumColor.setTintColor(themeColor);
            ((ColorStyle) (baseStyle)).normal = mediumColor;
            ((ColorStyle) (baseStyle)).checked = mediumColor;
            ((ColorStyle) (baseStyle)).selected = mediumColor;
            ((ColorStyle) (baseStyle)).selectedAlt = mediumColor;
        } else {
            // The update path reads factories back by slot, so pressed and normal must still hold
            // the factories from the first build.
            ColorFactory lightColor = (ColorFactory) ((ColorStyle) (baseStyle)).pressed;
            lightColor.setColor(Color.rgb(
                    ColorMath.adjust(Color.red(themeColor) & 255, 0.6f),
                    ColorMath.adjust(Color.green(themeColor) & 255, 0.6f),
                    ColorMath.adjust(Color.blue(themeColor) & 255, 0.6f)));
            lightColor.setTintColor(themeColor);
            ((ColorStyle) (baseStyle)).pressed = lightColor;
            ((ColorStyle) (baseStyle)).pressedAlt = lightColor;
            ColorFactory mediumColor = (ColorFactory) ((ColorStyle) (baseStyle)).normal;
            mediumColor.setColor(Color.rgb(
                    ColorMath.adjust(Color.red(themeColor) & 255, 0.8f),
                    ColorMath.adjust(Color.green(themeColor) & 255, 0.8f),
                    ColorMath.adjust(Color.blue(themeColor) & 255, 0.8f)));
            mediumColor.setTintColor(themeColor);
            ((ColorStyle) (baseStyle)).normal = mediumColor;
            ((ColorStyle) (baseStyle)).checked = mediumColor;
            ((ColorStyle) (baseStyle)).selected = mediumColor;
            ((ColorStyle) (baseStyle)).selectedAlt = mediumColor;
        }

        return (ColorStyle) (this.baseStyle);
    }

    /**
     * Builds a white fill with theme stroke and tint for normal and checked, a 0.8 shade with
     * theme stroke for pressed, and an untinted white with theme stroke for selected.
     */
    public ColorStyle getOverlayStyle(int themeColor) {
        if ((items) == null) {
            items = new ColorStyle();
            ColorFactory disabledFactory = new ColorFactory(Color.WHITE, 19);
            disabledFactory.strokeColor = themeColor;
            disabledFactory.setTintColor(themeColor);
            ((ColorStyle) (items)).normal = disabledFactory;
            ((ColorStyle) (items)).checked = disabledFactory;
            ColorFactory lightColor = new ColorFactory(
                    Color.rgb(ColorMath.adjust(Color.red(themeColor) & 255, 0.8f),
                            ColorMath.adjust(Color.green(themeColor) & 255, 0.8f),
                            ColorMath.adjust(Color.blue(themeColor) & 255, 0.8f)),
                    19);
            lightColor.strokeColor = themeColor;
            ((ColorStyle) (items)).pressed = lightColor;
            ((ColorStyle) (items)).pressedAlt = lightColor;
            // This is a separate instance from normal even though both are white, which lets
            // selected stay untinted while normal is tinted.
            ColorFactory whiteOverlay = new ColorFactory(-1, 19);
            whiteOverlay.strokeColor = themeColor;
            ((ColorStyle) (items)).selected = whiteOverlay;
            ((ColorStyle) (items)).selectedAlt = whiteOverlay;
        } else {
            // On later calls only stroke and tint change in place, and only the pressed factory
            // gets a new fill; both white fills keep their color.
            ColorFactory primaryOverlay = ((ColorFactory) ((ColorStyle) (items)).normal);
            primaryOverlay.strokeColor = themeColor;
            primaryOverlay.setTintColor(themeColor);
            ((ColorStyle) (items)).normal = primaryOverlay;
            ((ColorStyle) (items)).checked = primaryOverlay;
            ColorFactory lightColor = (ColorFactory) ((ColorStyle) (items)).pressed;
            lightColor.setColor(Color.rgb(
                    ColorMath.adjust(Color.red(themeColor) & 255, 0.8f),
                    ColorMath.adjust(Color.green(themeColor) & 255, 0.8f),
                    ColorMath.adjust(Color.blue(themeColor) & 255, 0.8f)));
            lightColor.strokeColor = themeColor;
            ((ColorStyle) (items)).pressed = lightColor;
            ((ColorStyle) (items)).pressedAlt = lightColor;
            ColorFactory whiteOverlay = (ColorFactory) ((ColorStyle) (items)).selected;
            whiteOverlay.strokeColor = themeColor;
            ((ColorStyle) (items)).selected = whiteOverlay;
            ((ColorStyle) (items)).selectedAlt = whiteOverlay;
        }

        return (ColorStyle) (this.items);
    }

    /**
     * Uses two inputs: normal follows themeColor, while pressed (factor 0.6) and selected (factor
     * 0.8) are shades of baseColor.
     */
    public ColorStyle getHeaderStyle(int themeColor, int baseColor) {
        if ((searchState) == null) {
            searchState = new ColorStyle();
            ColorFactory primaryColor = new ColorFactory(themeColor, 19);
            primaryColor.strokeColor = -1;
            ((ColorStyle) (searchState)).normal = primaryColor;
            ColorFactory lightColor = new ColorFactory(
                    Color.rgb(ColorMath.adjust(Color.red(baseColor) & 255, 0.6f),
                            ColorMath.adjust(Color.green(baseColor) & 255, 0.6f),
                            ColorMath.adjust(Color.blue(baseColor) & 255, 0.6f)),
                    19);
            ((ColorStyle) (searchState)).pressed = lightColor;
            ((ColorStyle) (searchState)).pressedAlt = lightColor;
            ColorFactory mediumColor = new ColorFactory(
                    Color.rgb(ColorMath.adjust(Color.red(baseColor) & 255, 0.8f),
                            ColorMath.adjust(Color.green(baseColor) & 255, 0.8f),
                            ColorMath.adjust(Color.blue(baseColor) & 255, 0.8f)),
                    19);
            ((ColorStyle) (searchState)).selected = mediumColor;
            ((ColorStyle) (searchState)).selectedAlt = mediumColor;
        } else {
            // All three factories are recolored in place from the same two inputs, keeping the
            // shared pressed and selected pairs on single instances.
            ColorFactory primaryColor = ((ColorFactory) ((ColorStyle) (searchState)).normal);
            primaryColor.setColor(themeColor);
            ((ColorStyle) (searchState)).normal = primaryColor;
            ColorFactory lightColor = (ColorFactory) ((ColorStyle) (searchState)).pressed;
            lightColor.setColor(Color.rgb(
                    ColorMath.adjust(Color.red(baseColor) & 255, 0.6f),
                    ColorMath.adjust(Color.green(baseColor) & 255, 0.6f),
                    ColorMath.adjust(Color.blue(baseColor) & 255, 0.6f)));
            ((ColorStyle) (searchState)).pressed = lightColor;
            ((ColorStyle) (searchState)).pressedAlt = lightColor;
            ColorFactory mediumColor = (ColorFactory) ((ColorStyle) (searchState)).selected;
            mediumColor.setColor(Color.rgb(
                    ColorMath.adjust(Color.red(baseColor) & 255, 0.8f),
                    ColorMath.adjust(Color.green(baseColor) & 255, 0.8f),
                    ColorMath.adjust(Color.blue(baseColor) & 255, 0.8f)));
            ((ColorStyle) (searchState)).selected = mediumColor;
            ((ColorStyle) (searchState)).selectedAlt = mediumColor;
        }

        return (ColorStyle) (this.searchState);
    }

    /**
     * normal and checked share one white factory tinted with themeColor, pressed is a 0.8 shade,
     * and selected is a second white factory. Later calls keep both white fills and change only
     * the tints and the pressed fill.
     */
    public ColorStyle getPressedStyle(int themeColor) {
        if ((listener) == null) {
            listener = new ColorStyle();
            ColorFactory backgroundColor = new ColorFactory(Color.WHITE, 19);
            backgroundColor.setTintColor(themeColor);
            ((ColorStyle) (listener)).normal = backgroundColor;
            ((ColorStyle) (listener)).checked = backgroundColor;
            ColorFactory lightColor = new ColorFactory(
                    Color.rgb(ColorMath.adjust(Color.red(themeColor) & 255, 0.8f),
                            ColorMath.adjust(Color.green(themeColor) & 255, 0.8f),
                            ColorMath.adjust(Color.blue(themeColor) & 255, 0.8f)),
                    19);
            lightColor.setTintColor(themeColor);
            ((ColorStyle) (listener)).pressed = lightColor;
            ((ColorStyle) (listener)).pressedAlt = lightColor;
            ColorFactory whiteBackground = new ColorFactory(Color.WHITE, 19);
            whiteBackground.setTintColor(themeColor);
            ((ColorStyle) (listener)).selected = whiteBackground;
            ((ColorStyle) (listener)).selectedAlt = whiteBackground;
        } else {
            ColorFactory backgroundColor = ((ColorFactory) ((ColorStyle) (listener)).normal);
            backgroundColor.setTintColor(themeColor);
            ((ColorStyle) (listener)).normal = backgroundColor;
            ((ColorStyle) (listener)).checked = backgroundColor;
            ColorFactory lightColor = (ColorFactory) ((ColorStyle) (listener)).pressed;
            lightColor.setColor(Color.rgb(
                    ColorMath.adjust(Color.red(themeColor) & 255, 0.8f),
                    ColorMath.adjust(Color.green(themeColor) & 255, 0.8f),
                    ColorMath.adjust(Color.blue(themeColor) & 255, 0.8f)));
            lightColor.setTintColor(themeColor);
            ((ColorStyle) (listener)).pressed = lightColor;
            ((ColorStyle) (listener)).pressedAlt = lightColor;
            ColorFactory whiteBackground = (ColorFactory) ((ColorStyle) (listener)).selected;
            whiteBackground.setTintColor(themeColor);
            ((ColorStyle) (listener)).selected = whiteBackground;
            ((ColorStyle) (listener)).selectedAlt = whiteBackground;
        }

        return (ColorStyle) (this.listener);
    }

    /**
     * Takes no color and has no update branch, so after the first call it returns the same
     * unchanged style. That style is black normal with a white stroke, 0xffa5a5a5 for pressed and
     * 0xffd8d8d8 for selected.
     */
    public ColorStyle getDarkStyle() {
        if ((rootFile) == null) {
            rootFile = new ColorStyle();
            ColorFactory deepBlack = new ColorFactory(0xff000000, 19);
            deepBlack.strokeColor = -1;
            ((ColorStyle) (rootFile)).normal = deepBlack;
            ColorFactory darkGrey = new ColorFactory(0xffa5a5a5, 19);
            ((ColorStyle) (rootFile)).pressed = darkGrey;
            ((ColorStyle) (rootFile)).pressedAlt = darkGrey;
            ColorFactory lightGrey = new ColorFactory(0xffd8d8d8, 19);
            ((ColorStyle) (rootFile)).selected = lightGrey;
            ((ColorStyle) (rootFile)).selectedAlt = lightGrey;
        }

        return (ColorStyle) (this.rootFile);
    }

    /**
     * normal is filled with themeColor and has a white stroke; a single white factory tinted with
     * themeColor backs all five other slots.
     */
    public ColorStyle getBarStyle(int themeColor) {
        if ((dialog) == null) {
            dialog = new ColorStyle();
            ColorFactory backgroundColor = new ColorFactory(themeColor, 19);
            backgroundColor.strokeColor = -1;
            backgroundColor.setTintColor(themeColor);
            ((ColorStyle) (dialog)).normal = backgroundColor;
            ColorFactory whiteBackground = new ColorFactory(Color.WHITE, 19);
            whiteBackground.setTintColor(themeColor);
            ((ColorStyle) (dialog)).checked = whiteBackground;
            ((ColorStyle) (dialog)).pressed = whiteBackground;
            ((ColorStyle) (dialog)).pressedAlt = whiteBackground;
            ((ColorStyle) (dialog)).selected = whiteBackground;
            ((ColorStyle) (dialog)).selectedAlt = whiteBackground;
        } else {
            ColorFactory backgroundColor = ((ColorFactory) ((ColorStyle) (dialog)).normal);
            backgroundColor.setColor(themeColor);
            backgroundColor.setTintColor(themeColor);
            ((ColorStyle) (dialog)).normal = backgroundColor;
            // The white factory is read back from pressed; every non-normal slot shares it, so any
            // of them yields the same instance.
            ColorFactory whiteBackground = ((ColorFactory) ((ColorStyle) (dialog)).pressed);
            whiteBackground.setTintColor(themeColor);
            ((ColorStyle) (dialog)).checked = whiteBackground;
            ((ColorStyle) (dialog)).pressed = whiteBackground;
            ((ColorStyle) (dialog)).pressedAlt = whiteBackground;
            ((ColorStyle) (dialog)).selected = whiteBackground;
            ((ColorStyle) (dialog)).selectedAlt = whiteBackground;
        }

        return (ColorStyle) (this.dialog);
    }

    /**
     * Like getPressedStyle, except that normal is filled with themeColor and stroked white instead
     * of white.
     */
    public ColorStyle getIconStyle(int themeColor) {
        if ((executor) == null) {
            executor = new ColorStyle();
            ColorFactory backgroundColor = new ColorFactory(themeColor, 19);
            backgroundColor.strokeColor = -1;
            backgroundColor.setTintColor(themeColor);
            ((ColorStyle) (executor)).normal = backgroundColor;
            ColorFactory lightColor = new ColorFactory(
                    Color.rgb(ColorMath.adjust(Color.red(themeColor) & 255, 0.8f),
                            ColorMath.adjust(Color.green(themeColor) & 255, 0.8f),
                            ColorMath.adjust(Color.blue(themeColor) & 255, 0.8f)),
                    19);
            lightColor.setTintColor(themeColor);
            ((ColorStyle) (executor)).pressed = lightColor;
            ((ColorStyle) (executor)).pressedAlt = lightColor;
            ColorFactory whiteBackground = new ColorFactory(Color.WHITE, 19);
            whiteBackground.setTintColor(themeColor);
            ((ColorStyle) (executor)).selected = whiteBackground;
            ((ColorStyle) (executor)).selectedAlt = whiteBackground;
        } else {
            ColorFactory backgroundColor = ((ColorFactory) ((ColorStyle) (executor)).normal);
            backgroundColor.setColor(themeColor);
            backgroundColor.setTintColor(themeColor);
            // The stroke is reset to -1 on every update, so a stroke changed elsewhere is put back
            // by the next call.
            backgroundColor.strokeColor = -1;
            ((ColorStyle) (executor)).normal = backgroundColor;
            ColorFactory lightColor = (ColorFactory) ((ColorStyle) (executor)).pressed;
            lightColor.setColor(Color.rgb(
                    ColorMath.adjust(Color.red(themeColor) & 255, 0.8f),
                    ColorMath.adjust(Color.green(themeColor) & 255, 0.8f),
                    ColorMath.adjust(Color.blue(themeColor) & 255, 0.8f)));
            lightColor.setTintColor(themeColor);
            ((ColorStyle) (executor)).pressed = lightColor;
            ((ColorStyle) (executor)).pressedAlt = lightColor;
            ColorFactory whiteBackground = (ColorFactory) ((ColorStyle) (executor)).selected;
            whiteBackground.setTintColor(themeColor);
            ((ColorStyle) (executor)).selected = whiteBackground;
            ((ColorStyle) (executor)).selectedAlt = whiteBackground;
        }

        return (ColorStyle) (this.executor);
    }

    /**
     * Every state is tinted white. normal, both focused slots and checked share the full theme
     * color, pressed uses factor 0.6 and selected uses 0.8.
     */
    public ColorStyle getDividerStyle(int themeColor) {
        if ((cachedPaths) == null) {
            cachedPaths = new ColorStyle();
            ColorFactory primaryColor = new ColorFactory(themeColor, 19);
            primaryColor.setTintColor(-1);
            primaryColor.strokeColor = -1;
            ((ColorStyle) (cachedPaths)).normal = primaryColor;
            ((ColorStyle) (cachedPaths)).focused = primaryColor;
            ((ColorStyle) (cachedPaths)).focusedAlt = primaryColor;
            ((ColorStyle) (cachedPaths)).checked = primaryColor;
            ColorFactory mediumColor = new ColorFactory(
                    Color.rgb(ColorMath.adjust(Color.red(themeColor) & 255, 0.6f),
                            ColorMath.adjust(Color.green(themeColor) & 255, 0.6f),
                            ColorMath.adjust(Color.blue(themeColor) & 255, 0.6f)),
                    19);
            mediumColor.setTintColor(-1);
            ((ColorStyle) (cachedPaths)).pressed = mediumColor;
            ((ColorStyle) (cachedPaths)).pressedAlt = mediumColor;
            ColorFactory whiteOverlay = new ColorFactory(
                    Color.rgb(ColorMath.adjust(Color.red(themeColor) & 255, 0.8f),
                            ColorMath.adjust(Color.green(themeColor) & 255, 0.8f),
                            ColorMath.adjust(Color.blue(themeColor) & 255, 0.8f)),
                    19);
            whiteOverlay.setTintColor(-1);
            ((ColorStyle) (cachedPaths)).selected = whiteOverlay;
            ((ColorStyle) (cachedPaths)).selectedAlt = whiteOverlay;
        } else {
            // Recolors and re-tints all three factories in place and reassigns each shared slot,
            // so every paired slot still points to one instance.
            ColorFactory primaryColor = ((ColorFactory) ((ColorStyle) (cachedPaths)).normal);
            primaryColor.setColor(themeColor);
            primaryColor.setTintColor(-1);
            primaryColor.strokeColor = -1;
            ((ColorStyle) (cachedPaths)).normal = primaryColor;
            ((ColorStyle) (cachedPaths)).focused = primaryColor;
            ((ColorStyle) (cachedPaths)).focusedAlt = primaryColor;
            ((ColorStyle) (cachedPaths)).checked = primaryColor;
            ColorFactory mediumColor = ((ColorFactory) ((ColorStyle) (cachedPaths)).pressed);
            mediumColor.setColor(Color.rgb(
                    ColorMath.adjust(Color.red(themeColor) & 255, 0.6f),
                    ColorMath.adjust(Color.green(themeColor) & 255, 0.6f),
                    ColorMath.adjust(Color.blue(themeColor) & 255, 0.6f)));
            mediumColor.setTintColor(-1);
            ((ColorStyle) (cachedPaths)).pressed = mediumColor;
            ((ColorStyle) (cachedPaths)).pressedAlt = mediumColor;
            ColorFactory whiteOverlay = ((ColorFactory) ((ColorStyle) (cachedPaths)).selected);
            whiteOverlay.setColor(Color.rgb(
                    ColorMath.adjust(Color.red(themeColor) & 255, 0.8f),
                    ColorMath.adjust(Color.green(themeColor) & 255, 0.8f),
                    ColorMath.adjust(Color.blue(themeColor) & 255, 0.8f)));
            whiteOverlay.setTintColor(-1);
            ((ColorStyle) (cachedPaths)).selected = whiteOverlay;
            ((ColorStyle) (cachedPaths)).selectedAlt = whiteOverlay;
        }

        return (ColorStyle) (this.cachedPaths);
    }

    /**
     * Builds a query from the intent's extras, the current search text and the grid's filter type,
     * then passes it to the activity's search. The dialog is dismissed at the end whether or not
     * an intent, search state or extras were present, so dialog must hold a MaterialDialog.
     */
    public void applySearchIntent(Intent intent) {
        if (intent != null) {
            if (this.searchState != null) {
                // searchState must be a TypedDelegate here; its extra holds the MainActivity, and
                // its slot holds the typed text, which may be null.
                TypedDelegate pairCast = (TypedDelegate) this.searchState;
                MainActivity explorerView = (MainActivity) pairCast.extra;
                String searchTerm = (String) pairCast.slot;

                BaseBundle extras = intent.getExtras();
                if (extras != null) {
                    StringBuffer queryBuffer = new StringBuffer();
                    // StringBuffer.append of a null String adds the text "null", so a missing
                    // SEARCH_PATTERN extra still produces a query starting with that text.
                    queryBuffer.append(extras.getString("SEARCH_PATTERN"));

                    // Blank or whitespace-only text is left out; otherwise it is percent-encoded,
                    // so pattern p with text "cat dog" gives p&&keyword=cat%20dog.
                    if (searchTerm != null && searchTerm.trim().length() > 0) {
                        queryBuffer.append("&&").append("keyword=").append(Uri
                                .encode(searchTerm));
                    }

                    String category = null;
                    // Any exception while reading the current grid view leaves category null, and
                    // the query is then sent without it.
                    try {
                        category = explorerView.getCurrentGridView().filterType;
                    } catch (Exception ignored) {
                    }
                    // The category is appended without encoding; with category img, the example
                    // becomes p&&keyword=cat%20dog&&category=img.
                    if (category != null && category.length() > 0) {
                        queryBuffer.append("&&").append("category=").append(category);
                    }
                    String query = queryBuffer.toString();
                    boolean searchFlag = MainActivity.searchFlag;
                    explorerView.search(query);
                }
            }
        }
        ((MaterialDialog) this.dialog).dismiss();
    }

    /**
     * Reads the size without taking the list lock, unlike getItem.
     */
    @Override
    public int getCount() {
        return ((ArrayList) this.items).size();
    }

    /**
     * Returns false whatever getCount reports, even when the list is empty.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * The bounds check and the read happen under one lock, so a concurrent close or loadRange
     * cannot shrink the list between them. Positions outside 0 to size-1, such as -1 or size, give
     * null.
     */
    @Override
    public GalleryItem getItem(int position) {
        synchronized (((ArrayList) this.items)) {
            if (position >= 0 && position < ((ArrayList) this.items).size()) {
                return (GalleryItem) ((ArrayList) this.items).get(position);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the first item whose path matches the URI, or null when none does. For each item it
     * picks the URI form that matches how that item stores its path.
     */
    @Override
    public GalleryItem getItemByUri(Uri uri) {
        String currUri = uri.getPath();
        // For the search scheme, the full URI string is compared, not its path.
        if ("search".equals(uri.getScheme())) {
            currUri = uri.toString();
        }
        synchronized (((ArrayList) this.items)) {
            for (GalleryItem item : ((ArrayList<GalleryItem>) this.items)) {
                String itemCmpUri = item.getPath();
                if ("file".equals(uri.getScheme()) && !itemCmpUri.startsWith("file://")) {
                    currUri = uri.getPath();
                } else if ("search".equals(uri.getScheme())) {
                    // For search URIs, the attached file's path replaces the gallery path when a
                    // file is present; every item must be an ImageEntry here, or the cast fails.
                    FileItem itemFile = ((ImageEntry) item).file;
                    if (itemFile != null) {
                        itemCmpUri = itemFile.getPath();
                    }
                } else {
                    // currUri is reassigned for each item, so an earlier item's branch never
                    // decides the form used for the next one.
                    currUri = uri.toString();
                }
                if (PathUtils.isSamePath(itemCmpUri, currUri)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Uses ArrayList.indexOf, so matching is by equals and -1 means absent; the list lock is not
     * taken.
     */
    @Override
    public int indexOf2(GalleryItem item) {
        return ((ArrayList) this.items).indexOf(item);
    }

    /**
     * Inserts the batch at offset under the list lock, after clamping offset to 0 through size.
     * With 3 items, offset -2 inserts at the front and offset 10 appends at index 3. An empty
     * batch leaves the list unchanged.
     */
    @Override
    public void loadRange(int offset, ArrayList items) {
        synchronized (((ArrayList) this.items)) {
            if (offset < 0) {
                offset = 0;
            }
            if (offset > ((ArrayList) this.items).size()) {
                offset = ((ArrayList) this.items).size();
            }
            ((ArrayList) this.items).addAll(offset, items);
        }
    }

    /**
     * Empties the list under its lock but keeps the same list object, so later loadRange calls
     * refill it in place.
     */
    @Override
    public void close() {
        synchronized (((ArrayList) this.items)) {
            ((ArrayList) this.items).clear();
        }
    }

    /**
     * Runs a CopyTask on the single file behind the entry at index. When the task reports status 4
     * right after execute returns, the entry is removed from the list and true is returned; any
     * other status returns false and leaves the list as it was.
     */
    @Override
    public boolean isChecked(int index) {
        // getItem returns null outside 0 through size-1, so index must be in range before the cast
        // and field read below.
        GalleryItem item = getItem(index);
        ImageEntry galleryItem = (ImageEntry) item;
        ArrayList<FileItem> files = new ArrayList<FileItem>(1);
        // An entry with no attached FileItem is resolved by its path through the FileSystem held
        // in dialog.
        if (galleryItem.file == null) {
            files.add(((FileSystem) this.dialog)
                    .getFile(galleryItem.getPath(), true, true));
        } else {
            files.add(galleryItem.file);
        }
        boolean needRecycled = AceSettingActivity.isRecycleEnabled();
        String path = item.getPath();
        // The recycle option is used only if the setting is on and checkPath accepts this
        // path.
        if (needRecycled) {
            needRecycled = PathUtils.checkPath(path);
        }
        // The task receives the FileSystem from dialog, the one-element file list, and the recycle
        // flag worked out above.
        FileTask task = new CopyTask(
                (FileSystem) this.dialog, files, false,
                needRecycled);
        // With a null listener, the task keeps whatever listener it already has.
        if (this.listener != null) {
            task.listener = ((TaskListener) this.listener);
        }
        task.execute(false);
        // remove(Object) drops the first equal entry, which is the one read at index unless the
        // list changed in between.
        if (task.getStatus() == 4) {
            synchronized (((ArrayList) this.items)) {
                ((ArrayList) this.items).remove(item);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Rebuilds the page list for the shown file's folder and posts it to the activity. Nothing is
     * posted when rootFile is null, the shown file has no name, or the listing fails.
     */
    @Override
    public void onLoadFinished() {
        FileItem rootFile;
        if (this.rootFile != null) {
            rootFile = (FileItem) this.rootFile;

            ArrayList<GalleryItem> loadedItems = new ArrayList<>();
            // In this role, cachedPaths and weakCache hold path strings. A null comparator makes
            // Collections.sort fall back to natural ordering.
            String filePath = (String) this.cachedPaths;
            String targetPath = (String) this.weakCache;
            EntryFilter itemFilter = (EntryFilter) this.baseStyle;
            FileComparator fileComparator = (FileComparator) this.defaultStyle;
            ArrayList<GalleryItem> currentItems = (ArrayList) this.items;
            String rootName = rootFile.getName();
            if (rootName != null) {
                List childItems = null;

                String realSearchPath;
                String searchTarget;
                try {
                    // Both paths are normalized and given a trailing slash, so /sdcard/DCIM
                    // becomes /sdcard/DCIM/ and FileSystem always receives folder paths in one
                    // form.
                    realSearchPath = PathUtils.normalize(filePath);
                    if (!realSearchPath.endsWith("/")) {
                        realSearchPath = realSearchPath + "/";
                    }
                    searchTarget = PathUtils.normalize(targetPath);
                    if (!searchTarget.endsWith("/")) {
                        searchTarget = searchTarget + "/";
                    }

                    // Without a filter, the folder is listed directly and searchTarget goes
                    // unused; with a filter, a FileQuery over both paths runs through it.
                    if (itemFilter == null) {
                        childItems = FileSystem
                                .getInstance().list(realSearchPath, false);
                    } else {
                        childItems = FileSystem.getInstance().query(
                                new FileQuery(realSearchPath, searchTarget, null), false, itemFilter);
                    }
                } catch (Exception ignored) {
                }
                // Any exception above leaves childItems null, so nothing is posted and the pages
                // already shown stay.
                if (null != childItems) {
                    //然后对数据进行排序
                    try {
                        // A failing comparison is ignored, and the list is used in whatever order
                        // the sort left it.
                        Collections.sort(childItems, fileComparator);
                    } catch (Exception e) {
                    }
                    for (int i = 0; i < childItems.size(); ++i) {
                        FileItem child = (FileItem) childItems.get(i);
                        if (null != child) {
                            FileAttributes fileAttributes = child.getAttributes();
                            // A child without attributes counts as not excluded; null children are
                            // skipped one line earlier.
                            if (null == fileAttributes || !fileAttributes.excluded) {
                                final String filePath1 = child.getPath();
                                // Pictures are pages, and so is the shown file whatever its type.
                                if (FileTypeUtils.isAccepted(child) || PathUtils.isSamePath(filePath1, rootFile.getPath())) {
                                    // Reuse is matched by name, not path, and always takes the
                                    // first current item, so the shown entry must sit at index 0
                                    // of items whenever its name appears in the listing.
                                    final String childName = child.getName();
                                    // the item that is already shown is reused instead of being created again
                                    if (rootName.equals(childName) && !currentItems.isEmpty()) {
                                        loadedItems.add(currentItems.get(0));
                                    } else
                                        loadedItems.add(new ImageEntry((FileSystem) this.dialog, child));
                                }
                            }
                        }
                    }

                    // executor holds the activity and searchState the current entry here. The new
                    // list goes to the UI thread through TaskRunner3, and items itself is not
                    // changed by this method.
                    final AceImageActivity activity = (AceImageActivity) this.executor;
                    final ImageEntry currentEntry = (ImageEntry) this.searchState;
                    activity.runOnUiThread(new TaskRunner3(3, activity, loadedItems, currentEntry));
                }
            }
        }
    }

    /**
     * Six names read by getAccentColor, whose shifted slot covers indices 0 to 5 exactly, so the
     * array must keep at least six entries in this order.
     */
    public static final String[] ACCENT_NAMES = {"accent1", "accent2", "accent3", "accent4", "accent5", "accent6"};
}
