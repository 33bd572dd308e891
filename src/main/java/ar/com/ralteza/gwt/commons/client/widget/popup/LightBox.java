/*
 * Shows a PopupPanel over a second popup that covers the page with a CSS-styled panel (default
 * "lightBoxBlack"). show sizes the background to the page and centers the child in the window. A
 * window-resize listener resizes the background and re-centers the child. Closing the child fires
 * onPopupClosed, which hides both popups and removes the resize listener.
 */
package ar.com.ralteza.gwt.commons.client.widget.popup;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.WindowResizeListener;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.PopupListener;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.RootPanel;

public class LightBox implements PopupListener {
    
    protected PopupPanel child;
    protected PopupPanel background;
    protected HTML colorPanel;
    
    /**
     * Registered once, in the constructor, and removed by hide, so a later show does not track
     * resizes.
     */
    protected WindowResizeListener windowResizeListener;
    
    protected String transparentStyle = "lightBoxBlack";
    
    public LightBox(PopupPanel child) {
        background = new PopupPanel();
        colorPanel = new HTML();
        colorPanel.addStyleName(transparentStyle);
        background.setWidget(colorPanel);
        // On resize the background is resized and moved back to the top-left corner, then the
        // child is re-centered.
        windowResizeListener = new WindowResizeListener() {
            
            public void onWindowResized(int width, int height) {
                updateBackgroundSize();
                LightBox.this.background.setPopupPosition(0, 0);
                LightBox.this.center();
            }

        };
        Window.addWindowResizeListener(windowResizeListener);
        this.child = child;
        // Ties closing the child to hiding the whole light box.
        this.child.addPopupListener(this);
    }
    
    /**
     * Asigna el estilo css al background de la ventana.
     * @param newStyle Estilo css, debe ser el nombre y no la expresión ".className"
     */
    public void setBackgroundStyle(String newStyle) {
        // Removes the old class before swapping, so the panel carries only one background style.
        colorPanel.removeStyleName(transparentStyle);
        transparentStyle = newStyle;
        colorPanel.addStyleName(transparentStyle);
    }
    
    protected void updateBackgroundSize() {
        int width = Window.getClientWidth();     
        // The colour panel width is the larger of the client width and the body width, and its
        // height is the body height.
        if (RootPanel.getBodyElement().getOffsetWidth() > width) {
            width = RootPanel.getBodyElement().getOffsetWidth();
        }
        // Example: client width 1024 with a 1300px body gives 1300px; with an 800px body it stays
        // 1024px.
        colorPanel.setWidth(width + "px");
        colorPanel.setHeight(RootPanel.getBodyElement().getOffsetHeight() + "px");        
    }
               
    public void onPopupClosed(PopupPanel sender, boolean autoClosed) {
        this.hide();
    }
    
    /**
     * The background is shown before the child, and its size is set after it is shown; the child
     * is shown before center because center reads its offset size.
     */
    public void show() {
        background.setPopupPosition(0, 0);
        hideSelects();
        background.show();
        updateBackgroundSize();
        child.setAnimationEnabled(true);
        child.show();
        center();
    }
    
    protected void center() {
        // Example: a 1024x768 window and a 400x300 child give left 312 and top 234; a child larger
        // than the window gets a negative offset.
        int left = (Window.getClientWidth() - child.getOffsetWidth()) / 2;
        int top = (Window.getClientHeight() - child.getOffsetHeight()) / 2;
        child.setPopupPosition(left, top);
    }
    
    public void hide() {
        // Restores page elements and closes both popups, then drops the resize listener.
        showSelects();
        child.hide();
        background.hide();
        Window.removeWindowResizeListener(windowResizeListener);
    }
    
    protected native void hideSelects()/*-{
    }-*/;
    
    protected native void showSelects()/*-{
    }-*/;
    
}
