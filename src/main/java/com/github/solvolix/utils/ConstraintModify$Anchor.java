/*
 * Enum of constraint anchors whose toInt gives each constant a fixed code from 1 to 8 in
 * declaration order, so LEFT is 1 and CIRCLE_REFERENCE is 8.
 */
package com.github.solvolix.utils;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import app.core.Unreachable;

public enum ConstraintModify$Anchor {
   LEFT,
   RIGHT,
   TOP,
   BOTTOM,
   BASELINE,
   START,
   END,
   CIRCLE_REFERENCE;

   /**
    * Built once from values() and returned by getEntries.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   private ConstraintModify$Anchor() {
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public final int toInt() {
      int value;
      switch (this) {
         case LEFT:
            value = 1;
            break;
         case RIGHT:
            value = 2;
            break;
         case TOP:
            value = 3;
            break;
         case BOTTOM:
            value = 4;
            break;
         case BASELINE:
            value = 5;
            break;
         case START:
            value = 6;
            break;
         case END:
            value = 7;
            break;
         case CIRCLE_REFERENCE:
            value = 8;
            break;
         // No constant declared here reaches this branch; value 0 is only there so the variable is
         // assigned on every path.
         default:
            Unreachable.fail();
            value = 0;
      }

      return value;
   }
}
