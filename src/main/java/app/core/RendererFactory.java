package app.core;

/** Makes the render target a player session draws into. */
public interface RendererFactory {
    RenderTarget createRenderTarget(ManagerHub hub);
}
