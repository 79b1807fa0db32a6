/*
 * Loads one level area: three happiness milestone ints, then a count byte and, per layer, a
 * resource id int and a type byte. Each entry is handed to loadLayer, which builds the matching
 * layer from its own resource and wraps it in a LayerLink; layers keep the order they have in the
 * stream.
 */
package com.talriro.androidgotham;

import com.sumea.levelfactory.plugin.LevelDataProvider;

import java.io.DataInputStream;
import java.io.IOException;

public class LevelArea {
    private final LayerLink[] mLayers;
    private int m1stHappinessMilestone;
    private int m2ndHappinessMilestone;
    private int m3rdHappinessMilestone;
    
    /**
     * Each nested layer opens its own resource through the provider while this stream is still
     * partly read.
     */
    public LevelArea(int resourceID, LevelDataProvider provider, TileManager tileManager) throws IOException {
        
        DataInputStream stream = provider.getResourceData(resourceID);
        
        m1stHappinessMilestone = stream.readInt();
        m2ndHappinessMilestone = stream.readInt();
        m3rdHappinessMilestone = stream.readInt();
        
        mLayers = new LayerLink[stream.readUnsignedByte()];
        for(int i = 0; i < mLayers.length; ++i){
            // Java evaluates arguments left to right, so the id int is read before the type byte,
            // matching the stream order.
            mLayers[i] = loadLayer(stream.readInt(), stream.readUnsignedByte(), provider, tileManager);
        }
    }
    
    /**
     * Dispatches on the type byte; an unrecognised value matches no case and returns null, which
     * the constructor stores in mLayers as is. Example: type 3 builds LayerDecorations, type 2
     * LayerSlots.
     */
    public static LayerLink loadLayer(int resourceID, int layerType, LevelDataProvider provider, TileManager tileManager) throws IOException {
        LayerLink nLayerLink = null;
        switch(layerType){
            case LayerLink.LAYER_TYPE_BACKGROUND:
                nLayerLink = new LayerLink(new LayerBackground(resourceID, provider, tileManager));
                break;
                
            case LayerLink.LAYER_TYPE_BACKGROUND_BIG:
                nLayerLink = new LayerLink(new LayerBackground_big(resourceID, provider, tileManager));
                break;
                
            case LayerLink.LAYER_TYPE_DECORATIONS:
                nLayerLink = new LayerLink(new LayerDecorations(resourceID, provider, tileManager));
                break;
                
            case LayerLink.LAYER_TYPE_SLOTS:
                nLayerLink = new LayerLink(new LayerSlots(resourceID, provider, tileManager));
                break;
        }
        
        return nLayerLink;
    }
    
    public int get1stHappinessMilestone() {
        return m1stHappinessMilestone;
    }
    
    public int get2ndHappinessMilestone() {
        return m2ndHappinessMilestone;
    }
    
    public int get3rdHappinessMilestone() {
        return m3rdHappinessMilestone;
    }
    
    public LayerLink[] getLayers() {
        return mLayers;
    }
    
    public void set1stHappinessMilestone(int hl) {
        m1stHappinessMilestone = hl;
    }
    
    public void set2ndHappinessMilestone(int hl) {
        m2ndHappinessMilestone = hl;
    }
    
    public void set3rdHappinessMilestone(int hl) {
        m3rdHappinessMilestone = hl;
    }
}
