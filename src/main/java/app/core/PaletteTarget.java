/*
 * Defines six preset color targets. Each is built with the default constructor and then adjusted
 * in the static block. Every target holds three saturation values, three lightness values and
 * three weights. Presets only overwrite chosen slots, so the other slots keep the defaults 0, 0.5
 * and 1.
 */
package app.core;

public final class PaletteTarget {

   public static final PaletteTarget LIGHT_VIBRANT;
   public static final PaletteTarget VIBRANT;
   public static final PaletteTarget DARK_VIBRANT;
   public static final PaletteTarget LIGHT_MUTED;
   public static final PaletteTarget MUTED;
   public static final PaletteTarget DARK_MUTED;
   /**
    * The saturation and lightness arrays hold three ascending values in every preset defined here.
    */
   public final float[] saturationTargets = new float[3];
   public final float[] lightnessTargets = new float[3];
   /**
    * The default weights 0.24, 0.52 and 0.24 sum to 1.0, and no preset changes them.
    */
   public final float[] hueWeights = new float[3];

   public PaletteTarget() {
      saturationTargets[0] = 0.0F;
      saturationTargets[1] = 0.5F;
      saturationTargets[2] = 1.0F;
      lightnessTargets[0] = 0.0F;
      lightnessTargets[1] = 0.5F;
      lightnessTargets[2] = 1.0F;
      hueWeights[0] = 0.24F;
      hueWeights[1] = 0.52F;
      hueWeights[2] = 0.24F;
   }

   static {
      float[] targets;
      LIGHT_VIBRANT = new PaletteTarget();
      // LIGHT_VIBRANT ends with lightness 0.55, 0.74, 1.0 and saturation 0.35, 1.0, 1.0, because
      // slot 2 keeps its default.
      targets = LIGHT_VIBRANT.lightnessTargets;
      targets[0] = 0.55F;
      targets[1] = 0.74F;
      targets = LIGHT_VIBRANT.saturationTargets;
      targets[0] = 0.35F;
      targets[1] = 1.0F;
      VIBRANT = new PaletteTarget();
      targets = VIBRANT.lightnessTargets;
      targets[0] = 0.3F;
      targets[1] = 0.5F;
      targets[2] = 0.7F;
      targets = VIBRANT.saturationTargets;
      targets[0] = 0.35F;
      targets[1] = 1.0F;
      DARK_VIBRANT = new PaletteTarget();
      // The dark presets leave slot 0 at 0.0, which gives lightness 0.0, 0.26, 0.45.
      targets = DARK_VIBRANT.lightnessTargets;
      targets[1] = 0.26F;
      targets[2] = 0.45F;
      targets = DARK_VIBRANT.saturationTargets;
      targets[0] = 0.35F;
      targets[1] = 1.0F;
      LIGHT_MUTED = new PaletteTarget();
      targets = LIGHT_MUTED.lightnessTargets;
      targets[0] = 0.55F;
      targets[1] = 0.74F;
      targets = LIGHT_MUTED.saturationTargets;
      // The muted presets keep saturation slot 0 at 0.0, which gives 0.0, 0.3, 0.4, against 0.35,
      // 1.0, 1.0 for the vibrant ones.
      targets[1] = 0.3F;
      targets[2] = 0.4F;
      MUTED = new PaletteTarget();
      targets = MUTED.lightnessTargets;
      targets[0] = 0.3F;
      targets[1] = 0.5F;
      targets[2] = 0.7F;
      targets = MUTED.saturationTargets;
      targets[1] = 0.3F;
      targets[2] = 0.4F;
      DARK_MUTED = new PaletteTarget();
      targets = DARK_MUTED.lightnessTargets;
      targets[1] = 0.26F;
      targets[2] = 0.45F;
      targets = DARK_MUTED.saturationTargets;
      targets[1] = 0.3F;
      targets[2] = 0.4F;
   }
}
