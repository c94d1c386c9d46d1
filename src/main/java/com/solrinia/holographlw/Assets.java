/*
 * Loads and holds the hexagon scene's graphics: two textures, one shader and a wireframe edge
 * model. The constructor sets global shader options, blocks until the asset manager finishes
 * loading, then tunes the textures and wraps them in regions, so every field is ready once
 * construction returns. reloadShader later swaps in a newly loaded shader, and dispose releases
 * what the asset manager holds.
 */
package com.solrinia.holographlw;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.utils.Disposable;
import utils.Logger;

import assets.AssetListener;
import assets.AssetManager;
import assets.ShaderPath;
import assets.TextureAsset;

import graphics.Texture;

import textures.TextureFilter;

import g2d.TextureRegion;

import app.prefs.Edge;
import app.prefs.ObjModel;

import glutils.ShaderProgram;

public class Assets implements Disposable, AssetListener {

    private AssetManager assetManager;

    @TextureAsset(value="hexagonSharp.png", filter = TextureFilter.Trilinear)
    public Texture hexagon;
    public TextureRegion hexagonTR;

    @TextureAsset(value="glowLine.png", filter = TextureFilter.Trilinear)
    public Texture glowLine;
    public TextureRegion glowLineTR;

    @ShaderPath("litHexagon.vert")
    public ShaderProgram litHexagonShader;

    public Edge [] wireModel;

    public Assets(){
        // These are static ShaderProgram settings, so they apply to every shader compiled
        // afterwards, including reloads; "#version 100" selects GLSL ES 1.00.
        ShaderProgram.pedantic = false;
        ShaderProgram.prependVertexCode =   "#version 100\n";
        ShaderProgram.prependFragmentCode = "#version 100\n";

        assetManager = new AssetManager();
        assetManager.setLogger(new Logger("Assets"));
        assetManager.setListener(this);

        // Blocks until loading ends; the next lines dereference hexagon and glowLine, so both must
        // be set by the time this returns.
        assetManager.finishLoading();

        hexagon         .setAnisotropicFilter(4);
        glowLine        .setAnisotropicFilter(4);

        hexagonTR   = new TextureRegion(hexagon);
        glowLineTR  = new TextureRegion(glowLine);

        wireModel = ObjModel.parseObj(Gdx.files.internal("hexagon.wf").read());
    }

    @Override
    public void dispose() {
        assetManager.dispose();
    }


    @Override
    public String getAssetPathPrefix() {
        return "";
    }

    @Override
    public void onAssetsLoaded() {

    }

    public void reloadShader(){
        // The field is reassigned only after finishLoading returns, so code that kept the earlier
        // litHexagonShader reference still holds the old object.
        assetManager.unload("litHexagon.vert");
        assetManager.load("litHexagon.vert", ShaderProgram.class);
        assetManager.finishLoading();
        litHexagonShader = assetManager.get("litHexagon.vert", ShaderProgram.class);
    }

}
