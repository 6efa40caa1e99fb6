package app.injection;

/**
 * Injects all the dependencies into {@link OutfitPickerView}.
 */
public interface FrameViewComponent {

  /**
   * Injects all the dependencies into {@link OutfitPickerView}.
   *
   * @param view {@link OutfitPickerView}
   */
  void injectFrameView(OutfitPickerView view);
}
