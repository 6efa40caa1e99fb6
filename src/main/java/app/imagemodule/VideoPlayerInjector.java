/*
 * Declares the single method through which a VideoPlayerView instance gets injected.
 */
package app.imagemodule;

/**
 * Injects a VideoPlayerView (see BaseModuleView.inject).
 */
public interface VideoPlayerInjector {
    public void injectVideoPlayer(VideoPlayerView item);
}
