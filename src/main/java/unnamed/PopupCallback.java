package unnamed;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Hears a popup's life: created once, then before/after each show and dismiss, plus back presses
 * (return true to keep the popup open), taps outside it, keyboard height changes and drags.
 */
public interface PopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    void onClickOutside(BasePopupView popupView);
}
