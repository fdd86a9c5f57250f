/*
 * Base for SVG nodes that hold child nodes and conditional-processing sets. addElement appends to
 * the list that getChildren returns. The set accessors read and write requiredFeatures,
 * requiredExtensions and requiredLanguages, and the name accessors use elementId.
 */
package app.core;

import com.caverock.androidsvg.SVGParseException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SvgContainer extends SvgElementNode implements SvgContainerNode, SvgConditionalNode {

    /**
     * Starts empty; the three sets and elementId start null, so their getters return null until
     * set.
     */
    public List children=new ArrayList();
    public HashSet requiredFeatures = null;
    public String elementId = null;

    public HashSet requiredExtensions = null;
    public HashSet requiredLanguages = null;


    @Override
    public void addElement(SvgNode obj) throws SVGParseException {
        children.add(obj);
    }


    @Override
    public final List getChildren() {
        // Returns the live list, so changes made by callers affect this node.
        return children;
    }


    /**
     * Reads requiredFeatures, the same field that setItems writes.
     */
    @Override
    public final Set getSelectedItems() {
        return requiredFeatures;
    }


    @Override
    public final void setSelectedItems(HashSet items) {

    }


    @Override
    public final Set getItems() {
        // Always null, whatever setItems stored.
        return null;
    }


    @Override
    public final void setItems(HashSet items) {
        this.requiredFeatures = items;
    }


    @Override
    public final Set getHidden() {
        return requiredExtensions;
    }


    @Override
    public final void setHidden(HashSet hidden) {
        this.requiredExtensions = hidden;
    }


    @Override
    public final Set getFavorites() {
        return requiredLanguages;
    }


    @Override
    public final void setFavorites(HashSet favorites) {
        this.requiredLanguages = favorites;
    }


    @Override
    public final String getName() {
        return elementId;
    }


    @Override
    public final void setName(String n) {
        this.elementId = n;
    }

}
