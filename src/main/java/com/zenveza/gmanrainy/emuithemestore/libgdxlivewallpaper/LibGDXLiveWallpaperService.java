/*
 * Draws a layered 3D wallpaper from a WallpaperModel named "gdxtest2". s() creates the model, a
 * camera placed from the layers' depth, a WallpaperShader scene manager, a model batch and an
 * environment. Each call to t() clears the buffers and draws every layer. resume() runs
 * LayerArranger on the layers again. resume() and t() both use model, which only s() assigns.
 */
package com.zenveza.gmanrainy.emuithemestore.libgdxlivewallpaper;

import android.service.wallpaper.WallpaperService;

import com.zenveza.gmanrainy.emuithemestore.libgdxlivewallpaper.model.ModelLayer;
import com.zenveza.gmanrainy.emuithemestore.libgdxlivewallpaper.model.WallpaperModel;

import i.c.a.p.a.q_2;
import i.c.a.r.h_2;
import i.c.a.r.z.g_2;
import i.c.a.r.z.k_2;
import i.c.a.r.z.p.d_2;
import i.c.a.r.z.p.i_2;

import javax.microedition.khronos.opengles.GL10;

public class LibGDXLiveWallpaperService extends q_2 implements i.c.a.c {

    private WallpaperModel model;

    private k_2 sceneManager;

    private h_2 camera;
    private i_2 light;
    private g_2 modelBatch;
    private i.c.a.r.z.c environment;

    @Override
    public void d() {
        super.d();
        i.c.a.p.a.b config = new i.c.a.p.a.b();
        config.j = true;
        config.h = true;
        config.i = true;
        c(this, config);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        LayerArranger.arrange(model.getLayers());
    }

    @Override
    public void r() {

    }

    @Override
    public void s() {
        model = new WallpaperModel("gdxtest2");
        float screenWidth = i.c.a.g_2.b.getWidth();
        float screenHeight = i.c.a.g_2.b.getHeight();
        camera = new h_2(75f, screenWidth, screenHeight);
        // The third coordinate is one more than the depth LayerArranger computes for the layers,
        // so depth 4 gives 5.
        camera.a.u(0f, 0f, LayerArranger.getDepth(model.getLayers()) + 1f);
        camera.a(0f, 0f, 0f);
        camera.h = 0.1f;
        camera.i = 300f;
        camera.c();
        i.c.a.r.z.o.g_2.a farBuilder = new i.c.a.r.z.o.g_2.a();

        farBuilder.c = 1;
        farBuilder.d = 0;
        farBuilder.f = 16;
        light = new i_2(new d_2(0, 1));
        sceneManager = new WallpaperShader("gdxtest2");
        sceneManager.q();
        modelBatch = new g_2();
        environment = new i.c.a.r.z.c();
        environment.B(new i.c.a.r.z.l.b(i.c.a.r.z.l.b.j, 0.8f, 0.8f, 0.8f, 1f));
    }

    @Override
    public void t() {
        i.c.a.g_2.d.b(1f, 0f, 0f, 1f);
        // Clears both the colour and depth buffers, so each frame starts empty.
        i.c.a.g_2.d.E(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        modelBatch.u(camera);
        sceneManager.k(camera, light);

        // For each layer, the primary action is applied before the secondary one, and both before
        // its model instance is drawn, so the draw shows that frame's changes.
        for (ModelLayer modelLayer : model.getLayers()) {
            if (modelLayer.hasPrimaryAction()) {
                modelLayer.getPrimaryAction().apply(a, modelLayer);
            }
            if (modelLayer.hasSecondaryAction()) {
                modelLayer.getSecondaryAction().apply(a, modelLayer);
            }
            modelBatch.w(modelLayer.getModelInstance(), environment, sceneManager);
        }

        sceneManager.c();
        modelBatch.c();
    }

    @Override
    public void u(final int width, final int height) {

    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return super.onCreateEngine();
    }
}
