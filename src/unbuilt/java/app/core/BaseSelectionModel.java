/*
 * Abstract model that stores the sets, name and matrix handed in through the MatrixTransformer and
 * ItemSetSource methods, and returns them without copying. Setters keep the caller's set by
 * reference, so later changes to that set show through the getters. Every field starts null and
 * stays null until assigned.
 */
package app.core;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseSelectionModel extends ModelBase implements MatrixTransformer, ItemSetSource {
   public HashSet modelSearchStyle = null;
   public String toggleGroupTitle = null;
   public HashSet availableItems = null;
   public HashSet previousSelectedItems = null;
   public Matrix itemHeaders;
   public HashSet itemValues = null;

   @Override
   public final Set getItems() {
      return this.availableItems;
   }

   @Override
   public final String getName() {
      return this.toggleGroupTitle;
   }

   @Override
   public final void setItems(HashSet items) {
      this.modelSearchStyle = items;
   }

   @Override
   public final Set getSelectedItems() {
      return this.modelSearchStyle;
   }

   @Override
   public final void setSelectedItems(HashSet items) {
      this.availableItems = items;
   }

   @Override
   public final void setFavorites(HashSet favorites) {
      this.itemValues = favorites;
   }

   @Override
   public final void setName(String name) {
      this.toggleGroupTitle = name;
   }

   @Override
   public final void setHidden(HashSet hidden) {
      this.previousSelectedItems = hidden;
   }

   @Override
   public final void transform(Matrix matrix) {
      // The matrix is only stored here; nothing is transformed.
      this.itemHeaders = matrix;
   }

   @Override
   public final Set getHidden() {
      return this.previousSelectedItems;
   }

   @Override
   public final Set getFavorites() {
      return this.itemValues;
   }
}
