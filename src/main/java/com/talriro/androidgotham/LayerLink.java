/*
 * Wraps one of four layer kinds in a single holder with an int tag, so arrays of mixed layers can
 * be stored and dispatched on getType. The tag values match the layer-type byte that
 * LevelArea.loadLayer switches on.
 */
package com.talriro.androidgotham;

public class LayerLink {
    public static final int LAYER_TYPE_BACKGROUND = 0;
    public static final int LAYER_TYPE_BACKGROUND_BIG = 1;
    public static final int LAYER_TYPE_DECORATIONS = 3;
    public static final int LAYER_TYPE_SLOTS = 2;
    private final int mType;
    private final Object mLayer;
    
    /**
     * Private, so the tag is set only by the typed constructors, each pairing one constant with
     * its class.
     */
    private LayerLink(int type, Object layer) {
        mType = type;
        mLayer = layer;
    }
    
    public LayerLink(LayerBackground layerBackground) {
        this(LAYER_TYPE_BACKGROUND, layerBackground);
    }
    
    public LayerLink(LayerBackground_big layerBackground_big) {
        this(LAYER_TYPE_BACKGROUND_BIG, layerBackground_big);
    }
    
    public LayerLink(LayerDecorations layerDecorations) {
        this(LAYER_TYPE_DECORATIONS, layerDecorations);
    }
    
    public LayerLink(LayerSlots layerSlots) {
        this(LAYER_TYPE_SLOTS, layerSlots);
    }
    
    /**
     * The cast is not checked against mType; calling a getter that does not match getType throws
     * ClassCastException.
     */
    public LayerBackground getLayerBackground() {
        return (LayerBackground)mLayer;
    }
    
    public LayerBackground_big getLayerBackground_big() {
        return (LayerBackground_big)mLayer;
    }
    
    public LayerDecorations getLayerDecorations() {
        return (LayerDecorations)mLayer;
    }
    
    public LayerSlots getLayerSlots() {
        return (LayerSlots)mLayer;
    }
    
    public int getType() {
        return mType;
    }
}
